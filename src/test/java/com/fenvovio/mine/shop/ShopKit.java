package com.fenvovio.mine.shop;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.util.SpUtils;
import com.fenvovio.common.g10_address.g10_02_address_add.ui.AddAddressActivity;
import com.fenvovio.host.Host;
import com.fenvovio.mine.R;
import com.fenvovio.neighborhoodmarket.d04_store_show.d04_03_submit_order.bean.SubmitGoodsBean;
import com.fenvovio.neighborhoodmarket.d04_store_show.d04_03_submit_order.ui.SubmitOrderActivity;
import com.fenvovio.neighborhoodmarket.d04_store_show.d04_03_submit_order.view.SubmitGoodsEvent;
import com.fenvovio.stubserver.Store;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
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
     * A customer orders two of a goods item of the logged-in owner's shop on the market order
     * screen (as a goods' 立即购买 opens it), adding the delivery address on its 请添加收货地址; the
     * owner logs in again afterwards. Returns the customer's id.
     */
    static String customerOrders(String shopId) {
        String ownerId = (String) SpUtils.get("userId", "");
        post("d11_01_03_Area/addCategory", "shopId", shopId, "categoryName", "面食");
        String categoryId = String.valueOf(Store.list(com.fenvovio.stubserver.MarketCalls.CATEGORIES).get(0).get("id"));
        post("d11_03_02_Area/setGoodsInfo", "shopId", shopId, "categoryId", categoryId, "goodsName", "牛肉面",
                "prePrice", "18", "marketPrice", "20", "goodPiclist", "[{\"image\":\"iVBORw0KGgo=\",\"imagetype\":\"png\"}]");
        String goodsId = String.valueOf(Store.list(com.fenvovio.stubserver.MarketCalls.GOODS).get(0).get("id"));
        String buyerId = member("顾客");
        SubmitGoodsBean line = new SubmitGoodsBean();
        line.setId(goodsId);
        line.setName("牛肉面");
        line.setCount(2);
        line.setPrice(18);
        SubmitGoodsEvent.getInstance().put("list", new java.util.ArrayList<>(java.util.Collections.singletonList(line)));
        SubmitOrderActivity order = openRoute(SubmitOrderActivity.class, ARouter.getInstance().build("/d04/03/submitOrder"));
        Intent[] add = new Intent[1];
        Host.idleUntil(() -> { // 请添加收货地址 opens the add-address screen once the address list has answered
            Host.pauseAsAUser();
            order.findViewById(R.id.tv_noAddress).performClick();
            return (add[0] = Host.nextStarted()) != null;
        });
        AddAddressActivity added = com.fenvovio.common.CommonJobsTest.saveAddress(add[0], "李阿姨", "13912345678", 0);
        Host.idleUntil(added::isFinishing);
        Shadows.shadowOf(order).receiveResult(add[0], Shadows.shadowOf(added).getResultCode(), Shadows.shadowOf(added).getResultIntent());
        Host.pauseAsAUser();
        order.findViewById(R.id.tv_submit_order).performClick();
        com.fenvovio.mine.MineJobs.nextScreen(); // the pay screen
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
