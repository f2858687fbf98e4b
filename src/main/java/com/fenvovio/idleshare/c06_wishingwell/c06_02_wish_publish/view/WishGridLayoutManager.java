/*
 * Grid layout manager that sizes its RecyclerView to fit the content when the parent leaves a
 * dimension open. onMeasure has measureScrapChild measure every item through the recycler into the
 * shared mMeasuredDimension array. It adds the size of the first item in each span group along the
 * layout axis and takes the cross-axis size from item 0. The result goes to setMeasuredDimension
 * and is also kept in mwidth/mheight for getMwidth and getMheight.
 */
package com.fenvovio.idleshare.c06_wishingwell.c06_02_wish_publish.view;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

public class WishGridLayoutManager extends GridLayoutManager {
    /**
     * Last size computed by onMeasure; stays 0 until the first measure pass.
     */
    private int mwidth = 0;
    private int mheight = 0;

    /**
     * Reused output slot filled by measureScrapChild: index 0 is width, index 1 is height, both
     * with margins included.
     */
    private int[] mMeasuredDimension = new int[2];

    /**
     * Creates a vertical GridLayoutManager
     *
     * @param context   Current context, will be used to access resources.
     * @param spanCount The number of columns in the grid
     */
    public WishGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        int widthMode = View.MeasureSpec.getMode(widthSpec);
        int heightMode = View.MeasureSpec.getMode(heightSpec);
        int widthSize = View.MeasureSpec.getSize(widthSpec);
        int heightSize = View.MeasureSpec.getSize(heightSpec);

        int width = 0;
        int height = 0;

        int count = getItemCount();
        int spanCount = getSpanCount();
        // Only the item that starts each span group adds to the length, so a taller item later in
        // the same row is not counted; e.g. vertical, spanCount 3, seven items 100px tall: i = 0,
        // 3 and 6 add, giving height 300.
        for (int i = 0; i < count; i++) {
            // If measuring this item fails, the array still holds the previous item's values, and
            // those are summed for this position.
            measureScrapChild(recycler, i, View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED), mMeasuredDimension);

            if (getOrientation() == HORIZONTAL) {
                if (i % spanCount == 0) {
                    width = width + mMeasuredDimension[0];
                }
                if (i == 0) {
                    height = mMeasuredDimension[1];
                }
            } else {
                if (i % spanCount == 0) {
                    height = height + mMeasuredDimension[1];
                }
                if (i == 0) {
                    width = mMeasuredDimension[0];
                }
            }
        }

        // AT_MOST and UNSPECIFIED both take the summed content size, even when it is larger than
        // an AT_MOST limit.
        if (widthMode != View.MeasureSpec.EXACTLY) {//表示父布局并没有指定该recyclerview的宽度，于是我们通过所有子布局的宽度来进行综合计算
            widthSize = width;
        }

        if (heightMode != View.MeasureSpec.EXACTLY) {
            heightSize = height;
        }
        // Stored in the same pass as setMeasuredDimension, so getMheight/getMwidth report the size
        // just applied.
        setMheight(heightSize); // 记录测量得到的高度
        setMwidth(widthSize); // 记录测量得到的宽度
        setMeasuredDimension(widthSize, heightSize);
    }

    private void measureScrapChild(RecyclerView.Recycler recycler, int position, int widthSpec,
                                   int heightSpec, int[] measuredDimension) {
        if (position < getItemCount()) {
            try {
                //测量该位置的item
                View view = recycler.getViewForPosition(position);
                if (view != null) {
                    RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) view.getLayoutParams();
                    // getChildMeasureSpec combines the given spec, this layout manager's padding
                    // and the item's own layout width, so match_parent, wrap_content and fixed
                    // sizes each resolve to a child spec.
                    int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec,
                            getPaddingLeft() + getPaddingRight(), p.width);
                    int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec,
                            getPaddingTop() + getPaddingBottom(), p.height);
                    view.measure(childWidthSpec, childHeightSpec);

                    // Margins are added so consecutive rows sum to the space they take on screen.
                    measuredDimension[0] = view.getMeasuredWidth() + p.leftMargin + p.rightMargin;
                    measuredDimension[1] = view.getMeasuredHeight() + p.bottomMargin + p.topMargin;
                    // Hands the measured view back to the recycler instead of leaving it outside
                    // the pool.
                    recycler.recycleView(view);
                }
            } catch (Exception e) {
                // Any exception from fetching, casting or measuring is logged without its stack
                // trace, and the item is skipped.
                Log.e(WishGridLayoutManager.class.getName(),"measureScrapChild: error");
            }
        }
    }

    /**
     * Size from the most recent onMeasure, after the EXACTLY/other mode choice.
     */
    public int getMheight() {
        return mheight;
    }

    public int getMwidth() {
        return mwidth;
    }

    /**
     * Also called by onMeasure on every pass, so a value set from outside is overwritten at the
     * next measure.
     */
    public void setMheight(int height) {
        mheight = height;
    }

    public void setMwidth(int width) {
        mwidth = width;
    }

    /**
     * Creates a GridLayoutManager.
     *
     * @param context       Current context, will be used to access resources.
     * @param spanCount     The number of columns or rows in the grid
     * @param orientation   Layout orientation. Should be {@link #HORIZONTAL} or {@link
     *                      #VERTICAL}.
     * @param reverseLayout When set to true, layouts from end to start.
     */
    public WishGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }
}
