/*
 * Looks up goods for a scanned barcode and reports the result to its listener, in the same way as
 * the typed-barcode model. It calls the same apiService.inputbarCode request and parses success
 * into the same InputCodeAddGoodBean, so scanned and typed codes get one lookup; only the listener
 * interface and its method names differ. ScanAddGoodPresenter passes itself as that listener.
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
 * @desction: 扫码新建条码发布商品
 */
public class ScanAddGoodModel extends BaseModel {

    /**
     * Fixed at construction; both callbacks call it without a null check.
     */
    private ScanAddGoodModelListener scanAddGoodModelListener;

    public ScanAddGoodModel(ScanAddGoodModelListener scanAddGoodModelListener) {
        this.scanAddGoodModelListener = scanAddGoodModelListener;
    }

    /**
     * 扫描条码
     *
     * @param map
     */
    public void scanBarCode(Map<String, Object> map) {
        // Shares the typed-barcode request, so a change to that request changes scanning too.
        apiService.inputbarCode(map)
                .compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {

                    @Override
                    public void error(ApiException e) {
                        scanAddGoodModelListener.scanAddGoodModelFailure(e);
                    }

                    @Override
                    public void success(String data) {
                        InputCodeAddGoodBean inputCodeAddGoodBean = GsonUtils.parserJsonToObject(data, InputCodeAddGoodBean.class);
                        scanAddGoodModelListener.scanAddGoodModelSuccess(inputCodeAddGoodBean);
                    }
                }));
    }

    /**
     * Package-private; implemented here by ScanAddGoodPresenter.
     */
    interface ScanAddGoodModelListener {

        /**
         * 条码返回对应的商品信息
         *
         * @param goods
         */
        void scanAddGoodModelSuccess(InputCodeAddGoodBean goods);

        /**
         * 接口调用失败
         *
         * @param e
         */
        void scanAddGoodModelFailure(ApiException e);
    }
}
