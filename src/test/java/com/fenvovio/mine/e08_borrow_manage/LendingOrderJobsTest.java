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
import com.fenvovio.stubserver.LoginCalls;
import com.fenvovio.stubserver.MineCalls;
import com.fenvovio.stubserver.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Lending orders (e08_02): the borrower's share orders once approved, by route: reminding the
 * owner to send, confirming receipt, stopping billing (the rent goes to the pay screen, unpaid),
 * details and cancelling; each step changes the order as a reload shows, and the rent bill shows
 * among the orders to settle.
 */
@RunWith(RobolectricTestRunner.class)
public class LendingOrderJobsTest {

    private String me;
    private String owner;

    @Before
    public void setUp() {
        MineJobs.reset();
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("nickName", "老物主");
        user.put("telephone", "13900000700");
        user.put("state", 4);
        owner = (String) Store.insert(LoginCalls.USERS, user).get("id");
        me = MineJobs.loggedIn("13900000701", "阿邻");
    }

    /** The owner's good and the user's order of it in a share state, as the share screens keep them. */
    private String ordered(String goodsName, int orderState, long useStart) {
        Map<String, Object> goods = new LinkedHashMap<>();
        goods.put("userId", owner);
        goods.put("goodsName", goodsName);
        goods.put("rent", 8);
        goods.put("deposit", 50);
        Map<String, Object> order = new LinkedHashMap<>();
        order.put("kind", "share");
        order.put("goodsId", Store.insert(MineCalls.SHARE_GOODS, goods).get("id"));
        order.put("userId", me);
        order.put("orderState", orderState);
        order.put("planBeginDay", String.valueOf(System.currentTimeMillis()));
        order.put("planEndDay", String.valueOf(System.currentTimeMillis() + 3 * 86_400_000L));
        if (useStart > 0) {
            order.put("useStart", useStart);
        }
        return (String) Store.insert(MineCalls.LEASE_ORDERS, order).get("id");
    }

    private static int state(String id) {
        return ((Number) Store.get(MineCalls.LEASE_ORDERS, id).get("orderState")).intValue();
    }

    private static BorrowOrderActivity open(String shows) {
        BorrowOrderActivity screen = MineJobs.open(BorrowOrderActivity.class, ARouter.getInstance().build("/e08/02/borrow_order_activity"));
        MineJobs.waitForText(screen, shows);
        return screen;
    }

    @Test
    public void ownerIsRemindedToSend() {
        String id = ordered("折叠梯", 3, 0);
        BorrowOrderActivity screen = open("折叠梯");
        MineJobs.waitForText(screen, "待收货");
        screen.findViewById(R.id.btnBorrowingRemind).performClick();
        MineJobs.waitForToast("催单成功，快递小哥正在向你飞奔而来");
        assertNotNull(Store.get(MineCalls.LEASE_ORDERS, id).get("remindTime"));
    }

    @Test
    public void receiptStartsTheUseShownOnReload() {
        String id = ordered("帐篷", 3, 0);
        BorrowOrderActivity screen = open("帐篷");
        screen.findViewById(R.id.btnBorrowingAffirm).performClick();
        MineJobs.tapInDialog(R.id.tvSure);
        Host.idleUntil(() -> state(id) == 4);
        MineJobs.waitForText(open("帐篷"), "使用中");
    }

    @Test
    public void stoppingBillingAsksForTheRentOfTheDaysUsed() {
        String id = ordered("投影仪", 4, System.currentTimeMillis() - 2 * 86_400_000L + 60_000L);
        BorrowOrderActivity screen = open("投影仪");
        screen.findViewById(R.id.btnBorrowingInform).performClick();
        Dialog pay = MineJobs.waitForDialog();
        MineJobs.waitForText(pay.getWindow().getDecorView(), "应付租金");
        assertEquals(6, state(id));
        Map<String, Object> rent = Store.get("payOrders", (String) Store.get(MineCalls.LEASE_ORDERS, id).get("rentOrderId"));
        assertEquals("16.00", rent.get("amount"));
        assertEquals(false, rent.get("paid"));
    }

    @Test
    public void theRentBillShowsOnTheToSettleTab() {
        String id = ordered("投影仪", 4, System.currentTimeMillis() - 2 * 86_400_000L + 60_000L);
        open("投影仪").findViewById(R.id.btnBorrowingInform).performClick();
        Host.idleUntil(() -> state(id) == 6);
        BorrowManageActivity manage = MineJobs.open(BorrowManageActivity.class, ARouter.getInstance()
                .build("/e08/01/borrow_manage_activity").withInt("tabPosition", 3));
        MineJobs.waitForText(manage, "¥16.00");
    }

    @Test
    public void detailsShowTheOrder() {
        String id = ordered("电钻", 3, 0);
        BorrowOrderActivity screen = open("电钻");
        screen.findViewById(R.id.llToDetails).performClick();
        MineJobs.waitForText(MineJobs.waitForDialog().getWindow().getDecorView(), id);
    }

    @Test
    public void orderNotYetReceivedIsCancelled() {
        String id = ordered("相机", 3, 0);
        BorrowOrderActivity screen = open("相机");
        screen.findViewById(R.id.btnBorrowingCancelOrder).performClick();
        MineJobs.tapInDialog(com.fenvovio.baselibrary.R.id.tv_commom_dialog_submit);
        MineJobs.waitForText(screen, "暂无相关订单");
        assertEquals(8, state(id));
    }

    @Test
    public void receivedOrderCannotBeCancelled() {
        String id = ordered("音箱", 3, 0);
        BorrowOrderActivity screen = open("音箱");
        Map<String, Object> received = new LinkedHashMap<>();
        received.put("orderState", 4);
        Store.update(MineCalls.LEASE_ORDERS, id, received); // confirmed on another device meanwhile
        screen.findViewById(R.id.btnBorrowingCancelOrder).performClick();
        MineJobs.tapInDialog(com.fenvovio.baselibrary.R.id.tv_commom_dialog_submit);
        MineJobs.waitForToast("物品已收到，不能取消");
        assertEquals(4, state(id));
    }
}
