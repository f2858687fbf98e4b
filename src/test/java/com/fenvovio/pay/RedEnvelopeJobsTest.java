/*
 * setUp registers a sender and a friend, signs in the sender and funds the sender's change with
 * 100 under a known pay password. Screen tests drive the bonus screen and its pay dialog. Record
 * and detail tests build their envelopes through sentAndOpened instead, sending the same calls as
 * the screens. Posts for whichever member is not signed in here go out through that member's own
 * phone session, so one test can act as both users. Changing the sign-in with signIn swaps which
 * member this phone acts for.
 */
package com.fenvovio.pay;

import static com.fenvovio.pay.PayTestHost.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.R;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;
import com.fenvovio.host.Host;
import com.fenvovio.im.IMClient;
import com.fenvovio.imlibrary.conversation.normalprivatechat.ui.NormalPrivateChatActivity;
import com.fenvovio.pay.p03_red_envelopes.p03_03_received_red_envelopes.ui.ReceivedRedEnvelopesActivity;
import com.fenvovio.pay.p03_red_envelopes.p03_04_issued_red_envelopes.ui.IssuedRedEnvelopesActivity;
import com.fenvovio.pay.p03_red_envelopes.p03_05_simple_bonus.ui.SimpleBonusActivity;
import com.fenvovio.pay.p03_red_envelopes.p03_06_bonus_details_send.ui.BonusDetailsSendActivity;
import com.fenvovio.pay.p03_red_envelopes.p03_08_bonus_details_received.ui.BonusDetailsReceivedActivity;
import com.fenvovio.stubserver.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A red envelope to one neighbour: sent from the change with the pay password, opened by the
 * neighbour from the chat's envelope, then in both users' records and details. The rules:
 * a wrong pay password, an amount above the balance, the amount filter.
 */
@RunWith(RobolectricTestRunner.class)
public class RedEnvelopeJobsTest {

    private String me;
    /**
     * The receiver; never signed in here unless a test switches to it.
     */
    private String friend;

    @Before
    public void setUp() {
        reset();
        me = member("阿邻");
        friend = member("老王");
        signIn(me);
        // 100 in the change gives a balance the amounts below are measured against.
        fund(me, "135790", "100");
    }

    private SimpleBonusActivity bonusScreen(String money) {
        SimpleBonusActivity screen = open(SimpleBonusActivity.class,
                ARouter.getInstance().build("/p03/05/simple_bonus_activity").withString("toUserId", friend));
        // Waits until the pay type line shows the current balance, for example 100.00, which means
        // the wallet has loaded before the amount is typed and sent.
        idleUntil(() -> ((TextView) screen.findViewById(R.id.tvPayTypeExt)).getText().toString().contains(balance(me)));
        ((EditText) screen.findViewById(R.id.etBonusMoney)).setText(money);
        screen.findViewById(R.id.tvSendBonus).performClick();
        return screen;
    }

    /** Sent (as the screen does) and opened by the friend (as the chat's envelope does). */
    private String sentAndOpened() {
        // The password check comes before setRedBag, in the order the bonus screen sends them,
        // here for an envelope of 5.
        post(me, "p01_01_04_Area/checkPayPwd", "payPwd", "135790");
        String id = data(post(me, "p03_05_03_Area/setRedBag", "type", "0", "redBagsum", "5", "text", "发财",
                "toUserId", friend), "redBagId");
        // Sent from the friend's own phone session because this phone is signed in as the sender.
        post(friend, "p03_06_02_Area/getRedBag", "redBagId", id);
        return id;
    }

    @Test
    public void sendingFromTheChangeTakesThePassword() {
        SimpleBonusActivity screen = bonusScreen("5");
        typeInPayDialog(screen, "135790");
        idleUntil(screen::isFinishing);
        // 100.00 minus the 5 sent leaves 95.00, and exactly one live envelope exists.
        assertEquals("95.00", balance(me));
        assertEquals(1, Store.find("redBags", b -> Boolean.TRUE.equals(b.get("live"))).size());
    }

    @Test
    public void wrongPasswordSendsNothing() {
        SimpleBonusActivity screen = bonusScreen("5");
        typeInPayDialog(screen, "000000");
        // A wrong password shows an error dialog, leaves the balance at 100.00, counts one failure
        // in the wallet and makes no live envelope.
        Dialog error = waitForDialog();
        assertTrue(error.isShowing());
        assertEquals("100.00", balance(me));
        assertEquals(1, ((Number) Store.get("wallets", me).get("pwdFails")).intValue());
        assertEquals(0, Store.find("redBags", b -> Boolean.TRUE.equals(b.get("live"))).size());
    }

    @Test
    public void moreThanTheBalanceAsksForARecharge() {
        // A second recharge of 0.01 brings the balance to 100.01, still below the 150 asked for.
        fund(me, "135790", "0.01");
        bonusScreen("150");
        waitForDialog();
        // The recharge dialog appears, the balance is untouched and no envelope record exists.
        assertEquals("100.01", balance(me));
        assertEquals(0, Store.list("redBags").size());
    }

    @Test
    public void amountAboveTheLimitIsCutToIt() {
        // The field caps what is typed at 200, so 300 reads back as 200.00.
        SimpleBonusActivity screen = bonusScreen("300");
        assertEquals("200.00", ((EditText) screen.findViewById(R.id.etBonusMoney)).getText().toString());
    }

    @Test
    public void theFriendOpensTheEnvelopeFromTheChat() {
        // From here this phone acts as the friend, and the sender's calls go through the sender's
        // own phone.
        signIn(friend);
        // Starts a single chat with the sender, which opens the chat screen.
        IMClient.single().start(me, "阿邻");
        NormalPrivateChatActivity chat = openNext(NormalPrivateChatActivity.class);
        // sent from my phone, as the bonus screen sends it
        post(me, "p01_01_04_Area/checkPayPwd", "payPwd", "135790");
        post(me, "p03_05_03_Area/setRedBag", "type", "0", "redBagsum", "5", "text", "发财", "toUserId", friend);

        ListView messages = chat.findViewById(com.fenvovio.imlibrary.R.id.rc_list);
        // Waits for the envelope to arrive as the only message row, then taps it.
        idleUntil(() -> messages.getAdapter().getCount() == 1);
        messages.performItemClick(messages.getAdapter().getView(0, null, messages), 0, 0);
        View[] open = new View[1];
        // The envelope pop is ready only once its dialog exists and its open button is visible; an
        // earlier tap would find no button.
        idleUntil(() -> {
            DialogFragment pop = (DialogFragment) chat.getFragmentManager().findFragmentByTag("RedPackagePop");
            return pop != null && pop.getDialog() != null
                    && (open[0] = pop.getDialog().findViewById(R.id.tv_open)).getVisibility() == View.VISIBLE;
        });
        open[0].performClick();
        // Opening credits the 5 to the friend, whose balance starts at 0.
        idleUntil(() -> "5.00".equals(balance(friend)));
    }

    @Test
    public void detailsForSenderAndReceiver() {
        String id = sentAndOpened();
        BonusDetailsSendActivity sent = open(BonusDetailsSendActivity.class,
                ARouter.getInstance().build("/p03/06/bonus_details_send_activity").withString("redBagId", id));
        // The sender's detail screen lists the friend as the receiver.
        waitForText(sent, R.id.tvNickName1, "老王");
        // The received details must be viewed as the friend.
        signIn(friend);
        BonusDetailsReceivedActivity got = open(BonusDetailsReceivedActivity.class,
                ARouter.getInstance().build("/p03/08/bonus_details_received_activity").withString("redBagId", id));
        waitForText(got, R.id.tvNickName, "阿邻");
        assertEquals("发财", ((TextView) got.findViewById(R.id.tvRemark)).getText().toString());
        // The friend's balance is 5.00 from the one opened envelope.
        assertEquals("5.00", balance(friend));
    }

    @Test
    public void recordsOfSentAndReceivedEnvelopes() {
        sentAndOpened();
        IssuedRedEnvelopesActivity issued = open(IssuedRedEnvelopesActivity.class,
                ARouter.getInstance().build("/p03/04/IssuedRedEnvelopesActivity"));
        // One row in the sender's issued list for the one envelope sent.
        idleUntil(() -> ((RecyclerView) issued.findViewById(R.id.p03_04_rv)).getAdapter().getItemCount() == 1);
        signIn(friend);
        ReceivedRedEnvelopesActivity received = open(ReceivedRedEnvelopesActivity.class,
                ARouter.getInstance().build("/p03/03/ReceivedRedEnvelopesActivity"));
        // The friend's received count and list both show the one envelope.
        waitForText(received, R.id.p03_03_red_envelopes_number, "1");
        assertEquals(1, ((RecyclerView) received.findViewById(R.id.p03_03_rv)).getAdapter().getItemCount());
        assertFalse(received.findViewById(R.id.p03_03_tvHint).isShown()); // no "none received" beside the row
    }

    @Test
    public void sentRecordsLoadMoreAfterSwitchingFromAShortReceivedList() {
        // The friend funds 10 and sends 1 back, which the sender opens, giving the sender a
        // received list of a single row.
        fund(friend, "246802", "10");
        post(friend, "p01_01_04_Area/checkPayPwd", "payPwd", "246802");
        String got = data(post(friend, "p03_05_03_Area/setRedBag", "type", "0", "redBagsum", "1", "text", "发财",
                "toUserId", me), "redBagId");
        post(me, "p03_06_02_Area/getRedBag", "redBagId", got);
        for (int i = 0; i < 21; i++) { // one more than a page, each sent as the bonus screen sends it
            post(me, "p01_01_04_Area/checkPayPwd", "payPwd", "135790");
            post(me, "p03_05_03_Area/setRedBag", "type", "0", "redBagsum", "1", "text", "发财", "toUserId", friend);
        }
        ReceivedRedEnvelopesActivity screen = open(ReceivedRedEnvelopesActivity.class,
                ARouter.getInstance().build("/p03/03/ReceivedRedEnvelopesActivity"));
        // The received list shows its one row before the switch.
        waitForText(screen, R.id.p03_03_red_envelopes_number, "1");
        pause();
        ((TitleBarView) screen.findViewById(R.id.p03_03_titleBar)).getTextView(Gravity.RIGHT).performClick();
        waitForDialog().findViewById(R.id.p03_03_dialog_issued_red_envelope).performClick();
        RecyclerView rows = screen.findViewById(R.id.p03_03_rv);
        // The first page holds 20 of the 21 sent.
        idleUntil(() -> rows.getAdapter().getItemCount() == 20);
        View root = screen.getWindow().getDecorView();
        int[] at = new int[2];
        rows.getLocationInWindow(at);
        // Each drag runs from just above the list's bottom edge to just below its top, repeated
        // until the 21st row is loaded.
        idleUntil(() -> { // pushes up until the list's end asks for the next page
            Host.drag(root, at[0] + rows.getWidth() / 2f, at[1] + rows.getHeight() - 10, at[1] + 10);
            return rows.getAdapter().getItemCount() == 21;
        });
    }
}
