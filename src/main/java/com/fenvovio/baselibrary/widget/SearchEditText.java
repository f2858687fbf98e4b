/*
 * Turns the keyboard's search action, or an Enter key press, into an OnSearchClickListener
 * callback. The constructor fixes the view to one line with the search IME action and installs the
 * editor-action handler. That handler consumes matching events whether or not a listener is set.
 */
package com.fenvovio.baselibrary.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * 搜索输入框：键盘的“搜索”键（或回车）回调 OnSearchClickListener。
 */
public class SearchEditText extends AppCompatEditText {

    private OnSearchClickListener onSearchClickListener;

    public SearchEditText(Context context) {
        this(context, null);
    }

    public SearchEditText(Context context, AttributeSet attrs) {
        // Passes the appcompat editTextStyle attribute so this view keeps the normal EditText
        // styling.
        this(context, attrs, android.support.v7.appcompat.R.attr.editTextStyle);
    }

    public SearchEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        // Single-line mode makes Enter arrive as an editor action rather than insert a newline.
        setSingleLine(true);
        setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // event is null when the action comes from the IME button. For a hardware Enter
                // only the key-down counts, so one press does not search twice.
                boolean enter = event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                        && event.getAction() == KeyEvent.ACTION_DOWN;
                if (actionId == EditorInfo.IME_ACTION_SEARCH || enter) {
                    if (onSearchClickListener != null) {
                        onSearchClickListener.onSearchClick(v);
                    }
                    // Returning true marks the event handled even when no listener is set. Any
                    // other action returns false and keeps the default handling.
                    return true;
                }
                return false;
            }
        });
    }

    public void setOnSearchClickListener(OnSearchClickListener listener) {
        onSearchClickListener = listener;
    }

    public interface OnSearchClickListener {
        void onSearchClick(View view);
    }
}
