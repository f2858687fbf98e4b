package com.fenvovio.neighborhoodlife.a01;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.host.Host;
import com.fenvovio.neighborhoodlife.R;
import com.fenvovio.neighborhoodlife.a01_neighborhome_page.a01_01_home_page.ui.NeiborhoodLifeHomeFragment;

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

        Fragment tab = openTab();
        Kit.waitForText(tab.getView(), "阳光花园");
        Kit.waitForText(tab.getView(), "周六楼下跳蚤市场");
    }

    @Test
    public void theFilterClosesFromItsBottomArea() {
        Kit.login(Kit.neighbour("老王"));
        Fragment tab = openTab();
        Kit.waitForText(tab.getView(), "阳光花园");
        tab.getView().findViewById(R.id.tv_filter).performClick();
        assertTrue(NeiborhoodLifeHomeFragment.popupWindowFilter.isShowing());

        Host.pauseAsAUser();
        NeiborhoodLifeHomeFragment.popupWindowFilter.getContentView().findViewById(R.id.ll_bottom).performClick();
        assertFalse(NeiborhoodLifeHomeFragment.popupWindowFilter.isShowing());
    }

    @Test
    public void loadingMoreKeepsThePostsAlreadyShown() {
        Kit.login(Kit.neighbour("老王"));
        for (int i = 1; i <= 11; i++) {
            Kit.publish("a01_02_02_Area/releaseState", "text", "第" + i + "条", "showRange", "0", "picUriList", "[]");
        }
        Fragment tab = openTab();
        RecyclerView feed = tab.getView().findViewById(R.id.rv_wrap_post);
        Host.idleUntil(() -> feed.getAdapter().getItemCount() == 10);

        // a finger pushes up until the page is at its end and the next page is asked for; how
        // many pushes that takes depends on how tall the pictures above the feed have come in
        Kit.layout(tab.getView());
        View refresh = tab.getView().findViewById(R.id.sm_refresh);
        int top = 0;
        for (View v = refresh; v != tab.getView(); v = (View) v.getParent()) {
            top += v.getTop();
        }
        for (int push = 0; push < 20 && feed.getAdapter().getItemCount() == 10; push++) {
            Host.drag(tab.getView(), refresh.getWidth() / 2f, top + refresh.getHeight() - 20, top + refresh.getHeight() - 320);
            Host.pauseAsAUser();
        }
        Host.idleUntil(() -> feed.getAdapter().getItemCount() == 11);

        // a like then loads the feed again from its first page, without showing a page twice
        Kit.layout(tab.getView());
        Host.pauseAsAUser();
        feed.getChildAt(0).findViewById(R.id.tv_like).performClick();
        Host.idleUntil(() -> feed.getAdapter().getItemCount() == 10);
    }

    private static Fragment openTab() {
        Fragment tab = (Fragment) ARouter.getInstance().build("/a01/01/ui/NeiborhoodLifeHomeFragment")
                .navigation(RuntimeEnvironment.getApplication());
        Host.host(tab);
        return tab;
    }
}
