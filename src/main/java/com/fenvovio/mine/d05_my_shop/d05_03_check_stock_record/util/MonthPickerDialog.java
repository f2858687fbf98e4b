/*
 * Builds a dialog that shows a year wheel, a month wheel and a 完成 label in one centred row, and
 * reports the chosen pair through a listener. Builder collects the title and listener, and
 * create() assembles the views. create() reads the current date each time it runs, so a dialog
 * keeps the date from when it was built.
 */
package com.fenvovio.mine.d05_my_shop.d05_03_check_stock_record.util;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Calendar;

/**
 * 年 / 月选择框：两列滚轮，初始为本月；点“完成”关闭并回调 {年, 月(1-12)}。
 */
public class MonthPickerDialog extends Dialog {

    public MonthPickerDialog(Context context) {
        super(context);
    }

    public interface OnMonthSelectedListener {
        void onMonthSelected(int[] yearMonth);
    }

    public static class Builder {
        private final Context context;
        private String title;
        private OnMonthSelectedListener listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setOnMonthSelectedListener(OnMonthSelectedListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Each call builds a new dialog and new wheels, so calling it twice gives two independent
         * dialogs.
         */
        public MonthPickerDialog create() {
            final MonthPickerDialog dialog = new MonthPickerDialog(context);
            dialog.setTitle(title);
            Calendar today = Calendar.getInstance();
            final NumberPicker year = new NumberPicker(context);
            // Years run from 2000 up to the current year, so no future year can be picked, and the
            // wheel starts on this year.
            year.setMinValue(2000);
            year.setMaxValue(today.get(Calendar.YEAR));
            year.setValue(today.get(Calendar.YEAR));
            final NumberPicker month = new NumberPicker(context);
            month.setMinValue(1);
            month.setMaxValue(12);
            // Calendar.MONTH counts from 0, so adding 1 fits the 1 to 12 wheel; in March, 2
            // becomes 3.
            month.setValue(today.get(Calendar.MONTH) + 1);
            TextView finish = new TextView(context);
            finish.setText("完成");
            finish.setPadding(24, 24, 24, 24);
            finish.setOnClickListener(v -> {
                // The dialog closes first, and it closes even when no listener was set.
                dialog.dismiss();
                if (listener != null) {
                    // A new array on each tap: index 0 holds the year and index 1 the month in 1
                    // to 12.
                    listener.onMonthSelected(new int[]{year.getValue(), month.getValue()});
                }
            });
            LinearLayout row = new LinearLayout(context);
            row.setGravity(Gravity.CENTER);
            row.addView(year);
            row.addView(month);
            row.addView(finish);
            dialog.setContentView(row);
            return dialog;
        }
    }
}
