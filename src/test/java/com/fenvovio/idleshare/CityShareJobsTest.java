/*
 * Each test starts from Kit.reset, has 老王 publish a goods (its id kept) and post a second goods to
 * share s102, then acts as 阿邻. Screens open by ARouter route through Kit.openRoute, or as a
 * fragment hosted by Host.host. Checks wait for texts to appear and read the next started intent
 * from Kit.waitForNextScreen. The publish test fills its form by clicks and by results fed back to
 * the form, then finds the new goods on the city tab.
 */
package com.fenvovio.idleshare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;
import com.fenvovio.host.Host;
import com.fenvovio.idleshare.c01_composite.c01_01_share_composite.ui.CityShareFragment;
import com.fenvovio.idleshare.c01_composite.c01_05_immediate_use.ui.ImmediateUseActivity;
import com.fenvovio.idleshare.c01_composite.c01_06_share_publish.ui.PriceEditActivity;
import com.fenvovio.idleshare.c01_composite.c01_06_share_publish.ui.SharePublishActivity;
import com.fenvovio.idleshare.c02_city_share.c02_02_top_ranking.ui.TopRankingActivity;
import com.fenvovio.idleshare.c02_city_share.c02_03_starting_on_the_new.ui.StartingOnTheNewActivity;
import com.fenvovio.idleshare.c02_city_share.c02_04_life_details.ui.LifeDetailsActivity;
import com.fenvovio.idleshare.c02_city_share.c02_05_city_goods.ui.CityGoodsDetailActivity;
import com.fenvovio.idleshare.c02_city_share.c02_07_life_more.ui.LifeMoreActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

/**
 * City sharing (c02): the city tab, the top ranking, new goods, a life set's goods by share,
 * a city goods' detail (and borrowing it) and the life sets.
 */
@RunWith(RobolectricTestRunner.class)
public class CityShareJobsTest {

    /**
     * Holds the id returned by publish; the detail tests open the goods by this id.
     */
    private String goodsId;

    @Before
    public void setUp() {
        Kit.reset();
        Kit.member("老王");
        goodsId = NeighbourShareJobsTest.publish("电钻", "5");
        Kit.post("cc20_04_01_Area/issueShareGoods", "shareId", "s102", "rent", "2", "deposit", "20",
                "degreeId", "d1", "picUriList", "[\"upload/b.png\"]", "goodsId", "");
        // Everything after this runs as 阿邻; both posts above were made while 老王 was set.
        Kit.member("阿邻");
    }

    private static View root(android.app.Activity activity) {
        return activity.getWindow().getDecorView();
    }

    @Test
    public void cityTabShowsTheSetsAndTheGoodsPostedForTheCity() {
        // Unlike 电钻 from setUp, this goods is expected to appear on the city tab.
        Kit.post("cc01_06_04_Area/issueShare", "goodsName", "台灯", "oneKindsId", "sk1", "degreeId", "d2", "rent", "3",
                "deposit", "60", "range", "1", "picUriList", "[\"upload/c.png\"]"); // 同城, as the publish screen sends it
        FragmentActivity host = Host.host(new CityShareFragment());
        Kit.waitForText(root(host), "排行榜");
        Kit.waitForText(root(host), "图书");
        Kit.waitForText(root(host), "台灯");
        // This is checked only after 台灯 showed, so the list has loaded and the absence is not just
        // a list still empty.
        assertNull(Kit.withText(root(host), "电钻")); // posted for neighbours only (邻里)
    }

    @Test
    public void topRankingListsTheKindsGoods() {
        TopRankingActivity top = Kit.openRoute(TopRankingActivity.class,
                ARouter.getInstance().build("/c02/02/TopRankingActivity").withInt("fromType", 0));
        Kit.waitForText(root(top), "工具");
        Kit.waitForText(root(top), "电钻");
    }

    @Test
    public void startingOnTheNewListsTheNewestGoods() {
        StartingOnTheNewActivity news = Kit.openRoute(StartingOnTheNewActivity.class,
                ARouter.getInstance().build("/c02/03/StartingOnTheNewActivity"));
        Kit.waitForText(root(news), "梯子");
        Kit.waitForText(root(news), "电钻");
    }

    @Test
    public void lifeDetailsListTheGoodsOfAShare() {
        LifeDetailsActivity life = Kit.openRoute(LifeDetailsActivity.class, ARouter.getInstance()
                .build("/c02/04/ui/LifeDetailsActivity").withString("id", "sk1").withString("color", "#FF77A9")
                .withString("title", "工具"));
        Kit.waitForText(root(life), "梯子");
    }

    @Test
    public void cityGoodsDetailLeadsToBorrowingIt() {
        CityGoodsDetailActivity detail = Kit.openRoute(CityGoodsDetailActivity.class,
                ARouter.getInstance().build("/c02/05/goodsDetail").withString("goodsId", goodsId));
        Kit.waitForText(root(detail), "电钻");
        Kit.withText(root(detail), "立即使用").performClick();
        Intent next = Kit.waitForNextScreen();
        assertEquals(ImmediateUseActivity.class.getName(), next.getComponent().getClassName());
        // getIntExtra defaults to 0, so reading 1 proves the extra was set rather than missing.
        assertEquals(1, next.getIntExtra("type", 0));
    }

    @Test
    public void theShareSheetClosesWhenThePhoneIsTurned() {
        ARouter.getInstance().build("/c02/05/goodsDetail").withString("goodsId", goodsId).navigation(RuntimeEnvironment.getApplication());
        // The screen is built by hand instead of through Kit.openRoute to keep the controller,
        // which the recreate and teardown below need.
        ActivityController<CityGoodsDetailActivity> detail = Robolectric.buildActivity(CityGoodsDetailActivity.class, Host.nextStarted()).setup();
        Kit.waitForText(root(detail.get()), "电钻");
        ((TitleBarView) detail.get().findViewById(R.id.toolBar)).getLinearLayout(Gravity.RIGHT).getChildAt(0).performClick();
        // A one-slot array is used because the lambda may only capture effectively final locals;
        // the condition fills it once the 分享 view turns up in the latest dialog.
        TextView[] share = new TextView[1];
        Host.idleUntil(() -> ShadowDialog.getLatestDialog() != null
                && (share[0] = Kit.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "分享")) != null);
        share[0].performClick();
        // The sheet is a platform fragment, so it is looked up by its tag in getFragmentManager,
        // not in the support manager.
        Host.idleUntil(() -> detail.get().getFragmentManager().findFragmentByTag("ShareViewDialog") != null);

        // recreate stands in for the configuration change, and detail.get() returns the new
        // activity from here on.
        detail.recreate();
        Host.idleUntil(() -> detail.get().getFragmentManager().findFragmentByTag("ShareViewDialog") == null);
        // Ends the recreated activity so it does not outlive the test.
        detail.pause().stop().destroy();
    }

    @Test
    public void lifeMoreListsTheLifeSets() {
        LifeMoreActivity more = Kit.openRoute(LifeMoreActivity.class, ARouter.getInstance().build("/c02/07/ui/LifeMoreActivity"));
        Kit.waitForText(root(more), "工具");
        Kit.waitForText(root(more), "图书");
    }

    /** Taps the view; the screen it opens answers the form with resultCode and data. */
    private static void answered(Activity form, View tap, int resultCode, Intent data) {
        Host.pauseAsAUser();
        tap.performClick();
        // receiveResult hands data to the form as the answer to the intent it started, with that
        // intent's request code.
        shadowOf(form).receiveResult(Kit.waitForNextScreen(), resultCode, data);
    }

    @Test
    public void aGoodsPublishedForTheCityOpensAsACityGoods() throws Exception {
        SharePublishActivity form = Kit.openRoute(SharePublishActivity.class,
                ARouter.getInstance().build("/c01/06/ui/SharePublishActivity"));
        ((TextView) form.findViewById(R.id.et_share_name)).setText("台灯");
        ((TextView) form.findViewById(R.id.et_share_content)).setText("护眼台灯");
        // The address screen's answer carries result code 513 and the place under des.
        answered(form, form.findViewById(R.id.ll_address), 513, new Intent().putExtra("des", "阳光花园1号楼"));
        // Lays the views out so the picture list has its first cell; before layout, getChildAt(0)
        // would be null.
        Kit.layout(root(form));
        ((RecyclerView) form.findViewById(R.id.rv_show_pic)).getChildAt(0).performClick();
        ArrayList<String> chosen = new ArrayList<>();
        chosen.add(ShareTabJobsTest.picture());
        // The album's answer is fed back as a list holding one picture under selectedList.
        answered(form, Kit.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "从相册选择"),
                Activity.RESULT_OK, new Intent().putStringArrayListExtra("selectedList", chosen));
        form.findViewById(R.id.tv_goods_choice).performClick();
        // Closes the picker through its finish button without changing its choice; the degree
        // picker below is handled the same way.
        Host.tapInDialog(com.fenvovio.baselibrary.R.id.tv_finish);
        form.findViewById(R.id.tv_degree_choice).performClick();
        Host.tapInDialog(com.fenvovio.baselibrary.R.id.tv_finish);
        answered(form, form.findViewById(R.id.tv_rent_price), PriceEditActivity.RESULT_ONE,
                new Intent().putExtra("price", "3").putExtra("marketPrice", "60"));
        // Chooses the city range so the published goods shows on the city tab below.
        form.findViewById(R.id.rb_city).performClick();
        Host.pauseAsAUser();
        form.findViewById(R.id.btn_share_publish).performClick();
        Host.pauseAsAUser();
        Kit.confirmDialog();
        Kit.waitForToast("发布成功");

        FragmentActivity city = Host.host(new CityShareFragment());
        Kit.waitForText(root(city), "台灯");
        View row = Kit.withText(root(city), "台灯");
        // Climbs from the text to the view that is a direct child of the RecyclerView, which is
        // the row item, and clicks that instead of the text.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();
        assertEquals(CityGoodsDetailActivity.class.getName(), Kit.waitForNextScreen().getComponent().getClassName());
    }
}
