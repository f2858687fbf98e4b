/*
 * Declares empty view and presenter contracts for order management.
 */
package com.fenvovio.mine.d05_my_shop.d05_04_order_manage.mvp;

public class OrderManageContract {

    public interface OrderManageView {

    }

    public interface OrderManagePresenter {

    }
}
