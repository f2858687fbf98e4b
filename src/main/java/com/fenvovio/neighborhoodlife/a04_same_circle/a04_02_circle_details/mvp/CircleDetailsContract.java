/*
 * Defines the view side and the presenter side of the deprecated circle details screen. Each
 * presenter request has a matching pair of view methods. The success method carries the parsed
 * bean when the request returns one. The error method takes the error code and message.
 * CircleDetailsPresenter implements the presenter side and reports back through view methods with
 * these names.
 */
package com.fenvovio.neighborhoodlife.a04_same_circle.a04_02_circle_details.mvp;

import com.fenvovio.baselibrary.mvp.IView;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_02_circle_details.bean.AttentionStatus;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_02_circle_details.bean.CircleInfo;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_02_circle_details.bean.CirclePost;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_02_circle_details.bean.PostResult;

import java.util.Map;

/**
 * @描述: 圈子详情Contract
 */
@Deprecated
public class CircleDetailsContract {
    public interface CircleDetailsView extends IView {
        //解散圈子
        void dissplveCircle();
        void dissplveCircleError(int errorCode, String errorString);

        //圈子人员 状态状况
        void getPeopleInfo(CircleInfo peopleInfo);
        void getPeopleInfoError(int errorCode, String errorString);

        void modifyTheHead();
        void modifyTheHeadError(int errorCode, String errorString);

        void operateCircle();
        void operateCircleError(int errorCode, String errorString);

        void getCircleTopicList(CirclePost circlePost);
        void getCircleTopicListError(int errorCode, String errorString);

        void setMyView(PostResult postResult);
        void setMyViewError(int errorCode, String errorString);

        /**
         * CircleDetailsPresenter.setPointCallBack only hides progress, so that presenter calls
         * neither setPoint nor setPointError on the view.
         */
        void setPoint();
        void setPointError(int errorCode, String errorString);

        void isAttention(AttentionStatus attentionStatus);
        void isAttentionError(int errorCode, String errorString);
    }

    public interface CircleDetailsPresenter {
        void dissplveCircle(String circleId);
        void getPeopleInfo(String circleId);
        /**
         * The caller supplies the whole parameter map here. The other requests pass separate
         * values, and the presenter builds their maps itself.
         */
        void modifyTheHead(Map<String, Object> param);
        void operateCircle(String circleId, String estateId, int operateType);
        void getCircleTopicList(String estateId, String circleId, int page);
        void setMyView(String viewId, int voteVal);
        void setPoint(String topicId, String circleId, int postType);
        /**
         * The single argument is sent to the model under the key neighbourId.
         */
        void isAttention(String neighbourId);
    }
}
