package com.fenvovio.neighborhoodlife.a06;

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

/** What the a06-a17 tests share: neighbours, calls other screens send, routes, waiting, finding text. */
public final class MoreKit {

    private MoreKit() {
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

    /** A registered, logged-in-able neighbour of estate c1001. */
    public static String neighbour(String nickName) {
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("telephone", "138" + (10000000 + Store.list(LoginCalls.USERS).size()));
        user.put("nickName", nickName);
        user.put("avatarUri", "avatar/" + nickName + ".png");
        user.put("estateId", "c1001");
        user.put("floorId", "f1001");
        user.put("state", LoginCalls.STATE_MEMBER);
        return (String) Store.insert(LoginCalls.USERS, user).get("id");
    }

    public static String login(String userId) {
        SpUtils.put("userId", userId);
        SpUtils.put("tokenId", Store.login(userId));
        SpUtils.put("estateId", "c1001");
        SpUtils.put("isLogin", true);
        SpUtils.put("state", LoginCalls.STATE_MEMBER);
        return userId;
    }

    /** Posts a call as the logged-in user (what another screen sends); returns the answer's body. */
    public static String post(String call, String... keyValues) {
        return Host.post(call, keyValues);
    }

    public static <T extends Activity> T openRoute(Class<T> cls, Postcard postcard) {
        postcard.navigation(RuntimeEnvironment.getApplication());
        Intent intent = Host.nextStarted();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Host.open(cls, intent);
    }

    public static void waitForToast(String text) {
        Host.idleUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    public static void layout(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, 1080, root.getMeasuredHeight());
    }

    public static TextView waitForText(View root, String text) {
        TextView[] found = new TextView[1];
        Host.idleUntil(() -> {
            layout(root);
            return (found[0] = withText(root, text)) != null;
        });
        return found[0];
    }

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
