/*
 * Makes every RecyclerView item except the first overlap its neighbour by giving it a negative
 * left inset of 50 pixels.
 */
package com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_21_reward_details.ui;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class MyItemDecoration extends RecyclerView.ItemDecoration {
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // NO_POSITION (-1) also gets the overlap, since only 0 is excluded.
        int position = parent.getChildAdapterPosition(view);

        if (position != 0) {//除第一个外都向左重叠
            outRect.left = -50;
        }
    }
}
