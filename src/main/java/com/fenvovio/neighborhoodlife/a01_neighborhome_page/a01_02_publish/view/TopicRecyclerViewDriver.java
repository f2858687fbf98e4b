/*
 * Item decoration that adds a fixed gap below every RecyclerView item.
 */
package com.fenvovio.neighborhoodlife.a01_neighborhome_page.a01_02_publish.view;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 类说明，发布话题tag驱动
 */

public class TopicRecyclerViewDriver extends RecyclerView.ItemDecoration {
    /**
     * The gap is in pixels, because Rect offsets are in pixels; zero gives no gap.
     */
    private int height;

    public TopicRecyclerViewDriver(int height) {
        this.height = height;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Only the bottom offset is set, so the left, top and right offsets keep their defaults.
        outRect.bottom = height;
    }
}
