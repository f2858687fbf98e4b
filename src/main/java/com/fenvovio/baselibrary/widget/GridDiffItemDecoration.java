/*
 * Item decoration for a grid filled row by row that spreads the column gaps evenly, using
 * spacingVertical for left and right offsets and spacingHorizontal for top and bottom, with
 * optional spacing around the outer edges as well.
 */
package com.fenvovio.baselibrary.widget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class GridDiffItemDecoration extends RecyclerView.ItemDecoration {
    private int spanCount;
    private int spacingVertical;
    private int spacingHorizontal;
    private boolean includeEdge;

    public GridDiffItemDecoration(int spanCount, int spacingHorizontal, int spacingVertical, boolean inCludeEdge) {
        this.spanCount = spanCount;
        this.spacingVertical = spacingVertical;
        this.spacingHorizontal = spacingHorizontal;
        this.includeEdge = inCludeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        int position =  parent.getChildAdapterPosition(view); // item position
        // Assumes every item spans one column and that rows are filled in order.
        int column = position % spanCount;              // item column

        if (includeEdge) {
            // With spanCount 3 and spacingVertical 30, the columns get left/right offsets of
            // 30/10, 20/20 and 10/30, so both edges and each gap between items are 30 (integer
            // division may round).
            outRect.left = spacingVertical - column * spacingVertical / spanCount; // spacing - column * ((1f / spanCount) * spacing)
            outRect.right = (column + 1) * spacingVertical / spanCount;    // (column + 1) * ((1f / spanCount) * spacing)

            if (position < spanCount) { // top edge
                outRect.top = spacingHorizontal;
            }
            outRect.bottom = spacingHorizontal; // item bottom
        } else {
            // Without edges the same values give 0/20, 10/10 and 20/0: gaps of 30 between items
            // and none at the sides.
            outRect.left = column *spacingVertical / spanCount; // column * ((1f / spanCount) * spacing)
            outRect.right = spacingVertical - (column + 1) * spacingVertical / spanCount; //spacing - (column + 1) * ((1f /    spanCount) * spacing)

            // Only rows after the first get a top offset, so no space appears above the grid.
            if (position >= spanCount) {
                outRect.top = spacingHorizontal; // item top
            }
        }
    }
}
