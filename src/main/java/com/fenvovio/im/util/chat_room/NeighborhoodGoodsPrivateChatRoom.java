package com.fenvovio.im.util.chat_room;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.fenvovio.baselibrary.R;
import com.fenvovio.baselibrary.base.BaseApplication;

/**
 * 邻里物品私聊会话
 */
public class NeighborhoodGoodsPrivateChatRoom extends IChatRoom {
    /**
     * Private chat about a neighbourhood item.
     */
    public NeighborhoodGoodsPrivateChatRoom() {
        super(ConversationType.NEIGHBORHOOD_GOODS_PRIVATE);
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
        // With the application context no result returns and no animation is applied on this path.
        start(BaseApplication.getInstance(), targetId, title, bundle, 0);
    }

    /**
     * @param context     上下文
     * @param targetId    对方的用户id
     * @param title       标题
     * @param extra       扩展数据
     * @param requestCode 是否需要返回result
     */
    @Override
    public void start(@NonNull Context context, @NonNull String targetId, @NonNull String title, @Nullable Bundle extra, int requestCode) {
        // Opens with a bottom slide-in animation; a result returns, and the animation is applied,
        // only when the context is an Activity (requestCode above 0 for the result).
        super.start(context, targetId, title, extra, requestCode, R.anim.imlibrary_activity_bottom_in, 0);
    }

}
