/*
 * Extends BaseModel and keeps the listener given at construction; the listener interface it
 * defines declares no methods, so the model reports nothing back to its presenter.
 */
package com.fenvovio.mine.d02_order.d02_01_my_order.mvp;

import com.fenvovio.baselibrary.base.BaseModel;

/**
 * 功能:我的订单 Model
 */
public class MyOrderModel extends BaseModel {
    private static final String TAG = "MyOrdersModel";
    private OnMyOrderModelListener onMyOrderModelListener;

    /**
     * 构造函数
     *
     * @param onMyOrderModelListener 调用此model类的监听类(Presenter)
     */
    MyOrderModel(OnMyOrderModelListener onMyOrderModelListener) {
        this.onMyOrderModelListener = onMyOrderModelListener;
    }


    /**
     * 调用此model类的监听类(Presenter)
     */
    interface OnMyOrderModelListener {

    }
}
