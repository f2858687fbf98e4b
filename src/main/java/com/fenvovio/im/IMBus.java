/*
 * Keeps one process-wide list of subscribers and hands each posted event to every one of them,
 * reporting whether any returned true.
 */
package com.fenvovio.im;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 聊天模块之间的事件总线：IMClient 把操作作为 MessageEvent 发出，聊天库处理后把结果同样发回。
 * 事件在发送者的线程上依次交给每个订阅者。
 */
public class IMBus {

    public interface Subscriber {
        /**
         * @return 是否处理了该事件
         */
        boolean onEvent(MessageEvent event);
    }

    private static final IMBus INSTANCE = new IMBus();

    /**
     * Copy-on-write, so a subscriber may register or unregister while post is walking the list;
     * the walk in progress keeps the snapshot it started with.
     */
    private final List<Subscriber> subscribers = new CopyOnWriteArrayList<>();

    public static IMBus getInstance() {
        return INSTANCE;
    }

    public void register(Subscriber subscriber) {
        // A subscriber already present, by equals, is not added twice.
        if (!subscribers.contains(subscriber)) {
            subscribers.add(subscriber);
        }
    }

    public void unregister(Subscriber subscriber) {
        subscribers.remove(subscriber);
    }

    /**
     * @return 是否有订阅者处理了该事件
     */
    public boolean post(MessageEvent event) {
        boolean handled = false;
        for (Subscriber subscriber : subscribers) {
            // |= does not short-circuit, so every subscriber still sees the event after an earlier
            // one has handled it. With no subscribers, post returns false.
            handled |= subscriber.onEvent(event);
        }
        return handled;
    }
}
