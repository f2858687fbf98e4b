/*
 * Sets the spacing of the preference-area list by the kind of view holder each child has. Titles
 * and the empty row get a small top gap, goods items get side and bottom margins, and VIP cards
 * get padding on the view itself. The VIP padding alternates left and right by adapter position.
 */
package com.fenvovio.neighborhoodmarket.d01_downstairs_store_integration.d01_01_store_integration.view;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

import com.fenvovio.neighborhoodmarket.d01_downstairs_store_integration.d01_01_store_integration.adapter.PreferenceAreaAdapter;

public class PreferenceAreaRecyclerViewItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Converts dp to pixels with the display density and truncates; for example, at density 2.0, 8
     * dp gives 16 px.
     */
    private int dp2px(View view, int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, view.getResources().getDisplayMetrics());
    }

    @Override
    public void getItemOffsets(Rect outRect,
                               View view,
                               RecyclerView parent,
                               RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        int childAdapterPosition = parent.getChildAdapterPosition(view);

        if (parent.getChildViewHolder(view) instanceof PreferenceAreaAdapter.TitleViewHolder) {
            // Only a title at adapter position 0 gets the 1 dp top gap; titles further down get no
            // offset.
            if (childAdapterPosition == 0) {
                outRect.top = dp2px(view, 1);
            }
        } else if (parent.getChildViewHolder(view) instanceof PreferenceAreaAdapter.ItemViewHolder) {
            // Goods items get 8 dp on each side and 16 dp below, which separates rows.
            outRect.left = dp2px(view, 8);
            outRect.right = dp2px(view, 8);
            outRect.bottom = dp2px(view, 16);
        } else if (parent.getChildViewHolder(view) instanceof PreferenceAreaAdapter.VipViewHolder) {
            // Even positions get 8 dp left and 16 dp right, and odd positions the reverse. After
            // the title at position 0, the first card at position 1 gets 16 dp left. This sets the
            // view's padding, not outRect, so the gap falls inside the card's own bounds.
            if (childAdapterPosition % 2 == 0) {
                view.setPadding(dp2px(view, 8), 0, dp2px(view, 16), 0);
            } else {
                view.setPadding(dp2px(view, 16), 0, dp2px(view, 8), 0);
            }
        } else if (parent.getChildViewHolder(view) instanceof PreferenceAreaAdapter.EmptyViewHolder) {
            outRect.top = dp2px(view, 1);
        }
    }
}
