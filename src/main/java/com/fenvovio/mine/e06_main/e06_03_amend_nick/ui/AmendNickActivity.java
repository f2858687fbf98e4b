/*
 * Lets the user edit their nickname and returns the new value to the caller. initViews binds the
 * views and then builds the title bar, which creates the complete button that checkCanSubmit
 * styles, so that order has to hold. Typing toggles the clear icon and the button's enabled style.
 * A click validates the trimmed text and either closes the screen unchanged or asks the presenter
 * to save the name, and on success backNickName stores and returns it.
 */
package com.fenvovio.mine.e06_main.e06_03_amend_nick.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fenvovio.baselibrary.base.BaseMvpActivity;
import com.fenvovio.baselibrary.util.ScreenUtils;
import com.fenvovio.baselibrary.util.SpUtils;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;
import com.fenvovio.im.IMClient;
import com.fenvovio.mine.R;
import com.fenvovio.mine.e06_main.e06_03_amend_nick.mvp.AmendNickContract;
import com.fenvovio.mine.e06_main.e06_03_amend_nick.mvp.AmendNickPresenter;

/**
 * @describe: 修改昵称
 */
public class AmendNickActivity extends BaseMvpActivity<AmendNickPresenter> implements AmendNickContract.AmendNickView, View.OnClickListener {
    private TitleBarView titleBar;
    private EditText etAmountNick;//要修改的昵称
    private ImageView imgClearEdit;//清楚昵称
    private TextView tvComplete;

    /**
     * Holds the title bar's status-bar mode; any value of zero or below makes initTitleBar set the
     * status alpha.
     */
    private int type = 0;
    private String oldNickName;
    /**
     * Set on each valid complete click and read again in backNickName, so the name that is stored
     * and returned is the one that was sent.
     */
    private String newNickname;

    @Override
    public AmendNickPresenter initPresenter() {
        return new AmendNickPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.mine_activity_amend_nick;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        titleBar = findViewById(R.id.titleBar);
        etAmountNick = findViewById(R.id.etAmountNick);
        imgClearEdit = findViewById(R.id.imgClearEdit);
        initData();
    }

    private void initData() {
        initTitleBar();
        // The incoming name is trimmed, so a name made only of spaces counts as empty and shows
        // the hint instead of text.
        oldNickName = getIntent().getStringExtra("nickName").trim();
        if (oldNickName.length() <= 0) {
            etAmountNick.setHint("请填写昵称");
            imgClearEdit.setVisibility(View.GONE);
        } else {
            etAmountNick.setText(oldNickName);
            imgClearEdit.setVisibility(View.VISIBLE);
            etAmountNick.setSelection(etAmountNick.getText().length());
        }

        imgClearEdit.setOnClickListener(this);
        etAmountNick.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    imgClearEdit.setVisibility(View.VISIBLE);
                } else {
                    imgClearEdit.setVisibility(View.GONE);
                    etAmountNick.setHint("请输入昵称");
                }
                checkCanSubmit();
            }
        });
        checkCanSubmit();
    }

    private void initTitleBar() {
        if (titleBar == null) return;
        type = titleBar.getStatusBarModeType();
        if (type <= 0) {
            titleBar.setStatusAlpha(102);
        }
        // The complete button is inflated from a shared action layout and keeps that layout's view
        // id, which is why onClick matches tvPhotoCount.
        LinearLayout layout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.action_g04_01, null, false);
        TextView textView = layout.findViewById(R.id.tvPhotoCount);
        tvComplete = textView;
        textView.setWidth(ScreenUtils.dip2px(60));
        textView.setHeight(ScreenUtils.dip2px(25));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setText("完成");
        textView.setBackgroundResource(R.drawable.mine_bg_line_r2);
        textView.setTextColor(ContextCompat.getColor(this, R.color.color_bcbcbc));
        textView.setOnClickListener(this);
        titleBar.setOnLeftTextClickListener(new View.OnClickListener() {//返回
            @Override
            public void onClick(View v) {
                AmendNickActivity.this.finish();
            }
        })
                .addRightAction(titleBar.new ViewAction(layout));
    }

    /**
     * Always resets the button to the grey, unclickable style first, then switches to the orange,
     * white-text, clickable style only when the field holds any characters. The check is on
     * untrimmed text, so spaces alone enable the button; onClick rejects that case after trimming.
     */
    private boolean checkCanSubmit() {
        tvComplete.setClickable(false);
        tvComplete.setBackgroundResource(R.drawable.mine_bg_line_r2);
        tvComplete.setTextColor(ContextCompat.getColor(this, R.color.color_bcbcbc));
        if (TextUtils.isEmpty(etAmountNick.getText().toString())) {
            return false;
        } else {
            tvComplete.setClickable(true);
            tvComplete.setBackgroundResource(R.drawable.common_orange_btn_r2);
            tvComplete.setTextColor(ContextCompat.getColor(this, R.color.white));
            return true;
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.imgClearEdit) {
            etAmountNick.setText("");
        } else if (id == R.id.tvPhotoCount) {//完成
            // Checks run in order: empty after trimming, then longer than ten characters, then
            // unchanged. For example "  abc " becomes "abc" of length 3, passes both limits and is
            // sent only if it differs from the old name.
            newNickname = etAmountNick.getText().toString().trim();
            if (newNickname.length() <= 0) {
                Toast.makeText(this, "昵称不能为空", Toast.LENGTH_SHORT).show();
                return;
            }

            if (newNickname.length() > 10) {
                Toast.makeText(this, "昵称不能超过10位", Toast.LENGTH_SHORT).show();
                return;
            }

            // An unchanged name closes the screen without a request and without setting a result.
            if (newNickname.equals(oldNickName)) {
                finish();
                return;
            }
            mPresenter.updateNickName(newNickname);
        }

    }

    @Override
    public void backNickName() {
        /*更新本地昵称*/
        IMClient.getInstance().refreshUserInfo();
        // Stores the name under the key nickName, then returns it to the caller with RESULT_OK in
        // the newNickname extra.
        SpUtils.put("nickName", newNickname);
        Intent newIntent = new Intent();
        newIntent.putExtra("newNickname", newNickname);
        setResult(RESULT_OK, newIntent);
        finish();
    }
}
