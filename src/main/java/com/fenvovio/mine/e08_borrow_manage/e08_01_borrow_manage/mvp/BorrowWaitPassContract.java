/*
 * Declares the wait-pass screen's contract: the presenter loads a page of orders, cancels an order
 * or loads one order's details by id, and the view receives the list, the details or a bare cancel
 * notice.
 */
package com.fenvovio.mine.e08_borrow_manage.e08_01_borrow_manage.mvp;

import com.fenvovio.mine.e07_share.e07_01_my_share.bean.OrderDetailsBean;
import com.fenvovio.mine.e08_borrow_manage.e08_01_borrow_manage.bean.BorrowOrderBean;

public class BorrowWaitPassContract {
    public interface BorrowWaitPassView {

        void backCancelOrder();

        void backGetMyBorrowingList(BorrowOrderBean bean);

        void backOrderDetails(OrderDetailsBean bean);


    }

    public interface BorrowWaitPassPresenter {

        void getMyBorrowingList(int page);


        void cancelOrder(String orderId);

        void getOrderDetails(String orderId);
    }
}
