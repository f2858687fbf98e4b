/*
 * Holds the spacing values and optional divider shared by decoration strategies, which supply the
 * two abstract methods.
 */
package com.fenvovio.neighborhoodlife.a04_same_circle.a04_02_circle_details.view;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/** 间距策略的共同状态：leftRight、topBottom 为像素间距，color 为 0 时不画分隔。 */
abstract public class SpacesItemDecorationEntrust {
    protected Drawable mDivider;
    protected int leftRight;
    protected int topBottom;

    public SpacesItemDecorationEntrust(int leftRight, int topBottom, int color) {
        this.leftRight = leftRight;
        this.topBottom = topBottom;
        // Color 0 is fully transparent ARGB, so no drawable is made and mDivider stays null;
        // subclasses must check for null before drawing.
        if (color != 0) {
            this.mDivider = new ColorDrawable(color);
        }
    }

    /**
     * This method is package-private and abstract, so only classes in this package can implement
     * it.
     */
    abstract void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state);

    abstract void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state);
}
