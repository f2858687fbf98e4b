/*
 * Connects the search screen to SearchQAModel. getSearchQAList sends a request with an empty
 * parameter map, and the model calls back into getSearchQAListListener. That callback passes the
 * hot list to the view on code 1 and shows the error message otherwise.
 */
package com.fenvovio.neighborhoodlife.a05_qa.a05_02_search.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.neighborhoodlife.a05_qa.a05_02_search.ui.SearchQAActivity;

import java.util.HashMap;
import java.util.List;

public class SearchQAPresenter extends BasePresenter<SearchQAActivity> implements SearchQAContract.SearchQAPresenter,
        SearchQAModel.SearchQAModelListener {

    private SearchQAModel searchQAModel;

    public SearchQAPresenter() {
        if (searchQAModel == null) {
            searchQAModel = new SearchQAModel(this);
        }
    }

    @Override
    public void getSearchQAList() {
        HashMap<String, Object> map = new HashMap<>();

        searchQAModel.getSearchQAList(map);
    }

    @Override
    public void getSearchQAListListener(int resultCode, List<String> list, ApiException e) {
        // Results arriving after the view is detached are discarded.
        if (getIView() == null)
            return;
        if (resultCode == 1) {
            getIView().backHotSearch(list);
        } else {
            getIView().showError(e.getMessage());
        }
    }
}
