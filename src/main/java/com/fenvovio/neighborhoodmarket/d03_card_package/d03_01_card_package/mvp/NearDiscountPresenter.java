/*
 * Bridges CardPackageActivity and NearDiscountModel. Each get method checks that a view is
 * attached, shows progress, packs the coordinates into a map under lon and lat, and starts the
 * matching model request. The model calls back into this object. The callback hides progress and
 * passes the view either the parsed data or the error code and message. Every callback first
 * returns if the view is gone, so a reply that lands after the view detaches is dropped.
 */
package com.fenvovio.neighborhoodmarket.d03_card_package.d03_01_card_package.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.neighborhoodmarket.d03_card_package.d03_01_card_package.bean.NearCouponBean;
import com.fenvovio.neighborhoodmarket.d03_card_package.d03_01_card_package.bean.NearDiscountBean;
import com.fenvovio.neighborhoodmarket.d03_card_package.d03_01_card_package.bean.NearSuperVIPBean;
import com.fenvovio.neighborhoodmarket.d03_card_package.d03_01_card_package.ui.CardPackageActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NearDiscountPresenter extends BasePresenter<CardPackageActivity> implements NearDiscountContract.NearDiscountPresenter, NearDiscountModel.NearDiscountModelListener {
    /**
     * Created in the constructor with this presenter as its listener, so the replies to all three
     * requests come back to this object.
     */
    private NearDiscountModel nearDiscountModel;

    public NearDiscountPresenter() {
        if (nearDiscountModel == null) {
            nearDiscountModel = new NearDiscountModel(this);
        }
    }

    /**
     * description: 请求附近优惠券列表
     *
     */
    @Override
    public void getNearCoupon(double longitude, double latitude) {
        if (getIView() == null) {
            return;
        }
        getIView().showProgress();
        // A fresh map for each request. The keys lon and lat are handed to the model unchanged.
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("lon", longitude);
        paramsMap.put("lat", latitude);
        nearDiscountModel.getNearCouponModel(paramsMap);
    }

    /**
     * description: 请求附近打折列表
     *
     */
    @Override
    public void getNearDiscount(double longitude, double latitude) {
        if (getIView() == null) {
            return;
        }
        getIView().showProgress();
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("lon", longitude);
        paramsMap.put("lat", latitude);
        nearDiscountModel.getNearDiscountModel(paramsMap);
    }

    /**
     * description: 请求附近好吧卡列表
     *
     */
    @Override
    public void getNearSuperVIP(double longitude, double latitude) {
        if (getIView() == null) {
            return;
        }
        getIView().showProgress();
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("lon", longitude);
        paramsMap.put("lat", latitude);
        nearDiscountModel.getNearSuperVIPModel(paramsMap);
    }


    /**
     * description: 获取附近优惠券请求失败回调
     *
     */
    @Override
    public void nearCouponFailure(ApiException e) {
        if (getIView() == null) {
            return;
        }
        getIView().hideProgress();
        // ApiException supplies both values; CardPackageActivity shows only the message, as a
        // toast.
        getIView().showNearCouponError(e.getCode(), e.getMessage());
    }

    /**
     * description: 获取附近优惠券请求成功
     *
     */
    @Override
    public void nearCouponSuccess(NearCouponBean data) {
        if (getIView() == null) {
            return;
        }
        getIView().hideProgress();
        // The list and the count from one reply go to the view in two calls. The view ignores a
        // null or empty list but still sets the count label.
        getIView().showNearCoupon(data.getCouponList());
        getIView().showCouponNum(data.getNum());
    }

    /**
     * description: 获取附近打折请求失败回调
     * @param e
     */
    @Override
    public void nearDiscountFailure(ApiException e) {
        if (getIView() == null) {
            return;
        }
        getIView().hideProgress();
        getIView().showNearDiscountError(e.getCode(), e.getMessage());
    }

    /**
     * description: 获取附近打折请求成功
     *
     * @param data
     */
    @Override
    public void nearDiscountSuccess(List<NearDiscountBean> data) {
        if (getIView() == null) {
            return;
        }
        getIView().hideProgress();
        // The discount reply carries no count, so only the list is shown.
        getIView().showNearDiscount(data);
    }

    /**
     * description: 获取附近好吧卡请求失败回调
     *
     * @param e
     */
    @Override
    public void nearSuperVIPFailure(ApiException e) {
        if (getIView() == null) {
            return;
        }
        getIView().hideProgress();
        getIView().showNearSuperVIPError(e.getCode(), e.getMessage());
    }

    /**
     * description: 获取附近好吧卡请求成功
     *
     * @param data
     */
    @Override
    public void nearSuperVIPSuccess(NearSuperVIPBean data) {
        if (getIView() == null) {
            return;
        }
        getIView().hideProgress();
        // Same order as for coupons: the card list first, then num for the card count label.
        getIView().showNearSuperVIP(data.getCardList());
        getIView().showVIPNum(data.getNum());
    }
}
