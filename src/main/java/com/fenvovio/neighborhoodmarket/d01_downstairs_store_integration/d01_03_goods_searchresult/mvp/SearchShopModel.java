/*
 * Sends a shop search through apiService.searchShop with the map supplied by the caller, and
 * reports the reply to the listener fixed at construction. On success it parses the JSON into a
 * SearchResultBean and reports code 0 with a null exception. On failure it reports the
 * ApiException's code with a null bean and the exception.
 */
package com.fenvovio.neighborhoodmarket.d01_downstairs_store_integration.d01_03_goods_searchresult.mvp;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;
import com.fenvovio.baselibrary.util.GsonUtils;
import com.fenvovio.neighborhoodmarket.d01_downstairs_store_integration.d01_03_goods_searchresult.bean.SearchResultBean;

import java.util.Map;

public class SearchShopModel extends BaseModel {

    private SearchShopModelListener searchShopModelListener;

    public SearchShopModel(SearchShopModelListener searchShopModelListener){
        this.searchShopModelListener = searchShopModelListener;
    }

    public void searchShopModel(Map<String,Object> map){
        apiService.searchShop(map)
                .compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void error(ApiException exception) {
                        // A null bean marks this as the failure path; the listener must use the
                        // exception for details.
                        searchShopModelListener.searchShopCallBack(exception.getCode(),null,exception);
                    }

                    @Override
                    public void success(String json) {
                        SearchResultBean searchResultBean = GsonUtils.parserJsonToObject(json, SearchResultBean.class);
                        // The code passed here is the literal 0, which the presenter treats as
                        // success.
                        searchShopModelListener.searchShopCallBack(0,searchResultBean,null);
                    }
                }));
    }

    interface SearchShopModelListener{
        void searchShopCallBack(int code, SearchResultBean searchResultBean, ApiException exception);
    }
}
