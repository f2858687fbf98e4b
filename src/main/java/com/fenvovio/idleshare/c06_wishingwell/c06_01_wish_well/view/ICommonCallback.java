/*
 * Receives a result as a JSON string, or the Throwable that ended it.
 */
package com.fenvovio.idleshare.c06_wishingwell.c06_01_wish_well.view;

/**
 * 统一封装，只暴露出 Json 和 Throwable
 */
@Deprecated
public interface ICommonCallback {
    void success(String t);

    void failure(Throwable throwable);
}
