package com.fenvovio.baselibrary.listener;

/**
 * 监听接口
 */
public interface IListener {

    /**
     * 状态改变时 监听
     */
    void notifyState(int state);
}
