/*
 * Spaces the cells of a RecyclerView laid out by a GridLayoutManager, in either orientation, and
 * paints divider lines into those spaces. getItemOffsets reserves gaps of leftRight and topBottom
 * around each cell. It adds the outer edges only on the first row and the last column (left and
 * bottom when horizontal). onDraw then paints mDivider into the gaps of the children currently
 * attached. Both methods find the first row and the last column from the adapter position, span
 * size and span index, so they must agree for lines to land inside the reserved gaps.
 */
package com.fenvovio.neighborhoodlife.a04_same_circle.a04_02_circle_details.view;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class GridEntrust extends SpacesItemDecorationEntrust {

    /**
     * Hands the gap sizes and colour to the superclass; the leftRight, topBottom and mDivider
     * fields used below are inherited from it.
     */
    public GridEntrust(int leftRight, int topBottom, int mColor) {
        super(leftRight, topBottom, mColor);
    }

    @Override
    void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // The cast throws ClassCastException unless the RecyclerView uses a GridLayoutManager.
        GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
        GridLayoutManager.SpanSizeLookup lookup = layoutManager.getSpanSizeLookup();
        // With no divider drawable or no attached children there is nothing to paint, so it
        // returns before any geometry is worked out.
        if (mDivider == null || layoutManager.getChildCount() == 0) return;
        final int columnCount = layoutManager.getSpanCount();
        final int childCount = parent.getChildCount();
        // 垂直方向
        if (layoutManager.getOrientation() == GridLayoutManager.VERTICAL) {
            for (int i = 0; i < childCount; i++) {
                View view = parent.getChildAt(i);
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
                final int childAdapterPosition = parent.getChildAdapterPosition(view);
                int spanSize = lookup.getSpanSize(childAdapterPosition);
                int spanIndex = lookup.getSpanIndex(childAdapterPosition, layoutManager.getSpanCount());
                // Computed in int and only then widened to float: with a left decoration of 10 and
                // leftRight 10, (10 + 1 - 10) / 2 gives 0.
                float centerLeft = (layoutManager.getLeftDecorationWidth(view) + 1 - leftRight) / 2;
                float centerTop = (layoutManager.getBottomDecorationHeight(view) + 1 - topBottom) / 2;
                // 顶部区域判定是否需要画出
                boolean isFirstRow = childAdapterPosition + spanSize <= layoutManager.getSpanCount();

                // Only the span-0 item of each row below the first draws the horizontal line above
                // that row. The line runs across the parent width, inset by the left decoration on
                // both sides, so each row boundary is painted once.
                if (!isFirstRow && spanIndex == 0) {
                    int left = layoutManager.getLeftDecorationWidth(view);
                    int right = parent.getWidth() - layoutManager.getLeftDecorationWidth(view);
                    int top = (int) (view.getTop() - centerTop) - topBottom;
                    int bottom = top + topBottom;
                    mDivider.setBounds(left, top, right, bottom);
                    mDivider.draw(c);
                }
                // 这个条目是否位于最右侧
                boolean isRightFull = spanIndex + spanSize == columnCount;

                // 除最右侧外，在条目右侧画竖向分割线
                if (!isRightFull) {
                    int left = (int) (view.getRight() + centerLeft);
                    int right = left + leftRight;
                    int top = view.getTop();
                    // 不是第一行时，分割线向上延伸
                    if (childAdapterPosition + spanSize - 1 >= columnCount) {
                        // Below the first row the vertical line also starts centerTop higher,
                        // reaching into the gap above; at the bottom it always extends centerTop
                        // past the view.
                        top = (int) (top - centerTop);
                    }
                    int bottom = (int) (view.getBottom() + centerTop);
                    mDivider.setBounds(left, top, right, bottom);
                    mDivider.draw(c);
                }
            }
        } else {//水平方向
            // Horizontal orientation: spans run down a column. The span-0 item of each column
            // after the first draws a vertical line to its left. Each item that does not end at
            // the last span gets a horizontal line, leftRight thick, under it.
            for (int i = 0; i < childCount; i++) {
                View view = parent.getChildAt(i);
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
                final int childAdapterPosition = parent.getChildAdapterPosition(view);
                int spanSize = lookup.getSpanSize(childAdapterPosition);
                int spanIndex = lookup.getSpanIndex(childAdapterPosition, layoutManager.getSpanCount());
                float centerLeft = (layoutManager.getRightDecorationWidth(view) + 1 - leftRight) / 2;
                float centerTop = (layoutManager.getTopDecorationHeight(view) + 1 - topBottom) / 2;
                boolean isFirstRow = childAdapterPosition + spanSize <= layoutManager.getSpanCount();
                if (!isFirstRow && spanIndex == 0) {
                    int left = (int) (view.getLeft() - centerLeft) - leftRight;
                    int right = left + leftRight;
                    int top = layoutManager.getRightDecorationWidth(view);
                    int bottom = parent.getHeight() - layoutManager.getTopDecorationHeight(view);
                    mDivider.setBounds(left, top, right, bottom);
                    mDivider.draw(c);
                }
                boolean isRightFull = spanIndex + spanSize == columnCount;
                if (!isRightFull) {
                    int left = view.getLeft();
                    // 不是第一列时，分割线向左延伸
                    if (childAdapterPosition + spanSize - 1 >= columnCount) {
                        left = (int) (left - centerLeft);
                    }
                    int right = (int) (view.getRight() + centerTop);
                    int top = (int) (view.getBottom() + centerLeft);
                    int bottom = top + leftRight;
                    mDivider.setBounds(left, top, right, bottom);
                    mDivider.draw(c);
                }
            }
        }
    }

    @Override
    void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Span index and size come from the view's GridLayoutManager.LayoutParams here, while
        // onDraw asks the SpanSizeLookup.
        GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
        GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) view.getLayoutParams();
        final int childPosition = parent.getChildAdapterPosition(view);
        final int spanCount = layoutManager.getSpanCount();

        // Vertical: left and bottom gaps are always set. The top gap is set only in the first row,
        // where spanSize + position - 1 < spanCount; for example, 3 spans, position 2 and size 1
        // give 2 < 3. The right gap is set only when the item's spans end at the last column.
        if (layoutManager.getOrientation() == GridLayoutManager.VERTICAL) {
            // 通过当前的位置和每行跨度以及本条目的跨度计算出是不是第一行
            if (lp.getSpanSize() + childPosition - 1 < spanCount)  // top edge
                outRect.top = topBottom;
            if (lp.getSpanIndex() + lp.getSpanSize() == spanCount) // right edge
                outRect.right = leftRight;
            outRect.bottom = topBottom;
            outRect.left = leftRight;
        } else {
            // Horizontal mirrors this: a left gap on the first column, a bottom gap when the item
            // ends at the last span, and right and top gaps always.
            if (lp.getSpanSize() + childPosition - 1 < spanCount)
                outRect.left = leftRight;
            if (lp.getSpanIndex() + lp.getSpanSize() == spanCount)
                outRect.bottom = topBottom;
            outRect.right = leftRight;
            outRect.top = topBottom;
        }
    }

}
