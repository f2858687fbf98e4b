/*
 * Receives a request's result as a JSON string, or its raw Throwable.
 */
package com.fenvovio.baselibrary.net;

public interface OnNetCallback {
    void success(String json);

    void error(Throwable e);
}
