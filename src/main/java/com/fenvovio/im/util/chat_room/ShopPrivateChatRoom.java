/*
 * Launches the shop private chat route. Its shorter entry points fill in the application context
 * and a request code of 0 before reaching the shared launcher.
 */
package com.fenvovio.im.util.chat_room;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.fenvovio.baselibrary.base.BaseApplication;

/**
 * 商铺私聊会话
 */
public class ShopPrivateChatRoom extends IChatRoom {
    public ShopPrivateChatRoom() {
        super(ConversationType.SHOP_PRIVATE);
    }

    /**
     * Starts without extra data; the shared launcher substitutes an empty bundle.
     */
    public void start(@NonNull String targetId, @NonNull String title) {
        start(targetId, title, null);
    }

    public void start(@NonNull String targetId, @NonNull String title, @Nullable Bundle bundle) {
        start(BaseApplication.getInstance(), targetId, title, bundle, 0);
    }

    @Override
    public void start(@NonNull Context context, @NonNull String targetId, @NonNull String title, @Nullable Bundle bundle, int requestCode) {
        super.start(context, targetId, title, bundle, requestCode);
    }
}
