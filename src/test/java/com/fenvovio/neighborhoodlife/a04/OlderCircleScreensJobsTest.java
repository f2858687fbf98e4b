/*
 * Checks the older circle screens under Robolectric. setUp resets the stub server, signs in the
 * owner, creates one circle, publishes one topic in it and keeps both ids. Each test opens a
 * screen by its route and then checks adapter data, text shown, the next started Intent or rows in
 * Store. One search test posts searchCircle before the screen opens and expects that word to
 * appear on it.
 */
package com.fenvovio.neighborhoodlife.a04;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.host.Host;
import com.fenvovio.neighborhoodlife.R;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_01_circle_home.ui.CircleHomeActivity;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_02_circle_details.adapter.CirclePostAdapter;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_02_circle_details.ui.CircleDetailsActivity;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_03_more_circle.ui.SearchCircleActivity;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_03_more_circle.ui.SearchCircleResultActivity;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_04_circle_publish.ui.CirclePublishActivity;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_08_topic_details.ui.TopicSystemDetailsActivity;
import com.fenvovio.neighborhoodlife.a06.MoreKit;
import com.fenvovio.stubserver.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The older circle screens (a04): the circle home and a circle's page list the topics posted, the
 * search screen offers searched words and sends what is typed on, its result lists the circles
 * found, publishing keeps the topic, and the system topic page shows its text.
 */
@RunWith(RobolectricTestRunner.class)
public class OlderCircleScreensJobsTest {

    private String circleId;
    private String topicId;

    @Before
    public void setUp() {
        MoreKit.reset();
        // This user stays signed in for every test except the empty-home one, so the topic belongs
        // to a circle this user made.
        MoreKit.login(MoreKit.neighbour("圈主老王"));
        MoreKit.post("a04_06_02_Area/createCircle", "name", "晨跑圈", "authority", "0", "estateId", "c1001", "picList", "[]");
        circleId = String.valueOf(Store.find("circles", r -> "晨跑圈".equals(r.get("name"))).get(0).get("id"));
        MoreKit.post("a04_04_01_Area/publishTopic", "circleId", circleId, "title", "周六湖边集合", "content", "早上六点半出发");
        // The topic id is found by its title, so that title must be unique among posts.
        topicId = String.valueOf(Store.find("circlePosts", r -> "周六湖边集合".equals(r.get("title"))).get(0).get("id"));
    }

    private static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    @Test
    public void homeListsTopicsOfJoinedCircles() {
        Activity screen = MoreKit.openRoute(CircleHomeActivity.class, ARouter.getInstance().build("/a04/01/ui/CircleHomeActivity"));
        // The old post adapters bind no views (rows show the bare layout): what they hold is checked.
        com.fenvovio.neighborhoodlife.a04_same_circle.a04_01_circle_home.adapter.CirclePostAdapter posts =
                (com.fenvovio.neighborhoodlife.a04_same_circle.a04_01_circle_home.adapter.CirclePostAdapter)
                        ((RecyclerView) screen.findViewById(R.id.rv_circle_post)).getAdapter();
        // Two adapters share the simple name CirclePostAdapter; the home one is written out in
        // full because the details one is the imported type. The wait ends once its data list
        // holds any item.
        Host.idleUntil(() -> !posts.getData().isEmpty());
        assertEquals("周六湖边集合", posts.getData().get(0).getTitle());
    }

    /** A neighbour in no circle with topics sees the empty hint below the circle home's header. */
    @Test
    public void homeWithNoTopicsShowsTheEmptyHint() {
        // A fresh neighbour has joined no circle, so the home has no topics to list.
        MoreKit.login(MoreKit.neighbour("新邻居小李"));
        Activity screen = MoreKit.openRoute(CircleHomeActivity.class, ARouter.getInstance().build("/a04/01/ui/CircleHomeActivity"));
        MoreKit.waitForText(root(screen), "暂无数据");
        assertTrue(screen.findViewById(R.id.vp_circle).isShown());
    }

    @Test
    public void circleDetailsListTopicsPosted() {
        Activity screen = MoreKit.openRoute(CircleDetailsActivity.class,
                ARouter.getInstance().build("/a04/02/ui/CircleDetailsActivity").withString("circleId", circleId));
        // The circle's name must show first; the post list is then polled until its data is not
        // empty.
        MoreKit.waitForText(root(screen), "晨跑圈");
        CirclePostAdapter posts = (CirclePostAdapter) ((RecyclerView) screen.findViewById(R.id.rl_circle_list)).getAdapter();
        Host.idleUntil(() -> !posts.getData().isEmpty());
        assertEquals("周六湖边集合", posts.getData().get(0).getTitle());
    }

    @Test
    public void searchOffersSearchedWordsAndSendsTheTypedOne() {
        // A search for a different word is posted first, and the test expects that word to appear
        // on the search screen.
        MoreKit.post("a04_10_01_Area/searchCircle", "searchInfo", "瑜伽", "estateId", "c1001", "page", "1");
        SearchCircleActivity screen = MoreKit.openRoute(SearchCircleActivity.class, ARouter.getInstance().build("/a04/03/ui/SearchCircleActivity"));
        MoreKit.waitForText(root(screen), "瑜伽");
        ((EditText) screen.findViewById(R.id.et_action_search)).setText("晨跑");
        // The search click is expected to start SearchCircleResultActivity, read here from the
        // next started Intent, with the typed word in its circleName extra.
        MoreKit.withText(root(screen), "搜索").performClick();
        Intent result = Host.nextStarted();
        assertEquals(SearchCircleResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("晨跑", result.getStringExtra("circleName"));
    }

    @Test
    public void emptySearchGoesNowhere() {
        SearchCircleActivity screen = MoreKit.openRoute(SearchCircleActivity.class, ARouter.getInstance().build("/a04/03/ui/SearchCircleActivity"));
        ((EditText) screen.findViewById(R.id.et_action_search)).setText("  ");
        // The field holds only blanks and no Intent may start, so blank input counts as empty.
        MoreKit.waitForText(root(screen), "搜索").performClick();
        assertNull(Host.nextStarted());
    }

    @Test
    public void searchResultListsCirclesFound() {
        Activity screen = MoreKit.openRoute(SearchCircleResultActivity.class,
                ARouter.getInstance().build("/a04/03/ui/SearchCircleResultActivity").withString("circleName", "晨跑"));
        MoreKit.waitForText(root(screen), "晨跑圈");
    }

    @Test
    public void searchResultShowsCirclesFoundAfterASearchThatFoundNone() {
        Activity screen = MoreKit.openRoute(SearchCircleResultActivity.class,
                ARouter.getInstance().build("/a04/03/ui/SearchCircleResultActivity").withString("circleName", "瑜伽"));
        // Only 晨跑圈 exists, so the first query finds nothing and the not-found text quotes it.
        MoreKit.waitForText(root(screen), "未找到“瑜伽”相关的内容");
        ((EditText) screen.findViewById(R.id.et_action_search)).setText("晨跑");
        // A second search from the same result screen must then show the found circle in place of
        // the empty result.
        MoreKit.withText(root(screen), "搜索").performClick();
        assertTrue(MoreKit.waitForText(root(screen), "晨跑圈").isShown());
    }

    private CirclePublishActivity openPublish() {
        CirclePublishActivity screen = MoreKit.openRoute(CirclePublishActivity.class, ARouter.getInstance()
                .build("/a04/04/ui/CirclePublishActivity").withInt("from", 2).withString("circleId", circleId));
        Host.idleUntil(() -> true);
        return screen;
    }

    @Test
    public void publishedTopicIsKept() {
        CirclePublishActivity screen = openPublish();
        ((EditText) screen.findViewById(R.id.et_circle_name)).setText("周日爬山");
        ((EditText) screen.findViewById(R.id.edt_topic_info)).setText("八点小区门口");
        // Title and content are both filled, so one post with that title must then exist in this
        // circle.
        screen.findViewById(R.id.btn_save).performClick();
        MoreKit.waitForToast("发布成功");
        assertEquals(1, Store.find("circlePosts", r -> "周日爬山".equals(r.get("title")) && circleId.equals(r.get("circleId"))).size());
    }

    @Test
    public void topicWithoutContentCannotBePublished() {
        CirclePublishActivity screen = openPublish();
        ((EditText) screen.findViewById(R.id.et_circle_name)).setText("周日爬山");
        // With a title but no content the save button stays disabled, so no click is attempted.
        assertFalse(screen.findViewById(R.id.btn_save).isEnabled());
    }

    @Test
    public void systemTopicShowsItsText() {
        // The system topic page is opened on the ordinary topic from setUp, and its content text
        // must show.
        Activity screen = MoreKit.openRoute(TopicSystemDetailsActivity.class, ARouter.getInstance()
                .build("/a04/08/ui/TopicSystemDetailsActivity").withString("topicId", topicId).withString("circleId", circleId));
        MoreKit.waitForText(root(screen), "早上六点半出发");
    }
}
