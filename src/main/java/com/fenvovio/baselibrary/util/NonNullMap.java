/*
 * A WeakHashMap whose put ignores null values and returns null for them.
 */
package com.fenvovio.baselibrary.util;

import java.util.WeakHashMap;

/**
 *@描述 禁止放入null值的Map
 */
public class NonNullMap<K, V> extends WeakHashMap<K, V> {
    @Override
    public V put(K key, V value) {
        // A null value never reaches the map, so any existing entry for the key stays unchanged.
        if (value == null)
            return null;
        return super.put(key, value);
    }
}
