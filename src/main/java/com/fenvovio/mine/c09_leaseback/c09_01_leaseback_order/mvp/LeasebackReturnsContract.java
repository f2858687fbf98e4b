/*
 * Declares the pending-return screen's contract: the view receives a parsed order list or detail,
 * and getOrderList takes only a page, unlike the history contract's state filter.
 */
package com.fenvovio.mine.c09_leaseback.c09_01_leaseback_order.mvp;

import com.fenvovio.mine.c09_leaseback.c09_01_leaseback_order.bean.LeasebackOrderBean;
import com.fenvovio.mine.c09_leaseback.c09_01_leaseback_order.bean.OrderDetailsBean;

/**
 * <p>描述：方便归还订单管理待归还<p>
 */
public class LeasebackReturnsContract {
    public interface LeasebackReturnsView {
        void backOrderList(LeasebackOrderBean data);
        void backOrderDetails(OrderDetailsBean data);
    }

    public interface LeasebackReturnsPresenter {
        void getOrderList(int page);
        void getOrderDetails(String orderId);
    }
}
