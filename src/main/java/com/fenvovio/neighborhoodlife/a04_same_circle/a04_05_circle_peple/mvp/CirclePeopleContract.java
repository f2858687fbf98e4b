/*
 * Pairs the circle-members screen's requests with the results the view must show: loading members,
 * applying to manage, transferring the circle, relieving a manager and setting follow status. Each
 * request has a matching success method and an error method that receives the error code and
 * message.
 */
package com.fenvovio.neighborhoodlife.a04_same_circle.a04_05_circle_peple.mvp;

import com.fenvovio.baselibrary.mvp.IView;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_05_circle_peple.bean.AttentionStatus;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_05_circle_peple.bean.CirclePeople;

/**
 * 圈子成员 ： Contract
 */
public class CirclePeopleContract {

    public interface CirclePeoplePresenter {

        void circlePeople(String circleId);

        void applyManage(String circleId, String reason);

        void transferCircle(String circleId, String userId);

        void relieveManage(String circleId, String userId);

        /**
         * neighbourId names the person whose follow status is being set.
         */
        void setAttetionStatus(String neighbourId);

    }


    public interface CirclePeopleView extends IView {

        void showCirclePeople(CirclePeople circlePeople);

        void showCirclePeopleError(int code, String msg);

        void showApplyManage();

        void showApplyManageError(int code, String msg);

        void showTransferCircle();

        void showTransferCircleError(int code, String msg);

        void showRelieveManage();

        void showRelieveManageError(int code, String msg);

        /**
         * Receives the parsed reply so the screen can show the new follow state.
         */
        void showSetAttetionStatus(AttentionStatus attentionStatus);

        void showSetAttetionStatusError(int code, String msg);

    }

}
