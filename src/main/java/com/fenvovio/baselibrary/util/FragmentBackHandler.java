/*
 * Callback with no arguments that handles a back press.
 */
package com.fenvovio.baselibrary.util;

@Deprecated
public interface FragmentBackHandler {
    void onBackPressed();
}
