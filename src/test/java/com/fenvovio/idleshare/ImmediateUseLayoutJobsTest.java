package com.fenvovio.idleshare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.fenvovio.host.Host;
import com.fenvovio.idleshare.c01_composite.c01_05_immediate_use.ui.ImmediateUseActivity;
import com.fenvovio.stubserver.IdleShareCalls;
import com.fenvovio.stubserver.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * Immediate use (c01_05) on a 360x640dp screen: its submit bar stays on the screen below the
 * scrolling order, and a tap where it shows sends the order.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ImmediateUseLayoutJobsTest {

    private String goodsId;

    @Before
    public void setUp() {
        Kit.reset();
        Kit.member("老王");
        goodsId = NeighbourShareJobsTest.publish("电钻", "5");
        Kit.member("阿邻");
        Kit.post("g10_02_02_Area/setNewAddress", "takeName", "阿邻", "tel", "13900000001", "place", "阳光花园",
                "place2", "1号楼101", "defaultFlag", "1");
    }

    /** Opens the screen as the goods detail does, for renting (type 0) or the other use (type 1), its address loaded. */
    private ImmediateUseActivity open(int type) {
        ImmediateUseActivity use = NeighbourShareJobsTest.openImmediateUse(goodsId, type);
        Host.idleUntil(() -> use.findViewById(R.id.rl_has_address).isShown());
        return use;
    }

    /** Taps the submit button where it shows on the screen, after checking all of it is there. */
    private static void tapSubmit(ImmediateUseActivity use) {
        View root = use.getWindow().getDecorView();
        View submit = use.findViewById(R.id.tv_put_order);
        Rect shown = new Rect();
        assertTrue(submit.getGlobalVisibleRect(shown));
        assertEquals(submit.getHeight(), shown.height());
        assertTrue(shown.bottom <= root.getHeight());
        Host.pauseAsAUser();
        long now = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, shown.exactCenterX(), shown.exactCenterY(), 0));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, shown.exactCenterX(), shown.exactCenterY(), 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void rentingScreenKeepsSubmitOnScreenAndAsksForTheDate() {
        ImmediateUseActivity use = open(0);
        View content = use.findViewById(R.id.tv_goods_share_protocol);
        Rect shown = new Rect();
        // the order runs past one screen and scrolls under the submit bar
        assertTrue(!content.getGlobalVisibleRect(shown) || shown.height() < content.getHeight());
        tapSubmit(use);
        assertEquals("请选择借用日期", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void submitTappedOnScreenSendsTheOrder() {
        ImmediateUseActivity use = open(1);
        tapSubmit(use);
        Host.idleUntil(() -> !Store.list(IdleShareCalls.ORDERS).isEmpty());
        assertEquals(goodsId, Store.list(IdleShareCalls.ORDERS).get(0).get("goodsId"));
    }
}
