/*
 * Shows the name passed in the launching Intent and takes an ID-card number, enabling the next
 * button only while the trimmed input passes RegexUtils' 15- or 18-character ID checks. Tapping
 * next hands the number to IDAuthPresenter.verityID, and the reply arrives in backVerityID as a
 * JSON object. A "type" of 0 opens the "/p02/03/settingPwd" route in forgot-password mode and
 * closes this screen; any other value shows an error and keeps the user here.
 */
package com.fenvovio.pay.p02_wallet.p02_05_info.ui;

import android.os.Bundle;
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
import com.fenvovio.baselibrary.util.RegexUtils;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;
import com.fenvovio.pay.p02_wallet.p02_05_info.mvp.IDAuthContract;
import com.fenvovio.pay.p02_wallet.p02_05_info.mvp.IDAuthPresenter;

import org.json.JSONException;
import org.json.JSONObject;

public class IDAuthActivity extends BaseMvpActivity<IDAuthPresenter> implements IDAuthContract.IDAuthView, View.OnClickListener {

    /**
     * 标题栏
     */
    private TitleBarView titleBar;
    private EditText etID;
    private TextView tvToNext, tvName;
    private String name;
    /**
     * Status-bar mode read from the title bar in initTitleBar; zero or below sets the bar's status
     * alpha to 102.
     */
    private int type = 0;

    @Override
    public int getLayoutId() {
        return R.layout.mine_activity_id_auth;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        titleBar = findViewById(R.id.titleBar);
        tvToNext = findViewById(R.id.tvToNext);
        tvName = findViewById(R.id.tvName);
        etID = findViewById(R.id.etVerifyCode);
        tvToNext.setOnClickListener(this);
        // Runs after the views above are found, because initData writes to tvName and attaches a
        // watcher to etID.
        initData();
    }


    private void initData() {
        name = getIntent().getStringExtra("name");
        tvName.setText(name);
        initTitleBar();

        etID.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The watcher detaches itself while it reads the text, so a change made to the
                // field during the check cannot call back into this method; it is reattached at
                // the end.
                etID.removeTextChangedListener(this);
                String mRealName = etID.getText().toString().trim();
                // Reruns on every edit, e.g. a partly typed number leaves the button disabled
                // until the string passes one of the two checks.
                if (RegexUtils.isIDCard15(mRealName) || RegexUtils.isIDCard18(mRealName)) {
                    tvToNext.setEnabled(true);
                } else {
                    tvToNext.setEnabled(false);
                }
                etID.addTextChangedListener(this);
            }
        });

    }

    /**
     * 初始化标题栏
     */
    private void initTitleBar() {
        if (titleBar == null) {
            return;
        }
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
    public IDAuthPresenter initPresenter() {
        return new IDAuthPresenter();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tvToNext) {
            String idNumber = etID.getText().toString().trim();
            // The button is enabled only for a matching ID, but this check still stops a request
            // if onClick runs with a blank field.
            if (TextUtils.isEmpty(idNumber)) {
                return;
            }

            mPresenter.verityID(idNumber);
        }
    }

    @Override
    public void backVerityID(JSONObject jsonObject) {
        try {
            // A local read from the reply, separate from the status-bar field; a missing or
            // non-integer "type" throws JSONException, which is only printed, so neither
            // navigation nor an error message follows.
            int type = jsonObject.getInt("type");
            if (type == 0) {
                //验证成功
                Postcard postcard = ARouter.getInstance().build("/p02/03/settingPwd");
                // Opens the password screen with setPwd false and forgot 1; finish() afterwards
                // removes this screen so back does not return to it.
                postcard.withBoolean("setPwd", false);
                postcard.withInt("forgot", 1);//忘记密码
                postcard.navigation();
                finish();
            } else {
                showError("身份认证失败");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
