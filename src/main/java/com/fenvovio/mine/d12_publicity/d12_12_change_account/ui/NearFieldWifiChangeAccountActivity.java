/*
 * Lets the user enter a WiFi name and password for the shop and submit them as a replacement. On
 * start it attaches the presenter, reads the stored shop id, and wires one shared click handler
 * for the fields, the clear and show-password icons and the confirm button. It then reads the
 * BSSID of the current WiFi connection. The confirm button checks both fields, passes shop id,
 * name, password and BSSID to the presenter, and then routes to the WiFi settings screen, while
 * the outcome returns as a success or error toast.
 */
package com.fenvovio.mine.d12_publicity.d12_12_change_account.ui;

import android.content.Context;
import android.graphics.Color;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.utils.TextUtils;
import com.fenvovio.baselibrary.base.BaseMvpActivity;
import com.fenvovio.baselibrary.util.KeyboardUtils;
import com.fenvovio.baselibrary.util.SpUtils;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;
import com.fenvovio.mine.R;
import com.fenvovio.mine.d12_publicity.d12_12_change_account.mvp.NearFieldWifiChangeAccountContract;
import com.fenvovio.mine.d12_publicity.d12_12_change_account.mvp.NearFieldWifiChangeAccountPresenter;

/**
 * @Description 近场连接-更换账号
 */
@Route(path = "/d12/12/NearFieldWifiChangeAccountActivity")
public class NearFieldWifiChangeAccountActivity extends BaseMvpActivity<NearFieldWifiChangeAccountPresenter>
        implements NearFieldWifiChangeAccountContract.NearFieldWifiChangeAccountView, View.OnClickListener {

    /**
     * 沉浸处理类型
     */
    private int type = 0;
    private TitleBarView titleBarView;
    private EditText mine_near_field_wifi_change_account_et_name;
    private EditText mine_near_field_wifi_change_account_et_passWord;
    private Button mine_near_field_wifi_change_account_confirm_btn;
    /**
     * Set by getWifiInfo from the current connection's BSSID and sent as the mac value with each
     * replace request.
     */
    private String macCode = "";

    private ImageView ivClear;
    private ImageView ivSee;

    /**
     * Flipped on each tap of the see icon; true while the password is shown.
     */
    private boolean isSee = false;
    /**
     * Read once in initViews from stored preferences, defaulting to an empty string.
     */
    private String shopId = "";

    @Override
    public int getLayoutId() {
        return R.layout.mine_activity_near_field_wifi_change_account;
    }

    /**
     * Queries the system WiFi service for the current connection and keeps its BSSID. In this
     * class it is called only at the end of initViews, so a later network change is not picked up.
     */
    public void getWifiInfo(Context context){
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        macCode = wifiInfo.getBSSID(); //mac地址
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // Attaches before anything else so the presenter has a view for its callbacks.
        mPresenter.attachView(this);
        titleBarView = findViewById(R.id.mine_near_field_wifi_change_account_titleBar);
        mine_near_field_wifi_change_account_et_name = findViewById(R.id.mine_near_field_wifi_change_account_et_name);
        mine_near_field_wifi_change_account_et_passWord = findViewById(R.id.mine_near_field_wifi_change_account_et_passWord);
        mine_near_field_wifi_change_account_confirm_btn = findViewById(R.id.mine_near_field_wifi_change_account_confirm_btn);
        ivClear = findViewById(R.id.mine_dredge_near_field_wifi_et_name_iv_delete);
        ivSee = findViewById(R.id.mine_dredge_near_field_wifi_et_passWord_iv_see);
        // Uses the SpUtils overload without a context and casts to String, so the value stored
        // under this key must be a string.
        shopId = (String) SpUtils.get("shopId","");

        initData();
        getWifiInfo(this);
    }


    /**
     * 初始化处理和点击事件
     */
    private void initData() {

        initTitleBar();

        // The two text fields get click handling that forces focus and shows the keyboard. ivClear
        // and ivSee get the same listener for their branches below.
        mine_near_field_wifi_change_account_et_name.setOnClickListener(this);
        ivClear.setOnClickListener(this);
        ivSee.setOnClickListener(this);
        mine_near_field_wifi_change_account_et_passWord.setOnClickListener(this);
        mine_near_field_wifi_change_account_confirm_btn.setOnClickListener(this);

    }

    private void initTitleBar() {
        if (titleBarView == null) {
            return;
        }
        titleBarView.getStatusBarModeType();
        // type is never reassigned from 0 in this class, so the alpha of 102 is always applied.
        if(type<=0) {
            titleBarView.setStatusAlpha(102);
        }
        titleBarView.setTitleMainText("更换账号")
                .setTitleMainTextSize(17)
                .setTitleMainTextColor(Color.parseColor("#333333"))
                .setLeftTextDrawable(R.drawable.common_complaint_instruction_toolbar_back)
                .setOnLeftTextClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
    }
    @Override
    public void onClick(View view) {
        // One handler serves all five registered views. Each branch compares the id on its own,
        // and at most one matches a given click.
        int viewId = view.getId();

        if(viewId ==  R.id.mine_near_field_wifi_change_account_et_name){
            // requestFocus has no effect on a view that is not focusable, so both flags are set
            // before it.
            mine_near_field_wifi_change_account_et_name.setFocusable(true);
            mine_near_field_wifi_change_account_et_name.setFocusableInTouchMode(true);
            mine_near_field_wifi_change_account_et_name.requestFocus();
            KeyboardUtils.KeyBoard(mine_near_field_wifi_change_account_et_name);
        }
        if(viewId ==  R.id.mine_near_field_wifi_change_account_et_passWord){
            mine_near_field_wifi_change_account_et_passWord.setFocusable(true);
            mine_near_field_wifi_change_account_et_passWord.setFocusableInTouchMode(true);
            mine_near_field_wifi_change_account_et_passWord.requestFocus();
            KeyboardUtils.KeyBoard(mine_near_field_wifi_change_account_et_passWord);

        }
        if(viewId ==  R.id.mine_dredge_near_field_wifi_et_name_iv_delete){
            mine_near_field_wifi_change_account_et_name.setText("");
            ivClear.setVisibility(View.GONE);
        }
        // Toggles between plain and masked password display and swaps the field background. isSee
        // is flipped after the toggle.
        if(viewId ==  R.id.mine_dredge_near_field_wifi_et_passWord_iv_see){
            //查看密码
            if (!isSee) {
                mine_near_field_wifi_change_account_et_passWord.setBackgroundResource(R.drawable.mine_login_password_show);
                mine_near_field_wifi_change_account_et_passWord.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                mine_near_field_wifi_change_account_et_passWord.setBackgroundResource(R.drawable.mine_login_password_hide);
                mine_near_field_wifi_change_account_et_passWord.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
            // The branch tests the state before this tap: starting from false, the first tap takes
            // the show branch and sets isSee to true, and the next tap masks again.
            isSee = !isSee;
        }

        if(viewId ==  R.id.mine_near_field_wifi_change_account_confirm_btn){
            //确定
            String wifiName = mine_near_field_wifi_change_account_et_name.getText().toString().trim();
            String wifiPwd = mine_near_field_wifi_change_account_et_passWord.getText().toString().trim();
            // The first three branches cover each empty combination. Only when both are non-empty
            // does the request go out.
            if(TextUtils.isEmpty(wifiName)&&!TextUtils.isEmpty(wifiPwd)){
                ToastUtil.showToast("请输入WiFi名称");
            } else if(!TextUtils.isEmpty(wifiName)&&TextUtils.isEmpty(wifiPwd)){
                ToastUtil.showToast("请输入WiFi密码");
            } else if(TextUtils.isEmpty(wifiName)&&TextUtils.isEmpty(wifiPwd)){
                ToastUtil.showToast("请输入WiFi名称和密码");
            }else {
                // The request is only started here. Navigation to the settings screen follows at
                // once without waiting for the result, which arrives later as a toast.
                mPresenter.replaceWifi(shopId,wifiName, wifiPwd,macCode);
                ARouter.getInstance().build("/d12/11/NearFieldWifiSetActivity").navigation();
            }
        }

    }

    @Override
    public void showError(String msg) {
        ToastUtil.showToast(msg);
    }

    @Override
    public void showText() {
        ToastUtil.showToast("账号更换成功");
    }
    @Override
    public NearFieldWifiChangeAccountPresenter initPresenter() {
        return new NearFieldWifiChangeAccountPresenter();
    }
}
