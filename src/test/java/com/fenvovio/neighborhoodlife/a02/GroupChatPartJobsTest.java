/*
 * Drives the group-chat detail screens under Robolectric against the stub server's Store. Each
 * test seeds data with Kit.publish or Kit.post as one neighbour, often switches to 阿明 with
 * Kit.login, then opens a screen by its ARouter route through Kit.openRoute, waits for its text
 * and checks the Store's records. setUp resets Kit and logs in 阿明 before every test, so each test
 * starts from a reset state with `me` as the current user. The vote and viewId helpers share that
 * Store: vote publishes a two-view vote, and viewId reads a view's id back from the stored NEWS
 * record for later viewVote calls. Several tests send server calls straight, with no screen, to
 * check the refusals the server gives.
 */
package com.fenvovio.neighborhoodlife.a02;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;
import com.fenvovio.host.Host;
import com.fenvovio.neighborhoodlife.R;
import com.fenvovio.neighborhoodlife.a01.Kit;
import com.fenvovio.neighborhoodlife.a02_group_chat_part.a02_04_activity_detail.ui.ActivityDetailActivity;
import com.fenvovio.neighborhoodlife.a02_group_chat_part.a02_05_cooperation_detail.ui.CooperationDetailActivity;
import com.fenvovio.neighborhoodlife.a02_group_chat_part.a02_06_realname_vote.ui.RealNameVoteDetailActivity;
import com.fenvovio.neighborhoodlife.a02_group_chat_part.a02_06_realname_vote.ui.SeeVoteMemberListActivity;
import com.fenvovio.neighborhoodlife.a02_group_chat_part.a02_13_give_neighbor_flower.ui.ChooseCommunityMemberActivity;
import com.fenvovio.stubserver.ChatCalls;
import com.fenvovio.stubserver.NeighborhoodHomeCalls;
import com.fenvovio.stubserver.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;

/**
 * The group-chat part's details (a02): an activity, a cooperation and a real-name vote show what
 * was published; the vote's voters are listed; votes, flowers and deletions follow their rules.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupChatPartJobsTest {

    /**
     * Id returned by Kit.login for 阿明; tests that act as another neighbour log back in with it
     * before opening a screen.
     */
    private String me;

    @Before
    public void setUp() {
        // Reset comes before the login, so each test starts from the same state with 阿明 logged in.
        Kit.reset();
        me = Kit.login(Kit.neighbour("阿明"));
    }

    private static View root(Activity screen) {
        // Text is looked up under the window's decor view, so text anywhere in the screen's window
        // is found.
        return screen.getWindow().getDecorView();
    }

    private static String vote(String title) {
        // Publishes a vote with the views 同意 and 反对, an end time one day ahead (86,400,000 ms) and
        // isOpen 0; it returns what Kit.publish returns, which the tests use as the vote's id.
        return Kit.publish("a02_11_02_Area/releaseVote", "title", title, "describe", "请大家表态",
                "pointList", "[\"同意\",\"反对\"]", "endTime", String.valueOf(System.currentTimeMillis() + 86_400_000L),
                "isOpen", "0");
    }

    @SuppressWarnings("unchecked")
    private static String viewId(String voteId, int index) {
        // Reads the vote's NEWS record from the Store, takes its views list and returns the viewId
        // of the entry at index; viewVote calls need this id, and an index past the list throws
        // IndexOutOfBoundsException.
        return (String) ((Map<String, Object>) ((List<?>) Store.get(NeighborhoodHomeCalls.NEWS, voteId).get("views")).get(index)).get("viewId");
    }

    @Test
    public void activityDetailShowsThePublishedActivityAndWhoJoins() {
        String host = Kit.login(Kit.neighbour("王阿姨"));
        // Kit.post is used instead of Kit.publish so the raw reply body can be checked; the
        // activity begins one hour (3,600,000 ms) and ends two hours (7,200,000 ms) ahead.
        String body = Kit.post("a02_09_03_Area/releaseActivity", "title", "周六广场舞", "place", "中心花园",
                "beginTime", String.valueOf(System.currentTimeMillis() + 3_600_000L),
                "endTime", String.valueOf(System.currentTimeMillis() + 7_200_000L), "text", "欢迎参加");
        assertTrue(body, body.contains("\"retCode\":0"));
        // The Store holds only this activity, so its id is the first entry of ACTIVITIES.
        String id = (String) Store.list(ChatCalls.ACTIVITIES).get(0).get("id");
        // Switching back to 阿明 makes the viewer someone other than the organiser, whose id the
        // last assertion checks on the record.
        Kit.login(me);

        ActivityDetailActivity screen = Kit.openRoute(ActivityDetailActivity.class,
                ARouter.getInstance().build("/a02/04/activityDetail").withString("targetId", id));
        Kit.waitForText(root(screen), "周六广场舞");
        Kit.waitForText(root(screen), "中心花园");
        assertEquals(host, Store.get(ChatCalls.ACTIVITIES, id).get("initiatorId"));
    }

    @Test
    public void theOrganiserSeesNoJoinBar() {
        Kit.publish("a02_09_03_Area/releaseActivity", "title", "周六广场舞", "place", "中心花园",
                "beginTime", String.valueOf(System.currentTimeMillis() + 3_600_000L),
                "endTime", String.valueOf(System.currentTimeMillis() + 7_200_000L), "text", "欢迎参加");
        String id = (String) Store.list(ChatCalls.ACTIVITIES).get(0).get("id");
        ActivityDetailActivity screen = Kit.openRoute(ActivityDetailActivity.class,
                ARouter.getInstance().build("/a02/04/activityDetail").withString("targetId", id));
        Kit.waitForText(root(screen), "周六广场舞");
        // Here 阿明 published the activity and opens it himself, so the join bar must be hidden.
        assertFalse(screen.findViewById(R.id.layout_im_activity_detail_join).isShown());
    }

    @Test
    public void aNeighbourJoinsTheActivityAndLeavesIt() {
        Kit.login(Kit.neighbour("王阿姨"));
        Kit.publish("a02_09_03_Area/releaseActivity", "title", "周六广场舞", "place", "中心花园",
                "beginTime", String.valueOf(System.currentTimeMillis() + 3_600_000L),
                "endTime", String.valueOf(System.currentTimeMillis() + 7_200_000L), "text", "欢迎参加");
        String id = (String) Store.list(ChatCalls.ACTIVITIES).get(0).get("id");
        Kit.login(me);
        ActivityDetailActivity screen = Kit.openRoute(ActivityDetailActivity.class,
                ARouter.getInstance().build("/a02/04/activityDetail").withString("targetId", id));

        // waitForText returns the view bearing the text, so the join button can be clicked at
        // once; the screen then shows 已参加 and the Store lists 阿明 among the participants.
        Kit.waitForText(root(screen), "我要参加").performClick();
        Kit.waitForText(root(screen), "已参加");
        assertTrue(((List<?>) Store.get(ChatCalls.ACTIVITIES, id).get("participants")).contains(me));

        // Leaving starts from the title bar's right-hand text, which opens a dialog; the pause
        // comes before that tap as a user's would.
        Host.pauseAsAUser();
        ((TitleBarView) screen.findViewById(R.id.toolbar)).getTextView(Gravity.RIGHT).performClick();
        // The cancel choice is looked up in the most recent dialog, the one the title bar tap
        // opened.
        Kit.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "取消参加").performClick();
        Kit.waitForText(root(screen), "我要参加");
        assertFalse(((List<?>) Store.get(ChatCalls.ACTIVITIES, id).get("participants")).contains(me));
    }

    @Test
    public void joinersShowWhenTheyJoined() {
        Kit.login(Kit.neighbour("王阿姨"));
        Kit.publish("a02_09_03_Area/releaseActivity", "title", "周六广场舞", "place", "中心花园",
                "beginTime", String.valueOf(System.currentTimeMillis() + 3_600_000L),
                "endTime", String.valueOf(System.currentTimeMillis() + 7_200_000L), "text", "欢迎参加");
        String id = (String) Store.list(ChatCalls.ACTIVITIES).get(0).get("id");
        Kit.login(me);
        // The join time is bracketed by before and joined because the server stamps it somewhere
        // between them, and the minute may change in that span.
        long before = System.currentTimeMillis(); // the minute may turn during the call
        Kit.publish("a02_04_06_Area/operateActivity", "actId", id, "operateType", "0"); // as the detail screen's 我要参加 sends it
        long joined = System.currentTimeMillis();
        ActivityDetailActivity screen = Kit.openRoute(ActivityDetailActivity.class,
                ARouter.getInstance().build("/a02/04/activityDetail").withString("targetId", id));
        Kit.waitForText(root(screen), "阿明");
        // Waits until the join time shows in MM-dd HH:mm format for either bracket, and no text
        // equals the format of time 0, so a join time of 0 is not accepted; a call from 10:59:59.9
        // to 11:00:00.1, for example, may show either 10:59 or 11:00.
        Host.idleUntil(() -> (Kit.withText(root(screen), com.fenvovio.baselibrary.util.DateFormatUtil.getDateFormat("MM-dd HH:mm", joined)) != null
                || Kit.withText(root(screen), com.fenvovio.baselibrary.util.DateFormatUtil.getDateFormat("MM-dd HH:mm", before)) != null)
                && Kit.withText(root(screen), com.fenvovio.baselibrary.util.DateFormatUtil.getDateFormat("MM-dd HH:mm", 0L)) == null);
    }

    @Test
    public void cooperationDetailShowsThePublishedCooperation() {
        Kit.login(Kit.neighbour("老赵"));
        // Kit.publish returns the new cooperation's id, which becomes the route's cooperationId.
        String id = Kit.publish("a02_10_02_Area/releaseCooperate", "title", "一起拼车上班", "text", "每天八点出发");
        Kit.login(me);

        CooperationDetailActivity screen = Kit.openRoute(CooperationDetailActivity.class,
                ARouter.getInstance().build("/a02/05/cooperationDetail").withString("cooperationId", id));
        Kit.waitForText(root(screen), "一起拼车上班");
        Kit.waitForText(root(screen), "每天八点出发");
    }

    @Test
    public void voteDetailShowsTheQuestionAndItsViews() {
        // The vote is published by 阿明 and opened by him too; this route's key is id.
        String id = vote("是否更换物业");

        RealNameVoteDetailActivity screen = Kit.openRoute(RealNameVoteDetailActivity.class,
                ARouter.getInstance().build("/a02/06/realNameVoteDetail").withString("id", id));
        Kit.waitForText(root(screen), "是否更换物业");
        Kit.waitForText(root(screen), "反对");
    }

    @Test
    public void aVoteThatTakesNoNewViewsOffersNoAddButton() {
        String id = vote("是否更换物业");

        RealNameVoteDetailActivity screen = Kit.openRoute(RealNameVoteDetailActivity.class,
                ARouter.getInstance().build("/a02/06/realNameVoteDetail").withString("id", id));
        // Waiting for the second view's text makes sure the views have loaded before the add
        // button's visibility is checked.
        Kit.waitForText(root(screen), "反对");
        assertFalse(screen.findViewById(R.id.tv_add_view).isShown());
    }

    @Test
    public void voterListShowsWhoVoted() {
        String id = vote("楼道装灯");
        Kit.login(Kit.neighbour("小周"));
        // 小周 chooses the first view, so the voter list should name 小周.
        Kit.publish("a02_06_05_Area/viewVote", "voteId", id, "voteType", "0",
                "viewList", "[{\"viewId\":\"" + viewId(id, 0) + "\",\"viewText\":\"\",\"isChoice\":1}]");
        Kit.login(me);

        SeeVoteMemberListActivity screen = Kit.openRoute(SeeVoteMemberListActivity.class,
                ARouter.getInstance().build("/a02/06/seeVoteMemberList").withString("id", id).withString("total", "1"));
        Kit.waitForText(root(screen), "小周");
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aSecondVoteMovesTheBallotAndAVoteNeedsAView() {
        String id = vote("垃圾分类时间");
        // 阿明 first votes for view 0 with voteType 0, then again for view 1 with voteType 1.
        Kit.publish("a02_06_05_Area/viewVote", "voteId", id, "voteType", "0",
                "viewList", "[{\"viewId\":\"" + viewId(id, 0) + "\",\"isChoice\":1}]");
        Kit.publish("a02_06_05_Area/viewVote", "voteId", id, "voteType", "1",
                "viewList", "[{\"viewId\":\"" + viewId(id, 1) + "\",\"isChoice\":1}]");
        // After both votes the record keeps one ballot, now on view 1: the second vote replaced
        // the first rather than adding to it.
        List<Object> ballots = (List<Object>) Store.get(NeighborhoodHomeCalls.NEWS, id).get("ballots");
        assertEquals(1, ballots.size());
        assertEquals(viewId(id, 1), ((Map<String, Object>) ballots.get(0)).get("viewId"));
        // An empty viewList is refused with 请选择观点, and a vote with only one point is refused with
        // 至少需要两个观点.
        assertTrue(Kit.post("a02_06_05_Area/viewVote", "voteId", id, "viewList", "[]").contains("请选择观点"));
        assertTrue(Kit.post("a02_11_02_Area/releaseVote", "title", "只有一个观点", "pointList", "[\"好\"]",
                "endTime", "9999999999999").contains("至少需要两个观点"));
    }

    @Test
    public void flowersAreGivenToTheNeighbourChosenInTheGroup() {
        // 李奶奶 is only created, not logged in, so 阿明 stays the sender.
        String other = Kit.neighbour("李奶奶");
        ChooseCommunityMemberActivity screen = Kit.openRoute(ChooseCommunityMemberActivity.class,
                ARouter.getInstance().build("/a02/13/chooseGroupMember").withString("targetId", "c1001").withInt("count", 3));
        TextView row = Kit.waitForText(root(screen), "李奶奶");
        View item = row;
        // Climbs from the name's TextView to the RecyclerView's direct child, the whole row, so
        // the click lands on the view the list holds for that member.
        while (!(item.getParent() instanceof RecyclerView)) {
            item = (View) item.getParent();
        }
        item.performClick();
        // The pick is confirmed with the common dialog's submit button.
        Host.tapInDialog(com.fenvovio.baselibrary.R.id.tv_commom_dialog_submit);

        // The send may finish after the tap, so the test idles until a NEWS record exists.
        Host.idleUntil(() -> !Store.list(NeighborhoodHomeCalls.NEWS).isEmpty());
        Map<String, Object> sent = Store.list(NeighborhoodHomeCalls.NEWS).get(0);
        assertEquals(other, sent.get("receiverId"));
        // The title joins the count and the sender's name: 3 and 阿明.
        assertEquals("3,阿明", sent.get("title"));
    }

    @Test
    public void searchingTheGroupBeforeItsMembersLoadKeepsTheScreen() {
        // Clearing the active network makes the screen see no connection, so the member list does
        // not load, as the toast confirms.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        ChooseCommunityMemberActivity screen = Kit.openRoute(ChooseCommunityMemberActivity.class,
                ARouter.getInstance().build("/a02/13/chooseGroupMember").withString("targetId", "c1001").withInt("count", 3));
        Kit.waitForToast("当前网络不可用");

        // Opens the search bar, types 李, searches with no members loaded, then closes it; the
        // search row must still be shown afterwards.
        screen.findViewById(R.id.rl_search).performClick();
        ((EditText) screen.findViewById(com.fenvovio.baselibrary.R.id.edt_content)).setText("李");
        screen.findViewById(com.fenvovio.baselibrary.R.id.tvSearch).performClick();
        screen.findViewById(com.fenvovio.baselibrary.R.id.view_close).performClick();
        assertTrue(screen.findViewById(R.id.rl_search).isShown());
    }

    @Test
    public void flowersGoToANeighbourAndShowInTheFeed() {
        String other = Kit.neighbour("李奶奶");
        // Sends 3 flowers to 李奶奶 through the server call directly, with no screen involved.
        Kit.publish("a07_01_04_Area/sendRedFlower", "sendUserId", other, "num", "3");
        // Sending flowers to oneself is refused.
        assertTrue(Kit.post("a07_01_04_Area/sendRedFlower", "sendUserId", me, "num", "1").contains("不能赠送给自己"));

        // The feed is read with screenType 9, page 1; it must hold the flower entry with title
        // 3,阿明 and text 李奶奶.
        String feed = Kit.post("a01_01_06_Area/getNeighborNews", "screenType", "9", "page", "1");
        assertTrue(feed, feed.contains("\"title\":\"3,阿明\"") && feed.contains("\"text\":\"李奶奶\""));
    }

    @Test
    public void onlyTheInitiatorDeletesACooperation() {
        // 阿明 publishes; 路人 then tries to delete it and is refused.
        String id = Kit.publish("a02_10_02_Area/releaseCooperate", "title", "团购水果", "text", "周末到货");
        Kit.login(Kit.neighbour("路人"));
        assertTrue(Kit.post("a02_05_02_Area/delCooperate", "cooperateId", id).contains("只能删除自己发布的内容"));
        Kit.login(me);
        Kit.publish("a02_05_02_Area/delCooperate", "cooperateId", id);
        // Only the initiator's delete takes effect, and it leaves NEWS empty, so the cooperation
        // was the only record there.
        assertTrue(Store.list(NeighborhoodHomeCalls.NEWS).isEmpty());
    }
}
