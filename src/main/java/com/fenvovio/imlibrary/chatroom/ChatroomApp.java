/*
 * Hands chat room code an Android Context by returning the BaseApplication singleton.
 */
package com.fenvovio.imlibrary.chatroom;

import android.content.Context;

import com.fenvovio.baselibrary.base.BaseApplication;

/**
 * 聊天室用到的应用上下文。
 */
public class ChatroomApp {

    public static Context getContext() {
        return BaseApplication.getInstance();
    }
}
