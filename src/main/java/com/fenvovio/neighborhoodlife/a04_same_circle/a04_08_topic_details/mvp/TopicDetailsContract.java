/*
 * Declares the topic details screen's six requests (delete, details, hot topics, attention check,
 * add to favourites, push note). For each one, the view has a success callback and an error
 * callback.
 */
package com.fenvovio.neighborhoodlife.a04_same_circle.a04_08_topic_details.mvp;

import com.fenvovio.baselibrary.mvp.IView;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_08_topic_details.bean.AttentionStatus;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_08_topic_details.bean.Topic;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_08_topic_details.bean.TopicHotPost;

import java.util.List;

public class TopicDetailsContract {

    public interface TopicDetailsView extends IView {

        //删除指定的帖子
        void delTopic();

        /**
         * Error callbacks receive the code and message of the failed request's ApiException.
         */
        void delTopicError(int code, String msg);

        //话题详情
        void topicDetails(Topic topic);

        void topicDetailsError(int code, String msg);

        //获取热门问题
        void getHotTopic(List<TopicHotPost> hotPostList);

        void getHotTopicError(int code, String msg);

        //查询是否关注
        void isAttention(AttentionStatus attentionStatus);

        void isAttentionError(int code, String msg);

        //添加收藏
        void addMyCollect();

        void addMyCollectError(int code, String msg);

        void pushNote();

        void pushNoteError(int code, String msg);

    }

    public interface TopicDetailsPresenter {

        void delTopic(String topicId);

        void topicDetails(String topicId);

        /**
         * Hot topics are looked up by estate, not by topic.
         */
        void getHotTopic(String estateId);

        /**
         * The attention status for the given neighbourId arrives later in
         * isAttention(AttentionStatus).
         */
        void isAttention(String neighbourId);

        //添加收藏
        void addMyCollect(int collectType, String objectId);

        void pushNote(String chatCircleId, String topicId);
    }
}
