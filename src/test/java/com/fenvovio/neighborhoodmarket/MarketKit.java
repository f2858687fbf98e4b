package com.fenvovio.neighborhoodmarket;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.util.SpUtils;
import com.fenvovio.host.Host;
import com.fenvovio.neighborhoodmarket.d01_downstairs_store_integration.d01_01_store_integration.ui.StoreIntegrationFragment;
import com.fenvovio.stubserver.MarketCalls;
import com.fenvovio.stubserver.Store;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** What the market tests share: a logged-in neighbour with or without a shop, server posts, routes, waiting, finding views. */
final class MarketKit {

    private MarketKit() {
    }

    /** Location (and what the location presenter asks with it) granted, as the user would. */
    static void grantLocation() {
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.READ_PHONE_STATE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    static void reset() {
        grantLocation();
        Store.reset();
        SpUtils.clear();
        ShadowDialog.reset();
        while (Host.nextStarted() != null) {
            // drop screens started by an earlier test
        }
    }

    /** A registered neighbour of 阳光花园 1号楼 (or with no house when estateId is ""), logged in on this phone. */
    static String member(String nickName, String estateId) {
        return Host.logIn(Host.register(nickName, estateId, estateId.isEmpty() ? "" : "f1001"));
    }

    /** The logged-in user certifies a shop and My shop reads it (MineJobs.ownShop); returns its id. */
    static String ownShop() {
        return com.fenvovio.mine.MineJobs.ownShop();
    }

    /** A category with one goods item on sale in the logged-in owner's shop; returns the goods id. */
    static String goods(String shopId, String category, String name, String price) {
        post("d11_01_03_Area/addCategory", "shopId", shopId, "categoryName", category);
        String categoryId = String.valueOf(Store.find(MarketCalls.CATEGORIES, r -> category.equals(r.get("categoryName"))).get(0).get("id"));
        post("d11_03_02_Area/setGoodsInfo", "shopId", shopId, "categoryId", categoryId, "goodsName", name,
                "prePrice", price, "marketPrice", String.valueOf(Double.parseDouble(price) + 2),
                "goodPiclist", "[{\"image\":\"iVBORw0KGgo=\",\"imagetype\":\"png\"}]");
        return String.valueOf(Store.find(MarketCalls.GOODS, r -> name.equals(r.get("goodsName"))).get(0).get("id"));
    }

    /** Screens drop taps within 500 ms of the last one (maybe an earlier test's). */
    static void pauseForTaps() {
        try {
            Thread.sleep(600);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Feeds a location fix to the screen's (or tab's) location presenter, as the device would. */
    static void locate(Object screen) {
        com.amap.api.location.AMapLocation fix = new com.amap.api.location.AMapLocation("gps");
        fix.setLongitude(116.40);
        fix.setLatitude(39.90);
        ((com.fenvovio.common.g05_location.g05_01_location.mvp.LocationFindPresenter) field(screen, "mLocationPersenter")).onLocationChanged(fix);
    }

    static Object field(Object target, String name) {
        try {
            java.lang.reflect.Field f = target.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(target);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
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

    /** The market tab as the main screen shows it: the fragment its route names, in a screen, located. */
    static StoreIntegrationFragment openMarketTab() {
        NeighborhoodmarketMainActivity host = Host.open(NeighborhoodmarketMainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NeighborhoodmarketMainActivity.class));
        StoreIntegrationFragment tab = (StoreIntegrationFragment) ARouter.getInstance().build("/d01/01/StoreIntegration").navigation();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        locate(tab);
        return tab;
    }

    static Intent waitForNextScreen() {
        Intent[] next = new Intent[1];
        Host.idleUntil(() -> (next[0] = Host.nextStarted()) != null);
        return next[0];
    }

    static void waitForToast(String text) {
        Host.idleUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    static void waitForToastContaining(String part) {
        Host.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().contains(part));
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

    /** Waits until a view shows a text containing this (laying it out on every look). */
    static void waitForTextContaining(View root, String part) {
        Host.idleUntil(() -> {
            layout(root);
            List<View> queue = new ArrayList<>();
            queue.add(root);
            while (!queue.isEmpty()) {
                View v = queue.remove(0);
                if (v instanceof TextView && ((TextView) v).getText().toString().contains(part) && v.isShown()) {
                    return true;
                }
                if (v instanceof ViewGroup) {
                    for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                        queue.add(((ViewGroup) v).getChildAt(i));
                    }
                }
            }
            return false;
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
