/*
 * Fetches the red flower record through apiService.getRedFlowersRecord with the caller's parameter
 * map and applies CommonTransformer to the String response. It reports the outcome through
 * RedRecordModelListener. Success delivers code 0 with the parsed RedFlower. Failure delivers the
 * ApiException's code, null data and the exception itself.
 */
package com.fenvovio.neighborhoodlife.a07_red_rank.a07_02_red_details.mvp;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;
import com.fenvovio.baselibrary.util.GsonUtils;
import com.fenvovio.neighborhoodlife.a07_red_rank.a07_02_red_details.bean.RedFlower;

import java.util.Map;

public class RedRecordModel extends BaseModel {

    /**
     * Set once in the constructor; in this screen it is the RedRecordPresenter that created the
     * model.
     */
    private RedRecordModelListener redRecordModelListener;

    public RedRecordModel(RedRecordModelListener listener) {
        this.redRecordModelListener = listener;
    }

    public void getRedFlowerModel(Map<String, Object> map) {
        apiService.getRedFlowersRecord(map)
                .compose(new CommonTransformer<String>())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void error(ApiException e) {
                        // Data is null on failure, so the listener must read details from the
                        // exception.
                        redRecordModelListener.redRecordCallBack(e.getCode(), null, e);
                    }

                    @Override
                    public void success(String result) {
                        // Code 0 passed next is what the presenter checks to tell success from
                        // failure.
                        RedFlower redFlower = GsonUtils.parserJsonToObject(result, RedFlower.class);
                        redRecordModelListener.redRecordCallBack(0, redFlower, null);
                    }
                }));
    }

    /**
     * Package-private, so only types in this mvp package, such as the presenter, can receive these
     * callbacks.
     */
    interface RedRecordModelListener {
        void redRecordCallBack(int code, RedFlower data, ApiException exception);
    }
}
