/*
 * Spaces and paints dividers between the cells of a RecyclerView grid in either GridLayoutManager
 * orientation. It uses the leftRight and topBottom sizes and the mDivider drawable inherited from
 * SpacesItemDecorationEntrust. getItemOffsets reserves the gaps: every cell gets one inner gap on
 * each axis, and cells in the first line or ending at the last span also get an outer gap. onDraw
 * fills those gaps with mDivider, sizing each bar from the decoration widths and heights the
 * layout manager holds. The bars therefore line up with the gaps only after a layout pass has
 * applied the offsets.
 */
package com.fenvovio.idleshare.c06_wishingwell.c06_01_wish_well.view;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 许愿池 主页的 网格装饰器 重写
 */

public class GridEntrust extends SpacesItemDecorationEntrust {
    public GridEntrust(int leftRight, int topBottom, int mDividerId) {
        super(leftRight, topBottom, mDividerId);
    }

    @Override
    void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        GridLayoutManager gridLayoutManager = (GridLayoutManager) parent.getLayoutManager();
        GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) view.getLayoutParams();
        int childLayoutPosition = parent.getChildAdapterPosition(view);
        int cols = gridLayoutManager.getSpanCount();
        int layoutOrientation = gridLayoutManager.getOrientation();

        if (layoutOrientation == GridLayoutManager.VERTICAL) {
            // A cell counts as first row when its adapter position plus span size minus one is
            // below the span count. With 3 columns, position 1 of span 2 gives 2 and gets a top
            // gap; position 2 of span 2 gives 3 and does not.
            if (childLayoutPosition + layoutParams.getSpanSize() - 1 < cols) {
                outRect.top = topBottom;
            }
            // Only a cell whose spans end at the last column gets a right gap, which forms the
            // outer right margin. With 3 columns, spanIndex 1 with span 2 reaches 3.
            if (layoutParams.getSpanIndex() + layoutParams.getSpanSize() == cols) {
                outRect.right = leftRight;
            }
            outRect.bottom = topBottom;
            outRect.left = leftRight;
        } else {
            // Horizontal grids swap the axes: first-column cells get the left gap, and cells
            // ending at the last span, now the bottom one, get the bottom gap.
            if (childLayoutPosition + layoutParams.getSpanSize() - 1 < cols) {
                outRect.left = leftRight;
            }
            if (layoutParams.getSpanIndex() + layoutParams.getSpanSize() == cols) {
                outRect.bottom = topBottom;
            }
            outRect.right = leftRight;
            outRect.top = topBottom;
        }

    }

    @Override
    void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        GridLayoutManager gridLayoutManager = (GridLayoutManager) parent.getLayoutManager();
        GridLayoutManager.SpanSizeLookup spanSizeLookup = gridLayoutManager.getSpanSizeLookup();
        if (mDivider == null || gridLayoutManager.getChildCount() == 0) return;
        int cols = gridLayoutManager.getSpanCount();
        int childAmount = parent.getChildCount();
        int layoutOrientation = gridLayoutManager.getOrientation();
        if (layoutOrientation == GridLayoutManager.VERTICAL) {
            for (int index = 0; index < childAmount; index++) {
                final View child = parent.getChildAt(index);
                final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                int position = parent.getChildAdapterPosition(child);
                int spanSize = spanSizeLookup.getSpanSize(position);
                int spanIndex = spanSizeLookup.getSpanIndex(position, gridLayoutManager.getSpanCount());
                // The operands are ints, so the halving truncates before the value widens to
                // float. A 15 pixel left decoration with leftRight 10 gives (15 + 1 - 10) / 2 = 3.
                float dividerLeftOffset = (gridLayoutManager.getLeftDecorationWidth(child) + 1 - leftRight) / 2;
                float dividerTopOffset = (gridLayoutManager.getBottomDecorationHeight(child) + 1 - topBottom) / 2;
                // True once position plus span size exceeds the span count. With 3 columns,
                // position 2 of span 1 gives 3 and is false, while position 3 gives 4 and is true.
                boolean isFullLine = (position + spanSize) > gridLayoutManager.getSpanCount();
                // The first cell of the first row draws one full-width bar in the top gap above
                // the row, inset at both ends by the left decoration width.
                if (!isFullLine && spanIndex == 0) {
                    int dividerLeft = gridLayoutManager.getLeftDecorationWidth(child);
                    int dividerRight = parent.getWidth() - gridLayoutManager.getLeftDecorationWidth(child);
                    int dividerBottom = (int) (child.getTop() - dividerTopOffset);
                    int dividerTop = dividerBottom - topBottom;
                    mDivider.setBounds(dividerLeft, dividerTop, dividerRight, dividerBottom);
                    mDivider.draw(c);
                }
                boolean isLastItemIndex = spanIndex + spanSize == cols;
                // A cell that does not end at the last column draws a bar leftRight wide in the
                // gap to its right. Below the first row, the bar is stretched up by
                // dividerTopOffset to meet the gap above.
                if (!isLastItemIndex) {
                    int dividerLeft = (int) (child.getRight() + dividerLeftOffset);
                    int dividerRight = dividerLeft + leftRight;
                    int dividerTop = child.getTop();
                    if (position + spanSize - 1 >= cols) {
                        dividerTop = (int) (dividerTop - dividerTopOffset);
                    }
                    int dividerBottom = (int) (child.getBottom() + dividerTopOffset);
                    mDivider.setBounds(dividerLeft, dividerTop, dividerRight, dividerBottom);
                    mDivider.draw(c);
                }
            }
        } else {
            // horizontal grid layout
            for (int index = 0; index < childAmount; index++) {
                final View child = parent.getChildAt(index);
                final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                int position = parent.getChildAdapterPosition(child);
                int spanSize = spanSizeLookup.getSpanSize(position);
                int spanIndex = spanSizeLookup.getSpanIndex(position, gridLayoutManager.getSpanCount());
                float dividerLeftOffset = (gridLayoutManager.getRightDecorationWidth(child) + 1 - leftRight) / 2;
                float dividerTopOffset = (gridLayoutManager.getTopDecorationHeight(child) + 1 - topBottom) / 2;
                boolean isFullLine = (position + spanSize) > gridLayoutManager.getSpanCount();
                // Here the first-column cell at spanIndex 0 draws one full-height bar in the left
                // gap. dividerBottom holds the top edge and dividerTop the bottom edge passed to
                // setBounds.
                if (!isFullLine && spanIndex == 0) {
                    int dividerLeft = (int) (child.getLeft() - dividerLeftOffset) - leftRight;
                    int dividerBottom = gridLayoutManager.getRightDecorationWidth(child);
                    int dividerTop = parent.getHeight() - gridLayoutManager.getTopDecorationHeight(child);
                    int dividerRight = dividerLeft + leftRight;
                    mDivider.setBounds(dividerLeft, dividerBottom, dividerRight, dividerTop);
                    mDivider.draw(c);
                }
                boolean isLastItemIndex = spanIndex + spanSize == cols;
                // A cell not ending at the last span draws a bar leftRight thick below itself. It
                // runs from its left edge, moved left when past the first column, to its right
                // edge plus dividerTopOffset.
                if (!isLastItemIndex) {
                    int dividerLeft = child.getLeft();
                    if (position + spanSize - 1 >= cols) {
                        dividerLeft = (int) (dividerLeft - dividerLeftOffset);
                    }

                    int dividerRight = (int) (child.getRight() + dividerTopOffset);
                    int dividerBottom = (int) (child.getBottom() + dividerLeftOffset);
                    int dividerTop = dividerBottom + leftRight;
                    mDivider.setBounds(dividerLeft, dividerBottom, dividerRight, dividerTop);
                    mDivider.draw(c);
                }
            }
        }
    }


}
