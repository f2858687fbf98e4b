/*
 * Fetches hot-search keywords through the inherited apiService, parses the JSON reply into a list
 * of strings and hands the outcome to the one listener given at construction. Success is reported
 * with code 0, the list and a null exception. Failure is reported with the exception's own code, a
 * null list and the exception.
 */
package com.fenvovio.idleshare.c04_search.c04_01_search_page.mvp;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;
import com.fenvovio.baselibrary.util.GsonUtils;

import java.util.List;
import java.util.Map;

public class HotSearchModel extends BaseModel {

    /**
     * Set once by the constructor; every result of getSearchKeywords goes back through it.
     */
    private HotSearchModelListener hotSearchModelListener;

    public HotSearchModel(HotSearchModelListener hotSearchModelListener) {
        this.hotSearchModelListener = hotSearchModelListener;
    }

    //获取热门搜索关键词
    public void getSearchKeywords(Map<String, Object> map) {
        apiService.newGetSearchKeywords(map).compose(new CommonTransformer<>()).subscribe(new BaseObserver(new OnBaseCallback() {
            @Override
            public void success(String response) {
                List<String> keywordsList = GsonUtils.parserJsonToListObjects(response, String.class);
                hotSearchModelListener.HotSearchCallBack(0, keywordsList, null);
            }

            @Override
            public void error(ApiException exception) {
                hotSearchModelListener.HotSearchCallBack(exception.getCode(), null, exception);
            }
        }));

    }

    interface HotSearchModelListener {
        /**
         * Callers tell the outcomes apart by code: 0 comes from the success path, and any other
         * value comes from the error path.
         */
        void HotSearchCallBack(int code, List<String> keywordsList, ApiException exception);
    }

}
