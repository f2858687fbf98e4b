/*
 * Static helpers shared by the test classes of several areas. reset clears the stub Store, saved
 * preferences, Robolectric dialog and toast records, and queued started intents. neighbour, login
 * and post act as a user through Host. openRoute turns an ARouter Postcard into a launched
 * activity, and waitForText and withText poll and search the laid-out view tree. Store and Host
 * hold state for the whole process, which is why each test class calls reset first in its setUp.
 */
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
import com.fenvovio.stubserver.Store;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** What the a06-a17 tests share: neighbours, calls other screens send, routes, waiting, finding text. */
public final class MoreKit {

    private MoreKit() {
    }

    public static void reset() {
        Store.reset();
        SpUtils.clear();
        ShadowDialog.reset();
        ShadowToast.reset();
        // Drains the started-intent queue so the next openRoute reads the intent its own
        // navigation produced, not a leftover.
        while (Host.nextStarted() != null) {
            // drop screens started by an earlier test
        }
    }

    /** A registered neighbour of 阳光花园 1号楼 (hometown 北京). */
    public static String neighbour(String nickName) {
        // Every neighbour gets the same c1001 and f1001 ids, so neighbours created in one test see
        // each other's goods, ranks and channels; returns the new user id.
        return Host.register(nickName, "c1001", "f1001", "avatarUri", "avatar/" + nickName + ".png");
    }

    /** Logs the neighbour in on this phone's login screen. */
    public static String login(String userId) {
        return Host.logIn(userId);
    }

    /** Posts a call as the logged-in user (what another screen sends); returns the answer's body. */
    public static String post(String call, String... keyValues) {
        return Host.post(call, keyValues);
    }

    public static <T extends Activity> T openRoute(Class<T> cls, Postcard postcard) {
        // Navigation starts an activity intent that Host.nextStarted returns; the assertion fails
        // at once if the path resolved to a different screen.
        postcard.navigation(RuntimeEnvironment.getApplication());
        Intent intent = Host.nextStarted();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Host.open(cls, intent);
    }

    public static void waitForToast(String text) {
        Host.idleUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    public static void layout(View root) {
        // Measures at exactly 1080 px wide and up to 20000 px tall, so lists lay out their rows
        // without a real window.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, 1080, root.getMeasuredHeight());
    }

    public static TextView waitForText(View root, String text) {
        // A one-element array lets the polling lambda pass the match back out.
        TextView[] found = new TextView[1];
        Host.idleUntil(() -> {
            // Lays out again on each poll, because data arriving between polls adds views that
            // need measuring.
            layout(root);
            return (found[0] = withText(root, text)) != null;
        });
        return found[0];
    }

    public static TextView withText(View root, String text) {
        // Breadth-first search. contains matches substrings, so 1号楼 also finds longer texts, and
        // isShown skips views hidden by themselves or by a parent. Returns null when nothing
        // matches.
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
