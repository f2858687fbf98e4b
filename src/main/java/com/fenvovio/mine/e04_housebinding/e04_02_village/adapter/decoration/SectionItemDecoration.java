/*
 * Draws a labelled header band above each estate row whose section differs from the row before it.
 * getItemOffsets makes room above such rows and onDraw paints the band and getSection's label into
 * it, both through isFirst on the shared mData list. That list must be in the adapter's order, and
 * setData only swaps the reference, with headers updated on the next layout and draw.
 */
package com.fenvovio.mine.e04_housebinding.e04_02_village.adapter.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.fenvovio.mine.e04_housebinding.e04_02_village.bean.VillageBean;

import java.util.List;

/**
 * Draws a section header ("A", "B", ...) of the estate list above the first row of each section.
 */
public class SectionItemDecoration extends RecyclerView.ItemDecoration {
    private List<VillageBean> mData;
    private final Paint bgPaint = new Paint();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int height;

    public SectionItemDecoration(Context context, List<VillageBean> data) {
        this.mData = data;
        float d = context.getResources().getDisplayMetrics().density;
        // The band is 28dp high; at density 2 that is 56px, used both as the top offset and as the
        // band height.
        height = (int) (28 * d);
        bgPaint.setColor(Color.parseColor("#F5F5F5"));
        textPaint.setColor(Color.parseColor("#999999"));
        textPaint.setTextSize(13 * d);
    }

    public void setData(List<VillageBean> data) {
        this.mData = data;
    }

    /**
     * Position 0 always starts a section; later rows start one only when getSection differs from
     * the previous row's, compared null-aware by TextUtils.equals.
     */
    private boolean isFirst(int pos) {
        return pos == 0 || !TextUtils.equals(mData.get(pos).getSection(), mData.get(pos - 1).getSection());
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int pos = parent.getChildAdapterPosition(view);
        // Children with no adapter position (-1) or beyond the list get no offset, which keeps
        // isFirst inside mData's bounds.
        if (mData != null && pos >= 0 && pos < mData.size() && isFirst(pos)) {
            outRect.set(0, height, 0, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int pos = parent.getChildAdapterPosition(child);
            if (mData != null && pos >= 0 && pos < mData.size() && isFirst(pos)) {
                // Fills exactly the space reserved in getItemOffsets, the height pixels above the
                // child's top.
                c.drawRect(parent.getPaddingLeft(), child.getTop() - height, parent.getWidth() - parent.getPaddingRight(), child.getTop(), bgPaint);
                // With a 56px band the text baseline is about 18.7px above the row's top; a null
                // section would make drawText throw.
                c.drawText(mData.get(pos).getSection(), child.getPaddingLeft() + height / 2f, child.getTop() - height / 3f, textPaint);
            }
        }
    }
}
