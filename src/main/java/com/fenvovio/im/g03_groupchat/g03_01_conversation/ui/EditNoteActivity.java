/*
 * Lets the user edit a note passed in the note extra and returns it. The field is prefilled, a
 * clear view shows while there is text, and the right toolbar text becomes a save button. Saving
 * trims the text and, if anything remains, returns it under info with RESULT_OK; closing from the
 * left toolbar text returns no result. A text watcher keeps the clear view and the save button in
 * step with the input.
 */
package com.fenvovio.im.g03_groupchat.g03_01_conversation.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvovio.baselibrary.R;
import com.fenvovio.baselibrary.util.KeyboardUtils;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;

public class EditNoteActivity extends AppCompatActivity {
    private TitleBarView mToolBar;
    private EditText edtNote;
    private View del;
    private TextView rightSave;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.im_activity_g03_01_edit_note);
        initUI();
    }
    private void initUI() {
        String note = getIntent().getStringExtra("note");
        mToolBar = findViewById(R.id.toolBar);
        edtNote = findViewById(R.id.edt_note);
        del = findViewById(R.id.del);
        edtNote.setText(note);
        // Moves the cursor to the end of a prefilled note. The watcher is not attached yet, so
        // this block sets the clear view itself, and the save button stays disabled until the
        // first edit.
        if (edtNote.getText().length() > 0) {
            del.setVisibility(View.VISIBLE);
            edtNote.setSelection(edtNote.getText().length());
        } else {
            del.setVisibility(View.GONE);
        }
        // Toolbar setup must come first because the watcher added by initListener writes to
        // rightSave.
        initToolBar();
        initListener();
    }

    private void initToolBar() {
        mToolBar.setStatusAlpha(100);
        mToolBar.setOnLeftTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtils.HideKeyboard(v);
                finish();
            }
        });
        TextView rightTextView = (TextView) mToolBar.getLinearLayout(5).getChildAt(0);
        LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) rightTextView.getLayoutParams();
        // The 60dp and 25dp values are converted to pixels for the current screen density.
        linearLayoutParams.weight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, getResources().getDisplayMetrics());
        linearLayoutParams.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 25, getResources().getDisplayMetrics());
        rightTextView.setLayoutParams(linearLayoutParams);
        rightTextView.setTextSize(13);
        rightTextView.setPadding(6, 6, 6, 6);
        rightTextView.setGravity(Gravity.CENTER);
        rightTextView.setText("\u4fdd\u5b58");
        rightTextView.setTextColor(Color.parseColor("#999999"));
        rightTextView.setBackground(getResources().getDrawable(R.drawable.im_btn_group_info_selector));
        // Save starts disabled and grey; onTextChanged enables it once there is text.
        rightTextView.setEnabled(false);
        rightSave = rightTextView;
        rightTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Enabling checks the untrimmed length, so input of only spaces enables save but
                // is rejected here with a toast.
                if (TextUtils.isEmpty(edtNote.getText().toString().trim())) {
                    ToastUtil.showToast("\u8bf7\u8f93\u5165\u5185\u5bb9");
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("info", edtNote.getText().toString().trim());
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
    }

    private void initListener() {
        edtNote.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Update the clear icon and save button state with the input
                del.setVisibility(s.length() == 0 ? View.GONE : View.VISIBLE);
                rightSave.setEnabled(s.length() > 0);
                rightSave.setTextColor(s.length() > 0 ? Color.WHITE : Color.parseColor("#999999"));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Clearing fires the watcher, which hides this view and disables save.
        del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edtNote.setText("");
            }
        });
    }
}
