/*
 * Adds no input extensions of its own and turns on the building label after names in the message
 * list.
 */
package com.fenvovio.imlibrary.conversation.cooperationprivatechat.view;

import android.support.annotation.NonNull;
import android.view.View;

import com.fenvovio.imlibrary.conversation.BaseConversationFragment;

/**
 * 邻里合作私聊
 */
public class CooperationPrivateChatFragment extends BaseConversationFragment {

    @Override
    public void initView(@NonNull View v) {
    }

    @Override
    protected boolean showBuilding() {
        return true;
    }
}
