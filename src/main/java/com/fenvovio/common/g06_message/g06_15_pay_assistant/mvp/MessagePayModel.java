/*
 * Requests one page of payment messages through apiService and reports the outcome to the single
 * listener given at construction. On error it passes the exception's code with a null bean. On
 * success it parses the response string into PayAssistantBean and passes code 0 with a null
 * exception, so listeners treat code 0 as success.
 */
package com.fenvovio.common.g06_message.g06_15_pay_assistant.mvp;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;
import com.fenvovio.baselibrary.util.GsonUtils;
import com.fenvovio.common.g06_message.g06_15_pay_assistant.bean.PayAssistantBean;

import java.util.Map;

public class MessagePayModel extends BaseModel {

    /**
     * Package-private, so only classes in this package, such as MessagePayPresenter, can receive
     * results.
     */
    interface MessagePayModelListener {
        void getPayList(int code, PayAssistantBean payAssistant, ApiException e);
    }

    private MessagePayModelListener messagePayModelListener;

    public MessagePayModel(MessagePayModelListener messagePayModelListener) {
        this.messagePayModelListener = messagePayModelListener;
    }

    /**
     * 获取支付消息列表
     */
    public void getPayList(Map<String, Object> map) {
        // map carries the request parameters, here the page number.
        apiService.getPayList(map)
                .compose(new CommonTransformer<String>())
                .subscribe(new BaseObserver<>(new OnBaseCallback() {
                    @Override
                    public void error(ApiException e) {
                        // The exception travels with its code so the presenter can take the
                        // message from it.
                        messagePayModelListener.getPayList(e.getCode(), null, e);
                    }

                    @Override
                    public void success(String t) {
                        PayAssistantBean payAssistant = GsonUtils.parserJsonToObject(t, PayAssistantBean.class);
                        messagePayModelListener.getPayList(0, payAssistant, null);
                    }
                }));
    }

}
