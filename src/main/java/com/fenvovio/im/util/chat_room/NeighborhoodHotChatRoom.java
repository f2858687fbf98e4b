package com.fenvovio.im.util.chat_room;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.fenvovio.baselibrary.base.BaseApplication;

/**
 * 邻里热聊群
 */
@Deprecated
public class NeighborhoodHotChatRoom extends IChatRoom {

    /**
     * Reused on every call, so extras set by one start stay for the next.
     */
    private Bundle bundle = new Bundle();

    public NeighborhoodHotChatRoom() {
        super(ConversationType.NEIGHBORHOOD_HOT_ROOM);
    }

    /**
     * @param title       标题
     * @param targetId    目标id
     */
    public void start(@NonNull String targetId, @NonNull String title) {
        // groupType "2" is written into the shared bundle before it is passed on.
        bundle.putString("groupType", "2");
        start(targetId, title, bundle);
    }

    /**
     * @param title       标题
     * @param targetId    目标id
     */
    public void start(@NonNull String targetId, @NonNull String title, @Nullable Bundle bundle) {
        // A caller's own bundle is used as it is; groupType is not added to it.
        start(BaseApplication.getInstance(), targetId, title, bundle, 0);
    }

    /**
     * @param context     上下文
     * @param targetId    目标id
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
