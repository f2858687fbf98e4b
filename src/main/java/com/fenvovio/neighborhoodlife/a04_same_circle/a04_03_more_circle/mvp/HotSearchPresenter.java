/*
 * Drives the hot-search request for SearchCircleActivity. getHotSearch shows progress and asks the
 * model. The model's callback hides progress and passes either the list or the error to the view.
 */
package com.fenvovio.neighborhoodlife.a04_same_circle.a04_03_more_circle.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_03_more_circle.ui.SearchCircleActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HotSearchPresenter extends BasePresenter<SearchCircleActivity> implements HotSearchContract.HotSearchPresenter, HotSearchModel.HotSearchModelListener {
    private HotSearchModel hotSearchModel;

    /**
     * The model is built with this presenter as its listener, so its results arrive in
     * hotSearchCallBack.
     */
    public HotSearchPresenter() {
        if (hotSearchModel == null) {
            hotSearchModel = new HotSearchModel(this);
        }
    }

    @Override
    public void getHotSearch() {
        getIView().showProgress();
        Map<String, Object> params = new HashMap<>();
        hotSearchModel.getHotSearch(params);
    }

    @Override
    public void hotSearchCallBack(int code, List<String> hotSearchlist, ApiException e) {
        // Like MoreCirclePresenter, this checks that the view is still attached before using it.
        if (getIView() == null) {
            return;
        }
        getIView().hideProgress();
        // Code 0 means success. Any other code comes with a non-null e, which supplies the code
        // and message.
        if (code == 0) {
            getIView().showHotSearch(hotSearchlist);
        } else {
            getIView().showHotSearchError(e.getCode(), e.getMessage());
        }
    }
}
