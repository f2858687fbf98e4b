/*
 * A single test of scan-to-pay with a coupon. A shop owner registers, applies for a shop and
 * creates a coupon, then a second member draws it and opens the payment screen for that shop.
 * There, 25 is typed, the coupon dialog is opened and the coupon is chosen. The test then posts
 * the fast order that the screen would submit, checking that the coupon takes 5 off once and is
 * refused the second time.
 */
package com.fenvovio.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.R;
import com.fenvovio.common.g12_scanpay.g12_01_payment.ui.ScanPaymentActivity;
import com.fenvovio.host.Host;
import com.fenvovio.mine.MineJobs;
import com.fenvovio.stubserver.CommonCalls;
import com.fenvovio.stubserver.LoginCalls;
import com.fenvovio.stubserver.MarketCalls;
import com.fenvovio.stubserver.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Scan-to-pay: the coupon choice for the amount typed (the drawn coupon of the shop, or none) and the order it lowers. */
@RunWith(RobolectricTestRunner.class)
public class ScanPayCouponJobsTest {

    @Before
    public void setUp() {
        // Resets the shared test data, so the coupon and card-bag lists read by index hold only
        // what this test creates.
        MineJobs.reset();
    }

    @Test
    public void aDrawnCouponIsChosenAndLowersTheFastOrderOnce() {
        String owner = Host.logIn(Host.register("店主", "c1001", "f1001"));
        Host.postOk("d13_01_02_Area/applyShop", "applyTel", "13800000001", "applyType", "0");
        // The shop id is read back from the owner's user record after the application. If the
        // record has no shop id, `String.valueOf` turns it into `"null"`.
        String shopId = String.valueOf(Store.get(LoginCalls.USERS, owner).get("shopId"));
        // The coupon takes 5 off a spend of at least 20, 10 can be drawn, and the last draw time
        // is one day (86,400,000 ms) from now, so drawing it is still allowed.
        Host.postOk("d09_02_01_Area/createCoupon", "couponType", "2", "amount", "5", "useMinMoney", "20",
                "couponSum", "10", "takeLastDate", String.valueOf(System.currentTimeMillis() + 86_400_000L));
        Host.logIn(Host.register("阿邻", "c1001", "f1001"));
        // Draws the first stored coupon, the only one created, as the second member, who stays
        // logged in for the payment.
        Host.postOk("d03_09_02_Area/drawCoupon", "couponId", String.valueOf(Store.list(MarketCalls.COUPONS).get(0).get("id")));
        ScanPaymentActivity screen = MineJobs.open(ScanPaymentActivity.class, ARouter.getInstance()
                .build("/g12/01/scanPayment").withString("shopId", shopId).withString("shopName", "店主的小店"));
        ((TextView) screen.findViewById(R.id.edt_money)).setText("25");
        Host.pauseAsAUser();
        screen.findViewById(R.id.rl_voucher).performClick();

        // A one-slot array lets the lambda store the dialog it found for use after the wait.
        Dialog[] shown = new Dialog[1];
        Host.idleUntil(() -> (shown[0] = ShadowDialog.getLatestDialog()) != null && shown[0].isShowing()
                && shown[0].findViewById(R.id.rv_dialog_bottom) != null);
        assertEquals("选择优惠券", ((TextView) shown[0].findViewById(R.id.tv_title)).getText().toString());
        RecyclerView rows = shown[0].findViewById(R.id.rv_dialog_bottom);
        assertEquals(2, rows.getAdapter().getItemCount()); // the drawn coupon, usable, and 不使用优惠
        // A RecyclerView creates no child views until it is measured and laid out. Without these
        // two calls, `getChildAt(0)` would be null.
        rows.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST));
        rows.layout(0, 0, 720, 1280);
        rows.getChildAt(0).performClick();
        assertEquals("满20.0减5.0", ((TextView) screen.findViewById(R.id.tv_voucher_Left)).getText().toString());
        assertEquals("¥5.00", ((TextView) screen.findViewById(R.id.tv_voucher)).getText().toString()); // not the 20 to spend

        // the order the screen then submits with the chosen coupon: 5 off, the coupon spent
        String cardId = String.valueOf(Store.list(MarketCalls.CARD_BAG).get(0).get("id"));
        String[] order = {"cardBagCouponId", cardId, "orderPrice", "25.0", "shopId", shopId, "payWay", "0", "leaMessage", ""};
        assertTrue(Host.postOk("g07_01_02_Area/subFastOrder", order).contains("\"cheapSum\":5.0"));
        // The stored pay sum is 25 − 5 = 20.
        assertEquals(20.0, (double) Store.list(CommonCalls.FAST_ORDERS).get(0).get("paySum"), 0.001);
        // The same order sent again must be refused, because the coupon is spent after the first
        // order.
        assertTrue(Host.post("g07_01_02_Area/subFastOrder", order).contains("优惠券不可用"));
    }
}
