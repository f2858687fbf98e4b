/*
 * Sends a collect request for an object and reports the outcome by toast, through one lazily
 * created shared instance. Callers get the instance with getInstance and then call ChangeCircle.
 * The request goes through the app's Retrofit API service, and its result reaches the user only as
 * a toast message; nothing is returned to the caller.
 */
package com.fenvovio.neighborhoodlife.a04_same_circle.a04_01_circle_home.view;

import android.support.annotation.NonNull;

import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.RetrofitManager;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;
import com.fenvovio.baselibrary.util.ToastUtil;

import java.util.HashMap;

/**
 * 圈子列表工具类
 */

@Deprecated
public class CircleUtils {


    /**
     * Holds the single instance; it stays null until the first getInstance call.
     */
    private static CircleUtils CIRCLE_UTILS;

    private CircleUtils() {

    }

    public static CircleUtils getInstance() {
        if (CIRCLE_UTILS == null) {
            synchronized (CircleUtils.class) {
                // The null check is repeated inside the lock so that two threads that both pass
                // the first check still create only one instance.
                if (CIRCLE_UTILS == null) {
                    CIRCLE_UTILS = new CircleUtils();
                }
            }
        }
        return CIRCLE_UTILS;
    }

    /**
     * 添加收藏
     *
     * @param collectType
     * @param objectId
     */
    public void ChangeCircle(int collectType, @NonNull String objectId) {
        // The request body carries exactly two keys, collectType and objectId, in the map form the
        // API service method accepts.
        HashMap<String, Object> table = new HashMap<>();
        table.put("collectType", collectType);
        table.put("objectId", objectId);

        RetrofitManager
                .getApiService()
                .selectKeyChatCircleList(table)
                .compose(new CommonTransformer<>())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void success(String response) {
                        // On success the shown text is fixed; the response string is not read.
                        ToastUtil.showToast("已收藏");
                    }

                    @Override
                    public void error(ApiException e) {
                        // On failure the message carried by the ApiException is shown as is.
                        ToastUtil.showToast(e.message);
                    }
                }));
    }
}
