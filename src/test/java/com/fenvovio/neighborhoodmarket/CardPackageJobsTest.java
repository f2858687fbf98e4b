package com.fenvovio.neighborhoodmarket;

import static org.junit.Assert.assertEquals;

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

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The card package (d03): coupons that shops publish are offered nearby, drawn into the card
 * package, listed among the neighbour's coupons (opening its detail) and, once used, among the
 * lost ones; a drawn coupon is not offered again.
 */
@RunWith(RobolectricTestRunner.class)
public class CardPackageJobsTest {
    private String couponId;

    @Before
    public void setUp() {
        MarketKit.reset();
        MarketKit.member("张师傅", "c1001");
        String shopId = MarketKit.ownShop();
        Map<String, Object> coupon = new LinkedHashMap<>();
        coupon.put("shopId", shopId);
        coupon.put("couponType", 1);
        coupon.put("amount", 5.0);
        coupon.put("useMinMoney", 30.0);
        coupon.put("couponSum", 10);
        coupon.put("takeLastDate", System.currentTimeMillis() + 7 * 86400000L);
        couponId = (String) Store.insert(MarketCalls.COUPONS, coupon).get("id"); // as the shop part publishes it
        MarketKit.member("李阿姨", "c1001");
    }

    @Test
    public void cardPackageOffersCouponsNearby() {
        CardPackageActivity screen = MarketKit.openRoute(CardPackageActivity.class, ARouter.getInstance().build("/d03/01/ui/CardPackageActivity"));
        MarketKit.locate(screen);
        MarketKit.waitForTextContaining(screen.getWindow().getDecorView(), "张师傅的小店");
    }

    private void draw() {
        NearByDetailsActivity detail = MarketKit.openRoute(NearByDetailsActivity.class,
                ARouter.getInstance().build("/d03/09/ui/NearByDetailsActivity").withString("couponId", couponId));
        MarketKit.waitForTextContaining(detail.getWindow().getDecorView(), "张师傅的小店");
        MarketKit.pauseForTaps();
        detail.findViewById(R.id.tv_voucher_receive).performClick();
    }

    @Test
    public void couponDrawnIsListedAmongMyCouponsAndOpensItsDetail() {
        draw();
        Host.idleUntil(() -> Store.list(MarketCalls.CARD_BAG).size() == 1);
        VoucherActivity mine = MarketKit.openRoute(VoucherActivity.class, ARouter.getInstance().build("/d03/04/ui/VoucherActivity"));
        Object first = MarketKit.field(mine, "mLocationPersenter");
        MarketKit.locate(mine); // the nearby coupons, then it locates again for the neighbour's own
        Host.idleUntil(() -> MarketKit.field(mine, "mLocationPersenter") != first);
        MarketKit.locate(mine);
        MarketKit.waitForTextContaining(mine.getWindow().getDecorView(), "张师傅的小店");
        RecyclerView odd = mine.findViewById(R.id.vc_recyclerView);
        Host.idleUntil(() -> odd.findViewHolderForAdapterPosition(1) != null);
        MarketKit.pauseForTaps();
        odd.findViewHolderForAdapterPosition(1).itemView.performClick(); // the drawn coupon, under the nearby ones
        VoucherDetailsActivity detail = Host.open(VoucherDetailsActivity.class, MarketKit.waitForNextScreen());
        MarketKit.waitForTextContaining(detail.getWindow().getDecorView(), "张师傅的小店");
        assertEquals(View.GONE, detail.findViewById(R.id.tv_voucher_do).getVisibility());
    }

    @Test
    public void aDrawnCouponIsNotOfferedAgain() {
        draw();
        Host.idleUntil(() -> Store.list(MarketCalls.CARD_BAG).size() == 1);
        NearByDetailsActivity again = MarketKit.openRoute(NearByDetailsActivity.class,
                ARouter.getInstance().build("/d03/09/ui/NearByDetailsActivity").withString("couponId", couponId));
        MarketKit.waitForTextContaining(again.getWindow().getDecorView(), "有效期");
        assertEquals(View.GONE, again.findViewById(R.id.tv_voucher_receive).getVisibility());
    }

    @Test
    public void usedCouponIsListedAsLost() {
        MarketKit.post("d03_09_02_Area/drawCoupon", "couponId", couponId);
        Map<String, Object> used = new LinkedHashMap<>();
        used.put("cardState", 1);
        Store.update(MarketCalls.CARD_BAG, (String) Store.list(MarketCalls.CARD_BAG).get(0).get("id"), used);
        LoseVoucherActivity lost = MarketKit.openRoute(LoseVoucherActivity.class, ARouter.getInstance().build("/d03/08/ui/LoseVoucherActivity"));
        MarketKit.waitForTextContaining(lost.getWindow().getDecorView(), "张师傅的小店");
    }
}
