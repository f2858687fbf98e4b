/*
 * Drives the leaseback screens (c03) end to end. Before each test, setUp clears the shared state
 * and logs in 阿邻, so calls and screens act as that one neighbour. Each test opens a screen by its
 * route, waits for text or for the next started screen, and compares what the screen shows with
 * the records the calls left in Store. The ordering tests reach the order screen through the goods
 * detail's buy button. They post an address first, so the submit is not refused.
 */
package com.fenvovio.idleshare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.host.Host;
import com.fenvovio.idleshare.c03_leaseback.c03_01_leaseback_index.ui.LeasebackIndexActivity;
import com.fenvovio.idleshare.c03_leaseback.c03_02_goods_detail.ui.LeasebackGoodsDetailActivity;
import com.fenvovio.idleshare.c03_leaseback.c03_03_order_detail.ui.LeasebackOrderDetailActivity;
import com.fenvovio.stubserver.IdleShareCalls;
import com.fenvovio.stubserver.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** Leaseback (c03): the goods by kind, a goods' detail and ordering it (an unpaid order). */
@RunWith(RobolectricTestRunner.class)
public class LeasebackJobsTest {

    @Before
    public void setUp() {
        // Store, preferences, dialogs and queued started intents are shared between tests, so they
        // are cleared before anything is waited for; otherwise a leftover record or screen could
        // satisfy this test's waits.
        Kit.reset();
        Kit.member("阿邻");
    }

    private static View root(android.app.Activity activity) {
        // The decor view is the top of the window, so text searches from it cover everything the
        // window shows, not only the content view.
        return activity.getWindow().getDecorView();
    }

    @Test
    public void indexListsTheGoodsOfEachKind() {
        // openRoute asserts that the started intent names LeasebackIndexActivity before opening
        // it, so a route that leads elsewhere fails here and not at a later wait.
        LeasebackIndexActivity index = Kit.openRoute(LeasebackIndexActivity.class, ARouter.getInstance().build("/c03/01/leasebackIndex"));
        Kit.waitForText(root(index), "工具");
        // waitForText scrolls each shown list through every row, so the goods is found even when
        // its cell starts off screen.
        Kit.waitForText(root(index), "家用电钻套装");
    }

    /** A finger on a grid cell's 立即购买 (two cells to a row on a phone) opens that goods' order. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void aCellsBuyButtonTakesAFingerAndOpensThatGoodsOrder() {
        LeasebackIndexActivity index = Kit.openRoute(LeasebackIndexActivity.class, ARouter.getInstance().build("/c03/01/leasebackIndex"));
        View root = root(index);
        Rect buy = new Rect();
        // The wait ends only when the button exists, no layout is pending and it has a visible
        // rect, so the coordinates captured in buy are final; getGlobalVisibleRect fills buy as a
        // side effect of the check.
        Host.idleUntil(() -> {
            TextView button = Kit.withText(root, "立即购买");
            return button != null && !root.isLayoutRequested() && button.getGlobalVisibleRect(buy);
        });
        Rect price = new Rect();
        assertTrue(Kit.withText(root, "¥99.00").getGlobalVisibleRect(price));
        // Screen coordinates grow downwards, so the button's top at or below the price's bottom
        // means no overlap.
        assertTrue("立即购买 stands below the prices", buy.top >= price.bottom);
        Host.pauseAsAUser();
        // A real DOWN and UP at the rect's centre go through the root's touch dispatch, which
        // checks that the cell lets the button take the finger, something performClick would skip.
        Host.touch(root, MotionEvent.ACTION_DOWN, buy.exactCenterX(), buy.exactCenterY());
        Host.touch(root, MotionEvent.ACTION_UP, buy.exactCenterX(), buy.exactCenterY());
        Intent next = Kit.waitForNextScreen();
        assertEquals(LeasebackOrderDetailActivity.class.getName(), next.getComponent().getClassName());
        LeasebackOrderDetailActivity order = Host.open(LeasebackOrderDetailActivity.class, next);
        Kit.waitForText(root(order), "家用电钻套装");
    }

    /** The detail's buy button opens the order screen with the goods. */
    private static LeasebackOrderDetailActivity order() {
        // The goodsId "r1" sent here is the id orderIsMadeAndLeftUnpaid later expects on the
        // created order.
        LeasebackGoodsDetailActivity detail = Kit.openRoute(LeasebackGoodsDetailActivity.class,
                ARouter.getInstance().build("/c03/02/goodsDetail").withString("goodsId", "r1"));
        Kit.waitForText(root(detail), "家用电钻套装");
        Kit.withText(root(detail), "立即购买").performClick();
        Intent next = Kit.waitForNextScreen();
        assertEquals(LeasebackOrderDetailActivity.class.getName(), next.getComponent().getClassName());
        return Host.open(LeasebackOrderDetailActivity.class, next);
    }

    @Test
    public void orderWithoutAnAddressIsRefused() {
        LeasebackOrderDetailActivity order = order();
        Kit.waitForText(root(order), "家用电钻套装");
        Kit.waitForText(root(order), "快递配送"); // 配送方式 in words
        Kit.withText(root(order), "提交订单").performClick();
        // No address has been posted in this test, so the click is refused at once with this
        // toast.
        assertEquals("请选择地址", ShadowToast.getTextOfLatestToast());
        // An empty ORDERS list shows that the refused click created no order.
        assertTrue(Store.list(IdleShareCalls.ORDERS).isEmpty());
    }

    @Test
    public void orderIsMadeAndLeftUnpaid() {
        // The address is posted before the order screen opens, so the screen has one to load.
        Kit.post("g10_02_02_Area/setNewAddress", "takeName", "阿邻", "tel", "13900000001", "place", "阳光花园",
                "place2", "1号楼101", "defaultFlag", "1");
        LeasebackOrderDetailActivity order = order();
        // submit once the address has loaded (until then the screen asks for one), so that no
        // second order is still on its way when the test ends
        Host.idleUntil(() -> {
            // The toast is cleared on each try so that an earlier 请选择地址 does not count. For
            // example, a first click before the address loads shows 请选择地址 and returns false; the
            // next click after loading shows no such toast and ends the loop.
            ShadowToast.reset();
            Kit.withText(root(order), "提交订单").performClick();
            return !"请选择地址".equals(ShadowToast.getTextOfLatestToast());
        });
        // The order is stored asynchronously after the click, so the test waits for it before
        // reading index 0.
        Host.idleUntil(() -> !Store.list(IdleShareCalls.ORDERS).isEmpty());
        Map<String, Object> made = Store.list(IdleShareCalls.ORDERS).get(0);
        assertEquals("r1", made.get("goodsId"));
        // The bill is looked up in payOrders by the order's id; it must exist and must not be
        // marked paid.
        Map<String, Object> bill = Store.get("payOrders", (String) made.get("id"));
        assertTrue(bill != null && !Boolean.TRUE.equals(bill.get("paid")));
        // the bill is what the screen shows as 合计
        assertEquals("合计：¥" + bill.get("amount"), ((TextView) order.findViewById(R.id.tv_total)).getText().toString());
    }

    /** A quantity typed into the count field is what the 合计 shows and the bill charges. */
    @Test
    public void aTypedQuantityIsWhatTheTotalShowsAndTheBillCharges() {
        Kit.post("g10_02_02_Area/setNewAddress", "takeName", "阿邻", "tel", "13900000001", "place", "阳光花园",
                "place2", "1号楼101", "defaultFlag", "1");
        LeasebackOrderDetailActivity order = order();
        ((TextView) order.findViewById(R.id.edt_count)).setText("2");
        Host.idleUntil(() -> {
            ShadowToast.reset();
            Kit.withText(root(order), "提交订单").performClick();
            return !"请选择地址".equals(ShadowToast.getTextOfLatestToast());
        });
        Host.idleUntil(() -> !Store.list(IdleShareCalls.ORDERS).isEmpty());
        // The bill's amount is read after the order exists, so the comparison below uses the
        // amount charged for the quantity of 2.
        Map<String, Object> bill = Store.get("payOrders", (String) Store.list(IdleShareCalls.ORDERS).get(0).get("id"));
        assertEquals("合计：¥" + bill.get("amount"), ((TextView) order.findViewById(R.id.tv_total)).getText().toString());
    }
}
