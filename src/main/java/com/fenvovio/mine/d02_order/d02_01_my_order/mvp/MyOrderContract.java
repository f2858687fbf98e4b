/*
 * Declares empty presenter and view interfaces for the order screen, with no members.
 */
package com.fenvovio.mine.d02_order.d02_01_my_order.mvp;

/**
 * 功能:我的订单 接口
 */
public class MyOrderContract {

    public interface MyOrderPresenter {

    }


    public interface MyOrderView {


    }


}
