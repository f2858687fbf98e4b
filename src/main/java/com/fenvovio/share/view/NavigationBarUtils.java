package com.fenvovio.share.view;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Point;
import android.view.Display;

/**
 * 导航栏工具: the height of the on-screen navigation bar, 0 when the device shows none.
 */
public class NavigationBarUtils {

    private NavigationBarUtils() {
    }

    public static int getNavigationBarHeight(Activity activity) {
        if (activity == null || !hasNavigationBar(activity)) {
            return 0;
        }
        Resources resources = activity.getResources();
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        return resourceId > 0 ? resources.getDimensionPixelSize(resourceId) : 0;
    }

    /**
     * The bar is shown when the real screen is taller than the area the app may draw in.
     */
    private static boolean hasNavigationBar(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        Point realSize = new Point();
        display.getSize(size);
        display.getRealSize(realSize);
        return realSize.y != size.y || realSize.x != size.x;
    }
}
