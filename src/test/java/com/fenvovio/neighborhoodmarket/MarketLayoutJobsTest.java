package com.fenvovio.neighborhoodmarket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.graphics.Rect;
import android.os.SystemClock;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.host.Host;
import com.fenvovio.neighborhoodmarket.d01_downstairs_store_integration.d01_01_store_integration.ui.StoreIntegrationFragment;
import com.fenvovio.neighborhoodmarket.d01_downstairs_store_integration.d01_03_goods_searchresult.ui.GoodsSearchResultActivity;
import com.fenvovio.neighborhoodmarket.d04_store_show.d04_01_store_index.ui.StoreInexActivity;
import com.fenvovio.neighborhoodmarket.d04_store_show.d04_03_submit_order.ui.SubmitOrderActivity;
import com.fenvovio.stubserver.MarketCalls;
import com.fenvovio.stubserver.Store;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * Market layouts as a neighbour uses them on a 360x640dp phone: a shop found by search
 * shows only its own coupons, and the store page's 店铺展示 tab scrolls to the shop's address and
 * phone; a market tab shop row drops a coupon its shop no longer has, and the store's cart
 * bar takes a finger on 去结算 after a goods detail was open; at the market tab's list end
 * the last shop's 打电话 and row take a finger clear of 订单/卡包, the banner scrolled away.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MarketLayoutJobsTest {
    private String couponShopOwner;
    private String couponShopId;

    @Before
    public void setUp() {
        MarketKit.reset();
        couponShopOwner = MarketKit.member("张师傅", "c1001");
        couponShopId = MarketKit.ownShop();
        MarketKit.goods(couponShopId, "水果", "苹果", "5");
        MarketKit.post("d09_02_01_Area/createCoupon", "shopId", couponShopId, "couponType", "2", "amount", "5", "useMinMoney", "30",
                "couponSum", "10", "takeLastDate", String.valueOf(System.currentTimeMillis() + 7 * 86400000L)); // as the shop's coupon form sends it
        MarketKit.member("王老板", "c1001");
        MarketKit.ownShop(); // a shop without coupons
        MarketKit.member("李阿姨", "c1001");
    }

    @Test
    public void shopSearchRowsShowOnlyTheirOwnCoupons() {
        GoodsSearchResultActivity screen = MarketKit.openRoute(GoodsSearchResultActivity.class, ARouter.getInstance()
                .build("/d01/03/ui/GoodsSearchResultActivity").withString("goodsName", "小店").withInt("categoryType", 2));
        MarketKit.locate(screen);
        View root = screen.getWindow().getDecorView();
        MarketKit.waitForText(root, "张师傅的小店");
        MarketKit.waitForText(root, "王老板的小店");

        View withCoupons = row(MarketKit.withText(root, "张师傅的小店"));
        assertEquals("满30减5", shown(withCoupons, R.id.tv_voucher).getText().toString());
        assertEquals("1个优惠", shown(withCoupons, R.id.tv_voucher_num).getText().toString());

        View without = row(MarketKit.withText(root, "王老板的小店"));
        assertFalse(without.findViewById(R.id.tv_voucher).isShown());
        assertFalse(without.findViewById(R.id.tv_voucher_num).isShown());

        // The shop with goods opens its store page with the goods flag as the page reads it.
        MarketKit.pauseForTaps();
        withCoupons.performClick();
        assertEquals(1, MarketKit.waitForNextScreen().getIntExtra("StoreOpenGoodsManager", 0));
    }

    @Test
    public void storeAddressAndPhoneAreReachedByScrollingTheShowTab() {
        StoreInexActivity store = MarketKit.openRoute(StoreInexActivity.class, ARouter.getInstance().build("/d04/01/storeShowIndex")
                .withInt("StoreOpenGoodsManager", 0).withString("shopId", couponShopId));
        View root = store.getWindow().getDecorView();
        MarketKit.waitForText(root, "店铺展示");
        View phone = store.findViewById(R.id.rl_store_phone);
        Host.idleUntil(() -> phone.isShown() && phone.getHeight() > 0);
        NestedScrollView scroll = scrollingParent(phone);
        assertNotNull("店铺电话 sits in a scrolling tab", scroll);
        assertTrue(scroll == scrollingParent(store.findViewById(R.id.rl_store_address)));

        // Scroll the tab as a finger would until the phone row is in view, whole.
        scroll.fullScroll(View.FOCUS_DOWN);
        Host.idleUntil(() -> {
            Rect seen = new Rect();
            return phone.getGlobalVisibleRect(seen) && seen.height() == phone.getHeight();
        });
        assertTrue(MarketKit.withText(phone, "店铺电话") != null);
    }

    @Test
    public void marketTabShopRowDropsACouponTheShopTookBackOnAPull() {
        StoreIntegrationFragment tab = MarketKit.openMarketTab();
        View root = tab.getActivity().getWindow().getDecorView();
        Host.idleUntil(() -> MarketKit.withText(root, "满30减5") != null && MarketKit.withText(root, "王老板的小店") != null);

        // 张师傅 takes his coupon back on his phone; a finger pulls the shop list down from its top
        Host.postAs(couponShopOwner, Host.anotherPhone(couponShopOwner), "d09_01_02_Area/delCoupon",
                "couponId", String.valueOf(Store.list(MarketCalls.COUPONS).get(0).get("id")));
        SmartRefreshLayout shops = (SmartRefreshLayout) MarketKit.field(tab, "mDownstairsStoreSRF");
        int[] at = new int[2];
        shops.getLocationInWindow(at);
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            root.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at[0] + shops.getWidth() / 2f, at[1] + 10 + (action == MotionEvent.ACTION_DOWN ? 0 : 300), 0));
        }
        MarketKit.locate(tab); // the pull asks for the place again
        View list = (View) MarketKit.field(tab, "mDownstairsStoreRecycler");
        Host.idleUntil(() -> shops.getState() == RefreshState.None && !list.isLayoutRequested());
        assertNotNull(MarketKit.withText(root, "张师傅的小店"));
        assertNull(MarketKit.withText(root, "满30减5"));
        assertNull(MarketKit.withText(root, "1个优惠"));
    }

    @Test
    public void settlementTappedOnTheCartBarAfterAGoodsDetailOpensTheOrder() {
        StoreInexActivity store = MarketKit.openRoute(StoreInexActivity.class, ARouter.getInstance().build("/d04/01/storeShowIndex")
                .withInt("StoreOpenGoodsManager", 1).withString("shopId", couponShopId));
        View root = store.getWindow().getDecorView();
        Host.idleUntil(() -> MarketKit.withText(root, "苹果") != null);
        View goodsRow = ((android.support.v7.widget.RecyclerView) store.findViewById(R.id.rv_goods))
                .findContainingItemView(MarketKit.withText(root, "苹果"));
        MarketKit.pauseForTaps();
        goodsRow.findViewById(R.id.iv_add).performClick(); // ＋ puts one in the cart
        MarketKit.pauseForTaps();
        goodsRow.performClick(); // the goods detail, then back to the store with its header open
        Host.idleUntil(() -> store.getGoodsDetailFragment().getView() != null && MarketKit.withText(root, "商品详情") != null
                && store.getGoodsDetailFragment().getView().findViewById(R.id.empty_parent).getVisibility() == View.GONE); // loaded
        MarketKit.pauseForTaps();
        MarketKit.withText(root, "返回").performClick();
        Host.idleUntil(() -> MarketKit.withText(root, "商品详情") == null && MarketKit.withText(root, "去结算") != null);

        Rect bar = new Rect();
        assertTrue(MarketKit.withText(root, "去结算").getGlobalVisibleRect(bar));
        MarketKit.pauseForTaps();
        long now = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, bar.exactCenterX(), bar.exactCenterY(), 0));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, bar.exactCenterX(), bar.exactCenterY(), 0));
        assertEquals(SubmitOrderActivity.class.getName(), MarketKit.waitForNextScreen().getComponent().getClassName());
    }

    @Test
    public void lastMarketShopsCallTakesAFingerAtTheListsEnd() {
        for (String owner : new String[]{"赵师傅", "钱师傅", "孙师傅", "周师傅", "吴师傅", "郑师傅"}) {
            MarketKit.member(owner, "c1001");
            MarketKit.ownShop();
        }
        MarketKit.member("刘奶奶", "c1001");
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        StoreIntegrationFragment tab = MarketKit.openMarketTab();
        View root = tab.getActivity().getWindow().getDecorView();
        RecyclerView shops = (RecyclerView) MarketKit.field(tab, "mDownstairsStoreRecycler");
        Host.idleUntil(() -> shops.getAdapter() != null && shops.getAdapter().getItemCount() == 8 && !shops.isLayoutRequested());

        // A finger pushes the list up on its left side until the list's end, each time until the
        // page asked for at the end has come (its footer then moves the rows)
        SmartRefreshLayout more = (SmartRefreshLayout) MarketKit.field(tab, "mDownstairsStoreSRF");
        for (int i = 0; i < 20 && shops.canScrollVertically(1); i++) {
            Host.drag(root, root.getWidth() / 4f, root.getHeight() * 0.8f, root.getHeight() * 0.4f);
            Host.idleUntil(() -> more.getState() == RefreshState.None && !shops.isLayoutRequested());
        }
        Rect banner = new Rect();
        Rect searchBar = new Rect();
        tab.getView().findViewById(R.id.banner).getGlobalVisibleRect(banner);
        ((View) tab.getView().findViewById(R.id.tv_search).getParent()).getGlobalVisibleRect(searchBar);
        assertTrue("the banner scrolled away under the search bar", banner.bottom <= searchBar.bottom);

        // Where 订单/卡包 stand: a finger on the last row's lower right opens its shop, one on 打电话's right part asks to call it
        View lastRow = shops.getLayoutManager().findViewByPosition(7);
        Rect row = new Rect();
        Rect call = new Rect();
        assertTrue(lastRow.getGlobalVisibleRect(row) && lastRow.findViewById(R.id.rl_voice).getGlobalVisibleRect(call));
        MarketKit.pauseForTaps();
        Host.touch(root, MotionEvent.ACTION_DOWN, row.right - 2, row.bottom - 2);
        Host.touch(root, MotionEvent.ACTION_UP, row.right - 2, row.bottom - 2);
        assertEquals(StoreInexActivity.class.getName(), MarketKit.waitForNextScreen().getComponent().getClassName());
        MarketKit.pauseForTaps();
        Host.touch(root, MotionEvent.ACTION_DOWN, call.right - 2, call.exactCenterY());
        Host.touch(root, MotionEvent.ACTION_UP, call.right - 2, call.exactCenterY());
        Host.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && MarketKit.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "拨打电话") != null);
        assertNull("no 订单/卡包 screen", Host.nextStarted());
    }

    private static View row(TextView name) {
        View v = name;
        while (!(v.getParent() instanceof android.support.v7.widget.RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    private static TextView shown(View row, int id) {
        TextView v = row.findViewById(id);
        assertTrue(v.isShown());
        return v;
    }

    private static NestedScrollView scrollingParent(View v) {
        for (ViewParent p = v.getParent(); p != null; p = p.getParent()) {
            if (p instanceof NestedScrollView) {
                return (NestedScrollView) p;
            }
        }
        return null;
    }
}
