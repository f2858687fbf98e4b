/*
 * Robolectric tests of a red envelope sent to a chat group, run on the pay screens and checked
 * against the Store's groupRedBags list and the sender's balance. setUp signs in as 阿邻, funds 100
 * with pay password 135790 and makes a group of two with 老王. One test sends through the send
 * screen and its pay dialog, one shows a lone decimal point as the amount is refused with nothing
 * taken, and one posts the envelope directly, lets 老王 take a share and checks the detail screen.
 */
package com.fenvovio.pay;

import static com.fenvovio.pay.PayTestHost.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.R;
import com.fenvovio.pay.p03_red_envelopes.p03_01_group_send_red_package.ui.SendGroupRedPackageActivity;
import com.fenvovio.pay.p03_red_envelopes.p03_02_group_red_package_detail.ui.GroupRedPackageDetailActivity;
import com.fenvovio.stubserver.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A red envelope to a chat group: sent from the change, one share taken, the detail lists who took what. */
@RunWith(RobolectricTestRunner.class)
public class GroupRedEnvelopeJobsTest {

    private String me;
    private String friend;
    private String group;

    @Before
    public void setUp() {
        reset();
        me = member("阿邻");
        friend = member("老王");
        signIn(me);
        fund(me, "135790", "100");
        // The group holds the two members, which is why the send screen shows 本群共2人.
        group = com.fenvovio.im.ImKit.group("邻居群", me, friend);
    }

    @Test
    public void groupEnvelopeIsSentWithThePassword() {
        SendGroupRedPackageActivity screen = open(SendGroupRedPackageActivity.class, ARouter.getInstance()
                .build("/p03/01/SendGroupRedPackage").withString("groupId", group).withInt("groupType", 1));
        // Waiting for the member count makes sure the group has loaded before the fields are
        // filled.
        waitForText(screen, R.id.tv_group_num, "本群共2人");
        ((TextView) screen.findViewById(R.id.edt_money)).setText("10");
        ((TextView) screen.findViewById(R.id.edt_number)).setText("2");
        pause();
        screen.findViewById(R.id.tv_submit).performClick();
        // Password set by fund in setUp; a different one would not pay.
        typeInPayDialog(screen, "135790");
        waitForToast("发送成功");
        // 100 − 10 = 90.00 left after sending.
        assertEquals("90.00", balance(me));
        // Exactly one envelope stored with live set to true.
        assertEquals(1, Store.find("groupRedBags", b -> Boolean.TRUE.equals(b.get("live"))).size());
    }

    @Test
    public void aLonePointAsTheAmountIsRefusedWithoutSending() {
        SendGroupRedPackageActivity screen = open(SendGroupRedPackageActivity.class, ARouter.getInstance()
                .build("/p03/01/SendGroupRedPackage").withString("groupId", group).withInt("groupType", 1));
        waitForText(screen, R.id.tv_group_num, "本群共2人");
        ((TextView) screen.findViewById(R.id.edt_number)).setText("2");
        EditText money = screen.findViewById(R.id.edt_money);
        money.setText("1.");
        money.getText().delete(0, 1); // the digit deleted, a lone point left
        pause();
        screen.findViewById(R.id.tv_submit).performClick();
        waitForToast("红包最小金额为0.01");
        ((TextView) screen.findViewById(R.id.edt_number)).setText("3");
        assertFalse(screen.findViewById(R.id.tv_submit).isEnabled());
        assertTrue(Store.list("groupRedBags").isEmpty());
        // Nothing was taken: no envelope stored and the balance still at 100.00.
        assertEquals("100.00", balance(me));
    }

    @Test
    public void detailListsTheSharesTaken() {
        // The pay password is checked before the envelope is posted straight to the server,
        // without the send screen.
        post(me, "p01_01_04_Area/checkPayPwd", "payPwd", "135790");
        // Ten split into 2 shares with the text 大家好; the new envelope's id is read from the
        // reply's data under groupRedBagId.
        String bag = data(post(me, "p03_01_02_Area/setGroupRedBag", "payType", "0", "bagMoney", "10",
                "redBagType", "1", "redBagNum", "2", "groupId", group, "text", "大家好", "groupType", "1"), "groupRedBagId");
        // 老王 takes one share, so the detail must list exactly one taker.
        post(friend, "p03_02_02_Area/getGroupRedBag", "groupRedBagId", bag);
        GroupRedPackageDetailActivity detail = open(GroupRedPackageDetailActivity.class,
                ARouter.getInstance().build("/p03/02/groupRedPackageDetail").withString("id", bag));
        idleUntil(() -> ((RecyclerView) detail.findViewById(R.id.recyclerView)).getAdapter() != null
                && ((RecyclerView) detail.findViewById(R.id.recyclerView)).getAdapter().getItemCount() == 1);
        // The envelope's text is shown as posted.
        assertEquals("大家好", ((TextView) detail.findViewById(R.id.tv_content)).getText().toString());
    }
}
