package com.fenvovio.neighborhoodlife.a17;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.host.Host;
import com.fenvovio.neighborhoodlife.a06.MoreKit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Scratch: opens every a06-a17 route and reports which fail. */
@RunWith(RobolectricTestRunner.class)
public class ScratchH9Test {
    @Test
    public void openAll() throws Exception {
        MoreKit.reset();
        MoreKit.login(MoreKit.neighbour("阿明"));
        String[] routes = {"/a06/01/simple_goods_activity", "/a06/02/my_goods_activity", "/a06/03/shield_people_activity", "/a06/04/goods_details_activity", "/a06/05/publish_goods_activity",
                "/a07/01/ui/RedRankActivity", "/a07/02/ui/RedDetailsActivity", "/a08/01/ui/InterestActivity", "/a08/02/ui/InterestMoreActivity", "/a09/ui/InviteInfoActivity", "/a10/ui/CodeCreateActivity",
                "/a11/ui/CodeSuccessActivity", "/a11/ui/FastAuthActivity", "/a11/ui/HomeScanActivity", "/a12/ui/ShopCodeActivity", "/a13/ui/MyCodeActivity",
                "/a15/01/ui/ConnectHomeActivity", "/a15/02/ui/MyConnetActivity", "/a15/03/ui/OtherConnetActivity", "/a15/04/ui/EditConnectionActivity", "/a15/05/ui/CompleteActivity", "/a15/05/ui/PerfectActivity", "/a15/05/ui/PerfectNewActivity",
                "/a16/01/ui/HotChatListActivity", "/a16/02/ui/NeighborCircleActivity", "/a16/02/ui/NeighborPeopleActivity", "/a16/06/topic_details_activity", "/a16/07/topic_live_activity", "/a16/08/topic_live_full_activity", "/a16/08/chatList",
                "/a17/01/ui/PublishHomeActivity", "/a17/01/ui/VillagerHomeActivity", "/a17/02/ui/SwitchCityActivity", "/a17/03/htmldetail", "/a17/04/villager_list_activity", "/a17/05/publish_villager_activity", "/a17/06/ui/VillagerPeopleActivity"};
        StringBuilder bad = new StringBuilder();
        for (String r : routes) {
            try {
                ARouter.getInstance().build(r).navigation(RuntimeEnvironment.getApplication());
                Intent in = Host.nextStarted();
                if (in == null) { bad.append("NOINTENT ").append(r).append('\n'); continue; }
                @SuppressWarnings("unchecked") Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(in.getComponent().getClassName());
                Host.open(c, in);
                try { Host.idleUntil(() -> false); } catch (AssertionError e) { }
                System.out.println("OK " + r);
            } catch (Throwable t) {
                bad.append("FAIL ").append(r).append(' ').append(t).append('\n');
                Throwable c = t; while (c.getCause() != null) c = c.getCause();
                for (StackTraceElement e : c.getStackTrace()) { if (e.getClassName().startsWith("com.fenvovio")) { bad.append("   at ").append(e).append('\n'); break; } }
                bad.append("   root ").append(c).append('\n');
            }
        }
        System.out.println("RESULT\n" + bad);
    }
}
