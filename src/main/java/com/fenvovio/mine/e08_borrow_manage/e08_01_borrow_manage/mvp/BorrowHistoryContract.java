/*
 * Declares the history screen's contract: the presenter takes a page and order state or an order
 * id, and the view receives the parsed order list or order details.
 */
package com.fenvovio.mine.e08_borrow_manage.e08_01_borrow_manage.mvp;

import com.fenvovio.mine.e07_share.e07_01_my_share.bean.OrderDetailsBean;
import com.fenvovio.mine.e08_borrow_manage.e08_01_borrow_manage.bean.BorrowOrderBean;

public class BorrowHistoryContract {
    public interface BorrowHistoryView {



            void getMyBorrowingListBack(BorrowOrderBean bean);

            void backOrderDetails(OrderDetailsBean bean);
    }

    public interface BorrowHistoryPresenter {

        void getMyBorrowingList(int page, int orderState);

        void getOrderDetails(String orderId);
    }
}
