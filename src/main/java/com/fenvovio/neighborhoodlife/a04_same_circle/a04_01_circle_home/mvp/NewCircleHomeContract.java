package com.fenvovio.neighborhoodlife.a04_same_circle.a04_01_circle_home.mvp;

import com.fenvovio.baselibrary.mvp.IView;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_01_circle_home.bean.AttentionStatus;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_01_circle_home.bean.CircleHome;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_01_circle_home.bean.CirclePost;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_01_circle_home.bean.KeyChat;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_01_circle_home.bean.PostResult;

import java.util.List;

/**
 * Contract for the circle home screen: the presenter interface, the model interface with one
 * callback type per request, and the view interface.
 */
public interface NewCircleHomeContract {
    /**
     * Each method shows progress, and the matching view success or Error method is called once the
     * request completes.
     */
    interface NewCircleHomePresenter {

        /**
         * 获取圈子列表
         *
         * @param estateId String
         */
        void getCircleList(String estateId);

        /**
         * 首页圈子帖子接口
         *
         * @param estateId String
         * @param page     int (第几页 从1开始)
         */
        void getCircleTopicListAll(String estateId, int page);

        /**
         * 点赞或者对立接口
         *
         * @param viewId  view_id
         * @param voteVal int
         */
        void setMyView(String viewId, int voteVal);

        /**
         * 加入重点圈子接口
         *
         * @param estateId  String
         * @param queryType int
         */
        void selectKeyChatCircleList(String estateId, int queryType);

        /**
         * 是否关注了居民
         *
         * @param neighbourId 居民ID
         */
        void isAttention(String neighbourId);
    }

    /**
     * Each request reports exactly once through its call: ok true with code 0 and a parsed result,
     * or ok false with the error code, the message and a null result.
     */
    interface NewCircleHomeModle {
        /**
         * 获取圈子列表
         *
         * @param estateId String
         * @param call     CircleListCall
         */
        void getCircleList(String estateId, NewCircleHomeModle.CircleListCall call);

        /**
         * 首页圈子帖子接口
         *
         * @param estateId String
         * @param page     int (第几页 从1开始)
         * @param call     CircleTopicListAllCall
         */
        void getCircleTopicListAll(String estateId, int page, CircleTopicListAllCall call);

        /**
         * @param viewId  view_id
         * @param voteVal int
         * @param call    MyViewCall
         */
        void setMyView(String viewId, int voteVal, MyViewCall call);

        /**
         * 加入重点圈子接口
         *
         * @param estateId  小区id
         * @param queryType int
         * @param call      ChatCircleListCall
         */
        void selectKeyChatCircleList(String estateId, int queryType, ChatCircleListCall call);

        /**
         * 是否关注了居民
         *
         * @param neighbourId 居民ID
         */
        void isAttention(String neighbourId, AttentionCall call);

        /**
         * On failure result is null, so implementations read result only when ok is true.
         */
        interface CircleListCall {
            /**
             * @param ok     true 成功 false 错误
             * @param msg    String
             * @param code   int 0成功 其他参考错误码
             * @param result List<CircleHome>
             */
            void next(boolean ok, String msg, int code, List<CircleHome> result);
        }

        /**
         * On success result holds one page of posts; the page number is not part of the callback.
         */
        interface CircleTopicListAllCall {
            /**
             * @param ok     true 成功 false 错误
             * @param msg    String
             * @param code   int 0成功 其他参考错误码
             * @param result CirclePost
             */
            void next(boolean ok, String msg, int code, CirclePost result);
        }

        /**
         * On success result is the vote outcome returned by the server for the view that was voted
         * on.
         */
        interface MyViewCall {
            /**
             * @param ok     true 成功 false 错误
             * @param msg    String
             * @param code   int 0成功 其他参考错误码
             * @param result PostResult
             */
            void next(boolean ok, String msg, int code, PostResult result);
        }

        /**
         * On failure result is null, the same as the other callbacks.
         */
        interface ChatCircleListCall {
            /**
             * @param ok     true 成功 false 错误
             * @param msg    String
             * @param code   int 0成功 其他参考错误码
             * @param result List<KeyChat>
             */
            void next(boolean ok, String msg, int code, List<KeyChat> result);
        }

        /**
         * On failure result is null; code and msg come from the ApiException.
         */
        interface AttentionCall {
            /**
             * @param ok     true 成功 false 错误
             * @param msg    String
             * @param code   int 0成功 其他参考错误码
             * @param result AttentionStatus
             */
            void next(boolean ok, String msg, int code, AttentionStatus result);
        }
    }

    /**
     * Each request has a success method and an Error method; for any single request the presenter
     * calls only one of them.
     */
    interface NewCircleHomeView extends IView {

        /**
         * 获取圈子列表成功
         *
         * @param circleHome List<CircleHome>
         */
        void getCircleList(List<CircleHome> circleHome);

        /**
         * 获取圈子列表失败
         *
         * @param code int
         * @param msg  String
         */
        void getCircleListError(int code, String msg);

        /**
         * 首页圈子帖子接口数据成功
         *
         * @param circlePost CirclePost
         */
        void getCircleTopicListAll(CirclePost circlePost, boolean isUP);

        /**
         * 首页圈子帖子接口数据失败
         *
         * @param code int
         * @param msg  String
         */
        void getCircleTopicListAllError(int code, String msg);

        /**
         * 替换首页点赞或者对立接口成功
         *
         * @param postResult PostResult
         */
        void setMyView(PostResult postResult);

        /**
         * 替换首页点赞或者对立接口数据失败
         *
         * @param code int
         * @param msg  String
         */
        void setMyViewError(int code, String msg);

        /**
         * 成功 加入重点圈子接口
         *
         * @param keyChatList List<KeyChat>
         */
        void selectKeyChatCircleList(List<KeyChat> keyChatList);

        /**
         * 失败 加入重点圈子接口
         *
         * @param code int
         * @param msg  String
         */
        void selectKeyChatCircleListError(int code, String msg);

        /**
         * Called with the parsed status when the attention query succeeds.
         */
        void isAttention(AttentionStatus attentionStatus);

        /**
         * Called with the server error code and message when the attention query fails.
         */
        void isAttentionError(int code, String msg);
    }
}
