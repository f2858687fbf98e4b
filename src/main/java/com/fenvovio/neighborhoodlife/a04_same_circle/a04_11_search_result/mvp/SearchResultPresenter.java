/*
 * Turns screen requests into parameter maps for the model and turns the model's replies into view
 * calls. Each request shows progress, builds a fresh HashMap and hands it to the model. The
 * matching callback later hides progress and calls the view's success or error method depending on
 * whether the code is 0. The view must be attached when a request starts, since showProgress is
 * called on it without a check, but callbacks skip all view work if it has gone by the time a
 * reply arrives.
 */
package com.fenvovio.neighborhoodlife.a04_same_circle.a04_11_search_result.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_11_search_result.bean.CircleBean;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_11_search_result.bean.PointBean;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_11_search_result.bean.PostResult;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_11_search_result.ui.CircleSearchResultActivity;

import java.util.HashMap;
import java.util.Map;

public class SearchResultPresenter extends BasePresenter<CircleSearchResultActivity> implements SearchResultContract.SearchResultPresenter, SearchResultModel.SearchResultModelListener {

    private SearchResultModel searchResultModel;

    /**
     * Creates the model with this presenter as its listener, so every reply comes back into the
     * callbacks below.
     */
    public SearchResultPresenter() {
        if (searchResultModel == null)
            searchResultModel = new SearchResultModel(this);
    }

    @Override
    public void searchTopicAndView(String searchInfo, String estateId, int page) {
        getIView().showProgress();
        // For example, searchTopicAndView("park", "E1", 2) sends {searchInfo=park, estateId=E1,
        // page=2}, with page boxed to Integer.
        Map<String, Object> map = new HashMap<>();
        map.put("searchInfo", searchInfo);
        map.put("estateId", estateId);
        map.put("page", page);
        searchResultModel.searchTopicAndView(map);
    }

    @Override
    public void searchCircle(String searchInfo, String estateId, int page) {
        getIView().showProgress();
        Map<String, Object> map = new HashMap<>();
        map.put("searchInfo", searchInfo);
        map.put("estateId", estateId);
        map.put("page", page);
        searchResultModel.searchCircle(map);
    }

    @Override
    public void operateCircle(String estateId, String circleId) {
        getIView().showProgress();
        Map<String, Object> map = new HashMap<>();
        map.put("estateId", estateId);
        map.put("circleId", circleId);
        // operateType is always 1 here; callers cannot choose another value through this method.
        map.put("operateType", 1);
        searchResultModel.operateCircle(map);
    }

    @Override
    public void setMyView(String viewId, int voteVal) {
        getIView().showProgress();
        Map<String, Object> map = new HashMap<>();
        map.put("viewId", viewId);
        map.put("voteVal", voteVal);
        searchResultModel.setMyView(map);
    }

    @Override
    public void setPoint(String topicId, String circleId, int postType) {
        getIView().showProgress();
        Map<String, Object> map = new HashMap<>();
        map.put("topicId", topicId);
        map.put("circleId", circleId);
        map.put("postType", postType);
        searchResultModel.setPoint(map);
    }

    @Override
    public void searchTopicAndViewCallBack(int cod, PointBean pointBean, ApiException e) {
        // The view may be detached before the network reply arrives; in that case progress is not
        // hidden and the result is dropped.
        if (getIView() != null) {
            getIView().hideProgress();
            if (cod == 0) {

                getIView().searchTopicAndView(pointBean);
            } else {

                // Any non-zero cod comes from the model's error handler, which passes the
                // exception itself, so e is set and e.getCode() equals cod.
                getIView().searchTopicAndViewError(e.getCode(), e.getMessage());
            }
        }
    }

    @Override
    public void searchCircleResultCallBack(int cod, CircleBean circleBean, ApiException e) {
        if (getIView() != null) {
            getIView().hideProgress();
            if (cod == 0) {
                getIView().searchCircle(circleBean);
            } else {
                getIView().searchCircleError(e.getCode(), e.getMessage());
            }
        }
    }

    @Override
    public void operateCircleCallBack(int cod, ApiException e) {
        if (getIView() != null) {
            getIView().hideProgress();
            if (cod == 0) {
                getIView().operateCircle();
            } else {
                getIView().operateCircleError(e.getCode(), e.getMessage());
            }
        }
    }

    @Override
    public void setMyViewCallBack(int cod, PostResult postResult, ApiException e) {
        if (getIView() != null) {
            getIView().hideProgress();
            if (cod == 0) {
                getIView().setMyView(postResult);
            } else {
                getIView().setMyViewError(e.getCode(), e.getMessage());
            }
        }
    }

    @Override
    public void setPointCallBack(int cod, ApiException e) {
        if (getIView() != null) {
            getIView().hideProgress();
            if (cod == 0) {
                // setPoint and operateCircle report success without data, since the model discards
                // their response bodies.
                getIView().setPoint();
            } else {
                getIView().setPointError(e.getCode(), e.getMessage());
            }
        }
    }
}
