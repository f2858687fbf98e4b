/*
 * Callback that fills in an OrderDialog's views once its layout is inflated.
 */
package com.fenvovio.baselibrary.widget.dialog.orderdialog;

/**
 * 对话框布局加载后的回调：在这里给布局中的控件赋值、设置点击。
 */
public abstract class ViewConvertListener {

    protected abstract void convertView(ViewHolder holder, BaseDialog dialog);
}
