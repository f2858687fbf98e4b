package com.fenvovio.common.g14_other_personal_page.g14_01_personal_home_page.view;

import android.content.Context;

import com.fenvovio.baselibrary.widget.dialog.CommomDialog;

/**
 * A centred confirm dialog (title, text, cancel and confirm), as CommomDialog.
 */
public class CenterDialog extends CommomDialog {

    public CenterDialog(Context context, int themeResId, String content, OnCloseListener listener) {
        super(context, themeResId, content, listener);
    }
}
