package com.fenvovio.baselibrary.util;

import android.graphics.drawable.GradientDrawable;

/**
 * 代码里生成圆角矩形背景。
 */
public class GradientDrawableUtil {

    /**
     * @param strokeWidth 边框宽(px)，0 为无边框
     * @param radius      圆角(px)
     * @param strokeColor 边框色
     * @param fillColor   填充色
     */
    public static GradientDrawable getSimpleGD(int strokeWidth, int radius, int strokeColor, int fillColor) {
        GradientDrawable gd = new GradientDrawable();
        gd.setShape(GradientDrawable.RECTANGLE);
        gd.setCornerRadius(radius);
        gd.setColor(fillColor);
        if (strokeWidth > 0) {
            gd.setStroke(strokeWidth, strokeColor);
        }
        return gd;
    }
}
