/*
 * Applies window settings to an activity that is held only weakly, so the caller's reference does
 * not keep it alive. The keyboard setting applies on every version; the bar styling applies only
 * from API 23.
 */
package com.fenvovio.idleshare.c03_leaseback.c03_03_order_detail.view;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.lang.ref.WeakReference;

/**
 * 带输入框页面的状态栏: white bar with dark icons, and the window resizes for the soft keyboard.
 */
public class IdleshareWithInputStatusBarUtil {

    public static void setStatusBar(WeakReference<? extends Activity> reference) {
        Activity activity = reference == null ? null : reference.get();
        // A null reference, an activity that has been collected or one that is finishing leaves
        // the window untouched.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        Window window = activity.getWindow();
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // The light-icon flag exists only from Marshmallow, and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
        // is needed for the status bar colour to be painted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.WHITE);
            View decor = window.getDecorView();
            // OR-ing keeps the visibility flags that are already set.
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }
}
