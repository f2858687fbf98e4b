/*
 * Connects MessageNoticeActivity to MessageNoticeModel for the personal-notice screen. Each
 * request checks for an attached view, shows progress, builds the parameter map and calls the
 * model. The model answers through the overload that takes a code, which hides progress and then
 * calls the view's success method for code 0 or its error method with the exception's message
 * otherwise. With no view attached, requests are skipped and results are dropped, and progress is
 * left as it was.
 */
package com.fenvovio.common.g06_message.g06_02_notice.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.common.g06_message.g06_02_notice.bean.MessageNoticeBean;
import com.fenvovio.common.g06_message.g06_02_notice.ui.MessageNoticeActivity;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * 个人通知
 */

public class MessageNoticePresenter extends BasePresenter<MessageNoticeActivity> implements MessageNoticeContract.MessageNoticePresenter, MessageNoticeModel.MessageNoticeModelListener {

    private MessageNoticeModel messageNoticeModel;

    /**
     * The field starts null, so this always creates one model per presenter and registers the
     * presenter as its listener.
     */
    public MessageNoticePresenter() {
        if (messageNoticeModel == null) {
            messageNoticeModel = new MessageNoticeModel(this);
        }
    }


    @Override
    public void disposeApplyManager(int type, String id) {
        if (getIView() == null) return;
        getIView().showProgress();
        Map<String, Object> wMap = new WeakHashMap<>();
        // Example: type 2 and id "n9" give {type=2, noticeId=n9}; disposeJoingroup builds the same
        // two keys.
        wMap.put("type", type);
        wMap.put("noticeId", id);
        messageNoticeModel.disposeApplyManager(wMap);
    }

    @Override
    public void disposeJoingroup(int type, String id) {
        if (getIView() == null) return;
        getIView().showProgress();
        Map<String, Object> wMap = new WeakHashMap<>();
        wMap.put("type", type);
        wMap.put("noticeId", id);
        messageNoticeModel.disposeJoingroup(wMap);
    }

    /**
     * 获取个人通知
     *
     * @param page
     */
    @Override
    public void getMyInform(int page) {
        if (getIView() == null) return;
        getIView().showProgress();
        Map<String, Object> wMap = new WeakHashMap<>();
        // The page number is sent unchanged, with no lower bound checked here.
        wMap.put("page", page);
        messageNoticeModel.getMyInform(wMap);

    }

    /**
     * 消息已读
     *
     * @param id 通知消息ID
     */
    @Override
    public void updateMsgRead(String id) {
        if (getIView() == null) return;
        getIView().showProgress();
        HashMap<String, String> wMap = new HashMap<>();
        wMap.put("id", id);
        // type is fixed to "1" as a string because the model takes a HashMap<String, String>; id
        // "n9" gives {id=n9, type=1}.
        wMap.put("type", String.valueOf(1));
        messageNoticeModel.updateMsgRead(wMap);
    }


    /**
     * The list callback is the only one that passes data on success: the parsed bean goes straight
     * to the view.
     */
    @Override
    public void getMyInform(int code, MessageNoticeBean noticeBean, ApiException e) {
        if (getIView() == null) return;
        getIView().hideProgress();
        if (code == 0) {
            getIView().getMyInform(noticeBean);
        } else {
            getIView().getMyInformError(code, e.getMessage());
        }
    }

    @Override
    public void disposeApplyManager(int code, ApiException e) {
        if (getIView() == null) return;
        getIView().hideProgress();
        if (code == 0) {
            getIView().disposeApplyManager();
        } else {
            getIView().disposeApplyManagerError(code, e.getMessage());
        }
    }

    @Override
    public void disposeJoingroup(int code, ApiException e) {
        if (getIView() == null) return;
        getIView().hideProgress();
        if (code == 0) {
            getIView().disposeJoingroup();
        } else {
            getIView().disposeJoingroupError(code, e.getMessage());
        }
    }

    /**
     * Success carries no data; any non-zero code sends e's message to updateMsgReadError.
     */
    @Override
    public void updateMsgRead(int code, ApiException e) {
        if (getIView() == null) return;
        getIView().hideProgress();
        if (code == 0) {
            getIView().updateMsgRead();
        } else {
            getIView().updateMsgReadError(code, e.getMessage());
        }
    }
}
