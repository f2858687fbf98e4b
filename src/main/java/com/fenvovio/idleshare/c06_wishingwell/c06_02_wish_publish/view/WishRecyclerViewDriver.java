/*
 * Item decoration that leaves a fixed gap of height pixels below every item of the RecyclerView it
 * is added to, with no space on the other three sides.
 */
package com.fenvovio.idleshare.c06_wishingwell.c06_02_wish_publish.view;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class WishRecyclerViewDriver extends RecyclerView.ItemDecoration {
    private int height;

    public WishRecyclerViewDriver(int height) {
        this.height = height;
    }
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The base call resets the whole rect to zero, so only the bottom offset set next is
        // non-zero.
        super.getItemOffsets(outRect, view, parent, state);
        outRect.bottom = height;
    }
}
