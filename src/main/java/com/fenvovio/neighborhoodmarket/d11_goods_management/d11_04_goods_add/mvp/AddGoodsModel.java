/*
 * Runs the two add-goods network requests, fetching a shop's goods categories and submitting a new
 * goods item, and reports each outcome to the single listener given at construction. Both requests
 * go through CommonTransformer and a BaseObserver. On success the observer hands back the raw JSON
 * string, and on error it hands back an ApiException.
 */
package com.fenvovio.neighborhoodmarket.d11_goods_management.d11_04_goods_add.mvp;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;
import com.fenvovio.baselibrary.util.GsonUtils;
import com.fenvovio.neighborhoodmarket.d11_goods_management.d11_04_goods_add.bean.CategoryBean;

import java.util.List;
import java.util.Map;

public class AddGoodsModel extends BaseModel {
    private AddGoodsModelListener addGoodsModelListener;

    /**
     * A code of 0 means success and comes with a null exception; any other code is read from the
     * exception, which is then non-null and the list is null.
     */
    interface AddGoodsModelListener {
        void goodsCategoryCallBack(int code, List<CategoryBean> list, ApiException e);
        void addGoodsCallBack(int code, ApiException e);
    }

    public AddGoodsModel(AddGoodsModelListener addGoodsModelListener) {
        this.addGoodsModelListener = addGoodsModelListener;
    }

    /**
     * 获取商品品类列表
     * @param map
     */
    public void getCategory(Map<String, Object> map) {
        apiService.getGoodsCategory(map)
                .compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void error(ApiException e) {
                        addGoodsModelListener.goodsCategoryCallBack(e.getCode(), null, e);
                    }

                    @Override
                    public void success(String json) {
                        // The success JSON is parsed into a list of CategoryBean before being
                        // passed on.
                        List<CategoryBean> list = GsonUtils.parserJsonToListObjects(json, CategoryBean.class);
                        addGoodsModelListener.goodsCategoryCallBack(0, list, null);
                    }
                }));
    }

    /**
     * 添加商品
     * @param map
     */
    public void setAddGoods(Map<String, Object> map) {
        apiService.setGoodsInfo(map)
                .compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void error(ApiException e) {
                        addGoodsModelListener.addGoodsCallBack(e.getCode(), e);
                    }

                    @Override
                    public void success(String json) {
                        // The response body is not read; for an add, success alone is reported.
                        addGoodsModelListener.addGoodsCallBack(0, null);
                    }
                }));
    }

}
