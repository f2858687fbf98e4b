/*
 * Binds OrderManageActivity to an OrderManageModel and registers itself as the model's listener at
 * construction. Since both contracts are empty, it adds no requests or callbacks.
 */
package com.fenvovio.mine.d05_my_shop.d05_04_order_manage.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.mine.d05_my_shop.d05_04_order_manage.ui.OrderManageActivity;

public class OrderManagePresenter extends BasePresenter<OrderManageActivity> implements OrderManageContract.OrderManagePresenter, OrderManageModel.OnOrderManageModelListener {
    private OrderManageModel orderManageModel;

    public OrderManagePresenter() {
        if (orderManageModel == null) {
            orderManageModel = new OrderManageModel(this);
        }
    }

}
