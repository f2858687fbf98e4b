/*
 * Lets a list stop vertical scrolling on demand while keeping LinearLayoutManager's layout.
 */
package com.fenvovio.mine.util;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * A vertical LinearLayoutManager whose scrolling can be switched off.
 */
public class CustomLinearLayoutManager extends LinearLayoutManager {
    private boolean isScrollEnabled = true;

    public CustomLinearLayoutManager(Context context) {
        super(context);
    }

    public void setScrollEnabled(boolean flag) {
        this.isScrollEnabled = flag;
    }

    @Override
    public boolean canScrollVertically() {
        // Both must allow it: false here stops vertical scrolling, and true defers to the layout
        // manager's own check.
        return isScrollEnabled && super.canScrollVertically();
    }
}
