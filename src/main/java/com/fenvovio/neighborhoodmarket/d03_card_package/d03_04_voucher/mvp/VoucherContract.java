/*
 * Defines the voucher screen's view and presenter contracts: the presenter takes a longitude and
 * latitude, plus a page for odd coupons, and the view receives either the parsed result or an
 * error code and message for each of the two requests.
 */
package com.fenvovio.neighborhoodmarket.d03_card_package.d03_04_voucher.mvp;

import com.fenvovio.baselibrary.mvp.IView;
import com.fenvovio.neighborhoodmarket.d03_card_package.d03_04_voucher.bean.NearCouponBean;
import com.fenvovio.neighborhoodmarket.d03_card_package.d03_04_voucher.bean.OddCouponBean;

import java.util.List;

public class VoucherContract {

    public interface VoucherView extends IView {

        void nearCoupon(List<NearCouponBean> nearCouponBeanList);

        void nearCouponError(int errorCode,String errorMsg);

        void oddCoupon(OddCouponBean oddCouponBean);

        void oddCouponError(int errorCode,String errorMsg);
    }

    public interface VoucherPresenter {
        void getNearCoupon(double lon,double lat);

        void getOddCoupon(double lon,double lat,int page);
    }
}
