/*
 * Opens the card package and VIP card screens by route against one shop of 张师傅 with one coupon,
 * then checks what each screen shows. setUp creates the coupon while its owner is the latest
 * member and keeps the coupon's id. The voucher detail and draw tests pass that id as couponId.
 * Another member is made last. The tests wait for a piece of text, a page title or an adapter
 * count rather than comparing whole screens.
 */
package com.fenvovio.neighborhoodmarket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.widget.ImageView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.host.Host;
import com.fenvovio.neighborhoodmarket.d01_downstairs_store_integration.d01_04_vipcard_list.ui.VipCardListActivity;
import com.fenvovio.neighborhoodmarket.d01_downstairs_store_integration.d01_05_vipcard_detail.ui.VipCardDetailActivity;
import com.fenvovio.neighborhoodmarket.d03_card_package.d03_02_nearby_concession.ui.NearByConcessionActivity;
import com.fenvovio.neighborhoodmarket.d03_card_package.d03_02_nearby_concession.ui.ScanCodeActivity;
import com.fenvovio.neighborhoodmarket.d03_card_package.d03_03_vip_card.ui.VipCardActivity;
import com.fenvovio.neighborhoodmarket.d03_card_package.d03_06_voucher_details.ui.VoucherDetailsActivity;
import com.fenvovio.neighborhoodmarket.d11_goods_management.d11_03_goods_inputcode_add.ui.GoodsScanActivity;
import com.fenvovio.stubserver.MarketCalls;
import com.fenvovio.stubserver.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The card package's other screens and the VIP cards (d01, d03, d11): shop categories, a coupon's
 * details, the code a drawn coupon shows to the shop, the VIP cards shops publish, and the goods
 * scanner (the camera is a device: the screen opens and offers typing the code).
 */
@RunWith(RobolectricTestRunner.class)
public class MoreScreensTest {
    /**
     * Id of the coupon created in setUp, as held in the server store.
     */
    private String couponId;

    @Before
    public void setUp() {
        MarketKit.reset();
        MarketKit.member("张师傅", "c1001");
        String shopId = MarketKit.ownShop();
        // The coupon can be taken until a week from now: 7 × 86,400,000 ms.
        MarketKit.post("d09_02_01_Area/createCoupon", "shopId", shopId, "couponType", "1", "amount", "5", "useMinMoney", "30",
                "couponSum", "10", "takeLastDate", String.valueOf(System.currentTimeMillis() + 7 * 86400000L)); // as the shop's coupon form sends it
        // After reset this is the only coupon, so entry 0 is the one just created.
        couponId = (String) Store.list(MarketCalls.COUPONS).get(0).get("id");
        MarketKit.member("李阿姨", "c1001");
    }

    @Test
    public void nearbyConcessionOffersShopCategories() {
        NearByConcessionActivity screen = MarketKit.openRoute(NearByConcessionActivity.class, ARouter.getInstance().build("/d03/02/ui/NearByConcessionActivity"));
        // The category pager is filled after the screen gets a place.
        MarketKit.locate(screen);
        android.support.v4.view.ViewPager pages = screen.findViewById(R.id.voucher_viewpager);
        Host.idleUntil(() -> pages.getAdapter() != null);
        // The first page's title is the convenience store category.
        assertEquals("超市便利", pages.getAdapter().getPageTitle(0));
    }

    @Test
    public void voucherDetailShowsTheShop() {
        VoucherDetailsActivity screen = MarketKit.openRoute(VoucherDetailsActivity.class,
                ARouter.getInstance().build("/d03/06/ui/VoucherDetailsActivity").withString("couponId", couponId));
        MarketKit.waitForTextContaining(screen.getWindow().getDecorView(), "张师傅的小店");
    }

    @Test
    public void aCouponDrawnOnItsDetailShowsItsValidityAsDates() {
        VoucherDetailsActivity screen = MarketKit.openRoute(VoucherDetailsActivity.class,
                ARouter.getInstance().build("/d03/06/ui/VoucherDetailsActivity").withString("couponId", couponId));
        android.view.View draw = screen.findViewById(R.id.tv_voucher_do);
        // The detail's answer (it fills the shop name) lands before the draw's, which it would otherwise undo.
        Host.idleUntil(() -> draw.getVisibility() == android.view.View.VISIBLE
                && ((android.widget.TextView) screen.findViewById(R.id.tv_voucher_shop)).getText().length() > 0);
        // Drawing the coupon makes the screen show its validity.
        draw.performClick();
        // The expected validity starts with today's date in yyyy-MM-dd form, so the drawn coupon's
        // period begins on the day it is drawn.
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.CHINA).format(new java.util.Date());
        MarketKit.waitForTextContaining(screen.getWindow().getDecorView(), "有效期：" + today);
    }

    @Test
    public void drawnCouponShowsItsCode() {
        // Draws the coupon through the server call, so the card bag holds one entry whose id is
        // later shown as the code.
        MarketKit.post("d03_09_02_Area/drawCoupon", "couponId", couponId);
        String cardId = (String) Store.list(MarketCalls.CARD_BAG).get(0).get("id");
        // codeType 1 with the card id in someId makes the screen show 编码： followed by that id.
        ScanCodeActivity screen = MarketKit.openRoute(ScanCodeActivity.class,
                ARouter.getInstance().build("/d03/02/ui/ScanCodeActivity").withInt("codeType", 1).withString("someId", cardId));
        MarketKit.waitForText(screen.getWindow().getDecorView(), "编码：" + cardId);
    }

    @Test
    public void vipCardsShopsOfferAreListed() {
        VipCardListActivity screen = MarketKit.openRoute(VipCardListActivity.class, ARouter.getInstance().build("/d01/04/vipCardList"));
        MarketKit.waitForText(screen.getWindow().getDecorView(), "便利店月卡");
        // Checks the card's recommended-audience line as well as its name.
        MarketKit.waitForText(screen.getWindow().getDecorView(), "推荐人群：常在楼下买日用品的邻居");
    }

    @Test
    public void onlyVipCardsSomeShopOffersAreOfferedInTheCardPackage() {
        VipCardActivity screen = MarketKit.openRoute(VipCardActivity.class, ARouter.getInstance().build("/d03/03/ui/VipCardActivity"));
        MarketKit.locate(screen);
        android.support.v7.widget.RecyclerView near = screen.findViewById(R.id.rl_card_near);
        // 张师傅's convenience store is the only shop: only the convenience store's card of the four
        Host.idleUntil(() -> near.getAdapter() != null && near.getAdapter().getItemCount() == 1);
    }

    @Test
    public void unknownVipCardIsRefused() {
        // Uses an id that no card has, so the screen answers with 该会员卡不存在.
        VipCardDetailActivity screen = MarketKit.openRoute(VipCardDetailActivity.class, ARouter.getInstance().build("/d01/05/vipCardDetail").withString("vipCardId", "none"));
        MarketKit.waitForText(screen.getWindow().getDecorView(), "该会员卡不存在");
    }

    @Test
    public void goodsScannerOpens() {
        GoodsScanActivity screen = MarketKit.openRoute(GoodsScanActivity.class,
                ARouter.getInstance().build("/d11/03/ui/GoodsScanActivity").withString("shopId", "s").withString("categoryId", "c").withString("categoryName", "水果"));
        // Only the presence of the scanner view is checked; the camera itself is not driven.
        assertNotNull(screen.findViewById(R.id.zxingview));
    }
}
