/*
 * Adds a red-packet entry to the chat extension panel, and the conversation type picks the screen
 * it opens. Group chats open the group red-packet screen with the group id and a group type read
 * from shared preferences. Every other conversation type opens the one-to-one screen with the
 * peer's target id. No activity result is used.
 */
package com.fenvovio.imlibrary.plugin;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.R;
import com.fenvovio.baselibrary.util.SpUtils;

import io.rong.imkit.RongExtension;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;

public class RedPacketPlugin implements IPluginModule{

    private static final String TITLE = "红包";

    @Override
    public Drawable obtainDrawable(Context context) {
        return ContextCompat.getDrawable(context, R.drawable.im_conversation_more_plugin_redpacket);
    }

    @Override
    public String obtainTitle(Context context) {
        return TITLE;
    }

    @Override
    public void onActivityResult(int i, int i1, Intent intent) {

    }

    @Override
    public void onClick(Fragment fragment, RongExtension rongExtension) {
        if (rongExtension.getConversationType() == Conversation.ConversationType.GROUP) {
            Postcard postcard = ARouter.getInstance().build("/p03/01/SendGroupRedPackage");
            postcard.withString("groupId", rongExtension.getTargetId());
            // The group type is stored as a string and parsed to an int here. When nothing is
            // stored under rGroupType, the default "0" gives groupType 0.
            postcard.withInt("groupType", Integer.valueOf((String) SpUtils.get("rGroupType", "0")).intValue());
            postcard.navigation();
        } else {
            // Any type other than GROUP, private chats included, ends up on the single-recipient
            // screen.
            Postcard postcard = ARouter.getInstance().build("/p03/05/simple_bonus_activity");
            postcard.withString("toUserId", rongExtension.getTargetId());
            postcard.navigation();
        }
    }
}
