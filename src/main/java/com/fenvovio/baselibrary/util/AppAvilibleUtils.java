/*
 * Reports whether messaging or payment apps are installed by asking PackageManager for each
 * package name, and shows a toast when the app needed for a payment choice is missing.
 */
package com.fenvovio.baselibrary.util;

import android.content.pm.PackageManager;

import com.fenvovio.baselibrary.base.BaseApplication;

/**
 * 检查微信、QQ、支付宝是否安装。
 */
public class AppAvilibleUtils {

    /**
     * getPackageInfo throws NameNotFoundException for a package that is not installed. The first
     * package found ends the loop with true, and finding none, or being given none, gives false.
     */
    private static boolean installed(String... packages) {
        PackageManager pm = BaseApplication.getInstance().getPackageManager();
        for (String p : packages) {
            try {
                pm.getPackageInfo(p, 0);
                return true;
            } catch (PackageManager.NameNotFoundException ignored) {
            }
        }
        return false;
    }

    public static boolean isWeixinAvilible() {
        return installed("com.tencent.mm");
    }

    public static boolean isQQClientAvailable() {
        // Either of the two package names counts.
        return installed("com.tencent.mobileqq", "com.tencent.tim");
    }

    /** weixin 为 true 查微信，否则查支付宝（充值、提现的两种方式）；未安装时提示。 */
    public static boolean isInstall(boolean weixin) {
        if (weixin) {
            if (!isWeixinAvilible()) {
                ToastUtil.showToast("手机未安装微信应用");
                return false;
            }
        } else if (!installed("com.eg.android.AlipayGphone")) {
            ToastUtil.showToast("手机未安装支付宝应用");
            return false;
        }
        return true;
    }
}
