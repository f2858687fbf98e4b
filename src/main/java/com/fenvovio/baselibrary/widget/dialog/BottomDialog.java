/*
 * Builds a menu that rises from the bottom of the screen. The Builder collects text, color and a
 * click callback for each option. create() inflates the menu layout, adds one full-width 50dp
 * TextView per option with 1px dividers between them, and makes the cancel button dismiss. The
 * window is then stretched to screen width with wrap-content height, anchored at the bottom with a
 * rising animation, and set to cancel on an outside touch. Each create() call builds a new dialog
 * from the options gathered so far.
 */
package com.fenvovio.baselibrary.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvovio.baselibrary.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部弹出的选项菜单（如 拍照/从相册选择），最下方为“取消”。
 */
public class BottomDialog extends Dialog {

    public BottomDialog(@NonNull Context context) {
        // The BottomDialog style supplies the window appearance.
        super(context, R.style.BottomDialog);
    }

    /**
     * 选项点击回调，回调前菜单已关闭
     */
    public interface OnOptionClickListener {
        void onOptionClick();
    }

    public static class Builder {
        private final Context context;
        private final List<Option> options = new ArrayList<>();

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Options appear in the order they were added. color is a color value, not a resource id.
         */
        public Builder addOption(String text, @ColorInt int color, OnOptionClickListener listener) {
            options.add(new Option(text, color, listener));
            return this;
        }

        public BottomDialog create() {
            final BottomDialog dialog = new BottomDialog(context);
            View layout = LayoutInflater.from(context).inflate(R.layout.baselibrary_dialog_bottom, null);
            LinearLayout container = layout.findViewById(R.id.ll_bottom_dialog_options);
            float density = context.getResources().getDisplayMetrics().density;
            for (int i = 0; i < options.size(); i++) {
                final Option option = options.get(i);
                // Dividers go only between options, so three options give two dividers.
                if (i > 0) {
                    View line = new View(context);
                    line.setBackgroundResource(R.color.baselibrary_divider);
                    container.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
                }
                TextView tv = new TextView(context);
                tv.setText(option.text);
                tv.setTextColor(option.color);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                tv.setGravity(Gravity.CENTER);
                tv.setBackgroundResource(R.drawable.baselibrary_dialog_item_bg);
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A null listener only closes the menu.
                        dialog.dismiss();
                        if (option.listener != null) option.listener.onOptionClick();
                    }
                });
                // Each row is 50dp tall, which is 100px at density 2.0.
                container.addView(tv, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (50 * density)));
            }
            layout.findViewById(R.id.tv_bottom_dialog_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.setContentView(layout);
            dialog.setCanceledOnTouchOutside(true);
            Window window = dialog.getWindow();
            // The decor view's default padding is removed so the menu can reach the screen edges
            // at MATCH_PARENT width.
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.Animation_Bottom_Rising);
            return dialog;
        }
    }

    /**
     * Holds one option exactly as it was passed to addOption.
     */
    private static final class Option {
        final String text;
        final int color;
        final OnOptionClickListener listener;

        Option(String text, int color, OnOptionClickListener listener) {
            this.text = text;
            this.color = color;
            this.listener = listener;
        }
    }
}
