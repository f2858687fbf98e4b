/*
 * Wraps the JPush SDK behind a lazily created singleton and holds the callback set that
 * DevotePushReceiver notifies when custom messages arrive. init must run first: it stores the
 * Context in a static field, and each instance method that talks to JPush only logs and returns
 * while that field is null. register sets the user id read from SpUtils as the alias, quit deletes
 * it, and start and stop resume and halt delivery.
 */
package com.fenvovio.push;

import android.content.Context;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.fenvovio.baselibrary.util.SpUtils;

import java.util.HashSet;
import java.util.Set;

public class DevotePush {
    private static final String TAG = "DevotePush";

    /**
     * Set only by init and shared by all instance methods; null means init has not run yet.
     */
    private static Context sContext;

    /**
     * Static and shared with DevotePushReceiver, which reads it through getCertCallList; as a
     * HashSet it keeps one entry per equals/hashCode value.
     */
    private static final Set<FinishCertCallBack> sCallList = new HashSet<>();

    public interface FinishCertCallBack {
        void next(String type, String jsonStr);
    }

    private DevotePush() {
    }

    /**
     * Holder class: the JVM creates DEVOTE_PUSH once, when getInstance first touches Builder.
     */
    private static class Builder {
        private static final DevotePush DEVOTE_PUSH = new DevotePush();
    }

    /**
     * 初始化
     *
     * @param context 上下文
     * @param debug   是否开启调试模式
     */
    public static void init(Context context, boolean debug) {
        sContext = context;
        JPushInterface.setDebugMode(debug);
        JPushInterface.init(context);
    }

    public static DevotePush getInstance() {
        return Builder.DEVOTE_PUSH;
    }

    /**
     * 清除通知
     */
    public void clear() {
        if (sContext == null) {
            Log.d(TAG, "请先初始化" + DevotePush.class.getName());
            return;
        }
        JPushInterface.clearAllNotifications(sContext);
    }

    /**
     * Returns the live set, not a copy, so callers that hold it see later registrations and can
     * change it directly.
     */
    public Set<FinishCertCallBack> getCertCallList() {
        return sCallList;
    }

    /**
     * 删除别名
     */
    public void quit() {
        if (sContext == null) {
            Log.d(TAG, "请先初始化" + DevotePush.class.getName());
            return;
        }
        JPushInterface.deleteAlias(sContext, 1);
    }

    /**
     * 注册，以用户id作为别名
     */
    public void register() {
        if (sContext == null) {
            Log.d(TAG, "请先初始化" + DevotePush.class.getName());
            return;
        }
        // With no stored "userId" the alias passed on is the empty string.
        String uid = SpUtils.getString(sContext, "userId", "");
        JPushInterface.setAlias(sContext, 1, uid);
    }

    public <T extends FinishCertCallBack> void registerCertCallBack(T callBack) {
        if (callBack == null) {
            return;
        }
        // Repeated registration of the same callback is ignored, so it receives each message once.
        if (sCallList.contains(callBack)) {
            return;
        }
        sCallList.add(callBack);
    }

    /**
     * 开启push功能
     */
    public void start() {
        if (sContext == null) {
            Log.d(TAG, "请先初始化" + DevotePush.class.getName());
            return;
        }
        JPushInterface.resumePush(sContext);
    }

    /**
     * 停止push功能
     */
    public void stop() {
        if (sContext == null) {
            Log.d(TAG, "请先初始化" + DevotePush.class.getName());
            return;
        }
        JPushInterface.stopPush(sContext);
    }

}
