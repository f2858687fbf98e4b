/*
 * Wraps a dialog's root view and caches findViewById results by id in a SparseArray, so repeated
 * lookups of one id search the tree once. setText and setOnClickListener are shortcuts over
 * getView.
 */
package com.fenvovio.baselibrary.widget.dialog.orderdialog;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

/**
 * 对话框布局的控件持有者：按 id 缓存查找到的控件。
 */
public class ViewHolder {

    private final SparseArray<View> views = new SparseArray<>();
    private final View convertView;

    private ViewHolder(View view) {
        convertView = view;
    }

    public static ViewHolder create(View view) {
        return new ViewHolder(view);
    }

    /**
     * 获取 View
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        // A missing id stores null, and the tree is searched again on the next call.
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        // The cast is unchecked: if the caller's expected type does not match the view, a
        // ClassCastException follows at the assignment.
        return (T) view;
    }

    public View getConvertView() {
        return convertView;
    }

    public void setText(int viewId, CharSequence text) {
        TextView textView = getView(viewId);
        textView.setText(text);
    }

    public void setOnClickListener(int viewId, View.OnClickListener listener) {
        View view = getView(viewId);
        view.setOnClickListener(listener);
    }
}
