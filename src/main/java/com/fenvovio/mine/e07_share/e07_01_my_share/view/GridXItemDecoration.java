/*
 * Sets the spacing around each cell of a two-column RecyclerView grid. Outer edges get the full
 * horizontal spacing, and each column gets half of it on its inner side. Both cells of the first
 * row get 15dp above them, and the last row gets 48dp of extra space below.
 */
package com.fenvovio.mine.e07_share.e07_01_my_share.view;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.fenvovio.baselibrary.util.ScreenUtils;

/**
 * 两列网格列表的间距: 首行加顶部间距, 末行额外留出底部 48dp
 */

public class GridXItemDecoration extends RecyclerView.ItemDecoration {

    private int spanCount;
    private int spacingVertical;
    private int spacingHorizontal;

    public GridXItemDecoration(int spanCount, int spacingHorizontal, int spacingVertical) {
        this.spanCount = spanCount;
        this.spacingVertical = spacingVertical;
        this.spacingHorizontal = spacingHorizontal;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        final int childAdapterPosition = parent.getChildAdapterPosition(view);
        // The total item count is read on every call, so the first-row and last-row rules follow
        // the adapter's current size.
        int totalNum = parent.getAdapter().getItemCount();

        if (totalNum < 1) {
            return;
        }

        if (childAdapterPosition == totalNum){
            return;
        }

        // Even positions form the left column when spanCount is 2. With 10dp spacing, position 0
        // gets left 10dp, top 15dp, right 5dp and bottom 10dp. The two inner 5dp edges add up to
        // the 10dp outer gap.
        if (childAdapterPosition % spanCount == 0) { // 左列
            outRect.left = spacingHorizontal;
            if (childAdapterPosition == 0) { // 第一个布局
                // 添加一定数量的 topSpacing
                outRect.top = ScreenUtils.dip2px(15);
                outRect.bottom = spacingVertical;
            } else if (childAdapterPosition == totalNum-2) { // 是否是最后一行
                outRect.bottom = spacingVertical + ScreenUtils.dip2px(48);
            } else {
                // 中间普通布局, 底部要添加一定数量的 bottomSpacing
                outRect.bottom = spacingVertical;
            }
            outRect.right = spacingHorizontal / 2;
        } else { // 右列
            // The right column mirrors the left: half spacing inside and full spacing outside.
            // With 4 items, position 3 (4-1) is the last-row cell that gets the extra 48dp.
            outRect.left = spacingHorizontal / 2;
            outRect.right = spacingHorizontal;
            if (childAdapterPosition == 1) {   //第一行
                outRect.top = ScreenUtils.dip2px(15);
                outRect.bottom = spacingVertical;
            } else if (childAdapterPosition == totalNum - 1) { // 是否是最后一行
                outRect.bottom = spacingVertical + ScreenUtils.dip2px(48);
            } else {
                // 中间普通布局, 底部要添加一定数量的 bottomSpacing
                outRect.bottom = spacingVertical;
            }
        }

    }
}
