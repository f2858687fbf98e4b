/*
 * Creates a ShopManageModel with itself as listener and is bound to ShopManageActivity through
 * BasePresenter. Because its contract and listener interfaces are empty, it has no request or
 * callback methods.
 */
package com.fenvovio.mine.d07_shop_manage.d07_01_shop_manage.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.mine.d07_shop_manage.d07_01_shop_manage.ui.ShopManageActivity;

public class ShopManagePresenter extends BasePresenter<ShopManageActivity> implements ShopManageModel.OnShopManageModelListener,
        ShopManageContract.ShopManagePresenter {
    private ShopManageModel shopManageModel;

    public ShopManagePresenter() {
        if (shopManageModel == null) {
            shopManageModel = new ShopManageModel(this);
        }
    }
}
