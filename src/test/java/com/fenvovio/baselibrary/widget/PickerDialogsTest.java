/*
 * Shows DatePickerDialog and CNDataPickerDialog in an activity, finds their wheels by walking the
 * window's view tree, sets each wheel's item and taps finish or cancel. The date test checks that
 * a day past the end of the month is pulled back to the month's last day. The multi-column test
 * checks that the listener gets parallel index and text arrays while the dialog stays open, and
 * that cancel both notifies and dismisses.
 */
package com.fenvovio.baselibrary.widget;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;

import com.fenvovio.baselibrary.R;
import com.fenvovio.baselibrary.widget.dialog.pickerdialog.CNDataPickerDialog;
import com.fenvovio.baselibrary.widget.dialog.pickerdialog.DatePickerDialog;
import com.fenvovio.baselibrary.widget.dialog.pickerdialog.LoopView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The values the picker dialogs hand back: the date picker's year, month (1-12) and a day kept
 * inside the month; the multi-column picker's picked indexes and texts, and its cancel.
 */
@RunWith(RobolectricTestRunner.class)
public class PickerDialogsTest {

    /**
     * Walks depth first with children in index order, so the list follows layout order and index 0
     * is the first column. It does not look inside a LoopView.
     */
    private static void collectLoops(View view, List<LoopView> out) {
        if (view instanceof LoopView) {
            out.add((LoopView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectLoops(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /**
     * Starting at the decor view searches every view in the dialog's window.
     */
    private static List<LoopView> loops(Dialog dialog) {
        List<LoopView> out = new ArrayList<>();
        collectLoops(dialog.getWindow().getDecorView(), out);
        return out;
    }

    @Test
    public void datePickerGivesYearMonthAndADayInsideTheMonth() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        // Lambdas can only capture effectively final locals, so one-slot arrays carry the results
        // out.
        final int[][] picked = new int[1][];
        DatePickerDialog dialog = new DatePickerDialog.Builder(activity)
                .setTitle("生日")
                .setOnDateSelectedListener(date -> picked[0] = date)
                .create();
        dialog.show();
        List<LoopView> columns = loops(dialog);
        assertEquals(3, columns.size());
        // The year wheel's index is the year minus 1900, so 124 selects 2024.
        columns.get(0).setCurrentItem(2024 - 1900);
        columns.get(1).setCurrentItem(1);           // 2月
        columns.get(2).setCurrentItem(30);          // 31日, which February 2024 does not have
        dialog.findViewById(R.id.tv_finish).performClick();

        // Index 30 would be day 31. February 2024 ends on the 29th, so 29 is handed back, and the
        // month comes back as 2, counted from 1.
        assertArrayEquals(new int[]{2024, 2, 29}, picked[0]);
        // Finish on the date picker also dismisses it.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void multiColumnPickerHandsBackIndexesAndTextsAndReportsCancel() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        final int[][] indexes = new int[1][];
        final String[][] values = new String[1][];
        final boolean[] cancelled = new boolean[1];
        CNDataPickerDialog dialog = new CNDataPickerDialog.Builder(activity)
                .setData(Arrays.asList("今天", "明天"), Arrays.asList("08", "09", "10"), Arrays.asList("00", "30"))
                .setTitle("结束时间")
                .setOnDataSelectedListener((d, selectIndex, selectData) -> {
                    indexes[0] = selectIndex;
                    values[0] = selectData;
                })
                .setCancleListener(() -> cancelled[0] = true)
                .create();
        dialog.show();
        List<LoopView> columns = loops(dialog);
        // Indexes 1, 2 and 1 select 明天, 10 and 30, the texts asserted below.
        columns.get(0).setCurrentItem(1);
        columns.get(1).setCurrentItem(2);
        columns.get(2).setCurrentItem(1);
        dialog.findViewById(R.id.tv_finish).performClick();

        assertArrayEquals(new int[]{1, 2, 1}, indexes[0]);
        assertArrayEquals(new String[]{"明天", "10", "30"}, values[0]);
        // The caller decides whether the picked time is acceptable; until it dismisses, the
        // dialog stays open.
        assertTrue(dialog.isShowing());

        View cancel = dialog.findViewById(R.id.tv_cancel);
        assertNotNull(cancel);
        cancel.performClick();
        // Idling the main looper runs any work queued by the cancel before the checks.
        ShadowLooper.idleMainLooper();
        assertTrue(cancelled[0]);
        assertFalse(dialog.isShowing());
    }
}
