/*
 * Robolectric tests open the common module's shared pages, each by its ARouter route except one
 * opened by class, and check what it shows, loads or hands back. setUp resets the stub Store,
 * preferences, dialogs and the queue of started screens, then logs in a member kept in `me`. Web
 * pages are judged by the last URL Robolectric's WebView shadow records, lists by their adapters
 * or by `rows`, and some tests first create data by direct posts, often as another member, before
 * logging `me` back in. Several tests feed the screens failing input on purpose: no network
 * answers, a failed location, storage that can't take a file.
 */
package com.fenvovio.common;

import static com.fenvovio.common.CommonJobsTest.member;
import static com.fenvovio.common.CommonJobsTest.openRoute;
import static com.fenvovio.common.CommonJobsTest.rows;
import static com.fenvovio.common.CommonJobsTest.titleButton;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.webkit.WebView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.AppConfig;
import com.fenvovio.baselibrary.R;
import com.fenvovio.baselibrary.util.GsonUtils;
import com.fenvovio.baselibrary.util.SpUtils;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;
import com.fenvovio.binner.BannerBean;
import com.fenvovio.common.g014_common.ui.WebCommonActivity;
import com.fenvovio.common.g04_gallery.g04_02_photo_album.ui.PhotoAlbumActivity;
import com.fenvovio.common.g06_message.g06_10_create_group.ui.CreateGroupActivity;
import com.fenvovio.common.g06_message.g06_14_search_chat_group_result.ui.SearchChatGroupResultActivity;
import com.fenvovio.common.g07_information_edit.g07_01_information_edit.ui.InformationEditActivity;
import com.fenvovio.common.g12_scanpay.g12_01_payment.ui.ScanPaymentActivity;
import com.fenvovio.common.g14_other_personal_page.g14_01_personal_home_page.ui.OtherPersonalHomePageActivity;
import com.fenvovio.common.g16_banner_html.ui.BannerWebActivity;
import com.fenvovio.common.g04_gallery.g04_01_choose_photo.ui.ChoosePhotoActivity;
import com.fenvovio.common.g06_message.g06_03_comments_like.ui.CommentsAndLikeActivity;
import com.fenvovio.common.g13_live_all_screen.g13_01_live_all_screen.ui.LiveAllScreenActivity;
import com.fenvovio.common.g05_location.g05_01_location.ui.LocationFindActivity;
import com.fenvovio.common.g05_location.g05_02_search.ui.InputTipsActivity;
import com.fenvovio.common.g05_location.g05_02_search.ui.LocationSearchActivity;
import com.fenvovio.common.g11_01_pay_order.ui.PayOrderActivity;
import com.fenvovio.common.g06_message.g06_02_notice.ui.MessageGoodsOrderActivity;
import com.fenvovio.stubserver.MarketCalls;
import com.fenvovio.host.Host;
import com.fenvovio.stubserver.CommonCalls;
import com.fenvovio.stubserver.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

/**
 * The common pages other parts open: web pages by type and banners, the note editor, the photo
 * album, creating a group from friends, finding a group by name, another user's home page and
 * the scan-to-pay page, each opened by its route.
 */
@RunWith(RobolectricTestRunner.class)
public class CommonPagesTest {

    private String me;

    @Before
    public void setUp() {
        Store.reset();
        SpUtils.clear();
        ShadowDialog.reset();
        while (Host.nextStarted() != null) {
            // drop screens started by an earlier test
        }
        // Tests that switch users log back in with this id.
        me = Host.logIn(member("阿明"));
    }

    /**
     * Polls until the WebView's shadow reports the given URL as the last one loaded.
     */
    private static void waitForUrl(Activity activity, int id, String url) {
        WebView web = activity.findViewById(id);
        Host.idleUntil(() -> url.equals(shadowOf(web).getLastLoadedUrl()));
    }

    @Test
    public void aWebPageOfATypeIsLoaded() {
        WebCommonActivity page = openRoute(WebCommonActivity.class, ARouter.getInstance().build("/g14/01/ui/WebCommonActivity")
                .withString("title", "用户协议").withString("fromType", AppConfig.WEB_VIEW_TYPE_2));
        // Type 2 maps to a fixed page under the web server base, formed as base plus
        // notice/web_view_type_2.html.
        waitForUrl(page, R.id.webView, AppConfig.SERVER_WEB_URL + "notice/web_view_type_2.html");
    }

    @Test
    public void aBannerOpensItsPage() {
        // The banner is built from JSON as the app receives it; its toUrl is appended to the web
        // base to form the loaded URL.
        BannerBean bean = GsonUtils.parserJsonToObject("{\"htmlTitle\":\"开业大吉\",\"toUrl\":\"banner/1.html\",\"isShowButton\":0}", BannerBean.class);
        BannerWebActivity page = openRoute(BannerWebActivity.class, ARouter.getInstance().build("/g16/01/ui/bannerWeb").withSerializable("bean", bean));
        waitForUrl(page, R.id.webView, AppConfig.SERVER_WEB_URL + "banner/1.html");
    }

    @Test
    public void theNoteEditorHandsBackWhatWasTyped() {
        InformationEditActivity edit = openRoute(InformationEditActivity.class, ARouter.getInstance().build("/g07/01/InformationEditActivity"));
        ((TextView) edit.findViewById(R.id.et)).setText("三楼王阿姨");
        TextView save = titleButton(edit, R.id.titleBar);
        // The save button is enabled directly, so the result does not depend on how typing would
        // enable it.
        save.setEnabled(true);
        save.performClick();
        assertTrue(edit.isFinishing());
        // The note comes back under the content extra of the result intent set before the screen
        // finishes.
        assertEquals("三楼王阿姨", shadowOf(edit).getResultIntent().getStringExtra("content"));
    }

    @Test
    public void theAlbumIsEmptyWithoutPictures() {
        PhotoAlbumActivity album = openRoute(PhotoAlbumActivity.class, ARouter.getInstance().build("/g04/02/PhotoAlbumActivity"));
        RecyclerView rv = album.findViewById(R.id.recPhotoAlbum);
        // With no pictures available the adapter holds no items at all.
        assertEquals(0, rv.getAdapter().getItemCount());
    }

    @Test
    public void aGroupIsCreatedFromTheFriendsList() {
        // The friend is added by posting QR text built from the new member's id, so the
        // create-group list has exactly that one friend.
        Host.postOk("g06_06_02_Area/addFriend", "QRcodeStr", "devote://user/" + member("Lily"));
        CreateGroupActivity create = openRoute(CreateGroupActivity.class, ARouter.getInstance().build("/g06/10/createGroup"));
        RecyclerView rv = rows(create, R.id.recyclerView, 1);
        assertEquals("Lily", ((TextView) rv.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    public void aGroupIsFoundByName() {
        // groupOf creates the group, possibly as another user, so `me` is logged in again before
        // searching.
        CommonJobsTest.groupOf("幸福里跑步群");
        Host.logIn(me);
        SearchChatGroupResultActivity search = openRoute(SearchChatGroupResultActivity.class,
                ARouter.getInstance().build("/g06/14/search_chat_group_result_activity"));
        TitleBarView bar = search.findViewById(R.id.titleBar);
        ((TextView) bar.findViewById(R.id.etSearchText)).setText("跑步");
        // The search is started by the right title button after the text is put into the title
        // bar's field.
        bar.getTextView(Gravity.RIGHT).performClick();
        RecyclerView rv = rows(search, R.id.recSearchChatGroupResult, 1);
        assertEquals("幸福里跑步群", ((TextView) rv.getChildAt(0).findViewById(R.id.tvGroupName)).getText().toString());
    }

    @Test
    public void anotherUsersHomePageShowsTheirName() {
        String other = member("Lucy");
        OtherPersonalHomePageActivity home = openRoute(OtherPersonalHomePageActivity.class,
                ARouter.getInstance().build("/g14/01/OtherPersonalHomePageActivity").withString("otherUserId", other));
        TextView name = home.findViewById(R.id.tvNickName);
        // The home page fills the nickname from the server answer, so the test polls rather than
        // reads once.
        Host.idleUntil(() -> "Lucy".equals(name.getText().toString()));
    }

    @Test
    public void theScanPayPageNamesTheShop() {
        ScanPaymentActivity pay = openRoute(ScanPaymentActivity.class, ARouter.getInstance().build("/g12/01/scanPayment")
                .withString("shopId", "shop-1").withString("shopName", "楼下小店"));
        assertEquals("楼下小店", ((TextView) pay.findViewById(R.id.tv_name)).getText().toString());
        // With a shop id and name in the extras the page stays open and shows the name.
        assertFalse(pay.isFinishing());
    }

    @Test
    public void aCommentLeftIsListedAndAnsweredByAReply() {
        String other = Host.logIn(member("Lucy"));
        // The other member comments on a topic with `me` as the reply object and an empty replyId,
        // which is what makes it show on `me`'s comment list.
        Host.postOk("g06_03_02_Area/replyComments", "topicId", "news-1", "topicType", "2", "replyObjectId", me,
                "replyContent", "我也要一份", "replyId", "");
        Host.logIn(me);
        CommentsAndLikeActivity screen = openRoute(CommentsAndLikeActivity.class, ARouter.getInstance().build("/g06/03/commentsAndLike"));
        RecyclerView rv = rows(screen, R.id.recyclerView, 1);
        assertEquals("Lucy", ((TextView) rv.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());

        rv.getChildAt(0).findViewById(R.id.tv_reply).performClick();
        ((TextView) screen.findViewById(R.id.edt_content)).setText("好的，给你留一份");
        screen.findViewById(R.id.tv_submit_reply).performClick();
        // The reply is found among stored comments by its addressee, the commenter's id; polling
        // waits until exactly one exists.
        Host.idleUntil(() -> Store.find(CommonCalls.COMMENTS, r -> other.equals(r.get("toUserId"))).size() == 1);
        assertEquals("好的，给你留一份", Store.find(CommonCalls.COMMENTS, r -> other.equals(r.get("toUserId"))).get(0).get("content"));
    }

    @Test
    public void thePhotoGridIsEmptyWithoutPictures() {
        // The grid is opened with a limit of 3 and, without pictures, has no items.
        ChoosePhotoActivity choose = openRoute(ChoosePhotoActivity.class, ARouter.getInstance().build("/g04/01/ChoosePhotoActivity").withInt("maxPhotoCount", 3));
        RecyclerView rv = choose.findViewById(R.id.recPhotoList);
        assertEquals(0, rv.getAdapter().getItemCount());
    }

    @Test
    public void theLiveOfAShopOpensFullScreen() {
        LiveAllScreenActivity live = openRoute(LiveAllScreenActivity.class, ARouter.getInstance().build("/g13/01/liveAllScreen")
                .withString("shopId", "shop-1").withString("path", "shop/cover.png"));
        // Opening with a shop id and a cover path leaves the screen running.
        assertFalse(live.isFinishing());
    }

    @Test
    public void thePlaceSearchOfTheMapFindsNothingOffline() throws Exception {
        LocationFindActivity map = openRoute(LocationFindActivity.class, ARouter.getInstance().build("/g05/01/locationFind"));
        // The search handler is called directly with the layout view that would have been tapped.
        map.search(map.findViewById(R.id.layout_location_find));
        Intent next = Host.nextStarted();
        assertEquals(InputTipsActivity.class.getName(), next.getComponent().getClassName());
        InputTipsActivity tips = Host.open(InputTipsActivity.class, next);
        ((TextView) tips.findViewById(R.id.edt_location_search)).setText("超市");
        // Twenty rounds of running queued tasks and sleeping 50 ms give about one second of real
        // time for work done off the main thread.
        for (int i = 0; i < 20; i++) {
            Host.idleUntil(() -> true);
            Thread.sleep(50);
        }
        RecyclerView rv = tips.findViewById(R.id.rv_location_search_input);
        // The list may have no adapter at all, which counts as zero results.
        assertEquals(0, rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount());
        assertFalse(tips.isFinishing());
    }

    @Test
    public void confirmingAPlaceWhoseMapPictureCannotBeSavedSaysSo() throws Exception {
        // the shared storage can't take the map picture: a file holds the name of its folder
        new java.io.File(android.os.Environment.getExternalStorageDirectory(), "devoteIMCapture").createNewFile();
        // Granting location and storage permissions keeps the screen from asking and lets it reach
        // the save step.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        LocationFindActivity map = openRoute(LocationFindActivity.class, ARouter.getInstance().build("/g05/01/locationFind"));
        // the location SDK answers that locating failed, which lets the user confirm
        java.lang.reflect.Field presenter = LocationFindActivity.class.getDeclaredField("mPresenter");
        presenter.setAccessible(true);
        com.amap.api.location.AMapLocation failed = new com.amap.api.location.AMapLocation("gps");
        failed.setErrorCode(4);
        ((com.fenvovio.common.g05_location.g05_01_location.mvp.LocationFindPresenter) presenter.get(map)).onLocationChanged(failed);
        // The right title button confirms the place once locating has failed.
        titleButton(map, R.id.toolbar_location_find).performClick();
        // the screen is drawn, which takes the map's picture
        android.view.View root = map.getWindow().getDecorView();
        // Measuring and laying out at exactly 1080 by 1920 gives the views real sizes, and drawing
        // into a bitmap runs the draw path that takes the map picture.
        root.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        root.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(1080, 1920, android.graphics.Bitmap.Config.ARGB_8888)));
        // The failed save ends in this toast, and the screen must stay open.
        Host.idleUntil(() -> "获取信息失败".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        assertFalse(map.isFinishing());
    }

    @Test
    public void aPageOfThePlaceSearchThatFailsStopsTheLoadMoreSpinner() {
        // no route leads to this screen, so it is opened by its class
        LocationSearchActivity search = Host.open(LocationSearchActivity.class,
                new Intent(org.robolectric.RuntimeEnvironment.getApplication(), LocationSearchActivity.class));
        ((TextView) search.findViewById(R.id.edt_location_search)).setText("超市");
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600)); // the typing pause the search waits for
        // a finger pushes the list up for more places; offline, the search fails
        com.scwang.smartrefresh.layout.SmartRefreshLayout more = search.findViewById(R.id.refresh_location_search);
        android.view.View root = search.getWindow().getDecorView();
        int[] at = new int[2];
        more.getLocationInWindow(at);
        // The drag starts 10 pixels above the list's bottom and ends 10 pixels below its top, at
        // its horizontal centre, pushing the content up to load more.
        Host.drag(root, at[0] + more.getWidth() / 2f, at[1] + more.getHeight() - 10, at[1] + 10);
        // Captured straight after the drag, the latest dialog is the loading one; its closing
        // marks the failed answer.
        android.app.Dialog loading = ShadowDialog.getLatestDialog();
        Host.idleUntil(() -> !loading.isShowing()); // the failed answer has come
        // RefreshState.None means the load-more spinner was stopped after the failure.
        assertEquals(com.scwang.smartrefresh.layout.constant.RefreshState.None, more.getState());
    }

    @Test
    public void payingAnOrderOffersTheWalletOnly() {
        PayOrderActivity pay = openRoute(PayOrderActivity.class, ARouter.getInstance().build("/g011/01/PayOrderActivity"));
        // The WeChat choice is hidden, so only the wallet and the other option remain.
        assertEquals(android.view.View.GONE, pay.findViewById(R.id.iv_weixin).getVisibility());
        pay.findViewById(R.id.rl_wallet).performClick();
        android.widget.ImageView wallet = pay.findViewById(R.id.iv_wallet);
        android.widget.ImageView zhifubao = pay.findViewById(R.id.iv_zhifubao);
        // The shadow records which resource each drawable came from: the wallet shows the selected
        // mark and the other option the unselected one.
        assertEquals(R.drawable.common_pay_select, shadowOf(wallet.getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.common_pay_unselect, shadowOf(zhifubao.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void anOrderNoticeShowsTheOrder() {
        // A shop of another member gets a category, then a goods item in it, both by direct posts.
        String shopId = CommonJobsTest.shopOf("老王");
        Host.postOk("d11_01_03_Area/addCategory", "shopId", shopId, "categoryName", "水果");
        Host.postOk("d11_03_02_Area/setGoodsInfo", "shopId", shopId, "categoryId", String.valueOf(Store.list(MarketCalls.CATEGORIES).get(0).get("id")),
                "goodsName", "苹果", "prePrice", "6.5", "marketPrice", "8", "goodPiclist", "[{\"image\":\"iVBORw0KGgo=\",\"imagetype\":\"png\"}]");
        Host.logIn(me);
        // `me` orders two of the shop's first goods item, which creates the order read below.
        Host.postOk("d04_03_06_Area/putProductOrder", "goodsId", String.valueOf(Store.list(MarketCalls.GOODS).get(0).get("id")), "goodsNum", "2");
        Map<String, Object> order = Store.list(MarketCalls.ORDERS).get(0);
        String id = String.valueOf(order.get("id"));
        MessageGoodsOrderActivity screen = openRoute(MessageGoodsOrderActivity.class, ARouter.getInstance().build("/g06/02/ui/MessageGoodsOrderActivity")
                .withString("title", "订单详情").withString("qaId", id).withInt("fromType", 4));
        TextView number = screen.findViewById(R.id.tv_order_num);
        // The order number shows as its caption followed by the stored shop order code.
        Host.idleUntil(() -> ("订单编号：" + order.get("shopOrderCode")).equals(number.getText().toString()));
        // The order has one kind of goods, so the goods list holds a single row.
        assertEquals(1, ((RecyclerView) screen.findViewById(R.id.rv_goods)).getAdapter().getItemCount());
    }
}
