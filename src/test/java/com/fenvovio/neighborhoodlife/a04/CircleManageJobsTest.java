/*
 * Drives the circle screens under Robolectric against the stub server. Each test starts from a
 * reset Store in which setUp has created a circle as the owner, with one topic and one point, and
 * then signed in the runner and posted operateCircle for that circle. Tests act through screens,
 * presenters or direct MoreKit.post calls. They then check both what the screen shows (text,
 * toasts, dialogs) and the rows left in Store tables such as circleVotes, circleLikes and
 * circleMembers. MoreKit.login switches the acting user, so the order of the login calls decides
 * who each later post or screen acts for.
 */
package com.fenvovio.neighborhoodlife.a04;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.widget.dialog.pickerdialog.CommonPickerDialog;
import com.fenvovio.common.g06_message.g06_02_notice.ui.MessageNoticeActivity;
import com.fenvovio.host.Host;
import com.fenvovio.neighborhoodlife.R;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_01_circle_home.ui.CircleHomeNewActivity;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_02_circle_details.ui.CircleDetailsNewActivity;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_05_circle_peple.ui.CirclePeopleActivity;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_08_topic_details.ui.TopicCommentActivity;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_08_topic_details.ui.TopicDetailsActivity;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_09_point_details.ui.PointDetailsActivity;
import com.fenvovio.neighborhoodlife.a06.MoreKit;
import com.fenvovio.stubserver.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

/**
 * Circles (a04), what members do with posts and circles: a vote on a point counts once, a like
 * toggles, a post is pushed to the topic square, the owner changes the cover, the age circles
 * are offered, managers are applied for, agreed to, relieved, and the circle handed on, and the
 * members are ranked by the likes they got and gave and followed from their row.
 */
@RunWith(RobolectricTestRunner.class)
public class CircleManageJobsTest {

    /**
     * User id returned by MoreKit.login for the circle's creator. The tests pass it back to login
     * to act as the owner again, and compare it with the circle's ownerId.
     */
    private String owner;
    /**
     * The second neighbour, left signed in at the end of setUp, so any test that does not log in
     * again acts as this user.
     */
    private String runner;
    /**
     * Store ids are kept as strings because the routes and posts take string arguments.
     */
    private String circleId;
    private String topicId;
    private String viewId;

    @Before
    public void setUp() {
        // Each test starts with reset, and the exact counts asserted later (one vote, one push, no
        // likes) rely on it.
        MoreKit.reset();
        owner = MoreKit.login(MoreKit.neighbour("圈主老王"));
        MoreKit.post("a04_06_02_Area/createCircle", "name", "晨跑圈", "authority", "0", "estateId", "c1001", "picList", "[]");
        // The circle's id is found by its name, so no other circle in Store may share that name.
        circleId = String.valueOf(Store.find("circles", r -> "晨跑圈".equals(r.get("name"))).get(0).get("id"));
        MoreKit.post("a04_04_01_Area/publishTopic", "circleId", circleId, "title", "周六湖边集合", "content", "早上六点半出发");
        MoreKit.post("a04_04_01_Area/publishView", "circleId", circleId, "content", "雨天也该跑");
        // The topic is matched by its title and the point by its content, because postId takes the
        // first row that matches either field.
        topicId = postId("周六湖边集合");
        viewId = postId("雨天也该跑");
        // The runner signs in and posts operateCircle with type 1 for this circle; later role
        // lookups for the runner expect a circleMembers row.
        runner = MoreKit.login(MoreKit.neighbour("跑友小李"));
        MoreKit.post("a04_02_02_Area/operateCircle", "circleId", circleId, "estateId", "c1001", "operateType", "1");
    }

    /**
     * Returns the id of the first circlePosts row whose content or title equals text. An absent
     * text makes get(0) throw, so setUp fails instead of keeping a null id.
     */
    private static String postId(String text) {
        return String.valueOf(Store.find("circlePosts", r -> text.equals(r.get("content")) || text.equals(r.get("title"))).get(0).get("id"));
    }

    private static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    /**
     * Every tap first calls Host.pauseAsAUser and then clicks the view found by id on the given
     * screen.
     */
    private static void tap(Activity a, int id) {
        Host.pauseAsAUser();
        a.findViewById(id).performClick();
    }

    /**
     * Reads the role number on the circleMembers row for this circle and user; no matching row
     * makes get(0) throw. From the tests' expectations, an agreed manager holds 2 and a relieved
     * manager 3. After a hand-over the new owner holds 1 and the old owner 3.
     */
    private static int role(String circleId, String userId) {
        return ((Number) Store.find("circleMembers", m -> circleId.equals(m.get("circleId")) && userId.equals(m.get("userId")))
                .get(0).get("role")).intValue();
    }

    /**
     * Opens the point details for viewId; the route key is topicId even though a point's id is
     * passed.
     */
    private PointDetailsActivity openPoint() {
        return MoreKit.openRoute(PointDetailsActivity.class, ARouter.getInstance()
                .build("/a04/09/ui/PointDetailsActivity").withString("topicId", viewId).withString("circleId", circleId));
    }

    /**
     * Opens the member list with the innate int extra set to 1; the manage and ranking tests all
     * come through here.
     */
    private CirclePeopleActivity openPeople() {
        return MoreKit.openRoute(CirclePeopleActivity.class, ARouter.getInstance()
                .build("/a04/05/ui/CirclePeopleActivity").withString("circleId", circleId).withInt("innate", 1));
    }

    @Test
    public void voteOnPointShowsInItsCounts() {
        PointDetailsActivity screen = openPoint();
        MoreKit.waitForText(root(screen), "雨天也该跑");
        // Clicking tv_btn_zc casts the only vote on the point, so that side holds 1 of 1 votes and
        // shows 100%, with exactly one circleVotes row.
        tap(screen, R.id.tv_btn_zc);
        MoreKit.waitForText(root(screen), "100%");
        assertEquals(1, Store.list("circleVotes").size());
    }

    @Test
    public void secondVoteIsRefused() {
        // The runner votes through a direct post first, so the vote tapped on screen with
        // tv_btn_fd is the second one and is refused, leaving the count at 1.
        MoreKit.post("a04_01_03_Area/setMyView", "viewId", viewId, "voteVal", "1");
        PointDetailsActivity screen = openPoint();
        MoreKit.waitForText(root(screen), "雨天也该跑");
        tap(screen, R.id.tv_btn_fd);
        MoreKit.waitForToast("您已经投过票了");
        assertEquals(1, Store.list("circleVotes").size());
    }

    @Test
    public void likeTogglesOnTopic() {
        TopicCommentActivity screen = MoreKit.openRoute(TopicCommentActivity.class, ARouter.getInstance()
                .build("/a04/08/ui/TopicCommentActivity").withString("topicId", topicId).withString("circleId", circleId));
        // Waits for the like button to be enabled before tapping, then for it to turn disabled,
        // which marks the like as taken on screen.
        Host.idleUntil(() -> screen.findViewById(R.id.iv_like).isEnabled());
        tap(screen, R.id.iv_like);
        Host.idleUntil(() -> !screen.findViewById(R.id.iv_like).isEnabled());
        MoreKit.waitForText(root(screen), "赞 1人");
        assertEquals(1, Store.list("circleLikes").size());
        // The same user posting setPoint for the same topic again removes the like, which makes it
        // a toggle: the count goes from 1 back to 0.
        MoreKit.post("a04_01_03_Area/setPoint", "topicId", topicId, "circleId", circleId, "postType", "1");
        assertEquals(0, Store.list("circleLikes").size());
    }

    @Test
    public void topicIsPushedToTheSquareOnce() {
        TopicDetailsActivity screen = MoreKit.openRoute(TopicDetailsActivity.class, ARouter.getInstance()
                .build("/a04/08/ui/TopicDetailsActivity").withString("topicId", topicId).withString("circleId", circleId));
        MoreKit.waitForText(root(screen), "早上六点半出发");
        // The first push shows the success toast and the second the already-pushed toast, while
        // only one circlePushes row exists.
        tap(screen, R.id.iv_send);
        MoreKit.waitForToast("成功推送到话题广场");
        tap(screen, R.id.iv_send);
        MoreKit.waitForToast("已推送到话题广场");
        assertEquals(1, Store.list("circlePushes").size());
    }

    private void pickCover(String expectedToast) throws Exception {
        // Copies a drawable from the module sources into a temp PNG; the source path is relative,
        // so the tests must run from the module directory.
        File png = File.createTempFile("cover", ".png");
        Files.copy(Paths.get("src/main/res/drawable/bargain.png"), png.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        CircleDetailsNewActivity screen = MoreKit.openRoute(CircleDetailsNewActivity.class,
                ARouter.getInstance().build("/a04/02/ui/CircleDetailsNewActivity").withString("circleId", circleId));
        MoreKit.waitForText(root(screen), "晨跑圈");
        Intent picked = new Intent().putStringArrayListExtra("selectedList", new ArrayList<>(Collections.singletonList(png.getPath())));
        // Feeds the pick straight into the screen's onActivityResult with request code 18,
        // RESULT_OK and the file path in the selectedList extra, without opening a picker.
        shadowOf(screen).callOnActivityResult(18, Activity.RESULT_OK, picked);
        MoreKit.waitForToast(expectedToast);
    }

    @Test
    public void ownerChangesTheCover() throws Exception {
        // setUp left the runner signed in, so the owner must log in again before the cover can be
        // changed.
        MoreKit.login(owner);
        pickCover("修改头像成功");
        // The new avatar is stored as an upload path starting with upload/circle_.
        assertTrue(String.valueOf(Store.get("circles", circleId).get("avatar")).startsWith("upload/circle_"));
    }

    @Test
    public void memberMayNotChangeTheCover() throws Exception {
        // Still signed in as the runner, so the change is refused and the avatar is left as it
        // was.
        pickCover("只有圈主可以修改圈子头像");
        assertEquals("", Store.get("circles", circleId).get("avatar"));
    }

    @Test
    public void ageCircleIsOfferedByBirthday() {
        // Gives the runner a 1990 birthday; once the age picker opens, the test expects a circle
        // named 90后 marked innate 1.
        MoreKit.post("e06_02_02_Area/setBirthdaySex", "type", "1", "newBirthday", "1990-05-01", "newGender", "0");
        MoreKit.post("a04_06_02_Area/createCircle", "name", "读书圈", "authority", "0", "estateId", "c1001", "picList", "[]");
        CircleHomeNewActivity screen = MoreKit.openRoute(CircleHomeNewActivity.class, ARouter.getInstance().build("/a04/01/ui/CircleHomeNewActivity"));
        View cell = MoreKit.waitForText(root(screen), "同龄圈子");
        // The matched view is the label text, so this walks up its parents to the first one with a
        // click listener, and that view is clicked.
        while (!cell.hasOnClickListeners()) {
            cell = (View) cell.getParent();
        }
        cell.performClick();
        // Waits until the newest dialog is a showing CommonPickerDialog, so the Store check below
        // runs after the picker has opened.
        Host.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof CommonPickerDialog && ShadowDialog.getLatestDialog().isShowing());
        Map<String, Object> age = Store.find("circles", r -> "90后".equals(r.get("name"))).get(0);
        assertEquals(1, ((Number) age.get("innate")).intValue());
    }

    @Test
    public void managerApplicationIsAgreedByTheOwner() {
        CirclePeopleActivity people = openPeople();
        MoreKit.waitForText(root(people), "圈主老王");
        // The runner applies by calling the screen's presenter directly, not through a view.
        people.mPresenter.applyManage(circleId, "每天都来跑");
        MoreKit.waitForToast("申请成功");

        // The owner sees the application as a notice that carries the reason. Clicking tv_on in
        // the first row agrees to it, after which the runner's role reads 2.
        MoreKit.login(owner);
        MessageNoticeActivity notices = MoreKit.openRoute(MessageNoticeActivity.class, ARouter.getInstance().build("/g06/02/ui/MessageNoticeActivity"));
        MoreKit.waitForText(root(notices), "每天都来跑");
        RecyclerView rv = notices.findViewById(R.id.rv_message_notice);
        Host.pauseAsAUser();
        rv.getChildAt(0).findViewById(R.id.tv_on).performClick();
        MoreKit.waitForText(root(notices), "已同意");
        assertEquals(2, role(circleId, runner));
    }

    @Test
    public void secondApplicationWaitsForTheOwner() {
        // The first application goes through a direct post, so the presenter's call is a repeat
        // and gets the toast asking the runner to wait for the owner's review.
        MoreKit.post("a04_05_02_Area/applyManage", "circleId", circleId, "reason", "每天都来跑");
        CirclePeopleActivity people = openPeople();
        MoreKit.waitForText(root(people), "圈主老王");
        people.mPresenter.applyManage(circleId, "再申请一次");
        MoreKit.waitForToast("已申请，请等待圈主审核");
    }

    @Test
    public void ownerRelievesAManager() {
        MoreKit.post("a04_05_02_Area/applyManage", "circleId", circleId, "reason", "每天都来跑");
        MoreKit.login(owner);
        // Type 1 on the first notice agrees to the runner's application, which must be the first
        // notice row. The role check confirms 2 before the relief.
        MoreKit.post("g06_02_02_Area/disposeApplyManager", "type", "1", "noticeId", String.valueOf(Store.list("notices").get(0).get("id")));
        assertEquals(2, role(circleId, runner));
        CirclePeopleActivity people = openPeople();
        MoreKit.waitForText(root(people), "跑友小李");
        people.mPresenter.relieveManage(circleId, runner);
        MoreKit.waitForToast("解除成功");
        assertEquals(3, role(circleId, runner));
    }

    @Test
    public void ownerHandsTheCircleOnButAMemberMayNot() {
        CirclePeopleActivity people = openPeople();
        MoreKit.waitForText(root(people), "圈主老王");
        // The runner is still signed in, so the presenter's transfer is refused with the
        // owner-only toast.
        people.mPresenter.transferCircle(circleId, runner);
        MoreKit.waitForToast("只有圈主可以转让圈子");

        MoreKit.login(owner);
        CirclePeopleActivity mine = openPeople();
        MoreKit.waitForText(root(mine), "跑友小李");
        mine.mPresenter.transferCircle(circleId, runner);
        MoreKit.waitForToast("转让成功");
        assertEquals(runner, Store.get("circles", circleId).get("ownerId"));
        // After the hand-over the owner's role reads 3 and the runner's 1.
        assertEquals(Arrays.asList(3, 1), Arrays.asList(role(circleId, owner), role(circleId, runner)));
    }

    /**
     * Posts setPoint once per id as the current user; because setPoint toggles, passing one id
     * twice for the same user would take the like back off.
     */
    private void like(String... postIds) {
        for (String id : postIds) {
            MoreKit.post("a04_01_03_Area/setPoint", "topicId", id, "circleId", circleId, "postType", "1");
        }
    }

    /** Each row of a people list as "name count|". */
    private static String rows(RecyclerView rv) {
        // Reads only the child views the RecyclerView has laid out, so rows scrolled out of view
        // would be left out.
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < rv.getChildCount(); i++) {
            out.append(((TextView) rv.getChildAt(i).findViewById(R.id.tv_nickname)).getText()).append(' ')
                    .append(((TextView) rv.getChildAt(i).findViewById(R.id.tv_total)).getText()).append('|');
        }
        return out.toString();
    }

    /**
     * The follow button in the first row of the received-likes list, which the ranking test
     * expects to be the runner's row.
     */
    private static TextView firstButton(CirclePeopleActivity people) {
        return Host.rows(people, R.id.rl_talent, 2).getChildAt(0).findViewById(R.id.tv_common_btn);
    }

    @Test
    public void membersAreRankedByLikesAndFollowedFromTheirRow() {
        // The runner writes two more topics, so the runner owns pace and shoes while the owner
        // owns topicId from setUp.
        MoreKit.post("a04_04_01_Area/publishTopic", "circleId", circleId, "title", "配速表", "content", "五分半");
        MoreKit.post("a04_04_01_Area/publishTopic", "circleId", circleId, "title", "跑鞋推荐", "content", "轻一点");
        String pace = postId("配速表"), shoes = postId("跑鞋推荐");
        // Worked counts: the runner likes topicId, so the owner receives 1. The third neighbour
        // joins and likes pace, shoes and topicId, so the runner receives 2 and the owner 2. The
        // owner likes pace and shoes, so the runner reaches 4. Likes given are third neighbour 3,
        // owner 2, runner 1.
        like(topicId);
        MoreKit.login(MoreKit.neighbour("邻居小张"));
        MoreKit.post("a04_02_02_Area/operateCircle", "circleId", circleId, "estateId", "c1001", "operateType", "1");
        like(pace, shoes, topicId);
        MoreKit.login(owner);
        like(pace, shoes);

        CirclePeopleActivity people = openPeople();
        // The received list (rl_talent) puts runner 4 above owner 2, and the third neighbour, who
        // received none, is absent from it. The given list (rl_favor) holds three rows, highest
        // first.
        assertEquals("跑友小李 获赞 4|圈主老王 获赞 2|", rows(Host.rows(people, R.id.rl_talent, 2)));
        assertEquals("邻居小张 点赞 3|圈主老王 点赞 2|跑友小李 点赞 1|", rows(Host.rows(people, R.id.rl_favor, 3)));
        // The owner is signed in and the top received row is the runner's, so its button offers to
        // follow and reads followed after the click.
        assertEquals("关注TA", firstButton(people).getText().toString());
        Host.pauseAsAUser();
        firstButton(people).performClick();
        Host.idleUntil(() -> "已关注".contentEquals(firstButton(people).getText()));
    }
}
