/*
 * Group chat fragment that keeps the base conversation fragment behaviour, leaves view setup empty
 * and answers true to showBuilding.
 */
package com.fenvovio.imlibrary.conversation.normalgroupchat.view;

import android.support.annotation.NonNull;
import android.view.View;

import com.fenvovio.imlibrary.conversation.BaseConversationFragment;

/**
 * 普通群聊
 *
 */

public class NormalGroupChatFragment extends BaseConversationFragment {

    @Override
    public void initView(@NonNull View v) {

    }

    @Override
    protected boolean showBuilding() {
        return true;
    }
}
