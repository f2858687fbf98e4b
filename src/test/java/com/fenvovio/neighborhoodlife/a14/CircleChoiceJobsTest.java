/*
 * Robolectric tests for the circle chooser that opens with fromType 1. setUp has one neighbour
 * create four circles in estate c1001, then logs in a second neighbour and keeps that user's id.
 * chooseCircles taps the first count names and then the confirm button. joined counts that user's
 * rows in the stub store's circleMembers, so each test checks what the choice saved.
 */
package com.fenvovio.neighborhoodlife.a14;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.host.Host;
import com.fenvovio.neighborhoodlife.R;
import com.fenvovio.neighborhoodlife.a06.MoreKit;
import com.fenvovio.neighborhoodlife.a14_commmon_dalog.ui.CommonDialogActivity;
import com.fenvovio.stubserver.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Choosing circles (a14), as the circle home opens it: four or more chosen are followed, fewer are refused. */
@RunWith(RobolectricTestRunner.class)
public class CircleChoiceJobsTest {

    /**
     * These are the four circles setUp creates and chooseCircles taps, in this order, so count can
     * be at most 4.
     */
    private static final String[] NAMES = {"晨跑圈", "读书圈", "摄影圈", "钓鱼圈"};
    private String me;

    @Before
    public void setUp() {
        MoreKit.reset();
        MoreKit.login(MoreKit.neighbour("圈主老王"));
        for (String name : NAMES) {
            MoreKit.post("a04_06_02_Area/createCircle", "name", name, "authority", "0", "estateId", "c1001", "picList", "[]");
        }
        // Logging in again after the circles exist makes the newcomer the chooser rather than the
        // creator, so joined starts at 0.
        me = MoreKit.login(MoreKit.neighbour("新邻居小张"));
    }

    private Activity chooseCircles(int count) {
        Activity screen = MoreKit.openRoute(CommonDialogActivity.class,
                ARouter.getInstance().build("/a14/ui/CommonDialogActivity").withInt("fromType", 1));
        View root = screen.getWindow().getDecorView();
        for (int i = 0; i < count; i++) {
            View cell = MoreKit.waitForText(root, NAMES[i]);
            // The text view holding the name may have no listener itself, so the loop climbs to
            // the first ancestor that has one, which is the clickable cell.
            while (!cell.hasOnClickListeners()) {
                cell = (View) cell.getParent();
            }
            cell.performClick();
        }
        Host.pauseAsAUser();
        // The confirm button is pressed after the taps, so the chosen count is what the screen
        // checks against its minimum of four.
        screen.findViewById(R.id.tv_sure).performClick();
        return screen;
    }

    private int joined() {
        return Store.find("circleMembers", m -> me.equals(m.get("userId"))).size();
    }

    @Test
    public void fourChosenCirclesAreFollowed() {
        Activity screen = chooseCircles(4);
        Host.idleUntil(screen::isFinishing);
        assertEquals(4, joined());
    }

    @Test
    public void fewerThanFourAreRefused() {
        chooseCircles(2);
        MoreKit.waitForToast("最少选择四个圈子");
        assertEquals(0, joined());
    }
}
