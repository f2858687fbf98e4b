/*
 * Builds a dialog with two NumberPicker columns and a finish label in one centred row. Builder
 * collects the title and the listener. create() wires the finish click to close the dialog and
 * then report the two chosen labels.
 */
package com.fenvovio.mine.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

/**
 * 时间段选择框（如营业时间）：开始、结束两列，半小时一档；点“完成”关闭并回调 {开始, 结束}，形如 "08:00"。
 */
public class TimeQuantumDialog extends Dialog {

    /**
     * 48 half-hour labels covering a day, filled once when the class loads and shared by every
     * picker.
     */
    private static final String[] TIMES = new String[48];

    static {
        for (int i = 0; i < 48; i++) {
            // Index i gives hour i/2 and minute 0 or 30: i=17 gives "08:30", and i=47 gives
            // "23:30".
            TIMES[i] = String.format("%02d:%02d", i / 2, (i % 2) * 30);
        }
    }

    public TimeQuantumDialog(Context context) {
        super(context);
    }

    public interface OnItemSelectedListener {
        void onItemSelected(String[] times);
    }

    public static class Builder {
        private final Context context;
        private String title;
        private OnItemSelectedListener listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setOnItemSelectedListener(OnItemSelectedListener listener) {
            this.listener = listener;
            return this;
        }

        private NumberPicker column(int value) {
            NumberPicker picker = new NumberPicker(context);
            picker.setMinValue(0);
            // The value range 0..47 matches TIMES, so getValue indexes it directly.
            picker.setMaxValue(TIMES.length - 1);
            picker.setDisplayedValues(TIMES);
            picker.setValue(value);
            return picker;
        }

        public TimeQuantumDialog create() {
            final TimeQuantumDialog dialog = new TimeQuantumDialog(context);
            dialog.setTitle(title);
            // Start defaults to index 16 ("08:00") and end to 44 ("22:00"); nothing links the two
            // columns.
            final NumberPicker start = column(16);
            final NumberPicker end = column(44);
            TextView finish = new TextView(context);
            finish.setText("完成");
            finish.setPadding(24, 24, 24, 24);
            finish.setOnClickListener(v -> {
                // The dialog closes even when there is no listener; the labels are read from the
                // pickers at click time.
                dialog.dismiss();
                if (listener != null) {
                    listener.onItemSelected(new String[]{TIMES[start.getValue()], TIMES[end.getValue()]});
                }
            });
            LinearLayout row = new LinearLayout(context);
            row.setGravity(Gravity.CENTER);
            row.addView(start);
            row.addView(end);
            row.addView(finish);
            dialog.setContentView(row);
            return dialog;
        }
    }
}
