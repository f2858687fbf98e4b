/*
 * Binds to MyOrderActivity through BasePresenter and creates one MyOrderModel with itself as
 * listener, since the field is always null in the constructor.
 */
package com.fenvovio.mine.d02_order.d02_01_my_order.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.mine.d02_order.d02_01_my_order.ui.MyOrderActivity;

/**
 * 功能:我的订单 Presenter
 */
public class MyOrderPresenter extends BasePresenter<MyOrderActivity> implements MyOrderContract.MyOrderPresenter, MyOrderModel.OnMyOrderModelListener {

    private MyOrderModel myOrderModel;

    public MyOrderPresenter() {
        if (myOrderModel == null) {
            myOrderModel = new MyOrderModel(this);
        }
    }


}
