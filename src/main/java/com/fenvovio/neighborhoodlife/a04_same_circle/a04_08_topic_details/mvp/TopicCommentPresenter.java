/*
 * Turns the topic comment screen's requests into parameter maps for TopicCommentModel and routes
 * each result back to the view. Every request first shows progress. The model then calls one of
 * the three callbacks here, which hides progress and calls the view's success or error method. The
 * view type parameter is TopicCommentActivity rather than the contract's TopicCommentView, and the
 * callbacks call getDebate, setMyDebate, setPoint and their error methods on it.
 */
package com.fenvovio.neighborhoodlife.a04_same_circle.a04_08_topic_details.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_08_topic_details.bean.TopicDiscuss;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_08_topic_details.ui.TopicCommentActivity;

import java.util.HashMap;
import java.util.Map;

public class TopicCommentPresenter extends BasePresenter<TopicCommentActivity> implements TopicCommentContract.TopicCommentPresenter, TopicCommentModel.TopicCommentModelListener {

    private TopicCommentModel topicCommentModel;

    /**
     * Creates the model with this presenter as its listener, so results come back through the
     * callbacks below.
     */
    public TopicCommentPresenter() {
        if (null == topicCommentModel) {
            topicCommentModel = new TopicCommentModel(this);
        }
    }

    @Override
    public void getDebate(String topicId) {
        // Unlike the callbacks, this does not check getIView() for null, so call it only while a
        // view is attached.
        getIView().showProgress();
        Map<String, Object> mapParams = new HashMap<>();
        mapParams.put("topicId", topicId);
        topicCommentModel.getDebate(mapParams);
    }

    @Override
    public void setMyDebate(String topicId, String content) {
        getIView().showProgress();
        Map<String, Object> mapParams = new HashMap<>();
        mapParams.put("topicId", topicId);
        mapParams.put("content", content);
        topicCommentModel.setMyDebate(mapParams);
    }

    @Override
    public void setPoint(String topicId, String circleId, int postType) {
        getIView().showProgress();
        Map<String, Object> mapParams = new HashMap<>();
        mapParams.put("topicId", topicId);
        mapParams.put("circleId", circleId);
        // postType is boxed to an Integer to fit the Object-valued map.
        mapParams.put("postType", postType);
        topicCommentModel.setPoint(mapParams);
    }

    @Override
    public void getDebateCallBack(int code, TopicDiscuss topicDiscuss, ApiException e) {
        // If the view is gone when the reply arrives, the result is dropped and progress is not
        // hidden here. Code 0 means success; any other code means e supplies the code and message
        // for the error callback.
        if (getIView() != null) {
            getIView().hideProgress();
            if (code == 0) {
                getIView().getDebate(topicDiscuss);
            } else {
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
