/*
 * Builds request parameter maps for the circle search result screen, hands them to a model, and
 * relays the model's results back to the attached view. Each request first shows progress on the
 * view. The model reports back through the two callback methods, which hide progress and pass
 * either the data or the error code and message to the view. The model is created in the
 * constructor with this presenter passed in, so it exists before any request method runs.
 */
package com.fenvovio.neighborhoodlife.a04_same_circle.a04_03_more_circle.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_03_more_circle.bean.CircleBean;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_03_more_circle.ui.SearchCircleResultActivity;

import java.util.HashMap;
import java.util.Map;

public class SearchCircleResultPresenter extends BasePresenter<SearchCircleResultActivity> implements SearchCircleResultContract.SearchCircleResultPresenter, SearchCircleResultModel.SearchCircleResultListener {

    private SearchCircleResultModel searchCircleResultModel;

    public SearchCircleResultPresenter() {
        if (searchCircleResultModel == null) {
            searchCircleResultModel = new SearchCircleResultModel(this);
        }
    }

    @Override
    public void searchCircle(String searchInfo, String estateId, int page) {
        getIView().showProgress();
        Map<String, Object> params = new HashMap<>();
        params.put("searchInfo", searchInfo);
        params.put("estateId", estateId);
        params.put("page", page);
        searchCircleResultModel.searchCircle(params);
    }

    @Override
    public void operateCircle(String estateId, String circleId) {
        getIView().showProgress();
        Map<String, Object> params = new HashMap<>();
        params.put("estateId", estateId);
        params.put("circleId", circleId);
        // operateType is fixed at 1 for every call made from this presenter.
        params.put("operateType", 1);
        searchCircleResultModel.operateCircle(params);
    }

    @Override
    public void searchCircleResultCallBack(int code, CircleBean circleBean, ApiException e) {
        // The view may already be detached when the response arrives; returning here avoids
        // calling methods on a null view.
        if (getIView() == null) {
            return;
        }
        getIView().hideProgress();
        if (code == 0) {
            getIView().showSearchCircleResult(circleBean);
        }else {
            // Any non-zero code is treated as a failure and requires e to be non-null, since its
            // code and message are read directly.
            getIView().showSearchCircleResultError(e.getCode(),e.getMessage());
        }
    }

    @Override
    public void operateCircleCallBack(int code, ApiException e) {
        if (getIView() == null) {
            return;
        }
        getIView().hideProgress();
        if (code == 0) {
            getIView().showOperateCircle();
        } else {
            getIView().showOperateCircleError(e.getCode(),e.getMessage());
        }
    }
}
