/*
 * Keeps a listener for the shop management screen but sends no requests, and the listener
 * interface declares no callbacks.
 */
package com.fenvovio.mine.d07_shop_manage.d07_01_shop_manage.mvp;

import com.fenvovio.baselibrary.base.BaseModel;

public class ShopManageModel extends BaseModel {

    private final static String TAG = "AddDiscountsModel";
    private OnShopManageModelListener onShopManageModelListener;

    ShopManageModel(OnShopManageModelListener onShopManageModelListener) {
        this.onShopManageModelListener = onShopManageModelListener;
    }

    interface OnShopManageModelListener {
    }
}
