/*
 * Decides whether a feature may open by reading the stored "state" value from SpUtils, then either
 * runs the caller's CallBack or shows one of three CommomDialog prompts. All three prompts are
 * built the same way: a message, a positive and a negative button, and a 温馨提醒 title. The cancel
 * button only dismisses the dialog, while confirm navigates with ARouter. The register prompt's
 * confirm goes through logOut(). The overloads that take a CallBack differ only in which state
 * values let the callback run and which prompt every other value gets.
 */
package com.fenvovio.baselibrary.util;

import android.app.Dialog;
import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.widget.dialog.CommomDialog;
import com.fenvovio.im.IMClient;

public class AuthorizedDialogUtils {

    /**
     * Lazily created shared instance. getInstance() checks it once without a lock and again inside
     * a lock on the class, so two first callers racing each other don't each build one.
     */
    private static AuthorizedDialogUtils quthorizedDialogUtils;

    public static AuthorizedDialogUtils getInstance() {
        if (quthorizedDialogUtils == null) {
            synchronized (AuthorizedDialogUtils.class) {
                if (quthorizedDialogUtils == null) {
                    quthorizedDialogUtils = new AuthorizedDialogUtils();
                }
            }
        }
        return quthorizedDialogUtils;
    }

    /**
     * Order matters here. SpUtils.clear() wipes every saved value, so isFirst must be written
     * after it or it would be lost. The activities tracked by AppManager are finished before the
     * login route is opened, so the new login screen is not among the ones being finished.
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
                // The dialog is dismissed first, while its activity still exists, because logOut()
                // then finishes every tracked activity, including that one.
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


    /**
     * 未选择 家乡提示弹窗
     *
     * @param context
     */
    public void unAuthorizedCityDialog(final Context context) {
        CommomDialog dialog = new CommomDialog(context, 0, "选择家乡查看专属您的老乡内容", new CommomDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                // Confirm opens the city switch route. Both buttons dismiss the dialog, and
                // neither calls back to the caller.
                if (confirm) {
                    ARouter.getInstance().build("/a17/02/ui/SwitchCityActivity")
                            .navigation();
                    dialog.dismiss();
                } else {
                    dialog.dismiss();
                }
            }
        });
        dialog.setPositiveButton("立即选择");
        dialog.setNegativeButton("取消");
        dialog.setTitle("温馨提醒").show();
    }

    /**
     * 未实名认证 弹窗
     *
     * @param context
     */
    public void unauthorizedDialog(final Context context) {
        CommomDialog dialog = new CommomDialog(context, 0, "为营造真实的社区环境，您的身份，还需您的邻居进一步确认", new CommomDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                // Confirm opens the identity confirmation route. This one-argument overload is
                // also what the CallBack overloads show for users who are not yet verified.
                if (confirm) {
                    ARouter.getInstance().build("/e05/03/IdentityProblemActicity")
                            .navigation();
                    dialog.dismiss();
                } else {
                    dialog.dismiss();
                }
            }
        });
        dialog.setPositiveButton("去认证");
        dialog.setNegativeButton("取消");
        dialog.setTitle("温馨提醒").show();
    }

    /**
     * Only state 0 counts as not logged in here. Any other value, such as 4 or 5, runs the
     * callback directly with no verification check.
     */
    public void unauthorizedMDialog(final Context context, final CallBack callBack) {
        // 未登录
        if ((int) SpUtils.get("state", 0) == 0) {
            logOutDialog(context);
        } else {
            callBack.toCall();
        }
    }

    /**
     * @param context
     * @param callBack
     */
    public void unauthorizedShopDialog(final Context context, final CallBack callBack) {
        // 未登录
        int state = (int) SpUtils.get("state", 0);
        // There are three outcomes: 0 shows the register prompt, 9 runs the callback, and any
        // other value shows the verification dialog. For example, state 5 gets the verification
        // dialog here but only a toast in the overload below.
        if (state == 0) {
            logOutDialog(context);
            // 已实名认证
        } else if (state == 9) {
            callBack.toCall();
        } else {
            unauthorizedDialog(context);
        }
    }


    /**
     * 实名提示弹窗（登录提示 实名认证提示）
     */
    public void unauthorizedDialog(final Context context, final CallBack callBack) {
        // 如果是已实名认证，直接进入
        int state = (int) SpUtils.get("state", 0);
        // 已实名认证
        if (state == 9) {
            callBack.toCall();
        } else if (state == 5) {
            // State 5 shows only a toast. The callback is not run and no dialog opens.
            ToastUtil.showToast("认证中...");
        } else if (state == 4) {
            // getInstance() returns this same shared object, so this simply calls the one-argument
            // overload.
            getInstance().unauthorizedDialog(context);
            // 未登录
        } else {
            // Every value not matched above, such as 0 or 3, lands here. In
            // unauthorizedShopDialog, by contrast, only 0 reaches the register prompt.
            logOutDialog(context);
        }
    }

    /**
     * Run synchronously on the caller's thread as soon as the stored state passes the check; no
     * dialog is shown in that case.
     */
    public interface CallBack {
        void toCall();
    }

}
