/*
 * Checks the signature sheet of a real-name vote: one neighbour publishes a vote, and a second,
 * verified neighbour opens it, picks an option and taps vote. The sheet's mask must then be
 * tappable and the vote bar hidden. A tap high on the mask must remove the mask and bring the vote
 * bar back, on a 360x640dp xhdpi screen that the class-level qualifier sets.
 */
package com.fenvovio.neighborhoodlife;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.host.Host;
import com.fenvovio.neighborhoodlife.a01.Kit;
import com.fenvovio.neighborhoodlife.a02_group_chat_part.a02_06_realname_vote.ui.RealNameVoteDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A neighbourhood-life layout whose tap target had no size: the signature sheet of a
 * real-name vote is dismissed by a tap on the dimmed screen above it (view_mask), which now
 * covers the screen with the sheet inside it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class VoteSignatureSheetLayoutJobsTest {

    @Test
    public void aTapAboveTheSignatureSheetClosesItAndBringsTheVoteButtonBack() {
        Kit.reset();
        Kit.login(Kit.neighbour("阿明"));
        // The end time is 86,400,000 ms (24 hours) after now, so the vote is still open. publish
        // returns the "data" id from the answer.
        String id = Kit.publish("a02_11_02_Area/releaseVote", "title", "是否更换物业", "describe", "请大家表态",
                "pointList", "[\"同意\",\"反对\"]", "endTime", String.valueOf(System.currentTimeMillis() + 86_400_000L),
                "isOpen", "1");
        Kit.login(Kit.neighbour("小周"));
        // Kit.verify answers the identity questions and logs in again, so the voter counts as a
        // verified resident.
        Kit.verify();

        RealNameVoteDetailActivity screen = Kit.openRoute(RealNameVoteDetailActivity.class,
                ARouter.getInstance().build("/a02/06/realNameVoteDetail").withString("id", id));
        View root = screen.getWindow().getDecorView();
        Kit.waitForText(root, "同意").performClick();
        Host.pauseAsAUser();
        screen.findViewById(R.id.tv_vote).performClick();

        View mask = screen.getWindow().getDecorView().findViewById(R.id.view_mask);
        // A view with zero height cannot receive a tap, so the wait requires a real height as well
        // as shown and enabled.
        Host.idleUntil(() -> mask.isShown() && mask.isEnabled() && mask.getHeight() > 0);
        assertEquals(View.GONE, screen.findViewById(R.id.ll_vote).getVisibility());

        float x = mask.getWidth() / 2f;
        // A point a quarter of the way down the mask's height, in the dimmed part the description
        // says sits above the sheet.
        float y = mask.getHeight() / 4f;
        long now = SystemClock.uptimeMillis();
        // Both events go through the root, so the normal touch dispatch picks the view under the
        // point, as a finger would. The up comes 50ms after the down, which makes it a short tap.
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));

        Host.idleUntil(() -> screen.findViewById(R.id.ll_vote).getVisibility() == View.VISIBLE);
        // The mask must be taken out of the view tree, not just hidden, because a hidden view
        // would still be found here.
        assertNull(screen.getWindow().getDecorView().findViewById(R.id.view_mask));
    }
}
