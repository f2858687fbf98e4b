/*
 * Turns the topic details screen's actions into request parameters for TopicDetailsModel and
 * routes each model result back to the attached view. The presenter builds the model in its
 * constructor with itself as the listener, so every request it starts comes back through one of
 * its listener methods. Each listener first returns if getIView() is null. It then calls the
 * view's matching back method on code 1 and otherwise shows the exception message through
 * showError.
 */
package com.fenvovio.neighborhoodlife.a16_hot_chat.a16_06_neighbor_topic_details.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.neighborhoodlife.a16_hot_chat.a16_06_neighbor_topic_details.bean.TopicCommentListBean;
import com.fenvovio.neighborhoodlife.a16_hot_chat.a16_06_neighbor_topic_details.bean.TopicDetailsBean;
import com.fenvovio.neighborhoodlife.a16_hot_chat.a16_06_neighbor_topic_details.ui.TopicDetailsActivity;

import java.util.Map;
import java.util.WeakHashMap;

import org.json.JSONObject;

public class TopicDetailsPresenter extends BasePresenter<TopicDetailsActivity>
        implements TopicDetailsContract.TopicDetailsPresenter, TopicDetailsModel.OnModelListener {

    private TopicDetailsModel topicDetailsModel;

    /**
     * Creates the model once, passing this presenter so that results flow into the listener
     * methods below.
     */
    public TopicDetailsPresenter() {
        if (topicDetailsModel == null) {
            topicDetailsModel = new TopicDetailsModel(this);
        }
    }

    /**
     * 收藏
     *
     * @param collectType 收藏类型
     * @param objectId    收藏对象的ID
     */
    @Override
    public void addMyCollect(int collectType, String objectId) {
        // The keys collectType and objectId are the parameter names sent to the collect endpoint.
        Map<String, Object> paramMap = new WeakHashMap<>();
        paramMap.put("collectType", collectType);
        paramMap.put("objectId", objectId);
        topicDetailsModel.addMyCollect(paramMap);
    }

    @Override
    public void addMyCollectListener(int code, Object object, ApiException e) {
        // A result that arrives while getIView() returns null is dropped without reaching the
        // view.
        if (getIView() == null) return;
        if (code == 1) {
            getIView().backAddMyCollect();
        } else {
            // Any code other than 1 is treated as a failure, and the message comes from the
            // exception the model passed on its error path.
            getIView().showError(e.getMessage());
        }
    }

    /**
     * 关注
     */
    @Override
    public void follow(String neighbourId) {
        Map<String, Object> paramMap = new WeakHashMap<>();
        // The id passed to follow is sent under the key neighbourId.
        paramMap.put("neighbourId", neighbourId);
        topicDetailsModel.follow(paramMap);
    }

    @Override
    public void followListener(int code, JSONObject jsonObject, ApiException e) {
        if (getIView() == null) return;
        if (code == 1) {
            getIView().backFollow(jsonObject);
        } else {
            getIView().showError(e.getMessage());
        }
    }

    /**
     * 查看评论列表
     */
    @Override
    public void getCommentList(String topicId, int page) {
        Map<String, Object> paramMap = new WeakHashMap<>();
        paramMap.put("topicId", topicId);
        // The page is sent as given, and this method keeps no page counter, so the caller decides
        // which page to ask for.
        paramMap.put("page", page);
        topicDetailsModel.getCommentList(paramMap);
    }

    @Override
    public void getCommentListListener(int code, TopicCommentListBean commentListBean, ApiException e) {
        if (getIView() == null) return;
        if (code == 1) {
            getIView().backCommentList(commentListBean);
        } else {
            getIView().showError(e.getMessage());
        }
    }

    /**
     * 发帖详情
     */
    @Override
    public void getTopicInfo(String topicId) {
        Map<String, Object> paramMap = new WeakHashMap<>();
        paramMap.put("topicId", topicId);
        topicDetailsModel.getTopicInfo(paramMap);
    }

    @Override
    public void getTopicInfoListener(int code, TopicDetailsBean topicDetailsBean, ApiException e) {
        if (getIView() == null) return;
        // There are three outcomes: code 1 shows the topic, code 1005 calls back1005, and any
        // other code, such as 2, shows the error message.
        if (code == 1) {
            getIView().backTopicInfo(topicDetailsBean);
        } else if (code == 1005) {
            getIView().back1005();
        } else {
            getIView().showError(e.getMessage());
        }
    }

    /**
     * 点击留言按钮
     */
    @Override
    public void leaveMessage(String topicId, String content, String receiverUserId, int operateType) {
        // The operateType and receiverUserId values are sent unchanged with the topic and text to
        // the comment endpoint. The view learns of success only through backLeaveMessage, with no
        // comment data returned.
        Map<String, Object> paramMap = new WeakHashMap<>();
        paramMap.put("topicId", topicId);
        paramMap.put("content", content);
        paramMap.put("receiverUserId", receiverUserId);
        paramMap.put("operateType", operateType);
        topicDetailsModel.submitComment(paramMap);
    }

    @Override
    public void submitCommentListener(int code, Object object, ApiException e) {
        if (getIView() == null) return;
        if (code == 1) {
            getIView().backLeaveMessage();
        } else {
            getIView().showError(e.getMessage());
        }
    }

    /**
     * 点击点赞按钮
     */
    @Override
    public void likeMessage(String reviewId) {
        Map<String, Object> paramMap = new WeakHashMap<>();
        // Only the reviewId identifies what is liked, and the view gets no payload back, just
        // backLikeMessage.
        paramMap.put("reviewId", reviewId);
        topicDetailsModel.likeMessage(paramMap);
    }

    @Override
    public void likeMessageListener(int code, Object object, ApiException e) {
        if (getIView() == null) return;
        if (code == 1) {
            getIView().backLikeMessage();
        } else {
            getIView().showError(e.getMessage());
        }
    }
}
