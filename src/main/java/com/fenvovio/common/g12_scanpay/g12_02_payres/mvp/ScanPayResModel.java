/*
 * Fetches one scan-to-pay result. The order id goes into a request map, the API call runs through
 * CommonTransformer and BaseObserver, and the outcome, success or error, is reported to the
 * caller's ResultCallBack.
 */
package com.fenvovio.common.g12_scanpay.g12_02_payres.mvp;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;
import com.fenvovio.baselibrary.util.GsonUtils;
import com.fenvovio.common.g12_scanpay.g12_02_payres.bean.PaySuccessInfoBean;

import java.util.HashMap;

/**
 * 场景支付：支付结果
 */
public class ScanPayResModel extends BaseModel {

    public void getPaySuccessInfo(String fastOrderId, final ResultCallBack callBack) {
        HashMap<String, Object> map = new HashMap<>();
        // The order id is sent under the key fastOrderId.
        map.put("fastOrderId", fastOrderId);
        apiService.getPaySuccessInfo(map)
                .compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void error(ApiException e) {
                        // On failure the bean is null and the message is the exception's text.
                        callBack.next(false, e.getMessage(), null);
                    }

                    @Override
                    public void success(String json) {
                        // On success the message is empty and the JSON body is parsed into a
                        // PaySuccessInfoBean.
                        callBack.next(true, "", GsonUtils.parserJsonToObject(json, PaySuccessInfoBean.class));
                    }
                }));
    }

    /**
     * Package-private, so only classes in this package, such as ScanPayResPresenter, can implement
     * it.
     */
    interface ResultCallBack {
        void next(boolean success, String msg, PaySuccessInfoBean bean);
    }
}
