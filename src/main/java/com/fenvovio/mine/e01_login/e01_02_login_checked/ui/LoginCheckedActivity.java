/*
 * Runs the verification-code step of registration. The user enters a phone number and an SMS code,
 * can request a code behind a 60-second countdown, and taps Next so the presenter can check the
 * code and whether the number is already registered. initViews sets up the title bar, binds the
 * views, attaches the watchers and then fills in the phone number from the intent. The watchers
 * and that prefill use fields bound in initUI, so this order must hold. Presenter results come
 * back through the LoginCheckedView callbacks, which show toasts, clear the fields or route to the
 * registration screen.
 */
package com.fenvovio.mine.e01_login.e01_02_login_checked.ui;

import android.content.Intent;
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
import com.fenvovio.mine.e01_login.e01_02_login_checked.bean.LoginCheckedBean;
import com.fenvovio.mine.e01_login.e01_02_login_checked.mvp.LoginCheckedContract;
import com.fenvovio.mine.e01_login.e01_02_login_checked.mvp.LoginCheckedPresenter;
import com.fenvovio.baselibrary.widget.ClearEditText;

/**
 * 用户注册第一步:输入手机号并获取验证码,校验通过后跳转到注册页面
 */

public class LoginCheckedActivity extends BaseMvpActivity<LoginCheckedPresenter> implements LoginCheckedContract.LoginCheckedView, View.OnClickListener {


    private ClearEditText et_checked_phone;
    private ClearEditText et_checked_code;
    private TextView tv_checked_code;
    private TextView btn_checked_next;
    /**
     * Phone number taken from the launching intent's "telephone" extra and shown in the phone
     * field.
     */
    private String telePhone = "";
    private TitleBarView titleBar_checked_login;
    // 设置默认的状态栏字体状态
    protected int type = 0;

    //初始化界面
    @Override
    public void initViews(Bundle saveInstanceState) {
       // 初始化baselibrary库中的TitleBar
        initTitleBar();
       // 初始化UI
        initUI();
       //初始化事件监听
        initListener();
        // 获取数据
        initData();
    }

    /**
     * 获取数据
     */
    private void initData() {
        Intent intent = getIntent();
        telePhone = intent.getStringExtra("telephone");
        // Runs after initListener, so this setText already fires the phone watcher.
        et_checked_phone.setText(telePhone);
        // Puts the cursor after the prefilled number, for example at position 11 for an 11-digit
        // number.
        et_checked_phone.setSelection(et_checked_phone.getText().toString().length());
        // Sets the Next button state for the prefilled phone and the current code text.
        changeStateBtn();
    }


    /**
     * 初始化事件监听
     */
    private void initListener() {
        // Each edit of either field re-evaluates whether Next is enabled. Only onTextChanged does
        // any work.
        et_checked_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                changeStateBtn();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        et_checked_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                changeStateBtn();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

    }


    /**
     * 初始化TitleBar
     */
    private void initTitleBar() {
        // A local variable is used for the null check and the setup below, and it is also stored
        // in the field.
        TitleBarView titleBar_checked_login = (TitleBarView) findViewById(R.id.titleBar_checked_login);
        this.titleBar_checked_login = titleBar_checked_login;
        // If the layout has no title bar, the status-bar setup and the back handler are skipped.
        if(titleBar_checked_login==null){
            return ;
        }

        type = titleBar_checked_login.getStatusBarModeType();
        // A mode type of zero or less means dark status-bar text is not supported, so a
        // translucent status bar is used instead.
        if (type <= 0) {
            // 不支持深色状态栏字体时,设置状态栏半透明
            titleBar_checked_login.setStatusAlpha(102);
        }

        titleBar_checked_login.setLeftTextDrawable(R.drawable.mine_register_back).setOnLeftTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back control closes this screen through AppManager rather than through the
                // system back path.
                AppManager.getAppManager().finishActivity(LoginCheckedActivity.class);
            }
        });


    }

    /**
     * 初始化UI
     */
    private void initUI() {
        et_checked_phone = findViewById(R.id.et_checked_phone);
        et_checked_code = findViewById(R.id.et_checked_code);
        tv_checked_code = findViewById(R.id.tv_checked_code);

        btn_checked_next = findViewById(R.id.btn_checked_next);

        // Both clickable views share this activity's onClick, which dispatches on the view id.
        tv_checked_code.setOnClickListener(this);
        btn_checked_next.setOnClickListener(this);
    }

    /**
     * 布局id
     */
    @Override
    public int getLayoutId() {
        return R.layout.mine_activity_login_checked;
    }

    @Override
    public LoginCheckedPresenter initPresenter() {
        return new LoginCheckedPresenter();
    }

    /**
     * 改变按钮的状态
     */
    public void changeStateBtn() {
        // Trimmed values mean input that is only spaces counts as empty. For example, phone "  "
        // with code "1234" still disables Next.
        String phone = et_checked_phone.getText().toString().trim();
        String code = et_checked_code.getText().toString().trim();
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(code)) {
            // The shape2 background marks the disabled look; the plain shape is used when both
            // fields have text.
            btn_checked_next.setBackgroundResource(R.drawable.common_orange_btn_shape2);
            btn_checked_next.setEnabled(false);
        } else {
            btn_checked_next.setBackgroundResource(R.drawable.common_orange_btn_shape);
            btn_checked_next.setEnabled(true);
        }
    }

    /**
     * 检验输入
     */
    public boolean checkedInput() {
        // Next can only be pressed when both fields are non-empty, but this check is still needed
        // because it also validates the phone format.
        String phone = et_checked_phone.getText().toString().trim();
        String code = et_checked_code.getText().toString().trim();

        if (!TextUtils.isEmpty(phone)) {
            // The phone is checked with RegexUtils.isMobileSimple. The code is only checked for
            // being non-empty.
            if (!RegexUtils.isMobileSimple(phone)) {
                ToastUtil.showToastCenter("请输入正确的手机号");
                return false;
            }
        } else {
            // This message uses the plain toast, while the other two validation messages use the
            // centered one.
            ToastUtil.showToast("手机号不能为空");
            return false;
        }

        if (TextUtils.isEmpty(code)) {
            ToastUtil.showToastCenter("验证码不能为空");
            return false;
        }
        return true;
    }


    /**
     * 网络请求
     *
     * @param type 1 获取验证码, 2 下一步
     */
    public void initNetRequest(int type) {
        // The connectivity check comes first for both actions, so no validation or countdown runs
        // while offline.
        if (!NetUtils.isConnected(this)) {
            ToastUtil.showToastCenter("当网络不可用");
            return;
        }
        // Type 1 repeats the phone checks from checkedInput but leaves out the code check, because
        // no code exists yet.
        if (type == 1) { // 表示获取验证码
           
            // 校验手机号不能为空
            if(TextUtils.isEmpty(et_checked_phone.getText().toString().trim())){
                ToastUtil.showToastCenter("手机号不能为空");
                return ;
            }
          // 校验手机号格式
            if(!RegexUtils.isMobileSimple(et_checked_phone.getText().toString().trim())){
                ToastUtil.showToastCenter("请输入正确的手机号");
                return ;
            }
            // 更新界面
            CountDownTimerUtils.getCountDownTimer()
                    .setMillisInFuture(60000)//总时间 毫秒值
                    .setCountDownInterval(1000)//时间间隔
                    .setTickDelegate(new CountDownTimerUtils.TickDelegate() {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            // Integer division shows whole seconds. For example, 59500 ms
                            // remaining gives "59s".
                            tv_checked_code.setText(millisUntilFinished / 1000 + "s");
                            tv_checked_code.setGravity(Gravity.CENTER );
                            // Set on every tick so the code link cannot be tapped again during the
                            // countdown.
                            tv_checked_code.setClickable(false);
                        }
                    })//执行计时的操作
                    .setFinishDelegate(new CountDownTimerUtils.FinishDelegate() {
                        // The countdown starts before the request goes out, and loginCodeFail does
                        // not reset it. A failed send therefore still keeps the link locked until
                        // the countdown finishes.
                        @Override
                        public void onFinish() {
                            // When the countdown ends, the label changes to the resend text and
                            // the link becomes clickable again.
                            tv_checked_code.setText("重新发送");
                            tv_checked_code.setClickable(true);
                        }
                    })//执行计时完成的操作
                    .start();
            // 发送网络请求
            mPresenter.getCode(et_checked_phone.getText().toString().trim());
        } else if (type == 2) {
            // 检验输入
            // 如果检验通过
            if (checkedInput()) {
                // 如果检验通过,发送网络请求
                mPresenter.isTelRegister(et_checked_phone.getText().toString().trim(), et_checked_code.getText().toString().trim());
            }


        }
    }

    /**
     * 控件的监听
     */

    @Override
    public void onClick(View view) {
        // Any id other than these two is ignored.
        int id = view.getId();
        if (id == R.id.btn_checked_next) {
            //网络请求
            initNetRequest(2);
        } else if (id == R.id.tv_checked_code) {
            initNetRequest(1);
        }
    }

    /**
     * M层响应获取验证码发送成功
     */
    @Override
    public void loginCodeSuccess() {

        // Success only shows a toast. The countdown started earlier keeps running.
        ToastUtil.showToast("获取验证码成功");
    }

    /**
     * M层响应获取验证码发送失败
     *
     * @param code
     * @param message
     */
    @Override
    public void loginCodeFail(int code, String message) {
        // The message comes from the ApiException that the model passed through the presenter.
        ToastUtil.showToast(message);
    }


    /**
     * M层响应是否注册,如果响应请求成功
     *
     * @param bean
     */
    @Override
    public void isTelRegisterSuccess(LoginCheckedBean bean) {
        // A null bean, for example when the response could not be parsed, is ignored. The
        // presenter has already hidden the progress indicator by then.
        if (bean == null) {
            return;
        }
        // Only 1 counts as registered, and any other value continues to registration.
        if (bean.getIsRegister() == 1) { // 1 表示已经注册
            ToastUtil.showToast("该号码已注册，请重新输入");
            // Clearing both fields fires the watchers, which disables Next until new input is
            // entered.
            et_checked_phone.setText("");
            et_checked_code.setText("");
        } else { // 其他表示没有注册
            // ARouter路由传输数据
            Postcard postcard = ARouter.getInstance().build("/e01/02/RegisterActivity");
            // The phone number is read here before the fields are cleared below. Reversing these
            // steps would send an empty string to the registration screen.
            postcard.withString("telephone", et_checked_phone.getText().toString().trim()  );
            postcard.navigation();
            et_checked_phone.setText("");
            et_checked_code.setText("");
            // This screen is closed after navigation, so going back from registration does not
            // return here.
            AppManager.getAppManager().finishActivity(LoginCheckedActivity.class);
        }
    }

    /**
     * M层响应是否注册,如果响应请求失败
     *
     * @param code
     * @param message
     */
    @Override
    public void isTelRegisterFail(int code, String message) {
        // Only a toast is shown. The fields keep their contents so the user can correct the code.
        ToastUtil.showToast(message);
    }


    /**
     * Activity销毁时取消倒计时
     */
    @Override
    protected void onDestroy() {

        // Cancelling the timer before the activity is destroyed stops later ticks from updating
        // tv_checked_code on a finished screen.
        CountDownTimerUtils.getCountDownTimer().cancel();

        super.onDestroy();
    }

}
