/*
 * Tests the card package screens against the stub Store through MarketKit. Setup has one member,
 * 张师傅, open a shop, list goods and create a coupon, then registers 李阿姨. The tests draw that
 * coupon, either through the nearby detail screen or with a direct post, and then open the voucher
 * screens. They check both the CARD_BAG rows and the visibility of views.
 */
package com.fenvovio.neighborhoodmarket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.host.Host;
import com.fenvovio.neighborhoodmarket.d03_card_package.d03_01_card_package.ui.CardPackageActivity;
import com.fenvovio.neighborhoodmarket.d03_card_package.d03_04_voucher.ui.VoucherActivity;
import com.fenvovio.neighborhoodmarket.d03_card_package.d03_06_voucher_details.ui.VoucherDetailsActivity;
import com.fenvovio.neighborhoodmarket.d03_card_package.d03_08_lose_vaucher.ui.LoseVoucherActivity;
import com.fenvovio.neighborhoodmarket.d03_card_package.d03_09_nearbyconcession_details.ui.NearByDetailsActivity;
import com.fenvovio.stubserver.MarketCalls;
import com.fenvovio.stubserver.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The card package (d03): coupons that shops publish are offered nearby, drawn into the card
 * package, listed among the neighbour's coupons (opening its detail) and, once used, among the
 * lost ones; a drawn coupon is not offered again.
 */
@RunWith(RobolectricTestRunner.class)
public class CardPackageJobsTest {
    /**
     * Read from the first COUPONS row after setup, which creates only this coupon.
     */
    private String couponId;
    /**
     * Priced at 35, above the coupon's useMinMoney of 30, so the 5-off coupon can be spent on a
     * single item.
     */
    private String goodsId;

    @Before
    public void setUp() {
        MarketKit.reset();
        MarketKit.member("张师傅", "c1001");
        String shopId = MarketKit.ownShop();
        goodsId = MarketKit.goods(shopId, "水果", "西瓜", "35");
        // takeLastDate is seven days ahead, 7 × 86,400,000 ms, so the coupon can still be drawn
        // during the test.
        MarketKit.post("d09_02_01_Area/createCoupon", "shopId", shopId, "couponType", "1", "amount", "5", "useMinMoney", "30",
                "couponSum", "10", "takeLastDate", String.valueOf(System.currentTimeMillis() + 7 * 86400000L)); // as the shop's coupon form sends it
        couponId = (String) Store.list(MarketCalls.COUPONS).get(0).get("id");
        MarketKit.member("李阿姨", "c1001");
    }

    @Test
    public void cardPackageOffersCouponsNearby() {
        CardPackageActivity screen = MarketKit.openRoute(CardPackageActivity.class, ARouter.getInstance().build("/d03/01/ui/CardPackageActivity"));
        // Gives the screen a location, which it needs before it loads the coupons nearby.
        MarketKit.locate(screen);
        MarketKit.waitForTextContaining(screen.getWindow().getDecorView(), "张师傅的小店");
    }

    private void draw() {
        NearByDetailsActivity detail = MarketKit.openRoute(NearByDetailsActivity.class,
                ARouter.getInstance().build("/d03/09/ui/NearByDetailsActivity").withString("couponId", couponId));
        MarketKit.waitForTextContaining(detail.getWindow().getDecorView(), "张师傅的小店");
        // A pause so the tap lands the way a user's would, after the detail has loaded.
        MarketKit.pauseForTaps();
        detail.findViewById(R.id.tv_voucher_receive).performClick();
    }

    @Test
    public void couponDrawnIsListedAmongMyCouponsAndOpensItsDetail() {
        draw();
        Host.idleUntil(() -> Store.list(MarketCalls.CARD_BAG).size() == 1);
        VoucherActivity mine = MarketKit.openRoute(VoucherActivity.class, ARouter.getInstance().build("/d03/04/ui/VoucherActivity"));
        // The screen creates a new mLocationPersenter after the first location. The identity check
        // waits for that new one before the second locate.
        Object first = MarketKit.field(mine, "mLocationPersenter");
        MarketKit.locate(mine); // the nearby coupons, then it locates again for the neighbour's own
        Host.idleUntil(() -> MarketKit.field(mine, "mLocationPersenter") != first);
        MarketKit.locate(mine);
        MarketKit.waitForTextContaining(mine.getWindow().getDecorView(), "张师傅的小店");
        RecyclerView odd = mine.findViewById(R.id.vc_recyclerView);
        // Position 1 is the drawn coupon, below the nearby ones, so the test waits until that row
        // is bound.
        Host.idleUntil(() -> odd.findViewHolderForAdapterPosition(1) != null);
        MarketKit.pauseForTaps();
        odd.findViewHolderForAdapterPosition(1).itemView.performClick(); // the drawn coupon, under the nearby ones
        VoucherDetailsActivity detail = Host.open(VoucherDetailsActivity.class, MarketKit.waitForNextScreen());
        MarketKit.waitForTextContaining(detail.getWindow().getDecorView(), "张师傅的小店");
        // The detail of a coupon already in the card package hides tv_voucher_do.
        assertEquals(View.GONE, detail.findViewById(R.id.tv_voucher_do).getVisibility());
    }

    @Test
    public void aDrawnCouponIsNotOfferedAgain() {
        draw();
        Host.idleUntil(() -> Store.list(MarketCalls.CARD_BAG).size() == 1);
        NearByDetailsActivity again = MarketKit.openRoute(NearByDetailsActivity.class,
                ARouter.getInstance().build("/d03/09/ui/NearByDetailsActivity").withString("couponId", couponId));
        // Waits for the validity text so the check below runs on a loaded page, not on a default
        // view.
        MarketKit.waitForTextContaining(again.getWindow().getDecorView(), "有效期");
        assertEquals(View.GONE, again.findViewById(R.id.tv_voucher_receive).getVisibility());
    }

    @Test
    public void usedCouponIsListedAsLost() {
        MarketKit.post("d03_09_02_Area/drawCoupon", "couponId", couponId);
        MarketKit.post("d04_03_06_Area/putProductOrder", "goodsId", goodsId, "goodsNum", "1",
                "cardBagCouponId", (String) Store.list(MarketCalls.CARD_BAG).get(0).get("id")); // spent on an order, as the order screen sends it
        LoseVoucherActivity lost = MarketKit.openRoute(LoseVoucherActivity.class, ARouter.getInstance().build("/d03/08/ui/LoseVoucherActivity"));
        MarketKit.waitForTextContaining(lost.getWindow().getDecorView(), "张师傅的小店");
        // Today's date in yyyy-MM-dd; the label must read that date, an HH:mm time and 已使用.
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.CHINA).format(new java.util.Date());
        assertTrue(((android.widget.TextView) lost.findViewById(R.id.tv_voucher_date)).getText().toString().matches(today + " \\d\\d:\\d\\d 已使用")); // when it was spent
    }
}
