/*
 * Sends add and edit category requests through the inherited apiService and reports each outcome
 * to the listener given at construction. Both requests pass through CommonTransformer and a
 * BaseObserver whose callback forwards errors as ApiException and success as the raw result
 * string, unparsed.
 */
package com.fenvovio.neighborhoodmarket.d11_goods_management.d11_01_goods_management.mvp;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;

import java.util.Map;

public class GoodsCategoryModel extends BaseModel {

    /**
     * Receives every result; set once in the constructor and called without a null check, so it
     * must not be null.
     */
    private GoodsCategoryModelListener goodsCategoryModelListener;

    public GoodsCategoryModel(GoodsCategoryModelListener goodsCategoryModelListener) {
        this.goodsCategoryModelListener = goodsCategoryModelListener;
    }

    public void addCategory(Map<String, Object> map) {
        // The map is sent as given, so the caller decides its keys; the presenter supplies
        // categoryName and shopId here, plus categoryId for editing.
        apiService.addCategory(map)
                .compose(new CommonTransformer())
                .subscribe(new BaseObserver<>(new OnBaseCallback() {
                    @Override
                    public void error(ApiException e) {
                        goodsCategoryModelListener.addCategoryFailure(e);
                    }

                    @Override
                    public void success(String result) {
                        goodsCategoryModelListener.addCategorySuccess(result);
                    }
                }));
    }

    public void editCategory(Map<String, Object> map) {
        apiService.editCategory(map)
                .compose(new CommonTransformer())
                .subscribe(new BaseObserver<>(new OnBaseCallback() {
                    @Override
                    public void error(ApiException e) {
                        goodsCategoryModelListener.editCategoryFailure(e);
                    }

                    @Override
                    public void success(String result) {
                        goodsCategoryModelListener.editCategorySuccess(result);
                    }
                }));
    }

    /**
     * Package-private, so only classes in this package, such as GoodsCategoryPresenter, can
     * receive model results.
     */
    interface GoodsCategoryModelListener {
        void addCategoryFailure(ApiException e);

        void addCategorySuccess(String result);

        void editCategoryFailure(ApiException e);

        void editCategorySuccess(String result);
    }
}
