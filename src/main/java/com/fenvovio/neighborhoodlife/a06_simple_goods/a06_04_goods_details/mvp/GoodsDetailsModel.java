/*
 * Sends each goods detail request through apiService, which is inherited from BaseModel, and
 * reports the outcome to the single listener given at construction. Every method follows the same
 * path: the caller's field map goes to one endpoint, the response passes through
 * CommonTransformer, and a BaseObserver routes it to an error or a success callback. On success
 * the listener gets code 1 with the payload, if any. On error it gets the exception with code 0,
 * except for the detail request, which passes on the exception's own code.
 */
package com.fenvovio.neighborhoodlife.a06_simple_goods.a06_04_goods_details.mvp;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;
import com.fenvovio.baselibrary.util.GsonUtils;
import com.fenvovio.neighborhoodlife.a06_simple_goods.a06_04_goods_details.bean.GoodsCommentListBean;
import com.fenvovio.neighborhoodlife.a06_simple_goods.a06_04_goods_details.bean.GoodsDetailsBean;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GoodsDetailsModel extends BaseModel {
    /**
     * Receives every result. It is set once in the constructor and must not be null, because each
     * callback calls it without a check.
     */
    private OnGoodsDetailsModelListener onGoodsDetailsModelListener;

    /**
     * There is one method per request. On success the code is 1 and the exception is null; on
     * error the exception is set and the payload is null.
     */
    interface OnGoodsDetailsModelListener {
        void getSimpleGoodsDetailsListener(int code, GoodsDetailsBean goodsDetailsBean, ApiException exception);

        void followListener(int code, JSONObject data, ApiException exception);

        void stickTheGoodsListener(int code, Object data, ApiException exception);

        void delTheGoodsListener(int code, Object data, ApiException exception);

        void statisticsWantListener(int code, Object data, ApiException exception);

        void getGoodsCommentListListener(int code, GoodsCommentListBean goodsCommentListBean, ApiException exception);

        void likeMessageListener(int code, Object data, ApiException exception);

        void replyMessageListener(int code, Object data, ApiException exception);

        void leaveMessageListener(int code, Object data, ApiException exception);

        void addMyCollectListener(int code, Object data, ApiException exception);
    }

    /**
     * The presenter passes itself here, so results flow straight back to it.
     */
    GoodsDetailsModel(OnGoodsDetailsModelListener onGoodsDetailsModelListener) {
        this.onGoodsDetailsModelListener = onGoodsDetailsModelListener;
    }


    /**
     * 获取商品详情接口
     *
     * @param params
     */
    void getSimpleGoodsDetails(Map<String, Object> params) {
        // The map is sent as given; its keys, such as businessId, are chosen by the caller.
        apiService.getBusinessDetails(params)
                .compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void error(ApiException e) {
                        // Forwards the exception's own code instead of 0, so the listener can tell
                        // a 1005 response apart from other failures.
                        onGoodsDetailsModelListener.getSimpleGoodsDetailsListener(e.getCode(), null, e);
                    }

                    @Override
                    public void success(String t) {
                        // Parses the raw response string into a GoodsDetailsBean with GsonUtils
                        // before handing it on with code 1.
                        GoodsDetailsBean goodsDetailsBean = GsonUtils.parserJsonToObject(t, GoodsDetailsBean.class);
                        onGoodsDetailsModelListener.getSimpleGoodsDetailsListener(1, goodsDetailsBean, null);
                    }
                }));
    }

    /**
     * 关注接口
     *
     * @param params
     */
    void follow(Map<String, Object> params) {
        apiService.setAttetionStatus(params)
                .compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void error(ApiException e) {
                        // Unlike the detail request, a failed follow always reports code 0,
                        // whatever code the exception holds.
                        onGoodsDetailsModelListener.followListener(0, null, e);
                    }

                    @Override
                    public void success(String t) {
                        try {
                            // The response is kept as a raw JSONObject rather than mapped to a
                            // bean, and is passed on unchanged.
                            JSONObject jsonObject = new JSONObject(t);
                            onGoodsDetailsModelListener.followListener(1, jsonObject, null);
                        } catch (JSONException e) {
                            // If the response text is not a JSON object, the stack trace is
                            // printed and the listener is not called, so neither a success nor an
                            // error callback follows.
                            e.printStackTrace();
                        }
                    }
                }));
    }

    /**
     * 置顶
     *
     * @param params
     */
    void stickTheGoods(Map<String, Object> params) {
        apiService.setTop(params)
                .compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void error(ApiException e) {
                        onGoodsDetailsModelListener.stickTheGoodsListener(0, null, e);
                    }

                    @Override
                    public void success(String t) {
                        // The response body is not read; success is reported with no payload.
                        onGoodsDetailsModelListener.stickTheGoodsListener(1, null, null);
                    }
                }));
    }

    /**
     * 删除商品
     *
     * @param params
     */
    void delTheGoods(Map<String, Object> params) {
        apiService.delBusiness(params)
                .compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void error(ApiException e) {
                        onGoodsDetailsModelListener.delTheGoodsListener(0, null, e);
                    }

                    @Override
                    public void success(String t) {
                        onGoodsDetailsModelListener.delTheGoodsListener(1, null, null);
                    }
                }));
    }

    /**
     * 点击想要接口
     *
     * @param params
     */
    void statisticsWant(Map<String, Object> params) {
        // This follows the same pattern against setWantUserId. The response body is ignored, so
        // only success or failure reaches the listener.
        apiService.setWantUserId(params)
                .compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void error(ApiException e) {
                        onGoodsDetailsModelListener.statisticsWantListener(0, null, e);
                    }

                    @Override
                    public void success(String t) {
                        onGoodsDetailsModelListener.statisticsWantListener(1, null, null);
                    }
                }));
    }

    /**
     * 获取评论列表
     *
     * @param params
     */
    void getGoodsCommentList(Map<String, Object> params) {
        apiService.getBusinessComment(params)
                .compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void error(ApiException e) {
                        onGoodsDetailsModelListener.getGoodsCommentListListener(0, null, e);
                    }

                    @Override
                    public void success(String t) {
                        // Parsed with GsonUtils like the detail response, so the comment list
                        // reaches the listener as a GoodsCommentListBean.
                        GoodsCommentListBean goodsCommentListBean = GsonUtils.parserJsonToObject(t, GoodsCommentListBean.class);
                        onGoodsDetailsModelListener.getGoodsCommentListListener(1, goodsCommentListBean, null);
                    }
                }));
    }

    /**
     * 点赞
     *
     * @param params
     */
    void likeMessage(Map<String, Object> params) {
        apiService.setLikeComment(params)
                .compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void error(ApiException e) {
                        onGoodsDetailsModelListener.likeMessageListener(0, null, e);
                    }

                    @Override
                    public void success(String t) {
                        onGoodsDetailsModelListener.likeMessageListener(1, null, null);
                    }
                }));
    }

    /**
     * 回复
     *
     * @param params
     */
    void replyMessage(Map<String, Object> params) {
        // Replies go to responsePost, while new comments use setBusinessReply below. Both report
        // only success or failure.
        apiService.responsePost(params)
                .compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void error(ApiException e) {
                        onGoodsDetailsModelListener.replyMessageListener(0, null, e);
                    }

                    @Override
                    public void success(String t) {
                        onGoodsDetailsModelListener.replyMessageListener(1, null, null);
                    }
                }));
    }

    /**
     * 评论
     *
     * @param params
     */
    void leaveMessage(Map<String, Object> params) {
        apiService.setBusinessReply(params)
                .compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void error(ApiException e) {
                        onGoodsDetailsModelListener.leaveMessageListener(0, null, e);
                    }

                    @Override
                    public void success(String t) {
                        onGoodsDetailsModelListener.leaveMessageListener(1, null, null);
                    }
                }));
    }

    /**
     * 添加到我的收藏
     *
     * @param params
     */
    void addMyCollect(Map<String, Object> params) {
        // Forwards collectType and objectId as given. On success the response body is dropped and
        // only code 1 is reported.
        apiService.addMyCollect(params)
                .compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void error(ApiException e) {
                        onGoodsDetailsModelListener.addMyCollectListener(0, null, e);
                    }

                    @Override
                    public void success(String t) {
                        onGoodsDetailsModelListener.addMyCollectListener(1, null, null);
                    }
                }));
    }
}
