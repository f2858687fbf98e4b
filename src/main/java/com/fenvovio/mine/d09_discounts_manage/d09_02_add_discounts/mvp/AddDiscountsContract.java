/*
 * Declares the view callback and presenter request used to create a coupon from a field map.
 */
package com.fenvovio.mine.d09_discounts_manage.d09_02_add_discounts.mvp;

import java.util.Map;

public class AddDiscountsContract {

    public interface AddDiscountsView {

        void backCreateCoupon();

    }

    public interface AddDiscountsPresenter {

        void createCoupon(Map<String,Object> map);
    }
}
