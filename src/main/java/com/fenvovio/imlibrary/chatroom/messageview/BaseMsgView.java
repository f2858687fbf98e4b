/*
 * Abstract RelativeLayout base for message views, where each subclass must display a message
 * content object together with its sender id.
 */
package com.fenvovio.imlibrary.chatroom.messageview;

import android.content.Context;
import android.widget.RelativeLayout;

import io.rong.imlib.model.MessageContent;

public abstract class BaseMsgView extends RelativeLayout {
    public BaseMsgView(Context context) {
        super(context);
    }

    public abstract void setContent(MessageContent content, String senderId);
}
