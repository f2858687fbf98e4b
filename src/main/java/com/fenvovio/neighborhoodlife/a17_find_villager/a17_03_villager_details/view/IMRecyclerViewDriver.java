/*
 * Item decoration that reserves a fixed gap, in pixels, under every RecyclerView item.
 */
package com.fenvovio.neighborhoodlife.a17_find_villager.a17_03_villager_details.view;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class IMRecyclerViewDriver extends RecyclerView.ItemDecoration {

    private int height;

    public IMRecyclerViewDriver(int height) {
        this.height = height;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Only the bottom offset is set, so the last item also gets the gap.
        outRect.bottom = height;
    }

}
