/*
 * Sends the topic details screen's network requests and reports each outcome to the one
 * OnModelListener given at construction, which TopicDetailsPresenter supplies as itself. Every
 * method takes a prepared parameter map, calls one apiService endpoint, passes the result through
 * CommonTransformer and subscribes a BaseObserver whose OnBaseCallback receives either the
 * response body as a JSON string or an ApiException. On success the listener gets code 1 with a
 * parsed bean, a JSONObject or null, depending on the request. On failure it gets the exception
 * with code 0, except for the topic info request, which passes on the exception's own code.
 */
package com.fenvovio.neighborhoodlife.a16_hot_chat.a16_06_neighbor_topic_details.mvp;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;
import com.fenvovio.baselibrary.util.GsonUtils;
import com.fenvovio.neighborhoodlife.a16_hot_chat.a16_06_neighbor_topic_details.bean.TopicCommentListBean;
import com.fenvovio.neighborhoodlife.a16_hot_chat.a16_06_neighbor_topic_details.bean.TopicDetailsBean;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class TopicDetailsModel extends BaseModel {

    /**
     * Each callback takes a result code, a payload that is set only on success, and an exception
     * that is set only on failure.
     */
    interface OnModelListener {

        void likeMessageListener(int code, Object object, ApiException e);

        void submitCommentListener(int code, Object object, ApiException e);

        void getCommentListListener(int code, TopicCommentListBean commentListBean, ApiException e);

        void getTopicInfoListener(int code, TopicDetailsBean topicDetailsBean, ApiException e);

        void followListener(int code, JSONObject jsonObject, ApiException e);

        void addMyCollectListener(int code, Object object, ApiException e);

    }

    /**
     * Set once in the constructor, and every success and error callback below goes through it, so
     * it must be non-null before any request is sent.
     */
    private OnModelListener onModelListener;

    TopicDetailsModel(OnModelListener onModelListener) {
        this.onModelListener = onModelListener;
    }

    /**
     * 关注
     *
     * @param paramMap 参数
     */
    void follow(Map<String, Object> paramMap) {
        // Only this request turns the body into a JSONObject, so the view can read the response
        // fields itself.
        apiService
                .setAttetionStatus(paramMap)
                .compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void success(String json) {
                        try {
                            JSONObject jsonObject = new JSONObject(json);
                            onModelListener.followListener(1,
                                    jsonObject, null);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void error(ApiException e) {
                        onModelListener.followListener(0,
                                null, e);
                    }
                }));
    }

    /**
     * 收藏
     *
     * @param paramMap 参数
     */
    void addMyCollect(Map<String, Object> paramMap) {
        apiService
                .addMyCollect(paramMap)
                .compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void success(String json) {
                        // The response body is ignored, and only the fact of success is reported.
                        onModelListener.addMyCollectListener(1, null, null);
                    }

                    @Override
                    public void error(ApiException e) {
                        onModelListener.addMyCollectListener(0, null, e);
                    }
                }));
    }

    /**
     * 发表评论
     *
     * @param paramMap 参数
     */
    void submitComment(Map<String, Object> paramMap) {
        apiService
                .submitCommentA16(paramMap)
                .compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void success(String json) {
                        // As with collecting, the body is not read, and code 1 alone signals that
                        // the comment was accepted.
                        onModelListener.submitCommentListener(1, null, null);
                    }

                    @Override
                    public void error(ApiException e) {
                        onModelListener.submitCommentListener(0, null, e);
                    }
                }));
    }

    /**
     * 点赞
     *
     * @param paramMap 参数
     */
    void likeMessage(Map<String, Object> paramMap) {
        apiService
                .putRemarksUsefulA16(paramMap)
                .compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void success(String json) {
                        // The body is not read here either, and only success with code 1 is
                        // reported.
                        onModelListener.likeMessageListener(1, null, null);
                    }

                    @Override
                    public void error(ApiException e) {
                        onModelListener.likeMessageListener(0, null, e);
                    }
                }));
    }

    /**
     * 获取发帖详情
     *
     * @param paramMap 参数
     */
    void getTopicInfo(Map<String, Object> paramMap) {
        apiService
                .getTopicInfo(paramMap)
                .compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void success(String json) {
                        // The body is parsed into TopicDetailsBean before it reaches the listener.
                        TopicDetailsBean topicDetailsBean = GsonUtils.parserJsonToObject(json, TopicDetailsBean.class);
                        onModelListener.getTopicInfoListener(1,
                                topicDetailsBean, null);
                    }

                    @Override
                    public void error(ApiException e) {
                        // Unlike the other error paths, this forwards the exception's own code
                        // instead of 0, which lets the presenter tell code 1005 apart from other
                        // failures. For example, an error with code 1005 reaches
                        // getTopicInfoListener as 1005 and ends in back1005.
                        onModelListener.getTopicInfoListener(e.getCode(), null, e);
                    }
                }));
    }

    /**
     * 获取评论列表
     *
     * @param paramMap 参数
     */
    void getCommentList(Map<String, Object> paramMap) {
        apiService
                .getTalkComment(paramMap)
                .compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void success(String json) {
                        // The body is parsed into one TopicCommentListBean covering the requested
                        // page.
                        TopicCommentListBean topicDetailsBean = GsonUtils.parserJsonToObject(json, TopicCommentListBean.class);
                        onModelListener.getCommentListListener(1,
                                topicDetailsBean, null);
                    }

                    @Override
                    public void error(ApiException e) {
                        onModelListener.getCommentListListener(0, null, e);
                    }
                }));
    }
}
