package com.fenvovio.common.g14_other_personal_page.g14_01_personal_home_page.view;

import android.content.Context;

import com.fenvovio.baselibrary.widget.dialog.CommomDialog;

/**
 * Tells the user that their identity check is still running; confirm closes it.
 */
public class AuthorizedLoadingDialog extends CommomDialog {

    public AuthorizedLoadingDialog(Context context, int themeResId, String content, OnCloseListener listener) {
        super(context, themeResId, content, listener);
    }
}
