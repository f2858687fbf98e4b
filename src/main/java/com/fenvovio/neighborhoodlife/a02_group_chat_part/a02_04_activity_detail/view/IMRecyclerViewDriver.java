/*
 * Adds a fixed gap of height pixels below every RecyclerView item by setting the bottom item
 * offset. The other three offsets are left as the base decoration sets them.
 */
package com.fenvovio.neighborhoodlife.a02_group_chat_part.a02_04_activity_detail.view;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class IMRecyclerViewDriver extends RecyclerView.ItemDecoration {
    private int height;

    public IMRecyclerViewDriver(int height) {
        super();
        this.height = height;
    }
    @Override
    public void getItemOffsets(Rect rect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(rect, view, parent, state);
        // Assigned after the super call so the base class cannot overwrite it; the last item also
        // gets the gap.
        rect.bottom = height;

    }
}
