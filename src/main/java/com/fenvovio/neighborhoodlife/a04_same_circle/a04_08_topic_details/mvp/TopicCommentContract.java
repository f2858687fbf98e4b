/*
 * Declares both sides of the topic comment screen: the presenter's three requests (view debate,
 * post my debate, like) and the view's matching success and error callbacks.
 */
package com.fenvovio.neighborhoodlife.a04_same_circle.a04_08_topic_details.mvp;

import com.fenvovio.baselibrary.mvp.IView;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_08_topic_details.bean.TopicDiscuss;

public class TopicCommentContract {
    public interface TopicCommentView extends IView {
        //查看辩论
        void getDebate(TopicDiscuss topicDiscuss);

        /**
         * Each error callback gets the code and message taken from the ApiException of the failed
         * request.
         */
        void getDebateError(int code, String message);

        //我的辩论
        void setMyDebate();

        void setMyDebateError(int code, String message);

        //点赞
        void setPoint();

        void setPointError(int code, String message);
    }

    public interface TopicCommentPresenter {
        //查看辩论
        void getDebate(String topicId);

        //我的辩论
        void setMyDebate(String topicId, String content);

        //点赞
        void setPoint(String topicId, String circleId, int postType);

    }

}
