/*
 * Shows, hides or toggles the soft keyboard through the InputMethodManager taken from the view's
 * context.
 */
package com.fenvovio.baselibrary.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Shows and hides the soft keyboard.
 */
public class KeyboardUtils {

    private static InputMethodManager manager(View view) {
        return (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    public static void HideKeyboard(View view) {
        // The hide request is keyed by the view's window token, not by the view itself.
        manager(view).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void ShowKeyboard(View view) {
        // Focus is requested first so the view given to showSoftInput is the focused one.
        view.requestFocus();
        manager(view).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Hides the keyboard when it is showing for the view, shows it otherwise.
     */
    public static void KeyBoard(View view) {
        manager(view).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    public static void hideSoftKeyboard(Activity activity, View view) {
        // A null view falls back to the activity's focused view; if there is neither, nothing
        // happens.
        View target = view != null ? view : activity.getCurrentFocus();
        if (target != null) HideKeyboard(target);
    }
}
