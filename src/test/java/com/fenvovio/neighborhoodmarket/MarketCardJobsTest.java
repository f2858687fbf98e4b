/*
 * Follows a customer who buys a shop's VIP card, pays for it, sees its code and spends it at a
 * scanned shop, and evaluates a received leaseback order. setUp certifies the owner's shop, then
 * logs in a second member, so every later post and screen acts as that customer. Payment always
 * takes two steps in order: the pay call, then the channel's paid notice. Results are checked
 * through toasts, shown text, dialogs and Store records.
 */
package com.fenvovio.neighborhoodmarket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.RatingBar;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.host.Host;
import com.fenvovio.neighborhoodlife.a11_scan_code.ui.CodeSuccessActivity;
import com.fenvovio.neighborhoodmarket.d01_downstairs_store_integration.d01_05_vipcard_detail.ui.VipCardDetailActivity;
import com.fenvovio.neighborhoodmarket.d03_card_package.d03_05_vipcard_details.ui.VipCardDetailsActivity;
import com.fenvovio.neighborhoodmarket.d04_store_show.d04_06_store_evaluation.ui.StoreEvaluationActivity;
import com.fenvovio.stubserver.IdleShareCalls;
import com.fenvovio.stubserver.MarketCalls;
import com.fenvovio.stubserver.PayCalls;
import com.fenvovio.stubserver.ShopCalls;
import com.fenvovio.stubserver.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

/**
 * Buying a shop's VIP card (paid through the pay part; the card is had only once paid), its
 * code, pages and what it pays for at a scanned shop, spending it there; evaluating a received
 * leaseback order.
 */
@RunWith(RobolectricTestRunner.class)
public class MarketCardJobsTest {

    /** The VIP card (reference data) that 张师傅's shop, a convenience store, offers. */
    private final String cardId = "v1";
    /**
     * The owner's shop. It goes into the hand-built scan data and into the consume form.
     */
    private String shopId;
    /**
     * Id returned by the customer's login. The shop's verify record must carry it.
     */
    private String customer;

    @Before
    public void setUp() {
        MarketKit.reset();
        MarketKit.member("张师傅", "c1001");
        shopId = MarketKit.ownShop();
        // Logged in after the owner, so calls from here on are made as the customer.
        customer = MarketKit.member("李阿姨", "c1001");
    }

    private String bought() {
        // Buys the card by post at 99.00. Element 0 is the new order because setUp emptied the
        // Store.
        MarketKit.post("d01_05_03_Area/buyVIP", "vipCardId", cardId, "orderPrice", "99.00");
        return (String) Store.list(MarketCalls.VIP_ORDERS).get(0).get("id");
    }

    /** The pay screen's Alipay choice, then the channel's notice that it was paid (only a test can give it here). */
    private static void paid(String orderId) {
        // Sends pay way 1 first, then gives the channel notice that marks the order paid.
        MarketKit.post("p01_01_03_Area/payOrder", "orderId", orderId, "payWay", "1");
        PayCalls.channelPaid(orderId);
    }

    /**
     * Opens the bought card's details screen, keyed by both the card id and the order id.
     */
    private VipCardDetailsActivity openCard(String orderId) {
        return MarketKit.openRoute(VipCardDetailsActivity.class, ARouter.getInstance().build("/d03/05/ui/VipCardDetailsActivity")
                .withString("vipCardId", cardId).withString("vipCardOrderId", orderId));
    }

    @Test
    public void buyingACardGoesToThePayScreenUnpaid() {
        VipCardDetailActivity screen = MarketKit.openRoute(VipCardDetailActivity.class,
                ARouter.getInstance().build("/d01/05/vipCardDetail").withString("vipCardId", cardId));
        MarketKit.waitForTextContaining(screen.getWindow().getDecorView(), "便利店月卡");
        MarketKit.pauseForTaps();
        screen.findViewById(R.id.goPay).performClick();
        // The tap starts the pay part's screen. Its Intent carries the new order id, which is then
        // looked up in the Store.
        Intent pay = MarketKit.waitForNextScreen();
        assertEquals("com.fenvovio.pay.p01_pay_online.ui.PayOnlineActivity", pay.getComponent().getClassName());
        String orderId = pay.getStringExtra("orderId");
        assertEquals(cardId, Store.get(MarketCalls.VIP_ORDERS, orderId).get("vipCardId"));
        // The VIP order exists, but its payOrders record is still unpaid.
        assertEquals(false, Store.get("payOrders", orderId).get("paid"));
    }

    @Test
    public void anUnpaidCardHasNoCodeUntilPaid() {
        String orderId = bought();
        openCard(orderId);
        // Before payment the screen gives the card-not-found toast, so a fresh screen is opened
        // after paying.
        MarketKit.waitForToast("卡券不存在");
        paid(orderId);
        VipCardDetailsActivity screen = openCard(orderId);
        // The card's code is its order id itself.
        MarketKit.waitForText(screen.getWindow().getDecorView(), "编码：" + orderId);
        // The notice address is built from the card id: for v1 it is vipcard/v1/notice.html.
        Host.idleUntil(() -> ("vipcard/" + cardId + "/notice.html").equals(MarketKit.field(screen, "noticeUrl")));
    }

    @Test
    public void aScannedShopListsWhatTheCardPaysForAndTheCustomerSpendsIt() {
        String orderId = bought();
        paid(orderId);
        // Builds the scanned shop's data by hand: the owner's shop and one card entry, whose order
        // id and planar code are both the bought order's id.
        String payMethod = "{\"shopId\":\"" + shopId + "\",\"shopName\":\"张师傅的小店\",\"coverPic\":\"\",\"vipCardList\":[{\"vipCardOrderId\":\""
                + orderId + "\",\"vipCardName\":\"便利店月卡\",\"planarCode\":\"" + orderId + "\"}]}";
        MarketKit.openRoute(CodeSuccessActivity.class, ARouter.getInstance().build("/a11/ui/CodeSuccessActivity").withString("payMethod", payMethod));
        // A one-element array lets the waiting lambdas keep the dialog they found, since a lambda
        // cannot assign a local variable.
        Dialog[] shown = new Dialog[1];
        Host.idleUntil(() -> (shown[0] = ShadowDialog.getLatestDialog()) != null && shown[0].isShowing());
        Dialog choose = shown[0];
        RecyclerView ways = choose.findViewById(R.id.rv_pay_method);
        // Laying the dialog out makes the pay-method list bind its first row, so that row can be
        // clicked.
        MarketKit.layout(choose.getWindow().getDecorView());
        ways.getChildAt(0).performClick();
        choose.findViewById(R.id.tv_sure).performClick();
        // Waits for a dialog other than the chooser, so the one kept is the next step.
        Host.idleUntil(() -> (shown[0] = ShadowDialog.getLatestDialog()) != choose && shown[0].isShowing());
        Dialog items = shown[0];
        // "0/1" means none of the card's one item is chosen yet. Clicking the first row chooses
        // it.
        MarketKit.waitForText(items.getWindow().getDecorView(), "0/1");
        ((RecyclerView) items.findViewById(R.id.rv_vip_object)).getChildAt(0).performClick();
        items.findViewById(R.id.tv_sure).performClick();
        Host.idleUntil(() -> (shown[0] = ShadowDialog.getLatestDialog()) != items && shown[0].isShowing());
        MarketKit.waitForText(shown[0].getWindow().getDecorView(), "便利店月卡"); // what was spent
        // Spending marks the card order as no longer valid and writes a verify record for the
        // customer.
        assertEquals(false, Store.get(MarketCalls.VIP_ORDERS, orderId).get("valid"));
        assertEquals(customer, Store.list(ShopCalls.VALIDATIONS).get(0).get("userId")); // the shop's verify records
    }

    @Test
    public void anUnpaidCardOrAUsedItemIsNotSpent() {
        String orderId = bought();
        // The same form is used for every call: the shop, the order id as both planar code and
        // order id, and the card id as the item.
        String[] form = {"shopId", shopId, "planarCode",
                orderId, "vipCardOrderId", orderId, "itemId", cardId};
        // Host.post returns the reply text. Before payment the card is refused as not existing.
        assertTrue(Host.post("d03_05_01_Area/consumeVIP", form).contains("会员卡不存在"));
        paid(orderId);
        // Once paid, the first consume succeeds. The identical second one is refused as unusable,
        // leaving a single verify record.
        MarketKit.post("d03_05_01_Area/consumeVIP", form);
        assertTrue(Host.post("d03_05_01_Area/consumeVIP", form).contains("会员卡不可用"));
        assertEquals(1, Store.list(ShopCalls.VALIDATIONS).size());
    }

    /** A leaseback order of the catalogue's goods r1, paid (by the test) and received; returns its id. */
    private String receivedLeaseback() {
        MarketKit.post("cc03_03_07_Area/retGoodsOrderCreate", "goodsId", "r1", "orderSum", "1");
        // The order is found by its leaseback kind rather than by position in the orders list.
        String id = (String) Store.find(IdleShareCalls.ORDERS, o -> "leaseback".equals(o.get("kind"))).get(0).get("id");
        paid(id);
        // The order is paid before it is confirmed as received.
        MarketKit.post("cc09_01_03_Area/affirmRetOrder", "orderId", id);
        return id;
    }

    private StoreEvaluationActivity evaluate(String orderId) {
        // Opens the evaluation screen for this order as a leaseback of r1, sets 4 stars and the
        // text, and submits. The caller waits for the outcome.
        StoreEvaluationActivity screen = MarketKit.openRoute(StoreEvaluationActivity.class, ARouter.getInstance()
                .build("/d04/06/StoreEvaluationActivity").withString("orderId", orderId).withString("goodsId", "r1").withBoolean("leaseback", true));
        ((RatingBar) screen.findViewById(R.id.rating_store_evaluation)).setRating(4);
        ((EditText) screen.findViewById(R.id.edt_store_evaluation_content)).setText("机器很好用");
        screen.findViewById(R.id.btn_store_evaluation_submit).performClick();
        return screen;
    }

    @Test
    public void aReceivedLeasebackOrderIsEvaluated() {
        String id = receivedLeaseback();
        evaluate(id);
        MarketKit.waitForToast("评价成功");
        // After evaluation the order's state is 9, and the one stored remark carries the goods id
        // and the typed text.
        assertEquals(9, ((Number) Store.get(IdleShareCalls.ORDERS, id).get("orderState")).intValue());
        Map<String, Object> remark = Store.list(IdleShareCalls.REMARKS).get(0);
        assertEquals("r1", remark.get("goodsId"));
        assertEquals("机器很好用", remark.get("content"));
    }

    @Test
    public void anOrderIsEvaluatedOnlyOnce() {
        String id = receivedLeaseback();
        evaluate(id);
        MarketKit.waitForToast("评价成功");
        // A second evaluation, on a new screen, is refused with the cannot-evaluate toast, and the
        // remark count stays at one.
        evaluate(id);
        MarketKit.waitForToast("该订单不能评价");
        assertEquals(1, Store.list(IdleShareCalls.REMARKS).size());
    }
}
