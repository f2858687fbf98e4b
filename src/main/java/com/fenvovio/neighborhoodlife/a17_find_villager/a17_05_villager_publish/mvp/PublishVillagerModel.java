/*
 * Sends the topic-list and publish requests through apiService, parses each JSON result with
 * GsonUtils, and hands it to the one listener given at construction. Each reply calls that
 * listener with code 1 and the parsed value on success. On error it passes code 0, null and the
 * exception instead. The listener must check the code before touching either value, because the
 * other one is null.
 */
package com.fenvovio.neighborhoodlife.a17_find_villager.a17_05_villager_publish.mvp;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;
import com.fenvovio.baselibrary.util.GsonUtils;
import com.fenvovio.neighborhoodlife.a17_find_villager.a17_05_villager_publish.bean.VillagerBean;

import java.util.List;
import java.util.Map;

/**
 * 发布 model
 */

public class PublishVillagerModel extends BaseModel {

    private final static String TAG = "PublishVillagerModel";

    //回调接口
    private OnModelListener onModelListener;

    /**
     * 发布 activity model
     */
    PublishVillagerModel(OnModelListener onModelListener) {
        // Both observers call this listener without a null check, so a null listener fails on the
        // first reply.
        this.onModelListener = onModelListener;
    }

    //基础话题列表
    void getTemplateBase(Map<String, Object> body) {
        apiService.getTemplateBase(body).compose(new CommonTransformer()).subscribe(new BaseObserver(new OnBaseCallback() {
            @Override
            public void error(ApiException exception) {
                onModelListener.getTemplateBaseListener(0, null, exception);
            }

            @Override
            public void success(String result) {
                // The result is parsed as a list of String elements, one per topic, and passed on
                // unchanged.
                List<String> beans = GsonUtils.parserJsonToListObjects(result, String.class);
                onModelListener.getTemplateBaseListener(1, beans, null);
            }
        }));
    }

    //发布动态
    void publishVillager(Map<String, Object> body) {
        apiService.publishVillager(body).compose(new CommonTransformer()).subscribe(new BaseObserver(new OnBaseCallback() {
            @Override
            public void error(ApiException exception) {
                onModelListener.publishVillagerListener(0, null, exception);
            }

            @Override
            public void success(String result) {
                // The result is mapped onto VillagerBean, so only actId and pic are kept for the
                // view.
                VillagerBean bean = GsonUtils.parserJsonToObject(result, VillagerBean.class);
                onModelListener.publishVillagerListener(1, bean, null);
            }
        }));
    }

    /**
     * 回调接口
     */
    interface OnModelListener {

        /**
         * When code is 1, beans is set and exception is null. When code is 0, it is the reverse.
         */
        void getTemplateBaseListener(int code, List<String> beans, ApiException exception);

        void publishVillagerListener(int code, VillagerBean bean, ApiException exception);
    }

}
