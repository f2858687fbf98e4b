package com.fenvovio.neighborhoodlife.a01;

import android.support.v4.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.host.Host;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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

        Fragment tab = (Fragment) ARouter.getInstance().build("/a01/01/ui/NeiborhoodLifeHomeFragment")
                .navigation(RuntimeEnvironment.getApplication());
        Host.host(tab);
        Kit.waitForText(tab.getView(), "阳光花园");
        Kit.waitForText(tab.getView(), "周六楼下跳蚤市场");
    }
}
