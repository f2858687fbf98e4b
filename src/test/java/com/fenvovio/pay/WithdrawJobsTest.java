/*
 * Each test starts on the withdrawal screen. It is reached by signing a member in, funding the
 * wallet with 100 and setting a real name. The setup then opens my-change, waits for its balance
 * and taps withdraw. The withdrawal tests read the refusal from the latest toast and count
 * withdraw orders in Store. The offline test resumes my-change while the connectivity service
 * reports no active network, then checks that the loaded balance stays and the withdraw tap still
 * opens the next screen.
 */
package com.fenvovio.pay;

import static com.fenvovio.pay.PayTestHost.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.R;
import com.fenvovio.pay.p02_wallet.p02_10_mychange.ui.MyChangeActivity;
import com.fenvovio.pay.p02_wallet.p02_13_withdrawal.ui.WithDrawalActivity;
import com.fenvovio.stubserver.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * Withdrawing the change, opened from my change: not to WeChat, and not more than the balance; my
 * change seen again offline keeps what it had loaded.
 */
@RunWith(RobolectricTestRunner.class)
public class WithdrawJobsTest {

    private WithDrawalActivity screen;

    @Before
    public void setUp() {
        reset();
        String me = member("阿邻");
        signIn(me);
        // fund sets the pay password and a balance of 100, which my-change renders as ¥100.00
        // below.
        fund(me, "135790", "100");
        realName(me, "李四", "11010519491231002X");
        MyChangeActivity change = open(MyChangeActivity.class, ARouter.getInstance().build("/p02/10/myChange"));
        waitForText(change, R.id.tv_total_money, "¥100.00");
        // withdrawal is the screen's click handler, called directly with the balance view as its
        // argument. openNext then brings up the screen that the call started.
        change.withdrawal(change.findViewById(R.id.tv_total_money));
        screen = openNext(WithDrawalActivity.class);
    }

    @Test
    public void myChangeComingBackOfflineKeepsTheBalanceAndStillWithdraws() {
        // A second my-change screen is built with an ActivityController so that the test can drive
        // pause and resume itself. route turns the ARouter postcard into the intent.
        ActivityController<MyChangeActivity> change = Robolectric.buildActivity(MyChangeActivity.class,
                route(ARouter.getInstance().build("/p02/10/myChange"))).setup();
        waitForText(change.get(), R.id.tv_total_money, "¥100.00");
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network info is kept so it can be put back after the offline step.
        NetworkInfo online = network.getActiveNetworkInfo();
        shadowOf(network).setActiveNetworkInfo(null);
        change.pause().resume(); // the user comes back to the screen with no network
        waitForToast("当前网络不可用");
        // Network is restored before the checks, so the rest of the test runs online again.
        shadowOf(network).setActiveNetworkInfo(online);

        assertEquals("¥100.00", ((TextView) change.get().findViewById(R.id.tv_total_money)).getText().toString());
        pause();
        change.get().withdrawal(change.get().findViewById(R.id.tv_total_money));
        // waitForNextScreen returns the intent started by the tap. Only its target class is
        // compared.
        assertEquals(WithDrawalActivity.class.getName(), waitForNextScreen().getComponent().getClassName());
        // The controller's screen is taken through to destroy so it does not outlive the test.
        change.pause().stop().destroy();
    }

    @Test
    public void weChatWithdrawalIsNotOffered() {
        ((TextView) screen.findViewById(R.id.edt_money)).setText("10");
        // No payout method is chosen before submitting, so this checks the refusal the screen
        // gives when none has been picked.
        screen.submit(screen.findViewById(R.id.tv_submit));
        assertEquals("暂不支持微信提现，后续开通", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void moreThanTheBalanceIsRefused() {
        screen.findViewById(R.id.tv_choose).performClick();
        // The rl_alipay row is looked up in the whole window's decor view rather than only in the
        // activity's content.
        screen.getWindow().getDecorView().findViewById(R.id.rl_alipay).performClick();
        ((TextView) screen.findViewById(R.id.edt_money)).setText("150");
        screen.findViewById(R.id.tv_submit).performClick();
        assertEquals("提现金额不能大于零钱余额", ShadowToast.getTextOfLatestToast());
        // 150 exceeds the balance of 100, so no withdraw order may reach Store. Filtering on kind
        // ignores any other pay orders that the setup may have made.
        assertEquals(0, Store.find("payOrders", o -> "withdraw".equals(o.get("kind"))).size());
    }
}
