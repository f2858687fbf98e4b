/*
 * Requests the top searches from the shared API service and hands the outcome to the listener
 * given at construction. The response passes through the common transformer and a base observer.
 * On success the result string is parsed as a JSON array of strings and reported with code 1; on
 * error the exception is reported with code 0 and a null list.
 */
package com.fenvovio.neighborhoodlife.a05_qa.a05_02_search.mvp;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;
import com.fenvovio.baselibrary.util.GsonUtils;

import java.util.List;
import java.util.Map;

public class SearchQAModel extends BaseModel {


    private SearchQAModelListener searchQAModelListener;


    public SearchQAModel(SearchQAModelListener searchQAPresenter) {
        searchQAModelListener = searchQAPresenter;
    }


    /**
     * 获取热门搜索列表
     */
    public void getSearchQAList(Map<String, Object> map) {
        apiService.getTopSearches(map).compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void error(ApiException e) {
                        searchQAModelListener.getSearchQAListListener(0, null, e);
                    }

                    @Override
                    public void success(String result) {
                        List<String> list = GsonUtils.parserJsonToListObjects(result, String.class);
                        searchQAModelListener.getSearchQAListListener(1, list, null);
                    }
                }));
    }


    /**
     * Implemented by the presenter: code 1 carries the parsed list with a null exception, and code
     * 0 carries the exception with a null list.
     */
    interface SearchQAModelListener {

        void getSearchQAListListener(int resultCode, List<String> list, ApiException e);


    }


}
