/*
 * Adds no behaviour beyond forwarding the content and close listener to CommomDialog.
 */
package com.fenvovio.neighborhoodmarket.d11_goods_management.d11_03_goods_inputcode_add.view;

import android.content.Context;

import com.fenvovio.baselibrary.widget.dialog.CommomDialog;

/** 扫码失败的提示框：CommomDialog，主题传 0 时用库里的 dialog 样式。 */
public class FailDialog extends CommomDialog {

    public FailDialog(Context context, int themeResId, String content, OnCloseListener listener) {
        // Any non-zero theme id is passed through unchanged.
        super(context, themeResId == 0 ? com.fenvovio.baselibrary.R.style.dialog : themeResId, content, listener);
    }
}
