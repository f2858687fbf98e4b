/*
 * Sends the four evaluation requests through the inherited apiService: reply, reason types, user
 * evaluation list and deletion application. Each method except getReasonType puts its arguments
 * into the shared table, then composes the request with CommonTransformer and subscribes a
 * BaseObserver. Its OnBaseCallback turns the outcome into one callback.next call: true with an
 * empty message and the result, or false with the exception's message and a null result. The
 * success branch parses the body with GsonUtils, except for the reply, which passes the raw
 * response string.
 */
package com.fenvovio.mine.d08_evaluation_management.d08_01_evaluation_management.mvp;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;
import com.fenvovio.baselibrary.util.GsonUtils;
import com.fenvovio.mine.d08_evaluation_management.d08_01_evaluation_management.bean.DeleteApplyBean;
import com.fenvovio.mine.d08_evaluation_management.d08_01_evaluation_management.bean.ReasonTypeBean;
import com.fenvovio.mine.d08_evaluation_management.d08_01_evaluation_management.bean.UserEvaluationBean;

import java.util.HashMap;
import java.util.List;

public class EvaluationManagementModel extends BaseModel {
    /**
     * One map is shared by all four requests and never cleared, so keys accumulate across calls on
     * the same instance. For example, after getUserEvaluationList, a getReasonType call also sends
     * shopId, orderTab and page. A later put to the same key, such as showId, replaces the earlier
     * value.
     */
    private HashMap<String, Object> table = new HashMap<>();

    /**
     * 回复评价
     *
     * @param replyMessage 回复内容
     * @param showId       评价id
     * @param callback     回调函数
     */
    public void toReply(String replyMessage, String showId, final OnReplyCallback callback) {
        table.put("replyMessage", replyMessage);
        table.put("showId", showId);
        apiService.toRply(table)
                .compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void error(ApiException e) {
                        // Failures report e.getMessage() with a null result, so callers must check
                        // success before touching the third argument.
                        callback.next(false, e.getMessage(), null);
                    }

                    @Override
                    public void success(String response) {
                        // The reply result is the response string unparsed, handed on as is.
                        callback.next(true, "", response);
                    }
                }));
    }

    /**
     * 获取原因类型
     *
     * @param callback 回调函数
     */
    public void getReasonType(final OnReasonTypeCallback callback) {
        // Sends whatever the shared table already holds, since this method puts no keys of its
        // own; on a fresh model that is an empty map.
        apiService.getReasonType(table)
                .compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void error(ApiException e) {
                        callback.next(false, e.getMessage(), null);
                    }

                    @Override
                    public void success(String response) {
                        List<ReasonTypeBean> beans = GsonUtils.parserJsonToListObjects(response, ReasonTypeBean.class);
                        callback.next(true, "", beans);
                    }
                }));
    }

    /**
     * 获取用户评论列表
     *
     * @param callback 回调函数
     */
    public void getUserEvaluationList(String shopId, int orderTab, int page, final OnUserEvaluationListCallback callback) {
        // page is sent as given; this method keeps no paging state, so the caller tracks which
        // page to ask for next.
        table.put("shopId", shopId);
        table.put("orderTab", orderTab);
        table.put("page", page);
        apiService.getUserEvaluationList(table)
                .compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void error(ApiException e) {
                        callback.next(false, e.getMessage(), null);
                    }

                    @Override
                    public void success(String response) {
                        UserEvaluationBean beans = GsonUtils.parserJsonToObject(response, UserEvaluationBean.class);
                        callback.next(true, "", beans);
                    }
                }));
    }

    /**
     * 提交评价删除申请
     *
     * @param callback 回调函数
     */
    public void uploadCommentsDelApply(String shopId, String showId, int reasonType, String reasonOther, final OnuploadCommentsDelApplyCallback callback) {
        table.put("shopId", shopId);
        table.put("showId", showId);
        table.put("reasonType", reasonType);
        table.put("reasonOther", reasonOther);
        apiService.uploadCommentsDelApply(table)
                .compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void error(ApiException e) {
                        callback.next(false, e.getMessage(), null);
                    }

                    @Override
                    public void success(String response) {
                        // The shopId and showId keys used by other requests are overwritten here,
                        // and reasonOther is stored even when null, which HashMap permits.
                        DeleteApplyBean beans = GsonUtils.parserJsonToObject(response, DeleteApplyBean.class);
                        callback.next(true, "", beans);
                    }
                }));
    }

    public interface OnuploadCommentsDelApplyCallback {
        void next(boolean success, String msg, DeleteApplyBean bean);
    }

    public interface OnReplyCallback {
        void next(boolean success, String msg, String bean);
    }

    public interface OnReasonTypeCallback {
        void next(boolean success, String msg, List<ReasonTypeBean> bean);
    }

    public interface OnUserEvaluationListCallback {
        void next(boolean success, String msg, UserEvaluationBean bean);
    }

}
