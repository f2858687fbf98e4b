/*
 * Conversation fragment for skill-sharing private chat: it keeps the BaseConversationFragment
 * behaviour, answers true to showBuilding() and adds no views in initView.
 */
package com.fenvovio.imlibrary.conversation.skillprivatechat.view;

import android.support.annotation.NonNull;
import android.view.View;

import com.fenvovio.imlibrary.conversation.BaseConversationFragment;

/**
 * 技能分享私信
 *
 */

public class SkillPrivateChatFragment extends BaseConversationFragment {

    @Override
    protected boolean showBuilding() {
        return true;
    }

    @Override
    public void initView(@NonNull View v) {

    }
}
