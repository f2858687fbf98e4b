/*
 * Pairs the view callbacks with the presenter requests for the shared-order screen. Each presenter
 * method takes an order id. The view answers it with a success method or with an error method that
 * carries a code and a message.
 */
package com.fenvovio.common.g06_message.g06_02_notice.mvp;

import com.fenvovio.baselibrary.mvp.IView;
import com.fenvovio.common.g06_message.g06_02_notice.bean.MessageShareOrder;
import com.fenvovio.common.g06_message.g06_02_notice.bean.MessageShareOrderDetails;

/**
 * 我分享的订单 -- 契约表
 *
 */

public class MessageShareOrderContract {

    public interface MessageShareOrderView extends IView {
        void getShareOrder(MessageShareOrder messageShareOrder);

        void getShareOrderError(int code, String message);

        void getShareOrderDetails(MessageShareOrderDetails messageShareOrderDetails);

        void getShareOrderDetailsError(int code, String message);

        /**
         * Confirmation carries no payload, so this call only signals that the request succeeded.
         */
        void confirmShareOrder();

        void confirmShareOrderError(int code, String message);
    }

    public interface MessageShareOrderPresenter {

        void getShareOrder(String orderId);

        void getShareOrderDetails(String orderId);

        void confirmShareOrder(String orderId);
    }

}
