package com.fenvovio.communityservice;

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
import com.fenvovio.stubserver.LoginCalls;
import com.fenvovio.stubserver.Store;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** What the community service tests share: a logged-in neighbour, routes, waiting, finding views. */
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

    /**
     * A neighbour of 阳光花园 1号楼 (or with no house when estateId is "") registered through the
     * app's calls, logged in on the login screen.
     */
    static String member(String nickName, String estateId) {
        return Host.logIn(Host.register(nickName, estateId, estateId.isEmpty() ? "" : "f1001"));
    }

    /** A visitor: 游客登录 tapped on the login screen. */
    static void visitor() {
        Activity login = openRoute(com.fenvovio.mine.e01_login.e01_01_login.ui.LoginNewActivity.class,
                com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/e01/01/ui/LoginNewActivity"));
        Host.pauseAsAUser();
        login.findViewById(com.fenvovio.mine.R.id.btn_login_visitor).performClick();
        Host.idleUntil(login::isFinishing);
        while (Host.nextStarted() != null) {
            // the main screen the app opens after a login: tests open their own screens
        }
    }

    /** A neighbour's certified shop, named and with one service, as the shop screens send them. */
    static void shopWithService(String shopName, String serviceName, String kindId) {
        String owner = member(shopName + "店主", "c1001");
        Host.postOk("d13_01_02_Area/applyShop", "applyTel", "13800000000", "applyType", "0");
        String shopId = (String) Store.get(LoginCalls.USERS, owner).get("shopId");
        Host.postOk("d07_01_01_Area/setShopInfo", "shopId", shopId, "shopName", shopName);
        Host.postOk("d07_02_05_Area/setShopProject", "shopId", shopId, "serviceName", serviceName,
                "prePrice", "30", "marketPrice", "50", "serviceKindId2", kindId);
    }

    /** Posts a form call to the server stand-in as the logged-in user (what another screen sends). */
    static void post(String call, String... keyValues) {
        Host.postOk(call, keyValues);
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

    /** Lays the view out on a phone-sized screen, so that lists bind their rows. */
    static void layout(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    /** Waits until the view shows the text (laying it out on every look). */
    static void waitForText(View root, String text) {
        Host.idleUntil(() -> {
            layout(root);
            return withText(root, text) != null;
        });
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
