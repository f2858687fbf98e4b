/*
 * Checks login before a feature opens. create() runs the callback when the stored state is
 * non-zero; otherwise it shows a register prompt whose confirm logs out and opens the login route.
 * logOutDialog() and logOut() repeat the same steps as in AuthorizedDialogUtils but are separate
 * code, so a change to one does not reach the other.
 */
package com.fenvovio.baselibrary.util;

import android.app.Dialog;
import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.widget.dialog.CommomDialog;
import com.fenvovio.im.IMClient;

/**
 * 注册 用户鉴权 辅助类
 */

public class CommonAuthorizedDialogUtils {

    public static CommonAuthorizedDialogUtils getInstance() {
        return CommonAuthorizedDialogUtils.Builder.COMMON_AUTHORIZED_DIALOG_UTILS;
    }

    private static final class Builder {
        private static final CommonAuthorizedDialogUtils COMMON_AUTHORIZED_DIALOG_UTILS = new CommonAuthorizedDialogUtils();
    }


    public interface CallBack {
        void next();
    }

    /**
     * Only state 0 counts as not logged in. Values such as 4 or 5 run the callback here, with no
     * verification check.
     */
    public void create(Context context, CallBack callBack) {
        if ((int) SpUtils.get("state", 0) == 0) {
            logOutDialog(context);
        } else {
            callBack.next();
        }
    }

    /**
     * isFirst is written after clear() so that it survives the wipe. The login route opens only
     * after every tracked activity has been finished.
     */
    public void logOut() {
        IMClient.getInstance().logout();
        SpUtils.clear();
        SpUtils.put("isFirst", true);
        AppManager.getAppManager().finishAllActivity();
        ARouter.getInstance().build("/e01/01/ui/LoginNewActivity").navigation();
    }

    /**
     * 显示未登录弹窗(跳转登录)
     */
    public void logOutDialog(final Context context) {
        CommomDialog dialog = new CommomDialog(context, 0, "该功能仅对注册用户开放，快去注册吧", new CommomDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                // The dialog is dismissed before logOut() finishes the activities, so it closes
                // while its window still exists.
                if (confirm) {
                    dialog.dismiss();
                    logOut();
                } else {
                    dialog.dismiss();
                }

            }
        });
        dialog.setPositiveButton("去注册");
        dialog.setNegativeButton("取消");
        dialog.setTitle("温馨提醒").show();
    }

}
