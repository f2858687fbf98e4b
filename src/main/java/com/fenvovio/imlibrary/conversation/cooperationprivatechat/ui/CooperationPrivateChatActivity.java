/*
 * Private chat screen over the base conversation activity: it picks its route and the PRIVATE
 * type, inflates its own layout, and wires a back view and a title text that shows the intent
 * title.
 */
package com.fenvovio.imlibrary.conversation.cooperationprivatechat.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.fenvovio.imlibrary.R;
import com.fenvovio.imlibrary.conversation.BaseConversationActivity;

import io.rong.imlib.model.Conversation;

/**
 * 邻里合作私聊
 */
public class CooperationPrivateChatActivity extends BaseConversationActivity {

    private View viewBack;
    private TextView tvTitle;

    @Override
    public ConversationPath getConversationPath() {
        return ConversationPath.COOPERATION_PRIVATE;
    }

    @Override
    public Conversation.ConversationType getConversationType() {
        return Conversation.ConversationType.PRIVATE;
    }

    @Override
    public int getLayoutId() {
        return R.layout.imlibrary_activity_cooperation_private_chat;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        viewBack = findViewById(R.id.im_cooperation_private_chat_back);
        tvTitle = (TextView) findViewById(R.id.im_cooperation_private_chat_title);
        // The activity itself is the click listener; onClick calls the base handler first and then
        // treats the back view like the system back key.
        viewBack.setOnClickListener(this);
        tvTitle.setText(title);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == viewBack) {
            onBackPressed();
        }
    }
}
