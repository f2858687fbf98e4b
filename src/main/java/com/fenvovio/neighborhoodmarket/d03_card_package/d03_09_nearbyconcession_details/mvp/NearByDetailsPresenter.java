/*
 * Sits between NearByDetailsActivity and NearByDetailsModel. Each request method shows progress,
 * puts the coupon id into a map under the key couponId and hands the map to the model. Each model
 * callback hides progress and forwards the bean, or the error code and message, to the view. The
 * presenter registers itself as the model's listener, so results for both requests come back
 * through this one object. Every method first checks getIView and does nothing when it is null, so
 * a result that arrives with no view attached is dropped.
 */
package com.fenvovio.neighborhoodmarket.d03_card_package.d03_09_nearbyconcession_details.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.neighborhoodmarket.d03_card_package.d03_09_nearbyconcession_details.bean.DrawCouponBean;
import com.fenvovio.neighborhoodmarket.d03_card_package.d03_09_nearbyconcession_details.bean.NearByDetailsBean;
import com.fenvovio.neighborhoodmarket.d03_card_package.d03_09_nearbyconcession_details.ui.NearByDetailsActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * 附近优惠Details p层
 * <p>
 */
public class NearByDetailsPresenter extends BasePresenter<NearByDetailsActivity> implements NearByDetailsContract.NearByDetailsPresenter, NearByDetailsModel.NearByDetailsModelListener {
    /**
     * One model instance serves both requests; it is created with this presenter as its listener.
     */
    private NearByDetailsModel nearByDetailsModel; //声明M层对象

    /**
     * A field is still null when the constructor starts, so this check always passes and the model
     * is always created here.
     */
    public NearByDetailsPresenter() {
        //判断M层是否为空
        if (nearByDetailsModel == null) {
            //初始化M层
            nearByDetailsModel = new NearByDetailsModel(this);
        }
    }

    //附近优惠Details p层 优惠卷详情
    @Override
    public void getCurrentCouponDetail(String couponId) {
        if (getIView() == null) {
            return;
        }
        // Progress is shown before the request; nearByDetailsSuccess and nearByDetailsFailure both
        // hide it, as long as the view is still attached by then.
        getIView().showProgress();
        Map<String, Object> map = new HashMap<>();
        // The model forwards the map to the api unchanged, so this key name is what the request
        // carries.
        map.put("couponId", couponId);
        nearByDetailsModel.getNearByDetailsModel(map);
    }

    //附近优惠Details p层 优惠卷详情
    @Override
    public void nearByDetailsSuccess(NearByDetailsBean nearByDetailsBean) {
        if (getIView() == null) {
            return;
        }
        getIView().hideProgress();
        getIView().currentCouponDetail(nearByDetailsBean);
    }

    //附近优惠Details p层 优惠卷详情
    @Override
    public void nearByDetailsFailure(ApiException e) {
        if (getIView() == null) {
            return;
        }
        getIView().hideProgress();
        // Only the code and message reach the view, and the activity displays just the message.
        getIView().currentCouponDetailError(e.getCode(), e.getMessage());
    }

    //附近优惠Details p层 领取优惠卷
    @Override
    public void drawCoupon(String couponId) {
        if (getIView() == null) {
            return;
        }
        getIView().showProgress();
        Map<String, Object> map = new HashMap<>();
        map.put("couponId", couponId);
        // Same map shape as the detail request: a single couponId entry.
        nearByDetailsModel.getDrawCouponModel(map);
    }

    //附近优惠Details p层 领取优惠卷
    @Override
    public void drawCouponSuccess(DrawCouponBean drawCouponBean) {
        if (getIView() == null) {
            return;
        }
        getIView().hideProgress();
        getIView().drawCoupon(drawCouponBean);
    }

    //附近优惠Details p层 领取优惠卷
    @Override
    public void drawCouponFailure(ApiException e) {
        if (getIView() == null) {
            return;
        }
        getIView().hideProgress();
        getIView().drawCouponError(e.getCode(), e.getMessage());
    }
}
