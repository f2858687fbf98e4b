/*
 * Covers the skill screens reached from the composite, the search results, skill details, more
 * skills and the custom skill form, driven under Robolectric against the stub server's Store.
 * setUp resets Kit, creates 老王 and logs in 阿明; neighbourSkill and neighbourHelp post as 老王 and
 * then log 阿明 back in, so screens opened afterwards are viewed as 阿明. fillForm, tapDetailsButton
 * and declare script the form and detail-screen steps that several tests share.
 * openOfflineThenComeBackOnline opens a screen with no network, then restores the network and
 * restarts the screen. Tests whose screen must be recreated or restarted build it with
 * Robolectric.buildActivity from the intent ARouter started, so they hold its controller and close
 * it themselves.
 */
package com.fenvovio.neighborhoodlife.a03;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.host.Host;
import com.fenvovio.neighborhoodlife.R;
import com.fenvovio.neighborhoodlife.a01.Kit;
import com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_01_neighborhood_skills_mutual_assistance.ui.NeighborhoodSkillsMutualAssistanceCompositeActivity;
import com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_03_skills_search_result.ui.SkillsSearchResultActivity;
import com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_03_skills_search_result.ui.SkillsSearchResultFragment;
import com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_04_my_skills.ui.MySkillsActivity;
import com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_06_skill_details.ui.SkillDetailsActivity;
import com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_07_skillsList.ui.MoreSKillsActivity;
import com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_08_release_skills.ui.ReleaseSkillsActivity;
import com.fenvovio.stubserver.SkillCalls;
import com.fenvovio.stubserver.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Map;

/**
 * The older skill screens (a03_01 composite, a03_03 search results, a03_06 details, a03_07 more
 * skills, a03_08 custom skill): what neighbours opened, declared, added and asked for is listed,
 * found and shown.
 */
@RunWith(RobolectricTestRunner.class)
public class OlderSkillScreensJobsTest {

    /**
     * Ids from setUp; 阿明 is logged in when each test begins.
     */
    private String me, neighbour;

    @Before
    public void setUp() {
        Kit.reset();
        neighbour = Kit.neighbour("老王");
        me = Kit.login(Kit.neighbour("阿明"));
    }

    /** The neighbour opens a skill of a kind on the newer screens. */
    private void neighbourSkill(String kind2Id, String text) {
        Kit.login(neighbour);
        // The skill is posted at price 50 under kind2Id; logging back in as 阿明 lets the caller
        // view it as someone other than its owner.
        Kit.publish("a11_03_02_Area/releaseSkill", "kind2Id", kind2Id, "text", text, "price", "50");
        Kit.login(me);
    }

    private void neighbourHelp(String title) {
        // Posts a help request as 老王, its text being the title followed by ，谢谢, then logs 阿明 back
        // in.
        Kit.login(neighbour);
        Kit.publish("a03_11_02_Area/releaseMutualHelp", "title", title, "text", title + "，谢谢");
        Kit.login(me);
    }

    private static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    @Test
    public void compositeShowsSkillsAndHelpRequests() {
        // sk102 is the kind that the composite, search and details show as 木工, as the assertions
        // below expect.
        neighbourSkill("sk102", "打柜子");
        neighbourHelp("借梯子");
        NeighborhoodSkillsMutualAssistanceCompositeActivity home = Kit.openRoute(NeighborhoodSkillsMutualAssistanceCompositeActivity.class,
                ARouter.getInstance().build("/a03/01/NeighborhoodSkillsMutualAssistanceCompositeActivity"));
        Kit.waitForText(root(home), "借梯子");
        Kit.waitForText(root(home), "木工");
        Kit.waitForText(root(home), "更多");
    }

    /** The user opens their only help request from the composite, deletes it there and comes back: it is gone. */
    @Test
    public void compositeDropsAHelpRequestDeletedOnItsDetails() {
        // Posted by 阿明 himself and the only request, so removing it leaves the empty text 暂无互助.
        Kit.publish("a03_11_02_Area/releaseMutualHelp", "title", "借梯子", "text", "换灯泡");
        NeighborhoodSkillsMutualAssistanceCompositeActivity home = Kit.openRoute(NeighborhoodSkillsMutualAssistanceCompositeActivity.class,
                ARouter.getInstance().build("/a03/01/NeighborhoodSkillsMutualAssistanceCompositeActivity"));
        View row = Kit.waitForText(root(home), "借梯子");
        // Climbs from the title to the row the RecyclerView holds, so the row's click opens the
        // details.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();
        // The details' intent is captured but that screen is never run; its deletion is sent
        // straight to the server, then its OK result is handed back to the composite.
        Intent details = Kit.waitForNextScreen();
        Kit.post("a03_06_01_Area/delMyMutualHelp", "helpId", Store.list(SkillCalls.REWARDS).get(0).get("id").toString());
        shadowOf(home).receiveResult(details, Activity.RESULT_OK, new Intent()); // the details close after the deletion
        Host.idleUntil(() -> {
            // Layout is repeated each round so a list changed by the result is measured before its
            // text is searched.
            Kit.layout(root(home));
            return Kit.withText(root(home), "借梯子") == null && Kit.withText(root(home), "暂无互助") != null;
        });
    }

    @Test
    public void skillSearchFindsTheNeighboursWhoHaveIt() {
        neighbourSkill("sk102", "打柜子");
        SkillsSearchResultActivity result = Kit.openRoute(SkillsSearchResultActivity.class, ARouter.getInstance()
                .build("/a03/03/SkillsSearchResultActivity").withString("content", "木工").withInt("categoryType", 0));
        Kit.waitForText(root(result), "老王");
        Kit.waitForText(root(result), "联系TA");
    }

    @Test
    public void helpSearchFindsTheMatchingRequests() {
        neighbourHelp("借梯子");
        neighbourHelp("找人遛狗");
        SkillsSearchResultActivity result = Kit.openRoute(SkillsSearchResultActivity.class, ARouter.getInstance()
                .build("/a03/03/SkillsSearchResultActivity").withString("content", "梯子").withInt("categoryType", 1));
        Kit.waitForText(root(result), "借梯子");
        // The other request, which lacks 梯子, must not appear.
        assertNull(Kit.withText(root(result), "找人遛狗"));
    }

    /** A second page of help found by a search is added below the first one, not put in its place. */
    @Test
    public void moreFoundHelpRequestsAddToTheFirstPage() {
        Kit.login(neighbour);
        // 21 requests are one more than the 20 the first page shows, so exactly one falls on a
        // second page.
        for (int i = 1; i <= 21; i++) {
            Kit.publish("a03_11_02_Area/releaseMutualHelp", "title", "借梯子第" + i + "把", "text", "谢谢");
        }
        Kit.login(me);
        SkillsSearchResultActivity result = Kit.openRoute(SkillsSearchResultActivity.class, ARouter.getInstance()
                .build("/a03/03/SkillsSearchResultActivity").withString("content", "梯子").withInt("categoryType", 1));
        View help = null;
        for (android.support.v4.app.Fragment f : result.getSupportFragmentManager().getFragments()) {
            // The results screen holds a SkillsSearchResultFragment per tab; the one whose
            // tabTitle argument is 互助 is the help list.
            if (f instanceof SkillsSearchResultFragment && "互助".equals(f.getArguments().getString("tabTitle"))) {
                help = f.getView();
            }
        }
        RecyclerView rows = help.findViewById(R.id.a03_03_fragement_rv);
        // Waits for the full first page of 20 rows.
        Host.idleUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 20);
        Host.pauseAsAUser(); // the user reads the first page, whose second request (one per tab) comes in meanwhile
        // the user scrolls to the end of the list, again until the next page comes in
        Host.idleUntil(() -> {
            // Each round scrolls far past the end, keeping the list at its bottom, until the 21st
            // row arrives.
            rows.scrollBy(0, 100_000);
            return rows.getAdapter().getItemCount() == 21;
        });
        // A layout pass turns the newly added rows into views before each title is searched.
        Kit.layout(root(result));
        // Checking titles 1 through 21 shows that no row of the first page was lost.
        for (int i = 1; i <= 21; i++) {
            assertNotNull(Kit.withText(help, "借梯子第" + i + "把"));
        }
    }

    /** After the phone turns, searching again on the results screen still finds the help. */
    @Test
    public void helpSearchStillFindsAfterTheScreenTurns() {
        neighbourHelp("借梯子");
        // Navigation goes through the application so the started intent can be picked up and the
        // activity built with a controller that recreate works on.
        ARouter.getInstance().build("/a03/03/SkillsSearchResultActivity").withString("content", "梯子").withInt("categoryType", 1)
                .navigation(RuntimeEnvironment.getApplication());
        ActivityController<SkillsSearchResultActivity> screen = Robolectric.buildActivity(SkillsSearchResultActivity.class, Host.nextStarted()).setup();
        Kit.waitForText(root(screen.get()), "借梯子");
        // recreate destroys and rebuilds the activity as a configuration change does, so get is
        // called again for the new instance.
        screen.recreate();
        SkillsSearchResultActivity turned = screen.get();
        Kit.waitForText(root(turned), "搜索").performClick();
        Kit.waitForText(root(turned), "借梯子");
        // This activity was built here, so the test closes it with pause, stop and destroy.
        screen.pause().stop().destroy();
    }

    @Test
    public void searchNeedsWords() {
        SkillsSearchResultActivity result = Kit.openRoute(SkillsSearchResultActivity.class, ARouter.getInstance()
                .build("/a03/03/SkillsSearchResultActivity").withString("content", "木工").withInt("categoryType", 0));
        Kit.waitForText(root(result), "搜索");
        ((EditText) result.findViewById(R.id.a03_02_search_edit)).setText("");
        Kit.withText(root(result), "搜索").performClick();
        Kit.waitForToast("搜索内容不能为空！");
    }

    @Test
    public void skillDetailsListEveryNeighbourWhoHasTheSkill() {
        neighbourSkill("sk102", "打柜子");
        Kit.login(Kit.neighbour("小李"));
        // 小李 declares skill s1 through drawSkill, and the details must count two neighbours: 老王
        // from neighbourSkill and 小李.
        Kit.publish("a03_07_05_Area/drawSkill", "skillId", "s1", "extentId", "e3", "workTimeId", "w3", "decla", "会做书架");
        Kit.login(me);
        SkillDetailsActivity details = Kit.openRoute(SkillDetailsActivity.class,
                ARouter.getInstance().build("/a03/06/SkillDetailsActivity").withString("skillId", "sk102"));
        Kit.waitForText(root(details), "拥有该技能的邻居(2)");
        Kit.waitForText(root(details), "打柜子");
        Kit.waitForText(root(details), "会做书架");
        // 开启技能 is offered because 阿明 has not opened this skill.
        Kit.waitForText(root(details), "开启技能");
    }

    /** Opened offline, the details show the skill and its neighbours once the screen is back online. */
    @Test
    public void skillDetailsOpenedOfflineShowTheSkillOnceBackOnline() {
        neighbourSkill("sk102", "打柜子");
        ActivityController<SkillDetailsActivity> screen = openOfflineThenComeBackOnline(SkillDetailsActivity.class,
                ARouter.getInstance().build("/a03/06/SkillDetailsActivity").withString("skillId", "sk102"));
        Kit.waitForText(root(screen.get()), "打柜子");
        Kit.waitForText(root(screen.get()), "拥有该技能的邻居(1)");
        screen.pause().stop().destroy();
    }

    @Test
    public void detailsOfAnUnknownSkillSayItIsGone() {
        // nope matches no skill, so the details toast 技能不存在.
        Kit.openRoute(SkillDetailsActivity.class,
                ARouter.getInstance().build("/a03/06/SkillDetailsActivity").withString("skillId", "nope"));
        Kit.waitForToast("技能不存在");
    }

    @Test
    public void moreSkillsShowsACategoryAndFindsASkillByName() {
        MoreSKillsActivity more = Kit.openRoute(MoreSKillsActivity.class, ARouter.getInstance().build("/a03/07/MoreSKillsActivity"));
        Kit.waitForText(root(more), "家电维修");
        Kit.waitForText(root(more), "自定义");
        // 钢琴 is not in the category first shown, so it appears only after searching for 学钢琴.
        assertNull(Kit.withText(root(more), "钢琴"));
        more.findViewById(R.id.a03_07_search).performClick();
        ((EditText) more.findViewById(R.id.a03_08_search_rl_rl_et)).setText("学钢琴");
        more.findViewById(R.id.a03_08_search_rl_tv).performClick();
        Kit.waitForText(root(more), "钢琴");
    }

    /** Fills the custom skill form, with a cover picked from the album as the form asks for it. */
    private ReleaseSkillsActivity fillForm(String name, String text) throws Exception {
        // The custom skill is published under categoryId sk2.
        ReleaseSkillsActivity form = Kit.openRoute(ReleaseSkillsActivity.class, ARouter.getInstance()
                .build("/a03/08/ReleaseSkillsActivity").withString("categoryId", "sk2"));
        ((EditText) form.findViewById(R.id.a03_08_skillName)).setText(name);
        ((EditText) form.findViewById(R.id.a03_08_skill_describe)).setText(text);
        ((EditText) form.findViewById(R.id.a03_08_min_edit)).setText("20");
        ((EditText) form.findViewById(R.id.a03_08_max_edit)).setText("80");
        // Tapping the cover area opens a dialog whose 从相册选择 choice starts the album for a result.
        form.findViewById(R.id.ll_mask).performClick();
        Kit.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "从相册选择").performClick();
        // The album is not run; its request is captured so the result can answer that same intent.
        ShadowActivity.IntentForResult pick = shadowOf(form).getNextStartedActivityForResult();
        // A real 8x8 PNG is written to a temp file, so the form gets a readable image path.
        File cover = File.createTempFile("cover", ".png");
        try (FileOutputStream out = new FileOutputStream(cover)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<String> picked = new ArrayList<>();
        picked.add(cover.getPath());
        // The path returns in the selectedList extra, as an album result would carry it.
        shadowOf(form).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("selectedList", picked));
        return form;
    }

    @Test
    public void aCustomSkillIsKeptAndListed() throws Exception {
        ReleaseSkillsActivity form = fillForm("书法", "楷书行书都教");
        // The pause before tapping publish is as a user's would be.
        Host.pauseAsAUser();
        form.findViewById(R.id.a03_08_tvPublish).performClick();
        // Publishing asks for confirmation in the common dialog first.
        Host.tapInDialog(R.id.tv_commom_dialog_submit);
        Kit.waitForToast("技能发布成功");
        Map<String, Object> kept = Store.list(SkillCalls.SKILLS).get(0);
        assertEquals(me, kept.get("userId"));
        // The minimum price 20 is stored with two decimals, as 20.00; the maximum 80 is not
        // checked.
        assertEquals("20.00", kept.get("price"));
        NeighborhoodSkillsMutualAssistanceCompositeActivity home = Kit.openRoute(NeighborhoodSkillsMutualAssistanceCompositeActivity.class,
                ARouter.getInstance().build("/a03/01/NeighborhoodSkillsMutualAssistanceCompositeActivity"));
        // The custom skill then shows on the composite as well.
        Kit.waitForText(root(home), "书法");
    }

    @Test
    public void aCustomSkillNeedsADescription() throws Exception {
        ReleaseSkillsActivity form = fillForm("书法", "");
        Host.pauseAsAUser();
        form.findViewById(R.id.a03_08_tvPublish).performClick();
        // An empty description is refused before any confirmation dialog, so no tap is needed and
        // nothing is stored.
        Kit.waitForToast("技能描述不能为空");
        assertTrue(Store.list(SkillCalls.SKILLS).isEmpty());
    }

    @Test
    public void aCustomSkillOfAListedNameIsRefused() throws Exception {
        ReleaseSkillsActivity form = fillForm("木工", "打柜子");
        Host.pauseAsAUser();
        form.findViewById(R.id.a03_08_tvPublish).performClick();
        Host.tapInDialog(R.id.tv_commom_dialog_submit);
        // 木工 is already a listed skill, so after confirmation the publish is refused and nothing
        // is stored.
        Kit.waitForToast("该技能已存在");
        assertTrue(Store.list(SkillCalls.SKILLS).isEmpty());
    }

    /** Opens the skill's details and taps its button once it reads the text. */
    private SkillDetailsActivity tapDetailsButton(String skillId, String text) {
        SkillDetailsActivity details = Kit.openRoute(SkillDetailsActivity.class,
                ARouter.getInstance().build("/a03/06/SkillDetailsActivity").withString("skillId", skillId));
        View button = details.findViewById(R.id.a03_06_button);
        // The button's text is set once the details load, so waiting for the given text both waits
        // for the load and checks which action the button offers.
        Host.idleUntil(() -> text.equals(((android.widget.Button) button).getText().toString()));
        button.performClick();
        return details;
    }

    /** Writes the declaration in the dialog the open button shows and confirms it. */
    private static void declare(SkillDetailsActivity details, String decla) {
        // A one-slot array lets the lambda store the found fragment, since captured locals must be
        // effectively final.
        DialogFragment[] dialog = new DialogFragment[1];
        // Waits until the fragment tagged SkillDeclaDialog exists and has its view, because its
        // edit box and confirm button live in that view.
        Host.idleUntil(() -> (dialog[0] = (DialogFragment) details.getSupportFragmentManager().findFragmentByTag("SkillDeclaDialog")) != null
                && dialog[0].getView() != null);
        ((EditText) dialog[0].getView().findViewById(R.id.skills_decla_dialog_edit)).setText(decla);
        dialog[0].getView().findViewById(R.id.skills_dical_dialog_tv_confirm).performClick();
    }

    @Test
    public void openingASkillOnItsDetailsMakesItMine() {
        // 开启技能 is the label for a skill 阿明 has not opened.
        SkillDetailsActivity details = tapDetailsButton("sk102", "开启技能");
        declare(details, "会打柜子");
        // After the declaration, the details read 已开启 and show it, and my skills list the skill
        // under 木工.
        Kit.waitForText(root(details), "已开启");
        Kit.waitForText(root(details), "会打柜子");
        MySkillsActivity mine = Kit.openRoute(MySkillsActivity.class, ARouter.getInstance().build("/a03/04/MySkillsActivity"));
        Kit.waitForText(root(mine), "木工");
        Kit.waitForText(root(mine), "会打柜子");
    }

    /** Opened offline, my skills are listed once the screen is back online. */
    @Test
    public void mySkillsOpenedOfflineListThemOnceBackOnline() {
        // 阿明 posts this skill himself, so it belongs on his list.
        Kit.publish("a11_03_02_Area/releaseSkill", "kind2Id", "sk101", "text", "修冰箱", "price", "30");
        ActivityController<MySkillsActivity> screen = openOfflineThenComeBackOnline(MySkillsActivity.class,
                ARouter.getInstance().build("/a03/04/MySkillsActivity"));
        Kit.waitForText(root(screen.get()), "修冰箱");
        screen.pause().stop().destroy();
    }

    @Test
    public void aClosedSkillIsReopenedOnItsDetails() {
        Kit.publish("a11_03_02_Area/releaseSkill", "kind2Id", "sk101", "text", "修冰箱", "price", "30");
        String id = (String) Store.list(SkillCalls.SKILLS).get(0).get("id");
        // actionType 0 closes the skill, so the details then offer 重新开启技能.
        Kit.publish("a11_04_02_Area/updateMySkill", "skillId", id, "actionType", "0");
        SkillDetailsActivity details = tapDetailsButton("sk101", "重新开启技能");
        Kit.waitForToast("重新开启成功");
        Kit.waitForText(root(details), "已开启");
        // Reopening sets isOpen to 1 in the Store.
        assertEquals(1, Store.get(SkillCalls.SKILLS, id).get("isOpen"));
    }

    @Test
    public void onlyRegisteredUsersOpenASkill() {
        // Switches to a visitor; the open attempt ends in a dialog saying it is for registered
        // users, and no skill is stored.
        Kit.visitor();
        SkillDetailsActivity details = tapDetailsButton("sk102", "开启技能");
        declare(details, "会打柜子");
        Host.idleUntil(() -> Kit.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "仅对注册用户开放") != null);
        assertTrue(Store.list(SkillCalls.SKILLS).isEmpty());
    }

    /** Opens the route offline, then the user turns the network on elsewhere and comes back. */
    private static <T extends Activity> ActivityController<T> openOfflineThenComeBackOnline(Class<T> type, Postcard route) {
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network info is kept so it can be put back after the offline open.
        NetworkInfo online = network.getActiveNetworkInfo();
        shadowOf(network).setActiveNetworkInfo(null);
        // ARouter starts the screen through the application; Host.nextStarted then hands that
        // intent to buildActivity.
        route.navigation(RuntimeEnvironment.getApplication());
        ActivityController<T> screen = Robolectric.buildActivity(type, Host.nextStarted()).setup();
        // The toast shows the screen opened while offline.
        Kit.waitForToast("当前网络不可用！");
        shadowOf(network).setActiveNetworkInfo(online);
        // Pause and stop, then restart and resume, act as the user leaving and coming back; the
        // network is restored before this so the return finds it online.
        screen.pause().stop();
        screen.restart().resume();
        return screen;
    }
}
