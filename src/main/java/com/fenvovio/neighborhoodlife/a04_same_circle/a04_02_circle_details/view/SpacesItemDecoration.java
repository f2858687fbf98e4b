/*
 * Spaces RecyclerView items in one of two ways. With a GridLayoutManager it passes offsets and
 * drawing to a GridEntrust made on first use. Otherwise it only adds topBottom below each item and
 * draws nothing. grid() decides on each call from the current layout manager.
 */
package com.fenvovio.neighborhoodlife.a04_same_circle.a04_02_circle_details.view;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/** 列表间距：网格布局交给 GridEntrust，其余布局每项下方留 topBottom。 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * leftRight is only handed to GridEntrust; the non-grid path ignores it.
     */
    private int leftRight, topBottom;
    private GridEntrust mGrid;

    public SpacesItemDecoration(int leftRight, int topBottom) {
        this.leftRight = leftRight;
        this.topBottom = topBottom;
    }

    private GridEntrust grid(RecyclerView parent) {
        if (!(parent.getLayoutManager() instanceof GridLayoutManager)) {
            return null;
        }
        if (mGrid == null) {
            // Made once and then reused, always with color argument 0. A later change of layout
            // manager does not rebuild it.
            mGrid = new GridEntrust(leftRight, topBottom, 0);
        }
        return mGrid;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        GridEntrust g = grid(parent);
        // An item whose layout params are not grid params falls back to bottom-only spacing, even
        // on a grid.
        if (g != null && view.getLayoutParams() instanceof GridLayoutManager.LayoutParams) {
            g.getItemOffsets(outRect, view, parent, state);
        } else {
            outRect.bottom = topBottom;
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        GridEntrust g = grid(parent);
        if (g != null) {
            g.onDraw(c, parent, state);
        }
    }
}
