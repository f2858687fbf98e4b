/*
 * Builds the request parameters for the topic details screen, starts each request through
 * TopicDetailsModel and relays the result to the TopicDetailsView. Each request method shows
 * progress before calling the model. The model then answers through the matching callback here,
 * which hides progress and calls the view's success or error method. Requests and callbacks are
 * paired by name, for example delTopic with delTopicCallBack.
 */
package com.fenvovio.neighborhoodlife.a04_same_circle.a04_08_topic_details.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_08_topic_details.bean.AttentionStatus;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_08_topic_details.bean.Topic;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_08_topic_details.bean.TopicHotPost;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TopicDetailsPresenter extends BasePresenter<TopicDetailsContract.TopicDetailsView> implements TopicDetailsContract.TopicDetailsPresenter, TopicDetailsModel.TopicDetailsModelListener {

    private TopicDetailsModel topicDetailsModel;

    /**
     * Wires the model to this presenter, so replies come back to the callbacks below.
     */
    public TopicDetailsPresenter() {
        if (null == topicDetailsModel) {
            topicDetailsModel = new TopicDetailsModel(this);
        }
    }

    @Override
    public void delTopic(String topicId) {
        // getIView() is used here without a null check, unlike in the callbacks, so requests must
        // be made while a view is attached.
        getIView().showProgress();
        Map<String, Object> mapParams = new HashMap<>();
        mapParams.put("topicId", topicId);
        topicDetailsModel.delTopic(mapParams);
    }

    @Override
    public void topicDetails(String topicId) {
        getIView().showProgress();
        Map<String, Object> mapParams = new HashMap<>();
        mapParams.put("topicId", topicId);
        topicDetailsModel.topicDetails(mapParams);
    }

    @Override
    public void getHotTopic(String estateId) {
        getIView().showProgress();
        Map<String, Object> mapParams = new HashMap<>();
        // Only estateId is sent; the topic being shown plays no part in this request.
        mapParams.put("estateId", estateId);
        topicDetailsModel.getHotTopic(mapParams);
    }

    @Override
    public void isAttention(String neighbourId) {
        getIView().showProgress();
        Map<String, Object> mapParams = new HashMap<>();
        mapParams.put("neighbourId", neighbourId);
        topicDetailsModel.isAttention(mapParams);
    }

    @Override
    public void addMyCollect(int collectType, String objectId) {
        getIView().showProgress();
        Map<String, Object> mapParams = new HashMap<>();
        // collectType is boxed into the map as an Integer next to the objectId being collected.
        mapParams.put("collectType", collectType);
        mapParams.put("objectId", objectId);
        topicDetailsModel.addMyCollect(mapParams);
    }

    @Override
    public void pushNote(String chatCircleId, String topicId) {
        getIView().showProgress();
        Map<String, Object> mapParams = new HashMap<>();
        mapParams.put("chatCircleId", chatCircleId);
        mapParams.put("topicId", topicId);
        // noteType is fixed at 1; callers choose only the circle and the topic.
        mapParams.put("noteType", 1);
        topicDetailsModel.pushNote(mapParams);
    }

    @Override
    public void delTopicCallBack(int code, ApiException e) {
        // A reply that arrives after the view is gone is dropped, and this code does not hide its
        // progress. For example, a delete that succeeds after the screen detaches sends nothing to
        // the view.
        if (getIView() != null) {
            getIView().hideProgress();
            // Code 0 is the model's success marker; any other value means e holds the failure's
            // code and message.
            if (code == 0) {
                getIView().delTopic();
            } else {
                getIView().delTopicError(e.getCode(), e.getMessage());
            }
        }
    }

    @Override
    public void topicDetailsCallBack(int code, Topic topic, ApiException e) {
        if (getIView() != null) {
            getIView().hideProgress();
            // topic is the object parsed by the model, forwarded without checks.
            if (code == 0) {
                getIView().topicDetails(topic);
            } else {
                getIView().topicDetailsError(e.getCode(), e.getMessage());
            }
        }
    }

    @Override
    public void getHotTopicCallBack(int code, List<TopicHotPost> topicHotPost, ApiException e) {
        if (getIView() != null) {
            getIView().hideProgress();
            if (code == 0) {
                // The list from the model goes to the view as is.
                getIView().getHotTopic(topicHotPost);
            } else {
                getIView().getHotTopicError(e.getCode(), e.getMessage());
            }
        }
    }

    @Override
    public void isAttentionCallBack(int code, AttentionStatus attentionStatus, ApiException e) {
        if (getIView() != null) {
            getIView().hideProgress();
            if (code == 0) {
                getIView().isAttention(attentionStatus);
            } else {
                getIView().isAttentionError(e.getCode(), e.getMessage());
            }
        }
    }

    @Override
    public void addMyCollectCallBack(int code, ApiException e) {
        if (getIView() != null) {
            getIView().hideProgress();
            if (code == 0) {
                getIView().addMyCollect();
            } else {
                getIView().addMyCollectError(e.getCode(), e.getMessage());
            }
        }
    }

    @Override
    public void pushNoteCallBack(int code, ApiException e) {
        if (getIView() != null) {
            getIView().hideProgress();
            if (code == 0) {
                getIView().pushNote();
            } else {
                getIView().pushNoteError(e.getCode(), e.getMessage());
            }
        }
    }
}
