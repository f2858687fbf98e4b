/*
 * Pairs the voucher details screen's view callbacks with the presenter requests that trigger them:
 * each presenter call is answered later by exactly one of a success or error callback on the view.
 */
package com.fenvovio.neighborhoodmarket.d03_card_package.d03_06_voucher_details.mvp;

import com.fenvovio.baselibrary.mvp.IView;
import com.fenvovio.neighborhoodmarket.d03_card_package.d03_09_nearbyconcession_details.bean.DrawCouponBean;
import com.fenvovio.neighborhoodmarket.d03_card_package.d03_09_nearbyconcession_details.bean.NearByDetailsBean;

public class VoucherDetailsContract {

    /**
     * Each request has a success callback carrying the parsed response and an error callback
     * carrying the failure code and message.
     */
    public interface VoucherDetailsView extends IView {

        void drawCoupon(DrawCouponBean bean);

        void drawCouponError(int code, String msg);

        void couponDetail(NearByDetailsBean bean);

        void couponDetailError(int code, String msg);
    }

    public interface VoucherDetailsPresenter {

        void drawCoupon(String couponId);

        /**
         * The argument is sent under the request key "couponId" by the presenter.
         */
        void getCouponDetail(String cardBagCouponId);
    }
}
