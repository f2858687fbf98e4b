package com.fenvovio.baselibrary.net;

import com.fenvovio.baselibrary.net.exception.ApiException;

/**
 * Callback for BaseObserver; success receives the item as JSON. The type parameter only names
 * what the caller reads (callers write OnBaseCallback<String>); it is not used.
 */
public interface OnBaseCallback<T> {
    void success(String json);

    void error(ApiException e);
}
