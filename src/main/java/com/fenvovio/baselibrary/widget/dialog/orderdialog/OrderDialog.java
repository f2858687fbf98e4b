/*
 * A BaseDialog that can be used without subclassing. Fluent setters store the layout id and the
 * convertView callback, and intLayoutId and convertView hand them back.
 */
package com.fenvovio.baselibrary.widget.dialog.orderdialog;

import android.os.Bundle;
import android.support.annotation.Nullable;

/**
 * 通用对话框：OrderDialog.init().setLayoutId(布局).setConvertListener(赋值回调)...show(fm)
 */
public class OrderDialog extends BaseDialog {

    private ViewConvertListener convertListener;

    /**
     * Set a layout id before show, because a dialog whose layoutId is 0 closes itself in onCreate.
     */
    public static OrderDialog init() {
        return new OrderDialog();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Recreated by the system (a turned screen, a restored process) it has no layout nor
        // listener, so it closes instead of showing.
        if (layoutId == 0) {
            setShowsDialog(false);
            dismiss();
        }
    }

    @Override
    public int intLayoutId() {
        return layoutId;
    }

    @Override
    public void convertView(ViewHolder holder, BaseDialog dialog) {
        // With no listener, the layout is shown as inflated.
        if (convertListener != null) {
            convertListener.convertView(holder, dialog);
        }
    }

    public OrderDialog setLayoutId(int layoutId) {
        this.layoutId = layoutId;
        return this;
    }

    public OrderDialog setConvertListener(ViewConvertListener convertListener) {
        this.convertListener = convertListener;
        return this;
    }
}
