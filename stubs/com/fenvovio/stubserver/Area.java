// Part of the stand-in for the app's backend, which can't be had.
package com.fenvovio.stubserver;

/** A group of the app's areas; registers its calls, e.g. "e01_01_02_Area/login". */
public interface Area {
    void register(Calls calls);
}
