/*
 * Sets up the chat SDK once through init and then serves requests arriving on IMBus. init
 * configures IMEventHelper, installs the conversation-click and connection-status listeners, and
 * subscribes this object. After that, onEvent routes each event by its type, and sendQuit reports
 * each send result back on the same bus as a callback event.
 */
package com.fenvovio.imlibrary.external;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.fenvovio.im.IMBus;
import com.fenvovio.im.MessageEvent;
import com.fenvovio.im.util.message.IDevoteMessageContent;
import com.fenvovio.im.util.message.QuitMessageContent;
import com.fenvovio.imlibrary.message.MessageBuilder;
import com.fenvovio.imlibrary.message.QuitMessage;

import io.rong.imkit.RongIM;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

/**
 * 聊天库的入口（ARouter 服务 /conversation/im_service）：注册消息类型与显示、会话点击、底部插件和连接状态监听，
 * 并处理 IMClient 经 IMBus 发来的操作（发消息、刷新用户信息、首条消息监听）。
 */
public class IMService implements IProvider, IMBus.Subscriber {

    @Override
    public void init(Context context) {
        IMEventHelper helper = IMEventHelper.init(context);
        helper.registerMessage();
        helper.setConnectedEvent(3);
        helper.setConversationBehaviorListener(IMConversationBehaviorListener.class);
        RongIMClient.setConnectionStatusListener(new IMConnectionStatusListener());
        // Registering last means onEvent can only run after the message types and listeners above
        // are in place.
        IMBus.getInstance().register(this);
    }

    @Override
    public boolean onEvent(MessageEvent event) {
        if (event.getType() == MessageEvent.Type.SEND_MESSAGE) {
            // Quit notices are sent directly here; every other SEND_MESSAGE payload is handed to
            // MessageBuilder.
            if (event.getMessageType() == MessageEvent.MessageType.MESSAGE_CHATROOM_QUIT) {
                sendQuit(event.getMessageValue(QuitMessageContent.class));
            } else {
                MessageBuilder.getInstance().builder(event);
            }
            return true;
        } else if (event.getType() == MessageEvent.Type.REFRESH_USER_INFO) {
            new IMUserProvider().getUserInfo(event.getValue(), null);
            return true;
        } else if (event.getType() == MessageEvent.Type.SET_SEND_MESSAGE_LISTENER) {
            // The listener stays installed until a REMOVE_SEND_MESSAGE_LISTENER event clears it
            // with null; a second SET replaces it with a new instance.
            RongIM.getInstance().setSendMessageListener(new DevoteOnSendMessageListener());
            return true;
        } else if (event.getType() == MessageEvent.Type.REMOVE_SEND_MESSAGE_LISTENER) {
            RongIM.getInstance().setSendMessageListener(null);
            return true;
        }
        return false;
    }

    /**
     * 拍客退出聊天室的通知，发到聊天室里。
     */
    private void sendQuit(QuitMessageContent content) {
        // GROUP and PRIVATE map to the matching conversation type, and any other value, null
        // included, falls back to CHATROOM.
        Conversation.ConversationType type = content.getType() == IDevoteMessageContent.Type.GROUP
                ? Conversation.ConversationType.GROUP : content.getType() == IDevoteMessageContent.Type.PRIVATE
                ? Conversation.ConversationType.PRIVATE : Conversation.ConversationType.CHATROOM;
        // Passes empty push content and push data; the outcome comes back only through the
        // callback below, which turns it into an IMBus event.
        RongIM.getInstance().sendMessage(Message.obtain(content.getTargetId(), type, QuitMessage.obtain(content)), "", "",
                new IRongCallback.ISendMessageCallback() {
                    @Override
                    public void onAttached(Message message) {
                    }

                    @Override
                    public void onSuccess(Message message) {
                        // Success and failure each post a new MessageEvent, so IMBus subscribers
                        // learn how the quit notice went; the success value is fixed text, and the
                        // failure value is the SDK's error message.
                        MessageEvent event = new MessageEvent();
                        event.setType(MessageEvent.Type.SEND_MESSAGE_CALLBACK_SUCCESS);
                        event.setValue("发送成功");
                        IMBus.getInstance().post(event);
                    }

                    @Override
                    public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                        MessageEvent event = new MessageEvent();
                        event.setType(MessageEvent.Type.SEND_MESSAGE_CALLBACK_FAILURE);
                        event.setValue(errorCode.getMessage());
                        IMBus.getInstance().post(event);
                    }
                });
    }
}
