/*
 * Fragment for the reward private chat. It leaves view setup empty and answers true to the base
 * class's showBuilding query.
 */
package com.fenvovio.imlibrary.conversation.rewardprivatecaht.view;

import android.support.annotation.NonNull;
import android.view.View;

import com.fenvovio.imlibrary.conversation.BaseConversationFragment;

/**
 * 悬赏私聊
 *
 */

public class RewardPrivateChatFragment extends BaseConversationFragment {

    @Override
    public void initView(@NonNull View v) {
    }

    @Override
    protected boolean showBuilding() {
        return true;
    }
}
