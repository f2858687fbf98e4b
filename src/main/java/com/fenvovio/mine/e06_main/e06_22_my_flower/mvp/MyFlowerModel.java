/*
 * Runs the red-flower record request and turns its outcome into one listener call. The request map
 * goes to apiService.getRedFlowersRecord and passes through CommonTransformer, and BaseObserver
 * routes the answer to success or error. Success parses the JSON string into a MyFlowerBean and
 * reports code 1; error reports code 0 with the ApiException.
 */
package com.fenvovio.mine.e06_main.e06_22_my_flower.mvp;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;
import com.fenvovio.baselibrary.util.GsonUtils;
import com.fenvovio.mine.e06_main.e06_22_my_flower.bean.MyFlowerBean;

import java.util.Map;

/**
 * Fetches the flower record; code 1 with the bean on success, 0 with the exception on failure.
 */
public class MyFlowerModel extends BaseModel {

    private final OnMyFlowerListener listener;

    /**
     * The listener is fixed at construction and receives every result of this model.
     */
    MyFlowerModel(OnMyFlowerListener listener) {
        this.listener = listener;
    }

    void getFlowerList(Map<String, Object> map) {
        apiService.getRedFlowersRecord(map).compose(new CommonTransformer<String>()).subscribe(new BaseObserver(new OnBaseCallback() {
            @Override
            public void success(String s) {
                listener.getFlowerListListener(1, GsonUtils.parserJsonToObject(s, MyFlowerBean.class), null);
            }

            @Override
            public void error(ApiException e) {
                listener.getFlowerListListener(0, null, e);
            }
        }));
    }

    interface OnMyFlowerListener {
        void getFlowerListListener(int code, MyFlowerBean bean, ApiException e);
    }
}
