/*
 * Packs the shop search arguments into a request map for SearchShopModel and forwards the model's
 * reply to the attached SearchShopFragment. The presenter acts as the model's listener, so
 * searchShop starts the request and searchShopCallBack later completes it. Both methods return
 * early when getIView() is null: no request is sent without a view, and a reply that arrives after
 * the view is gone is ignored.
 */
package com.fenvovio.neighborhoodmarket.d01_downstairs_store_integration.d01_03_goods_searchresult.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.neighborhoodmarket.d01_downstairs_store_integration.d01_03_goods_searchresult.bean.SearchResultBean;
import com.fenvovio.neighborhoodmarket.d01_downstairs_store_integration.d01_03_goods_searchresult.ui.SearchShopFragment;

import java.util.HashMap;
import java.util.Map;

public class SearchShopPresenter extends BasePresenter<SearchShopFragment> implements SearchShopContract.SearchResultPresenter,SearchShopModel.SearchShopModelListener {

    private SearchShopModel searchShopModel;

    public SearchShopPresenter(){
        if(searchShopModel == null){
            searchShopModel = new SearchShopModel(this);
        }
    }

    @Override
    public void searchShop(int searchType, String searchContent, int useType, int sortRule, int filterCon, int page, double lon, double lat) {
        if(getIView() == null){
            return;
        }
        // Coordinates go in as Double, e.g. lon 121.5 and lat 31.2, and the ints as Integer, under
        // the parameter names shown.
        Map<String,Object> map = new HashMap<>();
        map.put("searchType",searchType);
        map.put("searchContent",searchContent);
        map.put("useType",useType);
        map.put("sortRule",sortRule);
        map.put("filterCon",filterCon);
        map.put("page",page);
        map.put("lon",lon);
        map.put("lat",lat);
        searchShopModel.searchShopModel(map);
    }

    @Override
    public void searchShopCallBack(int code, SearchResultBean searchResultBean, ApiException exception) {
        if(getIView() == null){
            return;
        }
        // Code 0 means success; otherwise the exception's code and message go to searchShopError.
        if(code == 0){
            getIView().searchShop(searchResultBean);
        }else {
            getIView().searchShopError(exception.getCode(),exception.getMessage());
        }
    }
}
