/*
 * Sends the search request through the shared API service and passes the outcome to the one
 * listener supplied at construction. The request map goes to apiService.searchService, passes
 * through CommonTransformer and is observed by a BaseObserver. A successful response string is
 * parsed into a SearchResultBean, and a failure is forwarded as an ApiException.
 */
package com.fenvovio.communityservice.b01_composite.b01_03_searchresult.mvp;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;
import com.fenvovio.baselibrary.util.GsonUtils;
import com.fenvovio.communityservice.b01_composite.b01_03_searchresult.bean.SearchResultBean;

import java.util.Map;

public class SearchResultModel extends BaseModel {

    /**
     * This is the only receiver of both outcomes, and it is fixed for the life of the model.
     */
    private SearchResultModelListener searchResultModelListener;


    public SearchResultModel(SearchResultModelListener listener) {
        this.searchResultModelListener = listener;
    }


    public void getSearchResult(Map<String, Object> map) {
        apiService.searchService(map)
                .compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void success(String response) {
                        // The raw JSON text is parsed into SearchResultBean with GsonUtils before
                        // it is handed to the listener.
                        SearchResultBean searchResultBean = GsonUtils.parserJsonToObject(response, SearchResultBean.class);
                        searchResultModelListener.searchResultSuccess(searchResultBean);
                    }

                    @Override
                    public void error(ApiException e) {
                        searchResultModelListener.searchResultFailure(e);
                    }
                }));


    }


    /**
     * This interface is package-private, so only classes in this package, such as
     * SearchResultPresenter, can receive the results.
     */
    interface SearchResultModelListener {

        void searchResultSuccess(SearchResultBean shopList);

        void searchResultFailure(ApiException e);
    }

}
