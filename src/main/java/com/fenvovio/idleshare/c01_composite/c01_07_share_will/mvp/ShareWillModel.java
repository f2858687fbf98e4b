/*
 * Sends the detail-screen requests through apiService, each with one shared parameter table, and
 * reports results through callbacks. The table starts with token, user, goods id and goodsType
 * "0". Each public request method adds or overwrites keys, and the whole map is sent every time,
 * so keys left by one request also travel with the next. Loading the detail takes two chained
 * requests, first the detail and then the first comment page. Successes parse JSON with GsonUtils,
 * and failures pass on the exception's message.
 */
package com.fenvovio.idleshare.c01_composite.c01_07_share_will.mvp;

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

public class ShareWillModel extends BaseModel implements ShareWillContract.ShareWillDetailModel {
    private final static String TAG = "ShareWillModel";
    /**
     * Shared, mutable request parameters that are never cleared between calls, so a value such as
     * page or msgId stays until it is overwritten.
     */
    private Map<String, String> table = new HashMap<>();

    public ShareWillModel(String tokenId, String userId, String goodsId) {
        table.put("tokenId", tokenId);
        table.put("userId", userId);
        table.put("goodsId", goodsId);
        table.put("goodsType", "0");
    }

    /**
     * Second step of getGoodsDetailData: runs the comment request with the table as the caller
     * left it (page "1"), then returns the detail bean it was given together with the parsed
     * comments; code 0 marks success.
     */
    private void getGoodsMessage(final ShareGoodsDetailBean shareGoodsDetailBean, final ShareGoodsDetailCall call) {
        apiService.getGoodsMessage(table)
                .compose(new CommonTransformer<>()).subscribe(new BaseObserver(new OnBaseCallback() {
            @Override
            public void error(ApiException e) {
                call.next(false, e.getMessage(), null, null, e.getCode());
            }

            @Override
            public void success(String json) {
                CommentBean commentBean = GsonUtils.parserJsonToObject(json, CommentBean.class);
                call.next(true, "", shareGoodsDetailBean, commentBean, 0);
            }
        }));
    }

    @Override
    public void getGoodsComment(String page, final GoodsCommentCall commentCall) {
        // Because page is stored in the shared table, later requests that do not set it
        // themselves, such as giveLike or setGoodsMsg, also send this value.
        table.put("page", page);
        apiService.getGoodsMessage(table)
                .compose(new CommonTransformer<>()).subscribe(new BaseObserver(new OnBaseCallback() {
            @Override
            public void error(ApiException e) {
                commentCall.next(false, e.getMessage(), null);
            }

            @Override
            public void success(String json) {
                CommentBean commentBean = GsonUtils.parserJsonToObject(json, CommentBean.class);
                commentCall.next(true, "", commentBean);
            }
        }));
    }

    @Override
    public void getGoodsDetailData(final ShareGoodsDetailCall call) {
        // Page is forced to "1" so the chained comment request in getGoodsMessage fetches the
        // first page, whatever getGoodsComment left in the table.
        table.put("page", "1");
        apiService.getShareGoodsDetail(table).compose(new CommonTransformer<>()).subscribe(new BaseObserver(new OnBaseCallback() {
            @Override
            public void error(ApiException e) {
                call.next(false, e.getMessage(), null, null, e.getCode());
            }

            @Override
            public void success(String json) {
                final ShareGoodsDetailBean shareGoodsDetailBean = GsonUtils.parserJsonToObject(json, ShareGoodsDetailBean.class);
                // The caller's callback is not invoked here; it fires only after the comment
                // request finishes, so a comment failure is reported as a failure of the whole
                // load and the detail bean is dropped.
                getGoodsMessage(shareGoodsDetailBean, call);
            }
        }));
    }

    public void giveLike(String msgId, final GiveLikeCallBack callBack) {
        table.put("msgId", msgId);
        apiService.replypoint(table).compose(new CommonTransformer<>()).subscribe(new BaseObserver(new OnBaseCallback() {
            @Override
            public void error(ApiException e) {
                callBack.next(false, e.getMessage());
            }

            @Override
            public void success(String json) {
                callBack.next(true, "");
            }
        }));
    }

    public void setGoodsMsg(String content, final GoodsMsgCallBack callBack) {
        // A top-level message targets the goods itself: id is copied from goodsId and marked with
        // type "1", whereas submitReply sends type "2" with a comment id.
        table.put("id", table.get("goodsId"));
        table.put("content", content);
        table.put("type", "1");
        apiService.setGoodsMsg(table).compose(new CommonTransformer<>()).subscribe(new BaseObserver(new OnBaseCallback() {
            @Override
            public void error(ApiException e) {
                callBack.next(false, e.getMessage());
            }

            @Override
            public void success(String json) {
                callBack.next(true, "");
            }
        }));
    }

    public void submitReply(String content, String subUserId, String id, final ReplyCallBack callBack) {

        table.put("id", id);
        table.put("subUserId", subUserId);
        table.put("content", content);
        table.put("type", "2");
        apiService.setGoodsMsg(table).compose(new CommonTransformer<>()).subscribe(new BaseObserver(new OnBaseCallback() {
            @Override
            public void error(ApiException e) {
                callBack.next(false, e.getMessage(), "");
            }

            @Override
            public void success(String json) {
                ReplyBean replyBean = GsonUtils.parserJsonToObject(json, ReplyBean.class);
                // Only the nickName field of the reply response is read and handed to the
                // callback.
                callBack.next(true, "", replyBean.nickName);
            }
        }));
    }

    interface GiveLikeCallBack {
        void next(boolean isSuccess, String message);
    }

    interface GoodsMsgCallBack {
        void next(boolean isSuccess, String message);
    }

    interface ReplyCallBack {
        void next(boolean isSuccess, String message, String subUserNickName);
    }

    private static class ReplyBean {
        public String nickName;
    }
}
