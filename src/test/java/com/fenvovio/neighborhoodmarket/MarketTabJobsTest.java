/*
 * Drives the market tab fragment and the goods search screens under Robolectric against server
 * data seeded through MarketKit. Every test starts from the world built in setUp: one shop of 张师傅
 * with a name, a place near the user and one fruit item, then another member made last. Tests open
 * a screen by its route, give it a location with MarketKit.locate where the screen asks for one,
 * and wait for text to appear. They then tap views and check either the next started screen or the
 * rows' text. Extra shops added inside a test go through shop() before the last member is made.
 */
package com.fenvovio.neighborhoodmarket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.host.Host;
import com.fenvovio.neighborhoodmarket.d01_downstairs_store_integration.d01_01_store_integration.ui.StoreIntegrationFragment;
import com.fenvovio.neighborhoodmarket.d01_downstairs_store_integration.d01_02_goods_search.ui.GoodsSearchActivity;
import com.fenvovio.neighborhoodmarket.d01_downstairs_store_integration.d01_03_goods_searchresult.ui.GoodsSearchResultActivity;
import com.fenvovio.neighborhoodmarket.d04_store_show.d04_01_store_index.ui.StoreInexActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The market tab (d01) and the search screens it opens, against the server stand-in: the shops
 * that were certified are listed with their distance from the user and open their store page;
 * goods put on sale are found by search and named among the hot words; shops are found by search
 * with their type, sorted and filtered as the search's tabs ask.
 */
@RunWith(RobolectricTestRunner.class)
public class MarketTabJobsTest {

    @Before
    public void setUp() {
        // Clears everything seeded by earlier tests, so each test sees only the data made here.
        MarketKit.reset();
        MarketKit.member("张师傅", "c1001");
        String shopId = MarketKit.ownShop();
        // The coordinates 39.903, 116.40 put this shop 0.003° of latitude north of where the tab
        // is located in the distance test, which gives the expected 334m.
        MarketKit.post("d07_01_01_Area/setShopInfo", "shopName", "张师傅的小店", "address", "阳光花园南门", "lat", "39.903", "lon", "116.40"); // as the shop's basic information form sends it
        MarketKit.goods(shopId, "水果", "红富士苹果", "6.5");
        // Made after all shop data, so the screens below are opened after 李阿姨 has become the
        // latest member rather than the shop owner.
        MarketKit.member("李阿姨", "c1001");
    }

    @Test
    public void marketTabListsCertifiedShopsAndOpensOne() {
        StoreIntegrationFragment tab = MarketKit.openMarketTab();
        // The recycler is taken from the fragment by field name rather than by view id.
        RecyclerView shops = (RecyclerView) MarketKit.field(tab, "mDownstairsStoreRecycler");
        MarketKit.waitForText(shops, "张师傅的小店");
        // findContainingItemView climbs from the name text to the row that is the adapter's item
        // view, and the tap goes to that row.
        shops.findContainingItemView(MarketKit.withText(shops, "张师傅的小店")).performClick();
        Intent store = MarketKit.waitForNextScreen();
        assertEquals(StoreInexActivity.class.getName(), store.getComponent().getClassName());
        // Only the presence of the shop id is checked, because ownShop generates the id.
        assertNotNull(store.getStringExtra("shopId"));
    }

    @Test
    public void marketTabShowsEachShopsDistanceFromTheUser() {
        // A second shop at 39.93 is 0.03° north of the user, about 3.3 km away. Its 起送 is 0, so
        // both rows read 起送¥0.
        shop("王老板", "王老板的小店", "39.93", "0");
        MarketKit.member("赵大爷", "c1001");
        StoreIntegrationFragment tab = MarketKit.openMarketTab(); // located at 39.90, 116.40: 0.003° and 0.03° south of the shops
        RecyclerView shops = (RecyclerView) MarketKit.field(tab, "mDownstairsStoreRecycler");
        MarketKit.waitForText(shops, "张师傅的小店");
        MarketKit.waitForText(shops, "王老板的小店");
        // At about 111 km per degree of latitude, 0.003° is about 334 m, so the nearer shop is
        // shown in metres. The farther shop, about 3336 m away, is shown as 3km.
        assertEquals("起送¥0 | 334m", distanceRead(shops, "张师傅的小店"));
        assertEquals("起送¥0 | 3km", distanceRead(shops, "王老板的小店"));
    }

    @Test
    public void marketTabOpenedOfflineListsShopsWhenPulledOnline() {
        // The current active network is kept so it can be restored after the tab has opened
        // offline.
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = network.getActiveNetworkInfo();
        // With no active network the tab shows 网络不可用 instead of listing shops.
        shadowOf(network).setActiveNetworkInfo(null);
        NeighborhoodmarketMainActivity host = Host.open(NeighborhoodmarketMainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NeighborhoodmarketMainActivity.class));
        // The fragment is built through its ARouter path and added to the host's content view.
        // commitNow runs its lifecycle at once, so the toast can be awaited on the next line.
        StoreIntegrationFragment tab = (StoreIntegrationFragment) ARouter.getInstance().build("/d01/01/StoreIntegration").navigation();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        MarketKit.waitForToast("网络不可用");
        // The network comes back before the pull, so the refresh can reach the server.
        shadowOf(network).setActiveNetworkInfo(online);

        View list = (View) MarketKit.field(tab, "mDownstairsStoreSRF");
        Rect area = new Rect();
        Host.idleUntil(() -> list.getGlobalVisibleRect(area));
        // A drag from 20 px below the refresh area's top to 300 px further down is a
        // pull-to-refresh gesture.
        Host.drag(host.getWindow().getDecorView(), area.centerX(), area.top + 20, area.top + 320);
        // Waits until the pull has set the fragment's location presenter, and only then does
        // MarketKit.locate give the tab its place.
        Host.idleUntil(() -> MarketKit.field(tab, "mLocationPersenter") != null);
        MarketKit.locate(tab);
        MarketKit.waitForText((View) MarketKit.field(tab, "mDownstairsStoreRecycler"), "张师傅的小店");
    }

    @Test
    public void onlyTheVipCardsTitleOffersToSeeMore() {
        StoreIntegrationFragment tab = MarketKit.openMarketTab();
        RecyclerView offers = (RecyclerView) MarketKit.field(tab, "mPreferenceAreaRecycler");
        MarketKit.waitForText(offers, "特价商品");
        // Each title is matched to its own row with findContainingItemView, so 查看更多 is searched
        // for only inside that row.
        assertNotNull(MarketKit.withText(offers.findContainingItemView(MarketKit.withText(offers, "超级会员卡")), "查看更多"));
        assertNull(MarketKit.withText(offers.findContainingItemView(MarketKit.withText(offers, "特价商品")), "查看更多"));
    }

    /** A neighbour certifies a shop and fills in its name, place and 起送 as the owner's form sends them. */
    private static void shop(String owner, String name, String lat, String deliverMinMoney) {
        MarketKit.member(owner, "c1001");
        MarketKit.ownShop();
        MarketKit.post("d07_01_01_Area/setShopInfo", "shopName", name, "lat", lat, "lon", "116.40", "deliverMinMoney", deliverMinMoney);
    }

    private static String distanceRead(RecyclerView shops, String shopName) {
        // Finds the row that holds the shop's name and reads that row's combined 起送 and distance
        // text.
        View row = shops.findContainingItemView(MarketKit.withText(shops, shopName));
        return ((TextView) row.findViewById(R.id.tv_send_price_and_distance)).getText().toString();
    }

    @Test
    public void searchPageOffersGoodsOnSaleAsHotWords() {
        // The hot words come from goods on sale, so the one apple item from setUp is expected
        // among them.
        GoodsSearchActivity screen = MarketKit.openRoute(GoodsSearchActivity.class, ARouter.getInstance().build("/d01/02/ui/GoodsSearchActivity"));
        MarketKit.waitForText(screen.getWindow().getDecorView(), "红富士苹果");
    }

    @Test
    public void searchFindsGoodsByName() {
        GoodsSearchResultActivity screen = MarketKit.openRoute(GoodsSearchResultActivity.class,
                ARouter.getInstance().build("/d01/03/ui/GoodsSearchResultActivity").withString("goodsName", "苹果"));
        // The result screen gets a place before its results are awaited.
        MarketKit.locate(screen);
        MarketKit.waitForText(screen.getWindow().getDecorView(), "红富士苹果");
    }

    @Test
    public void shopSearchShowsEachShopsType() {
        // categoryType 2 switches the result screen to shops; the goods search above leaves it
        // out.
        GoodsSearchResultActivity screen = MarketKit.openRoute(GoodsSearchResultActivity.class, ARouter.getInstance()
                .build("/d01/03/ui/GoodsSearchResultActivity").withString("goodsName", "小店").withInt("categoryType", 2));
        MarketKit.locate(screen);
        MarketKit.waitForText(screen.getWindow().getDecorView(), "张师傅的小店");
        MarketKit.waitForText(screen.getWindow().getDecorView(), "超市便利");
    }

    @Test
    public void shopSearchSortsByDistanceAndDeliveryMinimumAndFiltersFreeDelivery() {
        // Three shops sit 0.01°, 0.03° and 0.001° north of the user, with 起送 10, 0 and 5, so each
        // ordering puts a different shop first. 张师傅的小店 does not match 菜铺, which leaves 3 results.
        shop("刘大姐", "刘大姐的菜铺", "39.91", "10"); // 1.1km from the user
        shop("王老板", "王老板的菜铺", "39.93", "0"); // 3.3km
        shop("陈师傅", "陈师傅的菜铺", "39.901", "5"); // 111m
        MarketKit.member("赵大爷", "c1001");
        GoodsSearchResultActivity screen = MarketKit.openRoute(GoodsSearchResultActivity.class, ARouter.getInstance()
                .build("/d01/03/ui/GoodsSearchResultActivity").withString("goodsName", "菜铺").withInt("categoryType", 2));
        MarketKit.locate(screen);
        MarketKit.waitForText(screen.getWindow().getDecorView(), "陈师傅的菜铺"); // made last: one page holds all three
        RecyclerView shops = screen.findViewById(R.id.rv_shop);
        TextView distance = screen.findViewById(R.id.tv_shop_distance);
        // By distance, 111m comes before 1.1km and 3.3km, so 陈师傅的菜铺 leads.
        distance.performClick();
        waitForFirstShop(shops, "陈师傅的菜铺", 3);
        assertNotEquals("the chosen tab's words are drawn in its background's colour",
                ((GradientDrawable) distance.getBackground()).getColor().getDefaultColor(), distance.getCurrentTextColor());
        // By 起送, 王老板's 0 comes before 5 and 10.
        screen.findViewById(R.id.tv_shop_price).performClick();
        waitForFirstShop(shops, "王老板的菜铺", 3);
        screen.findViewById(R.id.tv_shop_filter).performClick();
        // The filter tab opens a popup, and its content is laid out so that the 零元起送 text can be
        // found.
        View filter = shadowOf(screen.getApplication()).getLatestPopupWindow().getContentView();
        MarketKit.layout(filter);
        ((View) MarketKit.withText(filter, "零元起送").getParent()).performClick();
        // The free-delivery filter keeps only the shop with 起送 0, so one row remains.
        waitForFirstShop(shops, "王老板的菜铺", 1);
    }

    /**
     * Polls until the adapter holds count items and the first child shows name. Laying the list
     * out on every poll lets child 0 follow the adapter's newest order.
     */
    private static void waitForFirstShop(RecyclerView shops, String name, int count) {
        Host.idleUntil(() -> {
            MarketKit.layout(shops);
            return shops.getAdapter().getItemCount() == count
                    && name.equals(((TextView) shops.getChildAt(0).findViewById(R.id.tv_shop_name)).getText().toString());
        });
    }
}
