/*
 * Builds a numeric keypad in code from the KEYS table, one horizontal row per table row. Each
 * key's TextView carries its key string as its tag. A click passes that tag to the OnKeyListener,
 * and findKey looks a key up by the same tag. Command keys use the KEY_ constants as tags but show
 * Chinese labels.
 */
package com.fenvovio.baselibrary.widget.keyboard;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 数字键盘：1-9、小数点、0、删除，底行“取消”“确定”；按键交给 OnKeyListener（由 KeyboardUtil 处理）。
 */
public class CommonKeyBoardView extends LinearLayout implements View.OnClickListener {

    public static final String KEY_DELETE = "delete";
    public static final String KEY_CANCEL = "cancel";
    public static final String KEY_OK = "ok";

    /**
     * Row lengths may differ. Every key gets weight 1, so each of the last row's two keys is half
     * the width, while the others are a third.
     */
    private static final String[][] KEYS = {
            {"1", "2", "3"},
            {"4", "5", "6"},
            {"7", "8", "9"},
            {".", "0", KEY_DELETE},
            {KEY_CANCEL, KEY_OK}};

    private OnKeyListener onKeyListener;

    public CommonKeyBoardView(Context context) {
        this(context, null);
    }

    public CommonKeyBoardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.parseColor("#d2d5db"));
        for (String[] row : KEYS) {
            LinearLayout line = new LinearLayout(context);
            line.setOrientation(HORIZONTAL);
            for (String key : row) {
                TextView keyView = new TextView(context);
                keyView.setGravity(Gravity.CENTER);
                keyView.setTextSize(20);
                // Text size is in sp, the TextView default unit, while padding is in raw pixels.
                keyView.setPadding(0, 22, 0, 22);
                keyView.setTag(key);
                keyView.setOnClickListener(this);
                if (KEY_OK.equals(key)) {
                    keyView.setText("确定");
                    keyView.setTextColor(Color.WHITE);
                    keyView.setBackgroundColor(Color.parseColor("#ff8900"));
                } else {
                    keyView.setText(KEY_DELETE.equals(key) ? "删除" : KEY_CANCEL.equals(key) ? "取消" : key);
                    keyView.setTextColor(Color.parseColor("#333333"));
                    keyView.setBackgroundColor(Color.WHITE);
                }
                LayoutParams lp = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
                // The 1 px margins let the layout background show through as lines between the
                // keys.
                lp.setMargins(1, 1, 1, 1);
                line.addView(keyView, lp);
            }
            addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    /** 取某个键（数字、"."、KEY_DELETE、KEY_CANCEL、KEY_OK）对应的按键控件 */
    public View findKey(String key) {
        // Returns null for a string with no matching tag.
        return findViewWithTag(key);
    }

    public void setOnKeyListener(OnKeyListener listener) {
        onKeyListener = listener;
    }

    @Override
    public void onClick(View v) {
        if (onKeyListener != null) {
            // The tag is always a String, since every key view's tag is set from KEYS.
            onKeyListener.onKey((String) v.getTag());
        }
    }

    public interface OnKeyListener {
        void onKey(String key);
    }
}
