/*
 * Styles the status bar of a vote screen and does nothing for a null or finishing activity. From
 * API 23 it drops translucency, paints the bar white and adds the light-status-bar flag so icons
 * turn dark. On API 19 to 22 it only makes the bar translucent, and older systems are left
 * unchanged.
 */
package com.fenvovio.neighborhoodlife.a02_group_chat_part.a02_11_create_real_name_vote.view;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 投票页的状态栏：白底深色图标（API 23 起），更早的系统为半透明。
 */
public class VoteStatusBarUtils {

    public static void setStatusBar(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.WHITE);
            View decor = window.getDecorView();
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }
}
