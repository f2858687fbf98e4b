/*
 * Declares both sides of the awaiting-settlement screen: the view receives a page of borrowed
 * orders or one order's details, and the presenter starts those two requests, with no cancel call.
 */
package com.fenvovio.mine.e08_borrow_manage.e08_01_borrow_manage.mvp;

import com.fenvovio.mine.e07_share.e07_01_my_share.bean.OrderDetailsBean;
import com.fenvovio.mine.e08_borrow_manage.e08_01_borrow_manage.bean.BorrowOrderBean;

/**
 * 我借入的订单 待结算   界面的 MVP
 */

public class BorrowWaitSettleContract {
    public interface BorrowWaitSettleView {
        void getMyBorrowingListBack(BorrowOrderBean result);

        void backOrderDetails(OrderDetailsBean result);

    }

    public interface BorrowWaitSettlePresenter {
        void getMyBorrowingList(int page);

        void getOrderDetails(String orderId);
    }
}
