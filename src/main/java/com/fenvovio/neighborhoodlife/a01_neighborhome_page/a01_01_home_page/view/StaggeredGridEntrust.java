/*
 * Sets the spacing around each item of a RecyclerView that uses a StaggeredGridLayoutManager, and
 * draws nothing. Every item gets the inherited leftRight and topBottom gaps on its left and bottom
 * sides. Items in the first row also get a top gap, and items that end at the last span also get a
 * right gap. For horizontal scrolling the same rules apply with the axes swapped.
 */
package com.fenvovio.neighborhoodlife.a01_neighborhome_page.a01_01_home_page.view;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

/**
 * 瀑布流分割委托类,及对4个点的数据进行定义
 *
 */
public class StaggeredGridEntrust extends SpacesItemDecorationEntrust {
    public StaggeredGridEntrust(int topBottom, int leftRight, int edge) {
        super(leftRight, topBottom, edge);
    }

    @Override
    void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {


    }


    /**
     * The layout manager and layout params are cast without checks, so this needs a
     * StaggeredGridLayoutManager. A full-span item counts as spanCount spans and any other item as
     * one. Vertical example with spanCount 2: position 1 at span index 1 gives 1+1-1=1<2, so it
     * gets a top gap, and 1+1==2, so it gets a right gap. Position 2 at span index 0 gets neither.
     */
    @Override
    void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {


        StaggeredGridLayoutManager mStaggeredGridLayoutManager =
                (StaggeredGridLayoutManager) parent.getLayoutManager();

        StaggeredGridLayoutManager.LayoutParams lp = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();

        int position = parent.getChildAdapterPosition(view);

        int spanCount = mStaggeredGridLayoutManager.getSpanCount();

        int totalSpanSize = 0;
        if (lp.isFullSpan()) {
            totalSpanSize = mStaggeredGridLayoutManager.getSpanCount();
        } else {
            totalSpanSize += 1;
        }

        int orientation = mStaggeredGridLayoutManager.getOrientation();
        if (orientation == StaggeredGridLayoutManager.VERTICAL) {
            boolean t = position + totalSpanSize - 1 < spanCount;
            if (t) {
                outRect.top = topBottom;
            }
            boolean t1 = (lp.getSpanIndex() + totalSpanSize) == spanCount;
            if (t1) {
                outRect.right = leftRight;
            }
            outRect.bottom = topBottom;
            outRect.left = leftRight;
        } else {
            boolean t = (position + totalSpanSize - 1) < spanCount;
            if (t) {
                outRect.left = leftRight;
            }
            boolean t1 = ((lp.getSpanIndex() + totalSpanSize) == spanCount);
            if (t1) {
                outRect.bottom = topBottom;
            }
            outRect.right = leftRight;
            outRect.top = topBottom;
        }

    }
}
