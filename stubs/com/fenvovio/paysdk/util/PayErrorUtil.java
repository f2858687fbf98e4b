package com.fenvovio.paysdk.util;

import android.app.Application;
import android.widget.Toast;

/** Stand-in for the pay SDK's messages for payment outcomes (shown as toasts). */
public class PayErrorUtil {
    /** The stand-in's answer: the outside channel did not take the money. */
    public static final int UNPAID = 4000;

    public static void showMsg(String msg) {
        Application app = app();
        if (app != null) {
            Toast.makeText(app, msg, Toast.LENGTH_SHORT).show();
        }
    }

    public static void showCancel() {
        showMsg("支付已取消");
    }

    public static void showAliPayError(int code) {
        showMsg(code == UNPAID ? "支付未完成" : "支付宝支付失败(" + code + ")");
    }

    public static void showWXError(int code) {
        showMsg(code == UNPAID ? "支付未完成" : "微信支付失败(" + code + ")");
    }

    private static Application app() {
        try {
            return (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            return null;
        }
    }
}
