/*
 * Drives GoodsListActivity: the activity calls the request methods, each packing its arguments
 * into a HashMap under fixed key names for GoodsListModel, and the model reports back through the
 * listener methods, which forward results to the view returned by getIView(). Listing, search,
 * batch and move requests return without sending when no view is attached, and otherwise show
 * progress before the call; their success and failure callbacks hide progress before delivering
 * results. getCategoryListNum differs: it sends with or without a view and shows no progress.
 * Batch success reaches the view with errCode 0 and the raw response text.
 */
package com.fenvovio.neighborhoodmarket.d11_goods_management.d11_02_goods_list.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.neighborhoodmarket.d11_goods_management.d11_02_goods_list.bean.CategoryListNumBean;
import com.fenvovio.neighborhoodmarket.d11_goods_management.d11_02_goods_list.bean.MoveBean;
import com.fenvovio.neighborhoodmarket.d11_goods_management.d11_02_goods_list.bean.SearchBean;
import com.fenvovio.neighborhoodmarket.d11_goods_management.d11_02_goods_list.ui.GoodsListActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * 功能介绍：商品管理-商品列表
 */

public class GoodsListPresenter extends BasePresenter<GoodsListActivity> implements
        GoodsListContract.GoodsListPresenter, GoodsListModel.GoodsListModelListener {


    private GoodsListModel goodsListModel;

    public GoodsListPresenter() {
        if (goodsListModel == null) {
            // Passes this as the listener, so model outcomes route into the callback methods
            // below.
            goodsListModel = new GoodsListModel(this);
        }
    }

    /**
     * 获取分类及数量
     *
     * @param shopId
     */
    @Override
    public void getCategoryListNum(String shopId) {
        // No view check or progress here, so category counts are requested even with no view
        // attached, and getCategoryListNumSuccess has no progress to hide.
        Map<String, Object> map = new HashMap<>();
        map.put("shopId", shopId); // 店铺ID

        goodsListModel.getCategoryListNum(map);
    }


    /**
     * 获取分类及数量--返回
     *
     * @param bean
     */
    @Override
    public void getCategoryListNumSuccess(CategoryListNumBean bean) {
        if (getIView() == null) {
            return;
        }
        getIView().showCategoryListNum(bean);
    }


    @Override
    public void getCategoryListNumFailure(ApiException ae) {

    }


    /**
     * 获取未过期商品
     *
     * @param shopId     店铺ID
     * @param categoryId 分类id
     * @param type       商品类型
     * @param page       页码
     */
    @Override
    public void getGoosList(String shopId, String categoryId, int type, int page) {
        if (getIView() == null) {
            return;
        }
        getIView().showProgress();
        Map<String, Object> map = new HashMap<>();
        map.put("shopId", shopId);
        map.put("categoryId", categoryId);
        // The type argument is sent under "releaseState"; for example shopId "s1", categoryId
        // "c2", type 1, page 3 give {shopId=s1, categoryId=c2, releaseState=1, page=3}.
        map.put("releaseState", type);
        map.put("page", page);

        goodsListModel.getGoosList(map);
    }

    /**
     * 获取未过期商品--返回
     *
     * @param bean
     */
    @Override
    public void getGoosListSuccess(SearchBean bean) {
        if (getIView() == null) {
            return;
        }
        // hideProgress runs first, so the view gets the list with progress already hidden.
        getIView().hideProgress();
        getIView().getGoosList(bean);
    }

    @Override
    public void getGoosListFailure(ApiException ae) {
        if (getIView() == null) {
            return;
        }
        // A failed list load only hides progress; nothing else reaches the view.
        getIView().hideProgress();
    }

    /**
     * 搜索未过期商品
     *
     * @param shopId     店铺ID
     * @param searchInfo 搜索条件
     * @param categoryId 分类id
     * @param type       商品类型
     * @param page       页码
     */
    @Override
    public void searchGoosList(String shopId, String searchInfo, String categoryId, int type, int page) {
        if (getIView() == null) {
            return;
        }
        getIView().showProgress();
        Map<String, Object> map = new HashMap<>();
        map.put("shopId", shopId);
        // The key "searcehInfo" is sent exactly as written; changing its spelling changes the
        // request the server receives.
        map.put("searcehInfo", searchInfo);
        map.put("categoryId", categoryId);
        map.put("releaseState", type);
        map.put("page", page);

        goodsListModel.searchGoosList(map);
    }

    /**
     * 搜索未过期商品--返回
     *
     * @param bean
     */
    @Override
    public void searchGoosListSuccess(SearchBean bean) {
        if (getIView() == null) {
            return;
        }
        getIView().hideProgress();
        // Search results go to searchGoosList rather than getGoosList, so the view can handle them
        // apart from a plain listing.
        getIView().searchGoosList(bean);
    }

    @Override
    public void searchGoosListFailure(ApiException ae) {
        if (getIView() == null) {
            return;
        }
        getIView().hideProgress();
    }


    /**
     * 批量商品操作--返回
     *
     * @param data
     */
    @Override
    public void batchGoodsSuccess(String data) {
        if (getIView() == null) {
            return;
        }
        getIView().hideProgress();
        // errCode is fixed at 0 on success and errMsg carries the raw response string from the
        // model.
        getIView().batchGoodsSuccess(0, data);
    }

    @Override
    public void batchGoodsFailure(ApiException ae) {
        if (getIView() == null) {
            return;
        }
        getIView().hideProgress();
        // Forwards the ApiException's own code and message.
        getIView().batchGoodsFailure(ae.getCode(), ae.getMessage());
    }


    /**
     * 批量商品操作
     */
    @Override
    public void batchGoods(String shopId, String categoryId, String goodsIds, int operationType) {
        if (getIView() == null) {
            return;
        }
        getIView().showProgress();
        Map<String, Object> map = new HashMap<>();
        map.put("shopId", shopId);
        map.put("goodsIds", goodsIds);
        map.put("categoryId", categoryId);
        // operationType is forwarded unchanged and not checked here, so choosing the batch action
        // is up to the caller.
        map.put("operationType", operationType);
        goodsListModel.batchGoods(map);
    }


    /**
     * 移动商品
     */
    @Override
    public void moveGoods(String shopId, String categoryId, String goodsIds, String newCategoryId, String categoryName) {
        if (getIView() == null) {
            return;
        }
        getIView().showProgress();
        Map<String, Object> map = new HashMap<>();
        map.put("shopId", shopId);
        map.put("categoryId", categoryId);
        map.put("goodsIds", goodsIds);
        map.put("newCategoryId", newCategoryId);
        // categoryId, newCategoryId and categoryName go into one request, so a single call covers
        // every id in goodsIds.
        map.put("categoryName", categoryName);
        goodsListModel.moveGoods(map);
    }

    @Override
    public void moveGoodsSuccess(MoveBean bean) {
        if (getIView() == null) {
            return;
        }
        getIView().hideProgress();
        // The parsed MoveBean reaches the view unchanged, after progress is hidden.
        getIView().moveGoodsSuccess(bean);
    }

    @Override
    public void moveGoodsFailure(ApiException ae) {
        if (getIView() == null) {
            return;
        }
        getIView().hideProgress();
        // Forwards the ApiException's code and message, matching batchGoodsFailure.
        getIView().moveGoodsFailure(ae.getCode(), ae.getMessage());
    }


}
