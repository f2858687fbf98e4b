/*
 * Adds a transfer entry to the chat extension panel. A click opens the transfer screen through
 * ARouter with the conversation's target id as toUserId, and no activity result is used.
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

import io.rong.imkit.RongExtension;
import io.rong.imkit.plugin.IPluginModule;

/**
 * 转账插件
 */
public class TransferPlugin implements IPluginModule {
    @Override
    public Drawable obtainDrawable(Context context) {
        return ContextCompat.getDrawable(context, R.drawable.im_conversation_more_plugin_transfer);
    }

    @Override
    public String obtainTitle(Context context) {
        return "转账";
    }

    @Override
    public void onActivityResult(int i, int i1, Intent intent) {

    }

    @Override
    public void onClick(Fragment fragment, RongExtension rongExtension) {
        Postcard postcard = ARouter.getInstance().build("/p04/01/ui/TransferMoneyActivity");
        // The target id goes through unchanged and no conversation type is checked, so every
        // conversation opens the same screen.
        postcard.withString("toUserId", rongExtension.getTargetId());
        postcard.navigation();
    }
}
