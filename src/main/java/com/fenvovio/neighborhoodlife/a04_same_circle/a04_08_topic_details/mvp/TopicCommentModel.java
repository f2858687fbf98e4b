/*
 * Sends the three topic comment requests to the server and reports each outcome to one listener.
 * Each method passes its parameter map to the inherited apiService, applies CommonTransformer and
 * subscribes a BaseObserver. On success the listener gets code 0; on failure it gets the
 * ApiException's code and the exception itself. Only getDebate parses the response, into a
 * TopicDiscuss; the other two ignore the body.
 */
package com.fenvovio.neighborhoodlife.a04_same_circle.a04_08_topic_details.mvp;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;
import com.fenvovio.baselibrary.util.GsonUtils;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_08_topic_details.bean.TopicDiscuss;

import java.util.Map;

/**
 * 话题评论详情
 */
public class TopicCommentModel extends BaseModel {

    /**
     * Set once in the constructor; TopicCommentPresenter passes itself here, so every result
     * reaches it.
     */
    private TopicCommentModelListener topicCommentModelListener;

    public TopicCommentModel(TopicCommentModelListener topicCommentModelListener) {
        this.topicCommentModelListener = topicCommentModelListener;
    }

    public void getDebate(Map<String, Object> mapParams) {
        apiService.getDebate(mapParams)
                .compose(new CommonTransformer<>()).subscribe(new BaseObserver(new OnBaseCallback() {
            @Override
            public void success(String json) {
                // The JSON string given to the success callback becomes the TopicDiscuss passed on
                // with code 0.
                TopicDiscuss topicDiscuss = GsonUtils.parserJsonToObject(json, TopicDiscuss.class);
                topicCommentModelListener.getDebateCallBack(0, topicDiscuss, null);
            }

            @Override
            public void error(ApiException e) {
                topicCommentModelListener.getDebateCallBack(e.getCode(), null, e);
            }
        }));
    }

    public void setMyDebate(Map<String, Object> mapParams) {
        apiService.setMyDebate(mapParams)
                .compose(new CommonTransformer<>()).subscribe(new BaseObserver(new OnBaseCallback() {
            @Override
            public void success(String json) {
                // The body is not read; code 0 alone signals success.
                topicCommentModelListener.setMyDebateCallBack(0, null);
            }

            @Override
            public void error(ApiException e) {
                topicCommentModelListener.setMyDebateCallBack(e.getCode(), e);
            }
        }));
    }

    public void setPoint(Map<String, Object> mapParams) {
        apiService.setPoint(mapParams)
                .compose(new CommonTransformer<>()).subscribe(new BaseObserver(new OnBaseCallback() {
            @Override
            public void success(String json) {
                topicCommentModelListener.setPointCallBack(0, null);
            }

            @Override
            public void error(ApiException e) {
                topicCommentModelListener.setPointCallBack(e.getCode(), e);
            }
        }));
    }

    /**
     * Package-private, so only classes in this package, such as TopicCommentPresenter, can listen.
     * In every callback, success gives code 0 and a null exception, while failure gives null data.
     */
    interface TopicCommentModelListener {
        void getDebateCallBack(int code, TopicDiscuss topicDiscuss, ApiException e);

        void setMyDebateCallBack(int code, ApiException e);

        void setPointCallBack(int code, ApiException e);
    }
}
