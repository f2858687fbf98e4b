/*
 * Adds an activity entry to the chat extension panel. A click opens the shared publish screen
 * through ARouter with noteType 3, isFromGroup 0, and the conversation's target id as folksId. No
 * activity result is used.
 */
package com.fenvovio.imlibrary.plugin;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.imlibrary.R;

import io.rong.imkit.RongExtension;
import io.rong.imkit.plugin.IPluginModule;

public class VillageActivityPlugin implements IPluginModule{

    private static final String TITLE = "活动";

    @Override
    public Drawable obtainDrawable(Context context) {
        return ContextCompat.getDrawable(context, R.drawable.imlibrary_icon_plugin_activity);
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
        Postcard postcard = ARouter.getInstance().build("/a17/05/publish_villager_activity");
        // noteType is the only difference from VillagePartyPlugin, which opens the same route with
        // noteType 2.
        postcard.withInt("noteType", 3);
        postcard.withInt("isFromGroup", 0);
        // The conversation's target id goes out as folksId whatever the conversation type.
        postcard.withString("folksId", rongExtension.getTargetId());
        postcard.navigation();
    }
}
