/*
 * Keeps a single shared registry of IRefreshListener objects, created lazily on the first
 * getInstance call. sendBroadCast calls refreshA15 on each registered object in registration
 * order. The copy-on-write list lets a listener unregister during a broadcast without breaking the
 * loop.
 */
package com.fenvovio.neighborhoodlife.a15_estate_connection.a15_05_perfect_info.view;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ListenerManager {
    public static ListenerManager listenerManager;

    private List<IRefreshListener> iListenerList = new CopyOnWriteArrayList<>();

    public static ListenerManager getInstance() {
        if (listenerManager == null) {
            listenerManager = new ListenerManager();
        }
        return listenerManager;
    }

    /**
     * Duplicates are kept, so registering the same object twice makes it receive two calls per
     * broadcast.
     */
    public void registerListtener(IRefreshListener iListener) {
        iListenerList.add(iListener);
    }

    public void sendBroadCast() {
        for (IRefreshListener iListener : iListenerList) {
            iListener.refreshA15();
        }
    }


    public void unRegisterListener(IRefreshListener iListener) {
        if (iListenerList.contains(iListener)) {
            iListenerList.remove(iListener);
        }
    }

}
