/*
 * Robolectric tests for the red flower rank and details screens. In setUp a newcomer sends the
 * helper 3 flowers, so the helper starts with 3 received. Tests then send more flowers or publish
 * shares through direct calls and open a screen by path. They check its text, the giving dialog,
 * the newest news record or the level icon. The giving tests climb to a row, open its dialog with
 * openGiving and tap tiers with Host.tapInDialog, which needs the dialog to already show the
 * balance the screen loaded.
 */
package com.fenvovio.neighborhoodlife.a07;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.host.Host;
import com.fenvovio.neighborhoodlife.R;
import com.fenvovio.neighborhoodlife.a06.MoreKit;
import com.fenvovio.neighborhoodlife.a07_red_rank.a07_01_red_rank.ui.RedRankActivity;
import com.fenvovio.neighborhoodlife.a07_red_rank.a07_02_red_details.ui.RedDetailsActivity;
import com.fenvovio.stubserver.NeighborhoodHomeCalls;
import com.fenvovio.stubserver.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/** Red flower ranks (a07): the rank comes from the flowers neighbours sent; a person's flower details. */
@RunWith(RobolectricTestRunner.class)
public class RedRankJobsTest {

    /**
     * User id of the helper who receives the 3 flowers; nobody logs in as the helper until a test
     * does.
     */
    private String helper;

    @Before
    public void setUp() {
        MoreKit.reset();
        helper = MoreKit.neighbour("热心王阿姨");
        MoreKit.login(MoreKit.neighbour("小区新人"));
        // Sent while 小区新人 is logged in; sendUserId names the receiver, not the sender.
        MoreKit.post("a07_01_04_Area/sendRedFlower", "sendUserId", helper, "num", "3");
    }

    @Test
    public void rankListsWhoReceivedFlowers() {
        Activity screen = MoreKit.openRoute(RedRankActivity.class, ARouter.getInstance().build("/a07/01/ui/RedRankActivity"));
        MoreKit.waitForText(screen.getWindow().getDecorView(), "热心王阿姨");
        // 3朵 is the 3 flowers sent in setUp.
        MoreKit.waitForText(screen.getWindow().getDecorView(), "拥有红花数3朵");
        MoreKit.waitForText(screen.getWindow().getDecorView(), "1号楼"); // the floor's name, not its id
    }

    @Test
    public void aGiverHoldsWhatIsLeft() {
        MoreKit.login(helper);
        // The helper gives 1 of the 3 received flowers to a new neighbour.
        MoreKit.post("a07_01_04_Area/sendRedFlower", "sendUserId", MoreKit.neighbour("阿花"), "num", "1");
        Activity screen = MoreKit.openRoute(RedRankActivity.class, ARouter.getInstance().build("/a07/01/ui/RedRankActivity"));
        View row = MoreKit.waitForText(screen.getWindow().getDecorView(), "阿花");
        // Climbs from the matched text to the row that is a direct RecyclerView child, so later
        // findViewById calls search only that row.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        openGiving(row, "（剩余2朵）"); // the dialog shows the count the screen holds once its answer came: 3 received less 1 given
    }

    /** Taps the row's 送红花 until its dialog shows the balance left, which the screen's own call (getMyRedNum) brings. */
    private static void openGiving(View row, String left) {
        View give = row.findViewById(R.id.tv_common_btn);
        // Clicks again on each poll: a dialog opened before the balance answer arrives lacks the
        // expected text, so the loop retries until the latest dialog shows it.
        Host.idleUntil(() -> {
            give.performClick();
            android.widget.TextView shown = org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tv_give_flower);
            return shown != null && left.equals(shown.getText().toString());
        });
    }

    @Test
    public void flowersAreGivenFromTheRank() {
        String giver = MoreKit.neighbour("阿花");
        MoreKit.login(helper);
        // The helper passes 3 flowers to 阿花, so 阿花 has 3 to give back.
        MoreKit.post("a07_01_04_Area/sendRedFlower", "sendUserId", giver, "num", "3");
        MoreKit.login(giver);
        Activity screen = MoreKit.openRoute(RedRankActivity.class, ARouter.getInstance().build("/a07/01/ui/RedRankActivity"));
        View row = MoreKit.waitForText(screen.getWindow().getDecorView(), "热心王阿姨");
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        openGiving(row, "（剩余3朵）"); // until the balance came every tier is refused
        // Picks the first tier, then confirms with tv_btn.
        Host.tapInDialog(R.id.ll_flower_one);
        Host.tapInDialog(R.id.tv_btn);
        MoreKit.waitForToast("赠送成功");
        // The newest news record is the one this gift created.
        Map<String, Object> given = Store.list(NeighborhoodHomeCalls.NEWS).get(Store.list(NeighborhoodHomeCalls.NEWS).size() - 1);
        assertEquals(helper, given.get("receiverId"));
        // The title joins the count and the giver's nickname: 1 flower, from 阿花.
        assertEquals("1,阿花", given.get("title"));
    }

    @Test
    public void aRefusedTierLeavesNothingToSend() {
        String giver = MoreKit.neighbour("阿花");
        MoreKit.login(helper);
        MoreKit.post("a07_01_04_Area/sendRedFlower", "sendUserId", giver, "num", "3");
        MoreKit.login(giver);
        Activity screen = MoreKit.openRoute(RedRankActivity.class, ARouter.getInstance().build("/a07/01/ui/RedRankActivity"));
        View row = MoreKit.waitForText(screen.getWindow().getDecorView(), "热心王阿姨");
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        openGiving(row, "（剩余3朵）");
        Host.tapInDialog(R.id.ll_flower_one);
        Host.tapInDialog(R.id.ll_flower_four); // 10 is more than the 3 left: every tier shows cleared
        MoreKit.waitForToast("剩余红花不足");
        // Takes the news count before confirming, so the final assertion can show nothing was
        // added.
        int news = Store.list(NeighborhoodHomeCalls.NEWS).size();
        Host.tapInDialog(R.id.tv_btn);
        // With no tier selected, confirming is refused with a toast asking for a count.
        MoreKit.waitForToast("请选择红花数");
        assertEquals(news, Store.list(NeighborhoodHomeCalls.NEWS).size()); // no flower was sent
    }

    @Test
    public void detailsOpenForAPerson() {
        Activity screen = MoreKit.openRoute(RedDetailsActivity.class,
                ARouter.getInstance().build("/a07/02/ui/RedDetailsActivity").withString("userId", helper));
        MoreKit.waitForText(screen.getWindow().getDecorView(), "红花详情");
        // 3 received in setUp and none given.
        MoreKit.waitForText(screen.getWindow().getDecorView(), "获得红花3朵，赠出0朵");
        // Shows the sender's nickname and the floor name.
        MoreKit.waitForText(screen.getWindow().getDecorView(), "小区新人/1号楼");
    }

    @Test
    public void detailsShowThePersonsLevel() {
        MoreKit.login(helper); // two shares published (10 each) reach level 2, as the level screen works it out
        for (String name : new String[]{"电钻", "梯子"}) {
            MoreKit.post("cc01_06_04_Area/issueShare", "goodsName", name, "oneKindsId", "sk1", "degreeId", "d2", "rent", "5",
                    "deposit", "100", "picUriList", "[\"upload/a.png\"]");
        }
        // Runs the rank calculation after the two shares, so the details screen reads the updated
        // level.
        MoreKit.post("e06_01_02_Area/calcRank");
        Activity screen = MoreKit.openRoute(RedDetailsActivity.class,
                ARouter.getInstance().build("/a07/02/ui/RedDetailsActivity").withString("userId", helper));
        MoreKit.waitForText(screen.getWindow().getDecorView(), "获得红花3朵，赠出0朵");
        android.widget.ImageView level = screen.findViewById(R.id.iv_level);
        // getCreatedFromResId gives the resource the drawable came from, which shows the level 2
        // icon was chosen.
        assertEquals(com.fenvovio.baselibrary.R.drawable.commmon_icon_level_2,
                org.robolectric.Shadows.shadowOf(level.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void flowersToOneselfAreRefused() {
        String me = MoreKit.login(MoreKit.neighbour("自己"));
        // A gift to one's own id is refused.
        org.junit.Assert.assertTrue(MoreKit.post("a07_01_04_Area/sendRedFlower", "sendUserId", me, "num", "1").contains("不能赠送给自己"));
    }
}
