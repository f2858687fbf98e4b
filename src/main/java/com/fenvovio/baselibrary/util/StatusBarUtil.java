/*
 * Switches the status bar to dark icons and text by adding the light-status-bar flag to the decor
 * view, on API 23 and above only.
 */
package com.fenvovio.baselibrary.util;

import android.app.Activity;
import android.os.Build;
import android.view.View;

/**
 * 状态栏深色字体（6.0 起系统支持）。
 */
public class StatusBarUtil {

    public static boolean isSupportStatusBarFontChange() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    public static void setStatusBarDarkMode(Activity activity) {
        if (activity == null || !isSupportStatusBarFontChange()) return;
        View decor = activity.getWindow().getDecorView();
        // OR-ing keeps the other system UI flags that are already set.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
