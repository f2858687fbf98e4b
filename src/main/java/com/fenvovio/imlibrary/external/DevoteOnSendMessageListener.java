/*
 * Watches outgoing messages as the RongIM kit sends them. On the first send made while the network
 * is connected, it posts one SEND_FIRST_MESSAGE_LISTENER event on IMBus. Every message passes
 * through unchanged.
 */
package com.fenvovio.imlibrary.external;

import com.fenvovio.baselibrary.base.BaseApplication;
import com.fenvovio.baselibrary.util.NetUtils;
import com.fenvovio.im.IMBus;
import com.fenvovio.im.MessageEvent;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Message;

/**
 * 发送消息监听
 *
 */

public class DevoteOnSendMessageListener implements RongIM.OnSendMessageListener {
    private static final String TAG = "DevoteOnSendMessageList";
    /**
     * Per-instance flag that never resets, so each listener instance posts the event at most once.
     */
    private boolean isSend = false;

    @Override
    public Message onSend(Message message) {
        // A send made while offline leaves the flag false, so the next connected send still fires
        // the event.
        if (!isSend && NetUtils.isConnected(BaseApplication.getInstance())) {
            isSend = true;
            MessageEvent event = new MessageEvent();
            event.setType(MessageEvent.Type.SEND_FIRST_MESSAGE_LISTENER);
            event.setValue("");
            IMBus.getInstance().post(event);
        }
        return message;
    }

    @Override
    public boolean onSent(Message message, RongIM.SentMessageErrorCode sentMessageErrorCode) {
        return false;
    }
}
