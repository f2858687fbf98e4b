/*
 * Receives either a result as a JSON string or the Throwable that ended the request.
 */
package com.fenvovio.neighborhoodmarket.d03_card_package.utils;

public interface  ICommonCallback {
    void success(String json);
    void failure(Throwable throwable);
}
