package com.fenvovio.im.util.chat_room;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.fenvovio.baselibrary.base.BaseApplication;

/**
 * 小区群会话
 */
public final class CommunityGroupChatRoom extends IChatRoom {

    /**
     * Default extras used when the caller passes no bundle; groupType "0" marks the community
     * group.
     */
    private Bundle bundle = new Bundle();

    /**
     * @param targetId 目标id
     */
    public void start(@NonNull String targetId) {
        start(targetId, "小区群");
    }

    public CommunityGroupChatRoom() {
        super(ConversationType.COMMUNITY_GROUP);
        // groupType 0：小区群
        bundle.putString("groupType", "0");
    }

    /**
     * @param title    标题
     * @param targetId 目标id
     */
    public void start(@NonNull String targetId, @NonNull String title) {
        start(targetId, title, bundle);
    }

    /**
     * @param title    标题
     * @param targetId 目标id
     */
    public void start(@NonNull String targetId, @NonNull String title, @Nullable Bundle bundle) {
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
        // A caller's bundle is changed in place, so groupType "0" is always set and overrides any
        // value it held.
        if (bundle != null) {
            bundle.putString("groupType", "0");
        } else {
            // The shared instance bundle is reused on every call with no bundle, so keys added by
            // the next screen would stay in it.
            bundle = this.bundle;
        }
        super.start(context, targetId, title, bundle, requestCode);
    }

}
