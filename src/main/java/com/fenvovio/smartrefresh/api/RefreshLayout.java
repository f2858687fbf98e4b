/*
 * Contract of a pull-to-refresh container: setters and finish calls return the layout so calls can
 * be chained, the auto methods report whether an action actually started, and the is methods
 * expose the current state.
 */
package com.fenvovio.smartrefresh.api;

import com.fenvovio.smartrefresh.listener.OnLoadmoreListener;
import com.fenvovio.smartrefresh.listener.OnRefreshListener;
import com.fenvovio.smartrefresh.listener.OnRefreshLoadmoreListener;

/**
 * 刷新布局接口：下拉刷新、上拉加载更多。
 */
public interface RefreshLayout {

    RefreshLayout setEnableLoadmore(boolean enable);

    RefreshLayout setOnRefreshListener(OnRefreshListener listener);

    RefreshLayout setOnLoadmoreListener(OnLoadmoreListener listener);

    RefreshLayout setOnRefreshLoadmoreListener(OnRefreshLoadmoreListener listener);

    /**
     * Each finish call clears its state so that the next trigger is accepted.
     */
    RefreshLayout finishRefresh();

    RefreshLayout finishLoadmore();

    boolean autoRefresh();

    boolean autoLoadmore();

    boolean isRefreshing();

    boolean isLoading();
}
