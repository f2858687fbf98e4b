/*
 * Wraps the server calls for one goods item. Each request sends a shared parameter map through
 * apiService, unwraps the string result with CommonTransformer, parses the JSON with GsonUtils and
 * reports to a callback. The map is built once in the constructor, and methods add keys to it
 * without removing any, so values such as page, id, content and type set by one call are still
 * sent with later requests. Loading the detail is a two-step chain: the detail response is parsed
 * first, then the comment request runs, and both results are delivered together.
 */
package com.fenvovio.idleshare.c01_composite.c01_04_goods_detail.mvp;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;
import com.fenvovio.baselibrary.util.GsonUtils;
import com.fenvovio.idleshare.c01_composite.c01_04_goods_detail.bean.CommentBean;
import com.fenvovio.idleshare.c01_composite.c01_04_goods_detail.bean.ShareGoodsDetailBean;

import java.util.HashMap;
import java.util.Map;

public class GoodsDetailModel extends BaseModel implements GoodsDetailContract.IGoodsDetailModel {

    private static final String TAG = "GoodsDetailModel";

    /**
     * Request parameters shared by all calls; it starts with tokenId, userId, goodsId and
     * goodsType and grows as methods add keys.
     */
    private Map<String, String> table;

    public GoodsDetailModel(String tokenId, String userId, String goodsId) {
        table = new HashMap<>();
        table.put("tokenId", tokenId);
        table.put("userId", userId);
        table.put("goodsId", goodsId);
        // 这个传1
        table.put("goodsType", "1");
    }

    @Override
    public void getGoodsDetailData(ShareGoodsDetailCall goodsCall) {
        // Resets page to 1, so the chained getGoodsMessage, which reads the same map, fetches the
        // first comment page.
        table.put("page", "1");
        apiService.getShareGoodsDetail(table)
                .compose(new CommonTransformer<String>())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void success(String data) {
                        // Success does not report yet; it hands the parsed detail to the comment
                        // request, so the callback gets both beans at once.
                        getGoodsMessage(GsonUtils.parserJsonToObject(data, ShareGoodsDetailBean.class), goodsCall);
                    }

                    @Override
                    public void error(ApiException apiException) {
                        // A failed detail request skips the comment request entirely.
                        goodsCall.next(false, apiException.getMessage(), null, null, apiException.getCode());
                    }
                }));
    }

    @Override
    public void getGoodsComment(String page, GoodsCommentCall commentCall) {
        // Overwrites the page left by getGoodsDetailData, and the new value stays in the map for
        // any later request.
        table.put("page", page);
        apiService.getGoodsMessage(table)
                .compose(new CommonTransformer<String>())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void success(String data) {
                        commentCall.next(true, "", GsonUtils.parserJsonToObject(data, CommentBean.class));
                    }

                    @Override
                    public void error(ApiException apiException) {
                        commentCall.next(false, apiException.getMessage(), null);
                    }
                }));
    }

    /**
     * Completes the detail chain. If this comment request fails, the already parsed detail is
     * dropped, and null beans are reported with the comment error's code.
     */
    private void getGoodsMessage(ShareGoodsDetailBean goodsDetailBean, ShareGoodsDetailCall goodsCall) {
        apiService.getGoodsMessage(table)
                .compose(new CommonTransformer<String>())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void success(String data) {
                        goodsCall.next(true, "", goodsDetailBean, GsonUtils.parserJsonToObject(data, CommentBean.class), 0);
                    }

                    @Override
                    public void error(ApiException apiException) {
                        goodsCall.next(false, apiException.getMessage(), null, null, apiException.getCode());
                    }
                }));
    }

    public void giveLike(String msgId, GiveLikeCallBack callBack) {
        // msgId stays in the map, so it is also sent with later requests.
        table.put("msgId", msgId);
        apiService.replypoint(table)
                .compose(new CommonTransformer<String>())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void success(String data) {
                        callBack.next(true, "");
                    }

                    @Override
                    public void error(ApiException apiException) {
                        callBack.next(false, apiException.getMessage());
                    }
                }));
    }

    public void submitReply(String content, String subUserId, String id, ReplyCallBack callBack) {
        table.put("id", id);
        table.put("subUserId", subUserId);
        table.put("content", content);
        // Uses the same endpoint as setGoodsMsg; type 2 here versus type 1 there is the only
        // difference in the fixed values sent.
        table.put("type", "2");
        apiService.setGoodsMsg(table)
                .compose(new CommonTransformer<String>())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void success(String data) {
                        ReplyBean replyBean = GsonUtils.parserJsonToObject(data, ReplyBean.class);
                        // The reply response carries the nickname that the presenter hands on to
                        // finishReply.
                        callBack.next(true, "", replyBean.nickName);
                    }

                    @Override
                    public void error(ApiException apiException) {
                        callBack.next(false, apiException.getMessage(), "");
                    }
                }));
    }

    public void setGoodsMsg(String content, GoodsMsgCallBack callBack) {
        // The goods id is also sent as id, overwriting any id left by an earlier submitReply.
        table.put("id", table.get("goodsId"));
        table.put("content", content);
        table.put("type", "1");
        apiService.setGoodsMsg(table)
                .compose(new CommonTransformer<String>())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void success(String data) {
                        callBack.next(true, "");
                    }

                    @Override
                    public void error(ApiException apiException) {
                        callBack.next(false, apiException.getMessage());
                    }
                }));
    }

    /**
     * Callback for submitReply; nickName is empty on failure.
     */
    interface ReplyCallBack {

        void next(boolean isSuccess, String errorMsg, String nickName);
    }

    interface GoodsMsgCallBack {

        void next(boolean isSuccess, String errorMsg);
    }

    interface GiveLikeCallBack {

        void next(boolean isSuccess, String errorMsg);
    }

    /**
     * Minimal shape for parsing the reply response; only nickName is read.
     */
    private static class ReplyBean {
        public String nickName;
    }
}
