/*
 * Sends a publish request with the caller's parameter map and reports the outcome to the listener
 * given at construction. Success always reports status 0 and ignores the response body. Failure
 * reports the exception's code together with the exception itself.
 */
package com.fenvovio.neighborhoodlife.a17_find_villager.a17_01_villager_home.mvp;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;

import java.util.Map;

public class PublishModel extends BaseModel {

    private static final String TAG = "PublishModel";

    private OnModelListener onModelListener;

    PublishModel(OnModelListener onModelListener) {
        this.onModelListener = onModelListener;
    }


    void publishVillager(Map<String, Object> params) {

        apiService.publishVillager(params).compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void success(String result) {
                        onModelListener.publishVillagerListener(0, null, null);
                    }

                    @Override
                    public void error(ApiException e) {
                        onModelListener.publishVillagerListener(e.getCode(), null, e);
                    }
                }));
    }

    interface OnModelListener {

        /**
         * The middle argument is null in every call this model makes, so callers read the status
         * and, on failure, the exception.
         */
        void publishVillagerListener(int status, Object code, ApiException e);
    }
}
