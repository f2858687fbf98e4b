/*
 * Builds a 4 × 3 grid of number keys in code and passes the tag of each pressed key to a single
 * InputReceiver. Each row is a horizontal LinearLayout of equal-weight TextViews with 1 px
 * margins, so the grey background shows through as grid lines. The bottom-left cell is an empty
 * placeholder that keeps 0 and delete in the last two columns.
 */
package com.fenvovio.baselibrary.widget.paypop;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 支付密码数字键盘：1-9、0 和删除键；按键交给 InputReceiver（删除键传 "-1"）。
 */
public class PwdInputMethodView extends LinearLayout implements View.OnClickListener {

    /** 删除键的值 */
    public static final String KEY_DELETE = "-1";

    /**
     * Each string is both the key's tag and, except for delete, its label; an empty string marks a
     * blank cell.
     */
    private static final String[][] KEYS = {
            {"1", "2", "3"},
            {"4", "5", "6"},
            {"7", "8", "9"},
            {"", "0", KEY_DELETE}};

    private InputReceiver inputReceiver;

    public PwdInputMethodView(Context context) {
        this(context, null);
    }

    public PwdInputMethodView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.parseColor("#d2d5db"));
        for (String[] row : KEYS) {
            LinearLayout line = new LinearLayout(context);
            line.setOrientation(HORIZONTAL);
            for (String key : row) {
                TextView keyView = new TextView(context);
                keyView.setGravity(Gravity.CENTER);
                keyView.setTextSize(22);
                keyView.setTextColor(Color.parseColor("#333333"));
                keyView.setPadding(0, 24, 0, 24);
                // Zero width with weight 1 splits each row into three equal columns.
                LayoutParams lp = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
                lp.setMargins(1, 1, 1, 1);
                // The blank cell gets no text, no white background, no tag and no listener, so it
                // shows the keyboard background and ignores taps.
                if (!key.isEmpty()) {
                    keyView.setText(KEY_DELETE.equals(key) ? "删除" : key);
                    keyView.setBackgroundColor(Color.WHITE);
                    keyView.setTag(key);
                    keyView.setOnClickListener(this);
                }
                line.addView(keyView, lp);
            }
            addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    /** 取某个键（"0"-"9" 或 KEY_DELETE）对应的按键控件 */
    public View findKey(String key) {
        // The lookup is by tag, so the untagged placeholder can't be found and unknown keys give
        // null.
        return findViewWithTag(key);
    }

    @Override
    public void onClick(View v) {
        // Clicks are dropped until a receiver is set.
        if (inputReceiver != null && v.getTag() != null) {
            inputReceiver.receive((String) v.getTag());
        }
    }

    public void setInputReceiver(InputReceiver receiver) {
        inputReceiver = receiver;
    }

    public interface InputReceiver {
        void receive(String num);
    }
}
