/*
 * Turns the topic-live screen's actions into request maps for TopicLiveModel and routes the
 * model's callbacks back to the attached TopicLiveActivity. Each action method builds a fresh map
 * of request keys and calls one model method. Each listener method first checks that a view is
 * still attached. It then calls the matching back method on code 1, or shows the ApiException's
 * message otherwise. Only the topic-info request shows and hides a progress indicator, and only
 * its result has a third outcome, 1005.
 */
package com.fenvovio.neighborhoodlife.a16_hot_chat.a16_07_neighbor_topic_live.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.neighborhoodlife.a16_hot_chat.a16_07_neighbor_topic_live.bean.TopicCommentListBean;
import com.fenvovio.neighborhoodlife.a16_hot_chat.a16_07_neighbor_topic_live.bean.TopicLiveBean;
import com.fenvovio.neighborhoodlife.a16_hot_chat.a16_07_neighbor_topic_live.ui.TopicLiveActivity;

import java.util.Map;
import java.util.WeakHashMap;

import org.json.JSONObject;

/**
 * 说说直播
 */

public class TopicLivePresenter extends BasePresenter<TopicLiveActivity> implements
        TopicLiveContract.TopicLivePresenter,
        TopicLiveModel.OnModelListener {

    private TopicLiveModel topicLiveModel;

    /**
     * The model is created here with this presenter as its listener, so each presenter owns
     * exactly one model.
     */
    public TopicLivePresenter() {
        if (topicLiveModel == null) {
            topicLiveModel = new TopicLiveModel(this);
        }
    }

    @Override
    public void getTopicInfo(String topicId) {
        // With no view attached, nothing is requested and no progress indicator is shown.
        if (getIView() == null)
            return;
        getIView().showProgress();
        Map<String, Object> map = new WeakHashMap<>();
        map.put("topicId", topicId);
        topicLiveModel.getTopicInfo(map);
    }

    @Override
    public void getTopicInfoListener(int code, TopicLiveBean liveBean, ApiException apiException) {
        // Progress is hidden before branching, so it clears on every outcome. Example: a topic
        // that comes back with code 1005 goes to back1005 instead of showError.
        if (getIView() == null)
            return;
        getIView().hideProgress();
        if (code == 1) {
            getIView().backTopicInfo(liveBean);
        } else if (code == 1005) {
            getIView().back1005();
        } else {
            getIView().showError(apiException.getMessage());
        }
    }

    @Override
    public void getCommentListListener(int code, TopicCommentListBean commentList, ApiException apiException) {
        // Responses can arrive after the view has detached, so each listener returns early when
        // getIView is null.
        if (getIView() == null)
            return;
        if (code == 1) {
            getIView().backCommentList(commentList);
        } else {
            getIView().showError(apiException.getMessage());
        }
    }

    @Override
    public void addMyCollectListener(int code, Object o, ApiException apiException) {
        if (getIView() == null)
            return;
        if (code == 1) {
            getIView().backAddMyCollect();
        } else {
            getIView().showError(apiException.getMessage());
        }
    }

    @Override
    public void followListener(int code, JSONObject jsonData, ApiException apiException) {
        if (getIView() == null)
            return;
        if (code == 1) {
            getIView().backFollow(jsonData);
        } else {
            getIView().showError(apiException.getMessage());
        }
    }

    @Override
    public void submitCommentListener(int returnCode, Object str, ApiException exception) {
        if (getIView() == null)
            return;
        if (returnCode == 1) {
            getIView().backLeaveMessage();
        } else {
            getIView().showError(exception.getMessage());
        }
    }

    @Override
    public void likeMessageListener(int returnCode, Object str, ApiException exception) {
        if (getIView() == null)
            return;
        if (returnCode == 1) {
            getIView().backLikeMessage();
        } else {
            getIView().showError(exception.getMessage());
        }
    }

    /**
     * power is sent as the page number under the key page.
     */
    @Override
    public void getCommentList(String topicId, int power) {
        Map<String, Object> map = new WeakHashMap<>();
        map.put("topicId", topicId);
        map.put("page", power);
        topicLiveModel.getCommentList(map);
    }

    @Override
    public void addMyCollect(int collectType, String objectId) {
        Map<String, Object> map = new WeakHashMap<>();
        // collectType follows the contract's list of values, for example 4 for a topic post.
        map.put("collectType", collectType);
        map.put("objectId", objectId);
        topicLiveModel.addMyCollect(map);
    }

    @Override
    public void follow(String neighbourId) {
        Map<String, Object> map = new WeakHashMap<>();
        map.put("neighbourId", neighbourId);
        topicLiveModel.follow(map);
    }

    @Override
    public void leaveMessage(String topicId, String content, String receiverUserId, int operateType) {
        Map<String, Object> map = new WeakHashMap<>();
        map.put("topicId", topicId);
        map.put("content", content);
        // operateType 0 replies to the topic and 1 replies to a comment; receiverUserId names the
        // user being answered.
        map.put("receiverUserId", receiverUserId);
        map.put("operateType", operateType);
        topicLiveModel.submitComment(map);
    }

    @Override
    public void likeMessage(String topicId) {
        Map<String, Object> map = new WeakHashMap<>();
        // The topic id is sent under the key reviewId.
        map.put("reviewId", topicId);
        topicLiveModel.likeMessage(map);
    }

}
