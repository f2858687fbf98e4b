/*
 * Connects the search screen to the hot-search model. getHotSearch shows the progress indicator
 * and asks the model with an empty parameter map. The model's callback hides the indicator and
 * routes either the term list or the error to the view. Code 0 marks success; any other code comes
 * with a non-null exception from the model's error path.
 */
package com.fenvovio.neighborhoodlife.a04_same_circle.a04_10_search.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_10_search.ui.CircleSearchActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HotSearchPresenter extends BasePresenter<CircleSearchActivity>
        implements HotSearchContract.HotSearchPresenter, HotSearchModel.HotSearchModelListener{
    //创建model
    private HotSearchModel hotSearchModel;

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
    public void hotSearchCallBack(int code, List<String> list, ApiException e) {
        // The view may have been detached while the request was in flight; returning here skips
        // both hiding progress and updating the UI.
        if (getIView() == null) {
            return;
        }
        getIView().hideProgress();
        if (code == 0) {
            getIView().showHotSearch(list);
        } else {
            getIView().showHotSearchError(e.getCode(), e.getMessage());
        }
    }
}
