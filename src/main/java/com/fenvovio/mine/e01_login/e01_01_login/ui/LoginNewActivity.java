/*
 * Drives login through LoginNewPresenter. Each button validates its input here and calls one
 * presenter method, and the presenter answers through the LoginNewView callbacks below. Code login
 * and password login share the phone field, and loginType decides which second field login()
 * checks and which presenter call it makes. WeChat and QQ go through the share SDK first; the
 * resulting ThirdBean is kept in a field until the server says whether that account is registered,
 * and then either logs in or goes to the bind screen. A 1002 failure on either phone login offers
 * registration, and every login success callback calls toMain.
 */
package com.fenvovio.mine.e01_login.e01_01_login.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.AppConfig;
import com.fenvovio.baselibrary.base.BaseApplication;
import com.fenvovio.baselibrary.base.BaseMvpActivity;
import com.fenvovio.baselibrary.util.AppManager;
import com.fenvovio.baselibrary.util.CountDownTimerUtils;
import com.fenvovio.baselibrary.util.NetUtils;
import com.fenvovio.baselibrary.util.RegexUtils;
import com.fenvovio.baselibrary.util.SpUtils;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.baselibrary.widget.ClearEditText;
import com.fenvovio.baselibrary.widget.dialog.CommomDialog;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;
import com.fenvovio.common.LoginNewBean;
import com.fenvovio.mine.R;
import com.fenvovio.mine.e01_login.e01_01_login.bean.LoginThirdBean;
import com.fenvovio.mine.e01_login.e01_01_login.bean.ThirdBean;
import com.fenvovio.mine.e01_login.e01_01_login.mvp.LoginNewContract;
import com.fenvovio.mine.e01_login.e01_01_login.mvp.LoginNewPresenter;
import com.fenvovio.push.DevotePush;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/**
 * 登录: one screen for code login and password login (extra "isLoginCode": 1 code, 2 password),
 * with visitor login, register, forgot password and WeChat/QQ login. Every success saves the
 * login state and opens the main screen.
 */
@Route(path = "/e01/01/ui/LoginNewActivity")
public class LoginNewActivity extends BaseMvpActivity<LoginNewPresenter> implements LoginNewContract.LoginNewView, View.OnClickListener {

    /** 三方登录的类型: 1 微信, 2 QQ. */
    private static final int THIRD_TYPE_WEIXIN = 1;
    /**
     * Sent with the platform uid to the presenter and stored as ThirdBean's type.
     */
    private static final int THIRD_TYPE_QQ = 2;

    private TitleBarView titleBar;
    private TextView tvTypeCode; //验证码登录页签
    private TextView tvTypePwd; //密码登录页签
    private ClearEditText etPhone; //手机号
    private LinearLayout llCode; //验证码输入行
    private ClearEditText etCode; //验证码
    private TextView tvCode; //获取验证码
    private LinearLayout llPassword; //密码输入行
    private ClearEditText etPassword; //密码
    private ImageView ivSee; //显隐密码
    private TextView tvBtn; //登录
    private TextView tvRegister; //注册
    private TextView tvForget; //忘记密码
    private TextView tvVisitor; //游客登录
    private RelativeLayout rlLayout; //其他登录方法
    private LinearLayout llQQ;
    private LinearLayout llWeixin;
    private LinearLayout llweibo;
    private TextView tvYs; //隐私条款
    private TextView tvFw; //服务条款

    /**
     * Filled from the title bar's status bar mode in initTitleBar; a value of zero or less also
     * gets a status alpha of 102.
     */
    protected int type = 0;
    /** 1 验证码登录, 2 密码登录 */
    private int loginType = 1;
    /**
     * True while the password is shown as plain text; it flips after each tap on the eye icon.
     */
    private boolean isSee = false;
    /** The third-party account being signed in, kept for the bind screen. */
    private ThirdBean thirdBean;

    @Override
    public LoginNewPresenter initPresenter() {
        return new LoginNewPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.mine_activity_login_new;
    }

    /**
     * All views are bound before initData runs, because initData registers listeners on them and
     * switchLoginType changes their visibility.
     */
    @Override
    public void initViews(Bundle savedInstanceState) {
        titleBar = findViewById(R.id.titleBar_login_new);
        tvTypeCode = findViewById(R.id.tv_login_type_code);
        tvTypePwd = findViewById(R.id.tv_login_type_pwd);
        etPhone = findViewById(R.id.et_login_phone);
        llCode = findViewById(R.id.ll_login_code);
        etCode = findViewById(R.id.et_login_code);
        tvCode = findViewById(R.id.tv_login_code);
        llPassword = findViewById(R.id.ll_login_password);
        etPassword = findViewById(R.id.et_login_password);
        ivSee = findViewById(R.id.iv_login_see);
        tvBtn = findViewById(R.id.btn_login);
        tvRegister = findViewById(R.id.btn_login_register);
        tvForget = findViewById(R.id.btn_login_forget);
        tvVisitor = findViewById(R.id.btn_login_visitor);
        rlLayout = findViewById(R.id.rl_layout);
        llQQ = rlLayout.findViewById(R.id.ll_qq);
        llWeixin = rlLayout.findViewById(R.id.ll_wexin);
        llweibo = rlLayout.findViewById(R.id.ll_weibo);
        tvYs = findViewById(R.id.tv_ys);
        tvFw = findViewById(R.id.tv_fw);
        initData();
    }

    private void initData() {
        initTitleBar();

        tvTypeCode.setOnClickListener(this);
        tvTypePwd.setOnClickListener(this);
        tvCode.setOnClickListener(this);
        ivSee.setOnClickListener(this);
        tvBtn.setOnClickListener(this);
        tvRegister.setOnClickListener(this);
        tvForget.setOnClickListener(this);
        tvVisitor.setOnClickListener(this);
        llQQ.setOnClickListener(this);
        llWeixin.setOnClickListener(this);
        llweibo.setOnClickListener(this);
        tvYs.setOnClickListener(this);
        tvFw.setOnClickListener(this);

        // The last number used is offered again.
        String telephone = (String) SpUtils.get("telephone", "");
        if (!TextUtils.isEmpty(telephone)) {
            etPhone.setText(telephone);
            // Puts the cursor after the restored number so typing appends to it.
            etPhone.setSelection(etPhone.getText().length());
        }
        //重置密码后回到密码登录
        switchLoginType(getIntent().getIntExtra("isLoginCode", 1));
    }

    /**
     * 标题栏: the close button asks before leaving the app, like the other login screens.
     */
    private void initTitleBar() {
        // Returns early when the layout has no title bar with that id, which leaves type at 0.
        if (titleBar == null) {
            return;
        }
        type = titleBar.getStatusBarModeType();
        if (type <= 0) {
            titleBar.setStatusAlpha(102);
        }
        titleBar.setLeftTextDrawable(R.drawable.mine_login_close).setOnLeftTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommomDialog dialog = new CommomDialog(LoginNewActivity.this, 0, "您将失去一次跟您邻居建立亲密关系的机会，确认要离开吗？", new CommomDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        // Only confirm exits the whole app; the other button has no action in this
                        // listener.
                        if (confirm) {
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

    /**
     * Shows the code row or the password row; the phone field is shared by both.
     */
    private void switchLoginType(int loginType) {
        // Any value but 2 falls back to code login, so the default 1 or values like 0 or 3 all
        // show the code row.
        this.loginType = loginType == 2 ? 2 : 1;
        boolean byCode = this.loginType == 1;
        llCode.setVisibility(byCode ? View.VISIBLE : View.GONE);
        llPassword.setVisibility(byCode ? View.GONE : View.VISIBLE);
        tvTypeCode.setSelected(byCode);
        tvTypePwd.setSelected(!byCode);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_login_type_code) {
            switchLoginType(1);
        } else if (id == R.id.tv_login_type_pwd) {
            switchLoginType(2);
        } else if (id == R.id.tv_login_code) { //获取验证码
            // Checks run in order: empty, then format, then network. The first failure shows its
            // toast and sends nothing.
            String phone = etPhone.getText().toString().trim();
            if (TextUtils.isEmpty(phone)) {
                ToastUtil.showToast("手机号不能为空");
                return;
            }
            if (!RegexUtils.isMobileSimple(phone)) {
                ToastUtil.showToast("请输入正确的手机号");
                return;
            }
            if (!NetUtils.isConnected(this)) {
                ToastUtil.showToast("当网络不可用");
                return;
            }
            ToastUtil.showToast("发送验证");
            // A 60-second countdown that ticks every second starts before the code request is
            // sent. onTick gets the remaining milliseconds, so 59000 shows "59s", and the button
            // stays unclickable until onFinish offers "重新发送".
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
            mPresenter.getCode(phone);
        } else if (id == R.id.iv_login_see) { //显示隐藏密码
            // isSee still holds the old state here. When it is false, the plain-text icon and
            // transformation are applied, and the flag then becomes true. The selection call keeps
            // the cursor at the end of the password after the switch.
            ivSee.setBackgroundResource(isSee ? R.drawable.mine_login_password_hide : R.drawable.mine_login_password_show);
            etPassword.setTransformationMethod(isSee ? PasswordTransformationMethod.getInstance()
                    : HideReturnsTransformationMethod.getInstance());
            etPassword.setSelection(etPassword.getText().length());
            isSee = !isSee;
        } else if (id == R.id.btn_login) { //登录
            login();
        } else if (id == R.id.btn_login_register) { //注册
            // Registration starts from the number check screen and carries whatever phone is
            // typed, even an empty one.
            ARouter.getInstance().build("/e01/02/ui/LoginCheckedActivity")
                    .withString("telephone", etPhone.getText().toString().trim())
                    .navigation();
        } else if (id == R.id.btn_login_forget) { //忘记密码
            // The forgot password screen gets the typed number and from = 1.
            ARouter.getInstance().build("/e03/01/ForgetPasswordActivity")
                    .withString("telephone", etPhone.getText().toString().trim())
                    .withInt("from", 1)
                    .navigation();
        } else if (id == R.id.btn_login_visitor) { //游客登录
            if (!NetUtils.isConnected(this)) {
                ToastUtil.showToast("当网络不可用");
                return;
            }
            // Network is checked before the progress indicator appears, so an offline tap shows
            // only the toast.
            showProgress();
            // The visitor id kept from an earlier visitor login survives logout; empty asks for a
            // new one.
            mPresenter.visitorLogin((String) SpUtils.getBackUp("backup_userId", ""));
        } else if (id == R.id.ll_wexin) { //微信登录
            thirdAuth(SHARE_MEDIA.WEIXIN, "微信登录", THIRD_TYPE_WEIXIN);
        } else if (id == R.id.ll_qq) { //QQ登录
            thirdAuth(SHARE_MEDIA.QQ, "QQ登录", THIRD_TYPE_QQ);
        } else if (id == R.id.ll_weibo) { //微博登录
            // Weibo has a button, but it only shows a toast.
            ToastUtil.showToast("功能暂未开发");
        } else if (id == R.id.tv_ys) { //隐私条款
            // Both terms screens use the same route and are told apart by title and fromType.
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
     * Checks the phone and the code or password of the current mode, then asks the presenter.
     */
    private void login() {
        String phone = etPhone.getText().toString().trim();
        // Uses the same phone checks as requesting a code. The second field checked depends on
        // loginType: password mode with an empty password stops at "密码不能为空", even if a code was
        // typed.
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showToast("手机号不能为空");
            return;
        }
        if (!RegexUtils.isMobileSimple(phone)) {
            ToastUtil.showToast("请输入正确的手机号");
            return;
        }
        if (loginType == 1) {
            if (TextUtils.isEmpty(etCode.getText().toString().trim())) {
                ToastUtil.showToast("验证码不能为空");
                return;
            }
        } else if (TextUtils.isEmpty(etPassword.getText().toString().trim())) {
            ToastUtil.showToast("密码不能为空");
            return;
        }
        if (!NetUtils.isConnected(this)) {
            ToastUtil.showToast("当网络不可用");
            return;
        }
        // Trimmed values are sent; loginType 1 calls the code login and 2 the password login.
        if (loginType == 1) {
            mPresenter.login(phone, etCode.getText().toString().trim());
        } else {
            mPresenter.loginPwd(phone, etPassword.getText().toString().trim());
        }
    }

    /**
     * Asks the share SDK for the platform account; on success the server is asked whether that
     * account is registered.
     */
    private void thirdAuth(SHARE_MEDIA media, final String title, final int thirdType) {
        if (!NetUtils.isConnected(this)) {
            ToastUtil.showToast("当网络不可用");
            return;
        }
        // Only onComplete continues the flow; error and cancel just show a toast, and onStart does
        // nothing.
        UMShareAPI.get(this).getPlatformInfo(this, media, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                // A fresh ThirdBean replaces the previous one, so the registration reply is
                // matched against the latest authorized account. Keys missing from the map leave
                // null fields.
                thirdBean = new ThirdBean();
                thirdBean.setTitle(title);
                thirdBean.setType(thirdType);
                thirdBean.setUid(map.get("uid"));
                thirdBean.setName(map.get("name"));
                thirdBean.setGender(map.get("gender"));
                thirdBean.setIconurl(map.get("iconurl"));
                mPresenter.isThirdRegister(thirdBean.getUid(), thirdType);
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                ToastUtil.showToast("授权失败");
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                ToastUtil.showToast("授权取消");
            }
        });
    }

    /**
     * Saves the login state, registers push for the user, opens the main screen and closes every
     * other screen.
     */
    private void toMain() {
        ToastUtil.showToast("登录成功");
        // isLogin and isFirst are both set true before push registration and before the main
        // screen is opened.
        SpUtils.put("isLogin", true);
        SpUtils.put("isFirst", true);
        DevotePush.getInstance().register();
        ARouter.getInstance().build("/main/MainActivity").navigation();
        AppManager.getAppManager().finishAllActivity();
    }

    @Override
    public void loginCodeSuccess() {
        ToastUtil.showToast("验证码获取成功");
    }

    @Override
    public void loginCodeFail(int code, String msg) {
        ToastUtil.showToast(msg);
    }

    @Override
    public void loginSuccess(LoginNewBean obj) {
        toMain();
    }

    /**
     * 1002: the number has no account yet. The code is already checked, so registration opens
     * with the number filled in.
     */
    @Override
    public void loginFail(int code, String msg) {
        if (code == 1002) {
            // The number shown in the message is read when the dialog is built, and the number
            // sent to registration is read again on confirm.
            CommomDialog dialog = new CommomDialog(LoginNewActivity.this, 0, "手机号[" + etPhone.getText().toString().trim() + "]还未注册，点击[完善资料]进行注册登录", new CommomDialog.OnCloseListener() {
                @Override
                public void onClick(Dialog dialog, boolean confirm) {
                    if (confirm) {
                        ARouter.getInstance().build("/e01/02/RegisterActivity")
                                .withString("telephone", etPhone.getText().toString().trim())
                                .navigation();
                        dialog.dismiss();
                    } else {
                        // Declining clears phone and code so another account can be entered.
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
    public void loginPwdSuccess(LoginNewBean obj) {
        toMain();
    }

    /**
     * 1002: the number has no account yet; registration starts with checking the number by code.
     */
    @Override
    public void loginPwdFail(int code, String msg) {
        if (code == 1002) {
            CommomDialog dialog = new CommomDialog(LoginNewActivity.this, 0, "手机号[" + etPhone.getText().toString().trim() + "]还未注册，点击[立即注册]进行注册登录", new CommomDialog.OnCloseListener() {
                @Override
                public void onClick(Dialog dialog, boolean confirm) {
                    if (confirm) {
                        ARouter.getInstance().build("/e01/02/ui/LoginCheckedActivity")
                                .withString("telephone", etPhone.getText().toString().trim())
                                .navigation();
                        dialog.dismiss();
                    } else {
                        // Declining clears phone and password, the two fields this mode uses.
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

    @Override
    public void visitorLogin(LoginNewBean obj) {
        toMain();
    }

    @Override
    public void visitorLoginError(int code, String msg) {
        ToastUtil.showToast(msg);
    }

    @Override
    public void thirdLogin() {
        toMain();
    }

    @Override
    public void thirdLoginError(int code, String msg) {
        ToastUtil.showToast(msg);
    }

    /**
     * A registered third-party account logs in at once; a new one first binds a phone number.
     */
    @Override
    public void isThirdRegister(LoginThirdBean obj) {
        // Ignores a reply with no data, or one that arrives with no pending third-party account.
        if (obj == null || thirdBean == null) {
            return;
        }
        // isRegister 1 logs in with the stored uid and type; any other value sends the whole
        // ThirdBean to the bind screen as "thirdbean".
        if (obj.getIsRegister() == 1) {
            mPresenter.thirdLogin(thirdBean.getUid(), thirdBean.getType());
        } else {
            ARouter.getInstance().build("/e01/ui/BindPhoneActivity")
                    .withSerializable("thirdbean", thirdBean)
                    .navigation();
        }
    }

    @Override
    public void isThirdRegisterError(int code, String msg) {
        ToastUtil.showToast(msg);
    }

    @Override
    protected void onDestroy() {
        // Cancels the countdown from CountDownTimerUtils so its delegates stop updating tvCode
        // after the screen is destroyed.
        CountDownTimerUtils.getCountDownTimer().cancel();
        super.onDestroy();
    }
}
