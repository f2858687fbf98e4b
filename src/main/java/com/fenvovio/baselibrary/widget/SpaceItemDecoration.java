/*
 * Spaces the cells of a RecyclerView grid. Each cell's share of the column gaps comes from its
 * column index, and every row except the first gets a top gap. Without a GridLayoutManager the
 * span count is 1, which gives a single column with only vertical gaps.
 */
package com.fenvovio.baselibrary.widget;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 网格间距：列之间留 horizontalSpace，行之间留 verticalSpace（边缘不留）。
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int horizontalSpace;
    private final int verticalSpace;

    public SpaceItemDecoration(int horizontalSpace, int verticalSpace) {
        this.horizontalSpace = horizontalSpace;
        this.verticalSpace = verticalSpace;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Views that are being removed have no adapter position and keep zero offsets.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int spanCount = 1;
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
        }
        int column = position % spanCount;
        // 每列分摊列间距，使各列宽度相同
        outRect.left = column * horizontalSpace / spanCount;
        // With 3 columns and a 30px gap, column 0 gets left 0 and right 20, column 1 gets left 10
        // and right 10, and column 2 gets left 20 and right 0. Each cell gives up 20px, and
        // neighbouring offsets add up to 30px.
        outRect.right = horizontalSpace - (column + 1) * horizontalSpace / spanCount;
        outRect.top = position >= spanCount ? verticalSpace : 0;
    }
}
