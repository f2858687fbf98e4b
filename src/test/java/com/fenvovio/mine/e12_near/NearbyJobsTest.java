package com.fenvovio.mine.e12_near;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.view.ViewGroup;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.util.SpUtils;
import com.fenvovio.mine.MineActivity;
import com.fenvovio.mine.MineJobs;
import com.fenvovio.mine.R;
import com.fenvovio.mine.e12_near.e12_02_near_red_packet.ui.RedpacketActivity;
import com.fenvovio.stubserver.MineCalls;
import com.fenvovio.stubserver.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Nearby (e12): a shop's Wi-Fi red packet shows when its network is in range (the 附近 tab of
 * the mine screen), and the shop's own packets are listed for it (e12_02).
 */
@RunWith(RobolectricTestRunner.class)
public class NearbyJobsTest {

    @Before
    public void setUp() {
        MineJobs.reset();
        MineJobs.loggedIn("13900000401", "阿邻");
        // What the shop's Wi-Fi red packet screen (d12_10) posted.
        Map<String, Object> bag = new LinkedHashMap<>();
        bag.put("shopId", "s77");
        bag.put("shopName", "咖啡小店");
        bag.put("place", "阳光花园南门");
        bag.put("wifi", "CafeWifi");
        bag.put("amount", 5);
        bag.put("useMinMoney", 30);
        Store.insert(MineCalls.WIFI_RED_BAGS, bag);
    }

    @Test
    public void redPacketOfAShopInRange() {
        ScanResult cafe = new ScanResult();
        cafe.SSID = "CafeWifi";
        cafe.BSSID = "0a:00:00:00:00:01";
        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        shadowOf(wifi).setScanResults(Collections.singletonList(cafe));
        MineActivity mine = MineJobs.open(MineActivity.class, ARouter.getInstance().build("/mine/MineActivity"));
        ((ViewGroup) mine.findViewById(R.id.llMineTabs)).getChildAt(1).performClick();
        Dialog dialog = MineJobs.waitForDialog();
        MineJobs.waitForText(dialog.getWindow().getDecorView(), "咖啡小店");
        MineJobs.waitForText(dialog.getWindow().getDecorView(), "5元 红包");
    }

    @Test
    public void shopListsItsRedPackets() {
        SpUtils.put("shopId", "s77");
        RedpacketActivity packets = MineJobs.open(RedpacketActivity.class, ARouter.getInstance().build("/e12/02/ui/RedpacketActivity"));
        MineJobs.waitForText(packets, "满30可用");
        assertEquals("阳光花园南门", ((android.widget.TextView) packets.findViewById(R.id.tv_shop_address)).getText().toString());
    }

    @Test
    public void noPacketsForAnotherShop() {
        SpUtils.put("shopId", "s78");
        MineJobs.open(RedpacketActivity.class, ARouter.getInstance().build("/e12/02/ui/RedpacketActivity"));
        MineJobs.waitForToast("该店铺暂无红包");
    }
}
