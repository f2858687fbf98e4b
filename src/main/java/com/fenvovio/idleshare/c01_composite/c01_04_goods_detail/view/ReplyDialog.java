/*
 * Drives an in-layout reply panel made of a mask, a close button, an input field and a submit
 * button, all looked up inside the given parent view. The panel starts hidden; show reveals it
 * and, 100 ms later, clears and focuses the input and opens the keyboard. dismiss hides the
 * keyboard, drops focus, clears the text and hides the panel. Submit stays disabled until the
 * trimmed input is non-empty, and it hands the trimmed text to the callback before dismissing.
 */
package com.fenvovio.idleshare.c01_composite.c01_04_goods_detail.view;

import android.support.annotation.IdRes;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.fenvovio.baselibrary.util.KeyboardUtils;
import com.fenvovio.idleshare.R;

//回复弹框
public class ReplyDialog {

    private View parent;
    private View mask;
    private View close;
    private EditText editText;
    private View submit;

    private ContentCallBack mCallBack;

    public ReplyDialog(View parent) {
        this.parent = parent;
        parent.setVisibility(View.GONE);
        // initUI must run first, because the listeners refer to the views it looks up.
        initUI();
        initListener();
    }

    /**
     * The cast is unchecked, so a view of the wrong type for an id fails only where the result is
     * assigned.
     */
    private <T extends View> T findView(@IdRes int resId) {
        return (T) parent.findViewById(resId);
    }

    private void initListener() {
        mask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallBack != null) {
                    // The callback may be null; the panel is dismissed either way.
                    mCallBack.next(editText.getText().toString().trim());
                }
                dismiss();
            }
        });

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Input made only of whitespace keeps submit disabled.
                if (!s.toString().trim().isEmpty()) {
                    submit.setEnabled(true);
                } else {
                    submit.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void initUI() {
        mask = findView(R.id.view_mask);
        close = findView(R.id.rl_close);
        editText = findView(R.id.edt_content);
        submit = findView(R.id.submit);
        submit.setEnabled(false);
        editText.setText("");
    }

    public void dismiss() {
        KeyboardUtils.HideKeyboard(editText);
        // Focus is turned off while hidden so the input cannot take it; show turns it back on.
        editText.setFocusable(false);
        editText.setFocusableInTouchMode(false);
        editText.clearFocus();
        editText.setText("");
        parent.setVisibility(View.GONE);
    }

    public boolean isShowing() {
        return parent.getVisibility() == View.VISIBLE;
    }

    public void setCallBack(ContentCallBack callBack) {
        mCallBack = callBack;
    }

    //设置输入框提示文字
    public void setHint(String hint) {
        editText.setHint(hint);
    }

    public void show() {
        parent.setVisibility(View.VISIBLE);
        // getHandler() returns null while the parent is not attached to a window, so show needs an
        // attached parent.
        parent.getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                editText.setFocusable(true);
                editText.setFocusableInTouchMode(true);
                editText.requestFocus();
                editText.setText("");
                submit.setEnabled(false);
                KeyboardUtils.ShowKeyboard(editText);
            }
        }, 100);
    }

    /**
     * 回调:输入了内容后按确定走这里
     */
    public interface ContentCallBack {
        void next(String content);
    }
}
