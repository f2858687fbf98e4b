/*
 * Fetches hot search words over the network and reports the outcome to the listener given at
 * construction. The request goes through the shared apiService and a CommonTransformer. A
 * BaseObserver then routes the response to one of two callbacks. On success the response text is
 * parsed as a JSON list of strings and handed to the listener. On error the ApiException is passed
 * on unchanged.
 */
package com.fenvovio.neighborhoodmarket.d01_downstairs_store_integration.d01_02_goods_search.mvp;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;
import com.fenvovio.baselibrary.util.GsonUtils;

import java.util.List;
import java.util.Map;

public class SearchHotFragmentModel extends BaseModel {

    private SearchHotFragmentModelListener searchHotFragmentModelListener;

    public SearchHotFragmentModel(SearchHotFragmentModelListener searchHotFragmentModelListener) {
        this.searchHotFragmentModelListener = searchHotFragmentModelListener;
    }

    /**
     * 热门搜索
     * @param params params
     */
    public void getSearchHotFragmentModel(Map<String,Object> params){
        apiService.getHotWords(params)
                .compose(new CommonTransformer<>())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void success(String responseMessage) {
                        List<String> hotSearchArrayList = GsonUtils.parserJsonToListObjects(responseMessage, String.class);
                        searchHotFragmentModelListener.searchHotFragmentSuccess(hotSearchArrayList);
                    }

                    @Override
                    public void error(ApiException exception) {
                        searchHotFragmentModelListener.searchHotFragmentFailure(exception);
                    }
                }));
    }


    /**
     * Package-private callback that the presenter implements; the model holds one listener, set
     * only in the constructor.
     */
    interface SearchHotFragmentModelListener {
        void searchHotFragmentFailure(ApiException exception);
        void searchHotFragmentSuccess(List<String> data);
    }
}
