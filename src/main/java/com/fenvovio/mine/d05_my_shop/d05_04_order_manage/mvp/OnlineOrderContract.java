package com.fenvovio.mine.d05_my_shop.d05_04_order_manage.mvp;

import com.fenvovio.mine.d05_my_shop.d05_04_order_manage.bean.OnlineOrderBean;
import com.fenvovio.mine.d05_my_shop.d05_04_order_manage.bean.OnlineOrderDetailBean;

/**
 * Ties the online-order view and presenter together.
 */
public class OnlineOrderContract {
    public interface OnlineOrderView {

        /**
         * Online orders of the shop
         *
         * @param onlineOrderBean
         */
        void backOnlineOrders(OnlineOrderBean onlineOrderBean);

        /**
         * Details on an Order
         *
         * @param onlineOrderDetailBean
         */
        void backOnlineOrdersDetail(OnlineOrderDetailBean onlineOrderDetailBean);

        /**
         * Delivery of the order's goods was confirmed
         */
        void backAdmitDeliverGoods();

    }

    /**
     * Requests for listing, reading and confirming delivery of online orders.
     */
    public interface OnlineOrderPresenter {

        /**
         * Online orders of the shop
         *
         * @param filterType
         * @param page
         */
        void getOnlineOrders(int filterType, int page);

        /**
         * Details on an Order
         *
         * @param orderId
         */
        void getOnlineOrdersDetail(String orderId);

        /**
         * Confirms delivery of the order's goods
         *
         * @param orderId
         */
        void admitDeliverGoods(String orderId);
    }
}
