/*
 * Reward private chat screen. Its getters give the base activity the conversation path, the
 * private conversation type and the layout. initViews binds the back button to back navigation and
 * shows the inherited title.
 */
package com.fenvovio.imlibrary.conversation.rewardprivatecaht.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.fenvovio.imlibrary.R;
import com.fenvovio.imlibrary.conversation.BaseConversationActivity;

import io.rong.imlib.model.Conversation;

/**
 * 悬赏私聊
 *
 */

public class RewardPrivateChatActivity extends BaseConversationActivity {

    private View viewBack;
    private TextView tvTitle;

    @Override
    public ConversationPath getConversationPath() {
        return ConversationPath.REWARD_PRIVATE;
    }

    @Override
    public Conversation.ConversationType getConversationType() {
        return Conversation.ConversationType.PRIVATE;
    }

    @Override
    public int getLayoutId() {
        return R.layout.imlibrary_activity_reward_private_chat;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        viewBack = findViewById(R.id.im_reward_private_chat_back);
        tvTitle = (TextView) findViewById(R.id.im_reward_private_chat_title);
        // The listener is an anonymous class, not the activity, so this back click never passes
        // through the activity's inherited onClick.
        viewBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        tvTitle.setText(title);
    }
}
