package com.fenvovio.paysdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.fenvovio.paysdk.callback.AliAuthCallBack;
import com.fenvovio.paysdk.callback.PayResult;
import com.fenvovio.paysdk.util.AuthBean;
import com.fenvovio.paysdk.util.PayErrorUtil;

/**
 * Stand-in for the pay SDK module (Alipay / WeChat Pay / Alipay auth): the outside payment
 * channels are billing and can't be had here, so every payment answers unpaid (error
 * PayErrorUtil.UNPAID, then complete) and every auth answers not authorized. Only a test's own
 * call to answerNextPaid() / answerNextAuthorized() makes the next answer a success.
 */
public class DevotePay {

    private static final DevotePay INSTANCE = new DevotePay();
    private static boolean nextPaid;
    private static String nextAuthUserId;

    private final Handler main = new Handler(Looper.getMainLooper());

    public static DevotePay getInstance() {
        return INSTANCE;
    }

    /** For tests only: the next payment (Alipay or WeChat) answers paid. */
    public static synchronized void answerNextPaid() {
        nextPaid = true;
    }

    /** For tests only: the next Alipay auth answers authorized for this Alipay user id. */
    public static synchronized void answerNextAuthorized(String alipayUserId) {
        nextAuthUserId = alipayUserId;
    }

    private static synchronized boolean takePaid() {
        boolean paid = nextPaid;
        nextPaid = false;
        return paid;
    }

    private static synchronized String takeAuth() {
        String id = nextAuthUserId;
        nextAuthUserId = null;
        return id;
    }

    /** orderInfo: the signed order string the server made. */
    public AliPay aliPay(Activity activity, String orderInfo) {
        return new AliPay();
    }

    /** params: the WeChat pay parameters (JSON) the server made. */
    public WXPay wxPay(String params) {
        return new WXPay();
    }

    /** params: the auth info string the server made. */
    public AliAuth aliAuth(Activity activity, String params) {
        return new AliAuth();
    }

    public class AliPay {
        public void pay(final PayResult.AliPayCallBack callBack) {
            final boolean paid = takePaid();
            main.post(() -> {
                if (paid) {
                    callBack.success();
                } else {
                    callBack.error(PayErrorUtil.UNPAID);
                }
                callBack.complete();
            });
        }
    }

    public class WXPay {
        public void pay(final PayResult.WXPayCallBack callBack) {
            final boolean paid = takePaid();
            main.post(() -> {
                if (paid) {
                    callBack.success();
                } else {
                    callBack.error(PayErrorUtil.UNPAID);
                }
                callBack.complete();
            });
        }
    }

    public class AliAuth {
        public void auth(final AliAuthCallBack callBack) {
            final String userId = takeAuth();
            main.post(() -> {
                if (userId != null) {
                    AuthBean bean = new AuthBean();
                    bean.userId = userId;
                    callBack.onSuccess(bean);
                } else {
                    callBack.onFailure("支付宝授权未完成");
                }
                callBack.onComplete();
            });
        }
    }
}
