/*
 * Converts dp values to whole pixels for the current display.
 */
package com.fenvovio.imlibrary.conversation.neighborhoodhotchat.view;

import android.content.Context;

/**
 * dp 与像素的换算。
 */
public class DensityUtil {

    public static int dip2px(float dpValue, Context context) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds positive results, e.g. 10.3dp at density 2.0 gives
        // 20.6 + 0.5 = 21.1, so 21.
        return (int) (dpValue * scale + 0.5f);
    }
}
