/*
 * Puts text on the system clipboard as a plain-text clip labelled "text", storing null as an empty
 * string, then shows a toast; if no clipboard service is returned, nothing happens and no toast
 * appears.
 */
package com.fenvovio.baselibrary.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/**
 * 复制文字到剪贴板。
 */
public class ClipboardUtils {

    public static void copyFromEdit(Context context, String text) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm == null) return;
        cm.setPrimaryClip(ClipData.newPlainText("text", text == null ? "" : text));
        ToastUtil.showToast("已复制到剪贴板");
    }
}
