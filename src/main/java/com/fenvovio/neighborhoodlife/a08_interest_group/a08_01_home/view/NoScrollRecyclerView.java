/*
 * RecyclerView that measures its height with a very large AT_MOST bound, so it lays out all items
 * at once instead of scrolling within a fixed height.
 */
package com.fenvovio.neighborhoodlife.a08_interest_group.a08_01_home.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class NoScrollRecyclerView extends RecyclerView {


    public NoScrollRecyclerView(Context context) {
        super(context);
    }

    public NoScrollRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

    }

    public NoScrollRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * Integer.MAX_VALUE >> 2 is the largest size that fits the 30-bit size field of a MeasureSpec,
     * whose top two bits hold the mode.
     */
    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // 以最大高度测量，使列表完全展开、不再自身滚动
        super.onMeasure(widthSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
