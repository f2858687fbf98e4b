/*
 * Pairs the callbacks the wait-receive fragment implements with the requests its presenter
 * accepts; each request (get list, confirm, get details) is answered by the matching back method.
 */
package com.fenvovio.mine.c09_leaseback.c09_01_leaseback_order.mvp;

import com.fenvovio.mine.c09_leaseback.c09_01_leaseback_order.bean.LeasebackOrderBean;
import com.fenvovio.mine.c09_leaseback.c09_01_leaseback_order.bean.OrderDetailsBean;

public class LeasebackWaitReceiveContract {

    public interface LeasebackWaitReceiveView {
        void backOrderList(LeasebackOrderBean myBorrowerBean);
        void backConfirmOrder();
        void backOrderDetails(OrderDetailsBean bean);
    }

    public interface LeasebackWaitReceivePresenter {
        void getOrderList(int page);
        void confirmOrder(String orderId);
        void getOrderDetails(String orderId);
    }
}
