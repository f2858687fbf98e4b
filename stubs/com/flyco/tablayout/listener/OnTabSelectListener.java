package com.flyco.tablayout.listener;

/** Stand-in for FlycoTabLayout's OnTabSelectListener: a tab was clicked (new or the current one). */
public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
