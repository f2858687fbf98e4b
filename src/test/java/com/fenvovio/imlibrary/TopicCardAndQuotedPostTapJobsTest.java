/*
 * Drives two screens with real touch events sent through the window rather than calls on a
 * listener's view. In the hot-chat room the test finds the pager page now on screen and reads its
 * topic title to know which topic id to expect. It taps that title and checks that the next
 * started intent opens topic details with that id. In the message centre, a reply posted by
 * another member shows as one row, and tapping its text must start the post screen with the news
 * id. Both tests end in tap, which drains the main looper so the started intent is recorded before
 * Host.nextStarted reads it.
 */
package com.fenvovio.imlibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.common.g06_message.g06_03_comments_like.ui.CommentsAndLikeActivity;
import com.fenvovio.host.Host;
import com.fenvovio.im.IMClient;
import com.fenvovio.im.ImKit;
import com.fenvovio.imlibrary.conversation.neighborhoodhotchat.ui.HotChatRoomActivity;
import com.fenvovio.neighborhoodlife.a01_neighborhome_page.a01_08_neighbor_spell.ui.SpellActivity;
import com.fenvovio.neighborhoodlife.a16_hot_chat.a16_06_neighbor_topic_details.ui.TopicDetailsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Tapped by a person (a touch where the words are, not a call on the listener's view): a
 * hot-chat room's topic card opens its topic; a comment's quoted post in the message centre
 * opens that post.
 */
@RunWith(RobolectricTestRunner.class)
public class TopicCardAndQuotedPostTapJobsTest {

    @Before
    public void setUp() {
        // Runs before each test, so the sign-in below starts from ImKit's reset state.
        ImKit.reset();
    }

    @Test
    public void aRoomsTopicCardOpensItsTopic() {
        ImKit.signIn(ImKit.member("夜猫子"));
        IMClient.neighborhot().start("r101", ""); // 楼下夜聊: 小区春晚直播 (t101), 周末去哪儿玩 (t102)
        HotChatRoomActivity room = ImKit.started(HotChatRoomActivity.class);
        ViewGroup pager = room.findViewById(R.id.vp);
        // The page only gets a width and a place once laid out, so shownPage answers null until
        // then.
        Host.idleUntil(() -> shownPage(pager) != null);
        TextView title = shownPage(pager).findViewById(R.id.tv_topic_title);
        // The test does not fix which of the room's two topics the pager shows, so the expected id
        // comes from the shown title: "周末去哪儿玩" gives t102, and any other title gives t101.
        String topicId = "周末去哪儿玩".equals(title.getText().toString()) ? "t102" : "t101";

        Host.pauseAsAUser();
        tap(title);
        Intent next = Host.nextStarted();
        assertEquals(TopicDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(topicId, next.getStringExtra("topicId"));
    }

    @Test
    public void aCommentsQuotedPostOpensThePost() {
        String me = ImKit.member("阿明");
        Host.logIn(ImKit.member("Lucy"));
        // Lucy replies on topic news-1 (topicType 2) with me as the reply object, so me has
        // exactly one comment to see.
        Host.postOk("g06_03_02_Area/replyComments", "topicId", "news-1", "topicType", "2", "replyObjectId", me,
                "replyContent", "我也要一份", "replyId", "");
        // Switches back to me, so the message centre reads me's comments and not Lucy's.
        Host.logIn(me);
        ARouter.getInstance().build("/g06/03/commentsAndLike").navigation(RuntimeEnvironment.getApplication());
        CommentsAndLikeActivity screen = ImKit.started(CommentsAndLikeActivity.class);
        RecyclerView rv = screen.findViewById(R.id.recyclerView);
        // A non-zero height is required because tap asserts that its view has a size.
        Host.idleUntil(() -> rv.getChildCount() == 1 && rv.getChildAt(0).getHeight() > 0); // laid out in the window

        Host.pauseAsAUser();
        tap(rv.getChildAt(0).findViewById(R.id.tv_content_text));
        Intent next = Host.nextStarted();
        assertEquals(SpellActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("news-1", next.getStringExtra("newsId"));
    }

    /** The pager's page now in view (its left edge at the pager's scroll), or null. */
    private static View shownPage(ViewGroup pager) {
        // A pager keeps neighbouring pages as children too, so only the child whose left edge
        // equals scrollX counts. For example, with pages 720 wide and scrollX 720, the child at
        // left 720 is returned.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (page.getWidth() > 0 && page.getLeft() == pager.getScrollX()) {
                return page;
            }
        }
        return null;
    }

    /** A finger down and up on the middle of the view, through the window as a screen gets it. */
    private static void tap(View view) {
        // On a zero-sized view the centre is only its corner, and the touch could land on
        // something else.
        assertTrue("nothing to tap: " + view, view.getWidth() > 0 && view.getHeight() > 0);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // The touch goes to the root view, so window coordinates are used. For example, a view at
        // (40, 300) that is 200 by 60 is tapped at x 140, y 330.
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        View window = view.getRootView();
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        // The up event comes 50 ms after the down, well under the long-press timeout, so the view
        // sees a plain tap.
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0);
        window.dispatchTouchEvent(down);
        window.dispatchTouchEvent(up);
        // The events are returned to the pool only after both have been dispatched.
        down.recycle();
        up.recycle();
        // A view posts its click to the main looper on the up event, so idling here runs the click
        // before the caller asks for the started intent.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
