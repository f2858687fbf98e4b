/*
 * Screen for replacing the account's phone number: the user enters a new number, requests a check
 * code and submits both through ChangePhonePresenter. The current number arrives as the
 * phoneNumber intent extra, and both actions refuse a new number that equals it after trimming.
 * Requesting a code disables the code button and starts a countdown that enables it again. A
 * successful update asks AppManager to finish this screen and CurrentPhoneActivity.
 */
package com.fenvovio.mine.e06_main.e06_06_bind_phone.ui;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.AppConfig;
import com.fenvovio.baselibrary.base.BaseMvpActivity;
import com.fenvovio.baselibrary.util.AppManager;
import com.fenvovio.baselibrary.util.RegexUtils;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;
import com.fenvovio.mine.R;
import com.fenvovio.mine.e06_main.e06_06_bind_phone.mvp.ChangePhoneContract;
import com.fenvovio.mine.e06_main.e06_06_bind_phone.mvp.ChangePhonePresenter;

/**
 * 更改手机号界面
 */
public class ChangePhoneActivity extends BaseMvpActivity<ChangePhonePresenter>
        implements ChangePhoneContract.ChangePhoneView, View.OnClickListener {

    /**
     * Seconds the countdown label runs through before the code button is usable again.
     */
    private static final int COUNT_DOWN_TIME = 60;

    private EditText etChangePhone;             // 手机号
    private EditText etVerifyCode;              // 验证码
    private TextView tvVerifyCountDown;         // 倒计时获取验证码
    private TextView btnBindPhone;              // 绑定手机按钮
    private TextView tvClauseService;           // 服务条款
    private TextView tvClausePrivacy;           // 隐私条款
    private CountDownTimer timer;
    // 标题
    private TitleBarView titleBar;
    /**
     * Status bar mode read from the title bar; a value of zero or below gets status alpha 102.
     */
    private int type = 0;
    // 当前手机号
    private String currentPhoneNumber;

    @Override
    public int getLayoutId() {
        return R.layout.mine_activity_change_phone;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        titleBar = findViewById(R.id.titleBar);
        etChangePhone = findViewById(R.id.etChangePhone);
        etVerifyCode = findViewById(R.id.etVerifyCode);
        tvVerifyCountDown = findViewById(R.id.tvVerifyCountDown);
        btnBindPhone = findViewById(R.id.btnBindPhone);
        tvClauseService = findViewById(R.id.tvClauseService);
        tvClausePrivacy = findViewById(R.id.tvClausePrivacy);
        initData();
    }

    @Override
    public ChangePhonePresenter initPresenter() {
        return new ChangePhonePresenter();
    }

    private void initData() {
        initTitleBar();
        btnBindPhone.setOnClickListener(this);
        tvClauseService.setOnClickListener(this);
        tvClausePrivacy.setOnClickListener(this);
        tvVerifyCountDown.setOnClickListener(this);

        tvVerifyCountDown.setText("获取验证码");

        // If the extra is absent this is null, and the equals checks against it then never match.
        currentPhoneNumber = getIntent().getStringExtra("phoneNumber");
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

        int id = v.getId();
        if (id == R.id.tvVerifyCountDown) {                                     // 获取验证码
            // Only the duplicate-number check happens here; the empty and format checks run inside
            // verifyCountDown.
            if (etChangePhone.getText().toString().trim().equals(currentPhoneNumber)) {
                showError("此号码为当前使用的手机号，无需更改！");
                return;
            }
            verifyCountDown();
        } else if (id == R.id.btnBindPhone) {                                   // 绑定手机号
            bindPhone();
        } else if (id == R.id.tvClauseService) {                                // 服务条款
            // Both clause links open the same routed screen; only the title and the fromType value
            // from AppConfig differ.
            Postcard postcard = ARouter.getInstance().build("/g08/01/ComplaintInstructionActivity");
            postcard.withString("title", "服务条款");
            postcard.withString("fromType", AppConfig.WEB_VIEW_TYPE_1);
            postcard.navigation();
        } else if (id == R.id.tvClausePrivacy) {                                // 隐私条款
            Postcard postcard = ARouter.getInstance().build("/g08/01/ComplaintInstructionActivity");
            postcard.withString("title", "隐私条款");
            postcard.withString("fromType", AppConfig.WEB_VIEW_TYPE_2);
            postcard.navigation();
        }
    }

    /**
     * 验证码倒计时
     */
    private void verifyCountDown() {

        if (TextUtils.isEmpty(etChangePhone.getText())) {
            showError("手机号码不能为空");
            return;
        }

        if (!RegexUtils.isMobileExact(etChangePhone.getText())) {
            Toast.makeText(ChangePhoneActivity.this, "输入正确的11位手机号码", Toast.LENGTH_SHORT).show();
            return;
        }

        // A disabled view takes no clicks, so a second countdown cannot start until onFinish
        // enables the button again.
        tvVerifyCountDown.setEnabled(false);
        // 获取验证码
        mPresenter.getCheckCode(etChangePhone.getText().toString());

        // Total length is (60 + 1) * 1000 + 100 = 61100 ms with 1000 ms ticks; the extra second
        // and 100 ms offset the minus one in onTick so the label starts at 60.
        timer = new CountDownTimer((COUNT_DOWN_TIME + 1) * 1000 + 100, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                // The cast applies before the division: 61100 ms left prints "60 s", and about
                // 1100 ms left prints "0 s".
                tvVerifyCountDown.setText(((int) millisUntilFinished / 1000 - 1) + " s");
            }

            @Override
            public void onFinish() {
                tvVerifyCountDown.setText("获取验证码");
                tvVerifyCountDown.setEnabled(true);
            }

        }.start();
    }

    private void bindPhone() {

        // Checks run in order: empty, same as current, valid mobile format, then code length. The
        // first one that fails shows a toast and stops.
        if (TextUtils.isEmpty(etChangePhone.getText().toString().trim())) {
            Toast.makeText(ChangePhoneActivity.this, "手机号码不能为空！", Toast.LENGTH_SHORT).show();
            return;
        }

        if (etChangePhone.getText().toString().trim().equals(currentPhoneNumber)) {
            Toast.makeText(ChangePhoneActivity.this, "此号码为当前使用的手机号，无需更改！", Toast.LENGTH_SHORT).show();
            return;
        }

        if (!RegexUtils.isMobileExact(etChangePhone.getText())) {
            Toast.makeText(ChangePhoneActivity.this, "输入正确的11位手机号码", Toast.LENGTH_SHORT).show();
            return;
        }

        // Only the length is checked, exactly six characters; letters or spaces would still pass.
        if (etVerifyCode.getText().toString().length() != 6) {
            Toast.makeText(ChangePhoneActivity.this, "验证码格式有误", Toast.LENGTH_SHORT).show();
            return;
        }

        // Number and code are sent untrimmed; the presenter puts them under newTelephone and
        // checkCode.
        mPresenter.updatePhoneNumber(etChangePhone.getText().toString(), etVerifyCode.getText().toString());
    }

    @Override
    public void backCheckCode() {
        Toast.makeText(ChangePhoneActivity.this, "验证码发送成功", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void backPhoneNumber() {
        // Runs only after the presenter reports success, so both phone-number screens close
        // together once the number has changed.
        AppManager.getAppManager().finishActivity(ChangePhoneActivity.class);
        AppManager.getAppManager().finishActivity(CurrentPhoneActivity.class);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Cancelled only when the screen is destroyed, so the countdown keeps running while the
        // screen is hidden.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
