/*
 * Runs the three nearby requests through the apiService inherited from BaseModel and reports each
 * outcome to the one listener given at construction. Each method sends the caller's parameter map
 * and applies CommonTransformer. It subscribes a BaseObserver whose callback either forwards the
 * ApiException or parses the JSON string. Coupon and VIP card replies are parsed as a single
 * object, and discount replies as a list. NearDiscountPresenter builds the lon/lat maps and is the
 * listener that turns these callbacks into view updates.
 */
package com.fenvovio.neighborhoodmarket.d03_card_package.d03_01_card_package.mvp;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;
import com.fenvovio.baselibrary.util.GsonUtils;
import com.fenvovio.neighborhoodmarket.d03_card_package.d03_01_card_package.bean.NearCouponBean;
import com.fenvovio.neighborhoodmarket.d03_card_package.d03_01_card_package.bean.NearDiscountBean;
import com.fenvovio.neighborhoodmarket.d03_card_package.d03_01_card_package.bean.NearSuperVIPBean;

import java.util.List;
import java.util.Map;

public class NearDiscountModel extends BaseModel {
    /**
     * Receives every success and failure callback. It is set once in the constructor and never
     * replaced, so it must be non-null by the time any request completes.
     */
    private NearDiscountModelListener nearDiscountModelListener;

    public NearDiscountModel(NearDiscountModelListener nearDiscountModelListener) {
        this.nearDiscountModelListener = nearDiscountModelListener;
    }

    /**
     * description: 附近优惠券接口
     *
     * @param paramsMap
     */
    public void getNearCouponModel(Map<String, Object> paramsMap) {
        // Returns at once. The outcome arrives later through nearCouponSuccess or
        // nearCouponFailure.
        apiService.getNearCoupon(paramsMap)
                .compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void error(ApiException e) {
                        nearDiscountModelListener.nearCouponFailure(e);
                    }

                    @Override
                    public void success(String json) {
                        // The coupon reply is a wrapper object that carries both the coupon list
                        // and a count, unlike the discount reply.
                        NearCouponBean dataList = GsonUtils.parserJsonToObject(json, NearCouponBean.class);
                        nearDiscountModelListener.nearCouponSuccess(dataList);
                    }
                }));
    }

    /**
     * description: 附近优惠接口
     *
     * @param paramsMap
     */
    public void getNearDiscountModel(Map<String, Object> paramsMap) {
        apiService.getNearDiscount(paramsMap)
                .compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void error(ApiException e) {
                        nearDiscountModelListener.nearDiscountFailure(e);
                    }

                    @Override
                    public void success(String json) {
                        // Parsed as a JSON array of NearDiscountBean, so discounts come with no
                        // separate count.
                        List<NearDiscountBean> dataList = GsonUtils.parserJsonToListObjects(json, NearDiscountBean.class);
                        nearDiscountModelListener.nearDiscountSuccess(dataList);
                    }
                }));
    }

    /**
     * description: 请求附近好吧卡列表
     *
     * @param paramsMap
     */
    public void getNearSuperVIPModel(Map<String, Object> paramsMap) {
        apiService.getNearSuperVIP(paramsMap)
                .compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void error(ApiException e) {
                        nearDiscountModelListener.nearSuperVIPFailure(e);
                    }

                    @Override
                    public void success(String json) {
                        // Parsed whole; the presenter later splits it into cardList and num.
                        NearSuperVIPBean dataList = GsonUtils.parserJsonToObject(json, NearSuperVIPBean.class);
                        nearDiscountModelListener.nearSuperVIPSuccess(dataList);
                    }
                }));
    }

    /**
     * Package-private, so only types in this mvp package, such as NearDiscountPresenter, can
     * implement it. Each request has one success method and one failure method.
     */
    interface NearDiscountModelListener {
        void nearCouponSuccess(NearCouponBean data);

        void nearCouponFailure(ApiException e);

        /**
         * description: 附近优惠请求失败回调
         *
         * @param e
         */
        void nearDiscountFailure(ApiException e);

        /**
         * description: 附近优惠请求成功回调
         *
         * @param data
         */
        void nearDiscountSuccess(List<NearDiscountBean> data);

        /**
         * description: 附近好吧卡请求失败回调
         *
         * @param e
         */
        void nearSuperVIPFailure(ApiException e);

        /**
         * description: 附近好吧卡请求成功回调
         *
         * @param superVIPData
         */
        void nearSuperVIPSuccess(NearSuperVIPBean superVIPData);

    }

}
