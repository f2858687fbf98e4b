/*
 * Checks that a group buy or an activity becomes a group chat whose members follow who takes part.
 * Each test starts from a reset store with 小周 registered and 王阿姨 logged in as the initiator. The
 * first two tests convert through the detail screen's tv_add and its confirm dialog, while the
 * third converts with a direct call and then has 小周 join and leave. Groups are read from the store
 * under the same id as the buy or activity they came from.
 */
package com.fenvovio.neighborhoodlife.a01;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.host.Host;
import com.fenvovio.neighborhoodlife.R;
import com.fenvovio.neighborhoodlife.a01_neighborhome_page.a01_08_neighbor_spell.ui.SpellActivity;
import com.fenvovio.neighborhoodlife.a02_group_chat_part.a02_04_activity_detail.ui.ActivityDetailActivity;
import com.fenvovio.stubserver.ChatCalls;
import com.fenvovio.stubserver.ShareCalls;
import com.fenvovio.stubserver.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/**
 * A group buy (a01_08_03) and an activity (a02_04_01) turned into a group chat by the initiator's
 * tap on the detail screen; people joining or leaving the activity later follow in its group.
 */
@RunWith(RobolectricTestRunner.class)
public class ChangeToGroupJobsTest {

    /**
     * The initiator's id, which stays logged in unless a test switches users.
     */
    private String me;
    /**
     * Registered but not logged in at the start; tests log in as them to join.
     */
    private String neighbour;

    @Before
    public void setUp() {
        Kit.reset();
        neighbour = Kit.neighbour("小周");
        // Logging in last leaves the initiator as the current user after setUp.
        me = Kit.login(Kit.neighbour("王阿姨"));
    }

    /**
     * The group is stored under the source's id. The member list keeps its order, so the
     * Arrays.asList comparisons below check order as well as content.
     */
    private static List<?> members(String groupId) {
        return (List<?>) Store.get(ShareCalls.GROUPS, groupId).get("memberIds");
    }

    /** Confirms the "转为群聊" dialog and waits for the group the server made. */
    private static void confirmGroup(String id) {
        Host.tapInDialog(com.fenvovio.baselibrary.R.id.tv_commom_dialog_submit);
        // Without this wait, members could read a group record that does not exist yet, and get
        // would fail on null.
        Host.idleUntil(() -> Store.get(ShareCalls.GROUPS, id) != null);
    }

    private String activity() {
        Kit.publish("a02_09_03_Area/releaseActivity", "title", "周六广场舞", "place", "中心花园",
                "beginTime", String.valueOf(System.currentTimeMillis() + 3_600_000L),
                "endTime", String.valueOf(System.currentTimeMillis() + 7_200_000L), "text", "欢迎参加");
        // After the reset this is the only activity, so the first listed one is the one just
        // released.
        return (String) Store.list(ChatCalls.ACTIVITIES).get(0).get("id");
    }

    @Test
    public void theInitiatorTurnsAGroupBuyIntoAGroupOfItsMembers() {
        // This call takes the end time as "yyyy-MM-dd HH:mm:ss" text one day ahead, while the
        // activity call takes milliseconds.
        String id = Kit.publish("a01_03_02_Area/releasePutOrder", "title", "拼车库团购大米", "text", "五常大米",
                "price", "59", "marketPrice", "80", "minSum", "3",
                "endTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.CHINA)
                        .format(new java.util.Date(System.currentTimeMillis() + 86_400_000L)), "picUriList", "[]", "minorUriList", "[]");
        Kit.login(neighbour);
        Kit.publish("a01_08_06_Area/joinUnion", "unionId", id, "num", "2");
        Kit.login(me);

        SpellActivity screen = Kit.openRoute(SpellActivity.class,
                ARouter.getInstance().build("/a01/08/ui/SpellActivity").withString("newsId", id));
        Kit.waitForText(screen.getWindow().getDecorView(), "点击转为群聊");
        screen.findViewById(R.id.tv_add).performClick();
        confirmGroup(id);
        // The initiator must come first, then the neighbour who joined.
        assertEquals(Arrays.asList(me, neighbour), members(id));
    }

    @Test
    public void theInitiatorTurnsAnActivityIntoAGroupOfThoseTakingPart() {
        String id = activity();
        ActivityDetailActivity screen = Kit.openRoute(ActivityDetailActivity.class,
                ARouter.getInstance().build("/a02/04/activityDetail").withString("targetId", id));
        Kit.waitForText(screen.getWindow().getDecorView(), "周六广场舞");
        screen.findViewById(R.id.tv_add).performClick();
        confirmGroup(id);
        assertEquals(Arrays.asList(me), members(id));
    }

    @Test
    public void joiningOrLeavingTheActivityLaterChangesItsGroup() {
        String id = activity();
        // Converts the activity by a direct call, so only the later membership changes are under
        // test.
        Kit.publish("a02_04_01_Area/changeToGroup", "activityId", id);
        Kit.login(neighbour);
        // The asserts that follow expect operateType 0 to add the neighbour to the group and 1 to
        // take them out again.
        Kit.publish("a02_04_06_Area/operateActivity", "actId", id, "operateType", "0");
        assertTrue(members(id).contains(neighbour));
        Kit.publish("a02_04_06_Area/operateActivity", "actId", id, "operateType", "1");
        assertEquals(Arrays.asList(me), members(id));
    }
}
