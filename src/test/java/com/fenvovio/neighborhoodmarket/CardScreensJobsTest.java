/*
 * Tests the VIP card pages, the card scanner and a goods detail. In setup, 张师傅 opens a shop and
 * lists one goods, then 李阿姨 buys card v1, which leaves one VIP order in the store. Some tests
 * leave that order unpaid. paid adds the pay call and the channel's confirmation, and spent adds a
 * consumption at the shop. Each page is opened by route with the order or card id it needs, and
 * the test waits for text or views.
 */
package com.fenvovio.neighborhoodmarket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.host.Host;
import com.fenvovio.neighborhoodmarket.d03_card_package.d03_05_vipcard_details.ui.VipProjectActivity;
import com.fenvovio.neighborhoodmarket.d03_card_package.d03_07_lose_card.ui.LoseCardActivity;
import com.fenvovio.neighborhoodmarket.d03_card_package.d03_10_membership_rights.ui.MemberShipRightsActivity;
import com.fenvovio.neighborhoodmarket.d03_card_package.d03_11_card_project_details.ui.CardProjectDetailsActivity;
import com.fenvovio.neighborhoodmarket.d03_card_package.d03_12_application_store.ui.ApplicationStoreActivity;
import com.fenvovio.neighborhoodmarket.d03_card_package.d03_13_scan.ui.ScanNewActivity;
import com.fenvovio.neighborhoodmarket.d04_store_show.d04_01_store_index.ui.StoreInexActivity;
import com.fenvovio.stubserver.MarketCalls;
import com.fenvovio.stubserver.PayCalls;
import com.fenvovio.stubserver.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowVibrator;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

/**
 * The card package's pages for a VIP card a neighbour bought (its projects, rights, shops, the
 * lost cards once it is spent), the card scanner, and a shop's goods detail opened from a search
 * hit.
 */
@RunWith(RobolectricTestRunner.class)
public class CardScreensJobsTest {

    /**
     * The shop created in setup; spent and openGoods send it along.
     */
    private String shopId;
    /** The VIP card (reference data) that 张师傅's shop, a convenience store, offers. */
    private final String cardId = "v1";
    /**
     * The id of the single VIP order created by buyVIP in setup.
     */
    private String orderId;
    private String goodsId;

    @Before
    public void setUp() {
        MarketKit.reset();
        MarketKit.member("张师傅", "c1001");
        shopId = MarketKit.ownShop();
        goodsId = MarketKit.goods(shopId, "水果", "红富士苹果", "6.5");
        MarketKit.member("李阿姨", "c1001");
        // Buys card v1 for 99.00 as the second member, which creates the one order read on the
        // next line; it is left unpaid here.
        MarketKit.post("d01_05_03_Area/buyVIP", "vipCardId", cardId, "orderPrice", "99.00");
        orderId = (String) Store.list(MarketCalls.VIP_ORDERS).get(0).get("id");
    }

    private void paid() {
        // Paying takes two steps: the pay call, then PayCalls.channelPaid confirming it. A test
        // that calls neither keeps the order unpaid, as anUnpaidCardHasNoRights does.
        MarketKit.post("p01_01_03_Area/payOrder", "orderId", orderId, "payWay", "1");
        PayCalls.channelPaid(orderId);
    }

    private static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    private void spent() {
        paid();
        // The order id is sent as both planarCode and vipCardOrderId, with the card id as itemId.
        MarketKit.post("d03_05_01_Area/consumeVIP", "shopId", shopId, "planarCode", orderId,
                "vipCardOrderId", orderId, "itemId", cardId);
    }

    /**
     * The tests open it with fromType 1 to see the card's projects and shop, and with 2 to see the
     * usage notes or the refusal.
     */
    private VipProjectActivity project(String id, int fromType) {
        return MarketKit.openRoute(VipProjectActivity.class, ARouter.getInstance()
                .build("/d03/05/ui/vipProject").withString("id", id).withInt("fromType", fromType));
    }

    private MemberShipRightsActivity rights() {
        return MarketKit.openRoute(MemberShipRightsActivity.class, ARouter.getInstance()
                .build("/d03/10/ui/MemberShipRightsActivity").withString("vipCardOrderId", orderId));
    }

    private ApplicationStoreActivity shops() {
        return MarketKit.openRoute(ApplicationStoreActivity.class, ARouter.getInstance()
                .build("/d03/12/ui/ApplicationStoreActivity").withString("vipCardOrderId", orderId).withString("vipCardId", cardId));
    }

    @Test
    public void cardProjectsPageListsTheCardAtItsShop() {
        paid();
        VipProjectActivity screen = project(cardId, 1);
        MarketKit.waitForText(root(screen), "会员卡项目详情");
        MarketKit.waitForText(root(screen), "便利店月卡");
        MarketKit.waitForText(root(screen), "一年内一次满100减50");
        MarketKit.waitForText(root(screen), "张师傅的小店");
    }

    @Test
    public void usageNotesShowWhatTheShopWrote() {
        MarketKit.waitForText(root(project(cardId, 2)), "到店出示卡码使用");
    }

    @Test
    public void anUnknownCardIsRefused() {
        // No card has the id 404, so the page should show the not-found text.
        MarketKit.waitForText(root(project("404", 2)), "该会员卡不存在");
    }

    @Test
    public void aSpentCardIsListedAmongTheLostCards() {
        spent();
        LoseCardActivity lost = MarketKit.openRoute(LoseCardActivity.class, ARouter.getInstance().build("/d03/07/ui/LoseCardActivity"));
        MarketKit.waitForText(root(lost), "已使用");
        // The heading counts the lost cards: one after a single spend.
        MarketKit.waitForText(root(lost), "失效卡(1)");
    }

    @Test
    public void withNoLostCardsTheEmptyPageShows() {
        // Paid but never spent, so no card is lost and the empty page shows.
        paid();
        LoseCardActivity lost = MarketKit.openRoute(LoseCardActivity.class, ARouter.getInstance().build("/d03/07/ui/LoseCardActivity"));
        View empty = lost.findViewById(R.id.ll_empty);
        Host.idleUntil(() -> empty.getVisibility() == View.VISIBLE);
        MarketKit.waitForText(root(lost), "失效卡(0)");
    }

    @Test
    public void rightsOfAPaidCardAreShown() {
        // Adds 12 months to the current date, so a card paid now should show that date as its
        // expiry.
        Calendar end = Calendar.getInstance(); // paid now, valid 12 months
        end.add(Calendar.MONTH, 12);
        paid();
        MemberShipRightsActivity rights = rights();
        MarketKit.waitForText(root(rights), "有效期：" + new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(end.getTime()));
        MarketKit.waitForText(root(rights), "便利店月卡");
        View empty = rights.findViewById(R.id.ll_empty);
        Host.idleUntil(() -> empty.getVisibility() == View.VISIBLE); // nothing spent yet
    }

    @Test
    public void aUseOfTheCardIsRecorded() {
        spent();
        MemberShipRightsActivity rights = rights();
        MarketKit.waitForText(root(rights), "张师傅的小店");
        MarketKit.waitForText(root(rights), "1次");
        // A single consumption produces exactly one record row.
        assertEquals(1, MarketKit.rows(rights, R.id.rv_card_record));
    }

    @Test
    public void anUnpaidCardHasNoRights() {
        // No paid() call, so the order is unpaid and the page answers with the toast.
        rights();
        MarketKit.waitForToast("会员卡不存在");
    }

    @Test
    public void projectDetailsPageShowsItsWebPage() {
        CardProjectDetailsActivity page = MarketKit.openRoute(CardProjectDetailsActivity.class,
                ARouter.getInstance().build("/d03/11/ui/CardProjectDetailsActivity"));
        MarketKit.waitForText(root(page), "会员卡项目详情");
        WebView web = page.findViewById(R.id.wv_project_details);
        // startsWith("http") accepts both http and https addresses.
        assertTrue(Shadows.shadowOf(web).getLastLoadedUrl().startsWith("http"));
    }

    @Test
    public void theCardsShopIsListedAsUsable() {
        paid();
        ApplicationStoreActivity shops = shops();
        MarketKit.waitForText(root(shops), "可用门店 (1)");
        MarketKit.waitForText(root(shops), "张师傅的小店");
        View usedUp = shops.findViewById(R.id.rl_nouse_shop);
        // Nothing has been spent yet, so the used-up section stays hidden.
        Host.idleUntil(() -> usedUp.getVisibility() == View.GONE);
    }

    @Test
    public void onceSpentItsShopIsListedAsUsedUp() {
        spent();
        MarketKit.waitForText(root(shops()), "已用完 (1)");
    }

    private static ScanNewActivity scanner() {
        // The camera permission is granted before opening, so the scanner does not stop to ask for
        // it.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        return MarketKit.openRoute(ScanNewActivity.class, ARouter.getInstance().build("/d03/13/ui/ScanNewActivity"));
    }

    @Test
    public void scannerTakesTheDecodedTextAndStopsScanning() {
        ScanNewActivity scan = scanner();
        scan.onScanQRCodeSuccess(orderId);
        ShadowVibrator vibrator = Shadows.shadowOf((android.os.Vibrator) scan.getSystemService(android.content.Context.VIBRATOR_SERVICE));
        // A decode vibrates for 200 ms and stops the scanner from spotting further codes.
        assertEquals(200, vibrator.getMilliseconds());
        assertFalse(((cn.bingoogolapple.qrcode.core.QRCodeView) scan.findViewById(R.id.zxingview)).isSpotting());
        // a code of one character is taken too
        scan.onScanQRCodeSuccess("7");
        // An empty decoded string is refused with the toast below.
        scan.onScanQRCodeSuccess("");
        MarketKit.waitForToast("链接无效,请重新扫描");
    }

    @Test
    public void anAlbumPictureWithoutACodeIsReported() throws Exception {
        ScanNewActivity scan = scanner();
        // A blank 40×40 PNG that holds no code to find.
        File picture = File.createTempFile("album", ".png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            android.graphics.Bitmap.createBitmap(40, 40, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        scan.findViewById(R.id.iv_album).performClick();
        // The album tap starts a picker for its result. The reply carries the file path in
        // selectedList, the way the picker returns a choice.
        org.robolectric.shadows.ShadowActivity.IntentForResult pick = Shadows.shadowOf(scan).getNextStartedActivityForResult();
        ArrayList<String> chosen = new ArrayList<>();
        chosen.add(picture.getPath());
        Shadows.shadowOf(scan).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("selectedList", chosen));
        MarketKit.waitForToast("未发现二维码！");
    }

    private StoreInexActivity openGoods(String goodsId) {
        return MarketKit.openRoute(StoreInexActivity.class, ARouter.getInstance().build("/d04/01/storeShowIndex")
                .withString("goodsId", goodsId).withString("shopId", shopId)); // as a goods search hit opens it
    }

    @Test
    public void goodsDetailShowsTheShopsGoods() {
        StoreInexActivity store = openGoods(goodsId);
        // The goods detail lives in the fragment tagged goodsDetail, so the text is looked for
        // inside that fragment's view.
        View detail = store.getSupportFragmentManager().findFragmentByTag("goodsDetail").getView();
        MarketKit.waitForText(detail, "红富士苹果");
        MarketKit.waitForText(detail, "张师傅的小店");
    }

    @Test
    public void goodsNoLongerOnSaleAreRefused() {
        // No goods has the id 404, so the detail shows the off-sale text.
        View detail = openGoods("404").getSupportFragmentManager().findFragmentByTag("goodsDetail").getView();
        MarketKit.waitForText(detail, "该商品已下架");
    }
}
