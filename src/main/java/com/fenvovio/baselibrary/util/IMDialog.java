/*
 * Shows a confirm dialog with cancel and confirm buttons through one shared instance. Call init
 * with a context first, then chain setTitle and setMessage, then call addListener. addListener
 * builds and shows a CommomDialog from the stored values and passes the button result to the
 * caller's Listener. The context is held weakly in a static field, and the title and message stay
 * on the instance from one dialog to the next.
 */
package com.fenvovio.baselibrary.util;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;

import com.fenvovio.baselibrary.R;
import com.fenvovio.baselibrary.widget.dialog.CommomDialog;

import java.lang.ref.WeakReference;

public class IMDialog {

    private static WeakReference<Context> contextRef;
    private CommomDialog mDialog;
    private String mTitle = "";
    private String mContext = "";

    public static IMDialog init(@NonNull Context context) {
        contextRef = new WeakReference<>(context);
        // The holder class creates the instance on first access, so every init call returns the
        // same object and only replaces its context.
        return Builder.IM_DIALOG;
    }

    private static class Builder {
        private static final IMDialog IM_DIALOG = new IMDialog();
    }

    private IMDialog() {
    }

    public void addListener(final Listener listener) {
        mDialog = new CommomDialog(contextRef.get(), R.style.dialog, mContext, new CommomDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                listener.onClick(dialog, confirm);
            }
        }).setTitle(mTitle).setNegativeButton("取消").setPositiveButton("确定");
        mDialog.show();
    }

    public boolean isShowing() {
        return mDialog != null && mDialog.isShowing();
    }

    public IMDialog setMessage(@NonNull String content) {
        this.mContext = content;
        return this;
    }

    public IMDialog setTitle(@NonNull String title) {
        this.mTitle = title;
        return this;
    }

    public interface Listener {
        void onClick(Dialog dialog, boolean confirm);
    }
}
