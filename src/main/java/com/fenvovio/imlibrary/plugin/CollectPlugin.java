/*
 * Adds a favorites entry to the chat extension panel. A click opens the collection page through
 * ARouter and passes the current conversation's target id and a type flag.
 */
package com.fenvovio.imlibrary.plugin;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.R;

import io.rong.imkit.RongExtension;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;

/**
 * 收藏：打开收藏列表，选中的收藏以卡片发到当前会话（type 0 群聊，1 单聊）。
 */
public class CollectPlugin implements IPluginModule {
    @Override
    public Drawable obtainDrawable(Context context) {
        return ContextCompat.getDrawable(context, R.drawable.im_conversation_more_plugin_collect);
    }

    @Override
    public String obtainTitle(Context context) {
        return "收藏";
    }

    /**
     * No result reaches this plugin, because onClick navigates without
     * startActivityForPluginResult.
     */
    @Override
    public void onActivityResult(int i, int i1, Intent intent) {
    }

    @Override
    public void onClick(Fragment fragment, RongExtension rongExtension) {
        // The type is 0 only for a group conversation. Every other conversation type, private or
        // not, passes 1.
        ARouter.getInstance().build("/g03/13/collection")
                .withString("targetId", rongExtension.getTargetId())
                .withInt("type", rongExtension.getConversationType() == Conversation.ConversationType.GROUP ? 0 : 1)
                .navigation();
    }
}
