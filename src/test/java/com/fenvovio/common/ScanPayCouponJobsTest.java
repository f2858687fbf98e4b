package com.fenvovio.common;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.R;
import com.fenvovio.common.g12_scanpay.g12_01_payment.ui.ScanPaymentActivity;
import com.fenvovio.host.Host;
import com.fenvovio.mine.MineJobs;
import com.fenvovio.stubserver.LoginCalls;
import com.fenvovio.stubserver.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Scan-to-pay: the coupon choice for the amount typed (the shop's coupon, or none). */
@RunWith(RobolectricTestRunner.class)
public class ScanPayCouponJobsTest {

    @Before
    public void setUp() {
        MineJobs.reset();
    }

    @Test
    public void theCouponChoiceListsTheShopsCouponsForTheAmount() {
        String owner = Host.logIn(Host.register("店主", "c1001", "f1001"));
        Host.postOk("d13_01_02_Area/applyShop", "applyTel", "13800000001", "applyType", "0");
        String shopId = String.valueOf(Store.get(LoginCalls.USERS, owner).get("shopId"));
        Host.postOk("d09_02_01_Area/createCoupon", "couponType", "1", "amount", "5", "useMinMoney", "20",
                "couponSum", "10", "takeLastDate", String.valueOf(System.currentTimeMillis() + 86_400_000L));
        Host.logIn(Host.register("阿邻", "c1001", "f1001"));
        ScanPaymentActivity screen = MineJobs.open(ScanPaymentActivity.class, ARouter.getInstance()
                .build("/g12/01/scanPayment").withString("shopId", shopId).withString("shopName", "店主的小店"));
        ((TextView) screen.findViewById(R.id.edt_money)).setText("25");
        Host.pauseAsAUser();
        screen.findViewById(R.id.rl_voucher).performClick();

        Dialog[] shown = new Dialog[1];
        Host.idleUntil(() -> (shown[0] = ShadowDialog.getLatestDialog()) != null && shown[0].isShowing()
                && shown[0].findViewById(R.id.rv_dialog_bottom) != null);
        assertEquals("选择优惠券", ((TextView) shown[0].findViewById(R.id.tv_title)).getText().toString());
        assertEquals(2, ((RecyclerView) shown[0].findViewById(R.id.rv_dialog_bottom)).getAdapter().getItemCount());
    }
}
