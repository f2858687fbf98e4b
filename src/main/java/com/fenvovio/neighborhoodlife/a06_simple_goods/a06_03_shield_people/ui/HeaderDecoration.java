/*
 * Reserves space above the first adapter row and paints an inflated header layout into it. The
 * header is only drawn on the canvas and is never added as a child view, so it receives no
 * touches.
 */
package com.fenvovio.neighborhoodlife.a06_simple_goods.a06_03_shield_people.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

/**
 * 列表分割线加表头: the usual dividers, plus a header layout drawn above the first row.
 */
public class HeaderDecoration extends DividerItemDecoration {

    private View header;

    public HeaderDecoration(Context context, int orientation, int headerLayoutId) {
        super(context, orientation);
        // Inflating with a null root means the header's own root layout params are ignored. Its
        // size comes from headerHeight alone.
        header = LayoutInflater.from(context).inflate(headerLayoutId, null, false);
    }

    private int headerHeight(RecyclerView parent) {
        // Measures only when the list width has changed or no height exists yet. It measures at
        // exactly the list width with an unspecified height, so the header wraps its content.
        if (header.getMeasuredWidth() != parent.getWidth() || header.getMeasuredHeight() == 0) {
            header.measure(View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
        }
        return header.getMeasuredHeight();
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.top = headerHeight(parent);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (parent.getChildAdapterPosition(child) == 0) {
                c.save();
                // This puts the header's bottom on the row's top: a row at 120 with an 80px header
                // is drawn from 40. The save and restore calls keep the shift out of later
                // drawing.
                c.translate(0, child.getTop() - headerHeight(parent));
                header.draw(c);
                c.restore();
            }
        }
    }
}
