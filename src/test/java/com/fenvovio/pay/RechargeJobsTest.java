/*
 * The recharge screen is driven with an amount, and the last pay order in the store shows what was
 * sent. The SDK answers unpaid unless a test calls answerNextPaid, and even a paid answer does not
 * change the balance until channelPaid is called. setUp registers WeChat as installed so that the
 * recharge screen can use it as the channel.
 */
package com.fenvovio.pay;

import static com.fenvovio.pay.PayTestHost.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.R;
import com.fenvovio.host.Host;
import com.fenvovio.pay.p02_wallet.p02_10_mychange.ui.MyChangeActivity;
import com.fenvovio.pay.p02_wallet.p02_12_topup.ui.TopUpActivity;
import com.fenvovio.pay.p02_wallet.p02_14_result.ui.ResultActivity;
import com.fenvovio.paysdk.DevotePay;
import com.fenvovio.stubserver.PayCalls;
import com.fenvovio.stubserver.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

/**
 * Recharging the change: an order the outside channel (WeChat) answers unpaid leaves the balance
 * as it was; only when the test, in the channel's place, says paid does the balance grow. My change
 * shows the balance and leads to the recharge screen.
 */
@RunWith(RobolectricTestRunner.class)
public class RechargeJobsTest {

    private String me;

    @Before
    public void setUp() {
        reset();
        me = member("阿邻");
        signIn(me);
        // Registers a package named com.tencent.mm with the shadow package manager, so the app
        // sees WeChat as installed.
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
    }

    /**
     * Returns without waiting, so each test waits for the outcome it expects.
     */
    private TopUpActivity recharge(String money) {
        TopUpActivity topUp = open(TopUpActivity.class, ARouter.getInstance().build("/p02/12/topUp"));
        ((EditText) topUp.findViewById(R.id.edt_money)).setText(money);
        topUp.findViewById(R.id.tv_submit).performClick();
        return topUp;
    }

    /**
     * The newest pay order is the last in the list; an empty list throws, so call this only after
     * a recharge has been sent.
     */
    private static Map<String, Object> lastOrder() {
        List<Map<String, Object>> orders = Store.list("payOrders");
        return orders.get(orders.size() - 1);
    }

    @Test
    public void unpaidRechargeLeavesTheBalance() {
        recharge("50");
        waitForToast("支付未完成");
        // The amount 50 is kept on the order as 50.00, and the order stays unpaid.
        assertEquals("50.00", lastOrder().get("amount"));
        assertFalse((Boolean) lastOrder().get("paid"));
        // With no paid recharge the wallet holds 0.00 and no result screen is started.
        assertEquals("0.00", balance(me));
        assertNull(Host.nextStarted());
    }

    @Test
    public void paidRechargeShowsTheResultAndTheNewBalance() {
        // Makes the SDK answer the next payment as paid.
        DevotePay.answerNextPaid();
        recharge("50");
        ResultActivity result = openNext(ResultActivity.class);
        assertEquals("充值成功", ((TextView) result.findViewById(R.id.tv_result)).getText().toString());
        // The result screen alone does not change the balance; only the channel's paid notice adds
        // the 50.00.
        PayCalls.channelPaid((String) lastOrder().get("id"));
        assertEquals("50.00", balance(me));

        MyChangeActivity change = open(MyChangeActivity.class, ARouter.getInstance().build("/p02/10/myChange"));
        waitForText(change, R.id.tv_total_money, "¥50.00");
        // Calls the screen's handler with the total view directly instead of tapping it.
        change.topUp(change.findViewById(R.id.tv_total_money));
        Intent next = waitForNextScreen();
        assertEquals(TopUpActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void emptyAmountIsRefusedBeforeAnyCall() {
        recharge("");
        // The check happens before any call, so the toast is already there with no wait, and no
        // pay order is created.
        assertEquals("请输入充值金额", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals(0, Store.list("payOrders").size());
    }
}
