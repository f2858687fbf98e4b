/*
 * Password login screen: the phone and password fields are checked in a fixed order and then
 * handed to the presenter. The outcome comes back through loginPwdSuccess or loginPwdFail. The
 * password field accepts only letters and digits and suppresses its selection menu, and an eye
 * icon toggles its masking, with isSee holding the current direction. Other taps go through
 * ARouter to the code login, forgot-password, registration and terms pages, and the title bar's
 * close button asks for confirmation before exiting the whole app.
 */
package com.fenvovio.mine.e01_login.e01_02_login_pwd.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.utils.TextUtils;
import com.fenvovio.baselibrary.AppConfig;
import com.fenvovio.baselibrary.base.BaseApplication;
import com.fenvovio.baselibrary.base.BaseMvpActivity;
import com.fenvovio.baselibrary.util.AppManager;
import com.fenvovio.baselibrary.util.NetUtils;
import com.fenvovio.baselibrary.util.RegexUtils;
import com.fenvovio.baselibrary.util.SpUtils;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.baselibrary.widget.dialog.CommomDialog;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;
import com.fenvovio.mine.R;
import com.fenvovio.mine.e01_login.e01_02_login_pwd.bean.LoginPwdBean;
import com.fenvovio.mine.e01_login.e01_02_login_pwd.mvp.LoginPasswordContract;
import com.fenvovio.mine.e01_login.e01_02_login_pwd.mvp.LoginPasswordPresenter;
import com.fenvovio.baselibrary.widget.ClearEditText;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 密码登录
 *
 * 废弃
 */
@Deprecated
@Route(path = "/e01/02/LoginPasswordActivity")
public class LoginPasswordActivity extends BaseMvpActivity<LoginPasswordPresenter> implements LoginPasswordContract.LoginPasswordView, View.OnClickListener {

    private TitleBarView titleBar;
    private ClearEditText etPhone; //输入手机号
    private ClearEditText etPassword; //输入密码
    private ImageView ivSee; //显隐密码框
    private TextView tvBtn; //登录
    private TextView tvCode; //验证码登
    private TextView tvForget; //忘记密码
    private RelativeLayout rlLayout; //其他登录方法
    private LinearLayout llQQ; //qq登录
    private LinearLayout llWeixin; //微信登录
    private LinearLayout llweibo; //微博登录
    private TextView tvYs; //隐私条款
    private TextView tvFw; //服务条款

    //titleBar属性
    protected int type = 0;

    /**
     * Creates the presenter for this screen; the login button later calls loginPwd on mPresenter.
     */
    @Override
    public LoginPasswordPresenter initPresenter() {
        return new LoginPasswordPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.mine_activity_login_password;
    }

    /**
     * Binds every view first, because initData, called at the end, dereferences them all when
     * attaching listeners; the password field is restricted in between.
     */
    @Override
    public void initViews(Bundle savedInstanceState) {
        titleBar = findViewById(R.id.titleBar_login_pwd);
        etPhone = findViewById(R.id.et_login_phone);
        etPassword = findViewById(R.id.et_login_password);
        ivSee = findViewById(R.id.iv_login_see);
        tvBtn = findViewById(R.id.btn_login);
        tvCode = findViewById(R.id.btn_login_code);
        tvForget = findViewById(R.id.btn_login_forget);
        rlLayout = findViewById(R.id.rl_layout);
        // The three social-login buttons are looked up inside rlLayout rather than in the whole
        // window.
        llQQ = rlLayout.findViewById(R.id.ll_qq);
        llWeixin = rlLayout.findViewById(R.id.ll_wexin);
        llweibo = rlLayout.findViewById(R.id.ll_weibo);
        tvYs = findViewById(R.id.tv_ys);
        tvFw = findViewById(R.id.tv_fw);

        //设置密码格式
        etPassword.setLongClickable(false);//禁止长按
        etPassword.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);//横屏时不使用全屏输入框
        //禁用粘贴 / 剪切 / 选择 / 全选菜单
        etPassword.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                return false;
            }
            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                return false;
            }
            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                return false;
            }
            @Override
            public void onDestroyActionMode(ActionMode mode) {
            }
        });
        etPassword.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the whole field rather than only the changed range, removes every
                // character outside ASCII letters and digits, and trims; for example "ab#1 2"
                // becomes "ab12".
                String editable = etPassword.getText().toString();
                String regEx = "[^a-zA-Z0-9]";// 清除掉所有特殊字符
                Pattern p = Pattern.compile(regEx);
                Matcher m = p.matcher(editable);
                String str = m.replaceAll("").trim();
                // Rewrites only when something was removed. setText fires this watcher again, but
                // on that second pass the text already matches, so the recursion stops after one
                // round. The cursor is then moved to the end so typing continues after the cleaned
                // text.
                if (!editable.equals(str)) {
                    etPassword.setText(str);
                    etPassword.setSelection(str.length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        initData();
    }

    /**
     * Registers this activity as the single click handler for every interactive view; onClick
     * tells them apart by view id.
     */
    private void initData() {

        initTitleBar();

        ivSee.setOnClickListener(this);
        tvBtn.setOnClickListener(this);
        tvCode.setOnClickListener(this);
        tvForget.setOnClickListener(this);
        llQQ.setOnClickListener(this);
        llWeixin.setOnClickListener(this);
        llweibo.setOnClickListener(this);
        tvFw.setOnClickListener(this);
        tvYs.setOnClickListener(this);

    }

    /**
     * 初始化title
     */
    private void initTitleBar() {

        // The null check skips all title bar setup if the view was not found; the status bar alpha
        // is applied only when the bar reports a mode type of zero or less.
        if (titleBar != null) {
            type = titleBar.getStatusBarModeType();
            if (type <= 0) {
                titleBar.setStatusAlpha(102);
            }

            //左侧设置返回图标点击事件
            titleBar.setLeftTextDrawable(R.drawable.mine_login_close).setOnLeftTextClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Confirming exits the whole application through AppManager, not just this
                    // screen; when confirm is false the listener does nothing.
                    CommomDialog dialog = new CommomDialog(LoginPasswordActivity.this, 0, "您将失去一次跟您邻居建立亲密关系的机会，确认要离开吗？", new CommomDialog.OnCloseListener() {
                        @Override
                        public void onClick(Dialog dialog, boolean confirm) {
                            if (confirm) {
                                //退出app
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

    /**
     * Decides which way the next eye tap goes: false switches to plain text, true switches back to
     * masked; it is flipped after each tap.
     */
    private boolean isSee = false;

    @Override
    public void onClick(View v) {

        int id = v.getId();
        if (id == R.id.iv_login_see) { //显示隐藏密码

            if (!isSee) {
                //显示密码
                ivSee.setBackgroundResource(R.drawable.mine_login_password_show);
                // After the transformation method changes, the trimmed text is set again and the
                // cursor is placed at its end, so the caret is not left at the start of the field.
                etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                etPassword.setText(etPassword.getText().toString().trim());
                etPassword.setSelection(etPassword.getText().toString().trim().length());
            } else {
                //隐藏密码
                ivSee.setBackgroundResource(R.drawable.mine_login_password_hide);
                etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                etPassword.setText(etPassword.getText().toString().trim());
                etPassword.setSelection(etPassword.getText().toString().trim().length());
            }

            //设置可显示隐藏
            isSee = !isSee;
            //重置密码框样式
            etPassword.postInvalidate();

        } else if (id == R.id.btn_login) { //登录

            //手机号非空判断
            if (TextUtils.isEmpty(etPhone.getText().toString().trim())) {
                ToastUtil.showToast("手机号不能为空");
                return;
            }
            //手机号正则
            if (!RegexUtils.isMobileSimple(etPhone.getText().toString().trim())) {
                ToastUtil.showToast("请输入正确的手机号");
                return;
            }

            //密码非空判断
            if (TextUtils.isEmpty(etPassword.getText().toString().trim())) {
                ToastUtil.showToast("密码不能为空");
                return;
            }

            //网络是否连接
            if (!NetUtils.isConnected(this)) {
                ToastUtil.showToast("当网络不可用");
                return;
            }

            // Validation runs in this order: phone empty, phone format, password empty, then
            // network. The first failure shows its toast and returns. The values passed here are
            // trimmed the same way as in the checks, so the presenter receives exactly what was
            // validated.
            mPresenter.loginPwd(etPhone.getText().toString().trim(), etPassword.getText().toString().trim());

        } else if (id == R.id.btn_login_code) { //验证码登录

            // Opens the code-login route before finishing this screen, so back navigation does not
            // return here.
            ARouter.getInstance().build("/e01/01/LoginActivity").navigation();
            AppManager.getAppManager().finishActivity(this);

        } else if (id == R.id.btn_login_forget) { //忘记密码
            // Passes from=1 here, while loginPwdFail opens the same route with from=2 and the
            // phone number.
            ARouter.getInstance().build("/e03/01/ForgetPasswordActivity").withInt("from",1).navigation();

        } else if (id == R.id.ll_qq) { //qq登录

            // All three social buttons only show a not-yet-available toast.
            ToastUtil.showToast("功能暂未开发");

        } else if (id == R.id.ll_wexin) { //微信登录

            ToastUtil.showToast("功能暂未开发");

        } else if (id == R.id.ll_weibo) { //微博登录

            ToastUtil.showToast("功能暂未开发");

        } else if (id == R.id.tv_ys) { //隐私条款

            // Privacy and service terms open the same route and differ only in the title and the
            // fromType constant.
            ARouter.getInstance().build("/g08/01/ComplaintInstructionActivity")
                    .withString("title", "隐私条款")
                    .withString("fromType", AppConfig.WEB_VIEW_TYPE_2)
                    .navigation();

        } else if (id == R.id.tv_fw) { //服务条款

            ARouter.getInstance().build("/g08/01/ComplaintInstructionActivity")
                    .withString("title", "服务条款")
                    .withString("fromType", AppConfig.WEB_VIEW_TYPE_1)
                    .navigation();

        }
    }

    /**
     * 登录成功
     */
    @Override
    public void loginPwdSuccess(LoginPwdBean loginPwdBean) {

        // Stores only the isLogin flag, then opens the main route before calling
        // finishAllActivity, so the app is left on the main screen.
        ToastUtil.showToast("登录成功");

        //保存登录状态
        SpUtils.put("isLogin", true);

        //跳转首页、清理所有界面
        ARouter.getInstance().build("/main/MainActivity").navigation();
        AppManager.getAppManager().finishAllActivity();
    }

    /**
     * 登录失败
     */
    @Override
    public void loginPwdFail(int code, String msg) {
        // Code 1002 opens a dialog that names the entered phone number; any other code only shows
        // msg as a toast.
        if (code == 1002) {
            //注册

            CommomDialog dialog = new CommomDialog(LoginPasswordActivity.this, 0, "手机号[" + etPhone.getText().toString().trim() + "]还未注册，点击[立即注册]进行注册登录", new CommomDialog.OnCloseListener() {
                @Override
                public void onClick(Dialog dialog, boolean confirm) {
                    if (confirm) {
                        // Confirming opens the ForgetPasswordActivity route with from=2 and the
                        // trimmed phone number. Declining clears both fields so another account
                        // can be entered.
                        ARouter.getInstance().build("/e03/01/ForgetPasswordActivity").withString("telephone", etPhone.getText().toString().trim()).withInt("from", 2).navigation();
                        dialog.dismiss();
                    } else {
                        //清空
                        etPhone.setText("");
                        etPassword.setText("");
                    }

                }
            });
            dialog.setPositiveButton("立即注册");
            dialog.setNegativeButton("换账号登录");
            dialog.setTitle("新手机号提醒").show();

        } else {
            ToastUtil.showToast(msg);
        }

    }
}
