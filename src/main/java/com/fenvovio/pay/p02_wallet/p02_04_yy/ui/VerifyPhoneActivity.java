/*
 * Shows a phone-verification screen that asks the presenter for the account info on start, then
 * displays the phone text and keeps the mobile number and name from the reply. Tapping the
 * get-code button requests a code for that number and starts a countdown that blocks re-requests.
 * The next button is enabled only when the input holds exactly six characters, and it sends the
 * code for checking. A successful check opens the /p02/05/id_auth_activity route with the stored
 * name and closes this screen.
 */
package com.fenvovio.pay.p02_wallet.p02_04_yy.ui;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.R;
import com.fenvovio.baselibrary.base.BaseMvpActivity;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;
import com.fenvovio.pay.p02_wallet.p02_04_yy.mvp.VerifyPhoneContract;
import com.fenvovio.pay.p02_wallet.p02_04_yy.mvp.VerifyPhonePresenter;

import org.json.JSONException;
import org.json.JSONObject;

public class VerifyPhoneActivity extends BaseMvpActivity<VerifyPhonePresenter> implements VerifyPhoneContract.VerifyPhoneView, View.OnClickListener{

    /**
     * Countdown length in seconds; the timer adds one extra second plus 100 ms so the first tick
     * shows the full value.
     */
    private static final int COUNT_DOWN_TIME = 60;
    private TitleBarView titleBar;
    private TextView tvToNext;
    private EditText etVerifyCode;
    private TextView tvGetCode;
    private TextView tvPhoneNum;
    private CountDownTimer mCountDownTimer;
    private int type = 0;//标题栏的模式
    /**
     * Filled by backVerityInfo from the "mobile" field; it stays null until that reply arrives,
     * and the get-code button does nothing while it is empty.
     */
    private String phoneNum;
    /**
     * Taken from the "name" field of the info reply and forwarded to the next screen; null if that
     * reply never arrived.
     */
    private String name;

    @Override
    public int getLayoutId() {
        return R.layout.mine_activity_verify_phone;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        titleBar = findViewById(R.id.titleBar);
        tvToNext = findViewById(R.id.tvToNext);
        etVerifyCode = findViewById(R.id.etVerifyCode);
        tvGetCode = findViewById(R.id.tvGetCode);
        tvPhoneNum = findViewById(R.id.tvPhoneNum);
        tvToNext.setOnClickListener(this);
        tvGetCode.setOnClickListener(this);
        initData();
    }

    @Override
    public VerifyPhonePresenter initPresenter() {
        return new VerifyPhonePresenter();
    }

    private void initData() {
        initTitleBar();
        etVerifyCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Exactly six characters enables next; fewer or more disables it.
                if(s.length() == 6){
                    tvToNext.setEnabled(true);
                }else{
                    tvToNext.setEnabled(false);
                }
            }
        });
        // Info is loaded once, after the views and listeners are ready, because backVerityInfo
        // writes into tvPhoneNum.
        mPresenter.getVerityInfo();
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

    //验证码倒计时
    private void verifyCountDown() {
        if (TextUtils.isEmpty(phoneNum)) return;
        // The button stays disabled until the countdown finishes.
        tvGetCode.setEnabled(false);
        // The code request is sent before the countdown starts, and the countdown runs whether or
        // not the request succeeds.
        mPresenter.getCheckCode(phoneNum);
        mCountDownTimer = new CountDownTimer((COUNT_DOWN_TIME + 1) * 1000 + 100, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The cast applies before the division: with 61100 ms left, 61100 / 1000 = 61,
                // minus 1 gives "60 s".
                tvGetCode.setText((int)millisUntilFinished / 1000 - 1 + " s");
            }

            @Override
            public void onFinish() {
                tvGetCode.setText("获取验证码");
                tvGetCode.setEnabled(true);
            }
        }.start();
    }

    @Override
    public void backVerityInfo(JSONObject result) {
        try {
            // The visible text comes from "phone" while requests use "mobile"; if a key is
            // missing, getString throws and the fields after it keep their previous values.
            tvPhoneNum.setText(result.getString("phone"));
            phoneNum = result.getString("mobile");
            name = result.getString("name");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void backVerityPhone() {
        Postcard postcard = ARouter.getInstance().build("/p02/05/id_auth_activity");
        postcard.withString("name", name);
        postcard.navigation();
        finish();
    }

    @Override
    public void backCheckCode() {

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tvToNext) {
            String verifyCode = etVerifyCode.getText().toString().trim();
            // Next is only enabled at six characters, but trimming six spaces still leaves an
            // empty string, and then nothing is sent.
            if(TextUtils.isEmpty(verifyCode)) return;
            mPresenter.verityPhone(verifyCode);
        } else if (id == R.id.tvGetCode) {
            verifyCountDown();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the countdown so onFinish cannot fire once the screen is destroyed.
        if(mCountDownTimer != null){
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
    }

}
