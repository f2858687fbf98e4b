/*
 * Shows a confirm dialog whose content and listener are fixed at construction. Title and button
 * texts are optional setters applied when onCreate builds the view. Cancel reports false to the
 * listener and then closes; confirm reports true. Touching outside does not close it.
 */
package com.fenvovio.baselibrary.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.fenvovio.baselibrary.R;

/**
 * 通用确认框：标题、内容、取消/确认两个按钮，点击结果交给 OnCloseListener（confirm 为 true 表示确认）。
 */
public class CommomDialog extends Dialog implements View.OnClickListener {

    private final String content;
    private final OnCloseListener listener;
    private String title;
    private String positiveName;
    private String negativeName;

    /**
     * @param themeResId 0 时用默认对话框主题
     */
    public CommomDialog(Context context, int themeResId, String content, OnCloseListener listener) {
        super(context, themeResId);
        this.content = content;
        this.listener = listener;
    }

    /**
     * Call this and the other text setters before the dialog is first shown, because their values
     * are read only in onCreate.
     */
    public CommomDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public CommomDialog setPositiveButton(String name) {
        this.positiveName = name;
        return this;
    }

    public CommomDialog setNegativeButton(String name) {
        this.negativeName = name;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requested before setContentView, since Android needs window features set before content
        // is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.baselibrary_dialog_commom);
        setCanceledOnTouchOutside(false);
        TextView contentTxt = findViewById(R.id.tv_commom_dialog_content);
        TextView titleTxt = findViewById(R.id.tv_commom_dialog_title);
        TextView submitTxt = findViewById(R.id.tv_commom_dialog_submit);
        TextView cancelTxt = findViewById(R.id.tv_commom_dialog_cancel);
        contentTxt.setText(content);
        // Null or empty values keep the texts that are already in the layout.
        if (!TextUtils.isEmpty(title)) titleTxt.setText(title);
        if (!TextUtils.isEmpty(positiveName)) submitTxt.setText(positiveName);
        if (!TextUtils.isEmpty(negativeName)) cancelTxt.setText(negativeName);
        submitTxt.setOnClickListener(this);
        cancelTxt.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_commom_dialog_cancel) {
            // The listener runs before dismiss, while the dialog is still showing.
            if (listener != null) listener.onClick(this, false);
            dismiss();
        } else if (v.getId() == R.id.tv_commom_dialog_submit) {
            // 确认时由调用方决定是否关闭
            if (listener != null) listener.onClick(this, true);
        }
    }

    public interface OnCloseListener {
        void onClick(Dialog dialog, boolean confirm);
    }
}
