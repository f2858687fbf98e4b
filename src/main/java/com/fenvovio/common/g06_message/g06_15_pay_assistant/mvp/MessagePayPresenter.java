package com.fenvovio.common.g06_message.g06_15_pay_assistant.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.common.g06_message.g06_15_pay_assistant.bean.PayAssistantBean;
import com.fenvovio.common.g06_message.g06_15_pay_assistant.ui.PayAssistantActivity;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Drives the payment message screen. getPayList(int) shows progress, builds the request parameters
 * and hands them to the model. The model then calls getPayList(code, bean, e), which hides
 * progress and routes to the view's success or error method. Both methods return early when no
 * view is attached, so a result that arrives after detaching is dropped.
 */
public class MessagePayPresenter extends BasePresenter<PayAssistantActivity> implements MessagePayContract.MessagePayPresenter, MessagePayModel.MessagePayModelListener {

    private MessagePayModel messagePayModel;
    public MessagePayPresenter() {
        if (messagePayModel == null) {
            messagePayModel = new MessagePayModel(this);
        }
    }

    /**
     * 获取支付消息列表
     * @param page 页码
     */
    @Override
    public void getPayList(int page) {
        if (getIView() == null) {
            return;
        }
        getIView().showProgress();
        // The "page" key is a string literal, which stays strongly reachable, so this weak-keyed
        // map keeps the entry.
        Map<String, Object> map = new WeakHashMap<>();
        map.put("page", page);
        messagePayModel.getPayList(map);
    }

    /**
     * 支付消息列表请求结果，code 为 0 表示成功
     */
    @Override
    public void getPayList(int code, PayAssistantBean payAssistant, ApiException e) {
        if (getIView() == null) {
            return;
        }
        getIView().hideProgress();
        // 0 is the model's success code.
        if (code == 0) {
            getIView().getPayList(payAssistant);
        } else {
            // e is set on this path because the model passes the exception with every error code.
            getIView().getPayListError(code, e.getMessage());
        }
    }
}
