/*
 * Declares the online-order presenter actions (paged list by filter, detail, goods validation,
 * cancellation) and the view callbacks that receive each outcome; the validation and cancellation
 * callbacks carry no data.
 */
package com.fenvovio.mine.d02_order.d02_01_my_order.mvp;

import com.fenvovio.mine.d02_order.d02_01_my_order.bean.MyOnlineOrderBean;
import com.fenvovio.mine.d02_order.d02_01_my_order.bean.MyOnlineOrderDetailBean;

/**
 * 功能:我的线上订单 接口
 */
public class MyOnlineOrderContract {

    public interface MyOnlineOrderPresenter {

        /**
         * page and filterType are sent to the server as given.
         */
        void getMyOrders(int filterType, int page);

        void getMyOrderDetail(String orderId);

        void validateGoods(String orderId, int isSpecialGoods);

        void cancelOrder(String orderId, int isSpecialGoods);
    }


    public interface MyOnlineOrderView {
        void backMyOrders(MyOnlineOrderBean result);

        void backMyOrderDetail(MyOnlineOrderDetailBean result);

        void backValidateGoods();

        void backCancelOrder();
    }


}
