/*
 * Connects the add-goods activity to AddGoodsModel. Calls from the activity become request maps,
 * and the model's coded callbacks become success or error calls on the view, with the progress
 * indicator hidden on each result.
 */
package com.fenvovio.neighborhoodmarket.d11_goods_management.d11_04_goods_add.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.neighborhoodmarket.d11_goods_management.d11_04_goods_add.bean.CategoryBean;
import com.fenvovio.neighborhoodmarket.d11_goods_management.d11_04_goods_add.ui.GoodsAddActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddGoodsPresenter extends BasePresenter<GoodsAddActivity> implements AddGoodsContract.AddGoodsPresenter, AddGoodsModel.AddGoodsModelListener {
    private AddGoodsModel addGoodsModel;

    public AddGoodsPresenter() {
        // The field is always null inside the constructor, so one model is created per presenter,
        // with this presenter as its listener.
        if (null == addGoodsModel) {
            addGoodsModel = new AddGoodsModel(this);
        }
    }

    @Override
    public void getCategory(String shopId) {
        Map<String, Object> map = new HashMap<>();
        map.put("shopId", shopId);
        addGoodsModel.getCategory(map);
    }

    @Override
    public void goodsCategoryCallBack(int code, List<CategoryBean> list, ApiException e) {
        // Results that arrive after the view has gone are dropped.
        if (null == getIView()) return;
        getIView().hideProgress();
        if (code == 0) {
            getIView().CategoryListSuccess(list);
        } else {
            // A non-zero code always comes from the model's error path, which also passes the
            // exception, so e is non-null here.
            getIView().CategoryListError(e.getCode(), e.getMessage());
        }
    }

    @Override
    public void addGoodsCallBack(int code, ApiException e) {
        if (null == getIView()) return;
        getIView().hideProgress();
        if (code == 0) {
            getIView().addGoodsSuccess();
        } else {
            getIView().addGoodsError(e.getCode(), e.getMessage());
        }
    }

    @Override
    public void setAddGoodsInfo(Map<String, Object> map) {
        // Progress is shown only when a view is attached, and addGoodsCallBack hides it again
        // whichever way the request ends.
        if (null == getIView()) return;
        getIView().showProgress();
        addGoodsModel.setAddGoods(map);
    }
}
