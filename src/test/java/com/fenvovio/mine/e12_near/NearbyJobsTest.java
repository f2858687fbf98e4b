package com.fenvovio.mine.e12_near;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.view.ViewGroup;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.host.Host;
import com.fenvovio.mine.MineActivity;
import com.fenvovio.mine.MineJobs;
import com.fenvovio.mine.R;
import com.fenvovio.mine.e12_near.e12_02_near_red_packet.ui.RedpacketActivity;
import com.fenvovio.neighborhoodmarket.d12_promotion_marketing.d12_10_near_wifi_open.ui.WifiOpneDetailsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

/**
 * Nearby (e12): a shop's Wi-Fi red packet shows when its network is in range (the 附近 tab of
 * the mine screen) and 查看红包 lists that shop's packets, both counted in the shop's Wi-Fi details;
 * the shop's own packets are listed for it (e12_02).
 */
@RunWith(RobolectricTestRunner.class)
public class NearbyJobsTest {

    private String ownerId;
    private String shopId;

    @Before
    public void setUp() {
        MineJobs.reset();
        ownerId = MineJobs.loggedIn("咖啡店主");
        // the owner's shop, its Wi-Fi and a Wi-Fi red packet, as the shop's screens (d13, d07, d12) post them
        shopId = MineJobs.ownShop();
        Host.postOk("d07_01_01_Area/setShopInfo", "shopId", shopId, "shopName", "咖啡小店", "address", "阳光花园南门");
        Host.postOk("d12_06_04_Area/setWifi", "shopId", shopId, "wifiName", "CafeWifi", "wifiPwd", "12345678", "macCode", "");
        Host.postOk("d12_07_02_Area/setWifiRedBag", "shopId", shopId, "amount", "5", "useMinMoney", "30");
    }

    @Test
    public void redPacketOfAShopInRange() {
        MineJobs.loggedIn("阿邻");
        ScanResult cafe = new ScanResult();
        cafe.SSID = "CafeWifi";
        cafe.BSSID = "0a:00:00:00:00:01";
        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        shadowOf(wifi).setScanResults(Collections.singletonList(cafe));
        MineActivity mine = MineJobs.open(MineActivity.class, ARouter.getInstance().build("/mine/MineActivity"));
        ((ViewGroup) mine.findViewById(R.id.llMineTabs)).getChildAt(1).performClick();
        Dialog[] shown = new Dialog[1]; // a loading dialog may show first
        Host.idleUntil(() -> (shown[0] = ShadowDialog.getLatestDialog()) != null
                && shown[0].isShowing() && shown[0].findViewById(R.id.tv_btn_see) != null);
        Dialog dialog = shown[0];
        MineJobs.waitForText(dialog.getWindow().getDecorView(), "咖啡小店");
        MineJobs.waitForText(dialog.getWindow().getDecorView(), "5元 红包");
        Host.pauseAsAUser();
        dialog.findViewById(R.id.tv_btn_see).performClick();
        MineJobs.waitForText(Host.open(RedpacketActivity.class, MineJobs.nextScreen()), "满30可用");

        // the shop's Wi-Fi details count the neighbour shown the packet and the visit to its list
        MineJobs.logIn(ownerId);
        android.app.Activity details = MineJobs.open(WifiOpneDetailsActivity.class,
                ARouter.getInstance().build("/dd12/10/ui/WifiOpneDetailsActivity").withString("shopId", shopId));
        MineJobs.waitForText(details, "曝光数：1");
        MineJobs.waitForText(details, "访问数：1");
        MineJobs.waitForText(details, "访问转化率：100%");
    }

    @Test
    public void shopListsItsRedPackets() {
        RedpacketActivity packets = MineJobs.open(RedpacketActivity.class, ARouter.getInstance().build("/e12/02/ui/RedpacketActivity"));
        MineJobs.waitForText(packets, "满30可用");
        assertEquals("阳光花园南门", ((android.widget.TextView) packets.findViewById(R.id.tv_shop_address)).getText().toString());
    }

    @Test
    public void noPacketsForAnotherShop() {
        MineJobs.loggedIn("面馆店主");
        MineJobs.ownShop();
        MineJobs.open(RedpacketActivity.class, ARouter.getInstance().build("/e12/02/ui/RedpacketActivity"));
        MineJobs.waitForToast("该店铺暂无红包");
    }
}
