/*
 * Drives the borrowing-management screen in Robolectric from the borrower's side. Orders are made
 * with MineJobs.shareOrder in a given state, the screen is opened by its ARouter path (optionally
 * on a tab), and buttons are clicked. The order's orderState is then read back from the stub
 * Store. The details dialog is also checked for layout by walking up the view tree and comparing
 * window positions. The owner is only registered while 阿邻 is logged in, so every call is made as
 * the borrower.
 */
package com.fenvovio.mine.e08_borrow_manage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.host.Host;
import com.fenvovio.mine.MineJobs;
import com.fenvovio.mine.R;
import com.fenvovio.mine.e08_borrow_manage.e08_01_borrow_manage.ui.BorrowManageActivity;
import com.fenvovio.stubserver.MineCalls;
import com.fenvovio.stubserver.PayCalls;
import com.fenvovio.stubserver.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Lending management (e08): the user's orders by state (waiting for payment, borrowed), with
 * details, cancelling and handing back (the lending list, e08_02, is LendingOrderJobsTest's).
 */
@RunWith(RobolectricTestRunner.class)
public class BorrowManageJobsTest {

    private String owner;

    @Before
    public void setUp() {
        MineJobs.reset();
        owner = MineJobs.registered("楼下露营的老彭"); // a long name, beside which 电话 would find no room
        MineJobs.loggedIn("阿邻");
    }

    @Test
    public void waitingOrderListedAndCancelled() {
        // A second order in state 4 gives the list more than one order; only this state-1 one is
        // cancelled and checked.
        String id = MineJobs.shareOrder(owner, "折叠梯", 1);
        MineJobs.shareOrder(owner, "帐篷", 4);
        BorrowManageActivity manage = MineJobs.open(BorrowManageActivity.class, ARouter.getInstance().build("/e08/01/borrow_manage_activity"));
        MineJobs.waitForText(manage, "折叠梯");
        assertFalse(manage.findViewById(R.id.btnBorrowingGoToComment).isShown()); // a 待支付 row offers only its own buttons
        manage.findViewById(R.id.btnBorrowingDetails).performClick();
        Dialog dialog = MineJobs.waitForDialog();
        TextView name = MineJobs.waitForText(dialog.getWindow().getDecorView(), "楼下露营的老彭");
        // the details lie on a white panel in dark words, not straight over the dimmed list
        View panel = name;
        // Climbs from the owner's name to the first ancestor with a solid-colour background, which
        // the assertions treat as the dialog panel.
        while (!(panel.getBackground() instanceof ColorDrawable)) {
            panel = (View) panel.getParent();
        }
        assertEquals(Color.WHITE, ((ColorDrawable) panel.getBackground()).getColor());
        assertEquals(0xFF333333, name.getCurrentTextColor());
        // 电话 and the number have a row of their own, lined up with 地址's, within the panel
        TextView phone = dialog.findViewById(R.id.tvPhoneNum);
        // The caption is taken as the first child of the number's parent, so this check also
        // requires caption and number to share one row.
        TextView phoneCaption = (TextView) ((ViewGroup) phone.getParent()).getChildAt(0);
        assertEquals("电话", phoneCaption.getText().toString());
        int[] phoneAt = new int[2];
        int[] addressAt = new int[2];
        int[] panelAt = new int[2];
        phone.getLocationInWindow(phoneAt);
        dialog.findViewById(R.id.tvAddress).getLocationInWindow(addressAt);
        panel.getLocationInWindow(panelAt);
        assertTrue(phoneCaption.getWidth() > 0 && !phone.getText().toString().isEmpty());
        // Equal left x for the number and the address means their value columns line up; the next
        // line keeps the number's right edge inside the panel despite the long name.
        assertEquals(addressAt[0], phoneAt[0]);
        assertTrue(phoneAt[0] + phone.getWidth() <= panelAt[0] + panel.getWidth());
        manage.findViewById(R.id.btnBorrowingCancelOrder).performClick();
        MineJobs.tapInDialog(com.fenvovio.baselibrary.R.id.tv_commom_dialog_submit);
        // Cancelling runs asynchronously, so this waits until orderState is set and then expects
        // 8.
        Host.idleUntil(() -> Store.get(MineCalls.LEASE_ORDERS, id).get("orderState") != null);
        assertEquals(8, ((Number) Store.get(MineCalls.LEASE_ORDERS, id).get("orderState")).intValue());
    }

    @Test
    public void theTabsShowBelowTheList() {
        MineJobs.shareOrder(owner, "折叠梯", 1);
        BorrowManageActivity manage = MineJobs.open(BorrowManageActivity.class, ARouter.getInstance().build("/e08/01/borrow_manage_activity"));
        MineJobs.waitForText(manage, "折叠梯"); // laid out on a 720x1280 screen
        android.view.View tabs = manage.findViewById(R.id.tabLayoutBorrowManage);
        int[] at = new int[2];
        tabs.getLocationInWindow(at);
        // A height above zero shows the tabs were laid out, and their bottom edge must fit within
        // the 1280-pixel screen height.
        assertTrue(tabs.getHeight() > 0 && at[1] + tabs.getHeight() <= 1280);
    }

    @Test
    public void borrowedGoodIsHandedBack() {
        String id = MineJobs.shareOrder(owner, "投影仪", 4);
        // Opening on tab 2 shows the state-4 order directly.
        BorrowManageActivity manage = MineJobs.open(BorrowManageActivity.class, ARouter.getInstance()
                .build("/e08/01/borrow_manage_activity").withInt("tabPosition", 2));
        MineJobs.waitForText(manage, "投影仪");
        manage.findViewById(R.id.btnBorrowingGoToBack).performClick();
        // Handing back moves the order from 4 to 5.
        Host.idleUntil(() -> ((Number) Store.get(MineCalls.LEASE_ORDERS, id).get("orderState")).intValue() == 5);
    }

    @Test
    public void approvedOrderCannotBeCancelled() {
        String id = MineJobs.shareOrder(owner, "相机", 1);
        BorrowManageActivity manage = MineJobs.open(BorrowManageActivity.class, ARouter.getInstance().build("/e08/01/borrow_manage_activity"));
        MineJobs.waitForText(manage, "相机");
        // Payment and approval happen after the list is drawn, so the row still offers cancel
        // although the server has moved on; channelPaid completes the payment.
        Host.postOk("p01_01_03_Area/payOrder", "orderId", id, "payWay", "1"); // meanwhile paid
        PayCalls.channelPaid(id);
        MineJobs.postOnAnotherPhone(owner, "cc08_01_02_Area/confirmAnOrder", "orderId", id); // and the owner approved it
        manage.findViewById(R.id.btnBorrowingCancelOrder).performClick();
        MineJobs.tapInDialog(com.fenvovio.baselibrary.R.id.tv_commom_dialog_submit);
        MineJobs.waitForToast("订单已通过，不能取消");
        // The refused cancel leaves the approved state, 3, untouched.
        assertEquals(3, ((Number) Store.get(MineCalls.LEASE_ORDERS, id).get("orderState")).intValue());
    }
}
