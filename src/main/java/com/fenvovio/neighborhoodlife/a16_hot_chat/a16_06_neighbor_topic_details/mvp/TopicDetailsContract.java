/*
 * Pairs the actions the topic details screen asks for with the callbacks it receives. Each
 * presenter call starts one request, and on success the matching view method runs: follow leads to
 * backFollow, likeMessage to backLikeMessage, leaveMessage to backLeaveMessage, getCommentList to
 * backCommentList, getTopicInfo to backTopicInfo and addMyCollect to backAddMyCollect.
 */
package com.fenvovio.neighborhoodlife.a16_hot_chat.a16_06_neighbor_topic_details.mvp;

import com.fenvovio.neighborhoodlife.a16_hot_chat.a16_06_neighbor_topic_details.bean.TopicCommentListBean;
import com.fenvovio.neighborhoodlife.a16_hot_chat.a16_06_neighbor_topic_details.bean.TopicDetailsBean;

import org.json.JSONObject;

public class TopicDetailsContract {

    public interface TopicDetailsView {

        void backLikeMessage();

        /**
         * Called instead of backTopicInfo when the topic info request fails with code 1005.
         */
        void back1005();

        void backLeaveMessage();

        void backCommentList(TopicCommentListBean commentListBean);

        void backTopicInfo(TopicDetailsBean topicInfoBean);

        void backFollow(JSONObject jsonObject);

        void backAddMyCollect();

    }

    public interface TopicDetailsPresenter {

        // 关注与取消
        void follow(String id);

        // 点赞
        void likeMessage(String reviewId);

        void getTopicInfo(String topicId);

        void leaveMessage(String topicId, String content, String receiverUserId, int operateType);

        void getCommentList(String topicId, int page);

        // 收藏
        void addMyCollect(int collectType, String objectId);
    }
}
