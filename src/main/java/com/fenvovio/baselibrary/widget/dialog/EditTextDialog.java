/*
 * Shows a bottom-anchored, full-width dialog with a title, a text field and confirm and cancel
 * controls. The constructor inflates the layout, binds the views and sizes the window. The nested
 * Builder collects the title, initial text, hint, confirm label, maximum length and a listener;
 * build() then creates the dialog, applies those settings and wires the buttons. The close icon
 * and the cancel text both dismiss the dialog. The confirm text hands the trimmed input to the
 * listener without dismissing, so the listener receives the dialog to close it itself.
 */
package com.fenvovio.baselibrary.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvovio.baselibrary.R;
import com.fenvovio.baselibrary.util.ScreenUtils;

public class EditTextDialog extends Dialog {

    private TextView tvEditTitle, tvCancelEdit, tvSureEdit;
    private EditText etDialogEditText;
    private ImageView imgDismissDialog;
    private Context context;


    /**
     * Order matters here: setContentView must run before initView so that findViewById can find
     * the views. initParams runs last so the window attributes apply to the inflated content.
     */
    public EditTextDialog(Context context) {
        super(context, R.style.dialog);
        this.context = context;
        setContentView(R.layout.dialog_edittext);
        setCanceledOnTouchOutside(false);
        initView();
        initParams();
    }

    /**
     * Anchors the window to the bottom and stretches it to the full width. The height is fixed to
     * whatever ScreenUtils.dip2px returns for 190, so content taller than that is not given more
     * room.
     */
    private void initParams() {
        Window window = getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        wl.height = ScreenUtils.dip2px(190);
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(wl);
    }

    private void initView() {
        etDialogEditText = findViewById(R.id.etDialogEditText);
        tvSureEdit = findViewById(R.id.tvSureEdit);
        tvEditTitle = findViewById(R.id.tvEditTitle);
        tvCancelEdit = findViewById(R.id.tvCancelEdit);
        imgDismissDialog = findViewById(R.id.imgDismissDialog);

        etDialogEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Restyles the confirm button from the field's content alone: empty gets the
            // grey-outline background and muted text, anything else gets the orange background and
            // white text. This is cosmetic only; the button stays clickable while the field is
            // empty.
            @Override
            public void afterTextChanged(Editable editable) {
                if (TextUtils.isEmpty(editable.toString())) {
                    tvSureEdit.setBackgroundResource(R.drawable.common_line_dcdcdc_r2);
                    tvSureEdit.setTextColor(ContextCompat.getColor(context, R.color.color_bcbcbc));
                } else {
                    tvSureEdit.setBackgroundResource(R.drawable.common_orange_btn_r2);
                    tvSureEdit.setTextColor(ContextCompat.getColor(context, R.color.white));
                }
            }
        });
    }

    public static class Builder {

        private Context context;
        private OnDoneListener onDoneListener;
        /**
         * The title defaults to empty, so the title view is cleared when setTitle is never called.
         * The content stays null unless set, and null or empty content is never written into the
         * field.
         */
        private String title = "", content;
        private String sureText = "确认", editHintText = "";
        /**
         * Maximum number of characters, enforced through an InputFilter.LengthFilter in build();
         * setContentNum overrides it.
         */
        private int fontNum = 300;

        public Builder(Context context) {
            this.context = context;
        }

        public EditTextDialog.Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public EditTextDialog.Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public EditTextDialog.Builder setHintText(String editHintText) {
            this.editHintText = editHintText;
            return this;
        }

        public EditTextDialog.Builder setSureText(String sureText) {
            this.sureText = sureText;
            return this;
        }

        public EditTextDialog.Builder setContentNum(int num) {
            this.fontNum = num;
            return this;
        }

        public EditTextDialog.Builder setOnDoneListener(OnDoneListener onDoneListener) {
            this.onDoneListener = onDoneListener;
            return this;
        }

        public EditTextDialog build() {
            final EditTextDialog dialog = new EditTextDialog(context);
            // The filter is installed before setText(content), so prefilled content is cut to the
            // limit too. For example, with fontNum 5 the content "abcdefg" shows as "abcde".
            dialog.etDialogEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(fontNum)});
            // An empty or null hint falls back to the built-in default prompt rather than leaving
            // the field without one.
            dialog.etDialogEditText.setHint(TextUtils.isEmpty(editHintText) ? "请输入内容..." : editHintText);

            if (!TextUtils.isEmpty(content)) {
                // Setting text here fires the text watcher from initView, so prefilled content
                // starts with the confirm button in its active style.
                dialog.etDialogEditText.setText(content);
            }

            dialog.tvEditTitle.setText(title);
            dialog.tvSureEdit.setText(sureText);

            dialog.imgDismissDialog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });

            dialog.tvCancelEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });


            // 编辑内容
            dialog.tvSureEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // With no listener, a confirm tap does nothing and the dialog stays open.
                    // Input of only spaces is passed as "" because of trim().
                    if (onDoneListener != null) {
                        onDoneListener.onDone(dialog, dialog.etDialogEditText.getText().toString().trim());
                    }
                }
            });

            return dialog;
        }

        /**
         * 提供接口反馈编辑状况
         */
        public interface OnDoneListener {
            /**
             * Receives the dialog itself, so the callback decides whether to dismiss after
             * validating the content.
             */
            void onDone(Dialog dialog, String content);
        }
    }
}
