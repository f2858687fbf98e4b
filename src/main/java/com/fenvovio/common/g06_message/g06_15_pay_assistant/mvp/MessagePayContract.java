package com.fenvovio.common.g06_message.g06_15_pay_assistant.mvp;

import com.fenvovio.baselibrary.mvp.IView;
import com.fenvovio.common.g06_message.g06_15_pay_assistant.bean.PayAssistantBean;

/**
 * Pairs the page request with its two view outcomes: a parsed bean on success, or a code and
 * message on failure. MessagePayPresenter implements the request side.
 */
public class MessagePayContract {

    public interface MessagePayPresenter {

        /**
         * 获取支付消息列表
         * @param page 页码
         */
        void getPayList(int page);

    }

    public interface MessagePayView extends IView {


        /**
         * 获取支付消息列表成功
         */
        void getPayList(PayAssistantBean payAssistant);

        /**
         * 获取支付消息列表失败
         */
        void getPayListError(int code, String message);

    }
}
