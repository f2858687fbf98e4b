/*
 * Runs the two voucher network requests, claiming a coupon and loading coupon details. It hands
 * each result back to a single listener. Each request goes through the base API service, is
 * composed with CommonTransformer and is subscribed with a BaseObserver. That observer calls
 * either error with an ApiException or success with the raw response string. On success the string
 * is parsed with Gson into the matching bean before the listener is called, so the listener never
 * sees raw JSON.
 */
package com.fenvovio.neighborhoodmarket.d03_card_package.d03_06_voucher_details.mvp;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;
import com.fenvovio.baselibrary.util.GsonUtils;
import com.fenvovio.neighborhoodmarket.d03_card_package.d03_09_nearbyconcession_details.bean.DrawCouponBean;
import com.fenvovio.neighborhoodmarket.d03_card_package.d03_09_nearbyconcession_details.bean.NearByDetailsBean;

import java.util.Map;

public class VoucherDetailsModel extends BaseModel {

    /**
     * Callback set the model reports to; the presenter implements it, and each request ends in
     * exactly one of its pair of methods.
     */
    interface VoucherDetailsModelListener {

        void drawCouponSuccess(DrawCouponBean bean);

        void drawCouponFailure(ApiException exception);

        void voucherDetailsSuccess(NearByDetailsBean bean);

        void voucherDetailsFailure(ApiException exception);
    }

    /**
     * Fixed at construction; every callback is sent to this one listener.
     */
    private VoucherDetailsModelListener voucherDetailsModelListener;

    public VoucherDetailsModel(VoucherDetailsModelListener listener) {
        this.voucherDetailsModelListener = listener;
    }

    /**
     * Asynchronous: returns as soon as the request is subscribed; the outcome arrives later
     * through drawCouponSuccess or drawCouponFailure.
     */
    public void getDrawCouponModel(Map<String, Object> parametersMap) {
        apiService.drawCoupon(parametersMap)
                .compose(new CommonTransformer()).subscribe(new BaseObserver(
                new OnBaseCallback() {

                    @Override
                    public void error(ApiException e) {
                        voucherDetailsModelListener.drawCouponFailure(e);
                    }

                    @Override
                    public void success(String data) {
                        // If the payload does not map to a bean, the parse result is passed on
                        // unchecked; the activity's drawCoupon returns early on a null bean.
                        DrawCouponBean bean = GsonUtils.parserJsonToObject(data, DrawCouponBean.class);
                        voucherDetailsModelListener.drawCouponSuccess(bean);
                    }
                }));
    }

    /**
     * Same flow as the claim request, but it calls the current-coupon-detail endpoint and parses
     * into NearByDetailsBean.
     */
    public void getVoucherDetailsModel(Map<String, Object> parametersMap) {
        apiService.getCurrentCouponDetail(parametersMap)
                .compose(new CommonTransformer()).subscribe(new BaseObserver(
                new OnBaseCallback() {

                    @Override
                    public void error(ApiException e) {
                        voucherDetailsModelListener.voucherDetailsFailure(e);
                    }

                    @Override
                    public void success(String data) {
                        NearByDetailsBean bean = GsonUtils.parserJsonToObject(data, NearByDetailsBean.class);
                        voucherDetailsModelListener.voucherDetailsSuccess(bean);
                    }
                }));
    }

}
