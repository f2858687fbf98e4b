/*
 * Shared launcher for chat screens: each subclass picks a ConversationType, and its route path is
 * opened through ARouter with the target id, title and extra data. Launching goes ahead only when
 * the IM_CONN preference was true at construction; otherwise a toast says the chat component is
 * still initializing.
 */
package com.fenvovio.im.util.chat_room;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.util.SpUtils;
import com.fenvovio.baselibrary.util.ToastUtil;

abstract class IChatRoom {

    /**
     * 会话类型
     */
    protected enum ConversationType {
        COMMUNITY_GROUP("/conversation/community_group_chat"),//小区群
        NORMAL_GROUP("/conversation/normal_group_chat"),//普通群
        NORMAL_PRIVATE("/conversation/normal_private_chat"),//普通的单聊
        SHARE_PRIVATE("/conversation/share_private_chat"),//分享
        SHOP_PRIVATE("/conversation/shop_private_chat"),//商铺
        NEIGHBORHOOD_GOODS_PRIVATE("/conversation/neighborhood_goods_private_chat"),//邻里物品
        NEIGHBORHOOD_HOT_ROOM("/conversation/neighborhood_hot_chat"),//邻里热聊
        COOPERATION_PRIVATE("/conversation/cooperation_private_chat"),//合作
        SKILL_PRIVATE("/conversation/skill_private_chat"),// 技能
        REWARD_PRIVATE("/conversation/reward_private_chat"),//悬赏
        ;
        private String path;

        ConversationType(String path) {
            this.path = path;
        }
    }

    private String mPath;
    private boolean mConn;

    IChatRoom(ConversationType path) {
        // The flag is read once here, so a room built before the flag turns true keeps refusing to
        // launch until a new instance is made.
        mConn = (boolean) SpUtils.get("IM_CONN", false);
        mPath = path.path;
    }


    /**
     * @param context     上下文
     * @param targetId    对方id
     * @param title       标题
     * @param bundle      启动聊天带的数据
     * @param requestCode 是否需要返回结果，>0代表需要(>0正常 , =0 不需要)
     */
    @CallSuper
    public void start(@NonNull Context context, @NonNull String targetId, @NonNull String title, @Nullable Bundle bundle, int requestCode) {
        start(context, targetId, title, bundle, requestCode, 0, 0);
    }


    /**
     * @param context     上下文
     * @param targetId    对方id
     * @param title       标题
     * @param bundle      启动聊天带的数据
     * @param requestCode 是否需要返回结果，>0代表需要(>0正常 , =0 不需要)
     */
    public void start(@NonNull Context context, @NonNull String targetId, @NonNull String title, @Nullable Bundle bundle, int requestCode, int enterAnim, int exitAnim) {
        if (mConn) {
            if (bundle == null) {
                bundle = new Bundle();
            }
            Postcard postcard = ARouter.getInstance().build(mPath);
            // The caller's bundle goes in first, so the targetId and title strings set after it
            // win over any keys of the same name it holds.
            postcard.with(bundle);
            postcard.withTransition(enterAnim, exitAnim);
            postcard.withString("targetId", targetId);
            postcard.withString("title", title);
            // A result is requested only with an Activity context and requestCode above 0. For
            // example, an Activity with requestCode 0, or the application context with 5, both
            // fall through to plain navigation.
            if (context instanceof Activity && requestCode > 0) {
                postcard.navigation((Activity) context, requestCode);
            } else {
                postcard.navigation();
            }
        } else {
            ToastUtil.showToast("正在初始化聊天组件...");
        }
    }

}
