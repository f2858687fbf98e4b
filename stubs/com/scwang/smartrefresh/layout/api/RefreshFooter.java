package com.scwang.smartrefresh.layout.api;

import android.view.View;

/**
 * Stand-in for SmartRefreshLayout's RefreshFooter: the view shown under the content while more
 * is loading; told when loading starts and ends and whether there is no more data.
 */
public interface RefreshFooter {

    View getView();

    void onLoading(boolean loading);

    boolean setNoMoreData(boolean noMoreData);
}
