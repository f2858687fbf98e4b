/*
 * Declares the view, presenter and model interfaces for the circle details screen in one contract.
 * Requests go from the view to the presenter. The presenter then calls the model and passes a
 * separate callback interface for each request. Each callback's next reports isSuccess, an error
 * message and an error code, plus the parsed bean when there is one. Compared with
 * CircleDetailsContract, the topic list result here carries an isRefresh flag, modifyTheHead takes
 * an estate id and a picture list, and isAttention takes an estateId.
 */
package com.fenvovio.neighborhoodlife.a04_same_circle.a04_02_circle_details.mvp;

import com.fenvovio.baselibrary.mvp.IView;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_02_circle_details.bean.AttentionStatus;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_02_circle_details.bean.CircleInfo;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_02_circle_details.bean.CirclePost;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_02_circle_details.bean.PostResult;

import java.util.LinkedList;
import java.util.Map;

/**
 * @描述: 圈子详情的管理
 */
public interface NewCircleDetailsContract {

    /*--------------V圈子详情View的信息定义-------------*/
    interface NewCircleDetailsView extends IView {
        //解散圈子
        void dissplveCircle();
        /**
         * The error methods get the error code and a message string, not the exception itself.
         */
        void dissplveCircleError(int errorCode, String errorString);

        //圈子详细信息，包含“是否是自己创建”，“是否有加入”等信息
        void getPeopleInfo(CircleInfo peopleInfo);
        void getPeopleInfoError(int errorCode, String errorString);

        //修改圈子背景封面
        void modifyTheHead();
        void modifyTheHeadError(int errorCode, String errorString);

        //圈子操作
        void operateCircle();
        void operateCircleError(int errorCode, String errorString);

        //该圈子的所有的话题列表
        void getCircleTopicList(CirclePost circlePost, boolean isRefresh);
        /**
         * The matching success method also gets isRefresh. It is up to the implementing presenter
         * to set it for each page it loads.
         */
        void getCircleTopicListError(int errorCode, String errorString);

        //我对该圈子的看法和意见
        void setMyView(PostResult postResult);
        void setMyViewError(int errorCode, String errorString);

        //关注状态
        void isAttention(AttentionStatus attentionStatus);
        void isAttentionError(int errorCode, String errorString);
    }

    /*-----------------P 对圈子详情的请求--------------*/
    interface NewCircleDetailsPresenter {
        //解散圈子
        void dissplveCircle(String circleId);
        //圈子详细信息，包含“是否是自己创建”，“是否有加入”等信息
        void getPeopleInfo(String circleId);
        //修改圈子背景封面
        void modifyTheHead(String estateId, LinkedList<String> picList);
        //圈子操作
        void operateCircle(String circleId, String estateId, int operateType);
        //该圈子的所有的话题列表
        void getCircleTopicList(String estateId, String circleId, int page);
        //我对该圈子的看法和意见
        void setMyView(String viewId, int voteVal);
        //关注状态
        void isAttention(String estateId);
    }

    /*--------------------M 查询详情------------------*/
    interface NewCircleDetailsModle {
        // 1. 解散
        interface DissplveCircleCall {
            /**
             * isSuccess decides the outcome. error and errorCode describe the failure when it is
             * false.
             */
            void next(boolean isSuccess, String error, int errorCode);
        }
        void dissplveCircle(String circleId, DissplveCircleCall next);
        // 2. 圈子人员 状态状况
        interface PeopleInfoCall {
            /**
             * Has the same shape as DissplveCircleCall, plus the parsed CircleInfo.
             */
            void next(boolean isSuccess, String error, int errorCode, CircleInfo cirCleinfo);
        }
        void getPeopleInfo(String circleId, PeopleInfoCall next);
        // 3. 修改背景
        interface ModifyTheHeadCall {
            void next(boolean isSuccess, String error, int errorCode);
        }
        /**
         * Takes a String-to-String map. The presenter's modifyTheHead receives an estateId and a
         * LinkedList of pictures, so it has to turn these into string values before calling this
         * method.
         */
        void modifyTheHead(Map<String, String> mapParams, ModifyTheHeadCall call);
        // 4. 操作圈子
        interface OperateCircleCall {
            void next(boolean isSuccess, String error, int errorCode);
        }
        /**
         * Takes circleId before estateId, in the same order as the presenter's operateCircle.
         */
        void operateCircle(String circleId, String estateId, int operateType, OperateCircleCall call);
        // 5. 话题列表
        interface CircleTopicListCall {
            /**
             * circlePost carries the parsed page of topics alongside the usual success flag,
             * message and code.
             */
            void next(boolean isSuccess, String error, int errorCode, CirclePost circlePost);
        }
        /**
         * Takes estateId first, as the view-facing presenter's getCircleTopicList does.
         */
        void getCircleTopicList(String estateId, String circleId, int page, CircleTopicListCall call);
        // 6. 就这件事发表个人意见
        interface MyViewCall {
            /**
             * postResult carries the ng and ok counts returned after the vote.
             */
            void next(boolean isSuccess, String error, int errorCode, PostResult postResult);
        }
        /**
         * viewId and voteVal come straight from the presenter's setMyView, in the same order.
         */
        void setMyView(String viewId, int voteVal, MyViewCall call);
        // 7. 关注
        interface AttentionCall {
            /**
             * attentionStatus carries the single integer status parsed from the reply.
             */
            void next(boolean isSuccess, String error, int errorCode, AttentionStatus attentionStatus);
        }
        /**
         * Takes an estateId, while the older contract's isAttention sends a neighbourId.
         */
        void isAttention(String estateId, AttentionCall call);
    }
}
