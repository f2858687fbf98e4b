/*
 * Backs an AdapterView of chat room messages: addMessage appends to an in-memory list and getView
 * renders each entry as one TextView line chosen by the content's type. addMessage does not call
 * notifyDataSetChanged, so the caller does that after adding.
 */
package com.fenvovio.imlibrary.chatroom.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenvovio.imlibrary.chatroom.message.ChatroomUserQuit;
import com.fenvovio.imlibrary.chatroom.model.BanWarnMessage;

import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天室的消息列表：每条一行"发送者：内容"。
 */
public class ChatListAdapter extends BaseAdapter {

    private final Context context;
    private final List<Message> messages = new ArrayList<>();

    public ChatListAdapter(Context context) {
        this.context = context;
    }

    public void addMessage(Message message) {
        messages.add(message);
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public Message getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the recycled view only when it is a TextView; anything else gets a new TextView.
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        Message message = messages.get(position);
        MessageContent content = message.getContent();
        // Missing user info gives an empty name, so a text message "hello" shows as "：hello".
        String name = content.getUserInfo() == null ? "" : content.getUserInfo().getName();
        // Text, ban warning and user quit contents get their own wording; any other type falls
        // back to the name plus a generic [消息] marker.
        if (content instanceof TextMessage) {
            view.setText(name + "：" + ((TextMessage) content).getContent());
        } else if (content instanceof BanWarnMessage) {
            view.setText("您已被禁言");
        } else if (content instanceof ChatroomUserQuit) {
            view.setText(name + " 离开了聊天室");
        } else {
            view.setText(name + "：[消息]");
        }
        return view;
    }
}
