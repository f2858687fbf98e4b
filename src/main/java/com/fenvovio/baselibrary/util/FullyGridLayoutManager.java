/*
 * Lays out a grid that the RecyclerView can size to its items, since auto-measure is turned on in
 * both constructors. It refuses vertical scrolling, leaving that to an enclosing scroll view.
 */
package com.fenvovio.baselibrary.util;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * 放在 ScrollView 里的网格：不自己滚动，高度随内容展开。
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
        setAutoMeasureEnabled(true);
    }

    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
        setAutoMeasureEnabled(true);
    }

    /**
     * Vertical drags are never scrolled here, whatever orientation was given.
     */
    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
