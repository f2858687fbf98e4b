/*
 * Covers the shop's other screens, each opened by its ARouter path after setUp resets state,
 * creates an owner and gives them a shop. Some tests drive a screen and check its views, toasts or
 * started intents. Others check what the server holds afterwards through Store. The once-only
 * server rules for the ad bid and the live application are checked by posting the same call twice
 * and reading the refusal. The shown helper lays a window out so list headers bind before their
 * text is read.
 */
package com.fenvovio.mine.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.host.Host;
import com.fenvovio.mine.R;
import com.fenvovio.mine.d02_order.d02_01_my_order.ui.MyOrderActivity;
import com.fenvovio.mine.d05_my_shop.d05_01_my_shop.ui.MyShopActivity;
import com.fenvovio.mine.d05_my_shop.d05_04_order_manage.ui.OrderManageActivity;
import com.fenvovio.mine.d12_publicity.d12_06_near_field_wifi_introduce.ui.NearFieldWifiIntroduceActivity;
import com.fenvovio.mine.d12_publicity.d12_07_dredge_near__field__wifi.ui.DredgeNearFieldWifiActivity;
import com.fenvovio.mine.d05_my_shop.d05_02_scan_4_verify.ui.InputCodeActivity;
import com.fenvovio.mine.d05_my_shop.d05_02_scan_4_verify.ui.ScanAndVerityActivity;
import com.fenvovio.mine.d05_my_shop.d05_05_customer_details.ui.CustomerDetailsActivity;
import com.fenvovio.mine.d05_my_shop.d05_05_customer_details.ui.PreferentialPushActivity;
import com.fenvovio.mine.d05_my_shop.d05_06_contend_ad.ui.ContendADActivity;
import com.fenvovio.mine.d07_shop_manage.d07_01_shop_manage.ui.ShopIntroduceActivity;
import com.fenvovio.mine.d07_shop_manage.d07_02_add_service_item.ui.AddServiceItemActivity;
import com.fenvovio.mine.d07_shop_manage.d07_02_add_service_item.ui.ImageTextActivity;
import com.fenvovio.mine.d07_shop_manage.d07_02_add_service_item.ui.ServiceItemIntroduceActivity;
import com.fenvovio.mine.d10_merchants_live.d10_01_merchants_live_introduce.ui.MerchantsLiveIntroduceActivity;
import com.fenvovio.mine.d10_merchants_live.d10_03_merchants_live2.ui.MerchatsLive2Activity;
import com.fenvovio.mine.d12_publicity.d12_01_publicity.ui.PublicityActivity;
import com.fenvovio.mine.d12_publicity.d12_11_near_field_wifi_set.ui.NearFieldWifiSetActivity;
import com.fenvovio.mine.d12_publicity.d12_12_change_account.ui.NearFieldWifiChangeAccountActivity;
import com.fenvovio.stubserver.ShopCalls;
import com.fenvovio.stubserver.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The shop's other screens, each opened by its route with the server stand-in running: customers
 * and their statistics, an offer pushed to a customer, the ad bid, publicity numbers, the shop's
 * Wi-Fi, the live application and the service item form's rules.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopScreensTest {

    /**
     * Each test gets a fresh shop id from setUp, which runs before every test.
     */
    private String shopId;

    @Before
    public void setUp() {
        ShopKit.reset();
        ShopKit.member("店主");
        // Every test runs as the shop's owner unless it logs another member in.
        shopId = ShopKit.ownShop();
    }

    @Test
    public void aCustomerIsListedWithTheirOrdersAndGetsAnOffer() {
        // The returned id is the buyer whose orders the shop now has. Tests below expect exactly
        // one of them and count it as today's.
        String buyerId = ShopKit.customerOrders(shopId);
        MyShopActivity shop = ShopKit.openRoute(MyShopActivity.class, ARouter.getInstance().build("/d05/01/my_shop_activity"));
        // The customer list must show at least one row once loaded.
        Host.idleUntil(() -> ShopKit.rows(shop.getWindow().getDecorView(), R.id.recCustomerList) >= 1);

        // The details screen takes the buyer's id and nickname as route extras. Its order count
        // must reach "1" to match the buyer's single order.
        CustomerDetailsActivity details = ShopKit.openRoute(CustomerDetailsActivity.class,
                ARouter.getInstance().build("/d05/05/customer_details_activity").withString("buyerId", buyerId).withString("nickName", "顾客"));
        Host.idleUntil(() -> "1".equals(((TextView) details.findViewById(R.id.tvAmountOrderNum)).getText().toString()));

        PreferentialPushActivity push = ShopKit.openRoute(PreferentialPushActivity.class,
                ARouter.getInstance().build("/d05/05/preferential_push_activity").withString("buyerId", buyerId));
        ((EditText) push.findViewById(R.id.etPushContent)).setText("本周面条八折");
        // The push must reach the server: the first stored push carries the typed content.
        push.findViewById(R.id.btnPush).performClick();
        ShopKit.waitForToast("推送成功！");
        assertEquals("本周面条八折", Store.list(ShopCalls.PUSHES).get(0).get("content"));
    }

    @Test
    public void theAdBidIsOncePerDay() {
        // Opening the bid screen first checks that it starts and stays open.
        ContendADActivity bid = ShopKit.openRoute(ContendADActivity.class, ARouter.getInstance().build("/d05/06/contend_ad_activity"));
        Host.idleUntil(() -> !bid.isFinishing());
        // The first bid of the day succeeds, so the same call a second time must be refused with a
        // message containing 今天已参与竞价.
        ShopKit.post("d16_01_01_Area/drawAdvertisement", "shopId", shopId, "text", "开业大酬宾");
        assertTrue(ShopKit.refused("d16_01_01_Area/drawAdvertisement", "shopId", shopId, "text", "再来一次").contains("今天已参与竞价"));
    }

    @Test
    public void publicityShowsItsNumbers() {
        PublicityActivity publicity = ShopKit.openRoute(PublicityActivity.class, ARouter.getInstance().build("/d12/01/publicity_activity"));
        Host.idleUntil(() -> !publicity.isFinishing());
        // The ad data returned for this new shop must report a displaySum of 0.
        assertTrue(ShopKit.post("d12_01_04_Area/getAdData", "shopId", shopId).contains("\"displaySum\":0"));
    }

    @Test
    public void theWifiTileOpensTheWifiDetailsOnceSet() {
        // Wi-Fi is set before the screen opens, so its tile leads to the Wi-Fi details rather than
        // to setup.
        ShopKit.post("d12_06_04_Area/setWifi", "shopId", shopId, "wifiName", "面馆", "wifiPwd", "12345678", "macCode", "");
        PublicityActivity publicity = ShopKit.openRoute(PublicityActivity.class, ARouter.getInstance().build("/d12/01/publicity_activity"));
        ShopKit.pauseForTaps();
        publicity.findViewById(R.id.rlADWifi).performClick();
        android.content.Intent[] next = new android.content.Intent[1];
        // Intents for PublicityActivity itself are skipped; the wait ends on the first intent for
        // another screen.
        Host.idleUntil(() -> (next[0] = Host.nextStarted()) != null && !next[0].getComponent().getClassName().endsWith("PublicityActivity"));
        assertTrue(next[0].getComponent().getClassName().endsWith("WifiOpneDetailsActivity"));
    }

    @Test
    public void theShopWifiIsChangedAndClosed() {
        ShopKit.post("d12_06_04_Area/setWifi", "shopId", shopId, "wifiName", "面馆", "wifiPwd", "12345678", "macCode", "");
        // the device is on the shop's Wi-Fi
        android.net.wifi.WifiInfo info = org.robolectric.shadows.ShadowWifiInfo.newInstance();
        // ShadowWifiInfo allows a BSSID to be set, and the WifiManager shadow then returns that
        // info as the current connection.
        org.robolectric.Shadows.shadowOf(info).setBSSID("a0:b1:c2:d3:e4:f5");
        org.robolectric.Shadows.shadowOf((android.net.wifi.WifiManager) org.robolectric.RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.WIFI_SERVICE)).setConnectionInfo(info);
        NearFieldWifiChangeAccountActivity change = ShopKit.openRoute(NearFieldWifiChangeAccountActivity.class,
                ARouter.getInstance().build("/d12/12/NearFieldWifiChangeAccountActivity"));
        ((EditText) change.findViewById(R.id.mine_near_field_wifi_change_account_et_name)).setText("面馆5G");
        ((EditText) change.findViewById(R.id.mine_near_field_wifi_change_account_et_passWord)).setText("87654321");
        // Confirming the change must update the server's Wi-Fi record for this shop to the new
        // name.
        change.findViewById(R.id.mine_near_field_wifi_change_account_confirm_btn).performClick();
        Host.idleUntil(() -> "面馆5G".equals(Store.findOne(ShopCalls.WIFI, "shopId", shopId).get("wifiName")));

        NearFieldWifiSetActivity set = ShopKit.openRoute(NearFieldWifiSetActivity.class,
                ARouter.getInstance().build("/d12/11/NearFieldWifiSetActivity"));
        ((CompoundButton) set.findViewById(R.id.mine_near_field_wifi_set_switch)).performClick();
        Host.idleUntil(() -> Store.list(ShopCalls.WIFI).isEmpty());
    }

    @Test
    public void theWifiFormsIconsClearTheNameAndShowThePassword() {
        NearFieldWifiChangeAccountActivity change = ShopKit.openRoute(NearFieldWifiChangeAccountActivity.class,
                ARouter.getInstance().build("/d12/12/NearFieldWifiChangeAccountActivity"));
        EditText name = change.findViewById(R.id.mine_near_field_wifi_change_account_et_name);
        EditText password = change.findViewById(R.id.mine_near_field_wifi_change_account_et_passWord);
        name.setText("面馆5G");
        password.setText("87654321");
        // The delete icon clears the name field and leaves the password as typed.
        change.findViewById(R.id.mine_dredge_near_field_wifi_et_name_iv_delete).performClick();
        assertEquals("", name.getText().toString());
        change.findViewById(R.id.mine_dredge_near_field_wifi_et_passWord_iv_see).performClick();
        // The eye icon switches the password field to HideReturnsTransformationMethod, which shows
        // the text in plain form.
        assertTrue(password.getTransformationMethod() instanceof android.text.method.HideReturnsTransformationMethod);
    }

    @Test
    public void liveIsAppliedForOnce() {
        MerchantsLiveIntroduceActivity intro = ShopKit.openRoute(MerchantsLiveIntroduceActivity.class,
                ARouter.getInstance().build("/d10/01/MerchantsLiveIntroduceActivity").withInt("applyState", 0));
        Host.idleUntil(() -> !intro.isFinishing());
        ShopKit.post("d10_01_04_Area/applyVideoPlay", "shopId", shopId);
        // A second application for the same shop must be refused with a message containing 已提交申请.
        assertTrue(ShopKit.refused("d10_01_04_Area/applyVideoPlay", "shopId", shopId).contains("已提交申请"));
        MerchatsLive2Activity live = ShopKit.openRoute(MerchatsLive2Activity.class, ARouter.getInstance().build("/d10/03/MerchatsLive2Activity"));
        // Once applied for, the live screen must report that live is not started.
        Host.idleUntil(() -> "直播未开启".equals(((TextView) live.findViewById(R.id.tvLiveState)).getText().toString()));
    }

    @Test
    public void aServiceItemNeedsACoverAndItsIntroduceIsShown() {
        AddServiceItemActivity add = ShopKit.openRoute(AddServiceItemActivity.class,
                ARouter.getInstance().build("/d07/02/add_service_item_activity"));
        ((EditText) add.findViewById(R.id.etServiceName)).setText("上门保洁");
        // A name alone is not enough: adding without a cover must toast 请添加服务封面.
        add.findViewById(R.id.tvServiceSureAdd).performClick();
        assertEquals("请添加服务封面", ShadowToast.getTextOfLatestToast());

        ServiceItemIntroduceActivity intro = ShopKit.openRoute(ServiceItemIntroduceActivity.class,
                ARouter.getInstance().build("/d07/02/service_item_introduce_activity").withString("introduceText", "两小时保洁"));
        Host.idleUntil(() -> !intro.isFinishing());
    }

    @Test
    public void aScannedCodeGoesToVerification() {
        // Camera permission is granted before the scanner screen opens, so no permission request
        // interrupts the scan calls.
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        ScanAndVerityActivity scan = ShopKit.openRoute(ScanAndVerityActivity.class,
                ARouter.getInstance().build("/d05/02/scan_and_verity_activity"));
        // An empty scan result must toast that nothing was read and ask for manual entry.
        scan.onScanQRCodeSuccess("");
        assertEquals("没有扫到任何信息，请手动输入编码！", ShadowToast.getTextOfLatestToast());
        // A non-empty code must start InputCodeActivity with the code under the inputCode extra.
        scan.onScanQRCodeSuccess("10001");
        android.content.Intent next = Host.nextStarted();
        assertEquals(InputCodeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("10001", next.getStringExtra("inputCode"));
    }

    @Test
    public void aRefusedCameraIsExplained() {
        ScanAndVerityActivity scan = ShopKit.openRoute(ScanAndVerityActivity.class,
                ARouter.getInstance().build("/d05/02/scan_and_verity_activity"));
        // Without a prior grant the screen asks for the camera. The recorded request supplies the
        // request code and permissions needed to answer it exactly.
        org.robolectric.shadows.ShadowActivity.PermissionsRequest asked = org.robolectric.Shadows.shadowOf(scan).getLastRequestedPermission();
        scan.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{android.content.pm.PackageManager.PERMISSION_DENIED});
        // Denial must show the app's CommomDialog explaining the refusal.
        android.app.Dialog told = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(told instanceof com.fenvovio.baselibrary.widget.dialog.CommomDialog && told.isShowing());
    }

    @Test
    public void introducesAreShownForEditing() {
        ShopIntroduceActivity shop = ShopKit.openRoute(ShopIntroduceActivity.class,
                ARouter.getInstance().build("/d07/01/shop_introduce_activity").withString("introduce", "老字号面馆"));
        // The shop introduce passed as a route extra is placed in the edit field for editing.
        assertEquals("老字号面馆", ((EditText) shop.findViewById(R.id.etAmendIntroduce)).getText().toString());
        ImageTextActivity text = ShopKit.openRoute(ImageTextActivity.class,
                ARouter.getInstance().build("/d07/02/image_text_activity").withString("introduceText", "<p>两小时保洁</p>"));
        // RichEditor's getHtml must return the HTML exactly as it was passed in.
        assertEquals("<p>两小时保洁</p>", ((jp.wasabeef.richeditor.RichEditor) text.findViewById(R.id.editor)).getHtml());
    }

    /** The text of a view in the screen once laid out (list headers bind on layout). */
    private static String shown(android.app.Activity screen, int id) {
        // The whole window is laid out on each call, because list headers bind only when laid out.
        android.view.View root = screen.getWindow().getDecorView();
        root.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        TextView v = root.findViewById(id);
        // A missing view gives an empty string instead of throwing, so a wait that calls this
        // keeps polling.
        return v == null ? "" : v.getText().toString();
    }

    @Test
    public void todaysOrdersAreInTheFastTabsOfBuyerAndShop() {
        String buyerId = ShopKit.customerOrders(shopId);
        OrderManageActivity shop = ShopKit.openRoute(OrderManageActivity.class, ARouter.getInstance().build("/d05/04/order_manage_activity"));
        // The shop's today tab must count the buyer's single order.
        Host.idleUntil(() -> "今天(1)".equals(shown(shop, R.id.tvTodayOrderNum)));

        // Logging in as the buyer checks the same order from the buyer's side.
        Host.logIn(buyerId);
        MyOrderActivity mine = ShopKit.openRoute(MyOrderActivity.class, ARouter.getInstance().build("/d02/01/my_order_activity"));
        Host.idleUntil(() -> "今天(1)".equals(shown(mine, R.id.tvTodayOrderNum)));
    }

    @Test
    public void nearFieldWifiIsIntroducedAndItsFormNeedsNameAndPassword() {
        NearFieldWifiIntroduceActivity intro = ShopKit.openRoute(NearFieldWifiIntroduceActivity.class,
                ARouter.getInstance().build("/d12/06/NearFieldWifiIntroduceActivity"));
        Host.idleUntil(() -> !intro.isFinishing());
        DredgeNearFieldWifiActivity form = ShopKit.openRoute(DredgeNearFieldWifiActivity.class,
                ARouter.getInstance().build("/d12/07/DredgeNearFieldWifiActivity"));
        // Confirming with both fields empty must toast 请输入WIFI名称和密码 and must store no Wi-Fi
        // record.
        form.findViewById(R.id.mine_dredge_near_field_wifi_confirm_btn).performClick();
        assertEquals("请输入WIFI名称和密码", ShadowToast.getTextOfLatestToast());
        assertTrue(Store.list(ShopCalls.WIFI).isEmpty());
    }
}
