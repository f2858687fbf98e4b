/*
 * Extends the design library tab bar so its selection indicator can be a bar of fixed width.
 * setIndectorWidth converts dp to pixels and installs FixedWidthIndicator, which draws its bar
 * centered within the bounds the tab bar gives it and takes its color from the tint the tab bar
 * applies.
 */
package com.fenvovio.neighborhoodmarket.d01_downstairs_store_integration.d01_01_store_integration.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

/**
 * 顶部标签栏：design 库的 TabLayout，指示条可设为固定宽度（dp）并居中在选中标签下。
 */
public class TabLayout extends android.support.design.widget.TabLayout {

    public TabLayout(Context context) {
        super(context);
    }

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** 指示条宽度，单位 dp */
    public void setIndectorWidth(int widthDp) {
        // The cast drops the fraction: 15dp at density 2.5 gives 37.5, stored as 37 pixels.
        setSelectedTabIndicator(new FixedWidthIndicator((int) (widthDp * getResources().getDisplayMetrics().density)));
    }

    /** 在给定区域里居中画一条定宽的条 */
    private static class FixedWidthIndicator extends Drawable {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final int width;

        FixedWidthIndicator(int width) {
            this.width = width;
        }

        @Override
        public void draw(Canvas canvas) {
            Rect b = getBounds();
            // Clamped to the bounds: with bounds from 100 to 400 and width 60, left is 250 − 30 =
            // 220 and the bar spans 220 to 280; bounds 40 wide shrink it to 40.
            int w = Math.min(width, b.width());
            int left = b.centerX() - w / 2;
            canvas.drawRect(left, b.top, left + w, b.bottom, paint);
        }

        @Override
        public void setTintList(ColorStateList tint) {
            // A null tint leaves the paint's previous color, black by default.
            if (tint != null) {
                paint.setColor(tint.getColorForState(getState(), tint.getDefaultColor()));
            }
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
