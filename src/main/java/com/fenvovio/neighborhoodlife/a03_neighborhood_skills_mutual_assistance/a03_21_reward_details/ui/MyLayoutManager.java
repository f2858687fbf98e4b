/*
 * Lays out every adapter item at once in one overlapping horizontal row, starting from the right
 * edge. Each layout pass scraps the attached views, then places items from last to first, so each
 * lower-numbered item sits offset pixels over the one after it. Earlier items are added later, so
 * they are drawn on top.
 */
package com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_21_reward_details.ui;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.fenvovio.baselibrary.util.ScreenUtils;

public class MyLayoutManager extends LinearLayoutManager {

    private int offset = ScreenUtils.dip2px(8);
    private int totalWidth;

    public MyLayoutManager(Context context) {
        super(context);
    }

    public MyLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public MyLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * 计算子view的位置
     */
    private void calculateChildrenSite(RecyclerView.Recycler recycler) {
        int itemCount = getItemCount();
        if (itemCount == 0) {
            return;
        }

        // Total overlap across the row; every item is taken to be as wide as item 0, e.g. three
        // 100 px items with an 8 px offset give totalWidth 300 - 16 = 284.
        final int halfSpace = (itemCount - 1) * offset;

        View scrap = recycler.getViewForPosition(0);
        measureChildWithMargins(scrap, 0, 0);
        int width = getDecoratedMeasuredWidth(scrap);
        totalWidth = width * itemCount - halfSpace;

        //倒着绘制
        for (int i = itemCount; i > 0; i--) {
            View child = recycler.getViewForPosition(i - 1);
            addView(child);
            //计算compute view size with item decoration
            measureChildWithMargins(child, 0, 0);
            final int itemWidth = getDecoratedMeasuredWidth(child);
            final int itemHeight = getDecoratedMeasuredHeight(child);
            Rect rect = new Rect();
            calculateItemDecorationsForChild(child, rect);
            final int left = totalWidth - itemWidth;
            layoutDecorated(child, left, 0, totalWidth, itemHeight);
            // Moves the right edge left by one width less the offset: item 2 spans 184–284, item 1
            // spans 92–192 and item 0 spans 0–100.
            totalWidth = totalWidth - itemWidth + offset;

        }
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        calculateChildrenSite(recycler);
    }


}
