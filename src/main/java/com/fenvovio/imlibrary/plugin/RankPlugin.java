/*
 * Adds a red-flower ranking entry to the chat extension panel. A click navigates through ARouter
 * to the ranking screen and passes no conversation data. No activity result is expected, so
 * onActivityResult does nothing.
 */
package com.fenvovio.imlibrary.plugin;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.imlibrary.R;

import io.rong.imkit.RongExtension;
import io.rong.imkit.plugin.IPluginModule;

/**
 * 红花榜
 */
public class RankPlugin implements IPluginModule {
    private static final String TITLE = "红花榜";

    @Override
    public Drawable obtainDrawable(Context context) {
        return ContextCompat.getDrawable(context, R.drawable.imlibrary_icon_plugin_red_rank);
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
        // Neither the fragment nor the extension is used, so the same screen opens whatever the
        // conversation.
        ARouter.getInstance().build("/a07/01/ui/RedRankActivity").navigation();
    }
}
