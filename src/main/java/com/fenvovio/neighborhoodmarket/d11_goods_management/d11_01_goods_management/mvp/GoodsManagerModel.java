/*
 * Issues the delete-category request and the two category data fetches through the inherited
 * apiService, each routed through CommonTransformer and a BaseObserver, and reports outcomes to
 * the listener passed to the constructor. Deletion forwards the raw result string, while both
 * fetches parse their JSON result with GsonUtils into CategoryDelNumBean or CategoryListNumBean
 * before handing it on. Errors arrive as ApiException through the failure method that matches the
 * request.
 */
package com.fenvovio.neighborhoodmarket.d11_goods_management.d11_01_goods_management.mvp;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;
import com.fenvovio.baselibrary.util.GsonUtils;
import com.fenvovio.neighborhoodmarket.d11_goods_management.d11_01_goods_management.bean.CategoryDelNumBean;
import com.fenvovio.neighborhoodmarket.d11_goods_management.d11_01_goods_management.bean.CategoryListNumBean;

import java.util.Map;

public class GoodsManagerModel extends BaseModel {
    /**
     * Set once by the constructor and called without a null check, so it must not be null.
     */
    private GoodsManagerModelListener goodsManagerModelListener;

    public GoodsManagerModel(GoodsManagerModelListener goodsManagerModelListener) {
        this.goodsManagerModelListener = goodsManagerModelListener;
    }

    public void delCategory(Map<String, Object> map) {
        apiService.delCategory(map)
                .compose(new CommonTransformer<String>())
                .subscribe(new BaseObserver<>(new OnBaseCallback() {
                    @Override
                    public void error(ApiException e) {
                        goodsManagerModelListener.delCategoryFailure(e);
                    }

                    @Override
                    public void success(String result) {
                        // The result is passed on unparsed; the presenter hands it to the view as
                        // it is.
                        goodsManagerModelListener.delCategorySuccess(result);
                    }
                }));
    }


    public void getCategoryDelNum(Map<String, Object> map) {
        apiService.getCategoryDelNum(map)
                .compose(new CommonTransformer<String>())
                .subscribe(new BaseObserver<>(new OnBaseCallback() {
                    @Override
                    public void error(ApiException e) {
                        goodsManagerModelListener.getCategoryDelNumFailure(e);
                    }

                    @Override
                    public void success(String result) {
                        // Parsed here so the listener receives a typed bean; the presenter tests
                        // it for null before passing it to the view.
                        CategoryDelNumBean categoryDelNumBean = GsonUtils.parserJsonToObject(result, CategoryDelNumBean.class);
                        goodsManagerModelListener.getCategoryDelNumSuccess(categoryDelNumBean);
                    }
                }));
    }

    public void getCategoryListNum(Map<String, Object> map) {
        apiService.getCategoryListNum(map)
                .compose(new CommonTransformer<String>())
                .subscribe(new BaseObserver<>(new OnBaseCallback() {
                    @Override
                    public void error(ApiException e) {
                        goodsManagerModelListener.getCategoryListNumFailure(e);
                    }

                    @Override
                    public void success(String result) {
                        // Parsed the same way as above, but the presenter passes this bean to the
                        // view without a null check.
                        CategoryListNumBean categoryListNumBean = GsonUtils.parserJsonToObject(result, CategoryListNumBean.class);
                        goodsManagerModelListener.getCategoryListNumSuccess(categoryListNumBean);
                    }
                }));
    }

    /**
     * Package-private callback set with one failure and one success method per request;
     * GoodsManagerPresenter implements it.
     */
    interface GoodsManagerModelListener {
        void getCategoryDelNumFailure(ApiException e);

        void getCategoryDelNumSuccess(CategoryDelNumBean result);

        void getCategoryListNumFailure(ApiException e);

        void getCategoryListNumSuccess(CategoryListNumBean result);

        void delCategoryFailure(ApiException e);

        void delCategorySuccess(String result);
    }
}
