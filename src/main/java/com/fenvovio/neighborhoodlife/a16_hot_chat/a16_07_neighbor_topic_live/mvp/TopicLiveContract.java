package com.fenvovio.neighborhoodlife.a16_hot_chat.a16_07_neighbor_topic_live.mvp;

import com.fenvovio.neighborhoodlife.a16_hot_chat.a16_07_neighbor_topic_live.bean.TopicCommentListBean;
import com.fenvovio.neighborhoodlife.a16_hot_chat.a16_07_neighbor_topic_live.bean.TopicLiveBean;

import org.json.JSONObject;

/**
 * Groups the view and presenter contracts for the topic live screen. The view side only receives
 * results; every network call goes through the presenter.
 */
public class TopicLiveContract {

    public interface TopicLiveView {

        /**
         * Called only with a bean parsed from a success response; that bean may be null if the
         * body could not be mapped.
         */
        void backTopicInfo(TopicLiveBean liveBean);

        /**
         * The bean arrives as parsed and is not checked here, so replyList can be null when the
         * server sends no list.
         */
        void backCommentList(TopicCommentListBean commentList);

        /**
         * 说说已下架
         */
        void back1005();

        /**
         * 添加收藏成功
         */
        void backAddMyCollect();

        /**
         * 关注/取消关注 成功
         *
         * @param data json data
         */
        void backFollow(JSONObject data);

        /**
         * 留言成功
         */
        void backLeaveMessage();

        /**
         * 点赞
         */
        void backLikeMessage();

    }

    /**
     * Methods only build request maps and return at once. Results come back later through the
     * matching back* method on the view.
     */
    public interface TopicLivePresenter {


        void getTopicInfo(String topicId);

        /**
         * power is sent as the "page" field of the request.
         */
        void getCommentList(String topicId, int power);

        /**
         * 添加收藏
         *
         * @param collectType 0-问答，1-房源，2-小区，3-商家，4-说说，默认0
         * @param objectId    内容ID(对应表中的ID)
         */
        void addMyCollect(int collectType, String objectId);

        /**
         * 关注或取消关注
         * 关注/取消关注[号邻ID[1-关注 0-取消关注]]
         *
         * @param neighbourId 号邻ID
         */
        void follow(String neighbourId);

        /**
         * 说说评论
         *
         * @param topicId        topic id
         * @param content        留言内容
         * @param receiverUserId 回复人ID
         * @param operateType    操作类型 0评论说说回复说说 1评论说说回复评论
         */
        void leaveMessage(String topicId, String content, String receiverUserId, int operateType);

        /**
         * 点赞
         *
         * @param topicId 说说ID
         */
        void likeMessage(String topicId);

    }


}
