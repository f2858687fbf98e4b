/*
 * Leaves initView empty, so no input extensions are added, and shows the building after names by
 * returning true from showBuilding.
 */
package com.fenvovio.imlibrary.conversation.neighborhoodgoodsprivatechat.view;

import android.support.annotation.NonNull;
import android.view.View;

import com.fenvovio.imlibrary.conversation.BaseConversationFragment;

/**
 * 邻里物品私聊
 */
public class NeighborhoodGoodsPrivateChatFragment extends BaseConversationFragment {

    @Override
    public void initView(@NonNull View v) {
    }

    @Override
    protected boolean showBuilding() {
        return true;
    }
}
