/*
 * Wraps the second-hand item network calls. Each public method sends its parameter map through
 * apiService, passes the response through CommonTransformer and reports the outcome to the single
 * listener given in the constructor. Results come back as a code, an optional payload and an
 * ApiException. Success is code 0 with a null exception; on failure the exception's own code is
 * passed as the code. The methods return nothing, so results reach the caller only through the
 * listener.
 */
package com.fenvovio.neighborhoodlife.a01_neighborhome_page.a01_07_second_hand_deatils.mvp;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;
import com.fenvovio.baselibrary.util.GsonUtils;
import com.fenvovio.neighborhoodlife.a01_neighborhome_page.a01_07_second_hand_deatils.bean.AttentionStatus;
import com.fenvovio.neighborhoodlife.a01_neighborhome_page.a01_07_second_hand_deatils.bean.SecondBean;

import java.util.Map;

public class SecondDetailsModel extends BaseModel {

    /**
     * Receives every result and must be non-null, because each callback uses it without a check.
     */
    private SecondDetailsModelListener secondDetailsModelListener;

    public SecondDetailsModel(SecondDetailsModelListener secondDetailsModelListener) {
        this.secondDetailsModelListener = secondDetailsModelListener;
    }

    /**
     * 收藏（取消收藏）
     *
     * @param collectParams 收藏类型和收藏对象id
     */
    public void addMyCollect(Map<String, Object> collectParams) {
        // apiService comes from BaseModel; the map is sent as the caller built it, with the
        // collectType and objectId keys set by the presenter.
        apiService.addMyCollect(collectParams)
                .compose(new CommonTransformer<>())
                .subscribe(new BaseObserver(new OnBaseCallback() {

                    @Override
                    public void error(ApiException apiException) {
                        // On failure the exception's code becomes the result code, and the
                        // exception itself is passed along for its message.
                        secondDetailsModelListener.addMyCollectCallBack(apiException.getCode(), apiException);
                    }

                    @Override
                    public void success(String s) {
                        // The success body is ignored; success is reported only as code 0 with no
                        // exception.
                        secondDetailsModelListener.addMyCollectCallBack(0, null);
                    }
                }));
    }

    /**
     * 用户删除
     *
     * @param unusedId 包含商品id的参数
     */
    public void delUnused(Map<String, Object> unusedId) {
        // The map holds the unusedId key set by the presenter's delUnused.
        apiService.delUnused(unusedId)
                .compose(new CommonTransformer<>())
                .subscribe(new BaseObserver(new OnBaseCallback() {

                    @Override
                    public void error(ApiException apiException) {
                        // Same code-and-exception pattern as addMyCollect.
                        secondDetailsModelListener.delUnusedCallBack(apiException.getCode(), apiException);
                    }

                    @Override
                    public void success(String s) {
                        secondDetailsModelListener.delUnusedCallBack(0, null);
                    }
                }));
    }

    /**
     * 获取商品详情
     *
     * @param unusedId 包含商品id的参数
     */
    public void getUnusedDetail(Map<String, Object> unusedId) {
        // Uses the same key as delUnused; the presenter builds a new map for each call.
        apiService.getUnusedDetail(unusedId)
                .compose(new CommonTransformer<>())
                .subscribe(new BaseObserver(new OnBaseCallback() {

                    @Override
                    public void error(ApiException apiException) {
                        // No bean is sent on failure, so the listener must read the exception
                        // rather than the payload.
                        secondDetailsModelListener.getUnusedDetailCallBack(apiException.getCode(), null, apiException);
                    }

                    @Override
                    public void success(String s) {
                        // The success payload arrives as a JSON string and is mapped onto
                        // SecondBean with Gson before it is passed on.
                        SecondBean secondBean = GsonUtils.parserJsonToObject(s, SecondBean.class);
                        secondDetailsModelListener.getUnusedDetailCallBack(0, secondBean, null);
                    }
                }));
    }

    /**
     * 获取关注状态
     *
     * @param neighbourId 包含neighbourId的参数
     */
    public void isAttention(Map<String, Object> neighbourId) {
        // This map is keyed by neighbourId, not by item id.
        apiService.isAttention(neighbourId)
                .compose(new CommonTransformer<>())
                .subscribe(new BaseObserver(new OnBaseCallback() {

                    @Override
                    public void error(ApiException apiException) {
                        secondDetailsModelListener.isAttentionCallBack(apiException.getCode(), null, apiException);
                    }

                    @Override
                    public void success(String s) {
                        // Mapped the same way onto AttentionStatus, whose single int field holds
                        // the follow state.
                        AttentionStatus attentionStatus = GsonUtils.parserJsonToObject(s, AttentionStatus.class);
                        secondDetailsModelListener.isAttentionCallBack(0, attentionStatus, null);
                    }
                }));
    }

    /**
     * 我想要
     *
     * @param unusedId 包含商品id的参数
     */
    public void setIWant(Map<String, Object> unusedId) {
        apiService.setIWant(unusedId)
                .compose(new CommonTransformer<>())
                .subscribe(new BaseObserver(new OnBaseCallback() {

                    @Override
                    public void error(ApiException apiException) {
                        // Like delete and collect, this call carries no payload on either path.
                        secondDetailsModelListener.setIWantCallBack(apiException.getCode(), apiException);
                    }

                    @Override
                    public void success(String s) {
                        secondDetailsModelListener.setIWantCallBack(0, null);
                    }
                }));
    }


    /**
     * 回调
     */
    interface SecondDetailsModelListener {


        /**
         * 用户点击收藏 或取消收藏 回调
         */
        void addMyCollectCallBack(int code, ApiException e);

        /**
         * 用户删除接口回调
         *
         * @param code 成功用 0标识
         * @param e    错误
         */
        void delUnusedCallBack(int code, ApiException e);

        /**
         * 获取二手商品详情
         *
         * @param code 成功用 0标识
         * @param e    错误
         */
        void getUnusedDetailCallBack(int code, SecondBean secondBeans, ApiException e);

        /**
         * 验证是否关注
         *
         * @param code 成功用 0标识
         * @param e    错误
         */
        void isAttentionCallBack(int code, AttentionStatus attentionStatus, ApiException e);

        /**
         * 我想要接口回调
         *
         * @param code 成功用 0标识
         * @param e    错误
         */
        void setIWantCallBack(int code, ApiException e);

    }

}
