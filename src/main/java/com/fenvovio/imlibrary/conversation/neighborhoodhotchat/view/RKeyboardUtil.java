/*
 * Detects the soft keyboard by watching global layouts of the activity's decor view and comparing
 * its height with the visible frame. observeSoftKeyboard registers the listener and returns it,
 * and the caller hands that same object to removeSoftKeyboardObserver when done.
 */
package com.fenvovio.imlibrary.conversation.neighborhoodhotchat.view;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 软键盘高度监听：根据窗口可见区域的变化判断软键盘的弹出与收起。
 */
public class RKeyboardUtil {

    public interface OnSoftKeyboardChangeListener {
        void onSoftKeyBoardChange(int softKeybardHeight, boolean visible);
    }

    public static ViewTreeObserver.OnGlobalLayoutListener observeSoftKeyboard(Activity activity, final OnSoftKeyboardChangeListener listener) {
        final View decorView = activity.getWindow().getDecorView();
        ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            // Starts at -1, a height never produced, so the first layout always reports, even with
            // the keyboard hidden.
            private int previousKeyboardHeight = -1;

            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                decorView.getWindowVisibleDisplayFrame(rect);
                // For example, a 1920 pixel decor view whose visible frame ends at 1200 gives 720,
                // reported as visible; a negative gap is clamped to 0.
                int keyboardHeight = decorView.getHeight() - rect.bottom;
                if (keyboardHeight < 0) {
                    keyboardHeight = 0;
                }
                if (previousKeyboardHeight != keyboardHeight) {
                    previousKeyboardHeight = keyboardHeight;
                    listener.onSoftKeyBoardChange(keyboardHeight, keyboardHeight > 0);
                }
            }
        };
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        return layoutListener;
    }

    public static void removeSoftKeyboardObserver(Activity activity, ViewTreeObserver.OnGlobalLayoutListener listener) {
        if (activity == null || listener == null) {
            return;
        }
        activity.getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(listener);
    }
}
