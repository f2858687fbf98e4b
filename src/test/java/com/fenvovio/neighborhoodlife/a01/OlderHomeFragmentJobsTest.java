package com.fenvovio.neighborhoodlife.a01;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.util.SpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The older home tab (a01_01 NeiborhoodLifeHomeFragment), built by its route and shown in a
 * screen as the main screen shows a tab: a neighbour sees the estate and what neighbours posted.
 */
@RunWith(RobolectricTestRunner.class)
public class OlderHomeFragmentJobsTest {

    @Before
    public void setUp() {
        Kit.reset();
    }

    @Test
    public void homeTabShowsTheEstateAndWhatNeighboursPosted() {
        Kit.login(Kit.neighbour("老王"));
        Kit.publish("a01_02_02_Area/releaseState", "text", "周六楼下跳蚤市场", "showRange", "0", "picUriList", "[]");
        SpUtils.put("estateName", "阳光花园");

        Fragment tab = (Fragment) ARouter.getInstance().build("/a01/01/ui/NeiborhoodLifeHomeFragment")
                .navigation(RuntimeEnvironment.getApplication());
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        try {
            Kit.waitForText(tab.getView(), "阳光花园");
            Kit.waitForText(tab.getView(), "周六楼下跳蚤市场");
        } finally {
            host.pause().stop().destroy(); // stops the tab's message polling
        }
    }
}
