/*
 * Sends a serve search through apiService.searchShop, the same call that SearchGoodsModel and
 * SearchShopModel make, using the parameter map from the caller. Results go to the listener fixed
 * in the constructor. On success it reports code 0, the parsed SearchResultBean and no exception.
 * On failure it reports the ApiException's code, a null bean and the exception.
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

public class SearchServeModel extends BaseModel {

    private SearchServeModelListener searchServeModelListener;

    public SearchServeModel(SearchServeModelListener searchServeModelListener){
        this.searchServeModelListener = searchServeModelListener;
    }

    public void searchServeModel(Map<String,Object> map){
        apiService.searchShop(map)
                .compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void error(ApiException exception) {
                        // The error code is repeated in the first argument so the listener can
                        // branch on it without touching the exception.
                        searchServeModelListener.searchServeCallBack(exception.getCode(),null,exception);
                    }

                    @Override
                    public void success(String json) {
                        SearchResultBean searchResultBean = GsonUtils.parserJsonToObject(json, SearchResultBean.class);
                        // The JSON string from BaseObserver is parsed here, before the listener is
                        // called, so the listener only ever sees a bean.
                        searchServeModelListener.searchServeCallBack(0,searchResultBean,null);
                    }
                }));
    }

    interface SearchServeModelListener{
        void searchServeCallBack(int code, SearchResultBean searchResultBean, ApiException exception);
    }
}
