/*
 * Robolectric tests of the live topic's video on the page and in the separate full screen, run
 * with the ShadowSizedMediaPlayer shadow and a 65-second media entry for the gala video. Each test
 * opens TopicLiveActivity and waits for its static mediaPlayer to play; the full screen tests then
 * open TopicLiveFullActivity, which uses the same player. progressThreads finds the threads whose
 * class is nested in a screen class, so tests can check that opening starts one and that leaving
 * ends it. replayAfterDraggingToTheEnd drags the seek bar past its end with raw touch events,
 * replays, and checks the shown time.
 */
package com.fenvovio.neighborhoodlife.a16;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.SeekBar;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.host.Host;
import com.fenvovio.host.ShadowSizedMediaPlayer;
import com.fenvovio.neighborhoodlife.R;
import com.fenvovio.neighborhoodlife.a06.MoreKit;
import com.fenvovio.neighborhoodlife.a16_hot_chat.a16_07_neighbor_topic_live.ui.TopicLiveActivity;
import com.fenvovio.neighborhoodlife.a16_hot_chat.a16_08_neighbor_topic_live_full.ui.TopicLiveFullActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.Set;
import java.util.stream.Collectors;


/** The live topic's video (a16_07) goes on playing full screen (a16_08), its length shown. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowSizedMediaPlayer.class)
public class TopicLiveFullJobsTest {

    private String topicId;

    @Before
    public void setUp() {
        MoreKit.reset();
        MoreKit.login(MoreKit.neighbour("夜猫子"));
        topicId = "t101"; // 小区春晚直播 in 楼下夜聊, a topic of the reference data
        // The entry gives a 65 000 ms video with no preparation delay, so the length shown later
        // is 01:05.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("video/gala.mp4"), new ShadowMediaPlayer.MediaInfo(65_000, 0));
    }

    @Test
    public void fullScreenGoesOnPlayingTheLiveVideo() {
        MoreKit.openRoute(TopicLiveActivity.class, ARouter.getInstance().build("/a16/07/topic_live_activity").withString("topicId", topicId));
        Host.idleUntil(() -> TopicLiveActivity.mediaPlayer.isPlaying());
        TopicLiveFullActivity full = MoreKit.openRoute(TopicLiveFullActivity.class, ARouter.getInstance().build("/a16/08/topic_live_full_activity"));
        // 65 000 ms is 1 min 5 s, shown as minutes and seconds, 01:05.
        assertEquals("01:05", ((TextView) full.findViewById(R.id.tvTotalTime)).getText().toString());
        assertTrue(TopicLiveActivity.mediaPlayer.isPlaying());
    }

    @Test
    public void leavingTheLivePageEndsItsProgressThread() {
        // Threads left from earlier tests may still be running, so those present before opening
        // are removed from the new set.
        Set<Thread> before = progressThreads(TopicLiveActivity.class);
        TopicLiveActivity live = MoreKit.openRoute(TopicLiveActivity.class, ARouter.getInstance().build("/a16/07/topic_live_activity").withString("topicId", topicId));
        Host.idleUntil(() -> TopicLiveActivity.mediaPlayer.isPlaying());
        Set<Thread> started = progressThreads(TopicLiveActivity.class);
        started.removeAll(before);
        // Opening the page must start exactly one new progress thread.
        assertEquals(1, started.size());
        Host.leave(live);
        // Leaving the page must end the thread; the check waits until every new one has stopped.
        Host.idleUntil(() -> started.stream().noneMatch(Thread::isAlive));
    }

    @Test
    public void leavingFullScreenEndsItsProgressThread() {
        MoreKit.openRoute(TopicLiveActivity.class, ARouter.getInstance().build("/a16/07/topic_live_activity").withString("topicId", topicId));
        Host.idleUntil(() -> TopicLiveActivity.mediaPlayer.isPlaying());
        // This is taken after the page plays, so after removal only the full screen's own new
        // thread remains.
        Set<Thread> before = progressThreads(TopicLiveFullActivity.class);
        TopicLiveFullActivity full = MoreKit.openRoute(TopicLiveFullActivity.class, ARouter.getInstance().build("/a16/08/topic_live_full_activity"));
        Set<Thread> started = progressThreads(TopicLiveFullActivity.class);
        started.removeAll(before);
        assertEquals(1, started.size());
        Host.leave(full);
        Host.idleUntil(() -> started.stream().noneMatch(Thread::isAlive));
    }

    @Test
    public void theBarFollowsAReplayAfterItWasDraggedToTheEnd() {
        TopicLiveActivity live = MoreKit.openRoute(TopicLiveActivity.class, ARouter.getInstance().build("/a16/07/topic_live_activity").withString("topicId", topicId));
        Host.idleUntil(() -> TopicLiveActivity.mediaPlayer.isPlaying());
        replayAfterDraggingToTheEnd(live);
    }

    @Test
    public void theFullScreenBarFollowsAReplayAfterItWasDraggedToTheEnd() {
        MoreKit.openRoute(TopicLiveActivity.class, ARouter.getInstance().build("/a16/07/topic_live_activity").withString("topicId", topicId));
        Host.idleUntil(() -> TopicLiveActivity.mediaPlayer.isPlaying());
        // The full screen's own bar is dragged while the page's shared player is playing.
        replayAfterDraggingToTheEnd(MoreKit.openRoute(TopicLiveFullActivity.class, ARouter.getInstance().build("/a16/08/topic_live_full_activity")));
    }

    @Test
    public void fullScreenInThePageFitsTheTurnedScreen() {
        TopicLiveActivity live = MoreKit.openRoute(TopicLiveActivity.class, ARouter.getInstance().build("/a16/07/topic_live_activity").withString("topicId", topicId));
        Host.idleUntil(() -> TopicLiveActivity.mediaPlayer.isPlaying());
        live.findViewById(R.id.imgFull).performClick();
        // After the turn, the frame must be as tall as the landscape display.
        RuntimeEnvironment.setQualifiers("+land"); // the screen turns as the page asked, after the tap
        assertEquals(live.getResources().getDisplayMetrics().heightPixels, live.findViewById(R.id.topFrame).getLayoutParams().height);
        Host.pauseAsAUser();
        live.findViewById(R.id.imgBack).performClick(); // leaves full screen
        RuntimeEnvironment.setQualifiers("+port");
        // Back in portrait, the video view takes a 1280:720 shape from the display width; for
        // example, 1080 px wide gives 1080 * 720 / 1280 = 607 px under integer division.
        assertEquals(live.getResources().getDisplayMetrics().widthPixels * 720 / 1280, live.findViewById(R.id.svLive).getLayoutParams().height);
    }

    /**
     * The user drags the screen's bar to its end and lets go, the video ends, the user taps play and
     * watches for 3 s: the time shown follows.
     */
    private static void replayAfterDraggingToTheEnd(Activity screen) {
        SeekBar bar = screen.findViewById(R.id.sbLive);
        long t = SystemClock.uptimeMillis();
        // The touches land at half the bar's height, so they fall on the bar vertically.
        float y = bar.getHeight() / 2f;
        // The gesture goes down in the middle, moves to three quarters, then 20 px past the right
        // end, and lifts there, so the progress must clamp to the bar's maximum.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, bar.getWidth() / 2f, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, bar.getWidth() * 0.75f, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, bar.getWidth() + 20f, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, bar.getWidth() + 20f, y, 0));
        assertEquals(bar.getMax(), bar.getProgress());
        Host.pauseAsAUser();
        // Seeking to the end lets the video finish, and the test waits until the player has
        // stopped before tapping play.
        Host.idleUntil(() -> !TopicLiveActivity.mediaPlayer.isPlaying()); // the video has ended
        screen.findViewById(R.id.imgStartAndStop).performClick();
        // Three seconds of main looper time pass after play, so the shown time must count from the
        // replay's start and read 00:03, not stay at the dragged end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        TextView now = screen.findViewById(R.id.tvNowTime);
        Host.idleUntil(() -> "00:03".equals(now.getText().toString()));
    }

    /** The live threads the screen started to follow the playing position. */
    private static Set<Thread> progressThreads(Class<?> screen) {
        // Only threads whose own class is declared inside the given screen class match, so the
        // threads of other classes are left out.
        return Thread.getAllStackTraces().keySet().stream()
                .filter(t -> t.getClass().getEnclosingClass() == screen)
                .collect(Collectors.toSet());
    }
}
