/*
 * Handles RongIM connection status changes by posting the work to ThreadManager.handler(). A plain
 * disconnect triggers a reconnect and a network loss shows a toast. A blocked user, a login on
 * another device or a bad token show a toast and then end the session through logout(). logout()
 * is static and wipes IM login, preferences, notifications and push, closes every activity and
 * routes to the login page.
 */
package com.fenvovio.imlibrary.external;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.util.AppManager;
import com.fenvovio.baselibrary.util.SpUtils;
import com.fenvovio.baselibrary.util.ThreadManager;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.im.IMClient;
import com.fenvovio.push.DevotePush;
import com.fenvovio.push.NotificationUtils;

import io.rong.imlib.RongIMClient;

/**
 * 连接状态监听
 */

public class IMConnectionStatusListener implements RongIMClient.ConnectionStatusListener {
    @Override
    public void onChanged(final ConnectionStatus status) {
        ThreadManager.handler().post(new Runnable() {
            @Override
            public void run() {
                parseStatus(status);
                // User info is refreshed after every status change, including the ones that
                // logout() has just ended.
                IMClient.getInstance().refreshUserInfo();
            }
        });
    }

    private void parseStatus(ConnectionStatus status) {
        if (status == ConnectionStatus.DISCONNECTED) {
            IMClient.getInstance().connect();
        } else if (status == ConnectionStatus.CONN_USER_BLOCKED) {//用户被封禁
            ToastUtil.showToast("当前用户被禁用");
            logout();
        } else if (status == ConnectionStatus.KICKED_OFFLINE_BY_OTHER_CLIENT) {//账号在其他设备登陆
            ToastUtil.showToast("当前账号在其他设备登录了");
            logout();
        } else if (status == ConnectionStatus.NETWORK_UNAVAILABLE) {
            ToastUtil.showToast("当前网络不可用");
        } else if (status == ConnectionStatus.TOKEN_INCORRECT) {
            ToastUtil.showToast("登录状态已过期,请重新登录");
            logout();
        }
    }

    /**
     * 退出账号
     */
    public static void logout() {
        IMClient.getInstance().logout();
        SpUtils.clear();
        // Written after clear() so this flag survives the wipe; reversing the two calls would
        // erase it.
        SpUtils.put("isFirst", true);
        //清除通知栏
        NotificationUtils.getInstance().clearAll();
        //退出推送
        DevotePush.getInstance().quit();
        AppManager.getAppManager().finishAllActivity();
        ARouter.getInstance().build("/e01/01/ui/LoginNewActivity").navigation();
    }
}
