/*
 * Tests the lending-order screen from the borrower's side. Each test creates an order with the
 * registered owner in a given state and opens the screen through open, which waits for the goods
 * name. It then triggers one action. The outcome is checked through state on the Store, a toast or
 * dialog, or a freshly opened screen. The rent test follows the order on to the management
 * screen's to-settle tab.
 */
package com.fenvovio.mine.e08_borrow_manage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Dialog;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.host.Host;
import com.fenvovio.mine.MineJobs;
import com.fenvovio.mine.R;
import com.fenvovio.mine.e08_borrow_manage.e08_01_borrow_manage.ui.BorrowManageActivity;
import com.fenvovio.mine.e08_borrow_manage.e08_02_borrow_order.ui.BorrowOrderActivity;
import com.fenvovio.stubserver.MineCalls;
import com.fenvovio.stubserver.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/**
 * Lending orders (e08_02): the borrower's share orders once approved, by route: reminding the
 * owner to send, confirming receipt, stopping billing (the rent goes to the pay screen, unpaid),
 * details and cancelling; each step changes the order as a reload shows, and the rent bill shows
 * among the orders to settle.
 */
@RunWith(RobolectricTestRunner.class)
public class LendingOrderJobsTest {

    private String owner;

    @Before
    public void setUp() {
        MineJobs.reset();
        owner = MineJobs.registered("老物主");
        MineJobs.loggedIn("阿邻");
    }

    /**
     * Reading through Number accepts whatever numeric type the store holds for orderState.
     */
    private static int state(String id) {
        return ((Number) Store.get(MineCalls.LEASE_ORDERS, id).get("orderState")).intValue();
    }

    /**
     * Each call starts a new activity, and waiting for the goods name ensures the list has loaded
     * before callers look up row buttons.
     */
    private static BorrowOrderActivity open(String shows) {
        BorrowOrderActivity screen = MineJobs.open(BorrowOrderActivity.class, ARouter.getInstance().build("/e08/02/borrow_order_activity"));
        MineJobs.waitForText(screen, shows);
        return screen;
    }

    @Test
    public void ownerIsRemindedToSend() {
        String id = MineJobs.shareOrder(owner, "折叠梯", 3);
        BorrowOrderActivity screen = open("折叠梯");
        // An order made in state 3 shows as 待收货.
        MineJobs.waitForText(screen, "待收货");
        screen.findViewById(R.id.btnBorrowingRemind).performClick();
        MineJobs.waitForToast("催单成功，快递小哥正在向你飞奔而来");
        // A successful reminder leaves a remindTime on the stored order.
        assertNotNull(Store.get(MineCalls.LEASE_ORDERS, id).get("remindTime"));
    }

    @Test
    public void receiptStartsTheUseShownOnReload() {
        String id = MineJobs.shareOrder(owner, "帐篷", 3);
        BorrowOrderActivity screen = open("帐篷");
        screen.findViewById(R.id.btnBorrowingAffirm).performClick();
        MineJobs.tapInDialog(R.id.tvSure);
        // Confirming in the tvSure dialog moves the order from 3 to 4, and reopening the screen
        // then shows it as 使用中.
        Host.idleUntil(() -> state(id) == 4);
        MineJobs.waitForText(open("帐篷"), "使用中");
    }

    @Test
    public void stoppingBillingAsksForTheRentOfTheDaysUsed() {
        String id = MineJobs.shareOrder(owner, "投影仪", 4); // received just now: billed as one day
        BorrowOrderActivity screen = open("投影仪");
        screen.findViewById(R.id.btnBorrowingInform).performClick();
        Dialog pay = MineJobs.waitForDialog();
        MineJobs.waitForText(pay.getWindow().getDecorView(), "应付租金");
        // The order is already in state 6 once the pay dialog shows, and its rentOrderId points to
        // a payOrders entry that must read "8.00" and stay unpaid.
        assertEquals(6, state(id));
        Map<String, Object> rent = Store.get("payOrders", (String) Store.get(MineCalls.LEASE_ORDERS, id).get("rentOrderId"));
        assertEquals("8.00", rent.get("amount"));
        assertEquals(false, rent.get("paid"));
    }

    @Test
    public void theRentBillShowsOnTheToSettleTab() {
        String id = MineJobs.shareOrder(owner, "投影仪", 4);
        open("投影仪").findViewById(R.id.btnBorrowingInform).performClick();
        // Waiting for state 6 ensures the rent bill exists before tab 3 of the management screen
        // is opened.
        Host.idleUntil(() -> state(id) == 6);
        BorrowManageActivity manage = MineJobs.open(BorrowManageActivity.class, ARouter.getInstance()
                .build("/e08/01/borrow_manage_activity").withInt("tabPosition", 3));
        MineJobs.waitForText(manage, "¥8.00");
    }

    @Test
    public void detailsShowTheOrder() {
        String id = MineJobs.shareOrder(owner, "电钻", 3);
        BorrowOrderActivity screen = open("电钻");
        screen.findViewById(R.id.llToDetails).performClick();
        // The details dialog must show the order id itself.
        MineJobs.waitForText(MineJobs.waitForDialog().getWindow().getDecorView(), id);
    }

    @Test
    public void orderNotYetReceivedIsCancelled() {
        String id = MineJobs.shareOrder(owner, "相机", 3);
        BorrowOrderActivity screen = open("相机");
        screen.findViewById(R.id.btnBorrowingCancelOrder).performClick();
        MineJobs.tapInDialog(com.fenvovio.baselibrary.R.id.tv_commom_dialog_submit);
        // With its only order cancelled the list empties to 暂无相关订单, and the order is in state 8.
        MineJobs.waitForText(screen, "暂无相关订单");
        assertEquals(8, state(id));
    }

    @Test
    public void receivedOrderCannotBeCancelled() {
        String id = MineJobs.shareOrder(owner, "音箱", 3);
        BorrowOrderActivity screen = open("音箱");
        // The borrower asks for the order's QR string with QRtype 1, and the owner's scan of it
        // moves the order to 4, which the cancel then refuses.
        String code = MineJobs.field(Host.postOk("cc07_03_03_Area/setShareQR", "shopOrderCode", id, "QRtype", "1"), "QRCodeStr");
        MineJobs.postOnAnotherPhone(owner, "g07_01_01_Area/scanQRcode", "QRcodeStr", code); // the owner handed it over meanwhile
        screen.findViewById(R.id.btnBorrowingCancelOrder).performClick();
        MineJobs.tapInDialog(com.fenvovio.baselibrary.R.id.tv_commom_dialog_submit);
        MineJobs.waitForToast("物品已收到，不能取消");
        assertEquals(4, state(id));
    }
}
