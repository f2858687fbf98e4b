/*
 * Robolectric smoke tests of the hot chat screens against the stub server's reference rooms and
 * topics. Each test opens one screen by its ARouter path and waits for a text or toast that only
 * loaded data can give. setUp logs in one neighbour and fixes reference room r101 and topic t102,
 * which the circle, people and topic tests load. The live video test registers a media entry for
 * Robolectric's media player and follows the player that TopicLiveActivity keeps in a static
 * field, which the page and the full screen share.
 */
package com.fenvovio.neighborhoodlife.a16;

import android.app.Activity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.host.Host;
import com.fenvovio.neighborhoodlife.R;
import com.fenvovio.neighborhoodlife.a06.MoreKit;
import com.fenvovio.neighborhoodlife.a16_hot_chat.a16_01_neighbor_hot_chat_list.ui.HotChatListActivity;
import com.fenvovio.neighborhoodlife.a16_hot_chat.a16_02_neighbor_circle.ui.NeighborCircleActivity;
import com.fenvovio.neighborhoodlife.a16_hot_chat.a16_03_neighbor_people_list.ui.NeighborPeopleActivity;
import com.fenvovio.neighborhoodlife.a16_hot_chat.a16_06_neighbor_topic_details.ui.TopicDetailsActivity;
import com.fenvovio.neighborhoodlife.a16_hot_chat.a16_07_neighbor_topic_live.ui.TopicLiveActivity;
import com.fenvovio.neighborhoodlife.a16_hot_chat.a16_08_neighbor_topic_live_full.ui.TopicLiveFullActivity;
import com.fenvovio.neighborhoodlife.a16_hot_chat.a16_09_chat_list.ui.ChatListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;


/** Hot chat (a16): the rooms of the reference data are listed (also as the home page's "more"), a circle lists its topics. */
@RunWith(RobolectricTestRunner.class)
public class HotChatJobsTest {

    /**
     * These are ids of reference data, not made by the tests, so they hold only while that data
     * keeps them.
     */
    private String roomId;
    private String topicId;

    @Before
    public void setUp() {
        MoreKit.reset();
        MoreKit.login(MoreKit.neighbour("夜猫子"));
        roomId = "r101"; // 楼下夜聊, a room of the reference data
        topicId = "t102"; // 周末去哪儿玩, a topic of the reference data
    }

    @Test
    public void hotChatListShowsRooms() {
        Activity screen = MoreKit.openRoute(HotChatListActivity.class, ARouter.getInstance().build("/a16/01/ui/HotChatListActivity"));
        MoreKit.waitForText(screen.getWindow().getDecorView(), "楼下夜聊");
    }

    @Test
    public void moreChatRoomsRouteShowsRooms() {
        // The home page's "more" route /a16/08/chatList opens a different screen class but must
        // list the same rooms.
        Activity screen = MoreKit.openRoute(ChatListActivity.class, ARouter.getInstance().build("/a16/08/chatList"));
        MoreKit.waitForText(screen.getWindow().getDecorView(), "楼下夜聊");
    }

    @Test
    public void circleListsItsTopics() {
        Activity screen = MoreKit.openRoute(NeighborCircleActivity.class,
                ARouter.getInstance().build("/a16/02/ui/NeighborCircleActivity").withString("circleId", roomId));
        MoreKit.waitForText(screen.getWindow().getDecorView(), "周末去哪儿玩");
        MoreKit.waitForText(screen.getWindow().getDecorView(), "来自  楼下夜聊"); // the room, not the topic's own text
    }

    @Test
    public void activePeopleOpens() {
        Activity screen = MoreKit.openRoute(NeighborPeopleActivity.class,
                ARouter.getInstance().build("/a16/02/ui/NeighborPeopleActivity").withString("circleId", roomId));
        // Only the screen opening and showing 活跃邻里 is checked, not the members it lists.
        MoreKit.waitForText(screen.getWindow().getDecorView(), "活跃邻里");
    }

    @Test
    public void topicDetailsShowTheTopicAndItsComments() {
        // The comment is posted through the server first so the details screen has one to show.
        MoreKit.post("a12_04_03_Area/submitComment", "topicId", topicId, "content", "去湿地公园", "operateType", "1");
        Activity screen = MoreKit.openRoute(TopicDetailsActivity.class, ARouter.getInstance().build("/a16/06/topic_details_activity").withString("topicId", topicId));
        MoreKit.waitForText(screen.getWindow().getDecorView(), "周末去哪儿玩");
        MoreKit.waitForText(screen.getWindow().getDecorView(), "去湿地公园");
    }

    @Test
    public void liveOfARemovedTopicSaysSo() {
        MoreKit.openRoute(TopicLiveActivity.class, ARouter.getInstance().build("/a16/07/topic_live_activity").withString("topicId", "gone"));
        // The unknown topic id gets the server's not-found reply, which the screen shows as this
        // toast.
        MoreKit.waitForToast("话题不存在或已删除");
    }

    @Test
    public void liveOfAVideoOfUnknownSizePlaysAndGoesFullScreen() {
        // The stock media player reports a 0x0 video, as a stream whose size is not known yet.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("video/live.mp4"), new ShadowMediaPlayer.MediaInfo(65_000, 0));
        TopicLiveActivity live = MoreKit.openRoute(TopicLiveActivity.class, ARouter.getInstance().build("/a16/07/topic_live_activity").withString("topicId", topicId));
        // mediaPlayer is static on TopicLiveActivity, so it can be polled here and remains the
        // same player when the full screen opens.
        Host.idleUntil(() -> TopicLiveActivity.mediaPlayer.isPlaying());
        // Full screen inside the page is entered and left first; the separate full screen activity
        // is then opened on the same player.
        live.findViewById(R.id.imgFull).performClick();
        Host.pauseAsAUser();
        live.findViewById(R.id.imgBack).performClick(); // back to the page
        MoreKit.openRoute(TopicLiveFullActivity.class, ARouter.getInstance().build("/a16/08/topic_live_full_activity"));
        // Opening the full screen activity must leave the shared player playing.
        org.junit.Assert.assertTrue(TopicLiveActivity.mediaPlayer.isPlaying());
    }

    @Test
    public void topicsOfACircleNeedTheCircle() {
        // Without circleId the call reports the missing parameter instead of listing topics.
        org.junit.Assert.assertTrue(MoreKit.post("a12_03_02_Area/getCircleTopicList", "page", "1").contains("缺少参数 circleId"));
    }
}
