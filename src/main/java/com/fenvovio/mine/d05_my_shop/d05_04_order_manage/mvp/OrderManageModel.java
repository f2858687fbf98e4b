/*
 * Holds the listener that OrderManagePresenter passes in. The listener interface declares no
 * callbacks, and the model issues no requests.
 */
package com.fenvovio.mine.d05_my_shop.d05_04_order_manage.mvp;

import com.fenvovio.baselibrary.base.BaseModel;

public class OrderManageModel extends BaseModel {

    private static final String TAG = "AddDiscountsModel";
    private OnOrderManageModelListener onOrderManageModelListener;

    interface OnOrderManageModelListener {
    }

    OrderManageModel(OnOrderManageModelListener onOrderManageModelListener) {
        this.onOrderManageModelListener = onOrderManageModelListener;
    }

}
