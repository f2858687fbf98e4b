/*
 * Sets each staggered-grid cell's left, right and bottom offsets from its column, so every gap
 * between columns equals space and the outer edges get none.
 */
package com.fenvovio.communityservice.b01_composite.b01_01_live_this.ui;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

/**
 * Even gaps between the cells of a staggered grid: space between columns and below each row.
 */
public class StaggeredItemDecoration extends RecyclerView.ItemDecoration {

    private final int spanCount;
    private final int space;

    public StaggeredItemDecoration(int spanCount, int space) {
        this.spanCount = spanCount;
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Cells outside a staggered layout are treated as column 0.
        int column = 0;
        if (view.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
            column = ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
        }
        // With 3 columns and space 30, the left/right offsets are 0/20 for column 0, 10/10 for
        // column 1 and 20/0 for column 2, so each gap sums to 30.
        outRect.left = column * space / spanCount;
        outRect.right = space - (column + 1) * space / spanCount;
        outRect.bottom = space;
    }
}
