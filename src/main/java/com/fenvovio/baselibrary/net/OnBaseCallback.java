package com.fenvovio.baselibrary.net;

import com.fenvovio.baselibrary.net.exception.ApiException;

/**
 * Callback for BaseObserver; success receives the item as JSON.
 */
public interface OnBaseCallback {
    void success(String json);

    void error(ApiException e);
}
