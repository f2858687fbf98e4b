/*
 * Tests the help-request and my-skills screens under Robolectric against the stub server's Store.
 * setUp resets Kit, creates the neighbour 老王 and logs in 阿明, so a test can post as either one by
 * switching with Kit.login. Tests either fill the release form and press its publish button,
 * reached by reflection, or post requests straight to the server. They then open the details,
 * my-requests or my-skills screen by ARouter route and check its text and the REWARDS and SKILLS
 * records.
 */
package com.fenvovio.neighborhoodlife.a03;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.host.Host;
import com.fenvovio.neighborhoodlife.R;
import com.fenvovio.neighborhoodlife.a01.Kit;
import com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_05_my_mutual_assistance.ui.MyMutualAssistanceActivity;
import com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_09_mutual_assistance_details.ui.MutualAssistanceDetailsActivity;
import com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_10_release_mutual_assistance.ui.ReleaseMutualAssistanceActivity;
import com.fenvovio.stubserver.SkillCalls;
import com.fenvovio.stubserver.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;

/**
 * The help-request form, details, my requests and my declared skills that the home feed and the
 * composite open (a03_04, a03_05, a03_09, a03_10): a posted request is
 * kept, shown with its author, and taken by a neighbour.
 */
@RunWith(RobolectricTestRunner.class)
public class HelpRequestJobsTest {

    /**
     * Ids from Kit.neighbour and Kit.login; neighbour is created but not logged in.
     */
    private String me, neighbour;

    @Before
    public void setUp() {
        Kit.reset();
        neighbour = Kit.neighbour("老王");
        me = Kit.login(Kit.neighbour("阿明"));
    }

    private static TextView publishButton(ReleaseMutualAssistanceActivity form) throws Exception {
        // The publish button is read from the private tvRightBar field by reflection; if that
        // field is renamed, getDeclaredField throws NoSuchFieldException and every form test here
        // fails.
        Field f = ReleaseMutualAssistanceActivity.class.getDeclaredField("tvRightBar");
        f.setAccessible(true);
        return (TextView) f.get(form);
    }

    @Test
    public void postingAHelpRequestKeepsIt() throws Exception {
        ReleaseMutualAssistanceActivity form = Kit.openRoute(ReleaseMutualAssistanceActivity.class,
                ARouter.getInstance().build("/a03/10/ReleaseMutualAssistanceActivity"));
        ((EditText) form.findViewById(R.id.a03_10_title_et)).setText("借电钻");
        ((EditText) form.findViewById(R.id.a03_10_detail_et)).setText("装窗帘要用一下");
        // Both fields are set, so publishing succeeds; the toast is awaited before the Store is
        // read.
        publishButton(form).performClick();
        Kit.waitForToast("发布成功！");
        // The first REWARDS record holds the request, tied to 阿明's id and the detail text.
        Map<String, Object> kept = Store.list(SkillCalls.REWARDS).get(0);
        assertEquals(me, kept.get("userId"));
        assertEquals("装窗帘要用一下", kept.get("text"));
    }

    @Test
    public void aHelpRequestNeedsADetail() throws Exception {
        ReleaseMutualAssistanceActivity form = Kit.openRoute(ReleaseMutualAssistanceActivity.class,
                ARouter.getInstance().build("/a03/10/ReleaseMutualAssistanceActivity"));
        ((EditText) form.findViewById(R.id.a03_10_title_et)).setText("借电钻");
        // Only the title is set, so the form refuses with 请输入互助详情内容 and nothing reaches the Store.
        publishButton(form).performClick();
        Kit.waitForToast("请输入互助详情内容");
        assertTrue(Store.list(SkillCalls.REWARDS).isEmpty());
    }

    @Test
    public void helpDetailsShowTheRequestAndANeighbourTakesIt() {
        Kit.login(neighbour);
        String answer = Kit.post("a03_11_02_Area/releaseMutualHelp", "title", "借梯子", "text", "换灯泡");
        // Pulls the helpId value out of the JSON reply with a regex; if the reply has no helpId,
        // replaceAll leaves the whole reply unchanged and the route gets that text.
        String helpId = answer.replaceAll(".*\"helpId\":\"([^\"]+)\".*", "$1");
        Kit.login(me);
        MutualAssistanceDetailsActivity details = Kit.openRoute(MutualAssistanceDetailsActivity.class,
                ARouter.getInstance().build("/a03/09/MutualAssistanceDetailsActivity").withString("topicSkillId", helpId));
        Kit.waitForText(details.getWindow().getDecorView(), "换灯泡");
        Kit.waitForText(details.getWindow().getDecorView(), "老王");
        // 阿明, not the author, takes the request with the screen's button; the label turns to 已应邀
        // and the server then reports isReceive 1.
        details.findViewById(R.id.a03_09_btn).performClick();
        Kit.waitForText(details.getWindow().getDecorView(), "已应邀");
        assertTrue(Kit.post("a11_02_01_Area/getHelpDetail", "helpId", helpId).contains("\"isReceive\":1"));
    }

    @Test
    public void myHelpRequestsListOnlyMine() {
        Kit.login(neighbour);
        Kit.post("a03_11_02_Area/releaseMutualHelp", "title", "不是我的", "text", "别人的");
        Kit.login(me);
        // Each user posts one request; only 阿明's must show on his list.
        Kit.post("a03_11_02_Area/releaseMutualHelp", "title", "借梯子", "text", "换灯泡");
        MyMutualAssistanceActivity mine = Kit.openRoute(MyMutualAssistanceActivity.class,
                ARouter.getInstance().build("/a03/05/MyMutualAssistanceActivity"));
        Kit.waitForText(mine.getWindow().getDecorView(), "借梯子");
        assertNull(Kit.withText(mine.getWindow().getDecorView(), "不是我的"));
    }

    /** A long press on my only request asks to delete it, opens nothing else, and the deleted row leaves the list. */
    @Test
    public void aLongPressDeletesMyLastHelpRequestFromTheList() {
        // Posted as 阿明, who is logged in from setUp.
        Kit.post("a03_11_02_Area/releaseMutualHelp", "title", "借梯子", "text", "换灯泡");
        MyMutualAssistanceActivity mine = Kit.openRoute(MyMutualAssistanceActivity.class,
                ARouter.getInstance().build("/a03/05/MyMutualAssistanceActivity"));
        View root = mine.getWindow().getDecorView();
        Kit.waitForText(root, "借梯子");
        RecyclerView rv = Host.rows(mine, R.id.a03_05_rv, 1);
        View row = rv.getChildAt(0);
        // The touch point is the row's centre in the RecyclerView's coordinates, since getLeft and
        // getTop are relative to the parent.
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        // A down, one second of main-looper time and an up make a long press, because the hold
        // outlasts Android's long-press timeout.
        Host.touch(rv, MotionEvent.ACTION_DOWN, x, y);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the finger rests on the row
        Host.touch(rv, MotionEvent.ACTION_UP, x, y);
        // Confirms the delete in the common dialog.
        Host.tapInDialog(R.id.tv_commom_dialog_submit);
        // Waits first for the Store to drop the record, then for the list to show 暂无互助 in place of
        // the row.
        Host.idleUntil(() -> Store.list(SkillCalls.REWARDS).isEmpty());
        Host.idleUntil(() -> Kit.withText(root, "借梯子") == null && Kit.withText(root, "暂无互助") != null);
        assertNull(Host.nextStarted()); // the details did not open as well
    }

    @Test
    public void myDeclaredSkillsAreListed() {
        // Declares skill s1 with its extent, work time and declaration through the server call;
        // the screen must show the declaration and the category 木工.
        Kit.post("a03_07_05_Area/drawSkill", "skillId", "s1", "extentId", "e3", "workTimeId", "w3", "decla", "家具修补都会");
        com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_04_my_skills.ui.MySkillsActivity mine = Kit.openRoute(
                com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_04_my_skills.ui.MySkillsActivity.class,
                ARouter.getInstance().build("/a03/04/MySkillsActivity"));
        Kit.waitForText(mine.getWindow().getDecorView(), "家具修补都会");
        Kit.waitForText(mine.getWindow().getDecorView(), "木工");
    }
}
