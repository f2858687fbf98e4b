/*
 * Converts between dp, sp and pixels using a context's display metrics, falling back to
 * BaseApplication.getInstance() when the context is null. It also reports screen size and status
 * bar height. getScreenSize reads the default display through the Activity's window manager when
 * given an Activity, and otherwise through the window system service.
 */
package com.fenvovio.baselibrary.util;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.fenvovio.baselibrary.base.BaseApplication;

/**
 * 屏幕尺寸与 dp/sp/px 换算。
 */
public class ScreenUtils {

    private ScreenUtils() {
    }

    private static DisplayMetrics metrics(Context context) {
        Context c = context != null ? context : BaseApplication.getInstance();
        return c.getResources().getDisplayMetrics();
    }

    public static int dip2px(float dpValue) {
        return dip2px(null, dpValue);
    }

    public static int dip2px(Context context, float dpValue) {
        // Adding 0.5 before the int cast rounds to nearest: 10 dp at density 2.75 gives 27.5 + 0.5
        // = 28.
        return (int) (dpValue * metrics(context).density + 0.5f);
    }

    public static Float dp2px(float dpValue) {
        // Unrounded and boxed, so 10 dp at density 2.75 gives 27.5f.
        return dpValue * metrics(null).density;
    }

    public static int px2dip(Context context, float pxValue) {
        return (int) (pxValue / metrics(context).density + 0.5f);
    }

    public static int sp2px(Context context, float spValue) {
        // scaledDensity includes the user's font scale, so the same sp gives more pixels when
        // system text is larger.
        return (int) (spValue * metrics(context).scaledDensity + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return getScreenSize(context)[0];
    }

    public static int getScreenHeight(Context context) {
        return getScreenSize(context)[1];
    }

    /** 返回 {宽, 高}（像素）。 */
    public static int[] getScreenSize(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        if (context instanceof Activity) {
            ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        } else {
            // Contexts that are not an Activity, and null, go through the window service of that
            // context or of the application.
            WindowManager wm = (WindowManager) metricsContext(context).getSystemService(Context.WINDOW_SERVICE);
            wm.getDefaultDisplay().getMetrics(dm);
        }
        return new int[]{dm.widthPixels, dm.heightPixels};
    }

    private static Context metricsContext(Context context) {
        return context != null ? context : BaseApplication.getInstance();
    }

    public static int getStatusBarHeight(Context context) {
        Context c = metricsContext(context);
        int id = c.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // The system status_bar_height dimension is used when it exists; otherwise 24 dp is
        // converted, giving 72 px at density 3.
        return id > 0 ? c.getResources().getDimensionPixelSize(id) : dip2px(c, 24);
    }
}
