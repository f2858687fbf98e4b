/*
 * Defines the presenter, model and view roles for the nearby-shop list with coupon claiming. The
 * presenter asks the model for a page of shops or to claim a coupon. The model reports each result
 * through a single next callback carrying a success flag, error message, error code and parsed
 * bean. The view then gets either the data or the error.
 */
package com.fenvovio.neighborhoodmarket.d03_card_package.d03_02_nearby_concession.mvp;

import com.fenvovio.baselibrary.mvp.IView;
import com.fenvovio.neighborhoodmarket.d03_card_package.d03_02_nearby_concession.bean.NearByListBean;
import com.fenvovio.neighborhoodmarket.d03_card_package.d03_09_nearbyconcession_details.bean.DrawCouponBean;

public interface NearFragmentContract {
    interface NearFragmentPresenter {

        void getAbateShop(String categoryId, int page, double lon, double lat);//附近商家列表
        void drawCoupon(String couponId);
    }

    interface NewWishWellFragmentModel {

        void getAbateShop(String categoryId, int page, double lon,double lat,AbateShopCallBack abateShopCallBack);

        void drawCoupon(String couponId,DrawCouponCallBack drawCouponCallBack);

        interface AbateShopCallBack{
            void next(boolean isSuccess, String errorMessage, int errorCode, NearByListBean nearByListBean);
        }

        interface DrawCouponCallBack{
            void next(boolean isSuccess, String errorMessage, int errorCode,DrawCouponBean drawCouponBean);
        }


    }


    interface NearFragmentView extends IView {

        /**
         * isFirst tells the view whether the page that was requested is page 1.
         */
        void abateShop(NearByListBean nearByListBean, boolean isFirst); //附近商户列表
        void abateShopError(int code, String error); //附近商户列表

        void drawCoupon(DrawCouponBean drawCouponBean);
        void drawCouponError(int code, String error);
    }

}
