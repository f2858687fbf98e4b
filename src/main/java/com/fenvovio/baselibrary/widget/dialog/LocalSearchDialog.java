/*
 * Displays a search bar as an overlay view rather than a real Dialog: show() attaches the inflated
 * layout to the window's decor view, and dismiss() detaches it again. Whether mContent is VISIBLE
 * is the only record of "showing", and show, dismiss and isShowing all check it to stay
 * idempotent. Typing toggles the delete icon and enables the search text; tapping search sends the
 * trimmed keyword to SearchCallBack.next and hides the mask. Closing reports SearchCallBack.close.
 * After onDestory the view references are null, so no other method may be called.
 */
package com.fenvovio.baselibrary.widget.dialog;

import android.graphics.Color;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvovio.baselibrary.R;
import com.fenvovio.baselibrary.util.KeyboardUtils;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;

public class LocalSearchDialog {

    private ViewGroup mParent;
    private View mContent;
    private View close;
    private View mask;
    private EditText edtContent;
    private TextView tvSearch;
    private View del;

    /**
     * Optional; while it is null, searches and closes are not reported and the close button only
     * dismisses.
     */
    private SearchCallBack mCallBack;

    /**
     * The overlay is inflated without a parent and starts GONE and detached; show() is what adds
     * it to the decor view. The search text starts disabled, matching the empty field.
     */
    public LocalSearchDialog(Window window) {
        mParent = (ViewGroup) window.getDecorView();
        mContent = View.inflate(window.getContext(), R.layout.common_view_local_search, null);
        close = findViewById(R.id.view_close);
        mask = findViewById(R.id.view_mask);
        edtContent = findViewById(R.id.edt_content);
        tvSearch = findViewById(R.id.tvSearch);
        del = findViewById(R.id.view_del);
        mContent.setVisibility(View.GONE);
        del.setVisibility(View.GONE);
        tvSearch.setEnabled(false);
        initListener();
        // 适配状态栏高度
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) findViewById(R.id.statusbar).getLayoutParams();
        // The height is written into the view's own params object, so it takes effect when the
        // overlay is laid out after being attached.
        params.height = TitleBarView.getStatusBarHeight();
    }

    /**
     * Looks up views only inside the inflated overlay, never in the host window, so it fails once
     * onDestory has nulled mContent.
     */
    private <T extends View> T findViewById(@IdRes int id) {
        return mContent.findViewById(id);
    }

    /**
     * 注册监听事件
     */
    private void initListener() {
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallBack != null) {
                    edtContent.setText("");
                    mCallBack.close();
                }
                dismiss();
            }
        });
        // An empty listener still makes the mask clickable, so it consumes taps and keeps them
        // from reaching the views beneath the overlay.
        mask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The search text is only enabled for non-empty input, yet input made only of
                // spaces still reaches next() as "".
                String trim = edtContent.getText().toString().trim();
                if (mCallBack != null) {
                    mCallBack.next(trim);
                    // The mask is hidden only when a callback took the keyword, while the keyboard
                    // is hidden in either case.
                    mask.setVisibility(View.GONE);
                }
                KeyboardUtils.HideKeyboard(edtContent);
            }
        });
        edtContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Focus is re-enabled before requestFocus, because requestFocus has no effect on a
                // view that is not focusable in touch mode.
                edtContent.setFocusable(true);
                edtContent.setFocusableInTouchMode(true);
                edtContent.requestFocus();
                KeyboardUtils.ShowKeyboard(edtContent);
            }
        });
        edtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Both the delete icon and the search enablement follow emptiness of the raw text,
                // so any programmatic setText("") also resets them.
                del.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
                if (TextUtils.isEmpty(s)) {
                    tvSearch.setEnabled(false);
                    tvSearch.setTextColor(Color.parseColor("#999999"));
                } else {
                    tvSearch.setEnabled(true);
                    tvSearch.setTextColor(Color.parseColor("#ff8900"));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edtContent.setText("");
                del.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 关闭 dialog
     */
    public void dismiss() {
        // The keyboard is always hidden, but the rest runs only while the overlay is visible. A
        // second dismiss() is therefore a no-op and does not report close() again.
        KeyboardUtils.HideKeyboard(edtContent);
        if (mContent.getVisibility() == View.VISIBLE) {
            // The field is cleared before detaching, which runs the watcher and leaves the search
            // disabled for the next show().
            edtContent.setText("");
            mContent.setVisibility(View.GONE);
            mParent.removeView(mContent);
            if (mCallBack != null) {
                mCallBack.close();
            }
        }
    }

    public boolean isShowing() {
        return mContent.getVisibility() == View.VISIBLE;
    }

    /**
     * 释放内存
     */
    public void onDestory() {
        // Detaches first and then drops the references. Any later call to show, dismiss or
        // isShowing would dereference null.
        dismiss();
        mContent = null;
        mParent = null;
    }

    public LocalSearchDialog setCallBack(SearchCallBack callBack) {
        mCallBack = callBack;
        return this;
    }

    /**
     * 设置 hint 属性
     */
    public LocalSearchDialog setHint(@NonNull String keyword) {
        edtContent.setHint(keyword);
        return this;
    }

    public void show() {
        // The GONE guard keeps addView from being called while the overlay already has a parent,
        // which ViewGroup rejects with an exception. The mask is shown again because a previous
        // search hid it.
        if (mContent.getVisibility() == View.GONE) {
            mParent.addView(mContent);
            mContent.setVisibility(View.VISIBLE);
            mask.setVisibility(View.VISIBLE);
            edtContent.setFocusable(true);
            edtContent.setFocusableInTouchMode(true);
            edtContent.requestFocus();
            KeyboardUtils.ShowKeyboard(edtContent);
        }
    }

    public interface SearchCallBack {
        void next(String keyword);

        void close();
    }
}
