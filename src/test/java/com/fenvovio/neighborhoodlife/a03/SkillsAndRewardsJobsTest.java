/*
 * Drives the neighbourhood skills and help-request screens under Robolectric against a stub
 * server, then reads the server's records back through Store. setUp registers two users. The
 * helpers neighbourSkill and helpRequest post as one user and then log back in as me, so every
 * screen opened afterwards sees the data as me. Each test opens a screen by its ARouter path. It
 * then waits on visible text, toasts, the next started intent or a server answer instead of
 * asserting at once, since lists and answers arrive after the screen opens.
 */
package com.fenvovio.neighborhoodlife.a03;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.host.Host;
import com.fenvovio.neighborhoodlife.R;
import com.fenvovio.neighborhoodlife.a01.Kit;
import com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_02_search.ui.SkillSearchActivity;
import com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_15_nhpj.ui.NHPJActivity;
import com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_16_reward_list.ui.RewardListActivity;
import com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_17_skill_type_list.ui.SkillTypeListActivity;
import com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_18_release_skill.ui.ReleaseSkillActivity;
import com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_19_release_reward.ui.ReleaseRewardActivity;
import com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_20_skill_details.ui.SkillDetailsActivity;
import com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_21_reward_details.ui.RewardDetailsActivity;
import com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_22_my_skills.ui.MySkillsActivity;
import com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_23_my_rewards.ui.MyRewardsActivity;
import com.fenvovio.stubserver.SkillCalls;
import com.fenvovio.stubserver.Store;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

/**
 * Neighbourhood skills and help requests (a03_02 search, a03_15 to a03_23): what neighbours open and ask for is
 * listed, shown in detail, taken, edited, closed and deleted.
 */
@RunWith(RobolectricTestRunner.class)
public class SkillsAndRewardsJobsTest {

    /**
     * Ids returned by Kit.neighbour for the two users; both helpers end by logging in as me, so
     * tests that use them need no login of their own.
     */
    private String me, neighbour;

    @Before
    public void setUp() {
        // Runs before the users are registered, so both are created on the reset state;
        // aSkillNeedsADescription and aHelpRequestNeedsAKind depend on the stores starting empty.
        Kit.reset();
        neighbour = Kit.neighbour("老王");
        me = Kit.neighbour("阿明");
    }

    /** The neighbour opens a skill; returns its id. */
    private String neighbourSkill(String kind2Id, String text, String price) {
        // The session is the neighbour's only for this one post, so the skill belongs to the
        // neighbour while the screens opened later are seen by a different user.
        Kit.login(neighbour);
        String answer = Kit.post("a11_03_02_Area/releaseSkill", "kind2Id", kind2Id, "text", text, "price", price);
        Kit.login(me);
        // The greedy leading .* makes the capture the last "skillId":"..." pair in the answer; for
        // example {"data":{"skillId":"s7"}} becomes s7. Without such a pair the answer is returned
        // unchanged, and an answer spanning lines is not cut down to the id because . does not
        // match a line break.
        return answer.replaceAll(".*\"skillId\":\"([^\"]+)\".*", "$1");
    }

    /** The user asks for help; returns its id. */
    private String helpRequest(String user, String kind1Id, String title) {
        // The user may be me, which lets tests make requests they own; the text is the title with
        // a fixed suffix.
        Kit.login(user);
        String answer = Kit.post("a11_03_03_Area/releaseMutualHelp", "kind1Id", kind1Id, "title", title, "text", title + "，谢谢");
        Kit.login(me);
        // Same extraction as in neighbourSkill, taking the last helpId value.
        return answer.replaceAll(".*\"helpId\":\"([^\"]+)\".*", "$1");
    }

    private static View root(android.app.Activity a) {
        // Searching from the decor view covers every view in the activity's window, not only the
        // content layout.
        return a.getWindow().getDecorView();
    }

    private static Object field(Object screen, String name) throws Exception {
        // getDeclaredField looks only at the runtime class, so a field declared in a superclass
        // throws NoSuchFieldException; setAccessible allows reading a private field.
        Field f = screen.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(screen);
    }

    @Test
    public void homeListsSkillsAndHelpRequestsAndLeadsToMySkills() {
        // Both records exist before the home screen opens, so its first load must already list
        // them.
        neighbourSkill("sk101", "空调冰箱都能修", "50");
        helpRequest(neighbour, "sk2", "数学家教");
        NHPJActivity home = Kit.openRoute(NHPJActivity.class, ARouter.getInstance().build("/a03/15/NHPJActivity"));
        Kit.waitForText(root(home), "空调冰箱都能修");
        // Help requests are listed with 我想找 before the title; theOwnerCannotTakeTheirOwnRequest
        // expects the same form on the details screen.
        Kit.waitForText(root(home), "我想找数学家教");
        Kit.waitForText(root(home), "¥50");
        // Searching only inside recFilter makes sure the kind label is found in the filter strip,
        // not in a list row.
        TextView kind = Kit.waitForText(home.findViewById(R.id.recFilter), "教育辅导");
        // For example, a label whose text measures 55.3 px rounds up to 56, so the view must be at
        // least 57 px wide to pass.
        assertTrue(kind.getWidth() > Math.ceil(kind.getPaint().measureText("教育辅导"))); // room beside the words, not one run of kinds

        home.findViewById(R.id.tvMySkills).performClick();
        // waitForNextScreen returns the started intent, and its component names the screen that
        // the click opened.
        assertEquals(MySkillsActivity.class.getName(), Kit.waitForNextScreen().getComponent().getClassName());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void aPullStartedOnTheEmptySkillsListShowsANeighboursNewSkill() {
        Kit.login(me);
        NHPJActivity home = Kit.openRoute(NHPJActivity.class, ARouter.getInstance().build("/a03/15/NHPJActivity"));
        // Waiting for the empty-state text first makes sure the first load is over before the
        // skill exists.
        Host.idleUntil(() -> Kit.withText(root(home), "暂无技能") != null);
        // The skill is posted from another phone while this screen is already showing, so only a
        // new fetch from the pull can bring it in.
        Host.postAs(neighbour, Host.anotherPhone(neighbour), "a11_03_02_Area/releaseSkill", "kind2Id", "sk101", "text", "空调冰箱都能修", "price", "50");

        Rect empty = new Rect();
        // getGlobalVisibleRect returns false when the empty view is not on screen, so this assert
        // guarantees the drag starts on it.
        assertTrue(Kit.withText(root(home), "暂无技能").getGlobalVisibleRect(empty));
        // A drag 300 px straight down from the empty view's centre; a centre at y 400 ends at y
        // 700.
        Host.drag(root(home), empty.centerX(), empty.centerY(), empty.centerY() + 300); // where no child takes the touch
        // The skill text can only appear if the pull reloads the list.
        Host.idleUntil(() -> Kit.withText(root(home), "空调冰箱都能修") != null);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void pullingTheSkillsHomeOfflineEndsTheRefresh() {
        Kit.login(me);
        NHPJActivity home = Kit.openRoute(NHPJActivity.class, ARouter.getInstance().build("/a03/15/NHPJActivity"));
        SmartRefreshLayout refresh = home.findViewById(R.id.refresh);
        Host.idleUntil(() -> Kit.withText(root(home), "暂无技能") != null);
        // The network goes away only after the first load, so only the pull runs offline.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);

        Rect empty = new Rect();
        assertTrue(Kit.withText(root(home), "暂无技能").getGlobalVisibleRect(empty));
        Host.drag(root(home), empty.centerX(), empty.centerY(), empty.centerY() + 300);
        Kit.waitForToast("网络不可用");
        // RefreshState.None means the header has closed after the failed pull instead of staying
        // in a refreshing state.
        assertEquals(RefreshState.None, refresh.getState());
    }

    /** With rows on the page, 发布技能 stays in the window below them and a finger on it opens the skill form. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void releaseSkillTakesAFingerBelowAPageOfRows() {
        // Each of the three passes adds one help request and one skill from the neighbour, giving
        // three rows in each list.
        for (String kind2Id : new String[]{"sk101", "sk102", "sk201"}) { // one skill of a kind to a neighbour
            helpRequest(neighbour, "sk1", "帮忙" + kind2Id);
            neighbourSkill(kind2Id, "我会" + kind2Id, "50");
        }
        NHPJActivity home = Kit.openRoute(NHPJActivity.class, ARouter.getInstance().build("/a03/15/NHPJActivity"));
        View root = root(home);
        RecyclerView rewards = home.findViewById(R.id.recReward), skills = home.findViewById(R.id.recSkills);
        Rect release = new Rect();
        // The poll passes only once both lists hold three rows, no layout is pending and the
        // button has a visible rect. release is filled by that same last call, so it holds the
        // settled position.
        Host.idleUntil(() -> skills.getChildCount() == 3 && rewards.getChildCount() == 3 && !root.isLayoutRequested()
                && home.findViewById(R.id.tvReleaseSkill).getGlobalVisibleRect(release)); // every row laid out, the button in the window
        Host.pauseAsAUser();
        // A DOWN/UP pair sent through the root goes through touch dispatch, unlike performClick,
        // so the test fails if a row or list takes the finger instead of the button.
        Host.touch(root, MotionEvent.ACTION_DOWN, release.exactCenterX(), release.exactCenterY());
        Host.touch(root, MotionEvent.ACTION_UP, release.exactCenterX(), release.exactCenterY());
        // 发布技能 leads first to the kind list, not straight to the release form.
        assertEquals(SkillTypeListActivity.class.getName(), Kit.waitForNextScreen().getComponent().getClassName());
    }

    @Test
    public void rewardListShowsTheRequestsOfTheChosenKind() {
        helpRequest(neighbour, "sk1", "修水管");
        helpRequest(neighbour, "sk2", "陪练钢琴");
        // The route carries no kind extra, and the test expects requests of both kinds sk1 and sk2
        // to show.
        RewardListActivity list = Kit.openRoute(RewardListActivity.class, ARouter.getInstance().build("/a03/15/reward_list_activity"));
        Kit.waitForText(root(list), "修水管");
        Kit.waitForText(root(list), "陪练钢琴");
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void pullingTheRewardListOfflineEndsTheRefresh() {
        helpRequest(neighbour, "sk1", "修水管");
        RewardListActivity list = Kit.openRoute(RewardListActivity.class, ARouter.getInstance().build("/a03/15/reward_list_activity"));
        SmartRefreshLayout refresh = list.findViewById(R.id.refresh);
        Rect row = new Rect();
        // The row's rect is recorded in the same poll that finds it; && skips getGlobalVisibleRect
        // while the text is still missing.
        Host.idleUntil(() -> Kit.withText(root(list), "修水管") != null && Kit.withText(root(list), "修水管").getGlobalVisibleRect(row));
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);

        // With rows present, the drag starts on a row rather than on an empty view.
        Host.drag(root(list), row.centerX(), row.centerY(), row.centerY() + 300);
        Kit.waitForToast("网络不可用");
        assertEquals(RefreshState.None, refresh.getState());
    }

    @Test
    public void skillTypeListOffersTheKindsAndOpensTheReleaseForm() {
        Kit.login(me);
        SkillTypeListActivity types = Kit.openRoute(SkillTypeListActivity.class, ARouter.getInstance().build("/a03/17/skill_type_list_activity"));
        // waitForText returns the label; the click goes to its parent, the row that holds it.
        TextView kind = Kit.waitForText(root(types), "钢琴");
        ((View) kind.getParent()).performClick();
        Intent next = Kit.waitForNextScreen();
        assertEquals(ReleaseSkillActivity.class.getName(), next.getComponent().getClassName());
        // Choosing 钢琴 hands sk202 to the form as the kind2Id extra;
        // searchOffersTheSkillsNeighboursOpenedAsHotWords posts a skill of that same kind.
        assertEquals("sk202", next.getStringExtra("kind2Id"));
    }

    @Test
    public void releasingASkillKeepsItAndShowsItsDetails() throws Exception {
        Kit.login(me);
        // The kind arrives as the kind2Id extra, and the form shows 木工 for sk102.
        ReleaseSkillActivity form = Kit.openRoute(ReleaseSkillActivity.class, ARouter.getInstance()
                .build("/a03/18/ReleaseSkillActivity").withString("kind2Id", "sk102"));
        Kit.waitForText(root(form), "木工");
        ((EditText) form.findViewById(R.id.etDis)).setText("打柜子修桌椅");
        ((EditText) form.findViewById(R.id.etPrice)).setText("80");
        ((TextView) field(form, "tvActionRight")).performClick();

        // A successful release moves on to the details screen; Host.open starts it from that
        // intent so its text can be checked.
        Intent next = Kit.waitForNextScreen();
        assertEquals(SkillDetailsActivity.class.getName(), next.getComponent().getClassName());
        SkillDetailsActivity details = Host.open(SkillDetailsActivity.class, next);
        Kit.waitForText(root(details), "打柜子修桌椅");
        // After setUp this is the only stored skill, so index 0 is it; its owner must be the user
        // who was logged in.
        assertEquals(me, Store.list(SkillCalls.SKILLS).get(0).get("userId"));
    }

    @Test
    public void aSkillNeedsADescription() throws Exception {
        Kit.login(me);
        ReleaseSkillActivity form = Kit.openRoute(ReleaseSkillActivity.class, ARouter.getInstance()
                .build("/a03/18/ReleaseSkillActivity").withString("kind2Id", "sk102"));
        Kit.waitForText(root(form), "木工");
        ((TextView) field(form, "tvActionRight")).performClick();
        // Both the description and the price are left empty, and the description check is the one
        // reported.
        Kit.waitForToast("描述不能为空！");
        // The refusal happens before anything reaches the server, so no skill is stored.
        assertTrue(Store.list(SkillCalls.SKILLS).isEmpty());
    }

    @Test
    public void aHelpRequestNeedsAKind() {
        Kit.login(me);
        ReleaseRewardActivity form = Kit.openRoute(ReleaseRewardActivity.class, ARouter.getInstance().build("/a03/19/ReleaseRewardActivity"));
        ((EditText) form.findViewById(R.id.etTitle)).setText("搬家");
        ((EditText) form.findViewById(R.id.etDis)).setText("周六搬家缺人手");
        // Title and text are filled but no kind is picked, so only the kind check can refuse.
        Kit.withText(root(form), "完成").performClick();
        Kit.waitForToast("求助类型不能为空！");
        assertTrue(Store.list(SkillCalls.REWARDS).isEmpty());
    }

    @Test
    public void editingAHelpRequestKeepsTheNewTitle() {
        String helpId = helpRequest(me, "sk1", "修水管");
        ReleaseRewardActivity form = Kit.openRoute(ReleaseRewardActivity.class, ARouter.getInstance()
                .build("/a03/19/ReleaseRewardActivity").withString("rewardId", helpId));
        // Waits until the stored title has filled the field, so the new title is typed over the
        // loaded data rather than before it.
        Host.idleUntil(() -> "修水管".equals(((EditText) form.findViewById(R.id.etTitle)).getText().toString()));
        ((EditText) form.findViewById(R.id.etTitle)).setText("修水龙头");
        Kit.withText(root(form), "完成").performClick();
        // The form finishing marks the end of the save, and only then is the store read.
        Host.idleUntil(form::isFinishing);
        assertEquals("修水龙头", Store.get(SkillCalls.REWARDS, helpId).get("title"));
    }

    @Test
    public void skillDetailsShowTheNeighboursSkill() {
        // An empty price is posted, and details must still open.
        String skillId = neighbourSkill("sk201", "小学奥数辅导", "");
        SkillDetailsActivity details = Kit.openRoute(SkillDetailsActivity.class, ARouter.getInstance()
                .build("/a03/20/SkillDetailsActivity").withString("skillId", skillId));
        Kit.waitForText(root(details), "小学奥数辅导");
        // The owner's name from setUp is shown with the skill.
        Kit.waitForText(root(details), "老王");
    }

    @Test
    public void takingAHelpRequestListsMeAmongTheInvited() {
        String helpId = helpRequest(neighbour, "sk1", "修水管");
        RewardDetailsActivity details = Kit.openRoute(RewardDetailsActivity.class, ARouter.getInstance()
                .build("/a03/21/RewardDetailsActivity").withString("helpId", helpId));
        // The take button's text shows only once the details have loaded for a user who is not the
        // owner.
        Kit.waitForText(root(details), "应邀并联系TA");
        details.findViewById(R.id.llBottomBtn).performClick();
        // Polls the server until it marks the request as taken, since the click's call finishes
        // later.
        Host.idleUntil(() -> Kit.post("a11_02_01_Area/getHelpDetail", "helpId", helpId).contains("\"isReceive\":1"));
        // A second take by the same user is refused with 您已应邀, so a user can take a request only
        // once.
        assertTrue(Kit.post("a11_02_01_Area/setReceive", "topicSkillId", helpId).contains("您已应邀"));
    }

    @Test
    public void theOwnerCannotTakeTheirOwnRequest() {
        String helpId = helpRequest(me, "sk1", "修水管");
        RewardDetailsActivity details = Kit.openRoute(RewardDetailsActivity.class, ARouter.getInstance()
                .build("/a03/21/RewardDetailsActivity").withString("helpId", helpId));
        Kit.waitForText(root(details), "我想找修水管");
        // For the owner the take button is hidden entirely.
        assertEquals(View.GONE, details.findViewById(R.id.llBottomBtn).getVisibility());
        // The server refuses the owner too, apart from the hidden button.
        assertTrue(Kit.post("a11_02_01_Area/setReceive", "topicSkillId", helpId).contains("不能应邀自己的求助"));
    }

    @Test
    public void aDeletedRequestShowsItIsGone() {
        String helpId = helpRequest(me, "sk1", "修水管");
        // Deleted before the screen opens, so the first load already meets a deleted request.
        Kit.post("a11_05_02_Area/delMyMutualHelp", "helpId", helpId);
        RewardDetailsActivity details = Kit.openRoute(RewardDetailsActivity.class, ARouter.getInstance()
                .build("/a03/21/RewardDetailsActivity").withString("helpId", helpId));
        Kit.waitForText(root(details), "该内容已被发布者删除");
    }

    @Test
    public void mySkillsListsMineAndClosingOneTakesItOffTheList() {
        Kit.login(me);
        // Posted as me with an empty price, before the list opens.
        Kit.post("a11_03_02_Area/releaseSkill", "kind2Id", "sk101", "text", "修洗衣机", "price", "");
        MySkillsActivity mine = Kit.openRoute(MySkillsActivity.class, ARouter.getInstance().build("/a03/22/MySkillsActivity"));
        Kit.waitForText(root(mine), "修洗衣机");
        // The float button in the only row closes that skill.
        mine.findViewById(R.id.a03_04_rv_ivFloat).performClick();
        // Polls page 1 of getSkills with kind1Id 0 until totalCount is 0, so the closed skill no
        // longer counts.
        Host.idleUntil(() -> Kit.post("a11_01_02_Area/getSkills", "page", "1", "kind1Id", "0").contains("\"totalCount\":0"));
    }

    /** Opens the route's screen and waits until its first list has arrived (its loading dialog gone). */
    private static <T extends android.app.Activity> ActivityController<T> openLoaded(Class<T> cls, String route) {
        // Under Robolectric the navigation only records the started intent. Host.nextStarted hands
        // that intent to buildActivity, and setup runs create, start and resume.
        ARouter.getInstance().build(route).navigation(RuntimeEnvironment.getApplication());
        ActivityController<T> screen = Robolectric.buildActivity(cls, Host.nextStarted()).setup();
        // Loading is over once a dialog has been shown and is no longer showing; returning the
        // controller lets tests drive the lifecycle by hand.
        Host.idleUntil(() -> ShadowDialog.getLatestDialog() != null && !ShadowDialog.getLatestDialog().isShowing());
        return screen;
    }

    @Test
    public void mySkillsShowASkillOpenedWhileTheListWasEmpty() {
        Kit.login(me);
        ActivityController<MySkillsActivity> screen = openLoaded(MySkillsActivity.class, "/a03/22/MySkillsActivity");
        View root = root(screen.get());
        Kit.waitForText(root, "暂无技能");
        // Posted while the screen is still showing its empty state, so the list on screen is
        // stale.
        Kit.post("a11_03_02_Area/releaseSkill", "kind2Id", "sk101", "text", "修洗衣机", "price", "");
        screen.pause().stop(); // the user opens the skill on another screen and comes back
        // The list can show the new skill only if coming back through restart and resume fetches
        // it again.
        screen.restart().resume();
        Kit.waitForText(root, "修洗衣机");
        // The empty-state text must also go away, not just sit beside the new row.
        assertNull(Kit.withText(root, "暂无技能"));
        // Finishing the lifecycle ends the screen that the controller started.
        screen.pause().stop().destroy();
    }

    @Test
    public void myRewardsShowARequestAskedWhileTheListWasEmpty() {
        Kit.login(me);
        ActivityController<MyRewardsActivity> screen = openLoaded(MyRewardsActivity.class, "/a03/23/MyRewardsActivity");
        View root = root(screen.get());
        Kit.waitForText(root, "暂无悬赏");
        // helpRequest logs in as me again, so the session is unchanged.
        helpRequest(me, "sk1", "借梯子");
        screen.pause().stop(); // the user asks for help on another screen and comes back
        screen.restart().resume();
        Kit.waitForText(root, "借梯子");
        assertNull(Kit.withText(root, "暂无悬赏"));
        screen.pause().stop().destroy();
    }

    @Test
    public void myRewardsListsMineAndDeletesOne() {
        // One request from each user; only mine may be listed.
        helpRequest(neighbour, "sk1", "不是我的");
        helpRequest(me, "sk1", "借梯子");
        MyRewardsActivity mine = Kit.openRoute(MyRewardsActivity.class, ARouter.getInstance().build("/a03/23/MyRewardsActivity"));
        Kit.waitForText(root(mine), "借梯子");
        assertNull(Kit.withText(root(mine), "不是我的"));
        // llRight in the only row, which holds my request, asks for confirmation with a dialog
        // before deleting.
        mine.findViewById(R.id.llRight).performClick();
        Host.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog confirm = ShadowDialog.getLatestDialog();
        // Confirming in the dialog performs the delete.
        confirm.findViewById(R.id.tv_commom_dialog_submit).performClick();
        Host.idleUntil(() -> Kit.withText(root(mine), "借梯子") == null);
        // Only the neighbour's request remains stored.
        assertEquals(1, Store.list(SkillCalls.REWARDS).size());
    }

    @Test
    public void searchOffersTheSkillsNeighboursOpenedAsHotWords() {
        neighbourSkill("sk202", "教钢琴入门", "");
        SkillSearchActivity search = Kit.openRoute(SkillSearchActivity.class, ARouter.getInstance().build("/a03/02/SkillSearchActivity"));
        // The search screen offers 钢琴 after the neighbour's skill of kind sk202.
        Kit.waitForText(root(search), "钢琴");
    }
}
