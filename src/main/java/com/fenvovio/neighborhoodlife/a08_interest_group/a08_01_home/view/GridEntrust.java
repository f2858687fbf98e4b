/*
 * Spacing and divider strategy for a GridLayoutManager, built on SpacesItemDecorationEntrust,
 * whose leftRight, topBottom and mDivider it uses. getItemOffsets gives every item a leading and
 * trailing gap but adds the outer edge only for the first line and the last span, so inner gaps
 * are single width. onDraw paints mDivider into those gaps: a full line before each later row,
 * drawn by its span-0 item, and a strip after every item not in the last span. Horizontal
 * orientation mirrors this with rows and columns swapped.
 */
package com.fenvovio.neighborhoodlife.a08_interest_group.a08_01_home.view;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class GridEntrust extends SpacesItemDecorationEntrust  {


    public GridEntrust(int leftRight, int topBottom, int divider) {
        super(leftRight, topBottom, divider);
    }

    @Override
    void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Both casts assume a GridLayoutManager and its layout params; any other manager throws
        // ClassCastException.
        GridLayoutManager manager = (GridLayoutManager) parent.getLayoutManager();
        final GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) view.getLayoutParams();
        int childPosition = parent.getChildAdapterPosition(view);
        int spanCount = manager.getSpanCount();
        if (manager.getOrientation() == GridLayoutManager.VERTICAL) {// 如果是垂直布局
            //设置item的顶部间隔
            if (childPosition + params.getSpanSize() - 1 < spanCount) {
                outRect.top = topBottom;
            }
            //设置item的右边间隔
            if (params.getSpanIndex() + params.getSpanSize() == spanCount) {
                outRect.right = leftRight;
            }

            //设置item的底部间隔
            outRect.bottom = topBottom;//底部间隔为垂直间隔
            //设置item的左边间隔
            outRect.left = leftRight;//左间距为水平间隔
        } else {//如果是水平布局的

            //设置item的左边间隔
            if (childPosition + params.getSpanSize() - 1 < spanCount) {
                outRect.left = leftRight;

            }

            //设置item的底部间隔
            if (params.getSpanIndex() + params.getSpanSize() == spanCount) {
                outRect.bottom = topBottom;
            }
            //设置item的右边间隔
            outRect.right = leftRight;//右间距为水平间隔
            //设置item的顶部间隔
            outRect.top = topBottom;//顶部间隔为垂直间隔

        }
    }

    @Override
    void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {

        GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
        GridLayoutManager.SpanSizeLookup spanSizeLookup = layoutManager.getSpanSizeLookup();
        // Nothing is drawn without a divider or with no attached children.
        if (mDivider == null || layoutManager.getChildCount() == 0) return;
        //获取列数
        final int spanCount = layoutManager.getSpanCount();
        final int childCount = parent.getChildCount();
        //判断布局样式的方向
        if (layoutManager.getOrientation() == GridLayoutManager.VERTICAL) {//如果是垂直布局
            for (int i = 0; i < childCount; i++) {
                final View child = parent.getChildAt(i);
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                int childAdapterPosition = parent.getChildAdapterPosition(child);
                int spanSize = spanSizeLookup.getSpanSize(childAdapterPosition);
                int spanIndex = spanSizeLookup.getSpanIndex(childAdapterPosition, layoutManager.getSpanCount());
                int left;
                int right;
                // Integer arithmetic done before the float conversion, so halves are truncated;
                // with a left decoration of 10 and leftRight 10 this gives (11 − 10) / 2 = 0,
                // placing the strip right at the child's edge.
                float rightDecorationWidth = (layoutManager.getLeftDecorationWidth(child) + 1 - leftRight) / 2; //右间距
                float bottomDecorationHeight = (layoutManager.getBottomDecorationHeight(child) + 1 - topBottom) / 2;//底部间距
                int bottom;
                //绘制上一行底部的分割线
                if (childAdapterPosition + spanSize > layoutManager.getSpanCount()) {
                    if (spanIndex == 0) {//第一列时绘制整行的分割线
                        //增加左间隔，在分割线的区域填充颜色
                        left = layoutManager.getLeftDecorationWidth(child);
                        //增加右间隔
                        right = parent.getWidth() - layoutManager.getLeftDecorationWidth(child);
                        //计算底部
                        bottom = (int) (child.getTop() - bottomDecorationHeight) - topBottom;
                        mDivider.setBounds(left, bottom, right, bottom + topBottom);
                        mDivider.draw(c);
                    }
                }
                //绘制右边部分的分割线
                if ((spanIndex + spanSize) == spanCount) {// 如果是最右一列，就直接跳过，不必绘制最右边的分割线
                    continue;
                }
                //增加左间隔
                left = (int) (child.getRight() + rightDecorationWidth);
                //增加右间隔
                right = left + leftRight;
                //增加上间隔
                int top = child.getTop();
                // Below the first row the strip is extended upward by bottomDecorationHeight so it
                // meets the horizontal line above.
                if (childAdapterPosition + spanSize - 1 >= spanCount) {
                    top = (int) (child.getTop() - bottomDecorationHeight);
                }
                //计算底部
                bottom = (int) (child.getBottom() + bottomDecorationHeight);
                mDivider.setBounds(left, top, right, bottom);
                mDivider.draw(c);
            }
        } else {//如果是水平布局的
            for (int i = 0; i < childCount; i++) {
                View child = parent.getChildAt(i);
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                int childAdapterPosition = parent.getChildAdapterPosition(child);
                int spanSize = spanSizeLookup.getSpanSize(childAdapterPosition);
                int spanIndex = spanSizeLookup.getSpanIndex(childAdapterPosition, layoutManager.getSpanCount());
                float rightDecorationWidth = (layoutManager.getRightDecorationWidth(child) + 1 - leftRight) / 2;
                float topDecorationHeight = (layoutManager.getTopDecorationHeight(child) + 1 - topBottom) / 2;
                //绘制上一列右边的分割线
                if (childAdapterPosition + spanSize > layoutManager.getSpanCount()) {
                    if (spanIndex == 0) {//第一行时绘制整列的分割线
                        int left = (int) (child.getLeft() - rightDecorationWidth) - leftRight;
                        int top = layoutManager.getRightDecorationWidth(child);
                        int right = left + leftRight;
                        int bottom = parent.getHeight() - layoutManager.getTopDecorationHeight(child);
                        mDivider.setBounds(left, top, right, bottom);
                        mDivider.draw(c);
                    }
                }
                //绘制底部的分割线
                if ((spanIndex + spanSize) == spanCount) {//如果是最后一行，就直接跳过，不必绘制最底部的分割线
                    continue;
                }
                //增加左间隔
                int left = child.getLeft();
                // Past the first column the line is extended left to reach the vertical strip.
                if (childAdapterPosition + spanSize - 1 >= spanCount) {
                    left = (int) (child.getLeft() - rightDecorationWidth);
                }
                int right = (int) (child.getRight() + topDecorationHeight);
                int top = (int) (child.getBottom() + rightDecorationWidth);
                //增加下间隔
                int bottom = top + leftRight;
                mDivider.setBounds(left, top, right, bottom);
                mDivider.draw(c);
            }
        }
    }
}
