/*
 * Each test starts from the state setUp builds: a cleared store, one member signed in on this
 * phone with a pay password and 100 in the change, and a fresh order whose id is kept in a field.
 * The tests open the pay screen by its route with that id and drive taps and password entry
 * through the shared host helpers. Each test then checks both the screen started next and the
 * store's records, so what the user sees is tied to what the server keeps.
 */
package com.fenvovio.pay;

import static com.fenvovio.pay.PayTestHost.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.R;
import com.fenvovio.common.g12_scanpay.g12_01_payment.ui.ScanPaymentActivity;
import com.fenvovio.common.g12_scanpay.g12_02_payres.ui.ScanPayResActivity;
import com.fenvovio.host.Host;
import com.fenvovio.pay.p01_pay_online.ui.PayOnlineActivity;
import com.fenvovio.pay.p01_pay_online.ui.PayResultActivity;
import com.fenvovio.stubserver.LoginCalls;
import com.fenvovio.stubserver.PayCalls;
import com.fenvovio.stubserver.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Paying an order online (an order another part of the app made): from the change with the pay
 * password, then the result; through Alipay, which the stand-in answers unpaid; paying a shop by
 * scanning its code (a fast order) from the change.
 */
@RunWith(RobolectricTestRunner.class)
public class PayOnlineJobsTest {

    /**
     * User id of the member signed in on this phone, so posts for this id use this phone's token.
     */
    private String me;
    /**
     * The order id, read from the plain data value of the order create reply.
     */
    private String order;

    @Before
    public void setUp() {
        // Must run before anything else, or the records, sign-in and queued screens of an earlier
        // test would leak into this one.
        reset();
        me = member("阿邻");
        signIn(me);
        // Funds 100 so that the 89.00 order leaves a checkable 11.00.
        fund(me, "135790", "100");
        // a leaseback goods of the catalogue (reference data) ordered, as the order screen sends it
        order = data(post(me, "cc03_03_07_Area/retGoodsOrderCreate", "goodsId", "r2", "orderSum", "1"));
    }

    /**
     * Returns only once the amount text shows the loaded order price, so no test taps pay on an
     * order the screen has not fetched yet.
     */
    private PayOnlineActivity payScreen() {
        PayOnlineActivity screen = open(PayOnlineActivity.class,
                ARouter.getInstance().build("/p01/01/ui/PayOnlineActivity").withString("orderId", order));
        // This screen formats the price with a space after the sign; the result screen checked
        // later has none.
        waitForText(screen, R.id.tv_money, "¥ 89.00");
        return screen;
    }

    @Test
    public void walletPaymentWithThePasswordShowsTheResult() {
        PayOnlineActivity screen = payScreen();
        pause();
        screen.findViewById(R.id.tv_pay).performClick();
        typeInPayDialog(screen, "135790");
        Intent next = waitForNextScreen();
        // The wallet path must lead to the result screen and nothing else.
        assertEquals(PayResultActivity.class.getName(), next.getComponent().getClassName());
        PayResultActivity result = Host.open(PayResultActivity.class, next);
        waitForText(result, R.id.tv_order_price, "¥89.00");
        // 100.00 minus the 89.00 order leaves 11.00.
        assertEquals("11.00", balance(me));
    }

    @Test
    public void alipayAnswersUnpaid() {
        PayOnlineActivity screen = payScreen();
        // Switches the pay way to Alipay before the pay tap.
        screen.findViewById(R.id.rl_alipay).performClick();
        // The pay tap follows the Alipay tap at once, so this wait lets the double tap guard pass
        // it.
        pause();
        screen.findViewById(R.id.tv_pay).performClick();
        waitForToast("支付未完成");
        // No screen is started for the unpaid answer, the order record stays unpaid and the
        // balance stays at 100.00.
        assertNull(Host.nextStarted());
        assertFalse((Boolean) Store.get("payOrders", order).get("paid"));
        assertEquals("100.00", balance(me));
    }

    @Test
    public void walletTapOnAnOrderPaidMeanwhileSendsNothing() {
        // The order is paid through the Alipay way before the pay screen ever opens.
        post(me, "p01_01_03_Area/payOrder", "orderId", order, "payWay", "1"); // paid through Alipay
        // Marks that order paid on the channel side, so the screen finds it already paid when it
        // loads.
        PayCalls.channelPaid(order);
        PayOnlineActivity screen = open(PayOnlineActivity.class,
                ARouter.getInstance().build("/p01/01/ui/PayOnlineActivity").withString("orderId", order));
        // The screen reports the paid state on load, before any tap.
        waitForToast("订单已支付");
        pause();
        screen.findViewById(R.id.tv_pay).performClick();
        // The later wallet tap starts no screen and the balance stays at 100.00, so the order is
        // not charged a second time.
        assertNull(Host.nextStarted());
        assertEquals("100.00", balance(me));
    }

    @Test
    public void scanToPayOrderIsPaidFromTheWallet() {
        String owner = member("店主");
        // A second member applies for a shop, which gives that member's user record a shopId.
        post(owner, "d13_01_02_Area/applyShop", "applyTel", "13800000001", "applyType", "0");
        // The shop id is read from the owner's record because the scan screen is routed with it.
        String shopId = String.valueOf(Store.get(LoginCalls.USERS, owner).get("shopId"));
        ScanPaymentActivity screen = open(ScanPaymentActivity.class, ARouter.getInstance().build("/g12/01/scanPayment")
                .withString("shopId", shopId).withString("shopName", "店主的小店"));
        ((android.widget.TextView) screen.findViewById(R.id.edt_money)).setText("25");
        // submit once the wallet's base info has loaded (until then the screen ignores the tap)
        idleUntil(() -> {
            // Each round waits out the double tap guard, or a repeated tap would be swallowed.
            pause();
            // The store is checked before the tap, so once a fast order exists the loop stops
            // without sending a second one.
            if (!Store.list("fastOrders").isEmpty()) {
                return true;
            }
            screen.findViewById(R.id.tv_submit).performClick();
            return false;
        });
        // The same pay password setUp set.
        typeInPayDialog(screen, "135790");
        ScanPayResActivity result = openNext(ScanPayResActivity.class);
        waitForText(result, R.id.tv_status, "支付成功");
        // 100.00 minus the 25 typed into the amount field leaves 75.00.
        assertEquals("75.00", balance(me));
    }
}
