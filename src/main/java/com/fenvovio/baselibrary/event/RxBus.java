/*
 * Carries events as [tag, event] pairs through one shared subject. post wraps them, and each
 * subscribe filters by tag and delivers on the main thread. The resulting Disposable is filed
 * under its subscriber object, so unregister can end them all at once. Only subscriptions that
 * exist at the moment of a post see it.
 */
package com.fenvovio.baselibrary.event;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * 按 tag 收发的事件总线（RxJava 2）：subscribe 在主线程回调，unregister 取消该订阅者的全部订阅。
 */
public class RxBus {

    private static final RxBus INSTANCE = new RxBus();
    /**
     * Serialized so that posts from several threads reach subscribers one at a time.
     */
    private final Subject<Object[]> bus = PublishSubject.<Object[]>create().toSerialized();
    private final Map<Object, List<Disposable>> subscriptions = new HashMap<>();

    public static RxBus getDefault() {
        return INSTANCE;
    }

    public void post(Object event) {
        post(event, "");
    }

    public void post(Object event, String tag) {
        bus.onNext(new Object[]{tag, event});
    }

    public <T> void subscribe(Object subscriber, final String tag, final Callback<T> callback) {
        Disposable d = bus.filter(new Predicate<Object[]>() {
            @Override
            public boolean test(Object[] e) {
                // Exact, case-sensitive match: post(x, "login") reaches only subscriptions for
                // "login".
                return tag.equals(e[0]);
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Object[]>() {
            @SuppressWarnings("unchecked")
            @Override
            public void accept(Object[] e) {
                // A ClassCastException from the callback, as when an event of another type arrives
                // under the same tag, drops that event instead of ending the subscription.
                try {
                    callback.onEvent((T) e[1]);
                } catch (ClassCastException ignored) {
                }
            }
        });
        // Guarded because subscribe and unregister may run on different threads. Subscribing twice
        // with one tag gives two deliveries per event.
        synchronized (subscriptions) {
            List<Disposable> list = subscriptions.get(subscriber);
            if (list == null) {
                list = new ArrayList<>();
                subscriptions.put(subscriber, list);
            }
            list.add(d);
        }
    }

    public void unregister(Object subscriber) {
        List<Disposable> list;
        synchronized (subscriptions) {
            list = subscriptions.remove(subscriber);
        }
        if (list == null) return;
        for (Iterator<Disposable> it = list.iterator(); it.hasNext(); ) {
            it.next().dispose();
        }
    }

    public static abstract class Callback<T> {
        public abstract void onEvent(T t);
    }
}
