/*
 * Receives either a result as a JSON string on success or the raised Throwable on failure.
 */
package com.fenvovio.mine.e01_login.view;

@Deprecated
public interface ICommonCallback {

    void success(String json);

    void failure(Throwable e);

}
