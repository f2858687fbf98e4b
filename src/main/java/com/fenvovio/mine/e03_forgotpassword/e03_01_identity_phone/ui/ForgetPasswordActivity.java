/*
 * Screen where the user enters a phone number and a verification code to start password recovery.
 * Typing in either field reruns changeStateBtn, which enables the next button only when both
 * fields are non-empty. The code button checks the number, starts a 60-second countdown and asks
 * the presenter to send a code. The next button checks the input again, checks connectivity and
 * asks the presenter to verify the code and the registration. Presenter callbacks show toasts. For
 * a registered number, they route to the next recovery screen with the phone number.
 */
package com.fenvovio.mine.e03_forgotpassword.e03_01_identity_phone.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.base.BaseMvpActivity;
import com.fenvovio.baselibrary.util.AppManager;
import com.fenvovio.baselibrary.util.CountDownTimerUtils;
import com.fenvovio.baselibrary.util.NetUtils;
import com.fenvovio.baselibrary.util.RegexUtils;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;
import com.fenvovio.mine.R;
import com.fenvovio.baselibrary.widget.ClearEditText;
import com.fenvovio.mine.e03_forgotpassword.e03_01_identity_phone.bean.ForgetCheckedBean;
import com.fenvovio.mine.e03_forgotpassword.e03_01_identity_phone.mvp.ForgetPasswordContract;
import com.fenvovio.mine.e03_forgotpassword.e03_01_identity_phone.mvp.ForgetPasswordPresenter;

public class ForgetPasswordActivity extends BaseMvpActivity<ForgetPasswordPresenter>
        implements ForgetPasswordContract.ForgetPasswordView{

    /**
     * Status bar mode read from the title bar in initTitleBar. Values of 0 or less get a partly
     * transparent status bar.
     */
    protected int type = 0;
    private TitleBarView titleBar;
    private ClearEditText etPhone;
    private ClearEditText etCode;
    private TextView tvCode;
    private TextView tvBtn;
    private TextView tv_content_text;

    /**
     * Overwritten in initData by the intent's telephone extra, which is null if the extra is
     * absent.
     */
    private String fromTelephone = "";
    @Override
    public int getLayoutId() {
        return R.layout.mine_activity_forget_password;
    }

    @Override
    public ForgetPasswordPresenter initPresenter() {
        return new ForgetPasswordPresenter();
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        titleBar = findViewById(R.id.titleBar_forget_pwd);
        etPhone = findViewById(R.id.et_forget_phone);
        etCode = findViewById(R.id.et_forget_code);
        tvCode = findViewById(R.id.tv_forget_code);
        tvBtn = findViewById(R.id.btn_forget_next);
        tv_content_text = findViewById(R.id.tv_content_text);
        initData();
    }

    private void initData() {
        initTitleBar();
        fromTelephone  = getIntent().getStringExtra("telephone");
        // TextView.setText(null) shows empty text, so a missing extra leaves the field blank and
        // the selection below at 0.
        etPhone.setText(fromTelephone);
        // Puts the cursor at the end of the prefilled number.
        etPhone.setSelection(etPhone.getText().toString().length());
        // Runs once before the watchers are attached, so the button starts in the right state for
        // a prefilled number and an empty code.
        changeStateBtn();
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                changeStateBtn();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                changeStateBtn();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        tvCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This button is clickable whatever the field state, so it checks the number
                // itself.
                if (TextUtils.isEmpty(etPhone.getText().toString().trim())) {
                    ToastUtil.showToast("手机号不能为空");
                    return;
                }

                if (!RegexUtils.isMobileSimple(etPhone.getText().toString().trim())) {
                    ToastUtil.showToast("请输入正确的手机号");
                    return;
                }
                ToastUtil.showToast("发送验证");
                // The countdown starts before the request is sent and is not cancelled if sending
                // fails, so a retry waits the full 60 seconds.
                CountDownTimerUtils.getCountDownTimer()
                        .setMillisInFuture(60000)
                        .setCountDownInterval(1000)
                        .setTickDelegate(new CountDownTimerUtils.TickDelegate() {
                            @Override
                            public void onTick(long time) {
                                // Integer division truncates, so 59999 shows as 59s.
                                tvCode.setText(time / 1000 + "s");
                                tvCode.setGravity(Gravity.CENTER);
                                //设置不可点击
                                tvCode.setClickable(false);
                            }
                        }).setFinishDelegate(new CountDownTimerUtils.FinishDelegate() {
                    @Override
                    public void onFinish() {
                        tvCode.setText("重新发送");
                        //设置可点击
                        tvCode.setClickable(true);
                    }
                }).start();
                mPresenter.getCode(etPhone.getText().toString().trim());
            }
        });
        tvBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed, so a number with surrounding spaces passes validation and is sent
                // without them.
                final String phone = etPhone.getText().toString().trim();
                final String code = etCode.getText().toString().trim();

                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.showToast("手机号码不能为空");
                    return;
                }

                // Reads the field again instead of using phone; both give the same trimmed text.
                if (!RegexUtils.isMobileSimple(etPhone.getText().toString().trim())) {
                    ToastUtil.showToast("请输入正确的手机号");
                    return;
                }

                if (TextUtils.isEmpty(code)) {
                    ToastUtil.showToast("验证码不能为空");
                    return;
                }

                // Only this request checks connectivity; the code request does not.
                if (!NetUtils.isConnected(ForgetPasswordActivity.this)) {
                    ToastUtil.showToast("当网络不可用");
                    return;
                }

                // The presenter shows progress, and the result returns through
                // isTelRegisterSuccess or isTelRegisterFail.
                mPresenter.isTelRegister(etPhone.getText().toString().trim(),etCode.getText().toString().trim());

            }
        });
    }

    /**
     * 初始化顶部导航栏
     */
    private void initTitleBar() {
        if (titleBar == null) {
            return;
        }
        type = titleBar.getStatusBarModeType();
        /*非黑透明栏的时候 透明栏设置,默认黑色*/
        if (type <= 0) {
            titleBar.setStatusAlpha(102);
        }
        titleBar.setLeftTextDrawable(R.drawable.mine_register_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishes this screen by class through AppManager rather than by calling finish()
                // directly.
                AppManager.getAppManager().finishActivity(ForgetPasswordActivity.class);
            }
        });
    }

    public void changeStateBtn() {
        final String phone = etPhone.getText().toString().trim();
        final String code = etCode.getText().toString().trim();
        // Both fields are trimmed, so input made only of spaces leaves the button disabled.
        if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(code)) {
            tvBtn.setBackgroundResource(R.drawable.common_orange_btn_shape);
            tvBtn.setEnabled(true);
        } else {
            tvBtn.setBackgroundResource(R.drawable.common_orange_btn_shape2);
            tvBtn.setEnabled(false);
        }

    }


    @Override
    public void forgetCodeSuccess() {
        ToastUtil.showToast("验证码发送成功");
    }

    @Override
    public void forgetCodeFail(int code, String msg) {
            ToastUtil.showToast(msg);
    }

    @Override
    public void isTelRegisterSuccess(ForgetCheckedBean bean) {
        // A null bean ends the flow with no message.
        if (bean ==null){
            return;
        }
        // Only 0 means not registered; any other value, negatives included, goes on to the next
        // screen.
        if (bean.getIsRegister() == 0){
            ToastUtil.showToastCenter("该号码未注册，请重新输入");
        }else {
            Postcard build = ARouter.getInstance().build("/e03/02/ForgetPasswordNextActivity");
            // Sends the current field text. If the field was edited after the code was sent, this
            // can differ from the number the code went to.
            build.withString("telephone",etPhone.getText().toString().trim());
            build.navigation();
            // Clearing the code fires its watcher, which disables the next button until a new code
            // is typed.
            etCode.setText("");
        }

    }

    @Override
    public void isTelRegisterFail(int code, String msg) {
        // Error code 1003 gets a fixed centered message; every other code shows the message from
        // the exception.
        if (code == 1003){
            ToastUtil.showToastCenter("手机号或密码错误");
        }else {
            ToastUtil.showToast(msg);
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels the timer from getCountDownTimer, so its tick and finish delegates, which hold
        // tvCode, stop updating it after this screen is destroyed.
        CountDownTimerUtils.getCountDownTimer().cancel();
        super.onDestroy();
    }
}
