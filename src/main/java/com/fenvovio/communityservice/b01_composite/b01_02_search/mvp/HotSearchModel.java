/*
 * Fetches hot-search keywords from the shared API service and reports the outcome to the one
 * listener given at construction. The request map reaches the API call unchanged. The response
 * goes through the common transformer and a base observer. On success the payload arrives as a
 * JSON string and is parsed into a list of strings before it is passed on. On failure the
 * ApiException goes straight to the listener.
 */
package com.fenvovio.communityservice.b01_composite.b01_02_search.mvp;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;
import com.fenvovio.baselibrary.util.GsonUtils;

import java.util.List;
import java.util.Map;

/**
 *
 * @描述 服务页面
 */
public class HotSearchModel extends BaseModel {
    private HotSearchModelListener hotSearchModelListener;

     /**
      * The listener is stored without a check and is called on every response, so it must not be
      * null.
      */
     public HotSearchModel(HotSearchModelListener listener) {
        this.hotSearchModelListener = listener;
    }
    /**
     * 请求热门搜索关键词接口
     *
     */
    public void getSearchKeywords(Map<String,Object> map) {
        BaseModel.apiService.getHotWords(map)
                .compose(new CommonTransformer<>())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void error(ApiException e) {
                        hotSearchModelListener.HotSearchFailure(e);
                    }

                    @Override
                    public void success(String data) {
                        // Each element of the JSON array becomes one keyword, so the text
                        // ["a","b"] gives a two-item list.
                        List<String> allCityBeanList = GsonUtils.parserJsonToListObjects(data, String.class);
                        hotSearchModelListener.HotSearchSuccess(allCityBeanList);
                    }
                }));
    }

    interface HotSearchModelListener {
        /**
         * 发请求失败的监听
         *
         * @param e 拦截异常
         */
        void HotSearchFailure(ApiException e);

        /**
         * 发请求成功的监听
         *
         * @param data 接口返回数据
         */
        void HotSearchSuccess(List<String> data);
    }
}
