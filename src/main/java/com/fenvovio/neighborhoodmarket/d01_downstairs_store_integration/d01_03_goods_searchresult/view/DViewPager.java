/*
 * Measures a pager whose height comes from its current page rather than from the spec alone, with
 * a 2000 px minimum. onMeasure measures normally, measures the selected child with the pager's own
 * specs, and hands both to measureHeight.
 */
package com.fenvovio.neighborhoodmarket.d01_downstairs_store_integration.d01_03_goods_searchresult.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

public class DViewPager extends ViewPager {

    public DViewPager(Context context) {
        super(context);
    }

    public DViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Example: AT_MOST 1500 with an 1800 px child gives 1500, which the floor then raises to 2000;
     * the floor overrides EXACTLY too.
     */
    private int measureHeight(int measureSpc, View view) {
        int result = 0;
        int size = MeasureSpec.getSize(measureSpc);
        int mode = MeasureSpec.getMode(measureSpc);
        switch (mode) {
            case MeasureSpec.EXACTLY:
                result = size;
                break;
            case MeasureSpec.AT_MOST:
                int measureContent = 0;
                if (view != null)
                    measureContent = view.getMeasuredHeight();
                result = Math.min(measureContent, size);
                break;
            case MeasureSpec.UNSPECIFIED:
                if (view != null) {
                    result = view.getMeasuredHeight();
                }
                break;
        }

        // 高度至少为2000px
        if (result < 2000) {
            result = 2000;
        }

        return result;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // 测量当前页的child
        View child = findViewById(getCurrentItem());
        if (child != null) {
            child.measure(widthMeasureSpec, heightMeasureSpec);
        }
        int height = measureHeight(heightMeasureSpec, child);
        // Width is kept from super.onMeasure.
        int width = getMeasuredWidth();
        setMeasuredDimension(width, height);
    }
}
