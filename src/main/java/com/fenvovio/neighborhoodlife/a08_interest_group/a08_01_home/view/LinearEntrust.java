/*
 * Spacing and divider strategy for a LinearLayoutManager. getItemOffsets gives every item a top
 * and left gap (vertical lists also a right gap, horizontal ones a bottom gap) and adds the
 * closing gap only to the last adapter item. onDraw fills the gap after each attached child except
 * the last with mDivider, spanning the list's width or height.
 */
package com.fenvovio.neighborhoodlife.a08_interest_group.a08_01_home.view;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class LinearEntrust extends SpacesItemDecorationEntrust {

    public LinearEntrust(int leftRight, int topBottom, int divider) {
        super(leftRight, topBottom, divider);
    }

    @Override
    void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        LinearLayoutManager manager = (LinearLayoutManager) parent.getLayoutManager();
        int orientation = manager.getOrientation();
        if (orientation == LinearLayoutManager.VERTICAL) {// 如果是垂直布局
            int childPosition = parent.getChildAdapterPosition(view);
            //最后一个额外设置底部间隔
            if (childPosition == manager.getItemCount() - 1) {
                outRect.bottom = topBottom;
            }
            //设置item的顶部间隔
            outRect.top = topBottom;//顶部间隔为垂直间隔

            //设置item的左边间隔
            outRect.left = leftRight;//左间距为水平间隔
            //设置item的右边间隔
            outRect.right = leftRight;//右间距为水平间隔

        } else {//如果是水平布局的
            int childPosition = parent.getChildAdapterPosition(view);
            //最后一个额外设置右边间隔
            if (childPosition == manager.getItemCount() - 1) {
                outRect.right = leftRight;
            }
            //设置item的顶部间隔
            outRect.top = topBottom;//顶部间隔为垂直间隔

            //设置item的左边间隔
            outRect.left = leftRight;//左间距为水平间隔

            //设置item的底部间隔
            outRect.bottom = topBottom;
        }
    }

    @Override
    void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();
        if (mDivider == null || layoutManager.getChildCount() == 0) return;

        final int childCount = parent.getChildCount();
        int orientation = layoutManager.getOrientation();
        if (orientation == LinearLayoutManager.VERTICAL) {//如果是垂直布局

            // The loop stops before the last attached child, so no line is drawn after the lowest
            // visible item even when more items follow.
            for (int i = 0; i < childCount - 1; i++) {//绘制除了最后一个item的底部的分割线
                final View child = parent.getChildAt(i);
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                // Integer division before the float conversion: a top decoration of 10 with
                // topBottom 10 gives (11 − 10) / 2 = 0, so the line starts at the child's bottom.
                float topDecorationHeight = (layoutManager.getTopDecorationHeight(child) + 1 - topBottom) / 2;
                //增加左间隔
                int left = layoutManager.getLeftDecorationWidth(child);
                //增加右间隔
                int right = parent.getWidth() - layoutManager.getLeftDecorationWidth(child);
                int top = (int) (child.getBottom() + topDecorationHeight);
                //增加下间隔
                int bottom = top + topBottom;

                mDivider.setBounds(left, top, right, bottom);
                mDivider.draw(c);
            }
        } else {//如果是水平布局的
            for (int i = 0; i < childCount - 1; i++) {//绘制除了最后一个item的右边部分的分割线
                View child = parent.getChildAt(i);
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                // The horizontal strip is offset by half the left decoration beyond leftRight, is
                // leftRight wide, and spans the height minus the top decoration at both ends.
                float rightDecorationWidth = (layoutManager.getLeftDecorationWidth(child) + 1 - leftRight) / 2;
                int left = (int) (child.getRight() + rightDecorationWidth);
                int right = left + leftRight;
                int top = layoutManager.getTopDecorationHeight(child);
                int bottom = parent.getHeight() - layoutManager.getTopDecorationHeight(child);
                mDivider.setBounds(left, top, right, bottom);
                mDivider.draw(c);
            }
        }
    }
}
