/*
 * Runs the six topic details requests against the server and reports each result to one listener.
 * Each method hands its map to the inherited apiService, applies CommonTransformer and subscribes
 * a BaseObserver. The success branch calls the listener with code 0; the error branch passes the
 * ApiException's code and the exception. Three requests parse their reply: topicDetails into a
 * Topic, getHotTopic into a list of TopicHotPost, and isAttention into an AttentionStatus. Delete,
 * add-to-favourites and push-note ignore the body.
 */
package com.fenvovio.neighborhoodlife.a04_same_circle.a04_08_topic_details.mvp;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;
import com.fenvovio.baselibrary.util.GsonUtils;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_08_topic_details.bean.AttentionStatus;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_08_topic_details.bean.Topic;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_08_topic_details.bean.TopicHotPost;

import java.util.List;
import java.util.Map;

/**
 * 话题
 */
public class TopicDetailsModel extends BaseModel {

    /**
     * TopicDetailsPresenter passes itself here, so every callback in this class goes to it.
     */
    private TopicDetailsModelListener topicDetailsModelListener;

    public TopicDetailsModel(TopicDetailsModelListener topicDetailsModelListener) {
        this.topicDetailsModelListener = topicDetailsModelListener;
    }

    public void delTopic(Map<String, Object> mapParams) {
        // Calls apiService.aDelTopic; only code 0 or the error reaches the listener, and the reply
        // body is not read.
        apiService.aDelTopic(mapParams)
                .compose(new CommonTransformer<>()).subscribe(new BaseObserver(new OnBaseCallback() {
            @Override
            public void success(String json) {
                topicDetailsModelListener.delTopicCallBack(0, null);
            }

            @Override
            public void error(ApiException e) {
                topicDetailsModelListener.delTopicCallBack(e.getCode(), e);
            }
        }));
    }

    public void topicDetails(Map<String, Object> mapParams) {
        apiService.topicDetails(mapParams)
                .compose(new CommonTransformer<>()).subscribe(new BaseObserver(new OnBaseCallback() {
            @Override
            public void success(String json) {
                // The whole reply JSON is parsed as one Topic object.
                Topic topic = GsonUtils.parserJsonToObject(json, Topic.class);
                topicDetailsModelListener.topicDetailsCallBack(0, topic, null);
            }

            @Override
            public void error(ApiException e) {
                topicDetailsModelListener.topicDetailsCallBack(e.getCode(), null, e);
            }
        }));
    }

    public void getHotTopic(Map<String, Object> mapParams) {
        apiService.getHotTopic(mapParams)
                .compose(new CommonTransformer<>()).subscribe(new BaseObserver(new OnBaseCallback() {
            @Override
            public void success(String json) {
                // The reply is parsed as a list, one TopicHotPost per element, and handed over as
                // is.
                List<TopicHotPost> topicHotPost = GsonUtils.parserJsonToListObjects(json, TopicHotPost.class);
                topicDetailsModelListener.getHotTopicCallBack(0, topicHotPost, null);
            }

            @Override
            public void error(ApiException e) {
                topicDetailsModelListener.getHotTopicCallBack(e.getCode(), null, e);
            }
        }));
    }

    public void isAttention(Map<String, Object> mapParams) {
        apiService.isAttention(mapParams)
                .compose(new CommonTransformer<>()).subscribe(new BaseObserver(new OnBaseCallback() {
            @Override
            public void success(String json) {
                // The reply becomes an AttentionStatus whose single int field carries the status.
                AttentionStatus attentionStatus = GsonUtils.parserJsonToObject(json, AttentionStatus.class);
                topicDetailsModelListener.isAttentionCallBack(0, attentionStatus, null);
            }

            @Override
            public void error(ApiException e) {
                topicDetailsModelListener.isAttentionCallBack(e.getCode(), null, e);
            }
        }));
    }

    public void addMyCollect(Map<String, Object> mapParams) {
        apiService.addMyCollect(mapParams)
                .compose(new CommonTransformer<>()).subscribe(new BaseObserver(new OnBaseCallback() {
            @Override
            public void success(String json) {
                // No data is passed on success; the listener only gets code 0.
                topicDetailsModelListener.addMyCollectCallBack(0, null);
            }

            @Override
            public void error(ApiException e) {
                topicDetailsModelListener.addMyCollectCallBack(e.getCode(), e);
            }
        }));
    }

    public void pushNote(Map<String, Object> mapParams) {
        apiService.pushNote(mapParams)
                .compose(new CommonTransformer<>()).subscribe(new BaseObserver(new OnBaseCallback() {
            @Override
            public void success(String json) {
                // As with delete and add-to-favourites, success reports only code 0.
                topicDetailsModelListener.pushNoteCallBack(0, null);
            }

            @Override
            public void error(ApiException e) {
                topicDetailsModelListener.pushNoteCallBack(e.getCode(), e);
            }
        }));
    }

    /**
     * Package-private listener, implemented by TopicDetailsPresenter in this package. On success
     * each callback gets code 0, the parsed data and a null exception. On failure it gets the
     * exception's code, null data and the exception. Callbacks without a data parameter carry only
     * the code and exception.
     */
    interface TopicDetailsModelListener {
        void delTopicCallBack(int code, ApiException e);

        void topicDetailsCallBack(int code, Topic topic, ApiException e);

        void getHotTopicCallBack(int code, List<TopicHotPost> topicHotPost, ApiException e);

        void isAttentionCallBack(int code, AttentionStatus attentionStatus, ApiException e);

        void addMyCollectCallBack(int code, ApiException e);

        void pushNoteCallBack(int code, ApiException e);
    }
}
