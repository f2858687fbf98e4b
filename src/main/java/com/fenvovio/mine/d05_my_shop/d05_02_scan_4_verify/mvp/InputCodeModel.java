/*
 * Sends the two scan-and-verify requests through apiService and CommonTransformer, and reports
 * each outcome to the listener given at construction. On success it calls back with status 1, the
 * parsed data and a null exception. On error it calls back with status 0, null data and the
 * exception. The two requests run independently, and nothing links a validation to a later consume
 * call.
 */
package com.fenvovio.mine.d05_my_shop.d05_02_scan_4_verify.mvp;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;
import com.fenvovio.baselibrary.util.GsonUtils;
import com.fenvovio.mine.d05_my_shop.d05_02_scan_4_verify.bean.ConsumeVIPBean;
import com.fenvovio.mine.d05_my_shop.d05_02_scan_4_verify.bean.ScanResultBean;

import java.util.List;
import java.util.Map;

/**
 * 扫码验券的两个请求：校验编码、核销。
 */
public class InputCodeModel extends BaseModel {

    /**
     * Each method gets a status, the data and the exception, and exactly one of the last two is
     * non-null.
     */
    interface OnInputCodeModelListener {
        void sweepValidateCodeListener(int status, ScanResultBean bean, ApiException e);

        void consumeVIPListener(int status, List<ConsumeVIPBean> list, ApiException e);
    }

    /**
     * Fixed at construction; every request answers to this same listener.
     */
    private final OnInputCodeModelListener listener;

    InputCodeModel(OnInputCodeModelListener listener) {
        this.listener = listener;
    }

    /**
     * The map is sent as the request parameters unchanged.
     */
    void sweepValidateCode(Map<String, Object> map) {
        apiService.sweepValidateCode(map)
                .compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void error(ApiException e) {
                        listener.sweepValidateCodeListener(0, null, e);
                    }

                    @Override
                    public void success(String response) {
                        // The whole response is parsed as a single ScanResultBean.
                        listener.sweepValidateCodeListener(1, GsonUtils.parserJsonToObject(response, ScanResultBean.class), null);
                    }
                }));
    }

    /**
     * Like sweepValidateCode, the map is sent unchanged.
     */
    void consumeVIP(Map<String, Object> map) {
        apiService.consumeVIP(map)
                .compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void error(ApiException e) {
                        listener.consumeVIPListener(0, null, e);
                    }

                    @Override
                    public void success(String response) {
                        // The response is parsed as a JSON list, one ConsumeVIPBean per entry.
                        listener.consumeVIPListener(1, GsonUtils.parserJsonToListObjects(response, ConsumeVIPBean.class), null);
                    }
                }));
    }
}
