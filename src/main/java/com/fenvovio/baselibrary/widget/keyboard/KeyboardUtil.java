/*
 * Links a CommonKeyBoardView found in an activity's view tree to an EditText. The constructor
 * searches the window once and routes every key to handleKey. OK and cancel go to the callbacks,
 * with cancel also hiding the keypad, and other keys edit the attached field at its cursor. If no
 * keypad is found, show and hide do nothing and no key reaches handleKey.
 */
package com.fenvovio.baselibrary.widget.keyboard;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 自定义数字键盘的控制：找到界面里的 CommonKeyBoardView，把按键输入到绑定的输入框
 * （attachTo 可切换），“确定”“取消”回调给调用方。
 */
public class KeyboardUtil {

    private final CommonKeyBoardView keyboardView;
    private EditText editText;
    private OnOkClick onOkClick;
    private onCancelClick onCancelClick;

    public KeyboardUtil(Activity activity) {
        // The search runs only here, so the keypad must already be in the content view when this
        // object is created.
        keyboardView = find(activity.getWindow().getDecorView());
        if (keyboardView != null) {
            keyboardView.setOnKeyListener(new CommonKeyBoardView.OnKeyListener() {
                @Override
                public void onKey(String key) {
                    handleKey(key);
                }
            });
        }
    }

    /**
     * A depth-first search that returns the first keypad in child order, or null.
     */
    private static CommonKeyBoardView find(View view) {
        if (view instanceof CommonKeyBoardView) {
            return (CommonKeyBoardView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                CommonKeyBoardView found = find(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private void handleKey(String key) {
        // OK leaves the keypad visible; the callback decides what follows.
        if (CommonKeyBoardView.KEY_OK.equals(key)) {
            if (onOkClick != null) {
                onOkClick.onOkClick();
            }
            return;
        }
        if (CommonKeyBoardView.KEY_CANCEL.equals(key)) {
            hideKeyboard();
            if (onCancelClick != null) {
                onCancelClick.onCancellClick();
            }
            return;
        }
        // With no field attached, or after attachTo(null), digit and delete keys are ignored.
        if (editText == null) {
            return;
        }
        Editable editable = editText.getText();
        // getSelectionStart returns -1 when the field has no selection, so the key then goes at
        // the front. With a highlighted range only its start is used, and the selected text stays.
        int start = Math.max(editText.getSelectionStart(), 0);
        if (CommonKeyBoardView.KEY_DELETE.equals(key)) {
            // Deletes the one character before the cursor: "125" with the cursor at 2 becomes
            // "15". At position 0 nothing happens.
            if (start > 0) {
                editable.delete(start - 1, start);
            }
        } else {
            editable.insert(start, key);
        }
    }

    /** 绑定输入框：键盘输入写入此输入框 */
    public void attachTo(EditText editText) {
        this.editText = editText;
    }

    public void showKeyboard() {
        if (keyboardView != null) {
            keyboardView.setVisibility(View.VISIBLE);
        }
    }

    public void hideKeyboard() {
        if (keyboardView != null) {
            keyboardView.setVisibility(View.GONE);
        }
    }

    /** 隐藏系统软键盘，点输入框时也不弹出 */
    public static void hideSystemSofeKeyboard(Context context, EditText editText) {
        // Stops focus on the field from opening the system keyboard. The next call hides a
        // keyboard that is already shown.
        editText.setShowSoftInputOnFocus(false);
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    public void setOnOkClick(OnOkClick onOkClick) {
        this.onOkClick = onOkClick;
    }

    public void setOnCancelClick(onCancelClick onCancelClick) {
        this.onCancelClick = onCancelClick;
    }

    public interface OnOkClick {
        void onOkClick();
    }

    public interface onCancelClick {
        void onCancellClick();
    }
}
