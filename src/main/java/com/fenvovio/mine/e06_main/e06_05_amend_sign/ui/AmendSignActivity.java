/*
 * Edits the user's signature. The current text arrives in the "sign" extra, and the title bar gets
 * a 完成 (done) button. Pressing that button sends the trimmed new text to the presenter, unless it
 * is unchanged or longer than 20 characters. When the presenter reports success through backSign,
 * the new text goes back to the caller as the "newSign" extra with RESULT_OK; newSign is kept in a
 * field between the click and that callback.
 */
package com.fenvovio.mine.e06_main.e06_05_amend_sign.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvovio.baselibrary.base.BaseMvpActivity;
import com.fenvovio.baselibrary.util.ScreenUtils;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;
import com.fenvovio.mine.R;
import com.fenvovio.mine.e06_main.e06_05_amend_sign.mvp.AmendSignContract;
import com.fenvovio.mine.e06_main.e06_05_amend_sign.mvp.AmendSignPresenter;

public class AmendSignActivity extends BaseMvpActivity<AmendSignPresenter> implements AmendSignContract.AmendSignView, View.OnClickListener {

    private TitleBarView titleBar;
    private EditText etAmendSign;
    private TextView tvTextNum, tvComplete;
    private int type = 0;
    private String oldSign;
    private String newSign;


    @Override
    public int getLayoutId() {
        return R.layout.mine_activity_amend_sign;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        titleBar = findViewById(R.id.titleBar);
        etAmendSign = findViewById(R.id.etAmendSign);
        tvTextNum = findViewById(R.id.tvTextNum);
        initData();
    }

    private void initData() {
        initTitleBar();
        // The caller must pass the "sign" extra, because getStringExtra returns null when it is
        // missing and trim would then throw.
        oldSign = getIntent().getStringExtra("sign").trim();
        etAmendSign.setHint("请填写签名");
        etAmendSign.setText(oldSign);
        // Places the cursor after the existing text.
        etAmendSign.setSelection(etAmendSign.getText().toString().length());

        etAmendSign.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Enter key events are reported as handled; other editor actions fall back to the
                // default handling.
                if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    return true;
                }
                return false;
            }
        });
    }

    private void initTitleBar() {
        if (titleBar == null) {
            return;
        }

        type = titleBar.getStatusBarModeType();
        if (type <= 0) {
            titleBar.setStatusAlpha(102);
        }
        // The action layout's tvPhotoCount view is restyled as the done button, which is why
        // onClick matches that id.
        LinearLayout layout1 = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.action_g04_01, null, false);
        tvComplete = layout1.findViewById(R.id.tvPhotoCount);
        tvComplete.setWidth(ScreenUtils.dip2px(60));
        tvComplete.setHeight(ScreenUtils.dip2px(25));
        tvComplete.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tvComplete.setText("完成");
        tvComplete.setBackgroundResource(R.drawable.common_orange_btn_r2);
        tvComplete.setTextColor(ContextCompat.getColor(this, R.color.white));
        tvComplete.setOnClickListener(this);

        titleBar.setOnLeftTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }).addRightAction(titleBar.new ViewAction(layout1));
    }

    /**
     * 检查是否可以提交
     *
     * @return bool
     */
    private boolean checkCanSubmit() {
        // Starts in the disabled look, updates the counter as length/20, then re-enables the
        // button only for non-empty text. For example, "abc" shows 3/20 and an active button.
        tvComplete.setClickable(false);
        tvComplete.setBackgroundResource(R.drawable.mine_bg_line_r2);
        tvComplete.setTextColor(ContextCompat.getColor(this, R.color.color_bcbcbc));
        String editString = etAmendSign.getText().toString();
        tvTextNum.setText(editString.length() + "/" + "20");
        if (TextUtils.isEmpty(editString)) {
            return false;
        }
        tvComplete.setClickable(true);
        tvComplete.setBackgroundResource(R.drawable.common_orange_btn_r2);
        tvComplete.setTextColor(ContextCompat.getColor(this, R.color.white));
        return true;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tvPhotoCount) {
            newSign = etAmendSign.getText().toString().trim();
            // Trimmed text equal to the trimmed original closes the screen with no request and no
            // result.
            if (oldSign.equals(newSign)) {
                finish();
                return;
            }
            // The 20-character limit is applied after trimming, so surrounding spaces are not
            // counted but 21 remaining characters are rejected.
            if (newSign.length() > 20) {
                showError("签名不能超过20位");
                return;
            }
            mPresenter.updateSign(newSign);
        }
    }

    @Override
    public void backSign() {
        Intent intent = new Intent();
        intent.putExtra("newSign", newSign);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public AmendSignPresenter initPresenter() {
        return new AmendSignPresenter();
    }
}
