/*
 * Robolectric tests that open the d04 store screens by their ARouter paths, act on them as a user
 * would, then read the Store lists (orders, coupons, card bag, comments, stars) to check what each
 * action saved. setUp starts from a reset, adds the owner, the shop, one goods and one project,
 * then adds a second member in the same community. The helpers openStore, openOrder and
 * openEvaluation all route with the shopId from setUp. ownerPublishes logs in as the owner only
 * for the coupon posts and then logs back in as whoever was current, so the tests that call it
 * keep acting as the neighbour.
 */
package com.fenvovio.neighborhoodmarket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.util.SpUtils;
import com.fenvovio.neighborhoodmarket.d04_store_show.d04_01_store_index.ui.StoreInexActivity;
import com.fenvovio.neighborhoodmarket.d04_store_show.d04_03_submit_order.bean.SubmitGoodsBean;
import com.fenvovio.neighborhoodmarket.d04_store_show.d04_03_submit_order.ui.SubmitOrderActivity;
import com.fenvovio.neighborhoodmarket.d04_store_show.d04_03_submit_order.view.SubmitGoodsEvent;
import com.fenvovio.neighborhoodmarket.d04_store_show.d04_04_project_detail.ui.ProjectDetailActivity;
import com.fenvovio.neighborhoodmarket.d04_store_show.d04_05_goods_detail.ui.SpecialGoodsDetailActivity;
import com.fenvovio.neighborhoodmarket.d04_store_show.d04_06_store_evaluation.ui.StoreEvaluationActivity;
import com.fenvovio.stubserver.CommunityServiceCalls;
import com.fenvovio.stubserver.MarketCalls;
import com.fenvovio.stubserver.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A neighbour at a certified shop (d04): its page shows the goods on sale, the goods and project
 * details, an order for goods is kept unpaid until paid, and an evaluation posted is shown on the
 * store page; the rules the evaluation and the order rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class StoreJobsTest {
    /**
     * Id returned when 张师傅 is added; tests log in with it when they need the owner's side, such as
     * the shop info or the coupons.
     */
    private String owner;
    private String shopId;
    private String goodsId;

    @Before
    public void setUp() {
        // Every test starts from a reset, which the checks that read entry 0 of ORDERS or
        // CARD_BAG, or expect an empty list, depend on.
        MarketKit.reset();
        owner = MarketKit.member("张师傅", "c1001");
        // The shop is made after the first member and before the second; the goods and the project
        // below hang on its id.
        shopId = MarketKit.ownShop();
        goodsId = MarketKit.goods(shopId, "水果", "红富士苹果", "6.5");
        // The only project posted, so projectShowsTheShopsService can take entry 0 of
        // SHOP_PROJECTS as this 上门修锁 service.
        MarketKit.post("d07_02_05_Area/setShopProject", "shopId", shopId, "serviceName", "上门修锁", "prePrice", "30", "marketPrice", "40");
        // Added last in the same community c1001; the checks on the order and the card bag compare
        // with the userId read from SpUtils rather than a fixed id.
        MarketKit.member("李阿姨", "c1001");
    }

    /**
     * StoreOpenGoodsManager is passed as 1 on every opening of the store page in these tests.
     */
    private StoreInexActivity openStore() {
        return MarketKit.openRoute(StoreInexActivity.class, ARouter.getInstance().build("/d04/01/storeShowIndex")
                .withInt("StoreOpenGoodsManager", 1).withString("shopId", shopId));
    }

    @Test
    public void storePageShowsGoodsOnSale() {
        StoreInexActivity store = openStore();
        MarketKit.waitForText(store.getWindow().getDecorView(), "红富士苹果");
    }

    @Test
    public void shopIntroductionAndPlaceSavedByTheOwnerAreShownOnTheStorePage() {
        com.fenvovio.host.Host.logIn(owner);
        // Logged in as the owner first, so the shop information is posted under the owner's id.
        MarketKit.post("d07_01_01_Area/setShopInfo", "shopName", "张师傅的小店", "content", "二十年老店", // as the shop's basic information form sends it
                "address", "阳光花园南门", "lat", "30.2741", "lon", "120.1551");
        StoreInexActivity store = openStore();
        MarketKit.waitForText(store.getWindow().getDecorView(), "二十年老店");
        MarketKit.waitForText(store.getWindow().getDecorView(), "阳光花园南门");
        MarketKit.pauseForTaps();
        store.findViewById(R.id.rl_store_address).performClick(); // 店铺地址 opens the map at the shop
        android.content.Intent map = MarketKit.waitForNextScreen();
        // The map screen gets the position as "lat" and "lng" even though it was posted as "lat"
        // and "lon"; a missing extra reads as the default 0 and fails the 1e-9 check.
        assertEquals(30.2741, map.getDoubleExtra("lat", 0), 1e-9);
        assertEquals(120.1551, map.getDoubleExtra("lng", 0), 1e-9);
    }

    @Test
    public void goodsDetailShowsTheGoods() {
        SpecialGoodsDetailActivity detail = MarketKit.openRoute(SpecialGoodsDetailActivity.class,
                ARouter.getInstance().build("/d04/05/specialGoodsDetail").withString("goodsId", goodsId));
        MarketKit.waitForText(detail.getWindow().getDecorView(), "红富士苹果");
    }

    @Test
    public void projectDetailShowsTheShopsService() {
        // The project id is not known until setUp has posted it, so it is read back from the Store
        // here.
        String projectId = (String) Store.list(CommunityServiceCalls.SHOP_PROJECTS).get(0).get("id");
        ProjectDetailActivity detail = MarketKit.openRoute(ProjectDetailActivity.class,
                ARouter.getInstance().build("/d04/04/projectDetail").withString("shopId", shopId).withString("projectId", projectId));
        MarketKit.waitForText(detail.getWindow().getDecorView(), "上门修锁");
    }

    /**
     * Builds a one-line order of the apple at 6.5 each (market price 8.5) and puts it into
     * SubmitGoodsEvent under "list" before the route opens, so the list is in place when the order
     * screen starts; with count 2 the goods total is 2 × 6.5 = 13.00.
     */
    private SubmitOrderActivity openOrder(int count) {
        SubmitGoodsBean line = new SubmitGoodsBean();
        line.setId(goodsId);
        line.setName("红富士苹果");
        line.setCount(count);
        line.setPrice(6.5);
        line.setMarketPrice(8.5);
        List<SubmitGoodsBean> list = new ArrayList<>();
        list.add(line);
        SubmitGoodsEvent.getInstance().put("list", list);
        return MarketKit.openRoute(SubmitOrderActivity.class, ARouter.getInstance().build("/d04/03/submitOrder").withString("shopId", shopId));
    }

    @Test
    public void orderIsKeptUnpaidWithTheShopsPrices() {
        // A default address (defaultFlag 1) is posted first; orderNeedsAnAddress shows the order
        // is refused without one.
        MarketKit.post("g10_02_02_Area/setNewAddress", "takeName", "李阿姨", "tel", "13912345678", "place", "阳光花园", "place2", "1号楼101", "defaultFlag", "1");
        SubmitOrderActivity order = openOrder(2);
        Host_idleForAddress(order);
        order.findViewById(R.id.tv_submit_order).performClick();
        com.fenvovio.host.Host.idleUntil(() -> !Store.list(MarketCalls.ORDERS).isEmpty());
        Map<String, Object> saved = Store.list(MarketCalls.ORDERS).get(0);
        // 2 apples × 6.5 = 13.0, within 0.001; payState 0 is what this test takes as unpaid.
        assertEquals(13.0, ((Number) saved.get("orderPrice")).doubleValue(), 0.001);
        assertEquals(0, saved.get("payState"));
        assertEquals(SpUtils.get("userId", ""), saved.get("userId"));
    }

    /** The owner publishes coupons of 满10 (couponType, amount pairs); the logged-in neighbour is back on this phone afterwards. */
    private void ownerPublishes(String... typesAndAmounts) {
        // The current userId is kept so the login can be restored once the owner has posted.
        // Arguments are read two at a time as couponType then amount, so their count must be even.
        // Each coupon has useMinMoney 10, couponSum 10 and a take-by date 86,400,000 ms (one day)
        // from now.
        String me = (String) SpUtils.get("userId", "");
        com.fenvovio.host.Host.logIn(owner);
        for (int i = 0; i < typesAndAmounts.length; i += 2) {
            MarketKit.post("d09_02_01_Area/createCoupon", "couponType", typesAndAmounts[i], "amount", typesAndAmounts[i + 1], "useMinMoney", "10",
                    "couponSum", "10", "takeLastDate", String.valueOf(System.currentTimeMillis() + 86_400_000L));
        }
        com.fenvovio.host.Host.logIn(me);
    }

    @Test
    public void aDrawnCouponChosenOnTheOrderLowersTheOrder() {
        ownerPublishes("2", "3", "1", "8"); // 满10减3 and 8折
        // The neighbour draws every published coupon, so the card bag holds two entries in
        // publishing order.
        for (Map<String, Object> coupon : Store.list(MarketCalls.COUPONS)) {
            MarketKit.post("d03_09_02_Area/drawCoupon", "couponId", String.valueOf(coupon.get("id")));
        }
        MarketKit.post("g10_02_02_Area/setNewAddress", "takeName", "李阿姨", "tel", "13912345678", "place", "阳光花园", "place2", "1号楼101", "defaultFlag", "1");
        SubmitOrderActivity order = openOrder(2);
        Host_idleForAddress(order);
        android.support.v7.widget.RecyclerView coupons = order.findViewById(R.id.rv_coupons_list);
        // Both drawn coupons must be listed before a row is tapped.
        com.fenvovio.host.Host.idleUntil(() -> coupons.getAdapter().getItemCount() == 2);
        // A RecyclerView has child rows only after it is laid out, and getChildAt below needs
        // them.
        MarketKit.layout(order.getWindow().getDecorView());
        // First row, 满10减3: 13.00 − 3 = 10.00.
        coupons.getChildAt(0).performClick();
        MarketKit.waitForTextContaining(order.getWindow().getDecorView(), "实付：¥10.00");
        MarketKit.pauseForTaps();
        coupons.getChildAt(1).performClick(); // 8折 of 13.00
        MarketKit.waitForTextContaining(order.getWindow().getDecorView(), "实付：¥10.40");
        MarketKit.pauseForTaps();
        order.findViewById(R.id.tv_submit_order).performClick();
        com.fenvovio.host.Host.idleUntil(() -> !Store.list(MarketCalls.ORDERS).isEmpty());
        Map<String, Object> saved = Store.list(MarketCalls.ORDERS).get(0);
        // The submitted order keeps the last choice, 8折, so 13.00 × 0.8 = 10.40, and points at the
        // second card-bag entry, the 8折 coupon drawn second.
        assertEquals(10.4, ((Number) saved.get("orderPrice")).doubleValue(), 0.001);
        assertEquals(Store.list(MarketCalls.CARD_BAG).get(1).get("id"), saved.get("cardBagCouponId"));
    }

    @Test
    public void aCouponIsDrawnOnTheStoreShowTab() {
        // Only the 满10减3 coupon is published, so a single 点击领取 shows.
        ownerPublishes("2", "3");
        StoreInexActivity store = openStore();
        // ViewPager ignores setCurrentItem while it has no adapter, so the test waits for one
        // before switching tabs.
        com.fenvovio.host.Host.idleUntil(() -> ((ViewPager) store.findViewById(R.id.viewpager)).getAdapter() != null);
        ((ViewPager) store.findViewById(R.id.viewpager)).setCurrentItem(1); // 店铺展示
        MarketKit.waitForText(store.getWindow().getDecorView(), "点击领取");
        MarketKit.pauseForTaps();
        MarketKit.withText(store.getWindow().getDecorView(), "点击领取").performClick();
        MarketKit.waitForText(store.getWindow().getDecorView(), "已经领取");
        // Drawing from the store tab writes a card-bag entry under the logged-in neighbour's
        // userId.
        assertEquals(SpUtils.get("userId", ""), Store.list(MarketCalls.CARD_BAG).get(0).get("userId"));
    }

    /**
     * Waits until the order screen shows an address; the tests that expect an order submit only
     * after this.
     */
    private static void Host_idleForAddress(SubmitOrderActivity order) {
        com.fenvovio.host.Host.idleUntil(() -> order.findViewById(R.id.tv_address_info) != null
                && ((android.widget.TextView) order.findViewById(R.id.tv_address_info)).getText().length() > 0);
    }

    @Test
    public void orderNeedsAnAddress() {
        // No address was posted in this test, so submitting must be refused with a toast and leave
        // ORDERS empty.
        SubmitOrderActivity order = openOrder(1);
        MarketKit.pauseForTaps();
        order.findViewById(R.id.tv_submit_order).performClick();
        MarketKit.waitForToast("请选择收货地址");
        assertTrue(Store.list(MarketCalls.ORDERS).isEmpty());
    }

    private StoreEvaluationActivity openEvaluation() {
        return MarketKit.openRoute(StoreEvaluationActivity.class,
                ARouter.getInstance().build("/d04/06/StoreEvaluationActivity").withString("shopId", shopId));
    }

    @Test
    public void evaluationPostedIsShownOnTheStorePage() {
        // Rating 4 with some text is enough for the evaluation to be accepted.
        StoreEvaluationActivity evaluation = openEvaluation();
        ((RatingBar) evaluation.findViewById(R.id.rating_store_evaluation)).setRating(4);
        ((EditText) evaluation.findViewById(R.id.edt_store_evaluation_content)).setText("苹果很新鲜");
        evaluation.findViewById(R.id.btn_store_evaluation_submit).performClick();
        MarketKit.waitForToast("评价成功");
        StoreInexActivity store = openStore();
        com.fenvovio.host.Host.idleUntil(() -> ((ViewPager) store.findViewById(R.id.viewpager)).getAdapter() != null);
        ((ViewPager) store.findViewById(R.id.viewpager)).setCurrentItem(2);
        MarketKit.waitForText(store.getWindow().getDecorView(), "苹果很新鲜");
    }

    @Test
    public void aVoteOnAScrolledInEvaluationGoesOnlyToThatEvaluation() {
        // Fourteen neighbours each post a 5-star, non-anonymous comment from their own phone, so
        // the list runs longer than one screen and needs scrolling.
        for (int i = 0; i < 14; i++) {
            String neighbour = com.fenvovio.host.Host.register("邻居" + i, "c1001", "f1001");
            com.fenvovio.host.Host.postAs(neighbour, com.fenvovio.host.Host.anotherPhone(neighbour), "d04_01_07_Area/submitComment",
                    "shopId", shopId, "starLevel", "5", "content", "第" + i + "条评价", "anonym", "0"); // as the evaluation form sends it
        }
        for (Map<String, Object> comment : Store.list(MarketCalls.COMMENTS).subList(0, 7)) { // the oldest seven, at the list's end
            MarketKit.post("d04_01_07_Area/putRemarksUseful", "commentId", String.valueOf(comment.get("id")), "isUserful", "0"); // as 有用 sends it
        }
        StoreInexActivity store = openStore();
        View root = store.getWindow().getDecorView();
        com.fenvovio.host.Host.idleUntil(() -> ((ViewPager) store.findViewById(R.id.viewpager)).getAdapter() != null);
        ((ViewPager) store.findViewById(R.id.viewpager)).setCurrentItem(2, false);
        android.support.v7.widget.RecyclerView list = store.findViewById(R.id.rv_store_evaluation);
        // Rows must be bound before the first drag, or the loop would find no children to check.
        com.fenvovio.host.Host.idleUntil(() -> list.getChildCount() > 1);
        int taps = 0;
        // Forty drags, each from 80% to 40% of the window height, move the list along while every
        // visible row is checked after each drag.
        for (int drag = 0; drag < 40; drag++) {
            com.fenvovio.host.Host.drag(root, root.getWidth() / 2f, root.getHeight() * 0.8f, root.getHeight() * 0.4f); // on down the list
            int[] top = new int[2];
            list.getLocationInWindow(top);
            for (int i = 0; i < list.getChildCount(); i++) {
                android.widget.TextView useful = list.getChildAt(i).findViewById(R.id.tv_useful);
                View unuseful = list.getChildAt(i).findViewById(R.id.tv_unuseful);
                int[] at = new int[2];
                // Only rows already showing 有用（1）, the ones voted useful above, are tapped on 无用.
                if (useful != null && "有用（1）".equals(useful.getText().toString())) {
                    unuseful.getLocationInWindow(at);
                    // The 无用 button must lie wholly below the list's top and above 80% of the
                    // window height, where the next drag starts, so the tap lands on it; the tap
                    // is 5 px inside its corner.
                    if (at[1] > top[1] && at[1] + unuseful.getHeight() < root.getHeight() * 0.8f) {
                        MarketKit.pauseForTaps();
                        com.fenvovio.host.Host.touch(root, android.view.MotionEvent.ACTION_DOWN, at[0] + 5, at[1] + 5); // 无用 on an evaluation voted useful
                        com.fenvovio.host.Host.touch(root, android.view.MotionEvent.ACTION_UP, at[0] + 5, at[1] + 5);
                        taps++;
                    }
                }
            }
        }
        // Proves at least one row came into reach, without which the check below would pass having
        // tested nothing.
        assertTrue(taps > 0);
        com.fenvovio.host.Host.pauseAsAUser();
        // No comment may end up with anyone in ngUsers; the assertion message is the comment's
        // content, naming the one that failed.
        for (Map<String, Object> comment : Store.list(MarketCalls.COMMENTS)) {
            assertTrue(String.valueOf(comment.get("content")), ((List<?>) comment.get("ngUsers")).isEmpty());
        }
    }

    @Test
    public void evaluationNeedsStars() {
        // Text but no rating: submit must give the toast and store no comment.
        StoreEvaluationActivity evaluation = openEvaluation();
        ((EditText) evaluation.findViewById(R.id.edt_store_evaluation_content)).setText("还行");
        evaluation.findViewById(R.id.btn_store_evaluation_submit).performClick();
        MarketKit.waitForToast("请为店铺打分");
        assertTrue(Store.list(MarketCalls.COMMENTS).isEmpty());
    }

    @Test
    public void ownerCannotEvaluateOwnShop() {
        // Logs in as the userId the SHOPS entry holds for this shop, so the evaluation is sent by
        // its owner.
        com.fenvovio.host.Host.logIn((String) Store.get(MarketCalls.SHOPS, shopId).get("userId"));
        StoreEvaluationActivity evaluation = openEvaluation();
        ((RatingBar) evaluation.findViewById(R.id.rating_store_evaluation)).setRating(5);
        ((EditText) evaluation.findViewById(R.id.edt_store_evaluation_content)).setText("自卖自夸");
        evaluation.findViewById(R.id.btn_store_evaluation_submit).performClick();
        MarketKit.waitForToast("不能评价自己的店铺");
        assertTrue(Store.list(MarketCalls.COMMENTS).isEmpty());
    }

    @Test
    public void starringTheShopFromItsPage() {
        StoreInexActivity store = openStore();
        MarketKit.waitForText(store.getWindow().getDecorView(), "红富士苹果");
        MarketKit.pauseForTaps();
        store.findViewById(R.id.iv_start).performClick();
        // Tapping iv_start on the store page must leave exactly one entry in STARS.
        com.fenvovio.host.Host.idleUntil(() -> Store.list(MarketCalls.STARS).size() == 1);
    }
}
