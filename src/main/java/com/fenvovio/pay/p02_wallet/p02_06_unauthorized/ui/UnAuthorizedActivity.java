/*
 * Drives the real-name verification screen: it loads the user's phone number on start, sends an
 * SMS code behind a 60-second resend countdown, and submits phone, code, name and ID number
 * through UnAuthorizedPresenter. The submit button stays disabled until the code, name and ID
 * fields are all non-blank, and a fuller check of the fields plus network state runs again before
 * sending. initLoation dispatches the three actions by a type of 1, 2 or 3. The phone value sent
 * to the server is held in a field, apart from the number shown in tv_phone. A successful approval
 * stores a real-name flag and opens the authorized screen.
 */
package com.fenvovio.pay.p02_wallet.p02_06_unauthorized.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.utils.TextUtils;
import com.fenvovio.baselibrary.R;
import com.fenvovio.baselibrary.base.BaseMvpActivity;
import com.fenvovio.baselibrary.util.AppManager;
import com.fenvovio.baselibrary.util.CountDownTimerUtils;
import com.fenvovio.baselibrary.util.MultiClickUtil;
import com.fenvovio.baselibrary.util.NetUtils;
import com.fenvovio.baselibrary.util.SpUtils;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.baselibrary.widget.ClearEditText;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;
import com.fenvovio.pay.p02_wallet.p02_06_unauthorized.bean.InfoBean;
import com.fenvovio.pay.p02_wallet.p02_06_unauthorized.bean.PhoneBean;
import com.fenvovio.pay.p02_wallet.p02_06_unauthorized.mvp.UnAuthorizedContract;
import com.fenvovio.pay.p02_wallet.p02_06_unauthorized.mvp.UnAuthorizedPresenter;
import com.fenvovio.pay.p02_wallet.p02_06_unauthorized.view.IsIDNumberUtils;

public class UnAuthorizedActivity extends BaseMvpActivity<UnAuthorizedPresenter> implements UnAuthorizedContract.UnAuthorizedView, View.OnClickListener {
    private TitleBarView toolbar_unauthorized;
    /**
     * 验证码
     */
    private ClearEditText et_authorized_code;
    /**
     * 姓名
     */
    private ClearEditText et_authorized_name;
    /**
     * 身份证
     */
    private ClearEditText et_authorized_number;
    /**
     * 验证手机号
     */
    private TextView tv_phone;

    /**
     * 获取验证码按钮
     */
    private TextView tv_authorized_code;
    /**
     * 提交按钮
     */
    private TextView tv_btn_authorized;
    /**
     * Status-bar mode from the title bar; the type parameter of initLoation is a separate action
     * code that shadows it.
     */
    protected int type = 0;

    /**
     * Filled from PhoneBean.getMobile() when the phone reply arrives and sent with both the code
     * request and approval; stays empty if that reply is null or fails.
     */
    private String phone = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_p02_06_unauthorized;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // Order matters: initUI must find the views before initListener attaches watchers and
        // initData calls changeBtn on them.
        initTitleBar();
        initUI();
        initListener();
        initData();
    }


    private void initData() {
        // Type 1 fetches the phone number; changeBtn then disables submit, since all three fields
        // start empty.
        initLoation(1);
        changeBtn();
    }

    private void initUI() {
        tv_phone = findViewById(R.id.tv_phone);
        et_authorized_code = findViewById(R.id.et_authorized_code);
        tv_authorized_code = findViewById(R.id.tv_authorized_code);
        et_authorized_name = findViewById(R.id.et_authorized_name);
        et_authorized_number = findViewById(R.id.et_authorized_number);

        tv_btn_authorized = findViewById(R.id.tv_btn_authorized);
        tv_authorized_code.setOnClickListener(this);
        tv_btn_authorized.setOnClickListener(this);

    }

    private void initListener() {
        et_authorized_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each of the three watchers reruns changeBtn on every change, so the button
                // follows the fields live.
                changeBtn();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        et_authorized_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                changeBtn();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        et_authorized_number.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                changeBtn();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    public void changeBtn(){
        // Whitespace-only input counts as empty because of trim, e.g. a name of two spaces keeps
        // the button disabled.
        if (TextUtils.isEmpty(et_authorized_code.getText().toString().trim())||
                TextUtils.isEmpty(et_authorized_name.getText().toString().trim())||
                TextUtils.isEmpty(et_authorized_number.getText().toString().trim())){
            tv_btn_authorized.setBackgroundResource(R.drawable.common_orange_btn_shape2);
            tv_btn_authorized.setEnabled(false);
        }else {
            tv_btn_authorized.setBackgroundResource(R.drawable.common_orange_btn_shape);
            tv_btn_authorized.setEnabled(true);
        }
    }


    /**
     * 初始化标题栏
     */
    private void initTitleBar() {
        toolbar_unauthorized = findViewById(R.id.toolbar_unauthorized);
        if (toolbar_unauthorized == null) {
            return;
        }
        type = toolbar_unauthorized.getStatusBarModeType();
        if (type <= 0) {
            toolbar_unauthorized.setStatusAlpha(102);
        }

        toolbar_unauthorized.setTitleMainText("实名认证中心")
                .setTitleMainTextColor(Color.parseColor("#333333"))
                .setLeftTextDrawable(R.drawable.common_arrows_l)
                .setOnLeftTextClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Closes this screen through AppManager, the same way setApproveInfo does
                        // after success.
                        AppManager.getAppManager().finishActivity(UnAuthorizedActivity.class);
                    }
                });
    }

    /**
     * 校验输入内容与网络状态
     *
     * @return 全部通过时为 true
     */
    private boolean checkInput() {
        // Checks run in order and stop at the first failure, so only one toast shows; the
        // IsIDNumberUtils format check runs only once the ID field is non-empty.
        if (TextUtils.isEmpty(tv_phone.getText().toString().trim())) {
            ToastUtil.showToast("手机号码不能为空");
            return false;
        } else if (TextUtils.isEmpty(et_authorized_code.getText().toString().trim())) {
            ToastUtil.showToast("验证码不能为空");
            return false;
        } else if (TextUtils.isEmpty(et_authorized_name.getText().toString().trim())) {
            ToastUtil.showToast("请您输入姓名");
            return false;
        } else if (TextUtils.isEmpty(et_authorized_number.getText().toString().trim())) {
            ToastUtil.showToast("请您输入身份证号");
            return false;
        } else if (!IsIDNumberUtils.isIDNumber(et_authorized_number.getText().toString().trim())) {
            ToastUtil.showToast("请输入正确的身份证号码");
            return false;
        }

        // Reached only after every field check passes.
        if (!NetUtils.isConnected(this)) {
            ToastUtil.showToast("当网络不可用");
            return false;
        }

        return true;
    }


    @Override
    public void onClick(View view) {
        // Rapid repeat taps are dropped before the id is read, which also keeps a double tap from
        // submitting twice.
        if (MultiClickUtil.isMultiClick()) {
            return;
        }
        int id = view.getId();
        if (id == R.id.tv_authorized_code) {
            initLoation(2);
        } else if (id == R.id.tv_btn_authorized) {
            initLoation(3);
        }
    }

    public void initLoation(int type) {

        // Every action, the first phone fetch included, needs a connection; offline at start, the
        // phone is never loaded and tv_phone stays empty.
        if (!NetUtils.isConnected(this)) {
            ToastUtil.showToast("网络不可用");
            return;
        }

        if (type == 1) {
            mPresenter.getMyPhoneNum();
        } else if (type == 2) {
            // Relies on getMyPhoneNum having filled tv_phone; the text is not trimmed, so only a
            // truly empty view is rejected.
            if (TextUtils.isEmpty(tv_phone.getText().toString())) {
                ToastUtil.showToast("手机号不能为空");
                return;
            }
            ToastUtil.showToast("发送验证");
            // The countdown starts before the request and is not stopped if the request fails, so
            // the code button stays locked for the full minute.
            CountDownTimerUtils.getCountDownTimer()
                    .setMillisInFuture(60 * 1000)
                    .setCountDownInterval(1000)
                    .setTickDelegate(new CountDownTimerUtils.TickDelegate() {
                        @Override
                        public void onTick(long time) {
                            // Integer division of the remaining milliseconds, e.g. 45300 gives
                            // "45s"; the button is made unclickable on each tick until onFinish
                            // restores it.
                            tv_authorized_code.setText(time / 1000 + "s");
                            tv_authorized_code.setGravity(Gravity.CENTER);
                            tv_authorized_code.setClickable(false);
                        }
                    })
                    .setFinishDelegate(new CountDownTimerUtils.FinishDelegate() {
                        @Override
                        public void onFinish() {
                            tv_authorized_code.setText("重新发送");
                            tv_authorized_code.setClickable(true);
                        }
                    })
                    .start();
            // Sends the stored mobile value, not the text shown in tv_phone.
            mPresenter.getCheckCode(phone);
        } else if (type==3){
            if (checkInput()) {
                String name = et_authorized_name.getText().toString().trim();
                String idCard = et_authorized_number.getText().toString().trim();
                String securityCode = et_authorized_code.getText().toString().trim();
                // The presenter shows the loading dialog and later calls back setApproveInfo or
                // setApproveInfoError.
                mPresenter.setApproveInfo(phone, securityCode, name, idCard);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels the timer from getCountDownTimer() before teardown so no tick or finish callback
        // writes to this screen's views afterwards.
        CountDownTimerUtils.getCountDownTimer().cancel();
        super.onDestroy();
    }

    @Override
    public void getCheckCode() {
        ToastUtil.showToast("获取验证码成功");
    }

    @Override
    public void getCheckCodeError(int disCode, String disMessage) {
        ToastUtil.showToast(disMessage);
    }

    @Override
    public void getMyPhoneNum(PhoneBean phoneBean) {
        // A null bean leaves both tv_phone and phone unchanged.
        if (phoneBean == null) {
            return;
        }
        tv_phone.setText(phoneBean.getPhone());
        phone = phoneBean.getMobile();
    }

    @Override
    public void getMyPhoneNumError(int disCode, String disMessage) {
        ToastUtil.showToast(disMessage);
    }

    @Override
    public void checkMyInfo(InfoBean infoBean) {

    }

    @Override
    public void checkMyInfoError(int disCode, String disMessage) {
        ToastUtil.showToast(disMessage);
    }

    @Override
    public void setApproveInfo() {
        ToastUtil.showToast("认证成功");
        //保存实名状态----->已实名
        SpUtils.put("isRealName",1);
        // The verified state is stored under "isRealName" before navigating, then this screen is
        // closed so back does not return to the form.
        ARouter.getInstance().build("/p02/07/ui/AuthorizedActivity").navigation();
        AppManager.getAppManager().finishActivity(UnAuthorizedActivity.class);
    }

    @Override
    public void setApproveInfoError(int disCode, String disMessage) {
        ToastUtil.showToast(disMessage);
    }

    @Override
    public void showProgress() {
        super.showProgress();
        // Called by the presenter around approval; hideProgress closes the same dialog through
        // finishDialog.
        createLoadingDialog(getString(R.string.loading));
    }

    @Override
    public void hideProgress() {
        super.hideProgress();
        finishDialog();
    }

    @Override
    public UnAuthorizedPresenter initPresenter() {
        return new UnAuthorizedPresenter();
    }

}
