/*
 * Lays out gaps and paints dividers for a RecyclerView driven by a GridLayoutManager, using the
 * leftRight, topBottom and mDivider values held by the base class. getItemOffsets gives every item
 * a left and bottom gap in vertical grids, or a right and top gap in horizontal ones, and only
 * edge items get the opposite outer gap. onDraw then fills the inner gaps with mDivider. Both
 * methods cast the layout manager to GridLayoutManager, so any other layout manager throws
 * ClassCastException.
 */
package com.fenvovio.neighborhoodlife.a01_neighborhome_page.a01_01_home_page.view;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class GridEntrust extends SpacesItemDecorationEntrust {
    public GridEntrust(int leftRight, int topBottom, int color) {
        super(leftRight, topBottom, color);
    }

    @Override
    void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) view.getLayoutParams();
        int position = parent.getChildAdapterPosition(view);
        int spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
        if (((GridLayoutManager) layoutManager).getOrientation() == GridLayoutManager.VERTICAL) {
            // Only first-row items get a top gap. With spanCount 3, position 2 of size 1 gives 2 <
            // 3 and gets one, while position 3 gives 3 < 3 and does not. The test counts positions
            // as if every earlier item took one span.
            if (position + params.getSpanSize() - 1 < spanCount) outRect.top = topBottom;
            // An item whose span ends at the last column, for example span index 2 plus size 1
            // equals 3, also gets a right gap so the grid is closed on both sides.
            if (params.getSpanIndex() + params.getSpanSize() == spanCount)
                outRect.right = leftRight;
            outRect.bottom = topBottom;
            outRect.left = leftRight;
        } else {
            // Horizontal grids swap the axes: the same first-positions test gives the leading left
            // gap, and an item ending at the last span index gets the bottom gap.
            if (position + params.getSpanSize() - 1 < spanCount) outRect.left = leftRight;
            if (params.getSpanIndex() + params.getSpanSize() == spanCount)
                outRect.bottom = topBottom;
            outRect.right = leftRight;
            outRect.top = topBottom;
        }
    }

    @Override
    void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        GridLayoutManager.SpanSizeLookup spanSizeLookup = ((GridLayoutManager) layoutManager).getSpanSizeLookup();

        // 若未设置drawable(分隔线)或recycler为空
        if (mDivider == null || layoutManager.getChildCount() == 0) {
            return;
        }
        int spanCount = ((GridLayoutManager) layoutManager).getSpanCount();

        int childCount = parent.getChildCount();

        if (((GridLayoutManager) layoutManager).getOrientation() == GridLayoutManager.VERTICAL) {
            for (int i = 0; i < childCount; i++) {
                View child = parent.getChildAt(i);
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();                //分隔线居中
                int position = parent.getChildAdapterPosition(child); // item position
                int spanSize = spanSizeLookup.getSpanSize(position);
                int spanIndex = spanSizeLookup.getSpanIndex(position, ((GridLayoutManager) layoutManager).getSpanCount());


                // Integer halving of the decoration width plus one minus the gap gives the shift
                // that centres a bar in its gap. With a left decoration of 10 and leftRight of 10
                // this is (11 - 10) / 2 = 0, and it becomes a float only after the division.
                float dividerTop = (layoutManager.getLeftDecorationWidth(child) + 1 - leftRight) / 2;
                float dividerLeft = (layoutManager.getBottomDecorationHeight(child) + 1 - topBottom) / 2;
                // True when the item's span ends within the first spanCount positions, which means
                // a first-row item; such items get no bar above them.
                final boolean isLastRow = position + spanSize <= ((GridLayoutManager) layoutManager).getSpanCount();
                // 第一行不绘制上分割线
                if (!isLastRow && spanIndex == 0) {
                    // One bar per row is drawn, by the item at span index 0. It runs across the
                    // width between the left decoration insets and sits in the topBottom gap above
                    // the child.
                    int left = layoutManager.getLeftDecorationWidth(child);
                    int right = parent.getWidth() - layoutManager.getLeftDecorationWidth(child);
                    int top = (int) (child.getTop() - dividerLeft - topBottom);
                    int bottom = top + topBottom;
                    mDivider.setBounds(left, top, right, bottom);
                    mDivider.draw(canvas);
                }

                final boolean isLastColum = spanIndex + spanSize == spanCount;
                // 最后一列不绘制右分割线
                if (!isLastColum) {
                    // A bar leftRight wide goes right of each child that does not end its row,
                    // reaching dividerLeft below the child's bottom.
                    int left = (int) (child.getRight() + dividerTop);
                    int right = left + leftRight;
                    int top = child.getTop();
                    // For children below the first row the top is raised by dividerLeft so that
                    // this bar meets the row bar above.
                    if (position + spanSize - 1 >= spanCount) {
                        top = (int) (top - dividerLeft);
                    }
                    int bottom = (int) (child.getBottom() + dividerLeft);
                    mDivider.setBounds(left, top, right, bottom);
                    mDivider.draw(canvas);
                }
            }
        } else {
            // Horizontal grids repeat the same steps with the axes swapped. A full-height bar goes
            // left of span-index-0 items outside the first positions, and a bar goes under each
            // item whose span does not reach the last index.
            for (int i = 0; i < childCount; i++) {
                View child = parent.getChildAt(i);
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();                //分隔线居中
                int position = parent.getChildAdapterPosition(child); // item position
                int spanSize = spanSizeLookup.getSpanSize(position);
                int spanIndex = spanSizeLookup.getSpanIndex(position, ((GridLayoutManager) layoutManager).getSpanCount());

                //分隔线居中
                float dividerTop = (layoutManager.getRightDecorationWidth(child) + 1 - leftRight) / 2;
                float dividerLeft = (layoutManager.getTopDecorationHeight(child) + 1 - topBottom) / 2;
                final boolean isLastRow = position + spanSize <= ((GridLayoutManager) layoutManager).getSpanCount();
                // 第一列不绘制左边分割线
                if (!isLastRow && spanIndex == 0) {
                    int left = (int) (child.getLeft() - dividerTop - leftRight);
                    int right = left + leftRight;
                    int top = layoutManager.getRightDecorationWidth(child);
                    int bottom = parent.getHeight() - layoutManager.getTopDecorationHeight(child);
                    mDivider.setBounds(left, top, right, bottom);
                    mDivider.draw(canvas);
                }

                final boolean isLastCol = spanIndex + spanSize == spanCount;
                // 最后一列不绘制底部分割线
                if (!isLastCol) {
                    int left = child.getLeft();
                    if (position + spanSize - 1 >= spanCount) {
                        left = (int) (left - dividerTop);
                    }
                    int right = (int) (child.getRight() + dividerLeft);
                    int top = (int) (child.getBottom() + dividerTop);
                    int bottom = top + leftRight;
                    mDivider.setBounds(left, top, right, bottom);
                    mDivider.draw(canvas);
                }
            }
        }


    }
}
