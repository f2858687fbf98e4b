/*
 * Hands objects from one caller to another through a shared concurrent map; each stored value is
 * read at most once, since reading removes it.
 */
package com.fenvovio.neighborhoodmarket.d04_store_show.d04_03_submit_order.view;

import android.support.annotation.NonNull;

import java.util.concurrent.ConcurrentHashMap;

public final class SubmitGoodsEvent {

    private static final ConcurrentHashMap<String, Object> eventMap = new ConcurrentHashMap<>();

    private static final class Builder {
        private static final SubmitGoodsEvent event = new SubmitGoodsEvent();
    }

    public static SubmitGoodsEvent getInstance() {
        return Builder.event;
    }

    @SuppressWarnings("unchecked")
    public <R> R get(@NonNull String key) {
        // A second get for the same key returns null; a wrong R fails at the caller's assignment.
        return (R) eventMap.remove(key);// 用完就移除了哦
    }

    public void put(@NonNull String key, @NonNull Object value) {
        eventMap.put(key, value);
    }

}
