/*
 * Tests, each with a freshly reset server and a member logged in, that a tap lands on the view
 * meant to take it. holder climbs from a shown word to its nearest ancestor with a given id and
 * fails if there is none, so a click there also proves the word sits inside its tap target. Data
 * enters the stub server through Host.postOk with the fields each publish screen sends. The screen
 * is then opened by its route, and the outcome is read from the next started intent or from the
 * Store. The shop-form test instead checks that the notice field starts off screen and that
 * scrolling its enclosing NestedScrollView to the bottom shows it whole.
 */
package com.fenvovio.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.common.g14_other_personal_page.g14_01_personal_home_page.ui.OtherPersonalHomePageActivity;
import com.fenvovio.host.Host;
import com.fenvovio.mine.d07_shop_manage.d07_01_shop_manage.ui.ShopManageActivity;

import com.fenvovio.stubserver.MarketCalls;
import com.fenvovio.stubserver.NeighborhoodHomeCalls;
import com.fenvovio.stubserver.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;


/**
 * Jobs that hang on a tap target holding its words: a time-machine row opens and is
 * deleted, a shop's service item is taken off, put on and deleted from the batch bar, and a
 * neighbour's page opens their store, shares and skills. The shop's basic-information form
 * scrolls to its notice below six pictures.
 */
@RunWith(RobolectricTestRunner.class)
public class MineLayoutJobsTest {

    /**
     * The member logged in by setUp; the neighbour test logs back in as this member after
     * publishing as someone else.
     */
    private String me;

    @Before
    public void setUp() {
        MineJobs.reset();
        me = MineJobs.loggedIn("阿邻");
    }

    /** The tap target that holds the word: the word's nearest parent with the id. */
    private static View holder(TextView word, int id) {
        View v = word;
        // The climb stops when the parent is no longer a View, at the top of the window, and v
        // becomes null. For example, a TextView inside a layout with id llHor returns that layout.
        while (v != null && v.getId() != id) {
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        assertTrue(word.getText() + " stands outside its tap target", v != null);
        return v;
    }

    @Test
    public void aTimeMachineRowOpensAndIsDeleted() {
        // The reply's "data" field holds the new item's id, which is later matched against the
        // detail intent and the Store.
        String id = MineJobs.field(Host.postOk("a01_04_02_Area/releaseUnused", "title", "九成新婴儿车", "text", "自提",
                "price", "120", "marketPrice", "600", "degree", "d2", "ageLimit", "y1", "picUriList", "[]"), "data"); // as a01's publish sends it
        MineActivity mine = MineJobs.open(MineActivity.class, ARouter.getInstance().build("/mine/MineActivity"));
        View row = holder(MineJobs.waitForText(mine, "九成新婴儿车"), R.id.llHor);

        Host.pauseAsAUser();
        row.performClick();
        Intent detail = MineJobs.nextScreen();
        assertTrue(detail.getComponent().getClassName().endsWith("SecondDetailsActivity"));
        assertEquals(id, detail.getStringExtra("newsId"));

        // The long click on the same row opens a dialog. Its delete entry leads to a confirm
        // dialog, and the item only counts as deleted once the Store no longer holds it.
        row.performLongClick();
        MineJobs.waitForDialog().findViewById(R.id.tvDelTopic).performClick();
        MineJobs.tapInDialog(com.fenvovio.baselibrary.R.id.tv_commom_dialog_submit);
        Host.idleUntil(() -> Store.get(NeighborhoodHomeCalls.NEWS, id) == null);
        Host.leave(mine);
    }

    @Test
    public void aServiceItemIsTakenOffPutOnAndDeletedFromTheBatchBar() {
        String shopId = MineJobs.ownShop();
        Host.postOk("d07_02_05_Area/setShopProject", "shopId", shopId, "serviceName", "上门保洁", "prePrice", "50", "marketPrice", "60");
        // reset cleared the Store, so the project just set is the list's only entry, and its id is
        // read as a String.
        String item = String.valueOf(Store.list(MarketCalls.PROJECTS).get(0).get("id"));
        ShopManageActivity manage = MineJobs.open(ShopManageActivity.class, ARouter.getInstance().build("/d07/01/shop_manage_activity"));
        ((ViewPager) manage.findViewById(R.id.vpShopManage)).setCurrentItem(1);

        batch(manage, R.id.rlMyGoodsManageTurnOff, "下架");
        // The flag in the Store, not the screen, proves that the take-off reached the server.
        Host.idleUntil(() -> Boolean.TRUE.equals(Store.get(MarketCalls.PROJECTS, item).get("off")));
        Host.pauseAsAUser();
        // The tab label carries the count, so waiting for "下架(1)" also waits until the list
        // refreshed. Tapping it shows the taken-off list, where batch finds the one item again.
        MineJobs.waitForText(manage, "下架(1)").performClick();
        batch(manage, R.id.rlMyGoodsManageTurnOn, "上架");
        Host.idleUntil(() -> Boolean.FALSE.equals(Store.get(MarketCalls.PROJECTS, item).get("off")));
        Host.pauseAsAUser();
        MineJobs.waitForText(manage, "在架(1)").performClick();
        batch(manage, R.id.rlMyGoodsManageDel, "删除");
        // Deleting asks for confirmation in the common dialog before the call is sent.
        MineJobs.tapInDialog(com.fenvovio.baselibrary.R.id.tv_commom_dialog_submit);
        Host.idleUntil(() -> Store.get(MarketCalls.PROJECTS, item) == null);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void theShopFormScrollsToItsNoticeBelowSixPictures() {
        MineJobs.ownShop();
        String pic = "{\"imagetype\":\"JPEG\",\"image\":\"iVBORw0KGgo=\"}";
        // shopPicList carries one picture and picUriList carries six copies, and those six are
        // what fill the grid tested below.
        Host.postOk("d07_01_01_Area/setShopInfo", "shopName", "楼下面馆", "shopNotice", "今日休息", "shopPicList", "[" + pic + "]",
                "picUriList", "[" + String.join(",", Collections.nCopies(6, pic)) + "]"); // as the form's save sends them
        ShopManageActivity manage = MineJobs.open(ShopManageActivity.class, ARouter.getInstance().build("/d07/01/shop_manage_activity"));
        RecyclerView grid = manage.findViewById(R.id.recShopImgShow);
        View notice = manage.findViewById(R.id.etShopNotice);
        // Waits for all six cells to be laid out and the notice to be measured, or the visibility
        // check would see a zero-height field.
        Host.idleUntil(() -> grid.getAdapter().getItemCount() == 6 && grid.getChildCount() == 6 && notice.getHeight() > 0);
        Rect seen = new Rect();
        // The check passes if the notice is not on screen at all or is only partly shown. The
        // 360x640dp screen set in @Config leaves room for neither six pictures and the notice
        // together.
        assertTrue("店铺公告 starts below the screen", !notice.getGlobalVisibleRect(seen) || seen.height() < notice.getHeight());

        View form = notice;
        // Climbs to the nearest NestedScrollView above the notice. If none exists, the cast fails
        // once the climb passes the root view.
        while (!(form instanceof NestedScrollView)) {
            form = (View) form.getParent();
        }
        ((NestedScrollView) form).fullScroll(View.FOCUS_DOWN);
        // Passes only when the notice's visible rectangle is its full height, meaning it is not
        // clipped at the bottom.
        Host.idleUntil(() -> notice.getGlobalVisibleRect(seen) && seen.height() == notice.getHeight());
    }

    /** Opens batch management on the shown list, picks its one item and taps the bar's word. */
    private static void batch(Activity manage, int action, String word) {
        RecyclerView list = manage.findViewById(R.id.recServiceItem);
        // Exactly one item must be listed, because the single checkbox below picks it.
        Host.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        Host.pauseAsAUser();
        MineJobs.waitForText(manage, "批量管理").performClick();
        Dialog bar = MineJobs.waitForDialog();
        // Waits for the item's name as well, so that the row and its checkbox are laid out before
        // they are clicked.
        MineJobs.waitForText(manage, "上门保洁");
        manage.findViewById(R.id.cbSelectServiceItem).performClick();
        // The word is searched for only inside the bar dialog's window. holder then requires it to
        // sit inside the given action's layout before that layout is clicked.
        holder(MineJobs.waitForText(bar.getWindow().getDecorView(), word), action).performClick();
    }

    @Test
    public void aNeighboursStoreSharesAndSkillsOpen() {
        // loggedIn also logs this new member in, so the skill below is published as her.
        String other = MineJobs.loggedIn("王阿姨");
        Host.postOk("a03_09_02_Area/releaseCustomizeSkill", "name", "书法", "text", "楷书行书都教", "categoryId", "sk2",
                "minPrice", "20", "maxPrice", "80", "picUriList", "[{\"image\":\"iVBORw0KGgo=\",\"imagetype\":\"png\"}]"); // as a03's publish sends it
        MineJobs.logIn(me);
        OtherPersonalHomePageActivity home = MineJobs.open(OtherPersonalHomePageActivity.class,
                ARouter.getInstance().build("/g14/01/OtherPersonalHomePageActivity").withString("otherUserId", other));
        MineJobs.waitForText(home, "王阿姨");

        // The store and share entries both pass their label as the "title" extra.
        assertEquals("TA的店铺", open(home, "TA的店铺", R.id.ll_g14_01_his_store).getStringExtra("title"));
        assertEquals("TA的共享", open(home, "TA的共享", R.id.ll_g14_01_his_share).getStringExtra("title"));
        Intent skills = open(home, "TA的技能", R.id.ll_g14_01_his_skills);
        assertTrue(skills.getComponent().getClassName().endsWith("HisSkillsActivity"));
        // The skills entry passes on the viewed member's id rather than a title.
        assertEquals(other, skills.getStringExtra("otherUserId"));
    }

    private static Intent open(Activity home, String word, int entry) {
        // Every entry is tapped through holder, so a label drawn outside its entry's layout fails
        // the test.
        Host.pauseAsAUser();
        holder(MineJobs.waitForText(home, word), entry).performClick();
        return MineJobs.nextScreen();
    }
}
