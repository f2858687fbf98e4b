/*
 * Wraps one immutable flag telling receivers whether a login is needed before going on.
 */
package com.fenvovio.imlibrary.chatroom.model;

/**
 * 聊天室操作需要先登录时发出的事件。
 */
public class NeedLoginEvent {
    private final boolean needLogin;

    public NeedLoginEvent(boolean needLogin) {
        this.needLogin = needLogin;
    }

    public boolean isNeedLogin() {
        return needLogin;
    }
}
