/*
 * Robolectric tests drive the common module's notice, level, block and collection screens against
 * the in-process stub server, checking both the views shown and the records the server keeps. Each
 * test starts from a reset Store, cleared preferences, a logged-out chat client, no dialogs and an
 * empty queue of started screens, then logs in a member whose id stays in `me`. Helpers post a
 * share directly, open a goods detail and tap a dialog option found by its text, or place an order
 * as a second member. orderedByANeighbour fills `borrower` and logs `me` back in, so a test acting
 * as the borrower must log in again. Order tests chain these steps: share, order, optionally pay,
 * then read notices or order screens as owner or borrower.
 */
package com.fenvovio.common;

import static com.fenvovio.common.CommonJobsTest.member;
import static com.fenvovio.common.CommonJobsTest.openRoute;
import static com.fenvovio.common.CommonJobsTest.rows;
import static com.fenvovio.common.CommonJobsTest.type;
import static com.fenvovio.common.CommonJobsTest.waitForToast;
import static com.fenvovio.mine.MineJobs.nextScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.R;
import com.fenvovio.baselibrary.util.SpUtils;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;
import com.fenvovio.common.g06_message.g06_02_notice.ui.MessageNoticeActivity;
import com.fenvovio.common.g06_message.g06_02_notice.ui.MessageShareOrderActivity;
import com.fenvovio.common.g06_message.g06_02_notice.ui.MessageShareOrderTaActivity;
import com.fenvovio.common.g14_other_personal_page.g14_01_personal_home_page.ui.OtherPersonalHomePageActivity;
import com.fenvovio.common.g15_user_level.ui.MyLevelActivity;
import com.fenvovio.host.Host;
import com.fenvovio.idleshare.c01_composite.c01_05_immediate_use.ui.ImmediateUseActivity;
import com.fenvovio.idleshare.c02_city_share.c02_05_city_goods.ui.CityGoodsDetailActivity;
import com.fenvovio.im.IMClient;
import com.fenvovio.im.g03_groupchat.g03_13_collection.ui.CollectionActivity;
import com.fenvovio.imlibrary.conversation.normalprivatechat.ui.NormalPrivateChatActivity;
import com.fenvovio.mine.MineJobs;
import com.fenvovio.mine.e08_borrow_manage.e08_01_borrow_manage.ui.BorrowManageActivity;
import com.fenvovio.mine.e08_borrow_manage.e08_02_borrow_order.ui.BorrowOrderActivity;
import com.fenvovio.stubserver.ChatCalls;
import com.fenvovio.stubserver.CommonCalls;
import com.fenvovio.stubserver.IdleShareCalls;
import com.fenvovio.stubserver.LoginCalls;
import com.fenvovio.stubserver.NeighborhoodMoreCalls;
import com.fenvovio.stubserver.PayCalls;
import com.fenvovio.stubserver.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The common screens' calls answered from what was posted: my level worked out from my own
 * records, blocking a user from their home page, collecting a shared good into the collections,
 * a paid share order noticed to the good's owner, who confirms it, and what the borrower's order
 * of 2 pays in 我的借用.
 */
@RunWith(RobolectricTestRunner.class)
public class CommonNoticeJobsTest {

    private String me;
    private String borrower;

    @Before
    public void setUp() {
        // The Store, the preferences and the dialog shadow all outlive a single test in the same
        // process; without resetting them, earlier rows would break the one-row lists and the
        // empty-list checks below.
        Store.reset();
        SpUtils.clear();
        IMClient.getInstance().logout(); // an earlier test's chat session: a new user may get its id
        ShadowDialog.reset();
        // nextStarted answers null once nothing is queued, so the loop ends with the queue empty
        // and nextScreen in this test sees only screens it starts.
        while (Host.nextStarted() != null) {
            // drop screens started by an earlier test
        }
        // logIn answers the member's id, used as the owner in the order tests and as the
        // self-target when blocking.
        me = Host.logIn(member("阿明"));
    }

    /** The logged-in user shares a good through idle share; answers its id. */
    private static String shareAGood(String name) {
        // The deposit of 100 and rent of 5 are what the order tests compute from: two items give
        // ¥200.00 deposit and ¥10.00 for one day's rent.
        String body = Host.postOk("cc01_06_04_Area/issueShare", "goodsName", name, "content", "九成新", "oneKindsId", "sk1",
                "degreeId", "d2", "rent", "5", "deposit", "100", "place", "1号楼", "deliverType", "0",
                "picUriList", "[\"upload/a.png\"]");
        // The pattern spans the whole one-line body, so only the captured digits remain, e.g. a
        // body holding "goodsId":"17" becomes 17; a body with no quoted numeric goodsId comes back
        // unchanged.
        return body.replaceAll(".*\"goodsId\":\"(\\d+)\".*", "$1");
    }

    /**
     * The cast is unchecked, so the id must name a TextView; most callers run this inside
     * idleUntil, polling until the text matches.
     */
    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Depth-first, in child order, answering the first view whose whole text equals the given
     * text, or null if none does.
     */
    private static TextView withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        // Putting the instanceof test in the loop condition makes a non-group view end the loop
        // before any cast.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            TextView found = withText(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Taps the option of that text in the showing dialog. */
    private static void tapOption(String option) {
        // A one-element array lets the lambda hand the found view out, since a lambda can only
        // read effectively final locals.
        TextView[] found = new TextView[1];
        Host.idleUntil(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            // The assignment runs only for a showing dialog, and idleUntil keeps polling until it
            // finds the option, so a dialog that opens later is still caught.
            return d != null && d.isShowing() && (found[0] = withText(d.getWindow().getDecorView(), option)) != null;
        });
        // No null check is needed: idleUntil only returns once the condition above stored a view.
        found[0].performClick();
    }

    @Test
    public void myLevelIsWorkedOutFromMyRecordsAndRecalculated() {
        // Each share here is worth 10 prestige: two give 20 and 40 are still missing for the next
        // level; a third gives 30 once the level button recalculates.
        shareAGood("电钻");
        shareAGood("梯子");
        MyLevelActivity level = openRoute(MyLevelActivity.class, ARouter.getInstance().build("/g15/01/ui/MyLevelActivity"));
        Host.idleUntil(() -> "威望值：20".equals(text(level, R.id.tv_num)));
        assertTrue(text(level, R.id.tv_level).endsWith("还差40威望值"));

        shareAGood("帐篷");
        // The test only expects 30 after this tap, and the stored rank of 2 is read once the
        // screen shows the new value.
        level.findViewById(R.id.tv_level_btn).performClick();
        Host.idleUntil(() -> "威望值：30".equals(text(level, R.id.tv_num)));
        assertEquals(2, ((Number) Store.get(LoginCalls.USERS, me).get("rank")).intValue());
    }

    /**
     * Opens the other user's home page by its route, then the right title button's menu, its
     * blacklist entry and the confirm button of the dialog that follows.
     */
    private OtherPersonalHomePageActivity blockFromHomePage(String userId) {
        OtherPersonalHomePageActivity home = openRoute(OtherPersonalHomePageActivity.class,
                ARouter.getInstance().build("/g14/01/OtherPersonalHomePageActivity").withString("otherUserId", userId));
        // An always-true condition just runs the tasks already queued once, letting the page load
        // before its title bar is used.
        Host.idleUntil(() -> true);
        ((TitleBarView) home.findViewById(R.id.g14_01_titleBar)).getTextView(Gravity.RIGHT).performClick();
        Host.tapInDialog(R.id.g14_01_dialog_blacklist);
        Host.tapInDialog(R.id.tv_commom_dialog_submit);
        return home;
    }

    @Test
    public void blockingAUserFromTheirHomePageKeepsThemInMyBlockList() {
        String other = member("Lucy");
        OtherPersonalHomePageActivity home = blockFromHomePage(other);
        waitForToast("拉黑成功");
        // The block row is keyed by the blocked user's id; the screen closes once blocking
        // succeeds.
        assertEquals(other, Store.list(NeighborhoodMoreCalls.BLOCKS).get(0).get("blackUserId"));
        assertTrue(home.isFinishing());
    }

    @Test
    public void blockingMyselfIsRefused() {
        // Targeting the logged-in user's own id must be refused with a toast and no block row.
        blockFromHomePage(me);
        waitForToast("不能屏蔽自己");
        assertTrue(Store.list(NeighborhoodMoreCalls.BLOCKS).isEmpty());
    }

    /**
     * The bottom bar turns visible once the goods have loaded, which is the signal that the detail
     * screen can be used.
     */
    private static CityGoodsDetailActivity openDetail(String goodsId) {
        CityGoodsDetailActivity detail = openRoute(CityGoodsDetailActivity.class,
                ARouter.getInstance().build("/c02/05/goodsDetail").withString("goodsId", goodsId));
        Host.idleUntil(() -> detail.findViewById(R.id.ll_bottom).getVisibility() == View.VISIBLE);
        return detail;
    }

    /**
     * The right title button opens a dialog whose option is found by its label, not by id.
     */
    private CityGoodsDetailActivity collectFromDetail(String goodsId) {
        CityGoodsDetailActivity detail = openDetail(goodsId);
        ((TitleBarView) detail.findViewById(R.id.toolBar)).getTextView(Gravity.RIGHT).performClick();
        tapOption("收藏");
        return detail;
    }

    @Test
    public void aCollectedGoodIsListedInMyCollections() {
        // The good is shared by another member, then `me` logs back in so the collection is made
        // by a different user than the owner.
        Host.logIn(member("老王"));
        String goodsId = shareAGood("电钻");
        Host.logIn(me);
        collectFromDetail(goodsId);
        waitForToast("已收藏");

        CollectionActivity collection = openRoute(CollectionActivity.class,
                ARouter.getInstance().build("/g03/13/collection").withString("targetId", "g1").withInt("type", 0));
        RecyclerView rv = rows(collection, R.id.rv_collection, 1);
        assertEquals("电钻", ((TextView) rv.getChildAt(0).findViewById(R.id.tv_item_collection_content)).getText().toString());
    }

    @Test
    public void collectingTheSameGoodTwiceIsRefused() {
        Host.logIn(member("老王"));
        String goodsId = shareAGood("电钻");
        Host.logIn(me);
        collectFromDetail(goodsId);
        waitForToast("已收藏");
        Host.pauseAsAUser();
        // Resetting the dialog shadow makes tapOption look at the second menu rather than the
        // still-latest first one.
        ShadowDialog.reset();
        collectFromDetail(goodsId);
        waitForToast("您已收藏过了");
        // The refused second collection adds no row, so exactly one collect record remains.
        assertEquals(1, Store.list(ChatCalls.COLLECTS).size());
    }

    /** The c01_14 detail shows a catalogue share; its menu (which nothing on the screen opens yet) collects it as type 9. */
    @Test
    public void aCatalogueShareIsCollectedFromItsDetail() throws Exception {
        // The goods id s101 is looked up in the stub store, and the test waits for its title
        // before using the screen.
        com.fenvovio.idleshare.c01_composite.c01_14_goods_details.ui.GoodsDetailActivity detail = openRoute(
                com.fenvovio.idleshare.c01_composite.c01_14_goods_details.ui.GoodsDetailActivity.class,
                ARouter.getInstance().build("/c01/14/ui/goodsDetail").withString("goodsId", "s101"));
        Host.idleUntil(() -> "电钻".equals(text(detail, R.id.tv_goods_detail_title)));
        // getDeclaredMethod finds only methods declared on this class, and setAccessible lets a
        // private one be invoked.
        java.lang.reflect.Method menu = detail.getClass().getDeclaredMethod("showBottomDialog");
        menu.setAccessible(true);
        menu.invoke(detail);
        tapOption("收藏");
        waitForToast("已收藏");
        // The collect record is found by the collected object's id and must carry the good's
        // title.
        assertEquals("电钻", Store.find(ChatCalls.COLLECTS, r -> "s101".equals(r.get("objectId"))).get(0).get("title"));
    }

    /**
     * Typed on the order screen and expected verbatim in both owner and borrower details.
     */
    private static final String MESSAGE = "周六下午来取";

    /**
     * A neighbour orders 2 of my shared good with a message on its order screen (from the goods'
     * detail), and pays it through Alipay or not; answers the order id.
     */
    private String orderedByANeighbour(String goodsId, boolean paid) {
        // Sets `borrower`, which later tests use to log in as the borrower or to check the chat
        // target.
        borrower = Host.logIn(member("小李"));
        // A default address (defaultFlag 1) makes the order screen show its has-address layout;
        // its name, phone and two place parts are checked later in the owner's details, the places
        // joined with no space.
        Host.postOk("g10_02_02_Area/setNewAddress", "takeName", "李小姐", "tel", "13900000002", "place", "阳光花园",
                "place2", "2号楼202", "defaultFlag", "1");
        CityGoodsDetailActivity detail = openDetail(goodsId);
        withText(detail.getWindow().getDecorView(), "立即使用").performClick();
        ImmediateUseActivity use = Host.open(ImmediateUseActivity.class, nextScreen());
        // Waiting for the address view means the default address has loaded before the order is
        // edited.
        Host.idleUntil(() -> use.findViewById(R.id.rl_has_address).isShown());
        use.findViewById(R.id.iv_right).performClick();
        type(use, R.id.edt_want_say, MESSAGE);
        use.findViewById(R.id.tv_put_order).performClick();
        // The order id comes from the extras of the pay screen that placing the order starts.
        String orderId = nextScreen().getStringExtra("orderId"); // the pay screen's order
        if (paid) {
            // Paying is done by a direct post, then the stub channel reports payment; an unpaid
            // order skips both steps.
            Host.postOk("p01_01_03_Area/payOrder", "orderId", orderId, "payWay", "1");
            PayCalls.channelPaid(orderId); // the outside channel says the borrower paid
        }
        // The owner is logged in again, so callers continue as `me`.
        Host.logIn(me);
        return orderId;
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void aPaidShareOrderIsNoticedAndTheOwnerConfirmsIt() {
        String orderId = orderedByANeighbour(shareAGood("电钻"), true);

        MessageNoticeActivity notices = openRoute(MessageNoticeActivity.class, ARouter.getInstance().build("/g06/02/ui/MessageNoticeActivity"));
        RecyclerView rv = rows(notices, R.id.rv_message_notice, 1);
        assertEquals("共享新订单", ((TextView) rv.getChildAt(0).findViewById(R.id.tv_message_title)).getText().toString());
        rv.getChildAt(0).performClick();
        // Tapping the notice marks it read; the test waits for isRead to turn 1 before taking the
        // started screen.
        Host.idleUntil(() -> Integer.valueOf(1).equals(Store.list(CommonCalls.NOTICES).get(0).get("isRead")));
        Intent next = Host.nextStarted();
        // The notice hands the order id on under the qaId extra.
        assertEquals(orderId, next.getStringExtra("qaId"));

        MessageShareOrderActivity order = Host.open(MessageShareOrderActivity.class, next);
        Host.idleUntil(() -> "电钻".equals(text(order, R.id.tv_share_order_name)));
        assertEquals("待确认", text(order, R.id.tv_share_order_status));
        assertEquals("2", text(order, R.id.tv_share_order_num));
        assertEquals("数量：", caption(order.findViewById(R.id.tv_share_order_num)));
        // Two items at a deposit of 100 each give ¥200.00.
        assertEquals("¥200.00", text(order, R.id.tv_share_order_deposit)); // the deposit of both goods
        // the details show the borrower's message in the dialog, after its caption
        Host.pauseAsAUser();
        order.findViewById(R.id.btn_share_order_details).performClick();
        Host.idleUntil(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            TextView message = d == null || !d.isShowing() ? null : d.findViewById(R.id.tv_order_ly);
            // getGlobalVisibleRect answers true only when some of the view is on screen, so the
            // message must be visible, not only set.
            return message != null && MESSAGE.equals(message.getText().toString()) && message.getGlobalVisibleRect(new Rect());
        });
        // where the borrower asked for it, and the deposit of both goods
        Dialog details = ShadowDialog.getLatestDialog();
        assertEquals("李小姐", ((TextView) details.findViewById(R.id.tv_receive_person)).getText().toString());
        assertEquals("13900000002", ((TextView) details.findViewById(R.id.tv_order_phone)).getText().toString());
        assertEquals("阳光花园2号楼202", ((TextView) details.findViewById(R.id.tv_order_address)).getText().toString());
        TextView deposit = details.findViewById(R.id.tv_order_yj);
        assertEquals("¥200.00", deposit.getText().toString());
        assertEquals(0xFF333333, deposit.getCurrentTextColor()); // the digits, which convertMoney leaves to the view
        assertEquals("留言：", caption(details.findViewById(R.id.tv_order_ly)));
        Host.pauseAsAUser();
        Host.tapInDialog(R.id.imgCloseOrderDetails);
        // 联系客户 talks to the borrower
        Host.pauseAsAUser();
        order.findViewById(R.id.btn_share_order_contact).performClick();
        Intent chat = nextScreen();
        // Contacting the customer opens a private chat whose target is the borrower's id.
        assertEquals(NormalPrivateChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(borrower, chat.getStringExtra("targetId"));
        // a finger on 确认接单 where it shows on a phone's screen
        View root = order.getWindow().getDecorView();
        Rect confirm = new Rect();
        // Waiting for layout to settle and the button to be on screen makes the rect's centre a
        // point the button really occupies.
        Host.idleUntil(() -> !root.isLayoutRequested() && order.findViewById(R.id.btn_share_order_confirm).getGlobalVisibleRect(confirm));
        Host.pauseAsAUser();
        // The down and up events go through the root, so hit-testing has to reach the button at
        // those coordinates, unlike performClick.
        Host.touch(root, MotionEvent.ACTION_DOWN, confirm.exactCenterX(), confirm.exactCenterY());
        Host.touch(root, MotionEvent.ACTION_UP, confirm.exactCenterX(), confirm.exactCenterY());
        Host.tapInDialog(R.id.tv_commom_dialog_submit);
        Host.idleUntil(() -> "待发货".equals(text(order, R.id.tv_share_order_status)));
        // the stages reached (待取) draw as chosen, the rest (分享, 回收, 结算) not
        int reached = ((TextView) order.findViewById(R.id.tv_share_order_status_await)).getCurrentTextColor();
        for (int stage : new int[]{R.id.tv_share_order_status_share, R.id.tv_share_order_status_recyc, R.id.tv_share_order_status_settlement}) {
            assertNotEquals(reached, ((TextView) order.findViewById(stage)).getCurrentTextColor());
        }
        // The pending-payment and awaiting stages share one dot colour, while the three later
        // stages draw another.
        assertEquals(dot(order, R.id.img_share_order_status_obli), dot(order, R.id.img_share_order_status_await));
        for (int stage : new int[]{R.id.img_share_order_status_share, R.id.img_share_order_status_recyc, R.id.img_share_order_status_settlement}) {
            assertNotEquals(dot(order, R.id.img_share_order_status_await), dot(order, stage));
        }
        // After confirming, the stored order state is 3 while the screen shows 待发货.
        assertEquals(3, ((Number) Store.get(IdleShareCalls.ORDERS, orderId).get("orderState")).intValue());
    }

    /** The caption that a value stands after in its row. */
    private static String caption(View value) {
        // The caption is the sibling just before the value in the same parent, so the value must
        // not be the first child and that sibling must be a TextView.
        ViewGroup row = (ViewGroup) value.getParent();
        return ((TextView) row.getChildAt(row.indexOfChild(value) - 1)).getText().toString();
    }

    /** The colour a stage's dot is drawn in. */
    private static int dot(Activity screen, int id) {
        // getCurrent picks the drawable actually drawn from a state or level list; it must be a
        // GradientDrawable, whose fill colour is read as the list's default colour.
        android.graphics.drawable.Drawable drawn = ((android.widget.ImageView) screen.findViewById(id)).getDrawable().getCurrent();
        return ((android.graphics.drawable.GradientDrawable) drawn).getColor().getDefaultColor();
    }

    @Test
    public void aPaidShareOrderShowsInTheMessageCentre() {
        orderedByANeighbour(shareAGood("电钻"), true);
        com.fenvovio.common.g06_message.g06_01_message_center.ui.MessageCenterActivity centre = openRoute(
                com.fenvovio.common.g06_message.g06_01_message_center.ui.MessageCenterActivity.class, ARouter.getInstance().build("/g06/01/messageCenter"));
        // rows is asked for six rows, and the paid order's notice must be the first.
        RecyclerView rv = rows(centre, R.id.recyclerView, 6);
        assertEquals("共享新订单", ((TextView) rv.getChildAt(0).findViewById(R.id.tv_text)).getText().toString());
    }

    @Test
    public void theBorrowerIsNoticedOfTheConfirmedOrder() {
        String orderId = orderedByANeighbour(shareAGood("电钻"), true);
        // The owner, logged in again by the helper, confirms the order by a direct post.
        Host.postOk("cc08_01_02_Area/confirmAnOrder", "orderId", orderId);

        // The borrower then sees the confirmation as a delivery notice.
        Host.logIn(borrower);
        MessageNoticeActivity notices = openRoute(MessageNoticeActivity.class, ARouter.getInstance().build("/g06/02/ui/MessageNoticeActivity"));
        RecyclerView rv = rows(notices, R.id.rv_message_notice, 1);
        assertEquals("订单派送中", ((TextView) rv.getChildAt(0).findViewById(R.id.tv_message_title)).getText().toString());
        rv.getChildAt(0).performClick();
        Host.idleUntil(() -> Integer.valueOf(1).equals(Store.list(CommonCalls.NOTICES).get(0).get("isRead")));
        MessageShareOrderTaActivity order = Host.open(MessageShareOrderTaActivity.class, Host.nextStarted());
        Host.idleUntil(() -> "待收货".equals(text(order, R.id.tv_share_order_status)));
        assertEquals("电钻", text(order, R.id.tv_share_order_name));
        assertEquals("2", text(order, R.id.tv_share_order_num));
        assertEquals("数量：", caption(order.findViewById(R.id.tv_share_order_num)));
        assertEquals("¥200.00", text(order, R.id.tv_share_order_deposit));
        Host.pauseAsAUser();
        order.findViewById(R.id.btn_share_order_details).performClick();
        TextView[] deposit = new TextView[1];
        Host.idleUntil(() -> {
            Dialog d = ShadowDialog.getLatestDialog(); // after the loading dialog
            return d != null && d.isShowing() && (deposit[0] = d.findViewById(R.id.tvYj)) != null;
        });
        assertEquals("¥200.00", deposit[0].getText().toString());
        assertEquals(0xFF333333, deposit[0].getCurrentTextColor());
    }

    @Test
    public void theBorrowersOrderOfTwoPaysTheDepositAndRentOfBoth() {
        // Two items at a deposit of 100 show ¥200.00 before paying; one day's rent of 5 for two
        // items gives ¥10.00 after return.
        String orderId = orderedByANeighbour(shareAGood("电钻"), false); // deposit 100, rent 5 a day
        Host.logIn(borrower);
        BorrowManageActivity manage = openRoute(BorrowManageActivity.class, ARouter.getInstance().build("/e08/01/borrow_manage_activity"));
        MineJobs.waitForText(manage, "电钻");
        assertEquals("¥200.00", text(manage, R.id.tvBorrowingDeposit));
        manage.findViewById(R.id.btnBorrowingDetails).performClick();
        MineJobs.waitForText(MineJobs.waitForDialog().getWindow().getDecorView(), "¥200.00");
        Host.pauseAsAUser();
        Host.tapInDialog(R.id.imgCloseOrderDetails);

        Host.postOk("p01_01_03_Area/payOrder", "orderId", orderId, "payWay", "1");
        PayCalls.channelPaid(orderId);
        // The owner confirms from another session, so the borrower stays logged in here for the
        // return and the borrowed-order screen.
        MineJobs.postOnAnotherPhone(me, "cc08_01_02_Area/confirmAnOrder", "orderId", orderId);
        Host.postOk("cc10_01_02_Area/toReturn", "orderId", orderId); // received today: one day's rent
        BorrowOrderActivity lent = openRoute(BorrowOrderActivity.class, ARouter.getInstance().build("/e08/02/borrow_order_activity"));
        MineJobs.waitForText(lent, "电钻");
        Host.pauseAsAUser();
        lent.findViewById(R.id.btnBorrowingInform).performClick();
        MineJobs.waitForText(MineJobs.waitForDialog().getWindow().getDecorView(), "¥10.00");
    }

    @Test
    public void anUnpaidShareOrderIsNotNoticedAndCannotBeConfirmed() {
        String orderId = orderedByANeighbour(shareAGood("电钻"), false);
        // Fetching the first page of notices must still leave no notice for an order that was
        // never paid.
        Host.postOk("g06_02_02_Area/getMyNotices", "page", "1");
        assertTrue(Store.list(CommonCalls.NOTICES).isEmpty());

        MessageShareOrderActivity order = openRoute(MessageShareOrderActivity.class, ARouter.getInstance()
                .build("/g06/02/ui/MessageShareOrderActivity").withString("qaId", orderId).withString("title", "共享新订单"));
        Host.idleUntil(() -> "电钻".equals(text(order, R.id.tv_share_order_name)));
        // The order screen is opened straight by its route with the order id, and must hide
        // confirm for an unpaid order.
        assertFalse(order.findViewById(R.id.btn_share_order_confirm).isShown());
    }

    @Test
    public void aCancelledShareOrderOffersNeitherConfirmNorScan() {
        String orderId = orderedByANeighbour(shareAGood("电钻"), true);
        Host.logIn(borrower);
        // Cancelled as the borrower, then viewed as the owner: only the details button remains.
        Host.postOk("cc07_01_03_Area/cancelLeaseOrder", "orderId", orderId); // the borrower cancels it in 我的借用
        Host.logIn(me);
        MessageShareOrderActivity order = openRoute(MessageShareOrderActivity.class, ARouter.getInstance()
                .build("/g06/02/ui/MessageShareOrderActivity").withString("qaId", orderId).withString("title", "共享新订单"));
        Host.idleUntil(() -> "已取消".equals(text(order, R.id.tv_share_order_status)));
        assertTrue(order.findViewById(R.id.btn_share_order_details).isShown());
        assertFalse(order.findViewById(R.id.btn_share_order_confirm).isShown());
        assertFalse(order.findViewById(R.id.btn_share_order_borrow_qr).isShown());
    }
}
