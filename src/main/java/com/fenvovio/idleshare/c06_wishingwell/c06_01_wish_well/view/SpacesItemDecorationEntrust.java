/*
 * Holds the horizontal and vertical spacing and an optional divider colour for list items;
 * subclasses supply each item's offsets and the drawing over the list.
 */
package com.fenvovio.idleshare.c06_wishingwell.c06_01_wish_well.view;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

abstract public class SpacesItemDecorationEntrust {
    protected Drawable mDivider;
    protected int leftRight;
    protected int topBottom;

    public SpacesItemDecorationEntrust(int leftRight, int topBottom, int color) {
        this.leftRight = leftRight;
        this.topBottom = topBottom;
        // A colour of 0, fully transparent, leaves mDivider null, so drawing code must check it
        // before use.
        if (color != 0) {
            this.mDivider = new ColorDrawable(color);
        }
    }

    abstract void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state);

    abstract void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state);
}
