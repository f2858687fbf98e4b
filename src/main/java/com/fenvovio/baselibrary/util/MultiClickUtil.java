/*
 * Treats a call as a repeat tap when it comes under 500 ms after the previous call from any
 * caller, using one shared static timestamp.
 */
package com.fenvovio.baselibrary.util;

/**
 *@描述 用户多次双击防抖处理
 */
public class MultiClickUtil {

    /**最小延迟时间,毫秒*/
    private static final int MIN_DELAY_TIME = 500;
    /**上一次点击的时间*/
    private static long lastClickTime;

    /**标志 false为不是快速点击，true为快速点击*/
    public static boolean isMultiClick() {
        long currentTime = System.currentTimeMillis();
        // 每次点击都将lastClickTime重置为当前点击时间
        boolean isMulti = (currentTime - lastClickTime < MIN_DELAY_TIME);
        // The time is stored even when the call counts as a repeat, so taps every 400 ms keep
        // returning true.
        lastClickTime = currentTime;
        return isMulti;
    }
}
