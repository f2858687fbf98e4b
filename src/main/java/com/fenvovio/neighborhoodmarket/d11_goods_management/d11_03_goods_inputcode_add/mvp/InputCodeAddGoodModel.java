/*
 * Looks up goods for a typed barcode on the server and reports the outcome to the one listener
 * given at construction. inputbarCode passes the request map to the inherited apiService, runs the
 * reply through CommonTransformer and subscribes with a BaseObserver. Its callback turns a success
 * string into an InputCodeAddGoodBean, and turns an ApiException into a failure call. The
 * presenter in this package builds the model with itself as the listener.
 */
package com.fenvovio.neighborhoodmarket.d11_goods_management.d11_03_goods_inputcode_add.mvp;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;
import com.fenvovio.baselibrary.util.GsonUtils;
import com.fenvovio.neighborhoodmarket.d11_goods_management.d11_03_goods_inputcode_add.bean.InputCodeAddGoodBean;

import java.util.Map;

/**
 * @desction: 新建条码发布商品
 */
public class InputCodeAddGoodModel extends BaseModel {

    /**
     * Set once by the constructor; a null listener would throw when either callback fires.
     */
    private InputCodeAddGoodModelListener inputCodeAddGoodModelListener;

    public InputCodeAddGoodModel(InputCodeAddGoodModelListener inputCodeAddGoodModelListener) {
        this.inputCodeAddGoodModelListener = inputCodeAddGoodModelListener;
    }

    /**
     * 手动输入条码
     *
     * @param map
     */
    public void inputbarCode(Map<String, Object> map) {
        apiService.inputbarCode(map)
                .compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {

                    @Override
                    public void error(ApiException e) {
                        inputCodeAddGoodModelListener.inputCodeAddGoodFailure(e);
                    }

                    @Override
                    public void success(String data) {
                        InputCodeAddGoodBean inputCodeAddGoodBean = GsonUtils.parserJsonToObject(data, InputCodeAddGoodBean.class);
                        inputCodeAddGoodModelListener.inputCodeAddGoodSuccess(inputCodeAddGoodBean);
                    }
                }));
    }

    /**
     * Package-private, so only classes in this package, such as its presenter, can implement it.
     */
    interface InputCodeAddGoodModelListener {

        /**
         * 输入条码返回对应的商品信息
         *
         * @param goods
         */
        void inputCodeAddGoodSuccess(InputCodeAddGoodBean goods);

        /**
         * 接口调用失败
         *
         * @param e
         */
        void inputCodeAddGoodFailure(ApiException e);
    }
}
