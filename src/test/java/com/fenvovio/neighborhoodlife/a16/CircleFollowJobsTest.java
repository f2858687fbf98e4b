/*
 * Robolectric tests for following hot chat circles against the stub server, with one neighbour
 * logged in by setUp as me. Circles are looked up by name in the reference chat rooms. follows
 * reads the stub store's room-follow rows for a room and a user, so each test can check both what
 * a screen or call shows and what it stored. The page test drives NeighborCircleActivity; the
 * other tests post straight to the a12 and a14 server calls.
 */
package com.fenvovio.neighborhoodlife.a16;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.host.Host;
import com.fenvovio.neighborhoodlife.R;
import com.fenvovio.neighborhoodlife.a06.MoreKit;
import com.fenvovio.neighborhoodlife.a16_hot_chat.a16_02_neighbor_circle.ui.NeighborCircleActivity;
import com.fenvovio.stubserver.ChatCalls;
import com.fenvovio.stubserver.NeighborhoodMoreCalls;
import com.fenvovio.stubserver.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


/**
 * Hot chat circles (a16 screens, a12/a14 calls): a circle's head and following it, the circles
 * chosen on the home page, and likes of a topic's comments.
 */
@RunWith(RobolectricTestRunner.class)
public class CircleFollowJobsTest {

    private String me;

    @Before
    public void setUp() {
        MoreKit.reset();
        me = MoreKit.login(MoreKit.neighbour("追剧人"));
    }

    /** The id of the reference data's room of that name. */
    private static String room(String name) {
        return (String) Store.referenceOne(ChatCalls.CHAT_ROOMS, "roomName", name).get("id");
    }

    private static boolean follows(String roomId, String userId) {
        // This is true when at least one follow row pairs the room with the user, so a duplicate
        // row counts the same as one.
        return !Store.find(ChatCalls.ROOM_FOCUS, f -> roomId.equals(f.get("roomId")) && userId.equals(f.get("userId"))).isEmpty();
    }

    @Test
    public void followingACircleFromItsPageIsKept() {
        String roomId = room("美剧同好");
        NeighborCircleActivity screen = MoreKit.openRoute(NeighborCircleActivity.class,
                ARouter.getInstance().build("/a16/02/ui/NeighborCircleActivity").withString("circleId", roomId));
        View root = screen.getWindow().getDecorView();
        MoreKit.waitForText(root, "美剧同好");
        MoreKit.waitForText(root, "关注 0");
        screen.findViewById(R.id.tv_common_btn).performClick();
        // The stored follow is awaited first, then the button's 已关注 and the follower count, which
        // must rise from 0 to 1.
        Host.idleUntil(() -> follows(roomId, me));
        MoreKit.waitForText(root, "已关注");
        MoreKit.waitForText(root, "关注 1");
    }

    @Test
    public void circlesChosenOnTheHomePageAreFollowedAndListedFirst() {
        // Looking up 广场舞 only requires it to exist in the reference data; its id is not used.
        room("广场舞");
        String chosen = room("钓鱼");
        String home = MoreKit.post("a14_01_01_Area/getIndexChat");
        // Before any choice is made, the home data offers a non-empty popup of circles to pick.
        assertTrue(home.contains("\"popupDataArr\":[{"));
        // Here groupId is a JSON array of id-and-name objects sent with idType 1.
        MoreKit.post("a14_02_02_Area/changeInterestGroup", "groupId", "[{\"groupId\":\"" + chosen + "\",\"groupName\":\"钓鱼\"}]",
                "executeType", "0", "groupType", "9", "idType", "1");
        assertTrue(follows(chosen, me));
        home = MoreKit.post("a14_01_01_Area/getIndexChat");
        // After the choice, the chosen circle must lead circleList; the response is given as the
        // failure message to show what came back.
        assertTrue(home, home.contains("\"circleList\":[{\"groupId\":\"" + chosen + "\""));
        // Once a circle is chosen, the popup list comes back empty.
        assertTrue(home.contains("\"popupDataArr\":[]"));
    }

    @Test
    public void aLikeOfATopicCommentShowsInItsCommentsOnce() {
        String topicId = "t103"; // 本月读什么 in 读书会, a topic of the reference data
        MoreKit.post("a12_04_03_Area/submitComment", "topicId", topicId, "content", "读三体");
        // Index 0 is the comment just submitted, because reset left the comment table empty.
        String commentId = (String) Store.list(NeighborhoodMoreCalls.TOPIC_COMMENTS).get(0).get("id");
        MoreKit.post("a12_04_03_Area/putRemarksUseful", "reviewId", commentId);
        String comments = MoreKit.post("a12_04_02_Area/getTalkComment", "topicId", topicId, "page", "1");
        // The comment must show one like; a second like of the same comment is refused on the next
        // line.
        assertTrue(comments, comments.contains("\"commentsPoint\":1,\"isLike\":0"));
        assertTrue(MoreKit.post("a12_04_03_Area/putRemarksUseful", "reviewId", commentId).contains("已经点过赞了"));
    }

    @Test
    public void anUnknownCircleIsNeitherShownNorFollowed() {
        assertTrue(MoreKit.post("a12_03_01_Area/getCircleInfoBase", "circleId", "gone").contains("圈子不存在"));
        String known = room("钓鱼");
        // One known id and one unknown id go in the same call: the call is refused and, by the
        // last assertion, the known circle is not followed either.
        assertTrue(MoreKit.post("a14_02_02_Area/changeInterestGroup", "groupId", "[{\"groupId\":\"" + known + "\"},{\"groupId\":\"gone\"}]",
                "executeType", "0", "idType", "1").contains("圈子不存在"));
        assertEquals(0, Store.list(ChatCalls.ROOM_FOCUS).size());
    }
}
