/*
 * Fragment for the community private chat that keeps all base conversation fragment behaviour and
 * leaves view setup empty.
 */
package com.fenvovio.imlibrary.conversation.normalprivatechat.view;

import android.support.annotation.NonNull;
import android.view.View;

import com.fenvovio.imlibrary.conversation.BaseConversationFragment;

/**
 * 社区私聊
 *
 */

public class NormalPrivateChatFragment extends BaseConversationFragment {

    @Override
    public void initView(@NonNull View v) {

    }
}
