/*
 * Declares the two sides of the awaiting-payment screen: the view methods receive a page of
 * borrowed orders, one order's details, or word that a cancel succeeded, and the presenter methods
 * start those three requests.
 */
package com.fenvovio.mine.e08_borrow_manage.e08_01_borrow_manage.mvp;

import com.fenvovio.mine.e07_share.e07_01_my_share.bean.OrderDetailsBean;
import com.fenvovio.mine.e08_borrow_manage.e08_01_borrow_manage.bean.BorrowOrderBean;

/**
 * 我借入的订单的 待支付 界面的 MVP
 */

public class BorrowWaitPayContract {
    public interface BorrowWaitPayView {
        void getMyBorrowingListBack(BorrowOrderBean result);

        void backOrderDetails(OrderDetailsBean details);

        void cancelWaitPayOrderBack();
    }

    public interface BorrowWaitPayPresenter {
        void getMyBorrowingList(int page);

        void getOrderDetails(String orderId);

        void cancelWaitPayOrder(String orderId);
    }
}
