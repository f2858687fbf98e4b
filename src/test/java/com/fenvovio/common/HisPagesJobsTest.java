/*
 * Robolectric tests of another neighbour's pages, built with the `Kit` helpers that reset data,
 * create neighbours, log in and post as them. `setUp` creates `王阿姨` as `other`, who creates the
 * circle `广场舞圈` and publishes the skill `书法`, and then logs in as `阿明`, so every test views
 * `other` as `me`. Tests open pages by route with `otherUserId` and check the texts shown, the
 * list rows, the stored follow records and the screen started from the home page.
 */
package com.fenvovio.common;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.common.g14_other_personal_page.g14_01_personal_home_page.ui.OtherPersonalHomePageActivity;
import com.fenvovio.common.g14_other_personal_page.g14_02_his_circle.ui.HeCreatedCircleActivity;
import com.fenvovio.common.g14_other_personal_page.g14_03_his_skills.ui.HisSkillsActivity;
import com.fenvovio.baselibrary.R;
import com.fenvovio.host.Host;
import com.fenvovio.mine.MineJobs;
import com.fenvovio.neighborhoodlife.a01.Kit;
import com.fenvovio.neighborhoodmarket.d04_store_show.d04_01_store_index.ui.StoreInexActivity;
import com.fenvovio.stubserver.MineCalls;
import com.fenvovio.stubserver.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Another neighbour's pages (g14): their home page, where they can be followed and their shop
 * opened, and from it the circles they created and the skills they published, where they can be
 * followed.
 */
@RunWith(RobolectricTestRunner.class)
public class HisPagesJobsTest {

    /**
     * Id of the neighbour whose pages are viewed. Her circle and skill are created in `setUp`
     * while she is logged in.
     */
    private String other;
    /**
     * Id of the viewer, who is the user logged in when each test starts.
     */
    private String me;

    @Before
    public void setUp() {
        Kit.reset();
        other = Kit.login(Kit.neighbour("王阿姨"));
        // Posted while `other` is logged in, so the circle and the skill below belong to her.
        Kit.post("a04_06_02_Area/createCircle", "name", "广场舞圈", "authority", "0", "estateId", "c1001", "picList", "[]");
        Kit.post("a03_09_02_Area/releaseCustomizeSkill", "name", "书法", "text", "楷书行书都教", "categoryId", "sk2",
                "minPrice", "20", "maxPrice", "80", "picUriList", "[{\"image\":\"iVBORw0KGgo=\",\"imagetype\":\"png\"}]");
        me = Kit.login(Kit.neighbour("阿明"));
    }

    @Test
    public void theirCreatedCirclesAreListed() {
        // Created while `me` is logged in. The page for `other` must still show only one row and
        // her circle's name.
        Kit.post("a04_06_02_Area/createCircle", "name", "夜跑圈", "authority", "0", "estateId", "c1001", "picList", "[]");
        HeCreatedCircleActivity page = Kit.openRoute(HeCreatedCircleActivity.class, ARouter.getInstance()
                .build("/g14/02/HeCreatedCircleActivity").withString("otherUserId", other));
        CommonJobsTest.rows(page, R.id.g14_02_rv, 1); // not my own 夜跑圈
        Kit.waitForText(page.getWindow().getDecorView(), "广场舞圈");
    }

    private HisSkillsActivity skills(String userId) {
        // An empty `ivPath` extra is passed, and only `otherUserId` decides whose skills load.
        return Kit.openRoute(HisSkillsActivity.class, ARouter.getInstance()
                .build("/g14/03/HisSkillsActivity").withString("otherUserId", userId).withString("ivPath", ""));
    }

    @Test
    public void theirSkillsAreListedAndTheyAreFollowedThere() {
        HisSkillsActivity page = skills(other);
        View root = page.getWindow().getDecorView();
        Kit.waitForText(root, "书法");
        // Waits for the skill count text as well as the skill's name.
        Kit.waitForText(root, "技能 1");
        Host.pauseAsAUser();
        Kit.withText(root, "关注TA").performClick();
        Kit.waitForText(root, "已关注");
        // Exactly one follow record from `me` to `other` must exist. A second stored record would
        // show the tap was sent twice.
        assertEquals(1, Store.find(MineCalls.FOLLOWS, f -> me.equals(f.get("fromId")) && other.equals(f.get("toId"))).size());
        CommonJobsTest.rows(page, R.id.g14_03_rv, 1);
    }

    @Test
    public void theirShopOpensFromTheirPageAndFollowingThemShowsFollowed() {
        // Logs in as `other` so that the shop, the category and the goods are created as hers.
        Kit.login(other);
        String shopId = MineJobs.ownShop();
        // Adds a category and takes its `categoryId` from the response. The goods posted next must
        // be filed under that category.
        String categoryId = MineJobs.field(Kit.post("d11_01_03_Area/addCategory", "shopId", shopId, "categoryName", "水果"), "categoryId");
        Kit.post("d11_03_02_Area/setGoodsInfo", "shopId", shopId, "categoryId", categoryId, "goodsName", "苹果", "prePrice", "6",
                "marketPrice", "8", "goodPiclist", "[{\"image\":\"iVBORw0KGgo=\",\"imagetype\":\"png\"}]");
        // Switches back so the home page is viewed, and followed, as `me`.
        Kit.login(me);
        OtherPersonalHomePageActivity page = Kit.openRoute(OtherPersonalHomePageActivity.class, ARouter.getInstance()
                .build("/g14/01/OtherPersonalHomePageActivity").withString("otherUserId", other));
        View root = page.getWindow().getDecorView();
        Kit.waitForText(root, "王阿姨");
        Host.pauseAsAUser();
        Kit.withText(root, "关注TA").performClick();
        Kit.waitForText(root, "已关注");
        Host.pauseAsAUser();
        page.findViewById(R.id.ll_g14_01_his_store).performClick(); // TA的店铺
        // Waits for the screen that the store row starts and checks its class and extras.
        Intent store = Kit.waitForNextScreen();
        assertEquals(StoreInexActivity.class.getName(), store.getComponent().getClassName());
        assertEquals(shopId, store.getStringExtra("shopId"));
        // The default of 0 means a missing `StoreOpenGoodsManager` extra fails this check instead
        // of passing.
        assertEquals(1, store.getIntExtra("StoreOpenGoodsManager", 0)); // its goods on sale
    }

    @Test
    public void aNeighbourWithNoSkillsShowsNoList() {
        // The new neighbour is created but never logged in or given skills, so the skills list
        // must end up hidden.
        HisSkillsActivity page = skills(Kit.neighbour("新邻居"));
        View list = page.findViewById(R.id.g14_03_rv);
        Host.idleUntil(() -> list.getVisibility() == View.GONE);
    }

    @Test
    public void aNeighbourWithNoSkillsIsNamedAndFollowedThere() {
        HisSkillsActivity page = skills(Kit.neighbour("新邻居"));
        View root = page.getWindow().getDecorView();
        // Even with no skills, the page must show the neighbour's name, and following from there
        // must still work.
        Kit.waitForText(root, "新邻居");
        Host.pauseAsAUser();
        Kit.withText(root, "关注TA").performClick();
        Kit.waitForText(root, "已关注");
    }
}
