/*
 * Pairs the three requests that the comment page's presenter accepts with the view methods that
 * report their outcome. Each request ends in either the same-named success method or its matching
 * Error method, which carries a code and a message.
 */
package com.fenvovio.neighborhoodlife.a04_same_circle.a04_09_point_details.mvp;

import com.fenvovio.baselibrary.mvp.IView;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_09_point_details.bean.PointDiscuss;

/**
 * 圈子观点评论MVP契约类
 *
 */

public class PointCommentContract {

    public interface PointCommentPresenter {
        void getDebate(String topicId);

        void setMyDebate(String topicId, String content);

        void setPoint(String topicId, String circleId, int postType);
    }

    public interface PointCommentView extends IView {
        void getDebate(PointDiscuss pointDiscuss);

        void getDebateError(int code, String errorMsg);

        void setMyDebate();

        void setMyDebateError(int code, String errorMsg);

        void setPoint();

        void setPointError(int code, String errorMsg);

    }
}
