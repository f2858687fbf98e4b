package com.fenvovio.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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
import com.fenvovio.stubserver.PayCalls;
import com.fenvovio.stubserver.Store;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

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
    public static String loggedIn(String nickName) {
        return logIn(registered(nickName));
    }

    /** A user registered through the app's registration calls, of 阳光花园 1号楼 (hometown 北京), not logged in; returns the id. */
    public static String registered(String nickName) {
        return Host.register(nickName, "c1001", "f1001");
    }

    /**
     * Logs the registered user in on the login screen with the code the server sends, as a
     * person does; answers the screen the app opens next.
     */
    public static Intent logInOnScreen(String id) {
        String phone = phone(id);
        LoginNewActivity login = open(LoginNewActivity.class, ARouter.getInstance().build("/e01/01/ui/LoginNewActivity"));
        type(login, R.id.et_login_phone, phone);
        click(login, R.id.tv_login_code);
        Host.idleUntil(() -> Store.lastCode(phone) != null);
        type(login, R.id.et_login_code, Store.lastCode(phone));
        click(login, R.id.btn_login);
        return nextScreen();
    }

    /** Logs the user in on the app's login screen (Host.logIn); returns the id. */
    public static String logIn(String id) {
        return Host.logIn(id);
    }

    /**
     * Posts a call as the user would from another phone, signed in there with the code the server
     * sends (this phone's login stays); answers the reply's body, failing unless the server took it.
     */
    public static String postOnAnotherPhone(String userId, String call, String... keyValues) {
        String body = Host.postAs(userId, Host.anotherPhone(userId), call, keyValues);
        assertTrue(call + ": " + body, body.contains("\"retCode\":0"));
        return body;
    }

    /** A string field of a call's answer, e.g. the id it made. */
    public static String field(String body, String name) {
        return body.replaceAll(".*\"" + name + "\":\"([^\"]*)\".*", "$1");
    }

    /**
     * The logged-in user answers the identity questions about what they told at registration
     * (the call e05_03's screen sends), which verifies them as residents of their house.
     */
    public static void verify() {
        Map<String, Object> me = user((String) SpUtils.get("userId", ""));
        Host.postOk("e05_03_03_Area/setQuestionKey", "questionSubmit", "[{\"questionId\":\"q1\",\"questionAnswer\":\"" + me.get("nickName")
                + "\"},{\"questionId\":\"q2\",\"questionAnswer\":\"" + phone((String) me.get("id")).substring(7)
                + "\"},{\"questionId\":\"q3\",\"questionAnswer\":\"1号楼\"}]");
    }

    /** The logged-in user shares a good as the share publish screen (c01) sends it; returns its id. */
    public static String share(String goodsName) {
        return field(Host.postOk("cc01_06_04_Area/issueShare", shareForm(goodsName)), "goodsId");
    }

    /** What the share publish screen (c01) sends for a good: rent 8 a day, deposit 50, delivered. */
    private static String[] shareForm(String goodsName) {
        return new String[] {"goodsName", goodsName, "oneKindsId", "sk1", "degreeId", "d2", "rent", "8", "deposit", "50",
                "deliverType", "1", "picUriList", "[\"upload/a.png\"]"};
    }

    /**
     * The owner (on another phone) shares a good and the logged-in user orders it, through the
     * share calls, taken on to the share state given: 1 ordered, 2 paid, 3 confirmed by the owner,
     * 4 received, 6 handed back, 7 settled by the owner; answers the order's id.
     */
    public static String shareOrder(String owner, String goodsName, int orderState) {
        String goods = field(postOnAnotherPhone(owner, "cc01_06_04_Area/issueShare", shareForm(goodsName)), "goodsId");
        long now = System.currentTimeMillis();
        String order = field(Host.postOk("cc01_08_05_Area/submitOrder", "goodsId", goods,
                "planBeginDay", String.valueOf(now), "planEndDay", String.valueOf(now + 3 * 86_400_000L)), "orderId");
        if (orderState >= 2) {
            Host.postOk("p01_01_03_Area/payOrder", "orderId", order, "payWay", "1");
            PayCalls.channelPaid(order); // the outside channel says the borrower paid
        }
        if (orderState >= 3) {
            postOnAnotherPhone(owner, "cc08_01_02_Area/confirmAnOrder", "orderId", order);
        }
        if (orderState >= 4) {
            Host.postOk("cc10_01_02_Area/toReturn", "orderId", order);
        }
        if (orderState >= 6) {
            String code = field(Host.postOk("cc07_03_03_Area/setShareQR", "shopOrderCode", order, "QRtype", "2"), "QRCodeStr");
            postOnAnotherPhone(owner, "g07_01_01_Area/scanQRcode", "QRcodeStr", code);
        }
        if (orderState >= 7) {
            postOnAnotherPhone(owner, "g07_01_01_Area/confirmReceipt", "orderId", order, "deposit", "50");
        }
        return order;
    }

    /**
     * The logged-in user certifies a shop (the call the certification screen sends) and opens My
     * shop, which keeps the shop's state and id from the app's own read; returns the shop's id.
     */
    public static String ownShop() {
        Host.postOk("d13_01_02_Area/applyShop", "applyTel", "13800000001", "applyType", "0");
        Activity shop = open(com.fenvovio.mine.d05_my_shop.d05_01_my_shop.ui.MyShopActivity.class,
                com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/d05/01/my_shop_activity"));
        // the login keeps the user's shop id ("" before this shop), My shop's read keeps the new one
        Host.idleUntil(() -> (int) SpUtils.get("applyState", 0) == 2 && !"".equals(SpUtils.get("shopId", "")));
        Host.leave(shop); // back out of My shop, so its order polling stops
        return (String) SpUtils.get("shopId", "");
    }

    public static Map<String, Object> user(String id) {
        return Store.get(LoginCalls.USERS, id);
    }

    public static String phone(String id) {
        return (String) user(id).get("telephone");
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
