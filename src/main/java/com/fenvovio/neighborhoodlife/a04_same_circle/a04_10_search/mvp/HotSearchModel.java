/*
 * Fetches hot-search terms through the shared API service and reports the outcome through one
 * listener callback. The request passes through the common transformer and is observed by a base
 * observer. On success the JSON is parsed into a list of strings and passed with code 0. On
 * failure the exception's code is passed with a null list.
 */
package com.fenvovio.neighborhoodlife.a04_same_circle.a04_10_search.mvp;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;
import com.fenvovio.baselibrary.util.GsonUtils;

import java.util.List;
import java.util.Map;

public class HotSearchModel extends BaseModel {
    //回调
    interface HotSearchModelListener {
        void hotSearchCallBack(int code, List<String> list, ApiException ex);
    }
    /**
     * Set once by the constructor; every response of every request goes to it.
     */
    private HotSearchModelListener hotSearchModelListener;

    public HotSearchModel(HotSearchModelListener hotSearchModelListener) {
        this.hotSearchModelListener = hotSearchModelListener;
    }

    public void getHotSearch(Map<String,Object> mapParams) {
        apiService.getHotSearch(mapParams)
                .compose(new CommonTransformer<>())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void success(String json) {
                        List<String> list = GsonUtils.parserJsonToListObjects(json, String.class);
                        hotSearchModelListener.hotSearchCallBack(0, list, null);
                    }

                    @Override
                    public void error(ApiException e) {
                        hotSearchModelListener.hotSearchCallBack(e.getCode(), null, e);
                    }
                }));
    }
}
