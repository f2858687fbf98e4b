/*
 * Declares the pair of interfaces for the quick-view screen: the presenter starts a paged
 * previous-day load or a current load, and the view receives each result.
 */
package com.fenvovio.mine.d02_order.d02_01_my_order.mvp;

import com.fenvovio.mine.d02_order.d02_01_my_order.bean.MyFastOrderBean;

import java.util.List;

/**
 * 功能:我的 快速查看 接口
 */
public class MyFastOrderContract {

    public interface MyFastOrderPresenter {
        void getLastDaySpeedOrders(int page);

        void getNowSpeedOrders();
    }


    public interface MyFastOrderView {
        void backLastDaySpeedOrders(MyFastOrderBean result);

        void backNowSpeedOrders(List<MyFastOrderBean.MyFastOrder> lastDayList);


    }


}
