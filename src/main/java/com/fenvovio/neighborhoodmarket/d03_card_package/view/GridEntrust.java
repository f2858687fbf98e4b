/*
 * Lays out spacing and draws dividers for a RecyclerView using a GridLayoutManager, with the
 * leftRight, topBottom and mDivider values held by the parent decoration class. getItemOffsets
 * reserves gaps around each item, and onDraw paints mDivider into those gaps. Both methods work
 * out each child's place in the grid from its adapter position, span index and span size. Both
 * branch on orientation and cast the layout manager to GridLayoutManager, so they need that
 * layout.
 */
package com.fenvovio.neighborhoodmarket.d03_card_package.view;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class GridEntrust extends SpacesItemDecorationEntrust {
    public GridEntrust(int leftRight, int topBottom, int color) {
        super(leftRight, topBottom, color);
    }

    /**
     * In a vertical grid every item gets a left and bottom gap, and a horizontal grid mirrors this
     * with right and top. Only items in the first line get the extra outer edge, and so do items
     * whose span ends at the last span. Example with spanCount 3: an item at position 1 with span
     * 1 gives 1+1-1=1<3, so it gets a top gap.
     */
    @Override
    void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        GridLayoutManager gridLayoutManager = (GridLayoutManager) parent.getLayoutManager();
        GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) view.getLayoutParams();
        //元素的位置
        int itemPosition = parent.getChildAdapterPosition(view);
        //总列数
        int spanCount = gridLayoutManager.getSpanCount();
        //如果是竖直方向，则每个item的上和下一致
        if (gridLayoutManager.getOrientation() == RecyclerView.VERTICAL) {
            //如果当前元素小于总的spanCount的数量，则加上顶部
            if (itemPosition + layoutParams.getSpanSize() - 1 < spanCount) {
                // An item at position 2 with span 2 gives 3, which is not below 3, so it is not
                // treated as first-row and gets no top gap.
                outRect.top = topBottom;
            }
            //如果当前元素时布局最后一列时，则把右侧加上
            if (layoutParams.getSpanIndex() + layoutParams.getSpanSize() == spanCount) {
                outRect.right = leftRight;
            }
            outRect.bottom = topBottom;
            outRect.left = leftRight;
        } else {
            //水平布局，列数已经确定(加上左侧)
            if (itemPosition + layoutParams.getSpanSize() - 1 < spanCount) {
                // In a horizontal grid the spans are rows, so the first spanCount positions form
                // the first column and get the left edge.
                outRect.left = leftRight;
            }
            //水平布局，行数已经确定时候（布局最后一行，加上底部）
            if (layoutParams.getSpanIndex() + layoutParams.getSpanSize() == spanCount) {
                outRect.bottom = topBottom;
            }
            outRect.right = leftRight;
            outRect.top = topBottom;
        }
    }

    /**
     * Returns at once when there is no divider or no attached child. Span size and index come from
     * the SpanSizeLookup for each adapter position.
     */
    @Override
    void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        GridLayoutManager gridLayoutManager = (GridLayoutManager) parent.getLayoutManager();
        GridLayoutManager.SpanSizeLookup spanSizeLookup = gridLayoutManager.getSpanSizeLookup();
        if (mDivider == null || gridLayoutManager.getChildCount() == 0) {
            return;
        }
        final int spanCount = gridLayoutManager.getSpanCount();
        final int childCount = parent.getChildCount();
        if (gridLayoutManager.getOrientation() == RecyclerView.VERTICAL) {
            for (int i = 0; i < childCount; i++) {
                final View child = parent.getChildAt(i);
                final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                // The space values come from the decoration sizes recorded for this child and are
                // integer-divided. With getLeftDecorationWidth equal to leftRight,
                // (leftRight+1-leftRight)/2 is 0, so the lines sit flush against the items.
                int childPosition = parent.getChildAdapterPosition(child);
                // ###### 关键点1 start, 获取到子View跨度的大小 ######
                int spanSize = spanSizeLookup.getSpanSize(childPosition);
                // 获取到当前子view的下标位置
                int spanIndex = spanSizeLookup.getSpanIndex(childPosition, gridLayoutManager.getSpanCount());
                // ###### 关键点1 end ######
                // ###### 关键点2 水平方向分割线绘制出来调整 ######
                // 竖直方向的 两个item间距 （水平距离实际等于leftRight+1）
                float leftRightSpace = (gridLayoutManager.getLeftDecorationWidth(child) + 1 - leftRight) / 2;
                // 水平方向的 两个item间距（垂直距离实际等于topBottom+1，我们再这个余量取一半，另一半在另一个item的顶部）
                float topBottomSpace = (gridLayoutManager.getBottomDecorationHeight(child) + 1 - topBottom) / 2;
                // 位于第一行时不绘制顶部分割线
                boolean drawTop = (childPosition + spanSize) <= gridLayoutManager.getSpanCount();
                // Only the child at span index 0 of a row other than the first draws the row's
                // line. It runs from the left decoration width to the parent width minus that
                // width, and is topBottom high just above the child, raised by topBottomSpace.
                if (!drawTop && spanIndex == 0) {
                    //绘制当前元素的顶部时，只绘制宽度达spanCount的位置
                    int l = gridLayoutManager.getLeftDecorationWidth(child);
                    int r = parent.getWidth() - gridLayoutManager.getLeftDecorationWidth(child);
                    // 获取当前 top
                    int t = (int) (child.getTop() - topBottomSpace) - topBottom;

                    mDivider.setBounds(l, t, r, t + topBottom);
                    mDivider.draw(c);
                }
                // 最后一列不需要绘制右侧竖线
                boolean drawBottom = (spanIndex + spanSize) == spanCount;
                // drawBottom marks the item whose span ends at the last column. Every other item
                // draws a vertical line leftRight wide just right of its right edge.
                if (!drawBottom) {
                    //绘制竖直方向的divider
                    int l = (int) (child.getRight() + leftRightSpace);
                    // Outside the first row the vertical line starts topBottomSpace above the
                    // child so it meets the row line. Example with spanCount 3, position 4 and
                    // span 1: 4+1-1=4>=3, so the line is raised.
                    int t = childPosition + spanSize - 1 >= spanCount ? (int) (child.getTop() - topBottomSpace) : child.getTop();
                    int r = l + leftRight;
                    int b = (int) (child.getBottom() + topBottomSpace);
                    mDivider.setBounds(l, t, r, b);
                    mDivider.draw(c);
                }
            }
        } else {
            for (int i = 0; i < childCount; i++) {
                final View child = parent.getChildAt(i);
                final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                int childPosition = parent.getChildAdapterPosition(child);
                // ###### 关键点1 start, 获取到子View跨度的大小 ######
                int spanSize = spanSizeLookup.getSpanSize(childPosition);
                // 获取到当前子view的下标位置
                int spanIndex = spanSizeLookup.getSpanIndex(childPosition, gridLayoutManager.getSpanCount());
                // ###### 关键点1 end ######
                // ###### 关键点2 水平方向分割线绘制出来调整 ######
                // 竖直方向的 两个item间距（水平距离实际等于leftRight+1，我们再这个余量取一半，另一半在另一个item的左侧）
                float leftRightSpace = (gridLayoutManager.getRightDecorationWidth(child) + 1 - leftRight) / 2;
                // 水平方向的 两个item间距（垂直距离实际等于topBottom+1，我们再这个余量取一半，另一半在另一个item的顶部）
                float topBottomSpace = (gridLayoutManager.getTopDecorationHeight(child) + 1 - topBottom) / 2;
                // 位于第一列时不绘制左侧竖线
                boolean drawTop = (childPosition + spanSize) <= gridLayoutManager.getSpanCount();
                // A child at span index 0 outside the first column draws one vertical line
                // leftRight wide to its left. It spans from the right decoration width to the
                // parent height minus the top decoration height.
                if (!drawTop && spanIndex == 0) {
                    //绘制左侧竖线
                    int l = (int) (child.getLeft() - leftRightSpace) - leftRight;
                    int t = gridLayoutManager.getRightDecorationWidth(child);
                    int r = l + leftRight;
                    int b = parent.getHeight() - gridLayoutManager.getTopDecorationHeight(child);
                    mDivider.setBounds(l, t, r, b);
                    mDivider.draw(c);
                }
                boolean lastInRow = (spanIndex + spanSize) == spanCount;
                // Items not ending at the last row draw a line topBottom high below themselves.
                // The line starts leftRightSpace further left except in the first column.
                if (!lastInRow) {
                    //绘制每个item的底部
                    int l = childPosition + spanSize - 1 < spanCount ? child.getLeft() : (int) (child.getLeft() - leftRightSpace);
                    int t = (int) (child.getBottom() + topBottomSpace);
                    int r = (int) (child.getRight() + leftRightSpace);
                    int b = t + topBottom;
                    mDivider.setBounds(l, t, r, b);
                    mDivider.draw(c);
                }
            }
        }
    }
}
