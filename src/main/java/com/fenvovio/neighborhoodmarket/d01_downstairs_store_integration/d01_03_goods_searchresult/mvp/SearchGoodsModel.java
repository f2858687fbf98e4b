/*
 * Runs a search request through apiService.searchShop with a parameter map built by the caller,
 * and reports the outcome to the listener given at construction. On success it parses the response
 * JSON into a SearchResultBean and reports code 0 with no exception. On failure it reports the
 * ApiException's code, a null bean and the exception itself.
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

public class SearchGoodsModel extends BaseModel {

    private SearchGoodsModelListener searchGoodsModelListener;

    public SearchGoodsModel(SearchGoodsModelListener searchGoodsModelListener){
        this.searchGoodsModelListener = searchGoodsModelListener;
    }

    public void searchGoodsModel(Map<String,Object> map){
        apiService.searchShop(map)
                .compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void error(ApiException exception) {
                        // The bean is null on this path, so a receiver must read the exception
                        // rather than the bean.
                        searchGoodsModelListener.searchGoodsCallBack(exception.getCode(),null,exception);
                    }

                    @Override
                    public void success(String json) {
                        SearchResultBean searchResultBean = GsonUtils.parserJsonToObject(json, SearchResultBean.class);
                        // Code 0 tells the listener the call succeeded; the exception argument
                        // passed here is null.
                        searchGoodsModelListener.searchGoodsCallBack(0,searchResultBean,null);
                    }
                }));
    }

    interface SearchGoodsModelListener{
        void searchGoodsCallBack(int code, SearchResultBean searchResultBean, ApiException exception);
    }
}
