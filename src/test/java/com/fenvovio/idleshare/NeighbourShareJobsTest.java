/*
 * Exercises the neighbour-sharing screens (c01). Before each test, setUp has 老王 publish a 电钻
 * through the publish call and then logs in 阿邻, so every test acts as 阿邻 and sees at least that
 * one goods owned by someone else. Screens are opened by route or hosted as a fragment, driven by
 * clicks, synthetic touches, drags and returned activity results, and then checked by waiting for
 * text, counting list rows or reading records from Store. The order tests post an address and
 * submit in a retry loop until the refusal stops, then read the order and its bill from Store.
 */
package com.fenvovio.idleshare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.widget.keyboard.CommonKeyBoardView;
import com.fenvovio.host.Host;
import com.fenvovio.idleshare.c01_composite.c01_01_share_composite.ui.IdleshareFragment;
import com.fenvovio.idleshare.c01_composite.c01_02_share_rank.ui.ShareRankActivity;
import com.fenvovio.idleshare.c01_composite.c01_03_ta_share.ui.TaShareActivity;
import com.fenvovio.idleshare.c01_composite.c01_04_goods_detail.ui.GoodsDetailActivity;
import com.fenvovio.idleshare.c01_composite.c01_05_immediate_use.ui.ImmediateUseActivity;
import com.fenvovio.idleshare.c01_composite.c01_06_share_publish.ui.PriceEditActivity;
import com.fenvovio.idleshare.c01_composite.c01_06_share_publish.ui.SharePublishActivity;
import com.fenvovio.idleshare.c01_composite.c01_07_share_will.ui.ShareWillGoodsDetailActivity;
import com.fenvovio.idleshare.c01_composite.c01_09_share_more.ui.ShareMoreActivity;
import com.fenvovio.idleshare.c01_composite.c01_10_share_web.ui.ShareWebActivity;
import com.fenvovio.idleshare.c01_composite.c01_11_share_goods_list.ui.ShareGoodsListActivity;
import com.fenvovio.idleshare.c01_composite.c01_12_ta_shop_share.ui.TaShopShareActivity;
import com.fenvovio.im.IMClient;
import com.fenvovio.im.util.message.ShareGoodsIntroductionMessageContent;
import com.fenvovio.stubserver.IdleShareCalls;
import com.fenvovio.stubserver.Store;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;

/**
 * Neighbour sharing (c01): the neighbour list, ranks, someone's shares, a goods' detail and its
 * comments, using goods at once (an unpaid order), the publish form, the share will detail, more
 * goods, the share web page, goods lists and a shop's shares.
 */
@RunWith(RobolectricTestRunner.class)
public class NeighbourShareJobsTest {

    /**
     * The id Kit.member returned for 老王; it is used as the shareId of his pages and to post as him
     * from another phone.
     */
    private String owner;
    /**
     * Id of 老王's 电钻, parsed from the publish reply in setUp.
     */
    private String goodsId;

    @Before
    public void setUp() {
        Kit.reset();
        owner = Kit.member("老王");
        // The publish must come before 阿邻 logs in, because publish posts as whoever is logged in
        // last; the goods is then 老王's.
        goodsId = publish("电钻", "5");
        Kit.member("阿邻");
    }

    /** Opens the order screen (c01_05) for the 电钻 goods as its detail hands it on, for renting (type 0) or the other use (1). */
    static ImmediateUseActivity openImmediateUse(String goodsId, int type) {
        // The goods reaches the screen through IMClient.post under "baseInfo" before routing, and
        // the route carries only the type; usingGoodsWithoutTheGoodsIsRefused posts null to the
        // same key.
        ShareGoodsIntroductionMessageContent goods = new ShareGoodsIntroductionMessageContent();
        goods.setGoodsId(goodsId);
        goods.setTitleText("电钻");
        goods.setRent("5");
        goods.setSecurity_deposit("100");
        goods.setDeliverType("0");
        goods.setExtentions(new java.util.ArrayList<>());
        IMClient.getInstance().post("baseInfo", goods);
        return Kit.openRoute(ImmediateUseActivity.class, ARouter.getInstance().build("/c01/08/immediateUse").withInt("type", type));
    }

    /** A goods as the publish form sends it, by the logged-in user, with the form's other fields given in more. */
    static String publish(String name, String rent, String... more) {
        // Keys and values alternate in the array. Deposit 100 here is the amount that the 实付
        // checks below expect.
        String[] form = {"goodsName", name, "content", "九成新电钻", "oneKindsId", "sk1", "degreeId", "d2", "rent", rent,
                "deposit", "100", "place", "1号楼", "deliverType", "0", "picUriList", "[\"upload/a.png\"]"};
        // Stream.concat appends the extra key and value pairs after the fixed ones and joins them
        // into one array for the form post.
        String body = Kit.post("cc01_06_04_Area/issueShare", java.util.stream.Stream.concat(java.util.Arrays.stream(form),
                java.util.Arrays.stream(more)).toArray(String[]::new));
        // The leading .* is greedy, so the last "goodsId":"digits" in the body is kept. For
        // example, a body {"data":{"goodsId":"12"}} gives "12". If nothing matches, the whole body
        // is returned unchanged.
        return body.replaceAll(".*\"goodsId\":\"(\\d+)\".*", "$1");
    }


    private static View root(android.app.Activity activity) {
        return activity.getWindow().getDecorView();
    }

    @Test
    public void neighbourTabListsWhatNeighboursPublished() {
        // Host.host places the fragment in a FragmentActivity, so the tab is tested without its
        // parent screen.
        FragmentActivity host = Host.host(new IdleshareFragment());
        Kit.waitForText(root(host), "电钻");
        Kit.waitForText(root(host), "老王");
    }

    @Test
    public void aPullOnTheNeighbourListShowsGoodsSharedSinceItOpened() {
        FragmentActivity host = Host.host(new IdleshareFragment());
        // the list's header and 电钻: 电钻 is in the list itself, not only in the pool above it
        Host.idleUntil(() -> Kit.rows(host, R.id.rv_neibor_share) == 2);
        Kit.waitForText(root(host), "电钻");
        // 老王 shares a bicycle from his phone while the list is open
        Host.postAs(owner, Host.anotherPhone(owner), "cc01_06_04_Area/issueShare", "goodsName", "自行车", "oneKindsId", "sk1",
                "degreeId", "d2", "rent", "8", "deposit", "100", "picUriList", "[\"upload/a.png\"]");
        // a finger pulls the list down from its top
        View refresh = host.findViewById(R.id.sm_neibor_share);
        // The pull starts 10 px below the refresh layout's top, at its horizontal centre.
        int[] at = new int[2];
        refresh.getLocationInWindow(at);
        float x = at[0] + refresh.getWidth() / 2f;
        float y = at[1] + 10;
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            // DOWN is at y and MOVE and UP are at y + 300, which makes a 300 px pull downwards.
            // Every event is given time 0.
            float dy = action == MotionEvent.ACTION_DOWN ? 0 : 300;
            root(host).dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y + dy, 0));
        }
        // Three rows means the header, 电钻 and the new 自行车.
        Host.idleUntil(() -> Kit.rows(host, R.id.rv_neibor_share) == 3);
        Kit.waitForText(root(host), "自行车");
    }

    @Test
    public void neighbourTabFilterListsTheRentFreeGoods() {
        // A rent of "0" makes 梯子 the only rent-free goods; 电钻 rents for 5.
        publish("梯子", "0");
        FragmentActivity host = Host.host(new IdleshareFragment());
        Kit.waitForText(root(host), "梯子");
        Host.idleUntil(() -> Kit.rows(host, R.id.rv_neibor_share) == 3); // the header and both goods
        Host.pauseAsAUser();
        host.findViewById(R.id.tv_filter).performClick();
        // The filter opens as a popup window, which Robolectric's application shadow returns as
        // the latest popup.
        View filter = shadowOf(host.getApplication()).getLatestPopupWindow().getContentView();
        // The popup's content is laid out by hand before it is searched by text.
        Kit.layout(filter);
        ((View) Kit.withText(filter, "免租金").getParent()).performClick();
        // After the filter, two rows are left: the header and 梯子.
        Host.idleUntil(() -> Kit.rows(host, R.id.rv_neibor_share) == 2);
        Kit.waitForText(root(host), "梯子");
    }

    @Test
    public void afterAFilterWithNoGoodsAllGoodsLoadMoreAgain() {
        FragmentActivity host = Host.host(new IdleshareFragment());
        Kit.waitForText(root(host), "电钻");
        for (String choice : new String[]{"免租金", "全部"}) { // nothing is rent-free, then all goods again
            Host.pauseAsAUser();
            host.findViewById(R.id.tv_filter).performClick();
            View filter = shadowOf(host.getApplication()).getLatestPopupWindow().getContentView();
            Kit.layout(filter);
            ((View) Kit.withText(filter.findViewById(R.id.rl_filter), choice).getParent()).performClick();
            // 免租金 should empty the list, since the only goods rents for 5. 全部 should bring 电钻
            // back.
            Kit.waitForText(root(host), "免租金".equals(choice) ? "暂无数据" : "电钻");
        }
        Host.drag(root(host), 540, 1500, 500); // a push up at the end of the list
        // This toast appears only if loading more runs on the 全部 list after the empty filtered
        // list.
        Kit.waitForToast("没有更多数据了");
    }

    @Test
    public void shareRankPutsThePublisherFirstUnderTheTotals() {
        com.fenvovio.mine.MineJobs.shareOrder(owner, "梯子", 7); // 阿邻 borrowed it and 老王 settled it
        ShareRankActivity rank = Kit.openRoute(ShareRankActivity.class, ARouter.getInstance().build("/c01/02/ui/ShareRankActivity"));
        Kit.waitForText(root(rank), "老王");
        assertEquals("第0名", ((TextView) rank.findViewById(R.id.tv_rank)).getText().toString());
        TextView beaten = rank.findViewById(R.id.tv_rank_percentum);
        Host.idleUntil(() -> "击败全国0%小区".equals(beaten.getText().toString()));
        // The total 2 is 电钻 from setUp plus the 梯子 from shareOrder.
        assertEquals("2", ((TextView) rank.findViewById(R.id.tv_wupin)).getText().toString()); // all shared goods
        assertEquals("1", ((TextView) rank.findViewById(R.id.tv_help_num)).getText().toString()); // completed deals
    }

    @Test
    public void someonesSharesListTheirGoods() {
        TaShareActivity ta = Kit.openRoute(TaShareActivity.class,
                ARouter.getInstance().build("/c01/03/ui/TaShareActivity").withString("shareId", owner));
        Kit.waitForText(root(ta), "电钻");
        // 共享1 because 老王 has only the 电钻 from setUp in this test.
        assertEquals("共享1", ((TextView) ta.findViewById(R.id.tv_total)).getText().toString());
    }

    @Test
    public void pushingUpSomeonesSharesAtTheEndStopsTheLoading() {
        TaShareActivity ta = Kit.openRoute(TaShareActivity.class,
                ARouter.getInstance().build("/c01/03/ui/TaShareActivity").withString("shareId", owner));
        Kit.waitForText(root(ta), "电钻");
        Host.drag(root(ta), 540, 1500, 500); // a push up: there is no more to scroll
        Kit.waitForToast("没有更多数据了哦~");
        // After the toast the refresh layout must be back to None, so the loading state does not
        // stay running.
        assertEquals(RefreshState.None, ((SmartRefreshLayout) ta.findViewById(R.id.sm_share_rank_list)).getState());
    }

    @Test
    public void goodsDetailTakesAComment() {
        GoodsDetailActivity detail = Kit.openRoute(GoodsDetailActivity.class,
                ARouter.getInstance().build("/c01/04/goodsDetail").withString("goodsId", goodsId));
        Kit.waitForText(root(detail), "电钻");
        // Tapping 留言 comes before edt_content is filled.
        Kit.withText(root(detail), "留言").performClick();
        ((TextView) detail.findViewById(R.id.edt_content)).setText("周末能借吗");
        detail.findViewById(R.id.submit).performClick();
        // The comment is stored asynchronously after submit, so the test waits before reading
        // index 0.
        Host.idleUntil(() -> !Store.list(IdleShareCalls.COMMENTS).isEmpty());
        assertEquals("周末能借吗", Store.list(IdleShareCalls.COMMENTS).get(0).get("content"));
        Kit.waitForText(root(detail), "周末能借吗");
    }

    @Test
    public void goodsDetailShowsEachServiceTheGoodsIsSharedWith() {
        // The services travel as JSON strings inside form values: one from serviceSysList and one
        // typed text from serviceExtList.
        String tent = publish("帐篷", "5", "serviceSysList", "[{\"sysContet\":\"送货上门\"}]", "serviceExtList", "[\"附送熨衣板一块\"]");
        GoodsDetailActivity detail = Kit.openRoute(GoodsDetailActivity.class,
                ARouter.getInstance().build("/c01/04/goodsDetail").withString("goodsId", tent));
        Kit.waitForText(root(detail), "帐篷");
        // Child 1 of the extension container holds the labels as ImageSpans over its text.
        TextView labels = (TextView) ((ViewGroup) detail.findViewById(R.id.tv_goods_detail_extension_sevice)).getChildAt(1);
        ImageSpan[] services = ((Spanned) labels.getText()).getSpans(0, labels.length(), ImageSpan.class);
        assertEquals(2, services.length); // 送货上门 and 附送熨衣板一块
        // The text length equals the span count, so each label takes exactly one character covered
        // by its image.
        assertEquals(services.length, labels.length()); // no character after the labels draws bare
        // each label's box holds the longest one's seven words at the labels' 12sp
        float words = 7 * TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, detail.getResources().getDisplayMetrics());
        for (ImageSpan service : services) {
            assertTrue(service.getDrawable().getBounds().width() >= words);
            assertTrue(service.getDrawable().getBounds().height() > 0);
        }
    }

    @Test
    public void usingGoodsAtOnceNeedsAnAddressThenMakesAnUnpaidOrder() {
        // Type 1 is the use whose 实付 is only the deposit, as the check below shows.
        ImmediateUseActivity use = openImmediateUse(goodsId, 1);
        Kit.withText(root(use), "提交订单").performClick();
        // No address has been posted yet, so the first submit is refused.
        assertEquals("请添加地址信息", ShadowToast.getTextOfLatestToast());

        Kit.post("g10_02_02_Area/setNewAddress", "takeName", "阿邻", "tel", "13900000001", "place", "阳光花园",
                "place2", "1号楼101", "defaultFlag", "1");
        // The screen is finished and opened again, so the new one loads the address posted above.
        use.finish();
        use = openImmediateUse(goodsId, 1);
        // An effectively final copy of use is needed because the lambda below refers to it.
        ImmediateUseActivity opened = use;
        // submit once the address has loaded, so that no second order is still on its way
        Host.idleUntil(() -> {
            // The toast is cleared on each try, so only a click made after the address has loaded
            // ends the loop.
            ShadowToast.reset();
            Kit.withText(root(opened), "提交订单").performClick();
            return !"请添加地址信息".equals(ShadowToast.getTextOfLatestToast());
        });
        Host.idleUntil(() -> !Store.list(IdleShareCalls.ORDERS).isEmpty());
        Map<String, Object> order = Store.list(IdleShareCalls.ORDERS).get(0);
        assertEquals(goodsId, order.get("goodsId"));
        Map<String, Object> bill = Store.get("payOrders", (String) order.get("id"));
        // The bill is found in payOrders under the order's id, and it must not be marked paid.
        assertTrue(bill != null && !Boolean.TRUE.equals(bill.get("paid")));
        // the bill is what the screen shows as 实付
        assertEquals("实付：¥" + bill.get("amount") + "（仅押金）",
                ((TextView) opened.findViewById(R.id.tv_real_pay_count)).getText().toString());
    }

    @Test
    public void aQuantityOfNoneTypedIsTakenAsOne() {
        ImmediateUseActivity use = openImmediateUse(goodsId, 1);
        TextView count = use.findViewById(R.id.edt_center);
        // The correction from "0" to "1" is checked right after setText, with no waiting, so it
        // has to happen during setText.
        count.setText("0");
        assertEquals("1", count.getText().toString());
        // ¥100.00 is the deposit of 100 times the corrected count of 1.
        assertEquals("实付：¥100.00（仅押金）", ((TextView) use.findViewById(R.id.tv_real_pay_count)).getText().toString());
    }

    @Test
    public void usingGoodsWithoutTheGoodsIsRefused() {
        // Null under "baseInfo" means the screen gets no goods.
        IMClient.getInstance().post("baseInfo", null);
        ARouter.getInstance().build("/c01/08/immediateUse").navigation(org.robolectric.RuntimeEnvironment.getApplication());
        // The started intent is taken straight from Host.nextStarted and opened. The screen then
        // refuses with 非法访问 and finishes itself.
        ImmediateUseActivity use = Host.open(ImmediateUseActivity.class, Host.nextStarted());
        assertEquals("非法访问", ShadowToast.getTextOfLatestToast());
        assertTrue(use.isFinishing());
    }

    @Test
    public void publishFormRefusesAnEmptyName() {
        SharePublishActivity form = Kit.openRoute(SharePublishActivity.class,
                ARouter.getInstance().build("/c01/06/ui/SharePublishActivity"));
        // The name is empty because it was never typed.
        form.findViewById(R.id.btn_share_publish).performClick();
        assertEquals("共享物品名称不能为空", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sameCityIsKeptWithTheGoodsPublishedWithATypedRent() {
        SharePublishActivity form = Kit.openRoute(SharePublishActivity.class,
                ARouter.getInstance().build("/c01/06/ui/SharePublishActivity"));
        ((TextView) form.findViewById(R.id.et_share_name)).setText("帐篷");
        ((TextView) form.findViewById(R.id.et_share_content)).setText("四人帐篷，周末可借");
        ArrayList<String> picked = new ArrayList<>();
        // The picked file is an image under the module's res folder, given as an absolute path.
        picked.add(new File("src/main/res/drawable/level.png").getAbsolutePath());
        // Request code 102 with selectedList delivers the picture as if a picker had returned it.
        form.onActivityResult(102, Activity.RESULT_OK, new Intent().putStringArrayListExtra("selectedList", picked));
        form.findViewById(R.id.ll_address).performClick();
        // The address screen's reply (code 513, with des, lat and lng) is delivered to the intent
        // that the ll_address click started.
        shadowOf(form).receiveResult(Kit.waitForNextScreen(), 513,
                new Intent().putExtra("des", "1号楼").putExtra("lat", 30.1).putExtra("lng", 120.1));
        View base = root(form);
        Kit.layout(base);

        // Each picker dialog is closed with its tv_finish button, leaving the choice the dialog
        // opens on.
        base.findViewById(R.id.tv_degree_choice).performClick();
        Host.tapInDialog(com.fenvovio.baselibrary.R.id.tv_finish);
        base.findViewById(R.id.tv_goods_choice).performClick();
        Host.tapInDialog(com.fenvovio.baselibrary.R.id.tv_finish);
        base.findViewById(R.id.tv_rent_price).performClick();
        Intent asked = Kit.waitForNextScreen();
        // The price screen is opened from the intent that the rent click started, so its result
        // can be routed back to the form below.
        PriceEditActivity price = Host.open(PriceEditActivity.class, asked);
        CommonKeyBoardView keys = price.findViewById(R.id.keyboard_view);
        keys.findKey("5").performClick();
        // A DOWN on et_deposit moves the keyboard's input there. Until then the 5 goes to the
        // rent, and the two 9s then make a deposit of 99.
        price.findViewById(R.id.et_deposit).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        keys.findKey("9").performClick();
        keys.findKey("9").performClick();
        keys.findKey(CommonKeyBoardView.KEY_OK).performClick();
        // The price screen's result code and intent are handed to the form as the answer to the
        // intent it started.
        shadowOf(form).receiveResult(asked, shadowOf(price).getResultCode(), shadowOf(price).getResultIntent());
        // rb_city is the choice that the range 1 asserted below stands for.
        base.findViewById(R.id.rb_city).performClick();

        Host.pauseAsAUser();
        form.findViewById(R.id.btn_share_publish).performClick();
        Host.pauseAsAUser();
        // Publishing asks for a confirmation first; the goods is stored only after it.
        Kit.confirmDialog();
        Host.idleUntil(() -> !Store.find(IdleShareCalls.GOODS, g -> "帐篷".equals(g.get("goodsName"))).isEmpty());
        Map<String, Object> tent = Store.find(IdleShareCalls.GOODS, g -> "帐篷".equals(g.get("goodsName"))).get(0);
        assertEquals(1, ((Number) tent.get("range")).intValue());
        assertEquals(5.0, ((Number) tent.get("rent")).doubleValue(), 0.001);
        // Rent 5 and deposit 99 are what the keyboard entered, and the deltas allow for stored
        // floating values.
        assertEquals(99.0, ((Number) tent.get("deposit")).doubleValue(), 0.001);
    }

    @Test
    public void priceEditShowsThePricesBeingEdited() {
        PriceEditActivity price = Kit.openRoute(PriceEditActivity.class, ARouter.getInstance()
                .build("/c01/06/ui/PriceEditActivity").withInt("isType", 1).withString("price", "5")
                .withString("marketPrice", "100"));
        // The prices are shown with two decimals: "5" becomes "5.00" and "100" becomes "100.00".
        assertEquals("5.00", ((TextView) price.findViewById(R.id.et_rent)).getText().toString());
        assertEquals("100.00", ((TextView) price.findViewById(R.id.et_deposit)).getText().toString());
    }

    @Test
    public void shareWillDetailShowsTheGoods() {
        ShareWillGoodsDetailActivity will = Kit.openRoute(ShareWillGoodsDetailActivity.class,
                ARouter.getInstance().build("/c01/07/goodsDetail").withString("goodsId", goodsId));
        Kit.waitForText(root(will), "电钻");
    }

    @Test
    public void daysPickedOnTheCalendarGoWithTheOrderFromTheShareWillDetail() {
        publish("自行车", "8"); // 阿邻 has shared an item of equal value (deposit 100)
        Kit.post("g10_02_02_Area/setNewAddress", "takeName", "阿邻", "tel", "13900000001", "place", "阳光花园",
                "place2", "1号楼101", "defaultFlag", "1");
        ImmediateUseActivity use = useNowFromTheShareWillDetail();

        // today's cell of this month's calendar page, tapped as a finger would
        Kit.layout(root(use));
        // The calendar's month view is found by its class name, since no id is used for it here.
        View month = monthView(root(use));
        java.util.Calendar day = java.util.Calendar.getInstance();
        int today = day.get(java.util.Calendar.DAY_OF_MONTH);
        day.set(java.util.Calendar.DAY_OF_MONTH, 1);
        // The cell index is the Sunday-first weekday of the 1st minus 1, plus today minus 1. For
        // example, if the 1st is a Wednesday (4) and today is the 10th, 3 + 9 = 12, which is
        // column 5 of row 1.
        int cell = day.get(java.util.Calendar.DAY_OF_WEEK) - 1 + today - 1; // Sunday first
        float dp = month.getResources().getDisplayMetrics().density;
        // month.getWidth() / 7 is integer division, so x is the centre of the column within
        // whole-pixel column widths.
        float x = (cell % 7 + 0.5f) * (month.getWidth() / 7);
        // y skips a 40dp strip at the top and then goes to the middle of the cell's row, with rows
        // taken as 40dp.
        float y = 40 * dp + (cell / 7 + 0.5f) * 40 * dp;
        month.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        month.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));

        Host.idleUntil(() -> {
            ShadowToast.reset();
            Kit.withText(root(use), "提交订单").performClick();
            return !"请添加地址信息".equals(ShadowToast.getTextOfLatestToast());
        });
        Host.idleUntil(() -> !Store.list(IdleShareCalls.ORDERS).isEmpty());
        Map<String, Object> order = Store.list(IdleShareCalls.ORDERS).get(0);
        // planBeginDay is stored as a string of epoch milliseconds. It is turned into a local date
        // in the system zone and must equal today.
        assertEquals(java.time.LocalDate.now(), java.time.Instant.ofEpochMilli(Long.parseLong((String) order.get("planBeginDay")))
                .atZone(java.time.ZoneId.systemDefault()).toLocalDate()); // the day picked: today
    }

    @Test
    public void theRentOfDaysPickedCountsEveryItemOrdered() {
        publish("自行车", "8"); // 阿邻 has shared an item of equal value (deposit 100)
        ImmediateUseActivity use = useNowFromTheShareWillDetail();
        // iv_right raises the count from one to two.
        use.findViewById(R.id.iv_right).performClick(); // two of them

        // next month, whose days are all free: the 1st to the 5th, tapped as a finger would
        Kit.layout(root(use));
        ((ViewGroup) ((ViewGroup) use.findViewById(R.id.dateView)).getChildAt(0)).getChildAt(2).performClick();
        Host.idleUntil(() -> true);
        Kit.layout(root(use));
        View month = monthView(root(use));
        // Position 1 in the calendar's list is next month's page, so the taps below land on the
        // month that was turned to.
        assertEquals(1, ((android.support.v7.widget.RecyclerView) month.getParent()).getChildAdapterPosition(month));
        java.util.Calendar first = java.util.Calendar.getInstance();
        // The date is set to the 1st before adding a month, so the result is the 1st of next month
        // even when today is a 31st.
        first.set(java.util.Calendar.DAY_OF_MONTH, 1);
        first.add(java.util.Calendar.MONTH, 1);
        float dp = month.getResources().getDisplayMetrics().density;
        // Tapping day 1 and then day 5 picks a range of five days.
        for (int day : new int[]{1, 5}) {
            int cell = first.get(java.util.Calendar.DAY_OF_WEEK) - 1 + day - 1; // Sunday first
            float x = (cell % 7 + 0.5f) * (month.getWidth() / 7);
            // Rows are taken as 35dp high here, below the 40dp strip at the top.
            float y = 40 * dp + (cell / 7 + 0.5f) * 35 * dp;
            month.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
            month.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        }

        // 5 days, 3 of them free: 2 days of ¥5 for each of the two
        assertEquals("¥20.00", ((com.fenvovio.idleshare.c01_composite.c01_05_immediate_use.view.ItemLayout)
                use.findViewById(R.id.tv_rent)).getContentText().toString());
    }

    /**
     * A breadth-first walk over the tree, matching on the simple class name. The first match is
     * returned, and the test fails if there is none.
     */
    private static View monthView(View root) {
        java.util.List<View> queue = new ArrayList<>();
        queue.add(root);
        while (!queue.isEmpty()) {
            View v = queue.remove(0);
            if (v.getClass().getSimpleName().equals("MonthView")) {
                return v;
            }
            if (v instanceof android.view.ViewGroup) {
                for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                    queue.add(((android.view.ViewGroup) v).getChildAt(i));
                }
            }
        }
        throw new AssertionError("no calendar");
    }

    @Test
    public void moreGoodsListsThePool() {
        // The pool screen needs no extras and should list the 电钻 from setUp.
        ShareMoreActivity more = Kit.openRoute(ShareMoreActivity.class, ARouter.getInstance().build("/c01/09/ui/ShareMoreActivity"));
        Kit.waitForText(root(more), "电钻");
    }

    @Test
    public void shareWebPageLoadsTheRulesPage() {
        ShareWebActivity web = Kit.openRoute(ShareWebActivity.class,
                ARouter.getInstance().build("/c01/10/ui/ShareWebActivity").withString("fromType", "1"));
        android.webkit.WebView view = web.findViewById(R.id.webView);
        // Only that some URL was loaded is checked, not which one.
        assertTrue(org.robolectric.Shadows.shadowOf(view).getLastLoadedUrl() != null);
    }

    @Test
    public void goodsListShowsTheZonesGoods() {
        // The zone screen takes its colour, type and title from the route.
        ShareGoodsListActivity list = Kit.openRoute(ShareGoodsListActivity.class, ARouter.getInstance()
                .build("/c01/11/ui/ShareGoodsListActivity").withString("bgColor", "#FF77A9").withInt("type", 100)
                .withString("title", "儿童专区"));
        Kit.waitForText(root(list), "电钻");
    }

    @Test
    public void shopSharesShowTheOwnerAndGoods() {
        TaShopShareActivity shop = Kit.openRoute(TaShopShareActivity.class,
                ARouter.getInstance().build("/c01/12/ui/TaShopShareActivity").withString("shareId", owner));
        Kit.waitForText(root(shop), "电钻");
        // The shop header shows the nickname of the shareId passed in, which is 老王.
        assertEquals("老王", ((TextView) shop.findViewById(R.id.tv_nickname)).getText().toString());
    }

    @Test
    public void aGoodsThatIsGoneShowsAsDeleted() {
        GoodsDetailActivity detail = Kit.openRoute(GoodsDetailActivity.class,
                ARouter.getInstance().build("/c01/04/goodsDetail").withString("goodsId", "404"));
        Kit.waitForText(root(detail), "该内容已被发布者删除");
    }

    /** Opens the share-will detail of the goods (3 free days) and taps 立即使用 on it. */
    private ImmediateUseActivity useNowFromTheShareWillDetail() {
        ShareWillGoodsDetailActivity will = Kit.openRoute(ShareWillGoodsDetailActivity.class,
                ARouter.getInstance().build("/c01/07/goodsDetail").withString("goodsId", goodsId));
        // Waiting for the free-days hint makes sure the detail has loaded before 立即使用 is tapped.
        Kit.waitForText(root(will), "温馨提示：可免费使用3天～");
        Host.pauseAsAUser();
        will.findViewById(R.id.tv_now_use).performClick();
        // The intent started by the tap is waited for, and that screen is opened.
        ImmediateUseActivity use = Host.open(ImmediateUseActivity.class, Kit.waitForNextScreen());
        return use;
    }
}
