/*
 * Lists the seven requests that the view-detail page's presenter accepts and the view methods that
 * report them. Each request ends in either the same-named success method or its matching Error
 * method, which carries a code and a message. Only viewDetails, getHotTopic, setMyView and
 * isAttention deliver data to the view; delView, addMyCollect and pushNote report success alone.
 */
package com.fenvovio.neighborhoodlife.a04_same_circle.a04_09_point_details.mvp;

import com.fenvovio.baselibrary.mvp.IView;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_09_point_details.bean.AttentionStatus;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_09_point_details.bean.Point;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_09_point_details.bean.PointHotPost;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_09_point_details.bean.PostResult;

import java.util.List;

/**
 * 观点
 *
 */

public class PointDetailsContract {

    /**
     * Each method here starts one request; the answer comes back later through PointDetailsView,
     * not as a return value.
     */
    public interface PointDetailsPresenter {

        void delView(String topicId);

        void viewDetails(String topicId);

        void getHotTopic(String circleId);

        void setMyView(String topicId, int link);

        void isAttention(String topicId);

        void addMyCollect(int collectType, String viewId);

        void pushNote(String topicId, String forWarding);
    }

    /**
     * Each success method has an Error partner taking the failure's code and message, and one of
     * the two ends every request.
     */
    public interface PointDetailsView extends IView {

        void delView();

        void delViewError(int code, String errorMsg);

        void viewDetails(Point point);

        void viewDetailsError(int code, String errorMsg);

        void getHotTopic(List<PointHotPost> pointDiscussions);

        void getHotTopicError(int code, String errorMsg);

        void setMyView(PostResult postResult);

        void setMyViewError(int code, String errorMsg);

        void isAttention(AttentionStatus attentionStatus);

        void isAttentionError(int code, String errorMsg);

        void addMyCollect();

        void addMyCollectError(int code, String errorMsg);

        void pushNote();

        void pushNoteError(int code, String errorMsg);
    }

}
