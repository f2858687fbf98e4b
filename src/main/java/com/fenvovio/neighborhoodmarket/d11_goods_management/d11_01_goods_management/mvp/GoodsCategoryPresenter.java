/*
 * Turns view requests to add or edit a category into request maps for GoodsCategoryModel and
 * relays the model's results back to the attached AddCategoryActivity. Each request shows progress
 * before sending, and each result hides it before calling the view's success or error method.
 * Every step first checks that a view is attached, so no request is sent without one and results
 * arriving after detachment are dropped.
 */
package com.fenvovio.neighborhoodmarket.d11_goods_management.d11_01_goods_management.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.neighborhoodmarket.d11_goods_management.d11_01_goods_management.ui.AddCategoryActivity;

import java.util.HashMap;
import java.util.Map;

public class GoodsCategoryPresenter extends BasePresenter<AddCategoryActivity> implements GoodsCategoryContract.GoodsCategoryPresenter, GoodsCategoryModel.GoodsCategoryModelListener {
    private GoodsCategoryModel goodsCategoryModel;

    /**
     * The model is built with this presenter as its listener, so its results arrive in the
     * callbacks below.
     */
    public GoodsCategoryPresenter() {
        if (goodsCategoryModel == null) {
            goodsCategoryModel = new GoodsCategoryModel(this);
        }
    }

    @Override
    public void addCategory(String categoryName, String shopId) {
        // Returns before showing progress when no view is attached, so no request is sent.
        if (getIView() == null) {
            return;
        }
        getIView().showProgress();

        Map<String, Object> map = new HashMap<>();
        map.put("categoryName", categoryName);
        map.put("shopId", shopId);
        goodsCategoryModel.addCategory(map);
    }

    @Override
    public void addCategoryFailure(ApiException e) {
        if (getIView() == null) {
            return;
        }
        getIView().hideProgress();
        // The view gets both the error code and the message from the ApiException.
        getIView().addCategoryError(e.getCode(), e.getMessage());
    }

    @Override
    public void addCategorySuccess(String result) {
        if (getIView() == null) {
            return;
        }
        getIView().hideProgress();
        // The success result string is not used; the view is only told the request worked.
        getIView().addCategorySuccess();
    }

    @Override
    public void editCategory(String categoryName, String categoryId, String shopId) {
        if (getIView() == null) {
            return;
        }
        getIView().showProgress();
        Map<String, Object> map = new HashMap<>();
        map.put("categoryName", categoryName);
        map.put("categoryId", categoryId);
        map.put("shopId", shopId);
        goodsCategoryModel.editCategory(map);
    }

    @Override
    public void editCategoryFailure(ApiException e) {
        if (getIView() == null) {
            return;
        }
        getIView().hideProgress();
        getIView().editCategoryError(e.getCode(), e.getMessage());
    }

    @Override
    public void editCategorySuccess(String result) {
        if (getIView() == null) {
            return;
        }
        getIView().hideProgress();
        getIView().editCategorySuccess();
    }
}
