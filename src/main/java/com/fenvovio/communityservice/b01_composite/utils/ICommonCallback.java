/*
 * This is the callback pair that CommonObserver drives: a string result, or the Throwable.
 */
package com.fenvovio.communityservice.b01_composite.utils;

/**
 * 简述: 解析通用回调
 */
@Deprecated
public interface ICommonCallback {

    void success(String json);

    void failure(Throwable e);
}
