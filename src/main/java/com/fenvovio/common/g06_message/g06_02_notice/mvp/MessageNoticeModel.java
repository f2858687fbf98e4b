/*
 * Sends the four personal-notice requests and forwards each result to the listener supplied at
 * construction. Every method passes its parameter map through the matching apiService call,
 * CommonTransformer and a BaseObserver. Success reports code 0, and failure reports the
 * exception's code along with the exception. Only getMyInform parses the response, into a
 * MessageNoticeBean through GsonUtils; the other three ignore the body.
 */
package com.fenvovio.common.g06_message.g06_02_notice.mvp;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;
import com.fenvovio.baselibrary.util.GsonUtils;
import com.fenvovio.common.g06_message.g06_02_notice.bean.MessageNoticeBean;

import java.util.HashMap;
import java.util.Map;

/**
 * 个人通知
 */
public class MessageNoticeModel extends BaseModel {

    private MessageNoticeModelListener messageNoticeModelListener;

    public MessageNoticeModel(MessageNoticeModelListener messageNoticeModelListener) {
        this.messageNoticeModelListener = messageNoticeModelListener;
    }

    /**
     * 处理管理员申请
     *
     * @param param
     */
    public void disposeApplyManager(Map<String, Object> param) {

        // The map holds the type and noticeId keys built by the presenter and is forwarded
        // unchanged.
        apiService.disposeApplyManager(param)
                .compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void error(ApiException e) {
                        messageNoticeModelListener.disposeApplyManager(e.getCode(), e);
                    }

                    @Override
                    public void success(String json) {
                        messageNoticeModelListener.disposeApplyManager(0, null);
                    }
                }));
    }

    /**
     * 处理入群申请
     *
     * @param param
     */
    public void disposeJoingroup(Map<String, Object> param) {

        // Same success and failure shape as disposeApplyManager, reported through the listener's
        // disposeJoingroup.
        apiService.disposeJoinGroup(param)
                .compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void error(ApiException e) {
                        messageNoticeModelListener.disposeJoingroup(e.getCode(), e);
                    }

                    @Override
                    public void success(String json) {
                        messageNoticeModelListener.disposeJoingroup(0, null);
                    }
                }));
    }

    /**
     * 获取个人通知
     *
     * @param param
     */
    public void getMyInform(Map<String, Object> param) {

        apiService.getMyInform(param)
                .compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void error(ApiException e) {
                        // Failure passes a null bean, so the receiver must not use noticeBean on
                        // this path.
                        messageNoticeModelListener.getMyInform(e.getCode(), null, e);
                    }

                    @Override
                    public void success(String json) {
                        // Parsing happens before the listener is called, so the listener receives
                        // a bean and not the raw JSON string.
                        MessageNoticeBean noticeBean = GsonUtils.parserJsonToObject(json, MessageNoticeBean.class);
                        messageNoticeModelListener.getMyInform(0, noticeBean, null);
                    }
                }));
    }

    /**
     * 通知已读
     *
     * @param params ID
     */
    public void updateMsgRead(HashMap<String, String> params){
        // Unlike the other three methods, this one takes a HashMap<String, String>, so every
        // value, including the numeric type, must already be a string.
        apiService.updateMsgRead(params)
                .compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void error(ApiException e) {
                        messageNoticeModelListener.updateMsgRead(e.getCode(), e);
                    }

                    @Override
                    public void success(String json) {
                        // Success carries no data; the response json is unused.
                        messageNoticeModelListener.updateMsgRead(0, null);
                    }
                }));
    }

    /**
     * Package-private listener that MessageNoticePresenter implements in this package; the two
     * dispose methods and updateMsgRead carry only a code and the exception.
     */
    interface MessageNoticeModelListener {

        void disposeApplyManager(int code, ApiException e);

        void disposeJoingroup(int code, ApiException e);

        void getMyInform(int code, MessageNoticeBean noticeBean, ApiException e);

        void updateMsgRead(int code, ApiException e);

    }


}
