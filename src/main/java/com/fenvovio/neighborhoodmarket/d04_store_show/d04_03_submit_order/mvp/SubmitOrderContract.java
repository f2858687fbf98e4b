/*
 * Pairs the submit-order screen with its presenter. Each presenter request (address, coupon list,
 * coupon discount, order submission) answers with the matching finish callback on success, or with
 * toast and the error message on failure.
 */
package com.fenvovio.neighborhoodmarket.d04_store_show.d04_03_submit_order.mvp;

import com.fenvovio.baselibrary.mvp.IView;
import com.fenvovio.common.g10_address.g10_01_address_manager.bean.AddressBean;
import com.fenvovio.neighborhoodmarket.d04_store_show.d04_01_store_index.bean.StoreCouponsBean;
import com.fenvovio.neighborhoodmarket.d04_store_show.d04_03_submit_order.bean.FinishOrderBean;

import java.util.List;
import java.util.Map;

public interface SubmitOrderContract {

    interface ISubmitOrderView extends IView {

        void finishAddress(AddressBean bean);

        void finishCouponList(List<StoreCouponsBean> list);

        /**
         * couponId is the id given to getDiscount, and money is the number the server returned for
         * it.
         */
        void finishDiscount(String couponId, double money);

        void finishOrder(FinishOrderBean bean);


        void toast(String msg);
    }

    interface ISubmitOrderPresenter {

        void getAddress();

        void getCouponList(String shopId, double actualAmount);

        void getDiscount(String couponId, double actualAmount);

        void submitOrder(Map<String, String> stringMap);
    }
}
