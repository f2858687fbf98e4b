/*
 * Builds a bottom-anchored, full-width dialog holding one non-looping wheel of strings. The
 * Builder only collects data, the initial index, the title and the listeners. create inflates the
 * layout, fills the wheel, wires the finish and cancel buttons and sizes the window. On finish the
 * dialog closes and, if the list has items, reports the wheel's current text to the data listener,
 * then the text plus its index to the item listener.
 */
package com.fenvovio.baselibrary.widget.dialog.pickerdialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.fenvovio.baselibrary.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部单列滚轮选择框，通过 Builder 设置数据、初始选中项、标题和回调后 create。
 */
public class CommonPickerDialog extends Dialog {

    public CommonPickerDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    /**
     * 点“完成”时回调选中的文字
     */
    public interface OnDataSelectedListener {
        void onDataSelected(String itemValue);
    }

    /**
     * 点“完成”时回调选中的文字和下标
     */
    public interface OnItemSelectedListener {
        void onItemSelected(String item, int position);
    }

    public static class Builder {
        private final Context context;
        /**
         * setData copies items into this list, so later edits to the caller's list don't reach the
         * dialog. create hands this very instance to the wheel.
         */
        private final List<String> dataList = new ArrayList<>();
        private String title;
        /**
         * Defaults to 0. create clamps an out-of-range value to the first or last item instead of
         * failing.
         */
        private int selection;
        private OnDataSelectedListener dataListener;
        private OnItemSelectedListener itemListener;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * @param list 显示的文字
         */
        public Builder setData(List<String> list) {
            dataList.clear();
            // A null list leaves the dialog empty, and then finish only dismisses it.
            if (list != null) dataList.addAll(list);
            return this;
        }

        /** 初始选中的下标 */
        public Builder setSelection(int selection) {
            this.selection = selection;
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

        public Builder setOnItemSelectedListener(OnItemSelectedListener listener) {
            itemListener = listener;
            return this;
        }

        public CommonPickerDialog create() {
            final CommonPickerDialog dialog = new CommonPickerDialog(context, R.style.Theme_Light_NoTitle_Dialog);
            View layout = LayoutInflater.from(context).inflate(R.layout.layout_picker_common, null);
            if (!TextUtils.isEmpty(title)) {
                ((TextView) layout.findViewById(R.id.tv_title)).setText(title);
            }
            final LoopView loopData = layout.findViewById(R.id.loop_data);
            loopData.setArrayList(dataList);
            // Must come before setCurrentItem. In looping mode the index would be wrapped by
            // modulo, so selection 10 on three items would land on item 1. Non-looping clamps it
            // to item 2.
            loopData.setNotLoop();
            if (dataList.size() > 0) {
                loopData.setCurrentItem(selection);
            }
            layout.findViewById(R.id.tv_finish).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // An empty list has no value to report, so neither listener fires. The dialog
                    // has already been dismissed above.
                    if (dataList.isEmpty()) return;
                    String value = loopData.getCurrentItemValue();
                    if (dataListener != null) dataListener.onDataSelected(value);
                    if (itemListener != null) itemListener.onItemSelected(value, loopData.getCurrentItem());
                }
            });
            layout.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.setContentView(layout);
            Window window = dialog.getWindow();
            // Clears the decor view's padding so the MATCH_PARENT width set next reaches the
            // window edges instead of stopping at the background's insets.
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
            // Bottom gravity together with the wrap-content height makes the dialog a sheet along
            // the bottom edge.
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.Animation_Bottom_Rising);
            dialog.setCanceledOnTouchOutside(true);
            return dialog;
        }
    }
}
