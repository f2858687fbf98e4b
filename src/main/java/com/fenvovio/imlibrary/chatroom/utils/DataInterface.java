/*
 * Reports login state as whether a non-empty userId is stored, and ban state from a static flag
 * that starts false.
 */
package com.fenvovio.imlibrary.chatroom.utils;

import com.fenvovio.baselibrary.base.BaseApplication;
import com.fenvovio.baselibrary.util.SpUtils;

import android.text.TextUtils;

/**
 * 聊天室中的用户状态：是否登录、是否被禁言。
 */
public class DataInterface {

    private static boolean banStatus = false;

    public static boolean isLoginStatus() {
        return !TextUtils.isEmpty(SpUtils.getString(BaseApplication.getInstance(), "userId", ""));
    }

    public static boolean isBanStatus() {
        return banStatus;
    }
}
