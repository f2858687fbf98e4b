/*
 * Robolectric tests that open the search, wishing-well and pay-result screens through their
 * routes. Each test seeds data with Kit.post, waits for the expected text in the window and then
 * checks the records that Store holds. On the search-result screen, a location fix is handed
 * straight to the listener the screen keeps in a private field, and rows are read only after a
 * forced layout. The wish form is tapped with pauses between taps so the screen does not drop a
 * repeat tap.
 */
package com.fenvovio.idleshare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.host.Host;
import com.fenvovio.idleshare.c04_search.c04_01_search_page.ui.ShareSearchActivity;
import com.fenvovio.idleshare.c04_search.c04_02_search_result.ui.SearchResultActivity;
import com.fenvovio.idleshare.c06_wishingwell.c06_01_wish_well.ui.WishWellActivity;
import com.fenvovio.idleshare.c06_wishingwell.c06_02_wish_publish.ui.WishPublishActivity;
import com.fenvovio.idleshare.c10_pay_res.c10_01_payres.ui.ShareGoodsPayResActivity;
import com.fenvovio.stubserver.IdleShareCalls;
import com.fenvovio.stubserver.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Search (c04), the wishing well (c06) and the pay result (c10). */
@RunWith(RobolectricTestRunner.class)
public class SearchWishPayJobsTest {

    @Before
    public void setUp() {
        // Reset comes first so each test starts from empty data. The drill is published between
        // the two member calls, which puts it under 老王 while the later steps run after 阿邻 is
        // added.
        Kit.reset();
        Kit.member("老王");
        // This drill is what the searches for 电钻 and 电 are expected to find.
        NeighbourShareJobsTest.publish("电钻", "5");
        Kit.member("阿邻");
        // Grants location and storage permissions to the Robolectric application, so the screens'
        // permission checks pass without a prompt.
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Uses the decor view so text lookups cover the whole window, dialogs of the activity aside.
     */
    private static View root(android.app.Activity activity) {
        return activity.getWindow().getDecorView();
    }

    @Test
    public void searchPageShowsWhatWasSearchedAndSearches() {
        // A search made before the page opens, so the page has 电钻 to show as something already
        // searched.
        Kit.post("cc04_02_03_Area/searchGoods", "goodsName", "电钻", "page", "1");
        ShareSearchActivity search = Kit.openRoute(ShareSearchActivity.class, ARouter.getInstance().build("/c04/01/ui/ShareSearchActivity"));
        Kit.waitForText(root(search), "电钻");
        ((TextView) search.findViewById(R.id.et_action_search)).setText("梯子");
        // A typed word replaces the shown one, so the extra must carry 梯子 and not the earlier 电钻.
        Kit.withText(root(search), "搜索").performClick();
        Intent next = Kit.waitForNextScreen();
        assertEquals(SearchResultActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("梯子", next.getStringExtra("goodsName"));
    }

    @Test
    public void searchResultsListTheMatchingGoods() throws Exception {
        // Searches with the single character 电, so 电钻 is found by a partial name.
        SearchResultActivity result = Kit.openRoute(SearchResultActivity.class,
                ARouter.getInstance().build("/c04/02/ui/SearchResultActivity").withString("goodsName", "电"));
        // The rows are awaited only after a fix has reached the screen.
        locationFix(result);
        Kit.waitForText(root(result), "电钻");
        // The server kept the word exactly as the screen sent it.
        assertEquals("电", Store.list(IdleShareCalls.SEARCHES).get(0).get("word"));
    }

    @Test
    public void searchShowsEachGoodsDistanceAndTheDistanceTabPutsTheNearerFirst() throws Exception {
        // Both goods share longitude 116.40 and differ only in latitude, so their distances follow
        // from latitude alone.
        for (String[] goods : new String[][]{{"铝梯", "39.903"}, {"木梯", "39.93"}}) { // as the publish screen sends a place picked on the map
            Kit.post("cc01_06_04_Area/issueShare", "goodsName", goods[0], "oneKindsId", "sk1", "degreeId", "d2", "rent", "5",
                    "deposit", "100", "place", "阳光花园", "lat", goods[1], "lon", "116.40", "picUriList", "[\"upload/a.png\"]");
        }
        SearchResultActivity result = Kit.openRoute(SearchResultActivity.class,
                ARouter.getInstance().build("/c04/02/ui/SearchResultActivity").withString("goodsName", "梯"));
        locationFix(result); // at 39.90, 116.40: 0.003° and 0.03° south of the goods
        // 0.003° of latitude is about 0.003 × 111.2 km ≈ 334 m, and 0.03° is about 3.3 km, which
        // the row shows as 3km.
        Kit.waitForText(root(result), "334m");
        // The default tab lists the farther 木梯 above 铝梯, so a passing sort check in the next step
        // cannot come from the default order.
        assertEquals("木梯 3km;铝梯 334m;", rowsRead(result));
        Host.pauseAsAUser();
        result.findViewById(R.id.tv_share_distance).performClick();
        // A second fix is delivered after switching to the distance tab, before the new order is
        // awaited.
        locationFix(result);
        Host.idleUntil(() -> rowsRead(result).startsWith("铝梯"));
        assertEquals("铝梯 334m;木梯 3km;", rowsRead(result));
        // The chosen tab's text colour must differ from the other tab's, so the screen shows which
        // sort is active.
        int distance = ((TextView) result.findViewById(R.id.tv_share_distance)).getCurrentTextColor();
        assertNotEquals(((TextView) result.findViewById(R.id.tv_share_composite)).getCurrentTextColor(), distance); // the chosen sort shows
    }

    /** Each result row's name and distance, top first. */
    private static String rowsRead(SearchResultActivity result) {
        // Forces a layout so the RecyclerView has attached child rows to read.
        Kit.layout(root(result));
        android.support.v7.widget.RecyclerView list = result.findViewById(R.id.rl_search_view);
        StringBuilder out = new StringBuilder();
        // Reads only the attached children, which is enough for the two rows used here.
        for (int i = 0; i < list.getChildCount(); i++) {
            out.append(((TextView) list.getChildAt(i).findViewById(R.id.tv_search_title)).getText()).append(' ')
                    .append(((TextView) list.getChildAt(i).findViewById(R.id.tv_search_address)).getText()).append(';');
        }
        return out.toString();
    }

    /** The device's location fix, as the location SDK hands it to the screen's listener. */
    private static void locationFix(SearchResultActivity result) throws Exception {
        // The listener is a private field, so it is reached by reflection.
        java.lang.reflect.Field field = SearchResultActivity.class.getDeclaredField("mLocationPersenter");
        field.setAccessible(true);
        // Waits until the screen has set the field, since a fix cannot be handed to a null
        // listener.
        Host.idleUntil(() -> {
            try {
                return field.get(result) != null;
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        });
        com.amap.api.location.AMapLocation fix = new com.amap.api.location.AMapLocation("gps");
        fix.setLatitude(39.9);
        fix.setLongitude(116.4);
        // Error code 0 marks the fix as a successful one for AMap.
        fix.setErrorCode(0);
        ((com.amap.api.location.AMapLocationListener) field.get(result)).onLocationChanged(fix);
    }

    @Test
    public void wishWellListsTheWishes() {
        // The wish is stored before the well opens, so the first load already includes it.
        Kit.post("cc05_02_03_Area/setWishInfo", "wishName", "帐篷", "shareKindsId", "sk1", "rentMin", "1",
                "rentMax", "10", "content", "周末露营");
        WishWellActivity well = Kit.openRoute(WishWellActivity.class, ARouter.getInstance().build("/c06/01/ui/WishWellActivity"));
        Kit.waitForText(root(well), "帐篷");
    }

    /** A wish made while its tab showed 暂无数据 shows there on coming back to the tab, without the note. */
    @Test
    public void aWishMadeWhileItsTabWasEmptyShowsWithoutTheEmptyNote() {
        WishWellActivity well = Kit.openRoute(WishWellActivity.class, ARouter.getInstance().build("/c06/01/ui/WishWellActivity"));
        // The tab is first seen empty, with its 暂无数据 note showing.
        Kit.waitForText(root(well), "暂无数据");
        Kit.post("cc05_02_03_Area/setWishInfo", "wishName", "帐篷", "shareKindsId", "sk1", "rentMin", "1",
                "rentMax", "10", "content", "周末露营");
        // Tapping another tab and then back to 工具 is what brings the tab back into view after the
        // wish was made.
        Kit.withText(root(well), "图书").performClick();
        Kit.withText(root(well), "工具").performClick();
        Kit.waitForText(root(well), "帐篷");
        View page = Kit.withText(root(well), "帐篷");
        // Climbs from the wish's text to the nearest ancestor that holds an ll_empty view, which
        // is that tab's page and not another tab's.
        while (page.findViewById(R.id.ll_empty) == null) {
            page = (View) page.getParent();
        }
        assertEquals(View.GONE, page.findViewById(R.id.ll_empty).getVisibility());
    }

    @Test
    public void wishPublishChecksTheFormThenPublishes() throws Exception {
        WishPublishActivity wish = Kit.openRoute(WishPublishActivity.class, ARouter.getInstance().build("/c06/02/ui/WishPublishActivity"));
        // The first tap is on an empty form, so the name check is the one that fires.
        tap(wish, R.id.btn_wish_publish);
        assertEquals("物品名称不能为空", ShadowToast.getTextOfLatestToast());

        ((TextView) wish.findViewById(R.id.et_wupin)).setText("帐篷");
        // Opens the kind picker; its finish button accepts the kind the dialog offers first, which
        // the stored wish later shows as sk1.
        tap(wish, R.id.tv_choice);
        Host.tapInDialog(com.fenvovio.baselibrary.R.id.tv_finish);
        ((TextView) wish.findViewById(R.id.et_rent_min)).setText("10");
        ((TextView) wish.findViewById(R.id.et_rent_max)).setText("5");
        // A minimum of 10 with a maximum of 5 is refused by the rent range check.
        tap(wish, R.id.btn_wish_publish);
        assertEquals("最大租金不能小于最小租金", ShadowToast.getTextOfLatestToast());

        ((TextView) wish.findViewById(R.id.et_rent_max)).setText("20");
        // With a maximum of 20 the range is valid, so the wish is sent and the test waits for the
        // server to hold it.
        tap(wish, R.id.btn_wish_publish);
        Host.idleUntil(() -> !Store.list(IdleShareCalls.WISHES).isEmpty());
        assertEquals("帐篷", Store.list(IdleShareCalls.WISHES).get(0).get("wishName"));
        assertEquals("sk1", Store.list(IdleShareCalls.WISHES).get(0).get("shareKindsId"));
    }

    /** A tap after the half second the screen needs between taps. */
    private static void tap(android.app.Activity screen, int id) throws InterruptedException {
        // 600 ms is more than the half second, so the tap is not dropped as a repeat.
        Thread.sleep(600);
        screen.findViewById(id).performClick();
    }

    @Test
    public void payResultShowsWhatWasPaidFor() {
        ShareGoodsPayResActivity res = Kit.openRoute(ShareGoodsPayResActivity.class,
                ARouter.getInstance().build("/c10/c10_01/goodsPayRes").withInt("fromType", 1));
        assertEquals("付款成功，物品申领中！", ((TextView) res.findViewById(R.id.tv_showtext)).getText().toString());
    }

    @Test
    public void payResultWithoutAKindIsRefused() {
        // Navigates without a fromType extra, then opens the intent that the navigation started.
        ARouter.getInstance().build("/c10/c10_01/goodsPayRes").navigation(RuntimeEnvironment.getApplication());
        ShareGoodsPayResActivity res = Host.open(ShareGoodsPayResActivity.class, Host.nextStarted());
        assertEquals("非法访问", ShadowToast.getTextOfLatestToast());
        // The screen closes itself as well as showing the toast.
        assertTrue(res.isFinishing());
    }
}
