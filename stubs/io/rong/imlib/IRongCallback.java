package io.rong.imlib;

import io.rong.imlib.model.Message;

/**
 * Stand-in for the chat SDK's callback holder (io.rong.imlib.IRongCallback).
 */
public interface IRongCallback {

    interface ISendMessageCallback {
        void onAttached(Message message);

        void onSuccess(Message message);

        void onError(Message message, RongIMClient.ErrorCode errorCode);
    }
}
