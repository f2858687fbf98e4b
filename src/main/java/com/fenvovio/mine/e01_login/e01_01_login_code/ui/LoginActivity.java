/*
 * Runs a login screen where the user enters a phone number and a verification code. Tapping the
 * code button checks the phone field, starts a 60-second resend countdown and asks the presenter
 * for a code. Tapping the login button checks both fields and asks the presenter to log in. The
 * presenter reports back through loginSuccess, loginFail, loginCodeSuccess and loginCodeFail.
 * initViews must look up every view before initData attaches the listeners, because a single
 * onClick handles all taps by view id.
 */
package com.fenvovio.mine.e01_login.e01_01_login_code.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.utils.TextUtils;
import com.fenvovio.baselibrary.AppConfig;
import com.fenvovio.baselibrary.base.BaseApplication;
import com.fenvovio.baselibrary.base.BaseMvpActivity;
import com.fenvovio.baselibrary.util.AppManager;
import com.fenvovio.baselibrary.util.CountDownTimerUtils;
import com.fenvovio.baselibrary.util.NetUtils;
import com.fenvovio.baselibrary.util.RegexUtils;
import com.fenvovio.baselibrary.util.SpUtils;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.baselibrary.widget.dialog.CommomDialog;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;
import com.fenvovio.mine.R;
import com.fenvovio.mine.e01_login.e01_01_login_code.bean.LoginBean;
import com.fenvovio.mine.e01_login.e01_01_login_code.mvp.LoginContract;
import com.fenvovio.mine.e01_login.e01_01_login_code.mvp.LoginPresenter;
import com.fenvovio.baselibrary.widget.ClearEditText;

@Route(path = "/e01/01/LoginActivity")
@Deprecated
public class LoginActivity extends BaseMvpActivity<LoginPresenter> implements LoginContract.LoginView, View.OnClickListener {

    private TitleBarView titleBar;
    private ClearEditText etPhone, etCode;
    private TextView tvCode, tvBtn, tvForgot;
    private LinearLayout llQQ, llWeixin, llweibo;
    private TextView tvYs, tvFw;
    private RelativeLayout rlLayout;

    @Override
    public LoginPresenter initPresenter() {
        return new LoginPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.mine_activity_login;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        titleBar = findViewById(R.id.titleBar_login_code);
        etPhone = findViewById(R.id.et_login_phone);
        etCode = findViewById(R.id.et_login_code);
        tvCode = findViewById(R.id.tv_login_code);
        tvBtn = findViewById(R.id.btn_login);
        tvForgot = findViewById(R.id.btn_login_password);
        rlLayout = findViewById(R.id.rl_layout);
        // The three social-login containers are looked up inside rlLayout, so rlLayout must be
        // found first.
        llQQ = rlLayout.findViewById(R.id.ll_qq);
        llWeixin = rlLayout.findViewById(R.id.ll_wexin);
        llweibo = rlLayout.findViewById(R.id.ll_weibo);
        tvYs = findViewById(R.id.tv_ys);
        tvFw = findViewById(R.id.tv_fw);
        // initData runs only after every findViewById above, so the listeners it sets are attached
        // to views that are already bound.
        initData();
    }

    private void initData() {
        initTitleBar();
        tvCode.setOnClickListener(this);
        tvBtn.setOnClickListener(this);
        tvForgot.setOnClickListener(this);
        llQQ.setOnClickListener(this);
        llWeixin.setOnClickListener(this);
        llweibo.setOnClickListener(this);
        tvFw.setOnClickListener(this);
        tvYs.setOnClickListener(this);
    }

    /**
     * 标题栏
     */
    protected int type = 0;

    private void initTitleBar() {
        if (titleBar != null) {
            type = titleBar.getStatusBarModeType();
            // The status alpha is set only when the reported mode is zero or negative; positive
            // modes keep the title bar's own setting.
            if (type <= 0) {
                titleBar.setStatusAlpha(102);
            }
            // The left close button does not leave directly; it opens a confirmation dialog first.
            titleBar.setLeftTextDrawable(R.drawable.mine_login_close).setOnLeftTextClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CommomDialog dialog = new CommomDialog(LoginActivity.this, 0, "您将失去一次跟您邻居建立亲密关系的机会，确认要离开吗？", new CommomDialog.OnCloseListener() {
                        @Override
                        public void onClick(Dialog dialog, boolean confirm) {
                            if (confirm) {
                                // A confirm exits the whole app through AppManager before the
                                // dialog is dismissed; a cancel does nothing in this listener.
                                AppManager.getAppManager().AppExit(BaseApplication.getInstance());
                                dialog.dismiss();
                            }
                        }
                    });
                    dialog.setPositiveButton("狠心离开");
                    dialog.setNegativeButton("暂不离开");
                    dialog.setTitle("温馨提示").show();
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        // The empty check comes before the format check, so an empty field shows the empty-number
        // message rather than the wrong-format one.
        if (v.getId() == R.id.tv_login_code) {
            if (TextUtils.isEmpty(etPhone.getText().toString().trim())) {
                ToastUtil.showToast("手机号不能为空");
                return;
            }
            if (!RegexUtils.isMobileSimple(etPhone.getText().toString().trim())) {
                ToastUtil.showToast("请输入正确的手机号");
                return;
            }
            ToastUtil.showToast("发送验证");
            // The countdown runs for 60000 ms in 1000 ms ticks. onTick shows whole seconds through
            // integer division, so 59500 ms becomes "59s", and the button is unclickable while
            // ticking. onFinish sets the resend text and makes the button clickable again.
            CountDownTimerUtils.getCountDownTimer().setMillisInFuture(60000).setCountDownInterval(1000)
                    .setTickDelegate(new CountDownTimerUtils.TickDelegate() {
                        @Override
                        public void onTick(long l) {
                            tvCode.setText(l / 1000 + "s");
                            tvCode.setGravity(Gravity.CENTER);
                            tvCode.setClickable(false);
                        }
                    }).setFinishDelegate(new CountDownTimerUtils.FinishDelegate() {
                @Override
                public void onFinish() {
                    tvCode.setText("重新发送");
                    tvCode.setClickable(true);
                }
            }).start();
            // When offline, only a toast is shown and the presenter is not called.
            if (!NetUtils.isConnected(LoginActivity.this)) {
                Toast.makeText(LoginActivity.this, "当网络不可用", Toast.LENGTH_SHORT).show();
            } else {
                mPresenter.getCode(etPhone.getText().toString().trim());
            }
        } else if (v.getId() == R.id.btn_login) {
            // The login path repeats the phone checks and also requires a non-empty code. Every
            // value is trimmed before it is checked or sent.
            if (TextUtils.isEmpty(etPhone.getText().toString().trim())) {
                ToastUtil.showToast("手机号不能为空");
                return;
            }
            if (!RegexUtils.isMobileSimple(etPhone.getText().toString().trim())) {
                ToastUtil.showToast("请输入正确的手机号");
                return;
            }
            if (TextUtils.isEmpty(etCode.getText().toString().trim())) {
                ToastUtil.showToast("验证码不能为空");
                return;
            }
            if (!NetUtils.isConnected(LoginActivity.this)) {
                ToastUtil.showToast("当网络不可用");
            } else {
                mPresenter.login(etPhone.getText().toString().trim(), etCode.getText().toString().trim());
            }
        } else if (v.getId() == R.id.btn_login_password) {
            // Switching to password login navigates first and then finishes this activity through
            // AppManager.
            ARouter.getInstance().build("/e01/02/LoginPasswordActivity").navigation();
            AppManager.getAppManager().finishActivity(this);
        } else if (v.getId() == R.id.ll_qq) {
            // The QQ, Weixin and Weibo entries only show a "not yet developed" toast.
            ToastUtil.showToast("功能暂未开发");
        } else if (v.getId() == R.id.ll_wexin) {
            ToastUtil.showToast("功能暂未开发");
        } else if (v.getId() == R.id.ll_weibo) {
            ToastUtil.showToast("功能暂未开发");
        } else if (v.getId() == R.id.tv_ys) {
            //隐私条款
            ARouter.getInstance().build("/g08/01/ComplaintInstructionActivity")
                    .withString("title", "隐私条款")
                    .withString("fromType", AppConfig.WEB_VIEW_TYPE_2).navigation();
        } else if (v.getId() == R.id.tv_fw) {
            //服务条款
            ARouter.getInstance().build("/g08/01/ComplaintInstructionActivity")
                    .withString("title", "服务条款")
                    .withString("fromType", AppConfig.WEB_VIEW_TYPE_1).navigation();
        }
    }

    @Override
    public void loginSuccess(LoginBean loginBean) {
        ToastUtil.showToast("登录成功");
        // Stores the isLogin flag as true, opens the main screen, and then finishes every activity
        // tracked by AppManager.
        SpUtils.put("isLogin", true);
        ARouter.getInstance().build("/main/MainActivity").navigation();
        AppManager.getAppManager().finishAllActivity();
    }

    @Override
    public void loginFail(int code, String msg) {
        // Code 1002 shows a dialog saying the number is not registered. Confirming opens
        // RegisterActivity with the trimmed phone passed as "telephone", and the negative button
        // clears both input fields. Any other code only shows msg as a toast.
        if (code == 1002) {
            CommomDialog dialog = new CommomDialog(LoginActivity.this, 0, "手机号[" + etPhone.getText().toString().trim() + "]还未注册，点击[完善资料]进行注册登录", new CommomDialog.OnCloseListener() {
                @Override
                public void onClick(Dialog dialog, boolean confirm) {
                    if (confirm) {
                        ARouter.getInstance().build("/e01/02/RegisterActivity")
                                .withString("telephone", etPhone.getText().toString().trim())
                                .navigation();
                        dialog.dismiss();
                    } else {
                        etPhone.setText("");
                        etCode.setText("");
                    }
                }
            });
            dialog.setPositiveButton("完善资料");
            dialog.setNegativeButton("换账号登录");
            dialog.setTitle("新手机号提醒").show();
        } else {
            ToastUtil.showToast(msg);
        }
    }

    @Override
    public void loginCodeSuccess() {
        // Shows a toast only; the resend countdown was already started when the code was
        // requested.
        ToastUtil.showToast("验证码获取成功");
    }

    @Override
    public void loginCodeFail(String msg) {
        ToastUtil.showToast(msg);
    }
}
