/*
 * Turns a keyword and page number into a request map for the model and routes the model's result
 * to the attached activity. Success calls backSearchList, and failure calls showError with the
 * exception's message.
 */
package com.fenvovio.neighborhoodlife.a05_qa.a05_03_search_result.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.util.SpUtils;
import com.fenvovio.neighborhoodlife.a05_qa.a05_03_search_result.bean.SearchResultListBean;
import com.fenvovio.neighborhoodlife.a05_qa.a05_03_search_result.ui.SearchResultActivity;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * 问答搜索结果页MVP- 处理
 */
public class SearchResultPresenter extends BasePresenter<SearchResultActivity> implements SearchResultContract.SearchResultPresenter, SearchResultModel.OnSearchResultModelListener {

    private SearchResultModel searchResultModel;

    public SearchResultPresenter() {
        if (searchResultModel == null) {
            searchResultModel = new SearchResultModel(this);
        }
    }

    @Override
    public void getSearchListListener(int type, SearchResultListBean searchResultListBean, ApiException e) {
        // When no view is attached, the result is dropped so nothing touches a missing screen.
        if (getIView() == null) return;
        if (type == 1) {
            getIView().backSearchList(searchResultListBean);
        } else {
            // Only the exception's message reaches the screen; e is non-null here because the
            // model sends type 0 only together with an exception.
            getIView().showError(e.getMessage());
        }
    }

    //问答搜索结果列表
    @Override
    public void getSearchList(String searchInfo,int page) {
        Map<String, Object> map = new WeakHashMap<>();
        map.put("searchInfo", searchInfo);
        // estateId comes from stored preferences and defaults to an empty string when none is
        // stored.
        map.put("estateId", SpUtils.get("estateId",""));
        map.put("page", page);

        searchResultModel.getSearchList(map);
    }

}
