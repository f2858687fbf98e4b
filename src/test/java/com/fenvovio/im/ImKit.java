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
import com.fenvovio.stubserver.Store;

import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/**
 * What the chat tests share: members of an estate, signing in, friends and groups made through
 * the app's calls, opening a screen by its route, and finding a text on a screen.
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

    /** A member of 阳光花园 1号楼, registered through the app's registration calls. */
    public static String member(String nickName) {
        return Host.register(nickName, "c1001", "f1001");
    }

    /** Logs the member in on this phone's login screen. */
    public static void signIn(String userId) {
        Host.logIn(userId);
    }

    /**
     * A group the first member, logged in, makes with the others through the app's create-group
     * call (as the create-group screen sends it); the maker manages it.
     */
    public static String group(String name, String... memberIds) {
        String others = new org.json.JSONArray(Arrays.asList(memberIds).subList(1, memberIds.length)).toString();
        return Host.postOk("a02_01_01_Area/createUserGroup", "groupName", name, "groupUsers", others, "groupNotice", "")
                .replaceAll(".*\"groupId\":\"([^\"]+)\".*", "$1");
    }

    /** The logged-in member scans the friend's card (the code the friend's my-QR screen shows): both become friends. */
    public static void befriend(String friendId) {
        Host.postOk("g06_06_02_Area/addFriend", "QRcodeStr", "devote://user/" + friendId);
    }

    /**
     * The member sends a red envelope from their own phone, as the send screens post it, through
     * an outside channel, which the test says was paid: the server delivers it into the chat.
     */
    public static void envelope(String userId, String call, String... fields) {
        String reply = Host.postAs(userId, Host.anotherPhone(userId), call, fields);
        com.fenvovio.stubserver.PayCalls.channelPaid(reply.replaceAll(".*\"orderId\":\"([^\"]+)\".*", "$1"));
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
