package com.fenvovio.baselibrary.widget.dialog.orderdialog;

/**
 * 通用对话框：OrderDialog.init().setLayoutId(布局).setConvertListener(赋值回调)...show(fm)
 */
public class OrderDialog extends BaseDialog {

    private ViewConvertListener convertListener;

    public static OrderDialog init() {
        return new OrderDialog();
    }

    @Override
    public int intLayoutId() {
        return layoutId;
    }

    @Override
    public void convertView(ViewHolder holder, BaseDialog dialog) {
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
