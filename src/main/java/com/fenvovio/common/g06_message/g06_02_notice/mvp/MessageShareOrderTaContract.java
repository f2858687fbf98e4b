/*
 * Declares the view and presenter sides of a read-only variant of MessageShareOrderContract. It
 * has the same fetch and detail requests, each answered by a success or an error callback, but no
 * confirm step.
 */
package com.fenvovio.common.g06_message.g06_02_notice.mvp;

import com.fenvovio.baselibrary.mvp.IView;
import com.fenvovio.common.g06_message.g06_02_notice.bean.MessageShareOrder;
import com.fenvovio.common.g06_message.g06_02_notice.bean.MessageShareOrderDetails;

public class MessageShareOrderTaContract {
    public interface MessageShareOrderTaView extends IView {
        void getShareOrder(MessageShareOrder messageShareOrder);

        void getShareOrderError(int code, String message);

        void getShareOrderDetails(MessageShareOrderDetails messageShareOrderDetails);

        void getShareOrderDetailsError(int code, String message);
    }

    public interface MessageShareOrderTaPresenter {

        void getShareOrder(String orderId);

        void getShareOrderDetails(String orderId);
    }
}
