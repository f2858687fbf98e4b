/*
 * Packs the serve search arguments into a request map for SearchServeModel and delivers the
 * model's reply to the attached SearchServeFragment. The presenter registers itself as the model's
 * listener, so searchServe starts a request and searchServeCallBack finishes it. A null getIView()
 * stops both steps: no view means no request is sent, and a late reply is discarded.
 */
package com.fenvovio.neighborhoodmarket.d01_downstairs_store_integration.d01_03_goods_searchresult.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.neighborhoodmarket.d01_downstairs_store_integration.d01_03_goods_searchresult.bean.SearchResultBean;
import com.fenvovio.neighborhoodmarket.d01_downstairs_store_integration.d01_03_goods_searchresult.ui.SearchServeFragment;

import java.util.HashMap;
import java.util.Map;

public class SearchServePresenter extends BasePresenter<SearchServeFragment> implements SearchServeContract.SearchResultPresenter,SearchServeModel.SearchServeModelListener {

    private SearchServeModel searchServeModel;

    public SearchServePresenter(){
        if(searchServeModel == null){
            searchServeModel = new SearchServeModel(this);
        }
    }

    @Override
    public void searchServe(int searchType, String searchContent, int useType, int sortRule, int filterCon, int page, double lon, double lat) {
        if(getIView() == null){
            return;
        }
        // Built fresh on every call, e.g. searchContent "tea", page 1 and sortRule 2 become three
        // of the eight entries under exactly those key names.
        Map<String,Object> map = new HashMap<>();
        map.put("searchType",searchType);
        map.put("searchContent",searchContent);
        map.put("useType",useType);
        map.put("sortRule",sortRule);
        map.put("filterCon",filterCon);
        map.put("page",page);
        map.put("lon",lon);
        map.put("lat",lat);
        searchServeModel.searchServeModel(map);
    }

    @Override
    public void searchServeCallBack(int code, SearchResultBean searchResultBean, ApiException exception) {
        if(getIView() == null){
            return;
        }
        // Code 0 is the model's success path; otherwise the exception is non-null and supplies the
        // code and message shown.
        if(code == 0){
            getIView().searchServe(searchResultBean);
        }else {
            getIView().searchServeError(exception.getCode(),exception.getMessage());
        }
    }
}
