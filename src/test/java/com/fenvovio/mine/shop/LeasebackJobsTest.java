package com.fenvovio.mine.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.host.Host;
import com.fenvovio.mine.R;
import com.fenvovio.mine.c09_leaseback.c09_01_leaseback_order.ui.LeasebackOrderActivity;
import com.fenvovio.mine.c09_leaseback.c09_02_apply_returns.ui.ApplyReturnsActivity;
import com.fenvovio.stubserver.IdleShareCalls;
import com.fenvovio.stubserver.PayCalls;
import com.fenvovio.stubserver.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/**
 * Leaseback orders (c09), by route against the server stand-in: what the user ordered waits to be
 * paid (payment is billing: unpaid until this test's own call pays it), a paid order can't be
 * cancelled, and the return form shows the ordered goods.
 */
@RunWith(RobolectricTestRunner.class)
public class LeasebackJobsTest {

    private String orderId;

    @Before
    public void setUp() {
        ShopKit.reset();
        ShopKit.member("回租用户");
        ShopKit.post("cc03_03_07_Area/retGoodsOrderCreate", "goodsId", "r1", "orderSum", "1");
        orderId = (String) Store.find(IdleShareCalls.ORDERS, o -> "leaseback".equals(o.get("kind"))).get(0).get("id");
    }

    @Test
    public void anOrderWaitsToBePaidAndThenCanNotBeCancelled() {
        LeasebackOrderActivity orders = ShopKit.openRoute(LeasebackOrderActivity.class,
                ARouter.getInstance().build("/c09/01/leaseback_order_activity"));
        Host.idleUntil(() -> ShopKit.rows(orders.getWindow().getDecorView(), R.id.recLeasebackManage) == 2);
        assertFalse(orders.findViewById(R.id.btnLeasebackGoToComment).isShown()); // a 待支付 row offers only its own buttons

        ShopKit.post("p01_01_03_Area/payOrder", "orderId", orderId, "payWay", "1");
        PayCalls.channelPaid(orderId);
        assertTrue(ShopKit.refused("cc09_01_03_Area/cancelRetOrder", "orderId", orderId, "orderState", "1").contains("不能取消"));
        ShopKit.post("cc09_01_03_Area/affirmRetOrder", "orderId", orderId);
        assertEquals(6, ((Number) Store.get(IdleShareCalls.ORDERS, orderId).get("orderState")).intValue()); // received, to evaluate
    }

    @Test
    public void theReturnFormShowsTheOrderedGoods() {
        ApplyReturnsActivity form = ShopKit.openRoute(ApplyReturnsActivity.class,
                ARouter.getInstance().build("/c09/01/apply_returns_activity").withString("orderId", orderId));
        Map<String, Object> goods = Store.referenceOne("idleLeasebackGoods", "goodsId", "r1");
        Host.idleUntil(() -> goods.get("goodsName").equals(((TextView) form.findViewById(R.id.tvLeasebackName)).getText().toString()));
    }
}
