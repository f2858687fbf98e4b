/*
 * Connects the search screen to the model. A search call becomes a parameter map, the progress
 * dialog is shown, and the model request is started. The model's result or error then comes back
 * here and goes to the attached SearchResultActivity after progress is hidden. Because this object
 * is also the model's listener, both directions pass through it.
 */
package com.fenvovio.communityservice.b01_composite.b01_03_searchresult.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.communityservice.b01_composite.b01_03_searchresult.bean.SearchResultBean;
import com.fenvovio.communityservice.b01_composite.b01_03_searchresult.ui.SearchResultActivity;

import java.util.HashMap;
import java.util.Map;

public class SearchResultPresenter extends BasePresenter<SearchResultActivity> implements
        SearchResultContract.SearchResultPresenter,
        SearchResultModel.SearchResultModelListener {

    private SearchResultModel searchResultModel;

    public SearchResultPresenter() {
        if (null == searchResultModel) {
            searchResultModel = new SearchResultModel(this);
        }
    }

    @Override
    public void getSearchResult(String serviceName, int page, double longitude, double latitude) {
        // With no attached view the request is not sent, so no loading dialog is opened that
        // nothing could close.
        if (getIView() == null) {
            return;
        }
        getIView().showProgress();
        Map<String, Object> map = new HashMap<>();
        //searchContent=搜索内容，page=页码，lon=经度，lat=纬度
        map.put("searchContent", serviceName);
        map.put("page", page);
        map.put("lon", longitude);
        map.put("lat", latitude);
        searchResultModel.getSearchResult(map);
    }


    @Override
    public void searchResultSuccess(SearchResultBean shopList) {
        // The view may have detached while the request was running; in that case the result is
        // dropped.
        if (getIView() == null) {
            return;
        }
        getIView().hideProgress();
        getIView().searchServeResult(shopList);
    }


    @Override
    public void searchResultFailure(ApiException e) {
        if (getIView() == null) {
            return;
        }
        getIView().hideProgress();
        // The view receives only the ApiException's code and message, never the exception itself.
        getIView().searchServeResultError(e.getCode(), e.getMessage());
    }
}
