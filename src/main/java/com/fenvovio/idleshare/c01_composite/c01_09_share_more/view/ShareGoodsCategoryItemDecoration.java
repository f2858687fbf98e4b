/*
 * Leaves a gap of about one density-independent pixel below every item in a RecyclerView, and no
 * gap on the other sides.
 */
package com.fenvovio.idleshare.c01_composite.c01_09_share_more.view;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 物品分类列表的间距: a small gap under each category item.
 */
public class ShareGoodsCategoryItemDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Converts 1 dp to pixels and truncates: density 2.0 gives 2 px, 1.5 gives 1 px, and 0.75
        // gives 0 px.
        int gap = (int) (view.getResources().getDisplayMetrics().density * 1);
        // Only the bottom offset is set, so the first item gets no gap above it.
        outRect.set(0, 0, 0, gap);
    }
}
