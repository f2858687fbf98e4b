/*
 * getItemOffsets and onDraw split the work. The first leaves a one-pixel gap below a row, and the
 * second fills that gap with mPaint at each child's bottom edge.
 */
package com.fenvovio.neighborhoodmarket.d04_store_show.d04_03_submit_order.view;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/** 订单商品列表的分隔线：每项下方一条 1px 浅灰线，最后一项除外。 */
public class RecyclerViewItemDecoration extends RecyclerView.ItemDecoration {

    private final Paint mPaint = new Paint();

    public RecyclerViewItemDecoration() {
        mPaint.setColor(Color.parseColor("#eeeeee"));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Compares the adapter position with the item count: with 5 items, positions 0 to 3 get
        // the gap and position 4 gets none.
        if (parent.getChildAdapterPosition(view) < state.getItemCount() - 1) {
            outRect.bottom = 1;
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Counts attached children, not adapter items. With 6 children on screen it paints below
        // children 0 to 4 only.
        for (int i = 0; i < parent.getChildCount() - 1; i++) {
            View child = parent.getChildAt(i);
            c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + 1, mPaint);
        }
    }
}
