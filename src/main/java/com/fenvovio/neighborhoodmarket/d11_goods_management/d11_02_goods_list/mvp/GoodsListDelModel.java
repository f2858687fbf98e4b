/*
 * Runs the four network calls behind GoodsListDelPresenter and reports each outcome to the one
 * listener given at construction. Each public method takes a prepared parameter map, passes it to
 * the matching apiService call, composes CommonTransformer and subscribes a BaseObserver whose
 * callback forwards the outcome to the listener's matching success or failure method. Category
 * counts and the goods list are parsed from the response string with GsonUtils; recover and clear
 * pass the raw string through.
 */
package com.fenvovio.neighborhoodmarket.d11_goods_management.d11_02_goods_list.mvp;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;
import com.fenvovio.baselibrary.util.GsonUtils;
import com.fenvovio.neighborhoodmarket.d11_goods_management.d11_02_goods_list.bean.CategoryListNumBean;
import com.fenvovio.neighborhoodmarket.d11_goods_management.d11_02_goods_list.bean.DelGoodsBean;

import java.util.Map;

public class GoodsListDelModel extends BaseModel {


    /**
     * 回调接口
     */
    interface GoodsListDelModelListener {

        /**
         * Success methods receive parsed beans for the two read calls and the raw response string
         * for recover and clear; each failure method receives the ApiException unchanged.
         */
        void getCategoryListNumSuccess(CategoryListNumBean bean);

        void getCategoryListNumFailure(ApiException apiException);

        void getGoosListDelSuccess(DelGoodsBean bean);

        void getGoosListDelFailure(ApiException apiException);

        void recoverGoodsDelSuccess(String data);

        void recoverGoodsDelFailure(ApiException apiException);

        void clearGoodsDelSuccess(String data);

        void clearGoodsDelFailure(ApiException apiException);


    }

    /**
     * Precondition: the constructor must get a non-null listener, since every observer callback
     * calls it directly.
     */
    private GoodsListDelModelListener goodsListDelModelListener;

    public GoodsListDelModel(GoodsListDelModelListener goodsListDelModelListener) {
        this.goodsListDelModelListener = goodsListDelModelListener;
    }

    /**
     * 获取分类及数量数量
     *
     * @param map
     */
    public void getCategoryListNum(Map<String, Object> map) {
        // Returns right after subscribing; the listener hears the outcome only through the
        // observer callback, not through a return value.
        apiService.getCategoryListNum(map)
                .compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void error(ApiException ae) {
                        goodsListDelModelListener.getCategoryListNumFailure(ae);
                    }

                    @Override
                    public void success(String response) {
                        // Read calls parse here, so the listener gets a typed bean rather than the
                        // response string.
                        CategoryListNumBean bean = GsonUtils.parserJsonToObject(response, CategoryListNumBean.class);
                        goodsListDelModelListener.getCategoryListNumSuccess(bean);
                    }
                }));
    }

    /**
     * 获取已过期的商品
     *
     * @param map
     */
    public void getDelGoosList(Map<String, Object> map) {
        apiService.getDelGoosList(map)
                .compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void error(ApiException ae) {
                        goodsListDelModelListener.getGoosListDelFailure(ae);
                    }

                    @Override
                    public void success(String response) {
                        // Parsed into DelGoodsBean, which GoodsListDelPresenter passes straight to
                        // showDelGoodsList.
                        DelGoodsBean bean = GsonUtils.parserJsonToObject(response, DelGoodsBean.class);
                        goodsListDelModelListener.getGoosListDelSuccess(bean);
                    }
                }));
    }

    /**
     * 恢复商品
     *
     * @param map
     */
    public void recoverGoods(Map<String, Object> map) {
        // Same pipeline as the read calls; only the apiService endpoint and listener methods
        // differ.
        apiService.recoverGoods(map)
                .compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void error(ApiException ae) {
                        goodsListDelModelListener.recoverGoodsDelFailure(ae);
                    }

                    @Override
                    public void success(String response) {
                        // No parsing: the raw response string becomes the message the presenter
                        // gives the view alongside code 0.
                        goodsListDelModelListener.recoverGoodsDelSuccess(response);
                    }
                }));
    }

    /**
     * 清空回收站
     *
     * @param map
     */
    public void clearGoods(Map<String, Object> map) {
        // Same pipeline again, with the clear endpoint and its own listener pair.
        apiService.clearGoods(map)
                .compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void error(ApiException ae) {
                        goodsListDelModelListener.clearGoodsDelFailure(ae);
                    }

                    @Override
                    public void success(String response) {
                        // The raw response string is forwarded, as with recoverGoods.
                        goodsListDelModelListener.clearGoodsDelSuccess(response);
                    }
                }));
    }
}
