/*
 * Callback run when a refresh starts; it receives the layout so it can call finishRefresh.
 */
package com.fenvovio.smartrefresh.listener;

import com.fenvovio.smartrefresh.api.RefreshLayout;

/** 下拉刷新监听 */
public interface OnRefreshListener {
    void onRefresh(RefreshLayout refreshlayout);
}
