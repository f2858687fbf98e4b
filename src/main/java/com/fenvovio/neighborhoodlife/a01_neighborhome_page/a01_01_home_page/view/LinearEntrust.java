/*
 * Lays out gaps and paints dividers for a RecyclerView using a LinearLayoutManager, with the gap
 * sizes and optional mDivider kept by the base class. getItemOffsets gives every item a leading
 * gap along the scroll axis and side gaps across it, and adds a closing gap only after the last
 * adapter item. onDraw paints a bar into the gap after each attached child except the last. The
 * layout manager is cast to LinearLayoutManager, so any layout manager of another type throws
 * ClassCastException.
 */
package com.fenvovio.neighborhoodlife.a01_neighborhome_page.a01_01_home_page.view;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class LinearEntrust extends SpacesItemDecorationEntrust {
    public LinearEntrust(int leftRight, int topBottom, int color) {
        super(leftRight, topBottom, color);
    }

    @Override
    void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        int orientation = ((LinearLayoutManager) layoutManager).getOrientation();

        if (orientation == LinearLayoutManager.VERTICAL) {
            // Comparing with getItemCount() - 1 picks the final adapter item. In a list of 5,
            // positions 0 to 4 each get a top gap and only position 4 gets the extra bottom gap.
            if (parent.getChildAdapterPosition(view) == layoutManager.getItemCount() - 1)
                outRect.bottom = topBottom;
            outRect.top = topBottom;
            outRect.right = outRect.left = leftRight;
        } else {
            if (parent.getChildAdapterPosition(view) == layoutManager.getItemCount() - 1)
                outRect.right = leftRight;
            outRect.bottom = outRect.top = topBottom;
            outRect.left = leftRight;
        }
    }

    @Override
    void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        // 若未设置drawable(分隔线)或recycler为空
        if (mDivider == null || layoutManager.getChildCount() == 0) {
            return;
        }
        int childCount = parent.getChildCount();
        int orientation = ((LinearLayoutManager) layoutManager).getOrientation();

        if (orientation == LinearLayoutManager.VERTICAL) {
            // Stopping at childCount - 1 leaves no bar after the last attached child; each bar
            // fills the following child's top gap.
            for (int i = 0; i < childCount - 1; i++) {
                View child = parent.getChildAt(i);
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();
                //分隔线居中
                float dividerTop = (layoutManager.getTopDecorationHeight(child) + 1 - topBottom) / 2;

                int left = layoutManager.getLeftDecorationWidth(child);
                int right = parent.getWidth() - layoutManager.getLeftDecorationWidth(child);
                int top = (int) (child.getBottom() + dividerTop);
                int bottom = top + topBottom;
                mDivider.setBounds(left, top, right, bottom);
                mDivider.draw(canvas);
            }
        } else {
            for (int i = 0; i < childCount - 1; i++) {
                View child = parent.getChildAt(i);
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();

                // Horizontal lists place a bar leftRight wide to the right of each child, spanning
                // the height between the top decoration insets and covering the next item's left
                // gap.
                float dividerTop = (layoutManager.getLeftDecorationWidth(child) + 1 - leftRight) / 2;
                int left = (int) (child.getRight() + dividerTop);
                int right = left + leftRight;
                int top = layoutManager.getTopDecorationHeight(child);
                int bottom = parent.getHeight() - layoutManager.getTopDecorationHeight(child);
                mDivider.setBounds(left, top, right, bottom);
                mDivider.draw(canvas);
            }
        }
    }
}
