/*
 * Builds a multi-column picker shown at the bottom of the screen. Builder.setData gives one column
 * per list. create() calls buildLayout, which inflates the shared picker layout, replaces its
 * single placeholder wheel with a row of equally wide LoopViews, and sets the window to full width
 * at the bottom. create() then loads each list into its column and wires the buttons. Finish
 * collects each column's current index and trimmed text. Cancel, like back or an outside touch,
 * goes through Dialog.cancel to the OnCancelListener.
 */
package com.fenvovio.baselibrary.widget.dialog.pickerdialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvovio.baselibrary.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部多列滚轮选择框（如 日期 / 时 / 分）：每组数据一列；点“完成”回调各列选中的下标和文字（去掉显示用的前后空格）
 * （是否关闭由回调决定），点“取消”或返回关闭并回调 OnCancelListener。
 */
public class CNDataPickerDialog extends Dialog {

    /**
     * The Builder passes Theme_Light_NoTitle_Dialog as the theme.
     */
    public CNDataPickerDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    public interface OnDataSelectedListener {
        void onDataSelected(CNDataPickerDialog dialog, int[] selectIndex, String[] selectData);
    }

    public interface OnCancelListener {
        void onCancel();
    }

    /**
     * 建底部选择框的布局：标题栏(取消 / 标题 / 完成) 下放 columnCount 列滚轮，滚轮放入 columns
     */
    static View buildLayout(Dialog dialog, Context context, String title, int columnCount, List<LoopView> columns) {
        View layout = LayoutInflater.from(context).inflate(R.layout.layout_picker_common, null);
        if (!TextUtils.isEmpty(title)) {
            ((TextView) layout.findViewById(R.id.tv_title)).setText(title);
        }
        // The placeholder wheel is swapped for the row at the same index with the same layout
        // params, so the row takes its place.
        View single = layout.findViewById(R.id.loop_data);
        ViewGroup parent = (ViewGroup) single.getParent();
        int index = parent.indexOfChild(single);
        parent.removeView(single);
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < columnCount; i++) {
            LoopView loopView = new LoopView(context);
            loopView.setNotLoop();
            // Width 0 with weight 1 splits the row evenly, so three columns each take a third.
            row.addView(loopView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            // columns receives the wheels in display order, which is the order of the data lists.
            columns.add(loopView);
        }
        parent.addView(row, index, single.getLayoutParams());
        dialog.setContentView(layout);
        Window window = dialog.getWindow();
        // The decor view's default padding is removed so the picker can span the full screen
        // width.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.Animation_Bottom_Rising);
        dialog.setCanceledOnTouchOutside(true);
        return layout;
    }

    public static class Builder {
        private final Context context;
        private final List<List<String>> dataLists = new ArrayList<>();
        private String title;
        private OnDataSelectedListener dataListener;
        private OnCancelListener cancelListener;

        public Builder(Context context) {
            this.context = context;
        }

        /** 每个列表是一列的显示文字 */
        @SafeVarargs
        public final Builder setData(List<String>... lists) {
            // Replaces any previous data. A null list becomes an empty column.
            dataLists.clear();
            for (List<String> list : lists) {
                dataLists.add(list == null ? new ArrayList<String>() : list);
            }
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setOnDataSelectedListener(OnDataSelectedListener listener) {
            dataListener = listener;
            return this;
        }

        public Builder setCancleListener(OnCancelListener listener) {
            cancelListener = listener;
            return this;
        }

        public CNDataPickerDialog create() {
            final CNDataPickerDialog dialog = new CNDataPickerDialog(context, R.style.Theme_Light_NoTitle_Dialog);
            final List<LoopView> columns = new ArrayList<>();
            // The column count equals the number of lists passed to setData; with none, the row is
            // empty.
            View layout = buildLayout(dialog, context, title, dataLists.size(), columns);
            for (int i = 0; i < columns.size(); i++) {
                // List i goes to column i.
                columns.get(i).setArrayList(dataLists.get(i));
            }
            layout.findViewById(R.id.tv_finish).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int[] indexes = new int[columns.size()];
                    String[] values = new String[columns.size()];
                    for (int i = 0; i < columns.size(); i++) {
                        // For lists of dates, hours and minutes, both arrays have three entries in
                        // column order.
                        indexes[i] = columns.get(i).getCurrentItem();
                        values[i] = columns.get(i).getCurrentItemValue().trim();
                    }
                    // With a listener set, closing is left to it; without one, finish only closes
                    // the dialog.
                    if (dataListener != null) {
                        dataListener.onDataSelected(dialog, indexes, values);
                    } else {
                        dialog.dismiss();
                    }
                }
            });
            layout.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // cancel, unlike dismiss, triggers the OnCancelListener registered below.
                    dialog.cancel();
                }
            });
            // Registered on the dialog, so back presses and outside touches also reach
            // cancelListener.
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface d) {
                    if (cancelListener != null) {
                        cancelListener.onCancel();
                    }
                }
            });
            return dialog;
        }
    }
}
