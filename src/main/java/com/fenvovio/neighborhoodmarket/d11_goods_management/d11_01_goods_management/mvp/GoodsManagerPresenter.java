/*
 * Builds request maps keyed by shopId, plus categoryId for deletion, from the goods management
 * screen's calls and passes them to GoodsManagerModel, then relays results back to the attached
 * GoodsManagementActivity. Requests are sent without checking for a view, while the result
 * callbacks that reach the view first check that one is attached and drop the result otherwise. No
 * progress indicator is shown or hidden here.
 */
package com.fenvovio.neighborhoodmarket.d11_goods_management.d11_01_goods_management.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.neighborhoodmarket.d11_goods_management.d11_01_goods_management.bean.CategoryDelNumBean;
import com.fenvovio.neighborhoodmarket.d11_goods_management.d11_01_goods_management.bean.CategoryListNumBean;
import com.fenvovio.neighborhoodmarket.d11_goods_management.d11_01_goods_management.ui.GoodsManagementActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Presenter: 业务逻辑层
 */
public class GoodsManagerPresenter extends BasePresenter<GoodsManagementActivity> implements GoodsManagerContract.GoodsManagerPresenter,GoodsManagerModel.GoodsManagerModelListener {

    private GoodsManagerModel goodsManagerModel;

    /**
     * Creates the model with this presenter as its listener, so results come back through the
     * methods below.
     */
    public GoodsManagerPresenter() {
        if (goodsManagerModel == null) {
            goodsManagerModel = new GoodsManagerModel(this);
        }
    }


    @Override
    public void delCategory(String shopId, String categoryId) {
        // Sent even when no view is attached; only the result callbacks check for one.
        Map<String, Object> map = new HashMap<>();
        map.put("shopId", shopId);
        map.put("categoryId", categoryId);
        goodsManagerModel.delCategory(map);
    }


    @Override
    public void getCategoryDelNum(String shopId) {
        Map<String, Object> map = new HashMap<>();
        map.put("shopId", shopId);
        goodsManagerModel.getCategoryDelNum(map);
    }

    @Override
    public void getCategoryListNum(String shopId) {
        Map<String, Object> map = new HashMap<>();
        map.put("shopId", shopId);
        goodsManagerModel.getCategoryListNum(map);
    }

    @Override
    public void getCategoryDelNumFailure(ApiException e) {

    }

    @Override
    public void getCategoryDelNumSuccess(CategoryDelNumBean result) {
        if (getIView() == null) {
            return;
        }
        // A null bean is not passed on, so the view is not called in that case.
        if (result != null) {
            getIView().showCategoryDel(result);
        }
    }

    @Override
    public void getCategoryListNumFailure(ApiException e) {

    }

    @Override
    public void getCategoryListNumSuccess(CategoryListNumBean result) {
        if (getIView() == null) {
            return;
        }
        // The view receives whatever the parser produced, including null.
        getIView().showCategoryListNum(result);
    }

    @Override
    public void delCategoryFailure(ApiException e) {
        if (getIView() == null) {
            return;
        }
        // Only the message reaches the view; the error code is not passed on.
        getIView().delCategoryError(e.getMessage());
    }

    @Override
    public void delCategorySuccess(String result) {
        if (getIView() == null) {
            return;
        }
        getIView().delCategorySuccess(result);
    }
}
