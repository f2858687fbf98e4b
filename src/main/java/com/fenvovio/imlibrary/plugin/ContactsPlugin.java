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
 * 名片：从通讯录选一位好友，把他的名片发到当前会话。
 */
public class ContactsPlugin implements IPluginModule {
    @Override
    public Drawable obtainDrawable(Context context) {
        return ContextCompat.getDrawable(context, R.drawable.im_conversation_more_plugin_contacts);
    }

    @Override
    public String obtainTitle(Context context) {
        return "名片";
    }

    @Override
    public void onActivityResult(int i, int i1, Intent intent) {
    }

    @Override
    public void onClick(Fragment fragment, RongExtension rongExtension) {
        ARouter.getInstance().build("/g06/10/createGroup")
                .withInt("fromType", 2)
                .withString("targetId", rongExtension.getTargetId())
                .withInt("type", rongExtension.getConversationType() == Conversation.ConversationType.GROUP ? 0 : 1)
                .withString("title", fragment.getActivity() == null ? "" : String.valueOf(fragment.getActivity().getTitle()))
                .navigation();
    }
}
