/*
 * Performs the three network calls behind the edit-goods screen: loading a goods item's details,
 * loading a shop's categories, and saving changes. Each call is sent through apiService, composed
 * with CommonTransformer and subscribed with a BaseObserver. On success the JSON is parsed where
 * needed, and on error the ApiException is forwarded. Every result reaches the single listener
 * passed to the constructor as a code, payload and exception, where code 0 means success.
 */
package com.fenvovio.neighborhoodmarket.d11_goods_management.d11_04_goods_add.mvp;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;
import com.fenvovio.baselibrary.util.GsonUtils;
import com.fenvovio.neighborhoodmarket.d11_goods_management.d11_04_goods_add.bean.CategoryBean;
import com.fenvovio.neighborhoodmarket.d11_goods_management.d11_04_goods_add.bean.GoodsInfoBean;

import java.util.List;
import java.util.Map;

public class EditGoodsModel extends BaseModel {
    private EditGoodsModelListener editGoodsModelListener;

    /**
     * For each callback, a zero code comes with a null exception. A non-zero code is taken from
     * the exception and comes with a null payload.
     */
    interface EditGoodsModelListener {
        void getGoodsInfoCallBack(int code, GoodsInfoBean bean, ApiException e);

        void goodsCategoryCallBack(int code, List<CategoryBean> list, ApiException e);

        void editGoodsCallBack(int code, ApiException e);
    }

    public EditGoodsModel(EditGoodsModelListener editGoodsModelListener) {
        this.editGoodsModelListener = editGoodsModelListener;
    }

    /**
     * 获取商品品类
     *
     * @param map
     */
    public void getCategory(Map<String, Object> map) {
        // Same request and list parsing as the add-goods category call, reported through this
        // model's listener.
        apiService.getGoodsCategory(map)
                .compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void error(ApiException e) {
                        editGoodsModelListener.goodsCategoryCallBack(e.getCode(), null, e);
                    }

                    @Override
                    public void success(String json) {
                        List<CategoryBean> list = GsonUtils.parserJsonToListObjects(json, CategoryBean.class);
                        editGoodsModelListener.goodsCategoryCallBack(0, list, null);
                    }
                }));
    }

    /**
     * 获取商品信息
     *
     * @param map
     */
    public void getGoodsInfo(Map<String, Object> map) {
        // The map is passed to the API service unchanged, so its key must match what getGoodsInfo
        // expects; the presenter uses goodId.
        apiService.getGoodsInfo(map)
                .compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void error(ApiException e) {
                        editGoodsModelListener.getGoodsInfoCallBack(e.getCode(), null, e);
                    }

                    @Override
                    public void success(String json) {
                        // Parsed as a single GoodsInfoBean object rather than a list.
                        GoodsInfoBean bean = GsonUtils.parserJsonToObject(json, GoodsInfoBean.class);
                        editGoodsModelListener.getGoodsInfoCallBack(0, bean, null);
                    }
                }));
    }

    /**
     * 更新商品信息
     *
     * @param map
     */
    public void updateGoodsInfo(Map<String, Object> map) {
        apiService.updateGoodsInfo(map)
                .compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void error(ApiException e) {
                        editGoodsModelListener.editGoodsCallBack(e.getCode(), e);
                    }

                    @Override
                    public void success(String json) {
                        // The returned JSON is not read; only success is reported.
                        editGoodsModelListener.editGoodsCallBack(0, null);
                    }
                }));
    }
}
