/*
 * Robolectric tests for the interest channel home and more screens. setUp logs a neighbour in and
 * joins four channels by id through a direct call. Tests then open a screen by path and wait for a
 * channel name or a message text. Other tests follow another channel from the more list, or check
 * that bad join requests are refused.
 */
package com.fenvovio.neighborhoodlife.a08;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.im.IMClient;
import com.fenvovio.im.MessageEvent;
import com.fenvovio.im.util.message.IDevoteMessageContent;
import com.fenvovio.im.util.message.TextMessageContent;
import com.fenvovio.neighborhoodlife.R;
import com.fenvovio.neighborhoodlife.a06.MoreKit;
import com.fenvovio.neighborhoodlife.a08_interest_group.a08_01_home.ui.InterestActivity;
import com.fenvovio.neighborhoodlife.a08_interest_group.a08_02_more.ui.InterestMoreActivity;
import com.fenvovio.stubserver.NeighborhoodMoreCalls;
import com.fenvovio.stubserver.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Interest channels (a08): the joined channels are listed; the rest can be followed from "more". */
@RunWith(RobolectricTestRunner.class)
public class InterestJobsTest {

    @Before
    public void setUp() {
        MoreKit.reset();
        MoreKit.login(MoreKit.neighbour("爱好者"));
        // Joins ch1 to ch4, creating the 4 join records that moreListsOtherChannelsAndFollows
        // counts on.
        MoreKit.post("a08_01_01_Area/focusChannelGroup", "channelIdList", "[\"ch1\",\"ch2\",\"ch3\",\"ch4\"]");
    }

    @Test
    public void homeListsJoinedChannels() {
        Activity screen = MoreKit.openRoute(InterestActivity.class, ARouter.getInstance().build("/a08/01/ui/InterestActivity"));
        MoreKit.waitForText(screen.getWindow().getDecorView(), "宠物之家");
    }

    @Test
    public void homeOpensWithChannelsWithoutMessages() {
        TextMessageContent text = new TextMessageContent();
        text.setType(IDevoteMessageContent.Type.GROUP);
        text.setTargetId("ch4");
        text.setContent("有人一起遛狗吗");
        // A group text sent to ch4 through the IM client before the screen opens; the home screen
        // must show it.
        IMClient.getInstance().sendMessage(MessageEvent.MessageType.MESSAGE_TEXT, text, null);
        Activity screen = MoreKit.openRoute(InterestActivity.class, ARouter.getInstance().build("/a08/01/ui/InterestActivity"));
        MoreKit.waitForText(screen.getWindow().getDecorView(), "有人一起遛狗吗");
    }

    @Test
    public void moreListsOtherChannelsAndFollows() {
        Activity screen = MoreKit.openRoute(InterestMoreActivity.class, ARouter.getInstance().build("/a08/02/ui/InterestMoreActivity"));
        MoreKit.waitForText(screen.getWindow().getDecorView(), "广场舞");
        android.view.View row = MoreKit.waitForText(screen.getWindow().getDecorView(), "读书摄影");
        ((android.view.View) row.getParent()).findViewById(R.id.tv_interest_focus).performClick();
        MoreKit.waitForToast("关注成功");
        // The 4 joins from setUp plus this follow give 5.
        assertEquals(5, Store.list(NeighborhoodMoreCalls.CHANNEL_JOINS).size());
    }

    @Test
    public void joiningNothingOrAnUnknownChannelIsRefused() {
        // An empty list and an unknown channel id each get their own refusal.
        assertTrue(MoreKit.post("a08_01_01_Area/focusChannelGroup", "channelIdList", "[]").contains("请选择兴趣圈子"));
        assertTrue(MoreKit.post("a08_01_01_Area/focusChannelGroup", "channelIdList", "[\"nope\"]").contains("频道不存在"));
    }
}
