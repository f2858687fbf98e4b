package com.fenvovio.neighborhoodmarket;

import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.host.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScratchH12Test {
    @Test
    public void smoke() throws Exception {
        MarketKit.reset();
        MarketKit.member("卖家", "c1001");
        String shopId = MarketKit.ownShop();
        String goodsId = MarketKit.goods(shopId, "水果", "苹果", "5");
        String[] routes = {"/d01/02/ui/GoodsSearchActivity", "/d01/03/ui/GoodsSearchResultActivity", "/d01/04/vipCardList", "/d01/05/vipCardDetail",
                "/d03/01/ui/CardPackageActivity", "/d03/02/ui/NearByConcessionActivity", "/d03/02/ui/ScanCodeActivity", "/d03/03/ui/VipCardActivity", "/d03/04/ui/VoucherActivity",
                "/d03/05/ui/VipCardDetailsActivity", "/d03/05/ui/vipProject", "/d03/06/ui/VoucherDetailsActivity", "/d03/07/ui/LoseCardActivity",
                "/d03/08/ui/LoseVoucherActivity", "/d03/09/ui/NearByDetailsActivity", "/d03/10/ui/MemberShipRightsActivity", "/d03/11/ui/CardProjectDetailsActivity", "/d03/12/ui/ApplicationStoreActivity",
                "/d03/13/ui/ScanNewActivity", "/d04/01/storeShowIndex", "/d04/03/submitOrder", "/d04/04/projectDetail", "/d04/05/specialGoodsDetail",
                "/d04/06/StoreEvaluationActivity", "/d11/01/ui/AddCategoryActivity", "/d11/01/ui/GoodsManagementActivity", "/d11/02/ui/DeleteGoodsListActivity",
                "/d11/02/ui/GoodsListActivity", "/d11/03/ui/GoodsScanActivity", "/d11/03/ui/InputCodeAddGoodActivity", "/d11/04/ui/GoodsAddActivity",
                "/d11/04/ui/GoodsEditActivity", "/d13/02/SubmitAuthInformationActivity", "/d13/03/SubmitVerifySuccessActivity", "/dd12/05/ui/AdvertisingPageActivity",
                "/dd12/10/ui/WifiOpneDetailsActivity"};
        StringBuilder report = new StringBuilder();
        for (String r : routes) {
            try {
                ARouter.getInstance().build(r).withString("shopId", shopId).withString("goodsId", goodsId).withString("goodId", goodsId)
                        .withString("categoryId", "x").withString("goodsName", "苹果").navigation(RuntimeEnvironment.getApplication());
                Intent intent = Host.nextStarted();
                if (intent == null) { report.append("NOSTART ").append(r).append('\n'); continue; }
                Class<? extends android.app.Activity> cls = (Class<? extends android.app.Activity>) Class.forName(intent.getComponent().getClassName());
                Host.open(cls, intent);
                for (int i = 0; i < 20; i++) { org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle(); Thread.sleep(20); }
                report.append("OK ").append(r).append('\n');
            } catch (Throwable t) {
                Throwable c = t; while (c.getCause() != null) c = c.getCause();
                StackTraceElement at = null;
                for (StackTraceElement e : c.getStackTrace()) if (e.getClassName().startsWith("com.fenvovio") || e.getClassName().startsWith("android.support")) { at = e; break; }
                report.append("FAIL ").append(r).append(' ').append(c).append(" @ ").append(at).append('\n');
            }
        }
        System.out.println("SMOKE\n" + report);
    }
}
