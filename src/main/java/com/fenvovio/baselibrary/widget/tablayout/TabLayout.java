/*
 * Subclasses the design library TabLayout under this package and forwards all three constructors
 * unchanged, so every behaviour comes from the base class.
 */
package com.fenvovio.baselibrary.widget.tablayout;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 顶部标签栏：即 design 库的 TabLayout（Tab、OnTabSelectedListener、TabLayoutOnPageChangeListener 同名可用）。
 */
public class TabLayout extends android.support.design.widget.TabLayout {

    public TabLayout(Context context) {
        super(context);
    }

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
