/*
 * Checks four circle screens by building their data through posted calls as logged-in neighbours,
 * opening each routed screen and then reading view visibility and positions. The post and rank
 * tests wait until given text is shown, and the post and member tests use row to climb from that
 * text to the list row that holds it. The two tests that measure pixels run on a 720x1280px xhdpi
 * screen (360x640dp), and each test resets all state before it adds its own.
 */
package com.fenvovio.neighborhoodlife;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.host.Host;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_02_circle_details.ui.CircleDetailsNewActivity;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_05_circle_peple.ui.CirclePeopleActivity;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_10_search.ui.CircleSearchActivity;
import com.fenvovio.neighborhoodlife.a06.MoreKit;
import com.fenvovio.neighborhoodlife.a07_red_rank.a07_01_red_rank.ui.RedRankActivity;
import com.fenvovio.stubserver.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A circle's posts show only their kind's block, and the red-flower rank's header stands above its rows.
 * What is typed in the circle search box can be read on a 360x640dp phone.
 * A circle member's follow button stands at the end of the member's row, its word clear of its rounded frame.
 */
@RunWith(RobolectricTestRunner.class)
public class CircleLayoutJobsTest {

    /**
     * Returns the direct child of the nearest RecyclerView above the view, which is the whole row,
     * so later lookups search only that row and not other rows that reuse the same ids. The view
     * must sit inside a RecyclerView: otherwise the climb passes the window's root, whose parent
     * is not a View, and the cast fails.
     */
    private static View row(View inRow) {
        while (!(inRow.getParent() instanceof RecyclerView)) {
            inRow = (View) inRow.getParent();
        }
        return inRow;
    }

    @Test
    public void eachCirclePostShowsOnlyItsKindsBlock() {
        MoreKit.reset();
        MoreKit.login(MoreKit.neighbour("圈主老王"));
        MoreKit.post("a04_06_02_Area/createCircle", "name", "晨跑圈", "authority", "0", "estateId", "c1001", "picList", "[]");
        // The createCircle answer is not read, so the new circle's id comes from the stored record
        // with that name; String.valueOf turns the id into text whatever type the record keeps it
        // as.
        String circleId = String.valueOf(Store.find("circles", r -> "晨跑圈".equals(r.get("name"))).get(0).get("id"));
        MoreKit.post("a04_04_01_Area/publishTopic", "circleId", circleId, "title", "周六湖边集合", "content", "早上六点半出发");
        MoreKit.post("a04_04_01_Area/publishView", "circleId", circleId, "content", "雨天也该跑");
        Activity screen = MoreKit.openRoute(CircleDetailsNewActivity.class,
                ARouter.getInstance().build("/a04/02/ui/CircleDetailsNewActivity").withString("circleId", circleId));
        View root = screen.getWindow().getDecorView();

        // The topic row must show block 1 and hide block 4 and the views that go with it; isShown
        // is false whenever the view or any of its parents is not visible.
        View topic = row(MoreKit.waitForText(root, "周六湖边集合"));
        assertTrue(topic.findViewById(R.id.ll_post_1).isShown());
        assertFalse(topic.findViewById(R.id.ll_post_4).isShown());
        assertFalse(topic.findViewById(R.id.tv_four_title).isShown()); // the point kind's views go with its block
        assertFalse(topic.findViewById(R.id.iv_head_img_4).isShown());
        assertFalse(topic.findViewById(R.id.tv_btn_zc).isShown());

        // The point posted second must show block 2 and its own views, and hide the topic's title,
        // picture and progress bar.
        View point = row(MoreKit.waitForText(root, "雨天也该跑"));
        assertTrue(point.findViewById(R.id.ll_post_2).isShown());
        assertTrue(point.findViewById(R.id.tv_nickname_2).isShown());
        assertTrue(point.findViewById(R.id.tv_btn_zc).isShown());
        assertFalse(point.findViewById(R.id.tv_one_title).isShown());
        assertFalse(point.findViewById(R.id.iv_topic).isShown());
        assertFalse(point.findViewById(R.id.pb_sum).isShown());
    }

    @Test
    public void rankHeaderStandsAboveItsRows() {
        MoreKit.reset();
        String helper = MoreKit.neighbour("热心王阿姨");
        MoreKit.login(helper);
        MoreKit.post("a07_01_04_Area/sendRedFlower", "sendUserId", MoreKit.neighbour("阿花"), "num", "1");
        Activity screen = MoreKit.openRoute(RedRankActivity.class, ARouter.getInstance().build("/a07/01/ui/RedRankActivity"));
        View root = screen.getWindow().getDecorView();
        // The first shown text containing 第 must be tv_rank, so no other view's text matches
        // first.
        View mine = MoreKit.waitForText(root, "第");
        assertEquals(R.id.tv_rank, mine.getId());
        View rank = screen.findViewById(R.id.rv_red_rank);
        // Positions are read only after a row has come, because the rows arriving can move the
        // list.
        MoreKit.waitForText(root, "阿花"); // the rows came
        int[] header = new int[2];
        int[] list = new int[2];
        screen.findViewById(R.id.tv_total).getLocationInWindow(header);
        rank.getLocationInWindow(list);
        // The header's bottom edge (its window y plus its height) must not be lower than the
        // list's top edge.
        assertTrue(header[1] + screen.findViewById(R.id.tv_total).getHeight() <= list[1]);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void whatIsTypedInTheCircleSearchBoxCanBeRead() {
        MoreKit.reset();
        MoreKit.login(MoreKit.neighbour("阿明"));
        Activity screen = MoreKit.openRoute(CircleSearchActivity.class, ARouter.getInstance().build("/a04/10/ui/CircleSearchActivity"));
        EditText box = screen.findViewById(R.id.et_action_search);
        box.setText("晨跑圈的朋友");
        // getLayout is null until the text has been laid out, so the check waits for a layout and
        // a laid-out box.
        Host.idleUntil(() -> box.getLayout() != null && box.isLaidOut());
        // The text's height must fit between the compound paddings. For example, a 96px box with
        // 24px top and 24px bottom padding leaves 48px, and the first line's width must fit the
        // same way across the box.
        assertTrue(box.getLayout().getHeight() <= box.getHeight() - box.getCompoundPaddingTop() - box.getCompoundPaddingBottom());
        assertTrue(box.getLayout().getLineWidth(0) <= box.getWidth() - box.getCompoundPaddingLeft() - box.getCompoundPaddingRight());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void aCircleMembersFollowButtonStandsBesideTheNameWithItsWordClearOfItsRoundedEnds() {
        MoreKit.reset();
        MoreKit.login(MoreKit.neighbour("圈主老王"));
        MoreKit.post("a04_06_02_Area/createCircle", "name", "晨跑圈", "authority", "0", "estateId", "c1001", "picList", "[]");
        String circleId = String.valueOf(Store.find("circles", r -> "晨跑圈".equals(r.get("name"))).get(0).get("id"));
        MoreKit.login(MoreKit.neighbour("跑友小李"));
        // A second neighbour posts operateCircle on the circle, so the member list should have a
        // row for them.
        MoreKit.post("a04_02_02_Area/operateCircle", "circleId", circleId, "estateId", "c1001", "operateType", "1");
        Activity screen = MoreKit.openRoute(CirclePeopleActivity.class, ARouter.getInstance()
                .build("/a04/05/ui/CirclePeopleActivity").withString("circleId", circleId).withInt("innate", 1));
        View root = screen.getWindow().getDecorView();
        // Waits both for the name and for no pending layout request, so the positions read below
        // are final.
        Host.idleUntil(() -> MoreKit.withText(root, "跑友小李") != null && !root.isLayoutRequested());
        TextView name = MoreKit.withText(root, "跑友小李");
        TextView button = row(name).findViewById(R.id.tv_common_btn);
        int[] nameAt = new int[2];
        int[] buttonAt = new int[2];
        name.getLocationInWindow(nameAt);
        button.getLocationInWindow(buttonAt);
        // The button's left edge must be at or right of the name's right edge.
        assertTrue(buttonAt[0] >= nameAt[0] + name.getWidth()); // at the row's end, beside the name
        // A rounded rectangle's corners cannot be rounder than half its height. For example, a
        // 40px radius on a 60px button gives r = 30.
        float r = Math.min(((GradientDrawable) button.getBackground()).getCornerRadius(), button.getHeight() / 2f);
        float top = Math.min(button.getTotalPaddingTop(), r); // the word's top, where the rounded ends come nearest
        // The horizontal distance from the button's edge to the rounded outline, at the height
        // where the word starts, follows from the circle: r - sqrt(r² - (r - top)²). With r = 30
        // and top = 12, that is 30 - sqrt(900 - 324) = 30 - 24 = 6px. Because top is capped at r,
        // the inset is 0 once the padding reaches the curve's end.
        float inset = r - (float) Math.sqrt(r * r - (r - top) * (r - top));
        assertTrue(button.getTotalPaddingLeft() >= inset && button.getTotalPaddingRight() >= inset);
    }
}
