/*
 * Turns the comment page's calls into parameter maps for PointCommentModel and routes the model's
 * replies back to the attached PointCommentActivity. Each request shows progress first; the
 * matching callback hides it and then calls either the success or the error method of the view.
 * Callbacks skip the view entirely if none is attached when the reply arrives.
 */
package com.fenvovio.neighborhoodlife.a04_same_circle.a04_09_point_details.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_09_point_details.bean.PointDiscuss;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_09_point_details.ui.PointCommentActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * 圈子观点评论Presenter
 *
 */

public class PointCommentPresenter extends BasePresenter<PointCommentActivity> implements PointCommentContract.PointCommentPresenter, PointCommentModel.PointCommentModelListener {

    private PointCommentModel pointCommentModel;

    public PointCommentPresenter() {
        if (pointCommentModel == null) {
            // Passes itself as the model's listener, so every reply comes back through the three
            // CallBack methods below.
            pointCommentModel = new PointCommentModel(this);
        }
    }

    @Override
    public void getDebate(String topicId) {
        // Called without a null check, so a view must be attached before any request. The progress
        // shown here is hidden only in getDebateCallBack.
        getIView().showProgress();
        Map<String, Object> paramsMap = new HashMap<>();
        // The topic id is sent under the key "viewId", not "topicId".
        paramsMap.put("viewId", topicId);
        pointCommentModel.getDebate(paramsMap);
    }

    @Override
    public void setMyDebate(String topicId, String content) {
        getIView().showProgress();
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("viewId", topicId);
        paramsMap.put("content", content);
        pointCommentModel.setMyDebate(paramsMap);
    }

    @Override
    public void setPoint(String topicId, String circleId, int postType) {
        getIView().showProgress();
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("topicId", topicId);
        paramsMap.put("circleId", circleId);
        // Boxed to an Integer in the map, unlike the string values beside it.
        paramsMap.put("postType", postType);
        pointCommentModel.setPoint(paramsMap);
    }

    @Override
    public void getDebateCallBack(int code, PointDiscuss pointDiscuss, ApiException e) {
        // Guards against a reply that arrives after the view has gone. In that case the result is
        // dropped and progress is not hidden.
        if (getIView() != null) {
            getIView().hideProgress();
            if (code == 0) {
                getIView().getDebate(pointDiscuss);
            } else {
                // e is non-null here, because the model sends a non-zero code only from its error
                // path, which always passes the exception.
                getIView().getDebateError(e.getCode(), e.getMessage());
            }
        }
    }

    @Override
    public void setMyDebateCallBack(int code, ApiException e) {
        if (getIView() != null) {
            getIView().hideProgress();
            if (code == 0) {
                getIView().setMyDebate();
            } else {
                getIView().setMyDebateError(e.getCode(), e.getMessage());
            }
        }
    }

    @Override
    public void setPointCallBack(int code, ApiException e) {
        if (getIView() != null) {
            getIView().hideProgress();
            if (code == 0) {
                getIView().setPoint();
            } else {
                getIView().setPointError(e.getCode(), e.getMessage());
            }
        }
    }
}
