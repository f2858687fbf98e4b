/*
 * Sends the coupon detail request and the coupon claim request through the inherited apiService,
 * and turns each JSON response into its bean with GsonUtils. Nothing is returned to the caller.
 * Success hands the listener supplied at construction the parsed bean, and failure hands it the
 * ApiException. Callers build the parameter map, and the model passes it on unchanged.
 */
package com.fenvovio.neighborhoodmarket.d03_card_package.d03_09_nearbyconcession_details.mvp;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;
import com.fenvovio.baselibrary.util.GsonUtils;
import com.fenvovio.neighborhoodmarket.d03_card_package.d03_09_nearbyconcession_details.bean.DrawCouponBean;
import com.fenvovio.neighborhoodmarket.d03_card_package.d03_09_nearbyconcession_details.bean.NearByDetailsBean;

import java.util.Map;

public class NearByDetailsModel extends BaseModel {
    /**
     * Set once in the constructor and called without a null check, so it must not be null.
     */
    private NearByDetailsModelListener nearByDetailsModelListener;

    //附近优惠Details 接口回调
    interface NearByDetailsModelListener {
        //请求附近优惠详情成功
        void nearByDetailsSuccess(NearByDetailsBean nearByDetailsBean);

        //请求附近优惠详情失败
        void nearByDetailsFailure(ApiException e);

        //领取优惠卷成功
        void drawCouponSuccess(DrawCouponBean drawCouponBean);

        //领取优惠卷失败
        void drawCouponFailure(ApiException e);
    }

    public NearByDetailsModel(NearByDetailsModelListener nearByDetailsModelListener) {
        this.nearByDetailsModelListener = nearByDetailsModelListener;
    }

    //优惠卷Details 请求发送 优惠卷详情
    public void getNearByDetailsModel(Map<String, Object> map) {
        // Each call builds a new observer chain, and success receives the response body as a raw
        // string.
        apiService.getCurrentCouponDetail(map).compose(new CommonTransformer()).subscribe(new BaseObserver(new OnBaseCallback() {
            @Override
            public void success(String response) {
                // Whatever parserJsonToObject returns is passed on as is, so a null result reaches
                // the view, which returns early on a null bean.
                NearByDetailsBean nearByDetailsBean = GsonUtils.parserJsonToObject(response, NearByDetailsBean.class);
                nearByDetailsModelListener.nearByDetailsSuccess(nearByDetailsBean);
            }

            @Override
            public void error(ApiException ex) {
                // The exception is forwarded whole; the presenter later reads getCode and
                // getMessage from it.
                nearByDetailsModelListener.nearByDetailsFailure(ex);
            }
        }));
    }

    //优惠卷Details 请求发送 领取优惠卷
    public void getDrawCouponModel(Map<String, Object> map) {
        // Same chain as the detail request, but with the claim endpoint and DrawCouponBean as the
        // target type.
        apiService.drawCoupon(map).compose(new CommonTransformer()).subscribe(new BaseObserver(new OnBaseCallback() {
            @Override
            public void success(String response) {
                DrawCouponBean drawCouponBean = GsonUtils.parserJsonToObject(response, DrawCouponBean.class);
                nearByDetailsModelListener.drawCouponSuccess(drawCouponBean);
            }

            @Override
            public void error(ApiException ex) {
                nearByDetailsModelListener.drawCouponFailure(ex);
            }
        }));
    }
}
