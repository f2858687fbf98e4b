package com.fenvovio.im.util.chat_room;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.fenvovio.baselibrary.base.BaseApplication;

/**
 * 合作私聊会话
 */
public class CooperationPrivateChatRoom extends IChatRoom {
    /**
     * Private chat of the cooperation type; it adds no extras of its own.
     */
    public CooperationPrivateChatRoom() {
        super(ConversationType.COOPERATION_PRIVATE);
    }

    /**
     * @param title    标题
     * @param targetId 对方的用户id
     */
    public void start(@NonNull String targetId, @NonNull String title) {
        // A null bundle is replaced with an empty one when the chat opens.
        start(targetId, title, null);
    }

    /**
     * @param title    标题
     * @param targetId 对方的用户id
     */
    public void start(@NonNull String targetId, @NonNull String title, @Nullable Bundle bundle) {
        // Uses the application context and request code 0, so no result is returned and the
        // activity is started without a result.
        start(BaseApplication.getInstance(), targetId, title, bundle, 0);
    }

    /**
     * @param context     上下文
     * @param targetId    对方id
     * @param title       标题
     * @param bundle      启动聊天带的数据
     * @param requestCode 是否需要返回结果，>0代表需要(>0正常 , =0 不需要)
     */
    @Override
    public void start(@NonNull Context context, @NonNull String targetId, @NonNull String title, @Nullable Bundle bundle, int requestCode) {
        // Passes the arguments through unchanged.
        super.start(context, targetId, title, bundle, requestCode);
    }

}
