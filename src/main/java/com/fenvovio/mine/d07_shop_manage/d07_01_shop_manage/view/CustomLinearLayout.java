/*
 * A LinearLayout that keeps only the bottom system window inset and zeroes the left, top and right
 * ones, so fitting system windows pads just the bottom. API 20 and above go through
 * onApplyWindowInsets; older levels use fitSystemWindows, which on API 19 edits the rect in place.
 */
package com.fenvovio.mine.d07_shop_manage.d07_01_shop_manage.view;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.WindowInsets;
import android.widget.LinearLayout;

public class CustomLinearLayout extends LinearLayout {

    public CustomLinearLayout(Context context) {
        super(context);
    }

    public CustomLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CustomLinearLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    // Android 20 以上
    @RequiresApi(api = Build.VERSION_CODES.KITKAT_WATCH)
    @Override
    public WindowInsets onApplyWindowInsets(WindowInsets insets) {
        // Example: insets of left 0, top 72, right 0, bottom 840 become 0, 0, 0, 840 before being
        // handed to super, so only bottom padding results.
        int insetBottom = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? insets.getSystemWindowInsetBottom() : 0;
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? super.onApplyWindowInsets(insets.replaceSystemWindowInsets(0, 0, 0, insetBottom)) : insets;
    }

    // Android 20 以下
    @Override
    protected boolean fitSystemWindows(Rect insets) {
        // On API 19 or higher the rect is edited in place before super sees it; on lower levels
        // the insets pass through unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {//19
            insets.left = 0;
            insets.top = 0;
            insets.right = 0;
        }
        return super.fitSystemWindows(insets);
    }
}
