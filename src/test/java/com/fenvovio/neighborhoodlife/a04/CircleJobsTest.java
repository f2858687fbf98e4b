/*
 * Checks the circle screens against a stub server. setUp logs in as a circle owner, creates the
 * circle 晨跑圈 in estate c1001, posts one topic in it, and keeps both ids read back from Store. Each
 * test posts any further data through MoreKit, then opens a screen by its ARouter path with those
 * ids as extras. It then waits for text, toasts or started intents. The offline cases save and
 * null the active network, wait for the offline toast, restore the saved network, and then make
 * the screen reload through its own controls.
 */
package com.fenvovio.neighborhoodlife.a04;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.host.Host;
import com.fenvovio.neighborhoodlife.R;
import com.fenvovio.neighborhoodlife.a06.MoreKit;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_01_circle_home.ui.CircleHomeNewActivity;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_02_circle_details.ui.CircleDetailsNewActivity;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_03_more_circle.ui.CircleMoreActivity;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_05_circle_peple.ui.CirclePeopleActivity;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_06_create_circle.ui.CreateCircleActivity;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_07_my_circle.ui.MyCircleActivity;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_08_topic_details.ui.TopicCommentActivity;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_08_topic_details.ui.TopicDetailsActivity;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_09_point_details.ui.PointCommentActivity;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_09_point_details.ui.PointDetailsActivity;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_10_search.ui.CircleSearchActivity;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_11_search_result.ui.CircleSearchResultActivity;
import com.fenvovio.stubserver.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;

/**
 * Circles (a04): a created circle is listed as mine, opens from there and is found by search, its details show the
 * topics posted in it, its members are shown, and a topic shows its text and comments. On the circle page a view is
 * voted 支持 and a topic shows its pictures.
 */
@RunWith(RobolectricTestRunner.class)
public class CircleJobsTest {

    /**
     * Id of the circle made in setUp; String.valueOf turns the stored value, whatever its type,
     * into the string extra the routes take.
     */
    private String circleId;
    private String topicId;

    @Before
    public void setUp() {
        MoreKit.reset();
        MoreKit.login(MoreKit.neighbour("圈主老王"));
        MoreKit.post("a04_06_02_Area/createCircle", "name", "晨跑圈", "authority", "0", "estateId", "c1001", "picList", "[]");
        // get(0) relies on the reset leaving exactly one circle named 晨跑圈 to match.
        circleId = String.valueOf(Store.find("circles", r -> "晨跑圈".equals(r.get("name"))).get(0).get("id"));
        MoreKit.post("a04_04_01_Area/publishTopic", "circleId", circleId, "title", "周六湖边集合", "content", "早上六点半出发");
        // circlePosts holds topics and also views, as pointDetailsAndCommentsShowWhatWasPosted
        // shows, so the lookup is by title.
        topicId = String.valueOf(Store.find("circlePosts", r -> "周六湖边集合".equals(r.get("title"))).get(0).get("id"));
    }

    private static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    @Test
    public void myCircleListsCreatedCircle() {
        Activity screen = MoreKit.openRoute(MyCircleActivity.class, ARouter.getInstance().build("/a04/07/ui/MyCircleActivity"));
        MoreKit.waitForText(root(screen), "晨跑圈");
    }

    @Test
    public void myCircleOpensTheCirclePageWithItsTopics() {
        Activity screen = MoreKit.openRoute(MyCircleActivity.class, ARouter.getInstance().build("/a04/07/ui/MyCircleActivity"));
        MoreKit.waitForText(root(screen), "晨跑圈");
        // The first row under rl_my_create is the circle created in setUp.
        Host.rows(screen, R.id.rl_my_create, 1).getChildAt(0).performClick();
        Intent next = Host.nextStarted();
        assertEquals(CircleDetailsNewActivity.class.getName(), next.getComponent().getClassName());
        // Host.open starts the screen from the intent, so the circle's topic can be waited for.
        MoreKit.waitForText(root(Host.open(CircleDetailsNewActivity.class, next)), "周六湖边集合");
    }

    /** The circle page's row that holds a view in it. */
    private static View row(View inRow) {
        // Climbs parents and returns the direct child of the nearest RecyclerView. The view must
        // lie inside a RecyclerView; otherwise the climb reaches the window root, whose parent is
        // not a View, and the cast throws.
        return inRow.getParent() instanceof RecyclerView ? inRow : row((View) inRow.getParent());
    }

    @Test
    public void circlePageVotesOnAViewAndShowsATopicsPictures() {
        // A 30x20 bitmap filled with red; PNG ignores the quality value of 100.
        Bitmap red = Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        red.compress(Bitmap.CompressFormat.PNG, 100, png);
        // NO_WRAP keeps the Base64 text on one line, so it sits whole inside the JSON string of
        // the one-picture list.
        MoreKit.post("a04_04_01_Area/publishTopic", "circleId", circleId, "title", "湖边照片", "content", "看", "picList",
                "[{\"image\":\"" + Base64.encodeToString(png.toByteArray(), Base64.NO_WRAP) + "\",\"imagetype\":\"png\"}]");
        // A view in the same circle, voted on later in this test.
        MoreKit.post("a04_04_01_Area/publishView", "circleId", circleId, "content", "雨天也该跑");
        Activity screen = MoreKit.openRoute(CircleDetailsNewActivity.class,
                ARouter.getInstance().build("/a04/02/ui/CircleDetailsNewActivity").withString("circleId", circleId));

        // rv_post_image is searched only inside the row of the topic 湖边照片, so it holds that
        // topic's pictures.
        RecyclerView pictures = row(MoreKit.waitForText(root(screen), "湖边照片")).findViewById(R.id.rv_post_image);
        Host.idleUntil(() -> {
            // Each poll lays out the screen again so the picture list can create its item.
            MoreKit.layout(root(screen));
            Drawable shown = pictures.getChildCount() == 1 ? ((ImageView) pictures.getChildAt(0).findViewById(R.id.iv_post_image)).getDrawable() : null;
            // Passes only when exactly one picture shows and its pixel at (1,1) is red, so a
            // placeholder or another drawable does not count.
            return shown instanceof BitmapDrawable && ((BitmapDrawable) shown).getBitmap().getPixel(1, 1) == Color.RED;
        });

        View view = row(MoreKit.waitForText(root(screen), "雨天也该跑"));
        Host.pauseAsAUser();
        // 支持 is searched inside the view's row only, so another row's button cannot be hit.
        MoreKit.withText(view, "支持").performClick();
        // The single vote makes 支持 100% of the votes.
        MoreKit.waitForText(root(screen), "100%");
        // String.valueOf matches val whether it is stored as a number or as text; exactly one such
        // vote must exist.
        assertEquals(1, Store.find("circleVotes", v -> "1".equals(String.valueOf(v.get("val")))).size());
    }

    @Test
    public void circleDetailsListTopicsPosted() {
        Activity screen = MoreKit.openRoute(CircleDetailsNewActivity.class,
                ARouter.getInstance().build("/a04/02/ui/CircleDetailsNewActivity").withString("circleId", circleId));
        MoreKit.waitForText(root(screen), "周六湖边集合");
    }

    @Test
    public void membersShowWhoJoined() {
        // A second user joins the circle with operateType 1 in the same estate and stays logged in
        // for the screen.
        MoreKit.login(MoreKit.neighbour("跑友小李"));
        MoreKit.post("a04_02_02_Area/operateCircle", "circleId", circleId, "estateId", "c1001", "operateType", "1");
        Activity screen = MoreKit.openRoute(CirclePeopleActivity.class,
                ARouter.getInstance().build("/a04/05/ui/CirclePeopleActivity").withString("circleId", circleId));
        MoreKit.waitForText(root(screen), "跑友小李");
    }

    @Test
    public void topicDetailsShowText() {
        Activity screen = MoreKit.openRoute(TopicDetailsActivity.class, ARouter.getInstance()
                .build("/a04/08/ui/TopicDetailsActivity").withString("topicId", topicId).withString("circleId", circleId));
        MoreKit.waitForText(root(screen), "早上六点半出发");
        // The counts are both 0, with two spaces between the fields as the screen writes them.
        MoreKit.waitForText(root(screen), "关注 0  粉丝 0");
        // The owner from setUp is viewing their own topic, and the common button must not be
        // shown.
        assertTrue(!screen.findViewById(R.id.tv_common_btn).isShown());
    }

    @Test
    public void topicCommentsListWhatWasSaid() {
        MoreKit.post("a04_08_03_Area/setMyDebate", "topicId", topicId, "content", "我也去");
        Activity screen = MoreKit.openRoute(TopicCommentActivity.class, ARouter.getInstance()
                .build("/a04/08/ui/TopicCommentActivity").withString("topicId", topicId).withString("circleId", circleId));
        MoreKit.waitForText(root(screen), "我也去");
    }

    @Test
    public void topicCommentsOpenedOfflineShowAfterALikeOnceBackOnline() {
        MoreKit.post("a04_08_03_Area/setMyDebate", "topicId", topicId, "content", "我也去");
        ConnectivityManager net = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Saved before it is nulled, so it can be put back later.
        NetworkInfo online = net.getActiveNetworkInfo();
        shadowOf(net).setActiveNetworkInfo(null);
        Activity screen = MoreKit.openRoute(TopicCommentActivity.class, ARouter.getInstance()
                .build("/a04/08/ui/TopicCommentActivity").withString("topicId", topicId).withString("circleId", circleId));
        // The offline toast shows that the first load failed.
        MoreKit.waitForToast("当网络不可用");
        shadowOf(net).setActiveNetworkInfo(online);
        Host.pauseAsAUser();
        // The like is made only after the network is back, and the comment appearing shows the
        // list reloaded.
        screen.findViewById(R.id.iv_like).performClick();
        MoreKit.waitForText(root(screen), "我也去");
    }

    @Test
    public void searchFindsCircleByName() {
        Activity screen = MoreKit.openRoute(CircleSearchResultActivity.class,
                ARouter.getInstance().build("/a04/11/ui/CircleSearchResultActivity").withString("contentName", "晨跑"));
        MoreKit.waitForText(root(screen), "晨跑圈");
    }

    @Test
    public void createWithoutNameIsRefused() {
        Activity screen = MoreKit.openRoute(CreateCircleActivity.class, ARouter.getInstance().build("/a04/06/ui/CreateCircleActivity"));
        View create = screen.findViewById(R.id.btn_save);
        assertTrue(create != null);
        create.performClick();
        // Saving with no name entered is refused with a toast.
        MoreKit.waitForToast("圈子名称不能为空");
    }

    @Test
    public void choosingCityNeighboursOpensTheCircleToTheCity() {
        Activity screen = MoreKit.openRoute(CreateCircleActivity.class, ARouter.getInstance().build("/a04/06/ui/CreateCircleActivity"));
        screen.findViewById(R.id.rb_city).performClick();
        // Picking rb_city changes the tip to the city-wide wording.
        assertEquals("*同城邻居可关注此圈", ((TextView) screen.findViewById(R.id.tv_tip)).getText().toString());
    }

    @Test
    public void homeListsTopicsOfJoinedCircles() {
        MoreKit.post("a04_08_03_Area/setMyDebate", "topicId", topicId, "content", "我也去");
        Activity screen = MoreKit.openRoute(CircleHomeNewActivity.class, ARouter.getInstance().build("/a04/01/ui/CircleHomeNewActivity"));
        MoreKit.waitForText(root(screen), "周六湖边集合");
        // 1评论 counts the one comment posted above.
        MoreKit.waitForText(root(screen), "1评论");
    }

    @Test
    public void pointDetailsAndCommentsShowWhatWasPosted() {
        MoreKit.post("a04_04_01_Area/publishView", "circleId", circleId, "content", "雨天也该跑");
        String viewId = String.valueOf(Store.find("circlePosts", r -> "雨天也该跑".equals(r.get("content"))).get(0).get("id"));
        // The view's id is passed to both screens as the topicId extra.
        MoreKit.post("a04_09_03_Area/setViewMyDebate", "viewId", viewId, "content", "同意");
        Activity details = MoreKit.openRoute(PointDetailsActivity.class, ARouter.getInstance()
                .build("/a04/09/ui/PointDetailsActivity").withString("topicId", viewId).withString("circleId", circleId));
        MoreKit.waitForText(root(details), "雨天也该跑");
        Activity comments = MoreKit.openRoute(PointCommentActivity.class, ARouter.getInstance()
                .build("/a04/09/ui/PointCommentActivity").withString("topicId", viewId).withString("circleId", circleId));
        MoreKit.waitForText(root(comments), "同意");
    }

    @Test
    public void pointDetailsOpenedOfflineShowOnceACommentReloadsThem() {
        MoreKit.post("a04_04_01_Area/publishView", "circleId", circleId, "content", "雨天也该跑");
        String viewId = String.valueOf(Store.find("circlePosts", r -> "雨天也该跑".equals(r.get("content"))).get(0).get("id"));
        // A second user opens the view offline, not its author.
        MoreKit.login(MoreKit.neighbour("跑友小李"));
        ConnectivityManager net = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = net.getActiveNetworkInfo();
        shadowOf(net).setActiveNetworkInfo(null);
        Activity details = MoreKit.openRoute(PointDetailsActivity.class, ARouter.getInstance()
                .build("/a04/09/ui/PointDetailsActivity").withString("topicId", viewId).withString("circleId", circleId));
        MoreKit.waitForToast("当网络不可用");
        shadowOf(net).setActiveNetworkInfo(online);
        details.findViewById(R.id.ll_bottom_comment).performClick();
        // receiveResult hands the details a RESULT_OK for the comment screen the click started, as
        // though it had returned.
        shadowOf(details).receiveResult(Host.nextStarted(), Activity.RESULT_OK, null);
        // ll_send showing proves the details reloaded after the result.
        Host.idleUntil(() -> details.findViewById(R.id.ll_send).getVisibility() == View.VISIBLE);
    }

    @Test
    public void moreCirclesListCreatedCircles() {
        Activity screen = MoreKit.openRoute(CircleMoreActivity.class, ARouter.getInstance().build("/a04/03/ui/CircleMoreActivity"));
        MoreKit.waitForText(root(screen), "晨跑圈");
        // The counts match setUp: one topic and no views.
        MoreKit.waitForText(root(screen), "关注 1   |   话题 1   |   观点 0");
        MoreKit.waitForText(root(screen), "自建");
    }

    @Test
    public void searchScreenOffersSearchedWords() {
        // The search for 瑜伽 runs before the screen opens; the word must be offered even though no
        // circle matches it.
        MoreKit.post("a04_10_01_Area/searchCircle", "searchInfo", "瑜伽", "estateId", "c1001", "page", "1");
        Activity screen = MoreKit.openRoute(CircleSearchActivity.class, ARouter.getInstance().build("/a04/10/ui/CircleSearchActivity"));
        MoreKit.waitForText(root(screen), "瑜伽");
    }

    @Test
    public void deletedTopicShowsServerRefusal() {
        // The topic is deleted first, so opening it must show the server's refusal.
        MoreKit.post("a04_08_01_Area/delTopic", "topicId", topicId);
        MoreKit.openRoute(TopicDetailsActivity.class, ARouter.getInstance()
                .build("/a04/08/ui/TopicDetailsActivity").withString("topicId", topicId).withString("circleId", circleId));
        MoreKit.waitForToast("内容不存在或已删除");
    }
}
