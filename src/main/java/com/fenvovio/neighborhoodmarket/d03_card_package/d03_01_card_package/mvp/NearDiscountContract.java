/*
 * Pairs the view and presenter interfaces for the card package screen's three nearby lookups:
 * coupons, discounts and VIP cards. Each presenter call takes a longitude and a latitude. For each
 * lookup the view gets back either the data or an error code and message. Coupons and VIP cards
 * also come with a count.
 */
package com.fenvovio.neighborhoodmarket.d03_card_package.d03_01_card_package.mvp;

import com.fenvovio.baselibrary.mvp.IView;
import com.fenvovio.neighborhoodmarket.d03_card_package.d03_01_card_package.bean.NearCouponBean;
import com.fenvovio.neighborhoodmarket.d03_card_package.d03_01_card_package.bean.NearDiscountBean;
import com.fenvovio.neighborhoodmarket.d03_card_package.d03_01_card_package.bean.NearSuperVIPBean;

import java.util.List;

public class NearDiscountContract {
    public interface NearDiscountView extends IView {
        void showNearCoupon(List<NearCouponBean.CouponListBean> couponList);

        /**
         * Called right after showNearCoupon, with the num field of the same coupon reply.
         */
        void showCouponNum(int num);

        void showNearCouponError(int code, String msg);

        void showNearDiscount(List<NearDiscountBean> nearDiscountData);

        void showNearDiscountError(int code, String msg);

        void showVIPNum(int num);

        void showNearSuperVIP(List<NearSuperVIPBean.CardListBean> superVIPData);

        void showNearSuperVIPError(int code, String msg);
    }

    public interface NearDiscountPresenter {
        /**
         * @param longitude 经度
         * @param latitude  纬度
         */
        void getNearCoupon(double longitude, double latitude);
        /**
         * @param longitude 经度
         * @param latitude  纬度
         */
        void getNearDiscount(double longitude, double latitude);

        /**
         * @param longitude 经度
         * @param latitude  纬度
         */
        void getNearSuperVIP(double longitude, double latitude);

    }
}
