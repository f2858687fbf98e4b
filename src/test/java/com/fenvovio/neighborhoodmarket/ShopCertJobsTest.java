/*
 * Drives the shop certification form, My shop, login, the submitted screen, the Wi-Fi red packet
 * screen and the advertising page, with a fresh member 张师傅 made for each test. The form tests fill
 * picture slots through choose(), which taps a slot, picks 从相册选择 in the sheet that opens and feeds
 * the picker's result back to the form. Phone checks wait for the server store to hold the code
 * sent to a number, then type that code in. Some tests seed the server directly with
 * MarketKit.post, shaped as the app's own forms send it, then open a screen to read the result
 * back.
 */
package com.fenvovio.neighborhoodmarket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.util.SpUtils;
import com.fenvovio.host.Host;
import com.fenvovio.mine.d05_my_shop.d05_01_my_shop.ui.MyShopActivity;
import com.fenvovio.mine.e01_login.e01_01_login.ui.LoginNewActivity;
import com.fenvovio.neighborhoodmarket.d12_promotion_marketing.d12_05_advertising_page.ui.AdvertisingPageActivity;
import com.fenvovio.neighborhoodmarket.d12_promotion_marketing.d12_10_near_wifi_open.ui.WifiOpneDetailsActivity;
import com.fenvovio.neighborhoodmarket.d13_shop_cert.d13_02_submit_authentication_information.ui.SubmitAuthInformationActivity;
import com.fenvovio.neighborhoodmarket.d13_shop_cert.d13_03_submit_success.ui.SubmitVerifySuccessActivity;
import com.fenvovio.stubserver.LoginCalls;
import com.fenvovio.stubserver.MineCalls;
import com.fenvovio.stubserver.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Map;

/**
 * Shop certification (d13) and promotion (d12): the certification form checks its pictures, a
 * shop applied for on it opens in My shop and comes with its owner's login, the submitted screen
 * shows, a shop's Wi-Fi red packets are listed and managed (管理, then 完成; the add form closes when
 * the phone is turned) and the advertising prices (reference data) shown.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopCertJobsTest {

    @Before
    public void setUp() {
        MarketKit.reset();
        // Each test begins with 张师傅 as the only member.
        MarketKit.member("张师傅", "c1001");
    }

    @Test
    public void certificationFormNeedsTheIdCard() {
        SubmitAuthInformationActivity form = MarketKit.openRoute(SubmitAuthInformationActivity.class,
                ARouter.getInstance().build("/d13/02/SubmitAuthInformationActivity").withInt("fromType", 0));
        MarketKit.pauseForTaps();
        // Submitting an empty form stops at the first check, the front of the ID card.
        form.findViewById(R.id.tv_shop_submit).performClick();
        MarketKit.waitForToast("身份证正面图片不能为空");
    }

    /** Taps the view, picks 从相册选择 in its sheet and answers with the picture, as the photo picker does. */
    private static void choose(Activity form, View tapped, String picture) {
        // Waits as a user would between taps, before touching the slot.
        Host.pauseAsAUser();
        tapped.performClick();
        // A one-element array lets the lambda below store the dialog it finds, because a lambda
        // can only capture effectively final locals.
        Dialog[] sheet = new Dialog[1];
        Host.idleUntil(() -> (sheet[0] = ShadowDialog.getLatestDialog()) != null && sheet[0].isShowing());
        // Lays out the sheet so that its 从相册选择 text can be found.
        MarketKit.layout(sheet[0].getWindow().getDecorView());
        MarketKit.withText(sheet[0].getWindow().getDecorView(), "从相册选择").performClick();
        // The picker was started for a result, and its intent is taken so the answer goes back for
        // that same request.
        ShadowActivity.IntentForResult pick = Shadows.shadowOf(form).getNextStartedActivityForResult();
        ArrayList<String> chosen = new ArrayList<>();
        chosen.add(picture);
        // The picture path goes back under selectedList as a list of one, with RESULT_OK.
        Shadows.shadowOf(form).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("selectedList", chosen));
    }

    @Test
    public void aShopAppliedForOnTheFormOpensInMyShop() throws Exception {
        // A real 40×40 PNG is written on disk so the form has a readable picture. The same file
        // fills every slot.
        File picture = File.createTempFile("licence", ".png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        SubmitAuthInformationActivity form = MarketKit.openRoute(SubmitAuthInformationActivity.class,
                ARouter.getInstance().build("/d13/02/SubmitAuthInformationActivity").withInt("fromType", 0));
        choose(form, form.findViewById(R.id.iv_idCard), picture.getPath());
        choose(form, form.findViewById(R.id.iv_idCard_rev), picture.getPath());
        // Laying out the form gives the qualification recycler its first child, which
        // getChildAt(0) below needs.
        MarketKit.layout(form.getWindow().getDecorView());
        RecyclerView qualifications = form.findViewById(R.id.recyclerView);
        choose(form, qualifications.getChildAt(0).findViewById(R.id.iv_im_item_group_edit), picture.getPath());
        ((EditText) form.findViewById(R.id.edt_phone)).setText("13800000001");
        // Asks the server for a code; the next line waits until the store holds one for this
        // number.
        form.findViewById(R.id.tv_getVerifyCode).performClick();
        Host.idleUntil(() -> Store.lastCode("13800000001") != null);
        ((EditText) form.findViewById(R.id.edt_verifyCode)).setText(Store.lastCode("13800000001"));
        MarketKit.pauseForTaps();
        form.findViewById(R.id.tv_shop_submit).performClick();
        MarketKit.waitForToast("提交信息成功");

        // Empties the queue of started screens, so nothing left over from the form is taken for a
        // later start.
        while (Host.nextStarted() != null) {
            // the picker and the submitted screen
        }
        // My shop is opened afresh and shows the application made through the form.
        MyShopActivity shop = MarketKit.openRoute(MyShopActivity.class, ARouter.getInstance().build("/d05/01/my_shop_activity"));
        View open = (View) MarketKit.field(shop, "flApplied");
        // flApplied is polled until it becomes visible, rather than checked once.
        Host.idleUntil(() -> open.getVisibility() == View.VISIBLE);
        assertFalse(shop.findViewById(com.fenvovio.mine.R.id.tvApplyShopNow).isShown()); // an open shop offers no new application
    }

    @Test
    public void certificationFormOpenedAgainOfflineAsksForTheQualification() throws Exception {
        File picture = File.createTempFile("licence", ".png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Takes the phone offline before the form opens again for an existing application.
        Shadows.shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        SubmitAuthInformationActivity form = MarketKit.openRoute(SubmitAuthInformationActivity.class,
                ARouter.getInstance().build("/d13/02/SubmitAuthInformationActivity").withInt("fromType", 1).withString("applyId", "a1"));
        choose(form, form.findViewById(R.id.iv_idCard), picture.getPath());
        choose(form, form.findViewById(R.id.iv_idCard_rev), picture.getPath());
        MarketKit.pauseForTaps();
        // Both sides of the ID card are given, so the next missing item the submit reports is the
        // qualification picture.
        form.findViewById(R.id.tv_shop_submit).performClick();
        MarketKit.waitForToast("资质图片不能为空");
    }

    @Test
    public void aShopOwnersLoginKeepsTheirShop() {
        // Applies for a shop directly, as the form sends it, so that the owner's user record can
        // carry a shop id.
        MarketKit.post("d13_01_02_Area/applyShop", "applyTel", "13800000001", "applyType", "0"); // as the form sends it
        // The current user's record is looked up by the userId kept in SpUtils.
        Map<String, Object> owner = Store.get(LoginCalls.USERS, (String) SpUtils.get("userId", ""));
        String phone = (String) owner.get("telephone");
        // isLoginCode 1 is passed; the test then logs in with a texted code rather than a
        // password.
        LoginNewActivity login = MarketKit.openRoute(LoginNewActivity.class,
                ARouter.getInstance().build("/e01/01/ui/LoginNewActivity").withInt("isLoginCode", 1));
        ((EditText) login.findViewById(com.fenvovio.mine.R.id.et_login_phone)).setText(phone);
        login.findViewById(com.fenvovio.mine.R.id.tv_login_code).performClick();
        Host.idleUntil(() -> Store.lastCode(phone) != null);
        ((EditText) login.findViewById(com.fenvovio.mine.R.id.et_login_code)).setText(Store.lastCode(phone));
        MarketKit.pauseForTaps();
        login.findViewById(com.fenvovio.mine.R.id.btn_login).performClick();
        // Login has kept the shop once the stored shopId equals the owner record's shopId.
        // String.valueOf turns the record's value into text for the comparison.
        Host.idleUntil(() -> String.valueOf(owner.get("shopId")).equals(SpUtils.get("shopId", "")));
    }

    @Test
    public void submittedScreenOffersToEdit() {
        // An application with id a1 and code c1 is expected to offer 修改资料.
        SubmitVerifySuccessActivity done = MarketKit.openRoute(SubmitVerifySuccessActivity.class,
                ARouter.getInstance().build("/d13/03/SubmitVerifySuccessActivity").withString("applyId", "a1").withString("applyCode", "c1"));
        MarketKit.waitForTextContaining(done.getWindow().getDecorView(), "修改资料");
    }

    @Test
    public void backFromAClaimedShopLeavesNoPendingApplication() {
        // Reads the stored application state before the screen opens, for comparison after back.
        Object before = SpUtils.get("applyState", 0);
        SubmitVerifySuccessActivity done = MarketKit.openRoute(SubmitVerifySuccessActivity.class,
                ARouter.getInstance().build("/d13/03/SubmitVerifySuccessActivity").withString("applyId", "").withString("title", "认领店铺"));
        MarketKit.waitForTextContaining(done.getWindow().getDecorView(), "认领成功");
        // Only a key-down back event is sent, and the screen reacts to that alone.
        done.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Back leaves result code 1 for the screen that opened it.
        assertEquals(1, Shadows.shadowOf(done).getResultCode());
        // The stored application state is unchanged, so claiming a shop leaves no pending
        // application.
        assertEquals(before, SpUtils.get("applyState", 0));
    }

    @Test
    public void wifiRedPacketsOfTheShopAreListedAndManaged() {
        String shopId = MarketKit.ownShop();
        // Creates an 8 yuan red packet usable from 50, as the shop's form sends it. The store is
        // checked to hold exactly one before the screen opens.
        MarketKit.post("d12_07_02_Area/setWifiRedBag", "shopId", shopId, "amount", "8", "useMinMoney", "50", "remarks", "到店可用");
        assertEquals(1, Store.list(MineCalls.WIFI_RED_BAGS).size());
        WifiOpneDetailsActivity screen = MarketKit.openRoute(WifiOpneDetailsActivity.class,
                ARouter.getInstance().build("/dd12/10/ui/WifiOpneDetailsActivity").withString("shopId", shopId));
        // The amount 8 is looked for inside any text on the list.
        MarketKit.waitForTextContaining(screen.getWindow().getDecorView(), "8");
        // With no visits yet, the conversion rate reads 0%.
        MarketKit.waitForText(screen.getWindow().getDecorView(), "访问转化率：0%");
        // 完成 is absent until 管理 is tapped.
        assertNull(MarketKit.withText(screen.getWindow().getDecorView(), "完成"));
        MarketKit.withText(screen.getWindow().getDecorView(), "管理").performClick();
        MarketKit.waitForText(screen.getWindow().getDecorView(), "完成");
    }

    @Test
    public void theAddVoucherFormClosesWhenThePhoneIsTurned() {
        String shopId = MarketKit.ownShop();
        // Navigating with the application as context records the start under Robolectric instead
        // of running it. The activity is then built from that intent by a controller so that it
        // can be recreated.
        ARouter.getInstance().build("/dd12/10/ui/WifiOpneDetailsActivity").withString("shopId", shopId)
                .navigation(RuntimeEnvironment.getApplication());
        ActivityController<WifiOpneDetailsActivity> screen = Robolectric.buildActivity(WifiOpneDetailsActivity.class, Host.nextStarted()).setup();
        MarketKit.pauseForTaps();
        screen.get().findViewById(R.id.tv_btn_add).performClick();
        // The add form is a fragment, and exactly one exists once it shows.
        Host.idleUntil(() -> screen.get().getSupportFragmentManager().getFragments().size() == 1);

        // recreate runs a configuration change like turning the phone. The new activity holds no
        // fragments, so the form has closed.
        screen.recreate();
        Host.idleUntil(() -> screen.get().getSupportFragmentManager().getFragments().isEmpty());
        // Ends the recreated activity's lifecycle so that it does not outlive the test.
        screen.pause().stop().destroy();
    }

    @Test
    public void wifiRedPacketWithADecimalAmountIsRefused() {
        String shopId = MarketKit.ownShop();
        WifiOpneDetailsActivity screen = MarketKit.openRoute(WifiOpneDetailsActivity.class,
                ARouter.getInstance().build("/dd12/10/ui/WifiOpneDetailsActivity").withString("shopId", shopId));
        MarketKit.pauseForTaps();
        screen.findViewById(R.id.tv_btn_add).performClick();
        Dialog[] form = new Dialog[1];
        Host.idleUntil(() -> (form[0] = ShadowDialog.getLatestDialog()) != null && form[0].isShowing()
                && form[0].findViewById(R.id.et_shop_money) != null);
        ((EditText) form[0].findViewById(R.id.et_shop_money)).setText("12.5");
        ((EditText) form[0].findViewById(R.id.et_shop_filter)).setText("50");
        ((EditText) form[0].findViewById(R.id.et_add_content)).setText("到店可用");
        MarketKit.pauseForTaps();
        // The add button is tapped inside the dialog rather than on the screen.
        Host.tapInDialog(R.id.btn_add_voucher);
        MarketKit.waitForToast("优惠券金额和使用条件须为整数");
        // Nothing is stored when the form refuses.
        assertTrue(Store.list(MineCalls.WIFI_RED_BAGS).isEmpty());
    }

    @Test
    public void advertisingPageShowsThePriceOfTheChosenReach() {
        AdvertisingPageActivity screen = MarketKit.openRoute(AdvertisingPageActivity.class, ARouter.getInstance().build("/dd12/05/ui/AdvertisingPageActivity"));
        // 1000 is a price from the reference data. Waiting for it means the page has loaded and
        // been laid out, so the bar has the width and height the touches below use.
        MarketKit.waitForText(screen.getWindow().getDecorView(), "1000");
        // the user drags the time bar most of the way and lets go: it settles on the last of the four times
        android.view.View bar = screen.findViewById(R.id.seekbar_time);
        // All touches run along the bar's vertical middle.
        float y = bar.getHeight() / 2f;
        bar.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 1, y, 0));
        // The move reaches 90% of the bar's width from a start at x = 1.
        bar.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 50, android.view.MotionEvent.ACTION_MOVE, bar.getWidth() * 0.9f, y, 0));
        bar.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 100, android.view.MotionEvent.ACTION_UP, bar.getWidth() * 0.9f, y, 0));
        // 15 is the number shown for the last time step.
        assertEquals("15", ((android.widget.TextView) screen.findViewById(R.id.tv_time_num)).getText().toString());
    }
}
