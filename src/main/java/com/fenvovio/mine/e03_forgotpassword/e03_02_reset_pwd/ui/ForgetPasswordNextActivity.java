/*
 * Second screen of the forgotten-password flow: the user enters a new password for the phone
 * number passed in the launching intent, and the confirm button sends it through the presenter.
 * While typing, anything other than letters and digits is stripped, copy and paste are blocked,
 * and an eye icon switches between masked and plain display. On success every activity is finished
 * and the login screen opens. Error code 1002 brings up a dialog offering registration for that
 * number, and any other error shows its message as a toast.
 */
package com.fenvovio.mine.e03_forgotpassword.e03_02_reset_pwd.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.base.BaseMvpActivity;
import com.fenvovio.baselibrary.util.AppManager;
import com.fenvovio.baselibrary.util.NetUtils;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.baselibrary.widget.dialog.CommomDialog;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;
import com.fenvovio.mine.R;
import com.fenvovio.baselibrary.widget.ClearEditText;
import com.fenvovio.mine.e03_forgotpassword.e03_01_identity_phone.ui.ForgetPasswordActivity;
import com.fenvovio.mine.e03_forgotpassword.e03_02_reset_pwd.mvp.ForgetPasswordNextContract;
import com.fenvovio.mine.e03_forgotpassword.e03_02_reset_pwd.mvp.ForgetPasswordNextPresenter;
import com.fenvovio.mine.e04_housebinding.util.ToastUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ForgetPasswordNextActivity extends BaseMvpActivity<ForgetPasswordNextPresenter> implements ForgetPasswordNextContract.ForgetPasswordNextView {

    private TitleBarView titleBar;
    /**
     * Status bar mode read from the title bar; at zero or below, initTitleBar sets a status alpha.
     */
    protected int type = 0;
    private ClearEditText etPassword;
    private ImageView ivSee;
    private TextView tvBtn;
    /**
     * True while the password shows as plain text; flipped on each tap of the eye icon.
     */
    private Boolean isSee = false;
    /**
     * Replaced in initData by the intent extra, which is null if the launcher sets none.
     */
    private String telephone = "";


    @Override
    public int getLayoutId() {
        return R.layout.mine_activity_forget_password_next;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {

        titleBar = findViewById(R.id.titleBar_forget_pwd_next);
        etPassword = findViewById(R.id.et_reset_password);
        ivSee = findViewById(R.id.iv_reset_see);
        tvBtn = findViewById(R.id.btn_forget_sure);
        // Disabling long-press and the selection action mode keeps the password from being copied,
        // cut or pasted; onCreateActionMode returning false stops the menu from appearing.
        etPassword.setLongClickable(false);
        etPassword.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
        etPassword.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                return false;
            }
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                return false;
            }
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                return false;
            }
            public void onDestroyActionMode(ActionMode mode) {}
        });
        etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // This runs on the unfiltered text, but the setText below fires this watcher
                // again, so the button state is recomputed on the filtered text.
                changeStateBtn();
                String newStr = etPassword.getText().toString();
                String regEx = "[^a-zA-Z0-9]";//只能输入字母和数字
                Pattern pattern = Pattern.compile(regEx);
                Matcher matcher = pattern.matcher(newStr);
                // Removes every character outside a-z, A-Z and 0-9; for example "ab#1 c" becomes
                // "ab1c".
                newStr = matcher.replaceAll("").trim();
                // Rewrites only when something was removed; the nested call sees matching text and
                // stops, so setText does not loop.
                if (!newStr.equals(etPassword.getText().toString())) {
                    etPassword.setText(newStr);
                    // setText moves the cursor, so it is put back at the end of the cleaned text.
                    etPassword.setSelection(newStr.length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {}
        });

        // Called last because it wires listeners on the views found above and reads the watched
        // field.
        initData();
    }

    /**
     * 初始化
     */
    private void initData() {
        //设置透明状态栏，如果不需要请注释掉
        initTitleBar();
        // Sets the starting button state before any typing, disabled while the field is empty.
        changeStateBtn();
        // Sent with the reset request, and shown in the 1002 dialog.
        telephone = getIntent().getStringExtra("telephone");

        ivSee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!isSee){
                    ivSee.setBackgroundResource(R.drawable.mine_login_password_show);
                    //显示为文本
                    etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    etPassword.setText(etPassword.getText().toString().trim());
                    etPassword.setSelection(etPassword.getText().toString().trim().length());
                }else{
                    ivSee.setBackgroundResource(R.drawable.mine_login_password_hide);
                    etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    etPassword.setText(etPassword.getText().toString().trim());
                    etPassword.setSelection(etPassword.getText().toString().trim().length());
                }
                isSee=!isSee;
                etPassword.postInvalidate();
            }
        });

        tvBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order (network, empty, length from 6 to 16), and the first failure
                // shows a toast and stops. For example, a 5-character password is rejected, while
                // 6 or 16 characters reach the presenter.
                if (!NetUtils.isConnected(ForgetPasswordNextActivity.this)){ToastUtil.showToast("当网络不可用");return;}
                String password = etPassword.getText().toString().trim();
                if (TextUtils.isEmpty(password)){ToastUtil.showToast("密码不能为空");return;}
                if (etPassword.length() < 6 || etPassword.length() > 16){ToastUtils.showToast(ForgetPasswordNextActivity.this, "密码格式错误！");return;}
                mPresenter.getResetPwd(telephone,password);

            }
        });
    }

    private void initTitleBar() {
        if (null == titleBar) return;
        type = titleBar.getStatusBarModeType();
        // Only when the mode type is zero or less does the status bar get an alpha of 102.
        if (type <= 0) {
            titleBar.setStatusAlpha(102);
        }
        titleBar.setLeftTextDrawable(R.drawable.mine_register_back)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
    }

    /**
     * 创建MPresenter
     */
    @Override
    public ForgetPasswordNextPresenter initPresenter() {
        return new ForgetPasswordNextPresenter();
    }

    @Override
    public void ForgetResetPwdFailure(int code, final String msg) {

        // Code 1002 gets a dialog instead of a toast; its text says the number is not yet
        // registered.
        if (code == 1002){
            //弹框提醒用户完善资料
            CommomDialog commomDialog = new CommomDialog(this,0, "手机号["+telephone +"]还未注册，点击[完善资料]进行注册登录", new CommomDialog.OnCloseListener() {
                @Override
                public void onClick(Dialog dialog, boolean confirm) {
                    if (confirm){
                        // Opens registration with the same phone number, then finishes both
                        // forgot-password screens so Back does not lead into this flow again.
                        Postcard postcard = ARouter.getInstance().build("/e01/02/RegisterActivity");
                        postcard.withString("telephone", telephone);
                        postcard.navigation();
                        dialog.dismiss();
                        AppManager.getAppManager().finishActivity(ForgetPasswordActivity.class);
                        AppManager.getAppManager().finishActivity(ForgetPasswordNextActivity.class);
                    }else {
                        // Choosing the other button keeps the user here and only clears the typed
                        // password.
                        etPassword.setText("");
                    }
                }
            });
            commomDialog.setPositiveButton("完善资料");
            commomDialog.setNegativeButton("换账号登录");
            commomDialog.setTitle("新手机号提醒").show();

        }else {
            ToastUtil.showToast(msg);
        }
    }

    @Override
    public void ForgetResetPwdSuccess(String result) {
        //重置成功
        ToastUtil.showToast("密码重置成功");
        // Every activity is finished before the login screen is opened, so login becomes the only
        // screen left; it receives isLoginCode set to 2.
        AppManager.getAppManager().finishAllActivity();

        Postcard postcard = ARouter.getInstance().build("/e01/01/ui/LoginNewActivity");
        postcard.withInt("isLoginCode", 2);
        postcard.navigation();
    }

    /**
     * 根据密码输入切换按钮状态
     */
    public void changeStateBtn() {

        // A value that is empty after trimming disables the button and shows the alternate shape;
        // any other text enables it.
        if ((TextUtils.isEmpty(etPassword.getText().toString().trim()))){
            this.tvBtn.setBackgroundResource(R.drawable.common_orange_btn_shape2);
            this.tvBtn.setEnabled(false);
        }else {
            this.tvBtn.setBackgroundResource(R.drawable.common_orange_btn_shape);
            this.tvBtn.setEnabled(true);
        }

    }
}
