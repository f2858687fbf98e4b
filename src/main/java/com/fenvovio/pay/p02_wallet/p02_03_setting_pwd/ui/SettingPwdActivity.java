/*
 * Drives one screen that either sets a first payment password or changes an existing one, using
 * PwdPresenter for the network calls. In set mode the user types the new password twice; in change
 * mode the old one is first checked on the server, and only after finishCheckPwd accepts it are
 * two new entries taken, while the forgot flag starts straight at that new-password stage. The
 * flags reInputSettingPwd, canReset, modifyNewPwd, modifyReset and firstPwd hold the stage,
 * onInputFinish advances it, and both the back key and the title-bar back button step it back one
 * stage before leaving. The confirmed password reaches the submit click through the submit view's
 * tag.
 */
package com.fenvovio.pay.p02_wallet.p02_03_setting_pwd.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.R;
import com.fenvovio.baselibrary.base.BaseMvpActivity;
import com.fenvovio.baselibrary.util.NetUtils;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.baselibrary.widget.dialog.CommomDialog;
import com.fenvovio.baselibrary.widget.paypop.PayPwdView;
import com.fenvovio.baselibrary.widget.paypop.PwdInputMethodView;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;
import com.fenvovio.pay.p02_wallet.p02_03_setting_pwd.mvp.PwdPresenter;
import com.fenvovio.pay.p02_wallet.p02_03_setting_pwd.mvp.PwdView;
import com.fenvovio.pay.p02_wallet.p02_13_withdrawal.bean.WithdrawalBean;

/**
 * @desc 设置支付密码/修改支付密码 页面
 */
public class SettingPwdActivity extends BaseMvpActivity<PwdPresenter> implements PwdView {

    private TitleBarView toolbar;

    /**
     * Filled from the title bar's status-bar mode in initToolbar; a value of zero or below makes
     * it set a status alpha.
     */
    protected int toolBarType = 0; // 标题栏类型
    /**
     * 显示提示的tips
     */
    private TextView tvContent;
    /**
     * 是否为设置密码
     */
    private boolean isSettingPwd;
    /**
     * 当前界面为设置密码时，标记是否已经重新输入了一次密码
     */
    private boolean reInputSettingPwd = false;
    /**
     * 当前界面为设置密码时，标记是否允许从第二次输入切换至第一次输入
     */
    private boolean canReset;
    /**
     * 当前界面为无论是设置还是修改密码，输入的新密码第一次
     */
    private String firstPwd = "";
    /**
     * 密码输入布局
     */
    private PayPwdView pwdView;
    /**
     * 开启自定义输入法键盘
     */
    private PwdInputMethodView methodView;
    /**
     * 提交按钮
     */
    private TextView tvSubmit;
    /**
     * 界面为修改密码时，标记原密码已校验通过，可输入新密码
     */
    private boolean modifyNewPwd = false;
    /*
     * 用于重置状态的标记
     * 0：修改，第一次，输入旧密码
     * 1：修改，输入新密码
     * 2：修改，重新输入新密码
     */
    private int modifyReset = 0;

    // 忘记密码表示
    private int forgotPwd = 0;

    @Override
    public int getLayoutId() {
        return R.layout.pay_activity_setting_pwd;
    }

    @Override
    public PwdPresenter initPresenter() {
        return new PwdPresenter();
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        /*
         * 重要信息说明：
         * 此界面默认是修改密码的，即需要对旧密码校验通过，才可以输入新密码，并且设置密码
         * 设置密码是不需要密码验证的
         */
        isSettingPwd = getIntent().getBooleanExtra("setPwd", false);
        // Only the value 1 changes behaviour: the page starts at new-password stage 1, and going
        // back from there leaves the page instead of returning to the old-password check.
        forgotPwd = getIntent().getIntExtra("forgot", 0);
        // titleBar
        toolbar = (TitleBarView) findViewById(R.id.toolBar);
        tvContent = (TextView) findViewById(R.id.tv_content);
        tvSubmit = (TextView) findViewById(R.id.submit);
        pwdView = (PayPwdView) findViewById(R.id.pwdView);
        methodView = (PwdInputMethodView) findViewById(R.id.input_method_view);

        // Submit stays hidden until a first entry of the new password is taken, and is enabled
        // only after a matching second entry.
        tvSubmit.setVisibility(View.GONE);
        if (isSettingPwd) {
            tvContent.setText("请设置支付密码，用于支付验证");
        } else {
            tvContent.setText("请输入支付密码，以验证身份");
        }
        // Runs after the prompt above so its text wins; it sets the same state finishCheckPwd sets
        // on a passed check, but only matters when setPwd is false, because onInputFinish tests
        // isSettingPwd first.
        if (forgotPwd == 1) {
            modifyNewPwd = true;
            tvContent.setText("请设置新的支付密码，用于支付验证");
            pwdView.clearResult();
            modifyReset = 1;
        }
        pwdView.setInputMethodView(methodView);
        pwdView.setInputCallBack(new PayPwdView.InputCallBack() {
            @Override
            public void onInputFinish(String result) {
                /*
                 * 如果是设置密码，需要输入两次
                 */
                if (isSettingPwd) {
                    // First entry: keep it in firstPwd, show the confirm prompt and a disabled
                    // submit, and clear the boxes for the second entry; canReset lets back return
                    // here.
                    if (!reInputSettingPwd) {
                        canReset = true;
                        reInputSettingPwd = true;
                        firstPwd = result;
                        tvContent.setText("再次输入，确认密码");
                        tvSubmit.setVisibility(View.VISIBLE);
                        tvSubmit.setEnabled(false);
                        pwdView.clearResult();
                    } else {
                        // Example: 123456 then 123456 enables submit with 123456 as its tag;
                        // 123456 then 654321 returns to the first-entry stage with submit hidden.
                        if (firstPwd.equals(result)) {  // 两次输入相同
                            tvSubmit.setEnabled(true);
                            tvSubmit.setTag(result);
                        } else {
                            reInputSettingPwd = false;
                            firstPwd = "";
                            tvContent.setText("请设置支付密码，用于支付验证");
                            tvSubmit.setVisibility(View.GONE);
                            ToastUtil.showToastCenter("两次输入密码不一致，请重新输入！");
                            pwdView.clearResult();
                        }
                    }
                } else {
                    if (!modifyNewPwd) {
                        // Returns before the presenter call, so no progress is shown and the stage
                        // is unchanged.
                        if (!NetUtils.isConnected(getApplicationContext())) {
                            ToastUtil.showToast("当前网络不可用");
                            return;
                        }
                        // 修改时第一次输入旧密码，需要校验
                        mPresenter.checkPwd(result);
                    } else {
                        // An empty firstPwd marks the first new entry; modifyReset goes to 2 so
                        // back returns to stage 1.
                        if (TextUtils.isEmpty(firstPwd)) {
                            modifyReset = 2;
                            firstPwd = result;
                            pwdView.clearResult();
                            tvContent.setText("再次输入，确认密码");
                            tvSubmit.setVisibility(View.VISIBLE);
                            tvSubmit.setEnabled(false);
                        } else {
                            if (firstPwd.equals(result)) {
                                tvSubmit.setEnabled(true);
                                tvSubmit.setTag(result);
                            } else {
                                // On mismatch only firstPwd is cleared; modifyReset stays 2, so a
                                // later back press still runs the stage-2 reset and lands on stage
                                // 1.
                                firstPwd = "";
                                pwdView.clearResult();
                                tvContent.setText("请设置新的支付密码，用于支付验证");
                                tvSubmit.setVisibility(View.GONE);
                                ToastUtil.showToastCenter("两次输入密码不一致，请重新输入！");
                            }
                        }

                    }
                }
            }
        });
        initToolbar();
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!NetUtils.isConnected(getApplicationContext())) {
                    ToastUtil.showToast("当前网络不可用");
                    return;
                }
                // Submit is enabled only after a matching second entry has set this tag. Change
                // mode uses the same setPwd call; the old password only went to checkPwd.
                mPresenter.setPwd((String) tvSubmit.getTag());
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // If set mode has no first entry yet, the else branch runs; with modifyReset 0 it reaches
        // the default handler.
        if (isSettingPwd && canReset) {
            if (canReset) {
                canReset = false;
                tvContent.setText("请设置支付密码，用于支付验证");
                firstPwd = "";
                reInputSettingPwd = false;
                tvSubmit.setVisibility(View.GONE);
                pwdView.clearResult();
                return true;
            }
        } else {
            // Stage 1 (first new entry) goes back to the old-password prompt, clearing
            // modifyNewPwd so the next entry is checked on the server again.
            if (modifyReset == 1) {
                if (forgotPwd == 1) {
                    // With a forgotten password there is no old-password step to return to, so the
                    // super handler closes the page.
                    return super.onKeyDown(keyCode, event);
                }
                modifyReset = 0;
                tvContent.setText("请输入支付密码，以验证身份");
                firstPwd = "";
                modifyNewPwd = false;
                tvSubmit.setVisibility(View.GONE);
                pwdView.clearResult();
                return true;
            } else if (modifyReset == 2) {
                // Stage 2 goes back to the first new entry; modifyNewPwd stays true so no new
                // check is made.
                modifyReset = 1;
                tvContent.setText("请设置新的支付密码，用于支付验证");
                firstPwd = "";
                tvSubmit.setVisibility(View.GONE);
                pwdView.clearResult();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);

    }

    /**
     * 标题栏
     */
    private void initToolbar() {
        if (null == toolbar)
            return;

        toolBarType = toolbar.getStatusBarModeType();
        if (toolBarType <= 0) {
            toolbar.setStatusAlpha(0X66);
        }
        toolbar.setTitleMainText(isSettingPwd ? "设置支付密码" : "修改支付密码")
                .setOnLeftTextClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        goBack();
                    }
                });
        // Set after the main title so it replaces it in the forgot case.
        if (forgotPwd == 1) {
            toolbar.setTitleMainText("忘记支付密码");
        }

    }

    /**
     * 返回
     */
    private void goBack() {
        // Same stage rules as onKeyDown, for the title-bar back button; where onKeyDown defers to
        // super, this calls onBackPressed.
        if (isSettingPwd && canReset) {
            if (canReset) {
                canReset = false;
                tvContent.setText("请设置支付密码，用于支付验证");
                firstPwd = "";
                reInputSettingPwd = false;
                tvSubmit.setVisibility(View.GONE);
                pwdView.clearResult();
                return;
            }
        } else {
            if (modifyReset == 1) {
                if (forgotPwd == 1) {
                    onBackPressed();
                    return;
                } else {
                    modifyReset = 0;
                    tvContent.setText("请输入支付密码，以验证身份");
                    firstPwd = "";
                    modifyNewPwd = false;
                    tvSubmit.setVisibility(View.GONE);
                    pwdView.clearResult();
                    return;
                }
            } else if (modifyReset == 2) {
                modifyReset = 1;
                tvContent.setText("请设置新的支付密码，用于支付验证");
                firstPwd = "";
                tvSubmit.setVisibility(View.GONE);
                pwdView.clearResult();
                return;
            }
        }
        onBackPressed();
    }

    @Override
    public void finishSetPwd(boolean success, String msg) {
        if (success) {
            ToastUtil.showToast(isSettingPwd ? "设置密码成功" : "修改密码成功");
            // Success closes the page in both modes; on failure the stage is kept, so submit stays
            // enabled with the same tag for a retry.
            onBackPressed();
        } else {
            ToastUtil.showToast(msg);
        }
    }

    @Override
    public void finishCheckPwd(WithdrawalBean bean) {
        // A matching old password moves to stage 1 of the change flow, the same state the forgot
        // flag sets at start.
        if (bean.isPwdRight()) {
            modifyNewPwd = true;
            tvContent.setText("请设置新的支付密码，用于支付验证");
            pwdView.clearResult();
            modifyReset = 1;
        } else {
            // On a wrong password the screen stays on the old-password stage; the dialog shows the
            // server's warning text, and its positive button opens the phone verification route.
            CommomDialog dialog = new CommomDialog(this, R.style.dialog, bean.getWaringText(), new CommomDialog.OnCloseListener() {
                @Override
                public void onClick(Dialog dialog, boolean confirm) {
                    dialog.dismiss();
                    if (confirm) {
                        ARouter.getInstance().build("/p02/04/verify_phone_activity").navigation();
                    }
                }
            }).setTitle("错误提示").setNegativeButton("取消").setPositiveButton("忘记密码");
            dialog.show();
        }
    }
}
