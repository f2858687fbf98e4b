package com.fenvovio.im;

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
import com.fenvovio.stubserver.ShareCalls;
import com.fenvovio.stubserver.Store;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * What the chat tests share: members of an estate, signing in, a group as the app's group calls
 * keep it, opening a screen by its route, and finding a text on a screen.
 */
public final class ImKit {

    private ImKit() {
    }

    /** Drops the session, the chat store and the screens an earlier test started. */
    public static void reset() {
        Store.reset();
        SpUtils.clear();
        IMClient.getInstance().logout();
        while (Host.nextStarted() != null) {
            // drop
        }
    }

    public static String member(String nickName) {
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("telephone", "139" + (30000000 + Store.list(LoginCalls.USERS).size()));
        user.put("nickName", nickName);
        user.put("avatarUri", "");
        user.put("state", LoginCalls.STATE_MEMBER);
        user.put("estateId", "c1001");
        user.put("floorId", "f1001");
        return (String) Store.insert(LoginCalls.USERS, user).get("id");
    }

    public static void signIn(String userId) {
        SpUtils.put("userId", userId);
        SpUtils.put("tokenId", Store.login(userId));
        SpUtils.put("state", LoginCalls.STATE_MEMBER);
        SpUtils.put("estateId", "c1001");
    }

    /** A group kept as the app's create-group call keeps it; the manager is the first member. */
    public static String group(String name, String... memberIds) {
        Map<String, Object> g = new LinkedHashMap<>();
        g.put("groupName", name);
        g.put("groupType", "3");
        g.put("managerId", memberIds[0]);
        g.put("memberIds", new ArrayList<>(Arrays.asList(memberIds)));
        return (String) Store.insert(ShareCalls.GROUPS, g).get("id");
    }

    public static <T extends Activity> T open(Class<T> cls, Postcard postcard) {
        postcard.navigation(RuntimeEnvironment.getApplication());
        return started(cls);
    }

    public static <T extends Activity> T started(Class<T> cls) {
        Intent intent = Host.nextStarted();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Host.open(cls, intent);
    }

    /** The first view showing exactly this text, or null. */
    public static TextView withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static TextView withText(Activity activity, String text) {
        return withText(activity.getWindow().getDecorView(), text);
    }

    /** Every text under a view, joined by '|'. */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('|');
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
