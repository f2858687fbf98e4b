/*
 * Reserves 1 px below every item, the last one included, and paints that strip in two parts: a
 * margin-coloured block on the left and the line colour for the rest.
 */
package com.fenvovio.baselibrary.widget.divider;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 带左边距的分割线：每项下方留 1px，左边距部分画 marginColor，其余画 lineColor。
 */
public class MarginItemDecoration extends RecyclerView.ItemDecoration {

    private final Paint marginPaint = new Paint();
    private final Paint linePaint = new Paint();
    private final int height = 1;

    public MarginItemDecoration(int marginColor, int lineColor) {
        marginPaint.setColor(marginColor);
        linePaint.setColor(lineColor);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, height);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        // 15 dp converted to pixels with the screen density, for example 45 px at density 3,
        // truncated to whole pixels.
        int margin = (int) (15 * parent.getResources().getDisplayMetrics().density);
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int top = child.getBottom();
            // Both rectangles start at the child's bottom and stay inside the parent's horizontal
            // padding.
            c.drawRect(left, top, left + margin, top + height, marginPaint);
            c.drawRect(left + margin, top, right, top + height, linePaint);
        }
    }
}
