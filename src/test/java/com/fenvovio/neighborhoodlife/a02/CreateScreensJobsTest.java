/*
 * Tests that open the group chat's create screens by route with a chat target id, fill them in and
 * tap the right menu item, reached by reflection. A cooperation that is sent is kept in the Store
 * with me as its sender, and the screen then finishes. A vote whose two views are equal is refused
 * with a toast and nothing is stored. The activity screen opened with a type id shows that type's
 * template text.
 */
package com.fenvovio.neighborhoodlife.a02;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.host.Host;
import com.fenvovio.neighborhoodlife.R;
import com.fenvovio.neighborhoodlife.a01.Kit;
import com.fenvovio.neighborhoodlife.a02_group_chat_part.a02_09_create_activity.ui.CreateActivityActivity;
import com.fenvovio.neighborhoodlife.a02_group_chat_part.a02_10_create_cooperation.ui.CreateCooperationActivity;
import com.fenvovio.neighborhoodlife.a02_group_chat_part.a02_11_create_real_name_vote.ui.CreateRealNameVoteActivity;
import com.fenvovio.stubserver.NeighborhoodHomeCalls;
import com.fenvovio.stubserver.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.Map;

/**
 * Creating a cooperation, a real-name vote and an activity from the group chat, as the chat opens
 * these screens: what a screen sends is kept; a vote with two equal views is not sent.
 */
@RunWith(RobolectricTestRunner.class)
public class CreateScreensJobsTest {

    /**
     * The id returned by login, compared with the stored sender of what a screen sends.
     */
    private String me;

    @Before
    public void setUp() {
        Kit.reset();
        me = Kit.login(Kit.neighbour("阿明"));
    }

    /**
     * Same reflective read as the a01 tests: it looks only at the runtime class's own fields and
     * rethrows any failure unchecked.
     */
    private static Object field(Object target, String name) {
        try {
            Field f = target.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(target);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void createCooperationSendsTheCooperation() {
        CreateCooperationActivity screen = Kit.openRoute(CreateCooperationActivity.class,
                ARouter.getInstance().build("/a02/10/createCooperation").withString("targetId", "c1001"));
        ((EditText) screen.findViewById(R.id.edt_title)).setText("周末一起遛娃");
        ((EditText) screen.findViewById(R.id.edt_content)).setText("中心花园集合");
        ((TextView) field(screen, "tvRightMenu")).performClick();

        // The send happens after the tap, so the test polls until the Store holds a record before
        // reading it.
        Host.idleUntil(() -> !Store.list(NeighborhoodHomeCalls.NEWS).isEmpty());
        Map<String, Object> sent = Store.list(NeighborhoodHomeCalls.NEWS).get(0);
        assertEquals("周末一起遛娃", sent.get("title"));
        assertEquals("中心花园集合", sent.get("text"));
        assertEquals(me, sent.get("userId"));
        // After a successful send the screen is expected to finish on its own.
        Host.idleUntil(screen::isFinishing);
    }

    @Test
    public void aVoteWithTwoEqualViewsIsNotSent() {
        CreateRealNameVoteActivity screen = Kit.openRoute(CreateRealNameVoteActivity.class,
                ARouter.getInstance().build("/a02/11/createRealNameVote").withString("targetId", "c1001"));
        ((EditText) screen.findViewById(R.id.edt_title)).setText("是否安装充电桩");
        ((EditText) screen.findViewById(R.id.edt_view_one)).setText("同意");
        ((EditText) screen.findViewById(R.id.edt_view_two)).setText("同意");
        ((TextView) field(screen, "tvRightMenu")).performClick();

        // Equal views are refused with the duplicate-view toast before anything is sent.
        Kit.waitForToast("观点内容不能重复");
        assertTrue(Store.list(NeighborhoodHomeCalls.NEWS).isEmpty());
    }

    @Test
    public void createActivityOpensWithItsTemplate() {
        CreateActivityActivity screen = Kit.openRoute(CreateActivityActivity.class,
                ARouter.getInstance().build("/a02/09/createActivity").withString("targetId", "c1001").withString("typeId", "at1"));
        // Type "at1" is expected to fill the screen with its template, whose title text is
        // awaited.
        Kit.waitForText(screen.getWindow().getDecorView(), "邻里聚餐");
    }
}
