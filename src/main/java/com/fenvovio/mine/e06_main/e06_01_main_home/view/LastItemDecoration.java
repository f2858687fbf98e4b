package com.fenvovio.mine.e06_main.e06_01_main_home.view;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Leaves room under the last row, so it is not hidden behind the bottom tab bar.
 */
public class LastItemDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (parent.getAdapter() != null && position == parent.getAdapter().getItemCount() - 1) {
            outRect.bottom = (int) (16 * view.getResources().getDisplayMetrics().density);
        }
    }
}
