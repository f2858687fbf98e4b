/*
 * Sends an add-to-collection request for one object and shows a toast with the result.
 * getInstance() lazily creates a single shared instance, checking again inside a lock on the
 * class. The request params carry collectType and objectId unchanged. Nothing is returned to the
 * caller, so the toast is the only feedback.
 */
package com.fenvovio.baselibrary.util;

import android.support.annotation.NonNull;

import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.RetrofitManager;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;

import java.util.HashMap;

public class CollectUtils {

    private CollectUtils() {
    }

    private static CollectUtils COLLECT_UTILS;

    public static CollectUtils getInstance() {
        if (COLLECT_UTILS == null) {
            synchronized (CollectUtils.class) {
                if (COLLECT_UTILS == null) {
                    COLLECT_UTILS = new CollectUtils();
                }
            }
        }
        return COLLECT_UTILS;
    }

    /**
     * Returns at once, because the request runs asynchronously. On error the toast shows the
     * ApiException message; on success it shows 已收藏 whatever the response body holds.
     */
    public void addMyCollect(int collectType, @NonNull String objectId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("collectType", collectType);
        params.put("objectId", objectId);
        RetrofitManager.getApiService()
                .addMyCollect(params)
                .compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void error(ApiException e) {
                        ToastUtil.showToast(e.message);
                    }

                    @Override
                    public void success(String result) {
                        ToastUtil.showToast("已收藏");
                    }
                }));
    }
}
