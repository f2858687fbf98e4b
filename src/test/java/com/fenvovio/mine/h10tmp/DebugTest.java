package com.fenvovio.mine.h10tmp;

import android.support.v7.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.mine.MineJobs;
import com.fenvovio.mine.e04_housebinding.e04_01_city.ui.ChoiceCityActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DebugTest {
    @Test
    public void city() throws Exception {
        MineJobs.reset();
        ChoiceCityActivity city = MineJobs.open(ChoiceCityActivity.class, ARouter.getInstance().build("/e04/01/ChoiceCityActivity"));
        for (int k = 0; k < 30; k++) { shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(30); }
        RecyclerView rv = city.findViewById(com.fenvovio.mine.R.id.cp_city_recyclerview);
        System.out.println("DBG count=" + rv.getAdapter().getItemCount() + " children=" + rv.getChildCount() + " h=" + rv.getHeight() + " toast=" + ShadowToast.getTextOfLatestToast());
        android.view.View root = city.getWindow().getDecorView();
        System.out.println("DBG root " + root.getWidth() + "x" + root.getHeight());
    }
}
