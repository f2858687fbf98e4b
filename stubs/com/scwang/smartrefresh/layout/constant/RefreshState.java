package com.scwang.smartrefresh.layout.constant;

/**
 * Stand-in for SmartRefreshLayout's RefreshState: the layout's state; isOpening is true while a
 * refresh or a load-more is running.
 */
public enum RefreshState {
    None(false),
    Refreshing(true),
    Loading(true);

    public final boolean isOpening;

    RefreshState(boolean isOpening) {
        this.isOpening = isOpening;
    }
}
