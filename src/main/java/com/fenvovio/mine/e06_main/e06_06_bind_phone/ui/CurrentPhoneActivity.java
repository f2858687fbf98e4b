/*
 * Shows the current phone number from the phoneNumber intent extra. Tapping the change button
 * opens the change-phone route and passes that number on under the same key. The screen needs no
 * presenter, so initPresenter returns null. Its title bar setup matches ChangePhoneActivity's:
 * translucent status for a mode of zero or below, and the left text finishes the screen.
 */
package com.fenvovio.mine.e06_main.e06_06_bind_phone.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.base.BaseMvpActivity;
import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;
import com.fenvovio.mine.R;

/**
 * 当前手机号界面
 */
public class CurrentPhoneActivity extends BaseMvpActivity implements View.OnClickListener {

    // 当前手机号码
    private TextView tvCurrentPhone;
    private TextView btnChangePhone;
    // 标题
    private TitleBarView titleBar;
    /**
     * Status bar mode from the title bar; zero or below sets status alpha 102.
     */
    private int type = 0;

    @Override
    public int getLayoutId() {
        return R.layout.mine_activity_current_phone;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        titleBar = findViewById(R.id.titleBar);
        tvCurrentPhone = findViewById(R.id.tvCurrentPhone);
        btnChangePhone = findViewById(R.id.btnChangePhone);
        initData();
    }

    @Override
    public BasePresenter initPresenter() {
        // No presenter is used, so nothing here may call mPresenter.
        return null;
    }

    private void initData() {
        initTitleBar();

        String currentPhoneNumber = getIntent().getStringExtra("phoneNumber");
        // A missing extra gives null, which the TextView shows as empty text.
        tvCurrentPhone.setText(currentPhoneNumber);
        btnChangePhone.setOnClickListener(this);
    }

    private void initTitleBar() {
        if (titleBar == null) return;

        type = titleBar.getStatusBarModeType();
        if (type <= 0) {
            titleBar.setStatusAlpha(102);
        }
        titleBar.setOnLeftTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnChangePhone) {
            Postcard postcard = ARouter.getInstance().build("/e06/06/change_phone_activity");
            // The number is read back from the TextView and trimmed, so ChangePhoneActivity
            // compares new input against exactly what was shown.
            postcard.withString("phoneNumber", tvCurrentPhone.getText().toString().trim());
            postcard.navigation();
        }
    }
}
