package com.fenvovio.idleshare;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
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

/** What the idle sharing tests share: a logged-in neighbour, routes, waiting, finding views. */
final class Kit {

    private Kit() {
    }

    static void reset() {
        Store.reset();
        SpUtils.clear();
        ShadowDialog.reset();
        while (Host.nextStarted() != null) {
            // drop screens started by an earlier test
        }
    }

    /** A neighbour of 阳光花园 1号楼 registered through the app's calls, logged in on the login screen. */
    static String member(String nickName) {
        return Host.logIn(Host.register(nickName, "c1001", "f1001"));
    }

    /** Posts a form call to the server stand-in as the logged-in user (what another screen sends). */
    static String post(String call, String... keyValues) {
        return Host.postOk(call, keyValues);
    }

    static <T extends Activity> T openRoute(Class<T> cls, Postcard postcard) {
        postcard.navigation(RuntimeEnvironment.getApplication());
        Intent intent = Host.nextStarted();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Host.open(cls, intent);
    }

    static Intent waitForNextScreen() {
        Intent[] next = new Intent[1];
        Host.idleUntil(() -> (next[0] = Host.nextStarted()) != null);
        return next[0];
    }

    static void waitForToast(String text) {
        Host.idleUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Waits for the app's confirm dialog and confirms. */
    static void confirmDialog() {
        Host.tapInDialog(com.fenvovio.baselibrary.R.id.tv_commom_dialog_submit);
    }

    static int rows(Activity activity, int listId) {
        RecyclerView list = activity.findViewById(listId);
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** Lays the view out on a tall screen, so that lists bind their rows. */
    static void layout(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 5000);
    }

    /** Waits until the view shows the text (laying it out on every look, scrolling the lists to each row). */
    static void waitForText(View root, String text) {
        Host.idleUntil(() -> {
            layout(root);
            if (withText(root, text) != null) {
                return true;
            }
            for (RecyclerView list : lists(root)) {
                int count = list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
                for (int i = 0; i < count; i++) {
                    list.scrollToPosition(i);
                    layout(root);
                    if (withText(root, text) != null) {
                        return true;
                    }
                }
            }
            return false;
        });
    }

    private static List<RecyclerView> lists(View root) {
        List<RecyclerView> out = new ArrayList<>();
        List<View> queue = new ArrayList<>();
        queue.add(root);
        while (!queue.isEmpty()) {
            View v = queue.remove(0);
            if (v instanceof RecyclerView && v.isShown()) {
                out.add((RecyclerView) v);
            }
            if (v instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                    queue.add(((ViewGroup) v).getChildAt(i));
                }
            }
        }
        return out;
    }

    /** The first view under root showing exactly this text, or null. */
    static TextView withText(View root, String text) {
        List<View> queue = new ArrayList<>();
        queue.add(root);
        while (!queue.isEmpty()) {
            View v = queue.remove(0);
            if (v instanceof TextView && text.equals(((TextView) v).getText().toString()) && v.isShown()) {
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
