/*
 * Callback that ListenerManager.sendBroadCast invokes on each registered listener.
 */
package com.fenvovio.neighborhoodlife.a15_estate_connection.a15_05_perfect_info.view;

public interface IRefreshListener {
    public void refreshA15();
}
