package com.fenvovio.mine.shop;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.android.arouter.facade.Postcard;
import com.fenvovio.baselibrary.util.SpUtils;
import com.fenvovio.host.Host;
import com.fenvovio.stubserver.Store;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** What the shop tests share: a logged-in neighbour with a shop, server posts, routes, waiting. */
final class ShopKit {

    private ShopKit() {
    }

    static void reset() {
        Store.reset();
        SpUtils.clear();
        ShadowDialog.reset();
        while (Host.nextStarted() != null) {
            // drop screens started by an earlier test
        }
    }

    /** A registered neighbour of 阳光花园 1号楼, logged in on this phone; returns the user id. */
    static String member(String nickName) {
        return Host.logIn(Host.register(nickName, "c1001", "f1001"));
    }

    /** The logged-in user certifies a shop and My shop reads it (MineJobs.ownShop); returns its id. */
    static String ownShop() {
        return com.fenvovio.mine.MineJobs.ownShop();
    }

    /**
     * A customer adds a delivery address and orders two of a goods item of the logged-in owner's
     * shop to it (as the market screens do); the owner logs in again afterwards. Returns the customer's id.
     */
    static String customerOrders(String shopId) {
        String ownerId = (String) SpUtils.get("userId", "");
        post("d11_01_03_Area/addCategory", "shopId", shopId, "categoryName", "面食");
        String categoryId = String.valueOf(Store.list(com.fenvovio.stubserver.MarketCalls.CATEGORIES).get(0).get("id"));
        post("d11_03_02_Area/setGoodsInfo", "shopId", shopId, "categoryId", categoryId, "goodsName", "牛肉面",
                "prePrice", "18", "marketPrice", "20", "goodPiclist", "[{\"image\":\"iVBORw0KGgo=\",\"imagetype\":\"png\"}]");
        String goodsId = String.valueOf(Store.list(com.fenvovio.stubserver.MarketCalls.GOODS).get(0).get("id"));
        String buyerId = member("顾客");
        String addressId = com.fenvovio.mine.MineJobs.field(post("g10_02_02_Area/setNewAddress", "takeName", "李阿姨",
                "tel", "13912345678", "place", "阳光花园", "place2", "1号楼101", "defaultFlag", "1"), "placeId");
        post("d04_03_06_Area/putProductOrder", "goodsId", goodsId, "goodsNum", "2", "deliverAddressId", addressId);
        Host.logIn(ownerId);
        return buyerId;
    }

    /** Posts a form call to the server stand-in as the logged-in user (what another screen sends); returns the answer. */
    static String post(String call, String... keyValues) {
        return Host.postOk(call, keyValues);
    }

    /** Posts a call that the server must refuse; returns its message. */
    static String refused(String call, String... keyValues) {
        try {
            post(call, keyValues);
        } catch (AssertionError e) {
            return e.getMessage();
        }
        throw new AssertionError(call + " was not refused");
    }

    static <T extends Activity> T openRoute(Class<T> cls, Postcard postcard) {
        postcard.navigation(RuntimeEnvironment.getApplication());
        Intent intent = Host.nextStarted();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Host.open(cls, intent);
    }

    static void waitForToast(String text) {
        Host.idleUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    static int rows(View root, int listId) {
        RecyclerView list = root.findViewById(listId);
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    static void pauseForTaps() {
        try {
            Thread.sleep(600);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }
}
