package com.fenvovio.neighborhoodmarket;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.neighborhoodmarket.d12_promotion_marketing.d12_05_advertising_page.ui.AdvertisingPageActivity;
import com.fenvovio.neighborhoodmarket.d12_promotion_marketing.d12_10_near_wifi_open.ui.WifiOpneDetailsActivity;
import com.fenvovio.neighborhoodmarket.d13_shop_cert.d13_02_submit_authentication_information.ui.SubmitAuthInformationActivity;
import com.fenvovio.neighborhoodmarket.d13_shop_cert.d13_03_submit_success.ui.SubmitVerifySuccessActivity;
import com.fenvovio.stubserver.MineCalls;
import com.fenvovio.stubserver.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Shop certification (d13) and promotion (d12): the certification form checks its pictures,
 * the submitted screen shows, a shop's Wi-Fi red packets are listed and the advertising prices
 * (reference data) shown.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopCertJobsTest {

    @Before
    public void setUp() {
        MarketKit.reset();
        MarketKit.member("张师傅", "c1001");
    }

    @Test
    public void certificationFormNeedsTheIdCard() {
        SubmitAuthInformationActivity form = MarketKit.openRoute(SubmitAuthInformationActivity.class,
                ARouter.getInstance().build("/d13/02/SubmitAuthInformationActivity").withInt("fromType", 0));
        MarketKit.pauseForTaps();
        form.findViewById(R.id.tv_shop_submit).performClick();
        MarketKit.waitForToast("身份证正面图片不能为空");
    }

    @Test
    public void submittedScreenOffersToEdit() {
        SubmitVerifySuccessActivity done = MarketKit.openRoute(SubmitVerifySuccessActivity.class,
                ARouter.getInstance().build("/d13/03/SubmitVerifySuccessActivity").withString("applyId", "a1").withString("applyCode", "c1"));
        MarketKit.waitForTextContaining(done.getWindow().getDecorView(), "修改资料");
    }

    @Test
    public void wifiRedPacketsOfTheShopAreListed() {
        String shopId = MarketKit.ownShop();
        MarketKit.post("d12_07_02_Area/setWifiRedBag", "shopId", shopId, "amount", "8", "useMinMoney", "50", "remarks", "到店可用");
        assertEquals(1, Store.list(MineCalls.WIFI_RED_BAGS).size());
        WifiOpneDetailsActivity screen = MarketKit.openRoute(WifiOpneDetailsActivity.class,
                ARouter.getInstance().build("/dd12/10/ui/WifiOpneDetailsActivity").withString("shopId", shopId));
        MarketKit.waitForTextContaining(screen.getWindow().getDecorView(), "8");
    }

    @Test
    public void advertisingPageShowsThePriceOfTheChosenReach() {
        AdvertisingPageActivity screen = MarketKit.openRoute(AdvertisingPageActivity.class, ARouter.getInstance().build("/dd12/05/ui/AdvertisingPageActivity"));
        MarketKit.waitForText(screen.getWindow().getDecorView(), "1000");
    }
}
