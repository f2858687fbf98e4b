/*
 * A ListView that replaces the height limit it is given, so it reports the combined height of all
 * its rows instead of a single row.
 */
package com.fenvovio.communityservice.b01_composite.b01_06_moreservice.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * ListView that measures all its rows, for use inside a scrolling parent.
 */
public class ListViewScrollView extends ListView {

    public ListViewScrollView(Context context) {
        super(context);
    }

    public ListViewScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ListViewScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With AT_MOST, ListView adds up child heights until they reach the limit, so this huge
        // limit counts every row; Integer.MAX_VALUE >> 2 is 536870911, which fits below the two
        // mode bits of a MeasureSpec.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
