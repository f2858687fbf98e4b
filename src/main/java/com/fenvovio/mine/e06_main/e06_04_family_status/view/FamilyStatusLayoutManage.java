/*
 * Custom RecyclerView layout that places items in rows of three, centers each row horizontally and
 * reports a height that fits every row without scrolling. onMeasure derives that height from the
 * item count and a fixed row height. onLayoutChildren measures each child and positions it by its
 * index.
 */
package com.fenvovio.mine.e06_main.e06_04_family_status.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.fenvovio.baselibrary.util.ScreenUtils;

public class FamilyStatusLayoutManage extends RecyclerView.LayoutManager {

    private int itemLine = 3;
    /**
     * 子view高度
     */
    private int childHeight = ScreenUtils.dip2px(40);
    /**
     * 行间距
     */
    private float verticalSpace = ScreenUtils.dip2px(32);
    /**
     * 列间距
     */
    private float horizontalSpace = ScreenUtils.dip2px(20);

    public FamilyStatusLayoutManage(int itemLine) {
        this.itemLine = itemLine;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.WRAP_CONTENT,
                RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getItemCount() <= 0) {
            return;
        }
        // Skips the pre-layout pass, so no predictive item animations are computed.
        if (state.isPreLayout()) {
            return;
        }
        super.onLayoutChildren(recycler, state);
        // Existing views go to scrap so that each position is fetched and added once per pass.
        detachAndScrapAttachedViews(recycler);
        //测量并放置item

        final int itemCount = getItemCount();
        final int width = getWidth();
        for (int i = 0; i < itemCount; i++) {
            View view = recycler.getViewForPosition(i);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            int viewWidth = getDecoratedMeasuredWidth(view);
            int viewHeight = getDecoratedMeasuredHeight(view);
            // 剩余宽度，一半作为行首偏移，使该行居中
            int offsetX = (int) (width - (viewWidth * 3 + 2 * horizontalSpace));
            // True for items after the last full row. With 7 items and itemLine 3, index 6 lands
            // here; its remainder of 1 gives offsetX 1080 - 300 = 780 and left 390, which centers
            // the single item.
            if (i >= itemCount / itemLine * itemLine) {
                int residueNumber = itemCount % itemLine;//余数
                if (residueNumber == 2) {
                    //数量等于2//并且是最后一行
                    offsetX = (int) (width - (viewWidth * 2 + horizontalSpace));
                } else if (residueNumber == 1) {
                    //数量等于1//并且是最后一行
                    offsetX = width - (viewWidth * 1);
                }
            }
            // Column i % 3 and row i / 3 place the item, and half the spare width is added to
            // center the row.
            int left = (int) (i % 3 * (viewWidth + horizontalSpace)) + offsetX / 2;
            int top = (int) (i / 3 * (viewHeight + verticalSpace));

            layoutDecorated(view, left, top, left + viewWidth, top + viewHeight);
        }
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        super.onMeasure(recycler, state, widthSpec, heightSpec);
        int sizeX = View.MeasureSpec.getSize(widthSpec);
        int itemCount = this.getItemCount();
        // Row count is ceil(itemCount / itemLine), held in sizeY as rows minus one. For example, 7
        // items give sizeY 2, a height of 3 rows plus 2 gaps; 6 items give sizeY 1, a height of 2
        // rows plus 1 gap.
        int fNum = itemCount % itemLine;
        int sizeY = itemCount / itemLine;
        if (fNum == 0) {
            sizeY = sizeY - 1;
        }
        setMeasuredDimension(sizeX, (int) ((sizeY + 1) * childHeight + sizeY * verticalSpace));
    }

}
