/*
 * Keeps one shared list of IFinishListener instances, and sendBroadCast calls finishWindow on each
 * in registration order. The list is a CopyOnWriteArrayList, so its iterator walks a snapshot and
 * a listener may unregister itself inside finishWindow without disturbing the loop.
 */
package com.fenvovio.pay.p01_pay_online.view;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 监听管理类（观察者模式）
 */
public class ListenerManager {

    /**
     * Created lazily by getInstance, after which every caller shares this one listener list.
     */
    public static ListenerManager listenerManager;

    private List<IFinishListener> iListenerList = new CopyOnWriteArrayList<>();

    /**
     * 获得监听实例
     */
    public static ListenerManager getInstance() {
        if (listenerManager == null) {
            listenerManager = new ListenerManager();
        }

        return listenerManager;
    }

    /**
     * 注册监听器
     */
    public void registerListtener(IFinishListener iListener) {
        iListenerList.add(iListener);
    }

    /**
     * 发送广播
     */
    public void sendBroadCast() {
        for (IFinishListener iListener : iListenerList) {
            iListener.finishWindow();
        }
    }

    /**
     * 解绑广播
     */
    public void unRegisterListener(IFinishListener iListener) {
        if (iListenerList.contains(iListener)) {
            iListenerList.remove(iListener);
        }
    }
}
