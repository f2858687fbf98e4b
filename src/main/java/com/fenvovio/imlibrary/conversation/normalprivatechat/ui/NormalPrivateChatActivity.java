/*
 * Community private chat screen. The base activity reads its conversation path, private
 * conversation type and layout from the getters, then calls initViews to bind the back button and
 * title. Clicks go to the base class first; a back-button click then triggers normal back
 * navigation.
 */
package com.fenvovio.imlibrary.conversation.normalprivatechat.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.fenvovio.imlibrary.R;
import com.fenvovio.imlibrary.conversation.BaseConversationActivity;

import io.rong.imlib.model.Conversation;

/**
 * 社区私聊
 */

public class NormalPrivateChatActivity extends BaseConversationActivity {

    private View viewBack;
    private TextView tvTitle;

    @Override
    public ConversationPath getConversationPath() {
        return ConversationPath.NORMAL_PRIVATE_CHAT;
    }

    @Override
    public Conversation.ConversationType getConversationType() {
        return Conversation.ConversationType.PRIVATE;
    }

    @Override
    public int getLayoutId() {
        return R.layout.imlibrary_activity_normal_private_chat;
    }

    /**
     * The activity itself is the back button's listener, so its clicks land in onClick below,
     * after the base class has seen them. title is inherited from the base activity.
     */
    @Override
    public void initViews(Bundle savedInstanceState) {
        viewBack = findViewById(R.id.im_normal_private_chat_back);
        tvTitle = (TextView) findViewById(R.id.im_normal_private_chat_title);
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
