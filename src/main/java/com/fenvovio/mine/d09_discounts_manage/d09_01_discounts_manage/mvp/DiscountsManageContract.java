/*
 * Pairs the presenter calls, which load a page of coupons by state or delete one by id, with the
 * view callbacks that receive each result.
 */
package com.fenvovio.mine.d09_discounts_manage.d09_01_discounts_manage.mvp;

import com.fenvovio.mine.d09_discounts_manage.d09_01_discounts_manage.bean.DiscountsBean;

public class DiscountsManageContract {

    public interface DiscountsManagePresenter {

        void getShopCouponList(int stateType, int page);

        void delShopDiscounts(String couponId);

    }

    public interface DiscountsManageView {

        void backShopCouponList(DiscountsBean discountsBean);

        void backDel();

    }

}
