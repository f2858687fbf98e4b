/*
 * Builds a three-wheel year, month and day picker. The day wheel is rebuilt whenever the year or
 * month wheel reports a selection, so it always offers that month's real length. Wheel indexes map
 * to values by offset: year = MIN_YEAR + index, month = index + 1, day = index + 1. Finish
 * dismisses the dialog and passes {year, month, day} with a 1-based month; cancel only dismisses.
 */
package com.fenvovio.baselibrary.widget.dialog.pickerdialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.View;

import com.fenvovio.baselibrary.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 底部年 / 月 / 日滚轮选择框：日的列随年月变化（大小月、闰年二月）；点“完成”关闭并回调
 * {年, 月(1-12), 日}。初始选中今天，年份从 1900 到今年。
 */
public class DatePickerDialog extends Dialog {

    /**
     * Index 0 of the year wheel stands for this year, so every index-to-year conversion adds this
     * constant.
     */
    static final int MIN_YEAR = 1900;

    public DatePickerDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    public interface OnDateSelectedListener {
        void onDateSelected(int[] date);
    }

    /** 某年某月(1-12)的天数 */
    static int daysOfMonth(int year, int month) {
        // clear resets every field so leftover time values can't affect the result, and the month
        // is turned into Calendar's 0-based form. For example, daysOfMonth(2024, 2) returns 29 and
        // daysOfMonth(2023, 2) returns 28.
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        return c.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    private static List<String> numbers(int from, int to, String unit) {
        // Both ends are inclusive, so numbers(1, 3, unit) gives three labels.
        List<String> list = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            list.add(i + unit);
        }
        return list;
    }

    public static class Builder {
        private final Context context;
        private String title;
        private OnDateSelectedListener listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setOnDateSelectedListener(OnDateSelectedListener listener) {
            this.listener = listener;
            return this;
        }

        public DatePickerDialog create() {
            final DatePickerDialog dialog = new DatePickerDialog(context, R.style.Theme_Light_NoTitle_Dialog);
            final List<LoopView> columns = new ArrayList<>();
            // After this call the code expects columns to hold three wheels, read as year, month
            // and day in that order. It also expects the returned layout to contain the finish and
            // cancel buttons.
            View layout = CNDataPickerDialog.buildLayout(dialog, context, title, 3, columns);
            final LoopView yearView = columns.get(0);
            final LoopView monthView = columns.get(1);
            final LoopView dayView = columns.get(2);
            Calendar today = Calendar.getInstance();
            int thisYear = today.get(Calendar.YEAR);
            yearView.setArrayList(numbers(MIN_YEAR, thisYear, "年"));
            monthView.setArrayList(numbers(1, 12, "月"));
            // A year sits at its distance from MIN_YEAR, so 2000 is index 100. Calendar.MONTH is
            // already 0-based, which matches the month wheel's index.
            yearView.setCurrentItem(thisYear - MIN_YEAR);
            monthView.setCurrentItem(today.get(Calendar.MONTH));
            dayView.setArrayList(numbers(1, daysOfMonth(thisYear, today.get(Calendar.MONTH) + 1), "日"));
            dayView.setCurrentItem(today.get(Calendar.DAY_OF_MONTH) - 1);
            LoopListener updateDays = new LoopListener() {
                @Override
                public void onItemSelect(int item) {
                    // Reads both wheels afresh instead of using the item argument, so one listener
                    // serves both year and month. setArrayList then clamps the day index to the
                    // new list: the 31st (index 30) moved to February 2023 becomes index 27, the
                    // 28th.
                    int days = daysOfMonth(MIN_YEAR + yearView.getCurrentItem(), monthView.getCurrentItem() + 1);
                    dayView.setArrayList(numbers(1, days, "日"));
                }
            };
            yearView.setListener(updateDays);
            monthView.setListener(updateDays);
            layout.findViewById(R.id.tv_finish).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    int year = MIN_YEAR + yearView.getCurrentItem();
                    int month = monthView.getCurrentItem() + 1;
                    // A second guard against a day past the month's end. For example, index 30 in
                    // April gives min(31, 30) = 30.
                    int day = Math.min(dayView.getCurrentItem() + 1, daysOfMonth(year, month));
                    if (listener != null) {
                        listener.onDateSelected(new int[]{year, month, day});
                    }
                }
            });
            layout.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            return dialog;
        }
    }
}
