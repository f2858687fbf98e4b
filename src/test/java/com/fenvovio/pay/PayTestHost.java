package com.fenvovio.pay;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.fenvovio.baselibrary.util.SpUtils;
import com.fenvovio.baselibrary.widget.paypop.PwdInputMethodView;
import com.fenvovio.host.Host;
import com.fenvovio.stubserver.LoginCalls;
import com.fenvovio.stubserver.Store;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** What the pay tests share: a signed-in member, opening screens by route, typing a pay password. */
final class PayTestHost {

    /** The sessions of the users' own phones (user id → tokenId). */
    private static final Map<String, String> PHONES = new java.util.HashMap<>();

    private PayTestHost() {
    }

    /** Drops the server's records, the sign-in, this phone's chat session and the screens of an earlier test. */
    static void reset() {
        Store.reset();
        SpUtils.clear();
        PHONES.clear();
        com.fenvovio.im.IMClient.getInstance().logout();
        ShadowDialog.reset();
        while (Host.nextStarted() != null) {
            // drop screens started by an earlier test
        }
    }

    /** A member of 阳光花园 1号楼, registered through the app's registration calls; returns the user id. */
    static String member(String nickName) {
        return Host.register(nickName, "c1001", "f1001");
    }

    /** Logs the member in on this phone's login screen. */
    static void signIn(String userId) {
        Host.logIn(userId);
        PHONES.remove(userId); // a login here makes the one on the own phone stale
    }

    static Intent route(Postcard postcard) {
        postcard.navigation(RuntimeEnvironment.getApplication());
        return Host.nextStarted();
    }

    static <T extends Activity> T open(Class<T> cls, Postcard postcard) {
        Intent intent = route(postcard);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Host.open(cls, intent);
    }

    static <T extends Activity> T openNext(Class<T> cls) {
        Intent next = waitForNextScreen();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return Host.open(cls, next);
    }

    static Intent waitForNextScreen() {
        Intent[] next = new Intent[1];
        idleUntil(() -> (next[0] = Host.nextStarted()) != null);
        return next[0];
    }

    static void typePwd(PwdInputMethodView keys, String pwd) {
        for (char c : pwd.toCharArray()) {
            keys.findKey(String.valueOf(c)).performClick();
        }
    }

    /** Types the password into the pay dialog (PayFragment) the screen shows. */
    static void typeInPayDialog(FragmentActivity screen, String pwd) {
        typeInPayDialog(screen, "Pay", pwd);
    }

    static void typeInPayDialog(FragmentActivity screen, String tag, String pwd) {
        DialogFragment[] pay = new DialogFragment[1];
        idleUntil(() -> (pay[0] = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag(tag)) != null
                && pay[0].getDialog() != null && pay[0].getDialog().isShowing());
        typePwd(pay[0].getDialog().findViewById(com.fenvovio.baselibrary.R.id.input_method_view), pwd);
    }

    /**
     * A call as the app's screens send it for the user (e.g. a pay password set on the wallet
     * screen): from this phone for the user logged in here, else from the user's own phone, which
     * logs in with a code as the login screen does; answers the reply's text.
     */
    static String post(String userId, String call, String... fields) {
        String token = userId.equals(SpUtils.get("userId", "")) ? (String) SpUtils.get("tokenId", "")
                : PHONES.computeIfAbsent(userId, Host::anotherPhone);
        return Host.postAs(userId, token, call, fields);
    }

    /** The member sets a pay password and recharges through WeChat, which the test says was paid. */
    static void fund(String userId, String pwd, String amount) {
        post(userId, "p02_03_03_Area/setPayPwd", "newPayPwd", pwd);
        String reply = post(userId, "p02_12_02_Area/setRechargeOrder", "type", "2", "amount", amount);
        com.fenvovio.stubserver.PayCalls.channelPaid(data(reply, "orderId"));
    }

    /** The member passes the real-name check (as the real-name screen sends it). */
    static void realName(String userId, String name, String idcard) {
        String phone = (String) Store.get(LoginCalls.USERS, userId).get("telephone");
        post(userId, "e01_01_02_Area/getCheckCode", "telephone", phone);
        post(userId, "p02_06_03_Area/setApproveInfo", "phone", phone, "securityCode", Store.lastCode(phone),
                "name", name, "idcard", idcard);
    }

    /**
     * Runs the main looper, letting its clock move one frame at a time, until the condition
     * holds; fails after ten seconds.
     */
    static void idleUntil(java.util.function.BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Lets the app's guard against double taps (500 ms) pass the next tap. */
    static void pause() {
        try {
            Thread.sleep(600);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A reply's data, when it is a plain value (e.g. a new order's id). */
    static String data(String reply) {
        try {
            return new org.json.JSONObject(reply).getString("data");
        } catch (org.json.JSONException e) {
            throw new IllegalStateException(reply, e);
        }
    }

    /** A field of a reply's data. */
    static String data(String reply, String field) {
        try {
            return new org.json.JSONObject(reply).getJSONObject("data").getString(field);
        } catch (org.json.JSONException e) {
            throw new IllegalStateException(reply, e);
        }
    }

    static void waitForToast(String text) {
        idleUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    static void waitForText(Activity activity, int id, String text) {
        idleUntil(() -> text.contentEquals(((TextView) activity.findViewById(id)).getText()));
    }

    static Dialog waitForDialog() {
        Dialog[] shown = new Dialog[1];
        idleUntil(() -> (shown[0] = ShadowDialog.getLatestDialog()) != null && shown[0].isShowing());
        return shown[0];
    }

    static String balance(String userId) {
        Map<String, Object> w = Store.get("wallets", userId);
        return w == null ? "0.00" : String.valueOf(w.get("balance"));
    }
}
