/*
 * Adds order cancellation to the list and detail contract: the presenter's cancelOrder is answered
 * by the view's backCancelOrder, which carries no data, and getOrderList takes only a page.
 */
package com.fenvovio.mine.c09_leaseback.c09_01_leaseback_order.mvp;

import com.fenvovio.mine.c09_leaseback.c09_01_leaseback_order.bean.LeasebackOrderBean;
import com.fenvovio.mine.c09_leaseback.c09_01_leaseback_order.bean.OrderDetailsBean;

/**
 * <p>描述：方便归还管理待支付<p>
 */
public class LeasebackWaitPayContract {
    public interface BorrowWaitPayView {
        void backOrderList(LeasebackOrderBean data);
        void backOrderDetails(OrderDetailsBean data);
        void backCancelOrder();
    }

    public interface BorrowWaitPayPresenter {
        void getOrderList(int page);
        void getOrderDetails(String orderId);
        void cancelOrder(String orderId);
    }
}
