/*
 * Sends the three goods requests through apiService and reports each outcome to the one listener
 * given at construction. Every request is composed with CommonTransformer and subscribed through
 * BaseObserver. On error the listener gets type 0 with the ApiException; on success it gets type
 * 1. Only the list request parses its JSON body, into MyGoodsListBean. Delete and pin ignore the
 * body and always pass a null object.
 */
package com.fenvovio.neighborhoodlife.a06_simple_goods.a06_02_my_goods.mvp;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;
import com.fenvovio.baselibrary.util.GsonUtils;
import com.fenvovio.neighborhoodlife.a06_simple_goods.a06_02_my_goods.bean.MyGoodsListBean;

import java.util.Map;

/**
 * 我的商品数据处理层
 */

public class MyGoodsModel extends BaseModel {


    /**
     * Receives every result from this model. It is set once, in the package-private constructor,
     * so only code in this package can create a model.
     */
    private OnMyGoodsModelListener onMyGoodsModelListener;

    MyGoodsModel(OnMyGoodsModelListener l) {
        this.onMyGoodsModelListener = l;
    }

    /**
     * The map is sent exactly as given. MyGoodsPresenter fills it with a single businessId entry.
     */
    void delTheGoods(Map<String, Object> params) {
        apiService.delBusiness(params)
                .compose(new CommonTransformer<String>())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void error(ApiException e) {
                        onMyGoodsModelListener.delTheGoodsListener(0, null, e);
                    }

                    @Override
                    public void success(String json) {
                        onMyGoodsModelListener.delTheGoodsListener(1, null, null);
                    }
                }));
    }

    void getMyGoodsList(Map<String, Object> params) {
        apiService.getMyBusinessList(params)
                .compose(new CommonTransformer<String>())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void error(ApiException e) {
                        onMyGoodsModelListener.getMyGoodsListListener(0, null, e);
                    }

                    @Override
                    public void success(String json) {
                        // GsonUtils maps the response string onto MyGoodsListBean before the
                        // listener receives it.
                        MyGoodsListBean listBean = GsonUtils.parserJsonToObject(json, MyGoodsListBean.class);
                        onMyGoodsModelListener.getMyGoodsListListener(1, listBean, null);
                    }
                }));
    }

    void stickTheGoods(Map<String, Object> params) {
        // Uses the same error and success pattern as delete, calling apiService.setTop.
        apiService.setTop(params)
                .compose(new CommonTransformer<String>())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void error(ApiException e) {
                        onMyGoodsModelListener.stickTheGoodsListener(0, null, e);
                    }

                    @Override
                    public void success(String json) {
                        onMyGoodsModelListener.stickTheGoodsListener(1, null, null);
                    }
                }));
    }

    /**
     * type is 1 on success and 0 on error. e is null on success and carries the failure otherwise.
     */
    interface OnMyGoodsModelListener {
        void delTheGoodsListener(int type, Object object, ApiException e);

        void getMyGoodsListListener(int type, MyGoodsListBean listBean, ApiException e);

        void stickTheGoodsListener(int type, Object object, ApiException e);
    }

}
