// Part of the stand-in for the app's backend, which can't be had.
package com.fenvovio.stubserver;

import java.util.HashMap;
import java.util.Map;

/** The table from call name ("area/name", without ".call") to handler. */
public final class Calls {
    static final class Entry {
        final Handler handler;
        final boolean open;

        Entry(Handler handler, boolean open) {
            this.handler = handler;
            this.open = open;
        }
    }

    private final Map<String, Entry> table = new HashMap<>();

    /** A call that needs no login. */
    public void open(String name, Handler handler) {
        put(name, new Entry(handler, true));
    }

    /** A call that needs userId + a current tokenId (else retCode 1000 / 2004). */
    public void user(String name, Handler handler) {
        put(name, new Entry(handler, false));
    }

    private void put(String name, Entry entry) {
        if (table.put(name, entry) != null) {
            throw new IllegalStateException("call registered twice: " + name);
        }
    }

    Entry find(String name) {
        return table.get(name);
    }
}
