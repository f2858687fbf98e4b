/*
 * Sends a search request built by the presenter and reports the outcome through
 * OnSearchResultModelListener. On success the raw JSON string is parsed into a
 * SearchResultListBean and reported with type 1. On error, type 0 is reported with a null bean and
 * the ApiException.
 */
package com.fenvovio.neighborhoodlife.a05_qa.a05_03_search_result.mvp;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;
import com.fenvovio.baselibrary.util.GsonUtils;
import com.fenvovio.neighborhoodlife.a05_qa.a05_03_search_result.bean.SearchResultListBean;

import java.util.Map;

/**
 * 问答搜索结果页MVP-model 处理数据（与后台交互）
 */

public class SearchResultModel extends BaseModel {

    private final static String TAG = "PublishAskModel";

    private OnSearchResultModelListener onSearchResultModelListener;


    /**
     * The listener must not be null, since both callbacks call it without a check.
     */
    SearchResultModel(OnSearchResultModelListener onSearchResultModelListener) {

        this.onSearchResultModelListener = onSearchResultModelListener;
    }

    //问答搜索结果列表
    void getSearchList(Map<String,Object> map){
        apiService.searchWiki(map)
                .compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void error(ApiException e) {
                        onSearchResultModelListener.getSearchListListener(0, null, e);
                    }

                    @Override
                    public void success(String s) {
                        // The success callback gets the response body as text, so it is parsed
                        // here before being handed on.
                        SearchResultListBean searchResultListBean = GsonUtils.parserJsonToObject(s, SearchResultListBean.class);
                        onSearchResultModelListener.getSearchListListener(1, searchResultListBean, null);
                    }
                }));

    };

    /**
     * type 1 means success with a bean; 0 means failure with an exception and a null bean.
     */
    interface OnSearchResultModelListener {

        // 问答搜索结果
        void getSearchListListener(int type, SearchResultListBean searchResultListBean, ApiException e);
    }
}
