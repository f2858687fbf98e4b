/*
 * Performs the goods list screen's five network requests and reports each outcome to the one
 * GoodsListModelListener given at construction. Each method takes a parameter map built by
 * GoodsListPresenter, calls the matching apiService endpoint, composes CommonTransformer and
 * subscribes a BaseObserver; the observer's error path forwards the ApiException and its success
 * path forwards a result. Category counts, listing, search and move parse the response string into
 * beans with GsonUtils, while batch operations pass the raw string through. The model keeps no
 * per-request state beyond the listener.
 */
package com.fenvovio.neighborhoodmarket.d11_goods_management.d11_02_goods_list.mvp;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;
import com.fenvovio.baselibrary.util.GsonUtils;
import com.fenvovio.neighborhoodmarket.d11_goods_management.d11_02_goods_list.bean.CategoryListNumBean;
import com.fenvovio.neighborhoodmarket.d11_goods_management.d11_02_goods_list.bean.MoveBean;
import com.fenvovio.neighborhoodmarket.d11_goods_management.d11_02_goods_list.bean.SearchBean;

import java.util.Map;

/**
 * 功能介绍：获取商品列表
 */

public class GoodsListModel extends BaseModel {
    /**
     * 回调接口
     */
    interface GoodsListModelListener {

        /**
         * One success and failure pair per request; every failure method takes the ApiException
         * unchanged, and batchGoodsSuccess alone takes a String instead of a bean.
         */
        void getCategoryListNumSuccess(CategoryListNumBean bean);

        void getCategoryListNumFailure(ApiException apiException);

        void getGoosListSuccess(SearchBean bean);

        void getGoosListFailure(ApiException apiException);

        void searchGoosListSuccess(SearchBean bean);

        void searchGoosListFailure(ApiException apiException);

        void batchGoodsFailure(ApiException apiException);

        void batchGoodsSuccess(String data);

        void moveGoodsSuccess(MoveBean bean);

        void moveGoodsFailure(ApiException apiException);
    }

    /**
     * Precondition: the constructor must get a non-null listener, since every observer callback
     * calls it directly.
     */
    private GoodsListModelListener goodsListModelListener;

    public GoodsListModel(GoodsListModelListener goodsListModelListener) {
        this.goodsListModelListener = goodsListModelListener;
    }


    /**
     * 获取分类及数量数量
     *
     * @param map
     */
    public void getCategoryListNum(Map<String, Object> map) {
        // Returns right after subscribing; the outcome reaches the listener only through the
        // observer callback.
        apiService.getCategoryListNum(map)
                .compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void error(ApiException ae) {
                        goodsListModelListener.getCategoryListNumFailure(ae);
                    }

                    @Override
                    public void success(String response) {
                        CategoryListNumBean bean = GsonUtils.parserJsonToObject(response, CategoryListNumBean.class);
                        goodsListModelListener.getCategoryListNumSuccess(bean);
                    }
                }));
    }

    /**
     * 获取未过期的商品
     *
     * @param map
     */
    public void getGoosList(Map<String, Object> map) {
        // Listing and search both parse into SearchBean, so the presenter hands both to the view
        // in the same shape.
        apiService.getGoosList(map)
                .compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void error(ApiException ae) {
                        goodsListModelListener.getGoosListFailure(ae);
                    }

                    @Override
                    public void success(String response) {
                        // Same target class as searchGoosList; only the endpoint and listener
                        // methods differ.
                        SearchBean bean = GsonUtils.parserJsonToObject(response, SearchBean.class);
                        goodsListModelListener.getGoosListSuccess(bean);
                    }
                }));
    }

    /**
     * 批量商品操作
     *
     * @param map
     */
    public void batchGoods(Map<String, Object> map) {
        // The map carries operationType, so this one endpoint serves whichever batch action the
        // caller encodes.
        apiService.batchGoods(map)
                .compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void error(ApiException ae) {
                        goodsListModelListener.batchGoodsFailure(ae);
                    }

                    @Override
                    public void success(String response) {
                        // The response text is forwarded as-is; GoodsListPresenter reports it to
                        // the view with errCode 0.
                        goodsListModelListener.batchGoodsSuccess(response);
                    }
                }));
    }

    /**
     * 搜索未过期的商品
     *
     * @param map
     */
    public void searchGoosList(Map<String, Object> map) {
        // The map arrives with the "searcehInfo" key set by the presenter; this method forwards it
        // without inspecting it.
        apiService.searchGoosList(map)
                .compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void error(ApiException ae) {
                        goodsListModelListener.searchGoosListFailure(ae);
                    }

                    @Override
                    public void success(String response) {
                        SearchBean bean = GsonUtils.parserJsonToObject(response, SearchBean.class);
                        goodsListModelListener.searchGoosListSuccess(bean);
                    }
                }));
    }


    /**
     * 移动商品
     *
     * @param map
     */
    public void moveGoods(Map<String, Object> map) {
        // The map carries categoryId, newCategoryId and categoryName together for one request.
        apiService.moveGoods(map)
                .compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void error(ApiException ae) {
                        goodsListModelListener.moveGoodsFailure(ae);
                    }

                    @Override
                    public void success(String response) {
                        // The success body is parsed into MoveBean, which the presenter passes to
                        // the view unchanged.
                        MoveBean bean = GsonUtils.parserJsonToObject(response, MoveBean.class);
                        goodsListModelListener.moveGoodsSuccess(bean);
                    }
                }));
    }

}
