/*
 * Turns the eight search arguments into a request map for SearchGoodsModel and passes the model's
 * callback on to the attached SearchGoodsFragment. The presenter is its own model listener, so
 * each searchGoods call comes back later through searchGoodsCallBack. Both ends check getIView()
 * first: with no view the request is never sent, and a result that arrives without a view is
 * dropped.
 */
package com.fenvovio.neighborhoodmarket.d01_downstairs_store_integration.d01_03_goods_searchresult.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.neighborhoodmarket.d01_downstairs_store_integration.d01_03_goods_searchresult.bean.SearchResultBean;
import com.fenvovio.neighborhoodmarket.d01_downstairs_store_integration.d01_03_goods_searchresult.ui.SearchGoodsFragment;

import java.util.HashMap;
import java.util.Map;

public class SearchGoodsPresenter extends BasePresenter<SearchGoodsFragment> implements SearchGoodsContract.SearchResultPresenter,SearchGoodsModel.SearchGoodsModelListener {

    private SearchGoodsModel searchGoodsModel;

    public SearchGoodsPresenter(){
        if(searchGoodsModel == null){
            searchGoodsModel = new SearchGoodsModel(this);
        }
    }

    @Override
    public void searchGoods(int searchType, String searchContent, int useType, int sortRule, int filterCon, int page, double lon, double lat) {
        if(getIView() == null){
            return;
        }
        // Keys are the request parameter names and numbers are boxed, e.g. page 2 and lon 116.4 go
        // in as Integer 2 and Double 116.4.
        Map<String,Object> map = new HashMap<>();
        map.put("searchType",searchType);
        map.put("searchContent",searchContent);
        map.put("useType",useType);
        map.put("sortRule",sortRule);
        map.put("filterCon",filterCon);
        map.put("page",page);
        map.put("lon",lon);
        map.put("lat",lat);
        searchGoodsModel.searchGoodsModel(map);
    }

    @Override
    public void searchGoodsCallBack(int code, SearchResultBean searchResultBean, ApiException exception) {
        if(getIView() == null){
            return;
        }
        // Code 0 is the model's success signal; any other code came from the error path, which
        // always supplies the exception read below.
        if(code == 0){
            getIView().searchGoods(searchResultBean);
        }else {
            getIView().searchGoodsError(exception.getCode(),exception.getMessage());

        }
    }
}
