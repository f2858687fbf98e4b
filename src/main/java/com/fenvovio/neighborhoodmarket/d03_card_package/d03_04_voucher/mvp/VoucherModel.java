/*
 * Issues the two voucher requests through the inherited apiService and reports each outcome to the
 * one listener given at construction. Each method passes its parameter map straight to the
 * service, runs the response through CommonTransformer, and subscribes a BaseObserver. That
 * observer's callback either forwards the ApiException or parses the JSON string with GsonUtils.
 * Near-coupon responses become a list of NearCouponBean, and odd-coupon responses become one
 * OddCouponBean.
 */
package com.fenvovio.neighborhoodmarket.d03_card_package.d03_04_voucher.mvp;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;
import com.fenvovio.baselibrary.util.GsonUtils;
import com.fenvovio.neighborhoodmarket.d03_card_package.d03_04_voucher.bean.NearCouponBean;
import com.fenvovio.neighborhoodmarket.d03_card_package.d03_04_voucher.bean.OddCouponBean;

import java.util.List;
import java.util.Map;

public class VoucherModel extends BaseModel {

    /**
     * Receives every result; it must be non-null, since both callbacks call it without a check.
     */
    private VoucherModelListener voucherModelListener;

    public VoucherModel(VoucherModelListener listener){
        voucherModelListener = listener;
    }

    public void getNearCouponModel(Map<String,Object> map){
        apiService.getNearCouponList(map)
                .compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void error(ApiException e) {
                        voucherModelListener.nearCouponFailure(e);
                    }

                    @Override
                    public void success(String t) {
                        // The body arrives as a string and is read as a JSON array, with each
                        // element mapped to a NearCouponBean.
                        List<NearCouponBean> nearCouponBeanList = GsonUtils.parserJsonToListObjects(t,NearCouponBean.class);
                        voucherModelListener.nearCouponSuccess(nearCouponBeanList);
                    }
                }));
    }

    public void getOddCouponModel(Map<String,Object> map){
        apiService.getOddCoupon(map)
                .compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void error(ApiException e) {
                        voucherModelListener.oddCouponFailure(e);
                    }

                    @Override
                    public void success(String t) {
                        OddCouponBean oddCouponBean = GsonUtils.parserJsonToObject(t,OddCouponBean.class);
                        voucherModelListener.oddCouponSuccess(oddCouponBean);
                    }
                }));
    }

    /**
     * Package-private callback set with one success and one failure method per request;
     * VoucherPresenter implements it so that results come back to the presenter.
     */
    interface VoucherModelListener{
        void nearCouponSuccess(List<NearCouponBean> nearCouponBeanList);

        void nearCouponFailure(ApiException e);

        void oddCouponSuccess(OddCouponBean oddCouponBean);

        void oddCouponFailure(ApiException e);
    }
}
