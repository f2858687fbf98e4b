/*
 * Callback run when a load-more starts; it receives the layout so it can call finishLoadmore.
 */
package com.fenvovio.smartrefresh.listener;

import com.fenvovio.smartrefresh.api.RefreshLayout;

/** 上拉加载更多监听 */
public interface OnLoadmoreListener {
    void onLoadmore(RefreshLayout refreshlayout);
}
