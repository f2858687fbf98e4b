/*
 * Mediates DeleteGoodsListActivity: each public request builds a HashMap of named parameters and
 * hands it to GoodsListDelModel, and the model calls back into this class, which forwards results
 * to the view that getIView() returns. Every request except getCategoryListNum returns without
 * sending when no view is attached, and otherwise shows progress first; the success and failure
 * callbacks of those requests hide it again. Success is reported to the view with code 0 and the
 * raw response text, failure with the ApiException's code and message.
 */
package com.fenvovio.neighborhoodmarket.d11_goods_management.d11_02_goods_list.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.neighborhoodmarket.d11_goods_management.d11_02_goods_list.bean.CategoryListNumBean;
import com.fenvovio.neighborhoodmarket.d11_goods_management.d11_02_goods_list.bean.DelGoodsBean;
import com.fenvovio.neighborhoodmarket.d11_goods_management.d11_02_goods_list.ui.DeleteGoodsListActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Implements the contract's presenter interface, for calls from the view, and the model's listener
 * interface, for calls from GoodsListDelModel.
 */
public class GoodsListDelPresenter extends BasePresenter<DeleteGoodsListActivity> implements GoodsListDelContract.GoodsListDelPresenter, GoodsListDelModel.GoodsListDelModelListener {
    private GoodsListDelModel goodsListDelModel;

    public GoodsListDelPresenter() {
        if (goodsListDelModel == null) {
            // Passes this as the listener, so model outcomes route into the callback methods
            // below.
            goodsListDelModel = new GoodsListDelModel(this);
        }
    }

    /**
     * 获取分类及数量
     *
     * @param shopId
     */
    @Override
    public void getCategoryListNum(String shopId) {
        // Unlike the other requests, this one neither checks for a view nor shows progress, so it
        // is sent even with no view attached.
        Map<String, Object> map = new HashMap<>();
        map.put("shopId", shopId);
        goodsListDelModel.getCategoryListNum(map);
    }

    /**
     * 获取分类及数量--返回
     *
     * @param bean
     */
    @Override
    public void getCategoryListNumSuccess(CategoryListNumBean bean) {
        // Drops a result that arrives with no view; there is no progress to hide because the
        // request showed none.
        if (getIView() == null) {
            return;
        }
        getIView().showCategoryListNum(bean);
    }

    @Override
    public void getCategoryListNumFailure(ApiException ae) {

    }

    /**
     * 获取已经过期商品
     *
     * @param shopId
     */
    @Override
    public void getDelGoosList(String shopId, int page) {
        if (getIView() == null) {
            return;
        }
        // Progress shown here is hidden by both getGoosListDelSuccess and getGoosListDelFailure.
        getIView().showProgress();
        Map<String, Object> map = new HashMap<>();
        map.put("shopId", shopId);
        // For example shopId "s1" and page 2 give the map {shopId=s1, page=2}.
        map.put("page", page);
        goodsListDelModel.getDelGoosList(map);
    }

    /**
     * 获取已经过期商品--返回
     *
     * @param bean
     */
    @Override
    public void getGoosListDelSuccess(DelGoodsBean bean) {
        if (getIView() == null) {
            return;
        }
        getIView().hideProgress();
        // hideProgress runs first, so the view receives the bean with progress already hidden.
        getIView().showDelGoodsList(bean);
    }

    @Override
    public void getGoosListDelFailure(ApiException ae) {
        if (getIView() == null) {
            return;
        }
        // A failed list load only hides progress; no error callback reaches the view.
        getIView().hideProgress();
    }

    /**
     * 恢复商品
     *
     * @param goodsIds
     */
    @Override
    public void recoverGoods(String shopId, String categoryId, String goodsIds) {
        if (getIView() == null) {
            return;
        }
        getIView().showProgress();
        Map<String, Object> map = new HashMap<>();
        map.put("shopId", shopId);
        map.put("categoryId", categoryId);
        // goodsIds travels as one string, passed through unchanged with categoryId.
        map.put("goodsIds", goodsIds);
        goodsListDelModel.recoverGoods(map);
    }

    /**
     * 恢复商品
     *
     * @param data
     */
    @Override
    public void recoverGoodsDelSuccess(String data) {
        if (getIView() == null) {
            return;
        }
        getIView().hideProgress();
        // No code comes back on success, so 0 is passed as errCode and the raw response string as
        // errMsg.
        getIView().recoverDelGoodsListSuccess(0, data);
    }

    /**
     * 恢复商品
     *
     * @param ae
     */
    @Override
    public void recoverGoodsDelFailure(ApiException ae) {
        if (getIView() == null) {
            return;
        }
        getIView().hideProgress();
        // Forwards ae.getCode() and ae.getMessage() as given.
        getIView().recoverDelGoodsListFailure(ae.getCode(), ae.getMessage());
    }

    /**
     * 清空回收站
     *
     * @param goodsIds
     */
    @Override
    public void clearGoods(String shopId, String goodsIds) {
        if (getIView() == null) {
            return;
        }
        // Unlike recoverGoods, this request carries no categoryId.
        getIView().showProgress();
        Map<String, Object> map = new HashMap<>();
        map.put("shopId", shopId);
        map.put("goodsIds", goodsIds);
        goodsListDelModel.clearGoods(map);
    }

    /**
     * 清空回收站
     *
     * @param data
     */
    @Override
    public void clearGoodsDelSuccess(String data) {
        if (getIView() == null) {
            return;
        }
        getIView().hideProgress();
        // Same convention as recover: code 0 with the raw response string.
        getIView().clearDelGoodsListSuccess(0, data);
    }

    /**
     * 清空回收站
     *
     * @param ae
     */
    @Override
    public void clearGoodsDelFailure(ApiException ae) {
        if (getIView() == null) {
            return;
        }
        getIView().hideProgress();
        getIView().clearDelGoodsListFailure(ae.getCode(), ae.getMessage());
    }
}
