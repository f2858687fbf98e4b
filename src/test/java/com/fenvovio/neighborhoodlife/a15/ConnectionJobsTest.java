/*
 * Robolectric tests of the estate connection screens against the stub server. setUp logs in one
 * neighbour and has them submit a work card with job w201; most tests then log in a second
 * neighbour to view, collect or contact that card, or to act on their own missing card. Screens
 * are opened by ARouter path through MoreKit.openRoute and driven by view clicks. Results are
 * checked by waiting for shown text or toasts, or by reading the stub Store's connections,
 * connectionCollects and connectionLinks rows. The last test posts to the server calls directly to
 * check their refusals.
 */
package com.fenvovio.neighborhoodlife.a15;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.host.Host;
import com.fenvovio.neighborhoodlife.R;
import com.fenvovio.neighborhoodlife.a06.MoreKit;
import com.fenvovio.neighborhoodlife.a15_estate_connection.a15_01_connection_home.ui.ConnectHomeActivity;
import com.fenvovio.neighborhoodlife.a15_estate_connection.a15_02_my_connection.ui.MyConnetActivity;
import com.fenvovio.neighborhoodlife.a15_estate_connection.a15_03_other_connection.ui.OtherConnetActivity;
import com.fenvovio.neighborhoodlife.a15_estate_connection.a15_04_edit_info.ui.EditConnectionActivity;
import com.fenvovio.neighborhoodlife.a15_estate_connection.a15_05_perfect_info.ui.PerfectNewActivity;
import com.fenvovio.stubserver.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Estate connections (a10, a15 screens): work cards made, listed by trade, shown, collected, contacted and edited. */
@RunWith(RobolectricTestRunner.class)
public class ConnectionJobsTest {

    /**
     * This is the id of the neighbour whose card setUp creates; tests match store rows against it
     * and log back in as it.
     */
    private String doctor;

    @Before
    public void setUp() {
        MoreKit.reset();
        doctor = MoreKit.login(MoreKit.neighbour("张医生"));
        // The card's description 内科门诊 is the text later tests wait for to know the card is listed
        // or loaded.
        MoreKit.post("a10_02_02_Area/submitConne", "workId", "w201", "describe", "内科门诊");
    }

    @Test
    public void homeShowsTradeSharesAndTheirCards() {
        MoreKit.login(MoreKit.neighbour("小陈"));
        Activity screen = MoreKit.openRoute(ConnectHomeActivity.class, ARouter.getInstance().build("/a15/01/ui/ConnectHomeActivity"));
        // Waiting for the share text 100% makes sure the trade shares have loaded before the tabs
        // are checked.
        MoreKit.waitForText(screen.getWindow().getDecorView(), "100%");
        android.support.design.widget.TabLayout tabs = screen.findViewById(R.id.tab_layout);
        // More than one tab means the trade categories have arrived.
        Host.idleUntil(() -> tabs.getTabCount() > 1);
        View root = screen.getWindow().getDecorView(); // on a phone's screen, the shares and the tabs show
        // Measuring and laying out at 1080x1920 gives the views real sizes and positions; the
        // assertion then needs the tab strip to have height and to end within the 1920 px screen.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        int[] at = new int[2];
        tabs.getLocationInWindow(at);
        assertTrue(tabs.getHeight() > 0 && at[1] + tabs.getHeight() <= 1920);
        // Tab 1 is selected because the doctor's card is expected in that list.
        tabs.getTabAt(1).select();
        MoreKit.waitForText(screen.getWindow().getDecorView(), "内科门诊");
    }

    @Test
    public void homeReloadsItsTabsAfterMyConnections() {
        Activity screen = MoreKit.openRoute(ConnectHomeActivity.class, ARouter.getInstance().build("/a15/01/ui/ConnectHomeActivity"));
        MoreKit.waitForText(screen.getWindow().getDecorView(), "100%");
        android.support.design.widget.TabLayout tabs = screen.findViewById(R.id.tab_layout);
        Host.idleUntil(() -> tabs.getTabCount() > 1);
        int count = tabs.getTabCount();
        android.support.v4.view.ViewPager pages = screen.findViewById(R.id.connect_view_pager);
        // The adapter is kept so a reload can be told by its replacement, since the tab count
        // alone stays the same.
        Object shown = pages.getAdapter();
        MoreKit.waitForText(screen.getWindow().getDecorView(), "我的人脉").performClick();
        // The intent the click asked for is taken here, and the child screen is then opened by
        // hand with it.
        android.content.Intent asked = Host.nextStarted();
        MyConnetActivity mine = Host.open(MyConnetActivity.class, asked);
        MoreKit.waitForText(mine.getWindow().getDecorView(), "内科门诊");
        mine.onBackPressed();
        // The home screen is given the child's result for the same request intent, which runs its
        // result handling the way a return from that screen would.
        org.robolectric.Shadows.shadowOf(screen).receiveResult(asked, org.robolectric.Shadows.shadowOf(mine).getResultCode(), null);
        Host.idleUntil(() -> pages.getAdapter() != shown); // the categories came again
        // The same count after reloading shows the categories were replaced, not added a second
        // time.
        assertEquals(count, tabs.getTabCount());
    }

    @Test
    public void editorOpensWhenTheCardDidNotLoad() {
        // This user has made no card, so loading their own card gives the toast below.
        String me = MoreKit.login(MoreKit.neighbour("小陈"));
        MyConnetActivity mine = MoreKit.openRoute(MyConnetActivity.class,
                ARouter.getInstance().build("/a15/02/ui/MyConnetActivity").withString("otherUserId", me));
        MoreKit.waitForToast("该用户还未完善职业信息");
        Host.pauseAsAUser();
        mine.findViewById(R.id.iv_edit_four).performClick();
        android.content.Intent next = Host.nextStarted();
        assertEquals(EditConnectionActivity.class.getName(), next.getComponent().getClassName());
        // With no card loaded, the editor is started with an empty content extra.
        assertEquals("", next.getStringExtra("content"));
    }

    /** The job list the screen loaded for its picker. */
    private static java.util.List<?> jobsOf(PerfectNewActivity screen) {
        try {
            // The private workList field is read by reflection because the screen gives no other
            // sign that its job list has loaded; if the field is renamed, the test ends in
            // IllegalStateException.
            java.lang.reflect.Field f = PerfectNewActivity.class.getDeclaredField("workList");
            f.setAccessible(true);
            return (java.util.List<?>) f.get(screen);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void choosingAJobMakesTheCard() {
        String me = MoreKit.login(MoreKit.neighbour("小陈"));
        PerfectNewActivity screen = MoreKit.openRoute(PerfectNewActivity.class, ARouter.getInstance().build("/a15/05/ui/PerfectNewActivity"));
        // Waiting until the job list is filled keeps the picker from opening empty.
        Host.idleUntil(() -> !jobsOf(screen).isEmpty());
        screen.findViewById(R.id.tv_workName1).performClick();
        // The picker is finished on its shown choice, and the last assertion expects that choice
        // to be job w101.
        Host.tapInDialog(R.id.tv_finish);
        Host.pauseAsAUser();
        screen.findViewById(R.id.tv_publish).performClick();
        MoreKit.waitForToast("完善资料成功");
        assertEquals("w101", Store.findOne("connections", "userId", me).get("workId"));
    }

    @Test
    public void collectingAndContactingMakeInfluence() {
        MoreKit.login(MoreKit.neighbour("小陈"));
        OtherConnetActivity screen = MoreKit.openRoute(OtherConnetActivity.class,
                ARouter.getInstance().build("/a15/03/ui/OtherConnetActivity").withString("otherUserId", doctor));
        // Waiting for the trade text 医疗 makes sure the card's details loaded before its buttons
        // are tapped.
        MoreKit.waitForText(screen.getWindow().getDecorView(), "医疗");
        screen.findViewById(R.id.tv_collect).performClick();
        // Each action is awaited in the store before the next tap, so each one-row table belongs
        // to its own tap.
        Host.idleUntil(() -> Store.list("connectionCollects").size() == 1);
        Host.pauseAsAUser();
        screen.findViewById(R.id.tv_contact).performClick();
        Host.idleUntil(() -> Store.list("connectionLinks").size() == 1);
        // Logging in as the card's owner and opening their own card shows what the two actions
        // gave: one interaction and influence 2.
        MoreKit.login(doctor);
        Activity mine = MoreKit.openRoute(MyConnetActivity.class,
                ARouter.getInstance().build("/a15/02/ui/MyConnetActivity").withString("otherUserId", doctor));
        MoreKit.waitForText(mine.getWindow().getDecorView(), "互动1次");
        MoreKit.waitForText(mine.getWindow().getDecorView(), "影响力 2");
    }

    @Test
    public void editingTheDescriptionSavesIt() {
        EditConnectionActivity screen = MoreKit.openRoute(EditConnectionActivity.class, ARouter.getInstance()
                .build("/a15/04/ui/EditConnectionActivity").withInt("fromType", 2).withString("content", "内科门诊"));
        ((EditText) screen.findViewById(R.id.et_content_describe)).setText("内科、儿科");
        screen.getWindow().getDecorView().findViewById(R.id.btn_save).performClick();
        MoreKit.waitForToast("编辑成功");
        assertEquals("内科、儿科", Store.findOne("connections", "userId", doctor).get("describe"));
    }

    @Test
    public void cardsNeedAKnownJobAndNoSelfCollect() {
        // The doctor from setUp is still logged in here; job w999 is refused as unknown.
        assertTrue(MoreKit.post("a10_02_02_Area/submitConne", "workId", "w999").contains("职业不存在"));
        // Collecting one's own card is refused because the doctor is still the logged-in user.
        assertTrue(MoreKit.post("a10_03_02_Area/setCollectConne", "otherUserId", doctor).contains("不能对自己操作"));
        MoreKit.login(MoreKit.neighbour("小陈"));
        // The new neighbour has no card, so editing one is refused.
        assertTrue(MoreKit.post("a10_03_02_Area/editorConne", "operateType", "2", "describe", "x").contains("该用户还未完善职业信息"));
    }
}
