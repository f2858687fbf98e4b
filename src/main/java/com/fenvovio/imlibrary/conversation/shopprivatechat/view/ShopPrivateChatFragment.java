/*
 * Fragment for the shop private chat that keeps all base conversation fragment behaviour and
 * leaves view setup empty.
 */
package com.fenvovio.imlibrary.conversation.shopprivatechat.view;

import android.support.annotation.NonNull;
import android.view.View;

import com.fenvovio.imlibrary.conversation.BaseConversationFragment;

/**
 * 店铺私聊
 *
 */

public class ShopPrivateChatFragment extends BaseConversationFragment {

    @Override
    public void initView(@NonNull View v) {
    }
}
