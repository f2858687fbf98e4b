package com.fenvovio.smartrefresh.listener;

/** 刷新与加载更多监听 */
public interface OnRefreshLoadmoreListener extends OnRefreshListener, OnLoadmoreListener {
}
