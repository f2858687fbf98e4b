package com.fenvovio.mine;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.util.SpUtils;
import com.fenvovio.host.Host;
import com.fenvovio.mine.e01_login.e01_01_login.ui.LoginNewActivity;
import com.fenvovio.stubserver.LoginCalls;
import com.fenvovio.stubserver.Store;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * What the mine part's job tests share: a registered, logged-in user (as e01's login leaves
 * it), opening screens by route, and waiting for what the server's answers show.
 */
public final class MineJobs {

    private MineJobs() {
    }

    /** Clears the server and the app's settings and drops screens started by earlier tests. */
    public static void reset() {
        Store.reset();
        SpUtils.clear();
        ShadowDialog.reset();
        ShadowToast.reset();
        while (Host.nextStarted() != null) {
            // drop
        }
    }

    /** A registered user of 阳光花园 1号楼 (hometown 北京), logged in on this device; returns the id. */
    public static String loggedIn(String phone, String nickName) {
        String id = registered(phone, nickName);
        logIn(id);
        return id;
    }

    /** A registered user of 阳光花园 1号楼 (hometown 北京), not logged in; returns the id. */
    public static String registered(String phone, String nickName) {
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("telephone", phone);
        user.put("nickName", nickName);
        user.put("state", LoginCalls.STATE_MEMBER);
        user.put("estateId", "c1001");
        user.put("floorId", "f1001");
        user.put("hometownId", "h01");
        user.put("loginPwd", "abc123");
        return (String) Store.insert(LoginCalls.USERS, user).get("id");
    }

    /**
     * Logs the registered user in on the login screen with the code the server sends, as a
     * person does; answers the screen the app opens next.
     */
    public static Intent logInOnScreen(String id) {
        String phone = (String) user(id).get("telephone");
        LoginNewActivity login = open(LoginNewActivity.class, ARouter.getInstance().build("/e01/01/ui/LoginNewActivity"));
        type(login, R.id.et_login_phone, phone);
        click(login, R.id.tv_login_code);
        Host.idleUntil(() -> Store.lastCode(phone) != null);
        type(login, R.id.et_login_code, Store.lastCode(phone));
        click(login, R.id.btn_login);
        return nextScreen();
    }

    /** What a login leaves on the device for this user. */
    public static void logIn(String id) {
        Map<String, Object> session = LoginCalls.session(Store.get(LoginCalls.USERS, id));
        SpUtils.put("userId", id);
        SpUtils.put("tokenId", session.get("tokenId"));
        SpUtils.put("isLogin", true);
        SpUtils.put("state", ((Map<?, ?>) session.get("attestation")).get("state"));
    }

    /**
     * The logged-in user certifies a shop (the call the certification screen sends) and opens My
     * shop, which keeps the shop's state and id from the app's own read; returns the shop's id.
     */
    public static String ownShop() {
        Host.postOk("d13_01_02_Area/applyShop", "applyTel", "13800000001", "applyType", "0");
        open(com.fenvovio.mine.d05_my_shop.d05_01_my_shop.ui.MyShopActivity.class,
                com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/d05/01/my_shop_activity"));
        Host.idleUntil(() -> (int) SpUtils.get("applyState", 0) == 2);
        return (String) SpUtils.get("shopId", "");
    }

    public static Map<String, Object> user(String id) {
        return Store.get(LoginCalls.USERS, id);
    }

    public static <T extends Activity> T open(Class<T> cls, Postcard postcard) {
        postcard.navigation(RuntimeEnvironment.getApplication());
        Intent intent = Host.nextStarted();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Host.open(cls, intent);
    }

    public static Intent nextScreen() {
        Intent[] next = new Intent[1];
        Host.idleUntil(() -> (next[0] = Host.nextStarted()) != null);
        return next[0];
    }

    public static void waitForToast(String text) {
        Host.idleUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Waits until a visible TextView under root shows the text, and returns it. */
    public static TextView waitForText(View root, String text) {
        TextView[] found = new TextView[1];
        Host.idleUntil(() -> {
            forceLayout(root);
            root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 720, 1280);
            return (found[0] = find(root, text)) != null;
        });
        return found[0];
    }

    public static TextView waitForText(Activity activity, String text) {
        return waitForText(activity.getWindow().getDecorView(), text);
    }

    /** Lays the whole tree out again, as the next frame would after lists changed. */
    private static void forceLayout(View view) {
        view.forceLayout();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                forceLayout(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private static TextView find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView t = find(((ViewGroup) view).getChildAt(i), text);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    /** Waits for a dialog to show and returns it. */
    public static Dialog waitForDialog() {
        Dialog[] shown = new Dialog[1];
        Host.idleUntil(() -> (shown[0] = ShadowDialog.getLatestDialog()) != null && shown[0].isShowing());
        return shown[0];
    }

    /** Waits for the dialog holding the view (a loading dialog may show first) and taps it. */
    public static void tapInDialog(int id) {
        Host.tapInDialog(id);
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    public static void click(Activity activity, int id) {
        Host.pauseAsAUser();
        activity.findViewById(id).performClick();
    }
}
