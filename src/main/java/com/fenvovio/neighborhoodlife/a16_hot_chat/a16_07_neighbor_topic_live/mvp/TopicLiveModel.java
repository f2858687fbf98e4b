/*
 * Sends the topic-live screen's requests through the inherited apiService and hands each result
 * back to one OnModelListener, which TopicLivePresenter passes to the constructor. Every request
 * is composed with CommonTransformer and subscribed with a BaseObserver. Its callback turns the
 * outcome into a code: 1 on success and 0 on error. The exception is getTopicInfo, which forwards
 * the ApiException's own code so that a status such as 1005 reaches the presenter unchanged. Only
 * the topic and comment-list calls map their body with GsonUtils, and follow turns its body into a
 * JSONObject. The collect, comment and like calls report success with null data.
 */
package com.fenvovio.neighborhoodlife.a16_hot_chat.a16_07_neighbor_topic_live.mvp;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;
import com.fenvovio.baselibrary.util.GsonUtils;
import com.fenvovio.neighborhoodlife.a16_hot_chat.a16_07_neighbor_topic_live.bean.TopicCommentListBean;
import com.fenvovio.neighborhoodlife.a16_hot_chat.a16_07_neighbor_topic_live.bean.TopicLiveBean;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 说说直播
 */

public class TopicLiveModel extends BaseModel {

    /**
     * Set once by the constructor; every success and error callback below calls it directly.
     */
    private OnModelListener onModelListener;

    /**
     * Contract between model and presenter: each method gets a code, the parsed data or null, and
     * the ApiException only on the error path.
     */
    interface OnModelListener {

        /**
         * 请求直播源
         *
         * @param code         返回码
         * @param liveBean     data
         * @param apiException 错误信息
         */
        void getTopicInfoListener(int code, TopicLiveBean liveBean, ApiException apiException);

        /**
         * code is 1 with the parsed page and a null error, or 0 with null data and the error.
         */
        void getCommentListListener(int code, TopicCommentListBean commentList, ApiException apiException);

        /**
         * 添加收藏
         */
        void addMyCollectListener(int code, Object o, ApiException apiException);

        /**
         * 关注与取消关注
         *
         * @param code         code
         * @param jsonData     data
         * @param apiException error
         */
        void followListener(int code, JSONObject jsonData, ApiException apiException);

        /**
         * 发表留言
         *
         * @param returnCode 返回码
         * @param str        data
         * @param exception  错误信息
         */
        void submitCommentListener(int returnCode, Object str, ApiException exception);

        /**
         * 点赞
         */
        void likeMessageListener(int returnCode, Object str, ApiException exception);
    }

    TopicLiveModel(OnModelListener listener) {
        this.onModelListener = listener;
    }

    /**
     * 添加收藏
     *
     * @param map map
     */
    void addMyCollect(Map<String, Object> map) {
        apiService.addMyCollect(map).compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    // A collect carries no data back: success sends code 1 with both arguments
                    // null, and error sends 0 with the exception.
                    @Override
                    public void error(ApiException ex) {
                        onModelListener.addMyCollectListener(0, null, ex);
                    }

                    @Override
                    public void success(String str) {
                        onModelListener.addMyCollectListener(1, null, null);
                    }
                }));
    }

    /**
     * 关注与取消关注
     *
     * @param map map
     */
    void follow(Map<String, Object> map) {
        apiService.setAttetionStatus(map).compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void error(ApiException ex) {
                        onModelListener.followListener(0, null, ex);
                    }

                    @Override
                    public void success(String str) {
                        // The response body is parsed as one JSON object and passed on whole, so
                        // the view reads whatever fields the follow response holds.
                        try {
                            JSONObject jsonObject = new JSONObject(str);
                            onModelListener.followListener(1, jsonObject, null);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                }));
    }

    /**
     * 获取评论
     *
     * @param map map
     */
    void getCommentList(Map<String, Object> map) {
        apiService.getTalkComment(map).compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void error(ApiException ex) {
                        onModelListener.getCommentListListener(0, null, ex);
                    }

                    @Override
                    public void success(String str) {
                        // The whole response string is mapped onto TopicCommentListBean, so the
                        // bean's field names have to match the response keys.
                        TopicCommentListBean listBean = GsonUtils.parserJsonToObject(str, TopicCommentListBean.class);
                        onModelListener.getCommentListListener(1, listBean, null);
                    }
                }));
    }

    /**
     * 获取说说视讯信息
     *
     * @param map map
     */
    void getTopicInfo(Map<String, Object> map) {
        apiService.getTopicInfo(map).compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void error(ApiException ex) {
                        // Unlike every other error path here, this one forwards the exception's
                        // own code. A 1005 can then be routed to back1005 rather than to a generic
                        // error message.
                        onModelListener.getTopicInfoListener(ex.getCode(), null, ex);
                    }

                    @Override
                    public void success(String str) {
                        // The parsed bean is handed on as is, with code 1 marking success.
                        TopicLiveBean liveBean = GsonUtils.parserJsonToObject(str, TopicLiveBean.class);
                        onModelListener.getTopicInfoListener(1, liveBean, null);
                    }
                }));
    }

    /**
     * 说说评论
     *
     * @param map
     */
    void submitComment(Map<String, Object> map) {
        // Comment submission reports only success or failure; the response body is not passed on.
        apiService.submitCommentA16(map).compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void error(ApiException apiException) {
                        onModelListener.submitCommentListener(0, null, apiException);
                    }

                    @Override
                    public void success(String object) {
                        onModelListener.submitCommentListener(1, null, null);
                    }
                }));
    }

    /**
     * 点赞
     * @param map
     */
    void likeMessage(Map<String, Object> map) {
        // The request map already holds the id under the key the presenter chose, reviewId.
        apiService.putRemarksUsefulA16(map).compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void error(ApiException apiException) {
                        onModelListener.likeMessageListener(0, null, apiException);
                    }

                    @Override
                    public void success(String object) {
                        onModelListener.likeMessageListener(1, null, null);
                    }
                }));
    }

}
