package com.fenvovio.im.util.chat_room;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.fenvovio.baselibrary.base.BaseApplication;

/**
 * 普通群会话
 */
public class NormalGroupChatRoom extends IChatRoom {

    /**
     * One bundle is shared by every start method, and each overwrites groupType before opening, so
     * the last call decides the value.
     */
    private Bundle bundle = new Bundle();

    public NormalGroupChatRoom() {
        super(ConversationType.NORMAL_GROUP);
    }

    /**
     * @param title       标题
     * @param targetId    目标id
     */
    public void startActivity(@NonNull String targetId, @NonNull String title) {
        // groupType "1".
        bundle.putString("groupType", "1");
        start(targetId, title, bundle);
    }


    /**
     * @param title       标题
     * @param targetId    目标id
     */
    public void startBuildingNo(@NonNull String targetId, @NonNull String title) {
        // groupType "8".
        bundle.putString("groupType", "8");
        start(targetId, title, bundle);
    }


    /**
     * @param title       标题
     * @param targetId    目标id
     */
    public void startCircle(@NonNull String targetId, @NonNull String title) {
        // groupType "2", the same value NeighborhoodHotChatRoom sets.
        bundle.putString("groupType", "2");
        start(targetId, title, bundle);
    }

    /**
     * @param title       标题
     * @param targetId    目标id
     */
    public void startInterest(@NonNull String targetId, @NonNull String title) {
        // groupType "9".
        bundle.putString("groupType", "9");
        start(targetId, title, bundle);
    }


    /**
     * @param title       标题
     * @param targetId    目标id
     */
    public void startInterestFM(@NonNull String targetId, @NonNull String title) {
        // groupType "4".
        bundle.putString("groupType", "4");
        start(targetId, title, bundle);
    }


    /**
     * @param title       标题
     * @param targetId    目标id
     */
    public void startSpellAvtivity(@NonNull String targetId, @NonNull String title) {
        // groupType "6".
        bundle.putString("groupType", "6");
        start(targetId, title, bundle);
    }


    /**
     * @param title       标题
     * @param targetId    目标id
     */
    public void startVillagerAvtivity(@NonNull String targetId, @NonNull String title) {
        // groupType "5".
        bundle.putString("groupType", "5");
        start(targetId, title, bundle);
    }

    /**
     * @param title       标题
     * @param targetId    目标id
     */
    public void start(@NonNull String targetId, @NonNull String title) {
        // groupType "3" is the default for a plain start.
        bundle.putString("groupType", "3");
        start(targetId, title, bundle);
    }

    /**
     * @param title       标题
     * @param targetId    目标id
     */
    public void start(@NonNull String targetId, @NonNull String title, @Nullable Bundle bundle) {
        // A caller's bundle is used as it is; no groupType is added to it.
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
