/*
 * setUp funds the sender's change with 100 and puts the friend through the real-name check, so
 * transfers to the friend can be made. The transfer helper drives the send screen through a
 * Robolectric controller and types the password into the pay dialog with the TransferPay tag.
 * Keeping the controller lets a test take the screen away before signing in as the payee. Balances
 * and the transfers list in the store show whether money moved.
 */
package com.fenvovio.pay;

import static com.fenvovio.pay.PayTestHost.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.R;
import com.fenvovio.host.Host;
import com.fenvovio.pay.p04_transfer_account.p04_01_transfer_money.ui.TransferMoneyActivity;
import com.fenvovio.pay.p04_transfer_account.p04_01_transfer_money.ui.TransferSuccessActivity;
import com.fenvovio.pay.p04_transfer_account.p04_02_transfer_details.ui.TransferDetailsActivity;
import com.fenvovio.stubserver.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * A transfer to a real-named neighbour from the change: paid with the pay password, shown as
 * done, then taken by the payee on the details screen, which moves the money between the two
 * balances. A wrong password moves nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class TransferJobsTest {

    private String me;
    private String friend;

    @Before
    public void setUp() {
        reset();
        me = member("阿邻");
        friend = member("老王");
        signIn(me);
        fund(me, "135790", "100");
        // The friend is real-named here because the transfer flow expects a real-named payee.
        realName(friend, "王五", "440301199003071230");
    }

    /**
     * Built through a controller instead of open, so a test can later pause, stop and destroy the
     * screen itself.
     */
    private ActivityController<TransferMoneyActivity> transfer(String money, String pwd) {
        ActivityController<TransferMoneyActivity> controller = Robolectric.buildActivity(TransferMoneyActivity.class,
                route(ARouter.getInstance().build("/p04/01/ui/TransferMoneyActivity").withString("toUserId", friend))).setup();
        TransferMoneyActivity screen = controller.get();
        waitForText(screen, R.id.tv_name, "老王");
        // The title shows the balance, 100.00, once the wallet has loaded; amounts are typed only
        // after that.
        idleUntil(() -> ((TextView) screen.findViewById(R.id.tv_title)).getText().toString().contains("100.00"));
        ((EditText) screen.findViewById(R.id.edt_money)).setText(money);
        pause();
        screen.findViewById(R.id.tv_submit).performClick();
        // The transfer screen's pay dialog uses its own tag, not the default Pay.
        typeInPayDialog(screen, "TransferPay", pwd);
        return controller;
    }

    @Test
    public void transferIsPaidThenTakenByThePayee() {
        ActivityController<TransferMoneyActivity> sent = transfer("30", "135790");
        Intent done = waitForNextScreen();
        assertEquals(TransferSuccessActivity.class.getName(), done.getComponent().getClassName());
        TransferSuccessActivity success = Host.open(TransferSuccessActivity.class, done);
        waitForText(success, R.id.tv_money, "¥30.00");
        // 100.00 minus 30 leaves 70.00, and the friend still has 0.00 until the transfer is taken.
        assertEquals("70.00", balance(me));
        assertEquals("0.00", balance(friend));

        sent.pause().stop().destroy(); // it finished on success: gone, as the system takes it away
        signIn(friend);
        // The order id travels in the success screen's intent extra.
        TransferDetailsActivity details = open(TransferDetailsActivity.class, ARouter.getInstance()
                .build("/p04/02/ui/TransferDetailsActivity").withString("orderId", done.getStringExtra("orderId")));
        waitForText(details, R.id.tv_state_name, "待确认收款");
        pause();
        details.findViewById(R.id.tv_submit).performClick();
        waitForToast("确认收款");
        // Confirming moves the 30 to the friend's balance.
        assertEquals("30.00", balance(friend));
    }

    @Test
    public void continuingAfterOpeningOfflineFetchesTheBalanceFirst() {
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network info is kept so it can be restored after the offline start.
        NetworkInfo online = network.getActiveNetworkInfo();
        shadowOf(network).setActiveNetworkInfo(null);
        TransferMoneyActivity screen = open(TransferMoneyActivity.class,
                ARouter.getInstance().build("/p04/01/ui/TransferMoneyActivity").withString("toUserId", friend));
        // The screen opens with no network and shows the network toast, so neither the balance nor
        // the payee check has loaded.
        waitForToast("网络不可用");
        shadowOf(network).setActiveNetworkInfo(online);
        ((EditText) screen.findViewById(R.id.edt_money)).setText("30");
        pause();
        screen.findViewById(R.id.tv_submit).performClick(); // the payee's check has not come yet
        // Without the payee check the submit tap shows a warning dialog.
        Dialog warning = waitForDialog();
        pause();
        warning.findViewById(R.id.tv_commom_dialog_submit).performClick(); // 继续转账
        // Continuing first loads the balance into the title, 100.00.
        idleUntil(() -> ((TextView) screen.findViewById(R.id.tv_title)).getText().toString().contains("100.00"));
        // Nothing is started, no money moves and no transfer record is made.
        assertNull(Host.nextStarted());
        assertEquals("100.00", balance(me));
        assertEquals(0, Store.list("transfers").size());
    }

    @Test
    public void wrongPasswordMovesNothing() {
        transfer("30", "000000");
        // A wrong password shows a dialog, starts no screen, keeps the balance at 100.00 and makes
        // no transfer record.
        waitForDialog();
        assertNull(Host.nextStarted());
        assertEquals("100.00", balance(me));
        assertEquals(0, Store.list("transfers").size());
    }
}
