/*
 * LinearLayout that discards the left, top and right system window insets and keeps only the
 * bottom one, so system padding is applied only at the bottom. It handles both the legacy
 * fitSystemWindows path and onApplyWindowInsets.
 */
package com.fenvovio.mine.d05_my_shop.d05_06_contend_ad.ui;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.WindowInsets;
import android.widget.LinearLayout;

/**
 * 只保留底部系统窗口边距的 LinearLayout
 */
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

    @Override
    protected boolean fitSystemWindows(Rect insets) {
        // The passed rect is changed in place before super applies it as padding; below API 19 it
        // passes through unchanged.
        if (Build.VERSION.SDK_INT >= 19) {
            insets.left = 0;
            insets.top = 0;
            insets.right = 0;
        }
        return super.fitSystemWindows(insets);
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT_WATCH)
    @Override
    public WindowInsets onApplyWindowInsets(WindowInsets insets) {
        if (Build.VERSION.SDK_INT >= 19) {
            // replaceSystemWindowInsets returns a new insets object keeping only the bottom value,
            // e.g. a bottom of 48 becomes (0, 0, 0, 48).
            insets = insets.replaceSystemWindowInsets(0, 0, 0, insets.getSystemWindowInsetBottom());
            return super.onApplyWindowInsets(insets);
        }
        // Below API 19 the insets are returned as received and super is not called.
        return insets;
    }
}
