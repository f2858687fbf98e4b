package com.flyco.tablayout;

import android.content.Context;
import android.util.AttributeSet;

import java.util.Arrays;

/**
 * Stand-in for FlycoTabLayout's SegmentTabLayout: a segmented row of titled tabs; a tab click
 * selects the tab and calls OnTabSelectListener.
 */
public class SegmentTabLayout extends TabStrip {

    public SegmentTabLayout(Context context) {
        this(context, null);
    }

    public SegmentTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTabData(String[] titles) {
        if (titles == null || titles.length == 0) {
            throw new IllegalStateException("Titles can not be NULL or EMPTY !");
        }
        buildTabs(Arrays.asList(titles), null);
    }
}
