/*
 * Spaces a two-column RecyclerView grid: the first row gets a 16 dp top margin, every item a 16 dp
 * bottom, and each column 16 dp on its outer side and 8 dp on its inner side, so the center gap is
 * also 16 dp.
 */
package com.fenvovio.neighborhoodmarket.d01_downstairs_store_integration.d01_04_vipcard_list.view;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

public class VipCardListRecyclerViewItemDecoration extends RecyclerView.ItemDecoration {

    private int dp2px(View view, int dp) {
        // Truncates toward zero, e.g. 16 dp at density 1.5 gives 24 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, view.getResources().getDisplayMetrics());
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int position = parent.getChildAdapterPosition(view);
        if (position == 0 || position == 1) {
            outRect.top = dp2px(view, 16);
        }

        if (position % 2 == 0) {
            outRect.left = dp2px(view, 16);
            outRect.right = dp2px(view, 8);
        } else {
            outRect.left = dp2px(view, 8);
            outRect.right = dp2px(view, 16);
        }

        outRect.bottom = dp2px(view, 16);
    }
}
