package com.fenvovio.neighborhoodlife.a01;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.fenvovio.baselibrary.util.SpUtils;
import com.fenvovio.host.Host;
import com.fenvovio.stubserver.LoginCalls;
import com.fenvovio.stubserver.Store;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** What the neighbourhood-life tests share: neighbours, calls other screens send, routes, waiting, finding text. */
public final class Kit {

    private Kit() {
    }

    public static void reset() {
        Store.reset();
        SpUtils.clear();
        ShadowDialog.reset();
        ShadowToast.reset();
        while (Host.nextStarted() != null) {
            // drop screens started by an earlier test
        }
    }

    /** A registered neighbour of 阳光花园 1号楼. */
    public static String neighbour(String nickName) {
        return Host.register(nickName, "c1001", "f1001", "avatarUri", "avatar/" + nickName + ".png");
    }

    /** Logs the neighbour in on this phone. */
    public static String login(String userId) {
        return Host.logIn(userId);
    }

    /** Logs in on this phone's login screen as a visitor (游客登录), without registering. */
    public static void visitor() {
        Activity login = Host.open(com.fenvovio.mine.e01_login.e01_01_login.ui.LoginNewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), com.fenvovio.mine.e01_login.e01_01_login.ui.LoginNewActivity.class));
        Host.pauseAsAUser();
        login.findViewById(com.fenvovio.mine.R.id.btn_login_visitor).performClick();
        Host.idleUntil(login::isFinishing);
        while (Host.nextStarted() != null) {
            // the main screen the app opens after a login: tests open their own screens
        }
    }

    /**
     * The logged-in neighbour answers the identity questions (nickname, the phone's last four
     * digits, the building) as the e05_03 screen sends them, and becomes a verified resident;
     * logs in again, so that the app keeps the new state.
     */
    public static void verify() {
        Map<String, Object> me = Store.get(LoginCalls.USERS, (String) SpUtils.get("userId", ""));
        String phone = (String) me.get("telephone");
        publish("e05_03_03_Area/setQuestionKey", "questionSubmit", "[{\"questionId\":\"q1\",\"questionAnswer\":\"" + me.get("nickName")
                + "\"},{\"questionId\":\"q2\",\"questionAnswer\":\"" + phone.substring(7)
                + "\"},{\"questionId\":\"q3\",\"questionAnswer\":\"1号楼\"}]");
        login((String) me.get("id"));
    }

    /** Posts a call as the logged-in user (what another screen sends); returns its answer. */
    public static String post(String call, String... keyValues) {
        return Host.post(call, keyValues);
    }

    /** Posts a call that must succeed; returns the id it answers ("data" as a string). */
    public static String publish(String call, String... keyValues) {
        String body = post(call, keyValues);
        if (!body.contains("\"retCode\":0")) {
            throw new AssertionError(call + ": " + body);
        }
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("\"data\":\"([^\"]*)\"").matcher(body);
        return m.find() ? m.group(1) : body;
    }

    public static <T extends Activity> T openRoute(Class<T> cls, Postcard postcard) {
        postcard.navigation(RuntimeEnvironment.getApplication());
        Intent intent = Host.nextStarted();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Host.open(cls, intent);
    }

    public static Intent waitForNextScreen() {
        Intent[] next = new Intent[1];
        Host.idleUntil(() -> (next[0] = Host.nextStarted()) != null);
        return next[0];
    }

    public static void waitForToast(String text) {
        Host.idleUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Lays the view out on a phone-wide, tall screen, so that lists bind their rows. */
    public static void layout(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, 1080, root.getMeasuredHeight());
    }

    /** Waits until the view shows a text containing this one (laying it out on every look). */
    public static TextView waitForText(View root, String text) {
        TextView[] found = new TextView[1];
        Host.idleUntil(() -> {
            layout(root);
            return (found[0] = withText(root, text)) != null;
        });
        return found[0];
    }

    /** The first shown view under root whose text contains this one, or null. */
    public static TextView withText(View root, String text) {
        List<View> queue = new ArrayList<>();
        queue.add(root);
        while (!queue.isEmpty()) {
            View v = queue.remove(0);
            if (v instanceof TextView && ((TextView) v).getText().toString().contains(text) && v.isShown()) {
                return (TextView) v;
            }
            if (v instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                    queue.add(((ViewGroup) v).getChildAt(i));
                }
            }
        }
        return null;
    }
}
