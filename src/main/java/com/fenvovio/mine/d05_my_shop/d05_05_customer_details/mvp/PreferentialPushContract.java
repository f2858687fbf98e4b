/*
 * Pairs the coupon push request, keyed by buyer id and content, with the view's backPushCoupon
 * callback, which carries no data.
 */
package com.fenvovio.mine.d05_my_shop.d05_05_customer_details.mvp;

public class PreferentialPushContract {
    public interface PreferentialPushView {

        void backPushCoupon();
    }

    public interface PreferentialPushPresenter {

        void pushCoupon(String buyerId, String content);
    }
}
