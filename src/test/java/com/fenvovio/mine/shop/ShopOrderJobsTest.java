package com.fenvovio.mine.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.host.Host;
import com.fenvovio.mine.R;
import com.fenvovio.mine.d02_order.d02_01_my_order.ui.MyOrderActivity;
import com.fenvovio.mine.d05_my_shop.d05_02_scan_4_verify.ui.InputCodeActivity;
import com.fenvovio.mine.d05_my_shop.d05_03_check_stock_record.ui.CheckStockRecordActivity;
import com.fenvovio.mine.d05_my_shop.d05_04_order_manage.ui.OrderManageActivity;
import com.fenvovio.stubserver.MarketCalls;
import com.fenvovio.stubserver.PayCalls;
import com.fenvovio.stubserver.ShopCalls;
import com.fenvovio.stubserver.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

/**
 * Orders and verification, by route against the server stand-in: what a customer ordered is in
 * the buyer's and the shop's order lists once paid (payment is billing: unpaid until this test's
 * own call pays it), an unpaid order can't be shipped, the shop's order details show the buyer's
 * delivery address, and a customer's VIP-card code scanned at the shop is consumed and recorded.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopOrderJobsTest {

    private String ownerId;
    private String shopId;

    @Before
    public void setUp() {
        ShopKit.reset();
        ownerId = ShopKit.member("店主");
        shopId = ShopKit.ownShop();
    }

    private static int orderRows(android.app.Activity screen) {
        RecyclerView list = screen.findViewById(R.id.recOnlineOrder);
        return list == null || list.getAdapter() == null ? -1 : list.getAdapter().getItemCount() - 1;
    }

    @Test
    public void anOrderIsListedForBuyerAndShopOncePaid() {
        ShopKit.post("d11_01_03_Area/addCategory", "shopId", shopId, "categoryName", "面食");
        String categoryId = String.valueOf(Store.list(MarketCalls.CATEGORIES).get(0).get("id"));
        ShopKit.post("d11_03_02_Area/setGoodsInfo", "shopId", shopId, "categoryId", categoryId, "goodsName", "牛肉面",
                "prePrice", "18", "marketPrice", "20", "goodPiclist", "[{\"image\":\"iVBORw0KGgo=\",\"imagetype\":\"png\"}]");
        String goodsId = String.valueOf(Store.list(MarketCalls.GOODS).get(0).get("id"));
        String buyerId = ShopKit.member("顾客");
        ShopKit.post("d04_03_06_Area/putProductOrder", "goodsId", goodsId, "goodsNum", "2");
        Map<String, Object> order = Store.list(MarketCalls.ORDERS).get(0);
        // the pay screen: the buyer picks Alipay; the order stays unpaid until the channel says so
        ShopKit.post("p01_01_03_Area/payOrder", "orderId", (String) order.get("shopOrderCode"), "payWay", "1");

        Host.logIn(ownerId);
        assertTrue(ShopKit.refused("d05_04_04_Area/setConsignment", "orderId", (String) order.get("id")).contains("订单未支付"));
        OrderManageActivity shop = ShopKit.openRoute(OrderManageActivity.class,
                ARouter.getInstance().build("/d05/04/order_manage_activity"));
        Host.idleUntil(() -> orderRows(shop) == 0);

        PayCalls.channelPaid((String) order.get("shopOrderCode"));
        OrderManageActivity shopAgain = ShopKit.openRoute(OrderManageActivity.class,
                ARouter.getInstance().build("/d05/04/order_manage_activity"));
        Host.idleUntil(() -> orderRows(shopAgain) == 1);

        Host.logIn(buyerId);
        MyOrderActivity mine = ShopKit.openRoute(MyOrderActivity.class, ARouter.getInstance().build("/d02/01/my_order_activity"));
        Host.idleUntil(() -> orderRows(mine) == 1);
    }

    @Test
    public void aShippedOrderIsListedUnderDoneAndItsDetailsShowTheBuyersAddress() {
        Host.logIn(ShopKit.customerOrders(shopId)); // the customer pays by Alipay (this test's own call in the channel's place)
        Map<String, Object> order = Store.list(MarketCalls.ORDERS).get(0);
        ShopKit.post("p01_01_03_Area/payOrder", "orderId", (String) order.get("shopOrderCode"), "payWay", "1");
        PayCalls.channelPaid((String) order.get("shopOrderCode"));
        Host.logIn(ownerId);
        ShopKit.post("d05_04_04_Area/setConsignment", "orderId", (String) order.get("id")); // 确认发货
        assertTrue(ShopKit.refused("d05_04_04_Area/setConsignment", "orderId", (String) order.get("id")).contains("订单已发货"));

        OrderManageActivity shop = ShopKit.openRoute(OrderManageActivity.class,
                ARouter.getInstance().build("/d05/04/order_manage_activity"));
        Host.idleUntil(() -> orderRows(shop) == 0); // none left to ship
        com.fenvovio.mine.MineJobs.waitForText(shop, "待发货").performClick(); // the list's filter
        Host.tapInDialog(R.id.rbFilterDone);
        Host.idleUntil(() -> orderRows(shop) == 1);
        com.fenvovio.mine.MineJobs.waitForText(shop, "订单编号：" + order.get("shopOrderCode"));
        assertEquals("已完成", ((TextView) shop.findViewById(R.id.tvOnlineOrderStatus)).getText().toString());
        assertEquals(android.view.View.GONE, shop.findViewById(R.id.btnOnlineOrderTakeGoods).getVisibility());

        Host.pauseAsAUser();
        shop.findViewById(R.id.btnOnlineOrderDetails).performClick(); // 订单详情: 买家信息 is the buyer's delivery address
        Dialog[] details = new Dialog[1];
        Host.idleUntil(() -> (details[0] = ShadowDialog.getLatestDialog()).findViewById(R.id.tv_receive_person) != null);
        assertEquals("李阿姨", ((TextView) details[0].findViewById(R.id.tv_receive_person)).getText().toString());
        assertEquals("13912345678", ((TextView) details[0].findViewById(R.id.tv_order_phone)).getText().toString());
        assertEquals("北京市北京市东城区幸福路 8 号 3 单元", ((TextView) details[0].findViewById(R.id.tv_order_address)).getText().toString());
    }

    /** A customer buys the VIP card the shop offers (reference data v1) and pays (this test's own call); returns its code (getCode, as the card's screen asks). */
    private String paidVipCardsCode() {
        ShopKit.member("顾客");
        ShopKit.post("d01_05_03_Area/buyVIP", "vipCardId", "v1", "orderPrice", "99.00");
        String orderId = (String) Store.list(MarketCalls.VIP_ORDERS).get(0).get("id");
        ShopKit.post("p01_01_03_Area/payOrder", "orderId", orderId, "payWay", "1");
        PayCalls.channelPaid(orderId);
        String code = com.fenvovio.mine.MineJobs.field(ShopKit.post("d03_05_01_Area/getCode", "codeType", "1", "someId", orderId), "planarCode");
        Host.logIn(ownerId);
        return code;
    }

    @Test
    public void aVipCardsCodeTypedByHandIsChecked() {
        String code = paidVipCardsCode();
        InputCodeActivity input = ShopKit.openRoute(InputCodeActivity.class, ARouter.getInstance().build("/d05/02/input_code_activity"));
        android.view.View keyboard = input.findViewById(R.id.flManualInput);
        for (char digit : code.toCharArray()) { // typed on the screen's digit keyboard, then 确定
            keyboard.findViewWithTag(String.valueOf(digit)).performClick();
        }
        keyboard.findViewWithTag("ok").performClick();
        Host.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        com.fenvovio.mine.MineJobs.waitForText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "便利店月卡（剩余1次）");
    }

    @Test
    public void aScannedVipCardIsConsumedAndRecorded() {
        String code = paidVipCardsCode();
        String orderId = (String) Store.list(MarketCalls.VIP_ORDERS).get(0).get("id");
        ShopKit.openRoute(InputCodeActivity.class, ARouter.getInstance().build("/d05/02/input_code_activity")
                .withString("inputCode", code));
        Host.tapInDialog(R.id.tvSureConsume);
        assertEquals("请选择消费项目", ShadowToast.getTextOfLatestToast());
        Dialog[] shown = {ShadowDialog.getLatestDialog()};
        RecyclerView items = shown[0].findViewById(R.id.recConsumeItem);
        items.measure(0, 0);
        items.layout(0, 0, 1000, 1000);
        ((CheckBox) items.getChildAt(0).findViewById(R.id.cbConsumeItem)).setChecked(true);
        shown[0].findViewById(R.id.tvSureConsume).performClick();
        Host.idleUntil(() -> Store.list(ShopCalls.VALIDATIONS).size() == 1);
        assertEquals(Boolean.FALSE, Store.get(MarketCalls.VIP_ORDERS, orderId).get("valid"));

        CheckStockRecordActivity record = ShopKit.openRoute(CheckStockRecordActivity.class,
                ARouter.getInstance().build("/d05/03/CheckStockRecordActivity"));
        // The month's summary and its list are two calls that answer in either order.
        Host.idleUntil(() -> ShopKit.rows(record.getWindow().getDecorView(), R.id.mine_check_stock_record_rv) == 1
                && ((TextView) record.findViewById(R.id.mine_check_stock_record_ll_number)).getText().toString().contains("1"));
    }

    @Test
    public void aRecordPageThatFailsComesWithTheNextPull() {
        String buyer = Host.register("顾客", "c1001", "f1001");
        String phone = Host.anotherPhone(buyer); // the customer's own phone
        for (int i = 0; i < 21; i++) { // a card bought, paid and checked at the shop 21 times: the last check is on the second page
            String orderId = com.fenvovio.mine.MineJobs.field(Host.postAs(buyer, phone, "d01_05_03_Area/buyVIP", "vipCardId", "v1", "orderPrice", "99.00"), "orderId");
            Host.postAs(buyer, phone, "p01_01_03_Area/payOrder", "orderId", orderId, "payWay", "1");
            PayCalls.channelPaid(orderId);
            String code = com.fenvovio.mine.MineJobs.field(Host.postAs(buyer, phone, "d03_05_01_Area/getCode", "codeType", "1", "someId", orderId), "planarCode");
            ShopKit.post("d03_05_01_Area/consumeVIP", "code", code, "consumeCodes", "v1", "vipCardOrderId", orderId); // as the shop's scan screen sends it
        }
        CheckStockRecordActivity record = ShopKit.openRoute(CheckStockRecordActivity.class,
                ARouter.getInstance().build("/d05/03/CheckStockRecordActivity"));
        android.view.View root = record.getWindow().getDecorView();
        Host.idleUntil(() -> ShopKit.rows(root, R.id.mine_check_stock_record_rv) == 20);
        Host.whileServerDown(() -> Host.pullUpUntil(root, // the owner pulls up for more while the server can't be reached
                () -> "网络错误".equals(ShadowToast.getTextOfLatestToast())));
        Host.pullUpUntil(root, () -> ShopKit.rows(root, R.id.mine_check_stock_record_rv) == 21); // and pulls again once it can
    }
}
