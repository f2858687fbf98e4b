package com.fenvovio.mine.e08_borrow_manage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.host.Host;
import com.fenvovio.mine.MineJobs;
import com.fenvovio.mine.R;
import com.fenvovio.mine.e08_borrow_manage.e08_01_borrow_manage.ui.BorrowManageActivity;
import com.fenvovio.stubserver.MineCalls;
import com.fenvovio.stubserver.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Lending management (e08): the user's orders by state (waiting for payment, borrowed), with
 * details, cancelling and handing back (the lending list, e08_02, is LendingOrderJobsTest's).
 */
@RunWith(RobolectricTestRunner.class)
public class BorrowManageJobsTest {

    private String me;
    private String owner;

    @Before
    public void setUp() {
        MineJobs.reset();
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("nickName", "老物主");
        user.put("telephone", "13900000600");
        user.put("state", 4);
        owner = (String) Store.insert(com.fenvovio.stubserver.LoginCalls.USERS, user).get("id");
        me = MineJobs.loggedIn("13900000601", "阿邻");
    }

    /** A neighbour's good and the user's order of it, as the share screens (c01, c08) keep them. */
    private String ordered(String goodsName, int orderState) {
        Map<String, Object> goods = new LinkedHashMap<>();
        goods.put("userId", owner);
        goods.put("goodsName", goodsName);
        goods.put("degree", "九成新");
        goods.put("rent", 8);
        goods.put("deposit", 50);
        goods.put("deliverType", 1);
        Map<String, Object> order = new LinkedHashMap<>();
        order.put("kind", "share");
        order.put("goodsId", Store.insert(MineCalls.SHARE_GOODS, goods).get("id"));
        order.put("userId", me);
        order.put("orderState", orderState);
        return (String) Store.insert(MineCalls.LEASE_ORDERS, order).get("id");
    }

    @Test
    public void waitingOrderListedAndCancelled() {
        String id = ordered("折叠梯", 1);
        ordered("帐篷", 4);
        BorrowManageActivity manage = MineJobs.open(BorrowManageActivity.class, ARouter.getInstance().build("/e08/01/borrow_manage_activity"));
        MineJobs.waitForText(manage, "折叠梯");
        manage.findViewById(R.id.btnBorrowingDetails).performClick();
        MineJobs.waitForText(MineJobs.waitForDialog().getWindow().getDecorView(), "老物主");
        manage.findViewById(R.id.btnBorrowingCancelOrder).performClick();
        MineJobs.tapInDialog(com.fenvovio.baselibrary.R.id.tv_commom_dialog_submit);
        Host.idleUntil(() -> ((Number) Store.get(MineCalls.LEASE_ORDERS, id).get("orderState")).intValue() == 8);
    }

    @Test
    public void theTabsShowBelowTheList() {
        ordered("折叠梯", 1);
        BorrowManageActivity manage = MineJobs.open(BorrowManageActivity.class, ARouter.getInstance().build("/e08/01/borrow_manage_activity"));
        MineJobs.waitForText(manage, "折叠梯"); // laid out on a 720x1280 screen
        android.view.View tabs = manage.findViewById(R.id.tabLayoutBorrowManage);
        int[] at = new int[2];
        tabs.getLocationInWindow(at);
        assertTrue(tabs.getHeight() > 0 && at[1] + tabs.getHeight() <= 1280);
    }

    @Test
    public void borrowedGoodIsHandedBack() {
        String id = ordered("投影仪", 4);
        BorrowManageActivity manage = MineJobs.open(BorrowManageActivity.class, ARouter.getInstance()
                .build("/e08/01/borrow_manage_activity").withInt("tabPosition", 2));
        MineJobs.waitForText(manage, "投影仪");
        manage.findViewById(R.id.btnBorrowingGoToBack).performClick();
        Host.idleUntil(() -> ((Number) Store.get(MineCalls.LEASE_ORDERS, id).get("orderState")).intValue() == 5);
    }

    @Test
    public void approvedOrderCannotBeCancelled() {
        String id = ordered("相机", 1);
        BorrowManageActivity manage = MineJobs.open(BorrowManageActivity.class, ARouter.getInstance().build("/e08/01/borrow_manage_activity"));
        MineJobs.waitForText(manage, "相机");
        Map<String, Object> approved = new LinkedHashMap<>();
        approved.put("orderState", 3);
        Store.update(MineCalls.LEASE_ORDERS, id, approved); // the owner approved it meanwhile
        manage.findViewById(R.id.btnBorrowingCancelOrder).performClick();
        MineJobs.tapInDialog(com.fenvovio.baselibrary.R.id.tv_commom_dialog_submit);
        MineJobs.waitForToast("订单已通过，不能取消");
        assertEquals(3, ((Number) Store.get(MineCalls.LEASE_ORDERS, id).get("orderState")).intValue());
    }
}
