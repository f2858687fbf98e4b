/*
 * Sends a red packet through Host's app calls, marks its order paid with PayCalls, then shows
 * RedPackagePopDialog to the receiver. Host.idleUntil polls until the dialog or Store reflects the
 * answer. Each test starts with Store.reset and SpUtils.clear, so no packets or login state carry
 * over.
 */
package com.fenvovio.baselibrary.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.fenvovio.baselibrary.R;
import com.fenvovio.baselibrary.util.SpUtils;
import com.fenvovio.baselibrary.widget.redpackagepop.RedPackagePopDialog;
import com.fenvovio.host.Host;
import com.fenvovio.im.util.message.IDevoteMessageContent;
import com.fenvovio.stubserver.PayCalls;
import com.fenvovio.stubserver.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;


/**
 * The red packet pop-up, against the server stand-in: the receiver sees who sent the packet and
 * its words, and opening it marks it taken; a packet that does not exist closes the pop-up.
 */
@RunWith(RobolectricTestRunner.class)
public class RedPackagePopDialogTest {

    @Before
    public void setUp() {
        // The first test takes its packet by position in the list, which holds only while the
        // store starts empty.
        Store.reset();
        SpUtils.clear();
    }

    /**
     * Builds the pop-up for a private conversation and runs the pending show transaction, so
     * getDialog has a dialog to return.
     */
    private static Dialog popUp(Activity activity, String redBagId) {
        RedPackagePopDialog pop = new RedPackagePopDialog().setContext(activity)
                .setConversationType(IDevoteMessageContent.Type.PRIVATE).setRedPackageId(redBagId);
        pop.show();
        activity.getFragmentManager().executePendingTransactions();
        return pop.getDialog();
    }

    @Test
    public void receiverSeesThePacketAndOpensIt() {
        String receiver = Host.register("小红", "", "");
        // 阿明 is logged in to send, and 小红 is the receiver.
        Host.logIn(Host.register("阿明", "", ""));
        // The order id is cut from the reply text with a regex that takes its digits whether or
        // not they are quoted.
        String reply = Host.post("p03_05_03_Area/setRedBag", "toUserId", receiver, "redBagsum", "8.80",
                "type", "2", "text", "新年快乐");
        // The WeChat payment is a channel outside the app: the test says it was paid.
        PayCalls.channelPaid(reply.replaceAll(".*\"orderId\":\"?(\\d+)\"?.*", "$1"));
        // The stored list holds only the packet just sent.
        String redBagId = (String) Store.list("redBags").get(0).get("id");

        // Logging in as the receiver makes the pop-up load the packet as that user.
        Host.logIn(receiver);
        Activity activity = Robolectric.setupActivity(Activity.class);
        Dialog dialog = popUp(activity, redBagId);
        TextView content = dialog.findViewById(R.id.tv_content);
        // The content arrives later, so the test waits for it before reading the sender's name.
        Host.idleUntil(() -> "新年快乐".equals(content.getText().toString()));
        assertEquals("阿明", ((TextView) dialog.findViewById(R.id.tv_name)).getText().toString());
        View open = dialog.findViewById(R.id.tv_open);
        assertEquals(View.VISIBLE, open.getVisibility());

        open.performClick();
        // Opening is confirmed in Store, where the packet's revFlag becomes 1.
        Host.idleUntil(() -> ((Number) Store.get("redBags", redBagId).get("revFlag")).intValue() == 1);
    }

    @Test
    public void aPacketThatDoesNotExistClosesThePopUp() {
        Host.logIn(Host.register("小红", "", ""));
        Activity activity = Robolectric.setupActivity(Activity.class);
        // No stored packet has this id.
        Dialog dialog = popUp(activity, "999999");
        // The toast is awaited first, then the dismissal.
        Host.idleUntil(() -> "红包不存在".equals(ShadowToast.getTextOfLatestToast()));
        Host.idleUntil(() -> !dialog.isShowing());
    }
}
