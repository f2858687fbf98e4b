/*
 * Checks RegexUtils' phone and ID-number patterns against samples that are accepted or refused. It
 * also checks two tap guards: the static MultiClickUtil check and a NoDoubleClickListener with a
 * 100 ms window.
 */
package com.fenvovio.baselibrary.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The input checks of phone and ID numbers, and the guards against a doubled tap.
 */
@RunWith(RobolectricTestRunner.class)
public class RegexAndClickGuardTest {

    @Test
    public void phoneNumbers() {
        // The simple check accepts any of these eleven-digit samples and refuses ten digits. The
        // exact check is stricter: 138 passes and 154 does not.
        assertTrue(RegexUtils.isMobileSimple("12345678901"));
        assertFalse(RegexUtils.isMobileSimple("2345678901"));
        assertTrue(RegexUtils.isMobileExact("13812345678"));
        assertFalse(RegexUtils.isMobileExact("15412345678"));
        assertFalse(RegexUtils.isMobileSimple(""));
    }

    @Test
    public void idCardNumbers() {
        assertTrue(RegexUtils.isIDCard18("11010519491231002X"));
        // This sample differs from the accepted one only in its month, 13, so the birth-date part
        // is checked. The 15-digit check refuses a 14-digit sample.
        assertFalse(RegexUtils.isIDCard18("11010519491331002X"));
        assertTrue(RegexUtils.isIDCard15("110105491231002"));
        assertFalse(RegexUtils.isIDCard15("11010549123100"));
    }

    @Test
    public void quickSecondTapIsDropped() throws InterruptedException {
        // The first call records the time in MultiClickUtil's shared static state, so the
        // immediate second call reports a repeat. Because that state is static, the first call
        // cannot be skipped.
        MultiClickUtil.isMultiClick();
        assertTrue(MultiClickUtil.isMultiClick());
        final int[] clicks = {0};
        NoDoubleClickListener l = new NoDoubleClickListener(100) {
            @Override
            protected void onNoDoubleClick(View v) {
                clicks[0]++;
            }
        };
        View v = new View(RuntimeEnvironment.getApplication());
        l.onClick(v);
        // The second tap falls inside the 100 ms window and is dropped.
        l.onClick(v);
        assertEquals(1, clicks[0]);
        // Sleeping 150 ms lets the window pass, so the third tap counts.
        Thread.sleep(150);
        l.onClick(v);
        assertEquals(2, clicks[0]);
    }
}
