/*
 * Pairs the view callbacks and presenter requests of a coupon details screen: the presenter takes
 * a coupon id to load details or to claim the coupon, and for each request the view gets back
 * either a parsed bean or an error code and message.
 */
package com.fenvovio.neighborhoodmarket.d03_card_package.d03_09_nearbyconcession_details.mvp;

import com.fenvovio.baselibrary.mvp.IView;
import com.fenvovio.neighborhoodmarket.d03_card_package.d03_09_nearbyconcession_details.bean.DrawCouponBean;
import com.fenvovio.neighborhoodmarket.d03_card_package.d03_09_nearbyconcession_details.bean.NearByDetailsBean;

/**
 * 附近优惠Details契约
 * <p>
 */
public class NearByDetailsContract {
    public interface NearByDetailsView extends IView {
        //成功回调网络请求 优惠卷详情
        void currentCouponDetail(NearByDetailsBean nearByDetailsBean);

        /**
         * Called instead of currentCouponDetail when the detail request fails; code and errMsg
         * come from that request's exception.
         */
        void currentCouponDetailError(int code, String errMsg);

        //成功回调网络请求 领取优惠卷
        void drawCoupon(DrawCouponBean drawCouponBean);

        //失败回调网络请求 领取优惠卷
        void drawCouponError(int code, String errMsg);
    }

    public interface NearByDetailsPresenter {
        //获取附近优惠 优惠卷详情 presenter层 优惠卷详情
        void getCurrentCouponDetail(String couponId);

        //获取附近优惠 领取优惠卷 presenter层 领取优惠卷
        void drawCoupon(String couponId);
    }
}
