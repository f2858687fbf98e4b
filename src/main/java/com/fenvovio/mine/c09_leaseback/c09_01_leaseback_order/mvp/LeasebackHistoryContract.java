/*
 * Pairs the view callbacks that receive a parsed order list or order detail with the presenter
 * requests that trigger them; getOrderList takes both a page and an order-state filter.
 */
package com.fenvovio.mine.c09_leaseback.c09_01_leaseback_order.mvp;

import com.fenvovio.mine.c09_leaseback.c09_01_leaseback_order.bean.LeasebackOrderBean;
import com.fenvovio.mine.c09_leaseback.c09_01_leaseback_order.bean.OrderDetailsBean;

/**
 * <p>描述：方便归还历史<p>
 */
public class LeasebackHistoryContract {
    public interface LeasebackHistoryView {
        void backOrderList(LeasebackOrderBean data);
        void backOrderDetails(OrderDetailsBean data);
    }

    public interface LeasebackHistoryPresenter {
        void getOrderList(int page, int orderState);
        void getOrderDetails(String orderId);
    }
}
