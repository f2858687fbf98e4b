/*
 * Collects a Wi-Fi name and password for a shop, validates them and hands them to the presenter
 * together with the stored shopId and the BSSID of the current connection. initViews attaches the
 * presenter, binds the views, reads shopId, wires listeners in initData and captures the BSSID, in
 * that order. Every click goes through onClick and is dispatched by view id. Submission checks
 * both fields and connectivity, then shows an authorization dialog whose callback calls setWifi
 * and opens the next route. The presenter reports back through showProgress, hideProgress,
 * showText and showError, and showText pops a custom layout toast.
 */
package com.fenvovio.mine.d12_publicity.d12_07_dredge_near__field__wifi.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.utils.TextUtils;
import com.fenvovio.baselibrary.base.BaseMvpActivity;
import com.fenvovio.baselibrary.util.CommonAuthorizedDialogUtils;
import com.fenvovio.baselibrary.util.KeyboardUtils;
import com.fenvovio.baselibrary.util.NetUtils;
import com.fenvovio.baselibrary.util.SpUtils;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;
import com.fenvovio.mine.R;
import com.fenvovio.mine.d12_publicity.d12_07_dredge_near__field__wifi.mvp.DredgeNearFieldWifiContract;
import com.fenvovio.mine.d12_publicity.d12_07_dredge_near__field__wifi.mvp.DredgeNearFieldWifiPresenter;

/**
 * Class: 开通近场WIFI
 */
public class DredgeNearFieldWifiActivity extends BaseMvpActivity<DredgeNearFieldWifiPresenter> implements DredgeNearFieldWifiContract.DredgeNearFieldWifiView, View.OnClickListener {

    private TitleBarView titleBarView;
    /**
     * Only initTitleBar reads this, and nothing in this class assigns it, so it stays 0 and the
     * status alpha branch runs on every call.
     */
    private int type = 0;
    private EditText mine_dredge_near_field_wifi_et_name;
    private EditText mine_dredge_near_field_wifi_et_passWord;
    private Button mine_dredge_near_field_wifi_confirm_btn;
    private ImageView mine_dredge_near_field_wifi_et_name_iv_delete;
    private ImageView mine_dredge_near_field_wifi_et_passWord_iv_see;
    /**
     * True while the password is shown as plain text; it starts false and flips on each tap of the
     * eye icon.
     */
    private boolean isSee = false;
    /**
     * Filled by getWifiInfo during initViews and passed to setWifi as the last argument; it is
     * empty before that.
     */
    private String macCode = "";
    /**
     * Read from SpUtils under "shopId", falling back to "" when nothing is stored.
     */
    private String shopId = "";

    @Override
    public int getLayoutId() {
        return R.layout.mine_activity_dredge_near_field_wifi;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // The view is attached before any lookups, so presenter callbacks can reach this activity.
        mPresenter.attachView(this);
        // All view lookups must finish before initData, which attaches listeners to these fields.
        titleBarView = findViewById(R.id.mine_dredge_near_field_wifi_titleBar);
        mine_dredge_near_field_wifi_et_name = findViewById(R.id.mine_dredge_near_field_wifi_et_name);
        mine_dredge_near_field_wifi_et_passWord = findViewById(R.id.mine_dredge_near_field_wifi_et_passWord);
        mine_dredge_near_field_wifi_confirm_btn = findViewById(R.id.mine_dredge_near_field_wifi_confirm_btn);
        mine_dredge_near_field_wifi_et_name_iv_delete = findViewById(R.id.mine_dredge_near_field_wifi_et_name_iv_delete);
        mine_dredge_near_field_wifi_et_passWord_iv_see = findViewById(R.id.mine_dredge_near_field_wifi_et_passWord_iv_see);
        //获取shopId
        shopId = (String) SpUtils.get("shopId", "");
        //初始化数据
        initData();
        //获取wifi信息(MAC地址)
        getWifiInfo(this);
    }

    //获取wifi信息(MAC地址)
    public void getWifiInfo(Context context) {
        //获取wifi服务
        WifiManager wifiManager = (WifiManager) context.getSystemService(WIFI_SERVICE);
        //获取当前连接信息
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        // This is the BSSID of the access point the device is connected to, the identifier setWifi
        // later receives as macCode.
        macCode = wifiInfo.getBSSID();
    }

    private void initData() {
        //初始化TitleBar
        initTitleBar();
        //监听 输入Wifi名称框 变化
        mine_dredge_near_field_wifi_et_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The test is on the raw, untrimmed text, so a single space already shows the
                // delete icon even though submission trims it away.
                if (TextUtils.isEmpty(s)) {
                    mine_dredge_near_field_wifi_et_name_iv_delete.setVisibility(View.GONE);
                } else {
                    mine_dredge_near_field_wifi_et_name_iv_delete.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        //监听 输入Wifi密码框 变化
        mine_dredge_near_field_wifi_et_passWord.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same rule as the name field: the eye icon is visible only while the password
                // field holds at least one character.
                if (TextUtils.isEmpty(s)) {
                    mine_dredge_near_field_wifi_et_passWord_iv_see.setVisibility(View.GONE);
                } else {
                    mine_dredge_near_field_wifi_et_passWord_iv_see.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        //点击输入Wifi名称
        mine_dredge_near_field_wifi_et_name.setOnClickListener(this);
        //点击输入Wifi密码
        mine_dredge_near_field_wifi_et_passWord.setOnClickListener(this);
        //点击删除Wifi名称
        mine_dredge_near_field_wifi_et_name_iv_delete.setOnClickListener(this);
        //点击显示Wifi密码
        mine_dredge_near_field_wifi_et_passWord_iv_see.setOnClickListener(this);
        //提交
        mine_dredge_near_field_wifi_confirm_btn.setOnClickListener(this);
    }

    private void initTitleBar() {
        if (titleBarView == null) return;
        titleBarView.getStatusBarModeType();
        // With type at 0 the status bar alpha is set to 102 out of 255.
        if (type <= 0) {
            titleBarView.setStatusAlpha(102);
        }
        // The back arrow on the left of the title bar just finishes the activity.
        titleBarView.setTitleMainText("开通近场WIFI").setTitleMainTextSize(17)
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
    public void onClick(View v) {
        int id = v.getId();
        // Each branch is a separate if, but the ids are distinct, so at most one branch runs per
        // click.
        if (id == R.id.mine_dredge_near_field_wifi_et_name) {//点击输入Wifi名称
            // The field is made focusable first because requestFocus does nothing on a view that
            // cannot take focus; only then is the keyboard opened.
            mine_dredge_near_field_wifi_et_name.setFocusable(true);
            mine_dredge_near_field_wifi_et_name.setFocusableInTouchMode(true);
            mine_dredge_near_field_wifi_et_name.requestFocus();
            KeyboardUtils.KeyBoard(mine_dredge_near_field_wifi_et_name);
        }
        if (id == R.id.mine_dredge_near_field_wifi_et_passWord) {//点击输入Wifi密码
            mine_dredge_near_field_wifi_et_passWord.setFocusable(true);
            mine_dredge_near_field_wifi_et_passWord.setFocusableInTouchMode(true);
            mine_dredge_near_field_wifi_et_passWord.requestFocus();
            KeyboardUtils.KeyBoard(mine_dredge_near_field_wifi_et_passWord);
        }
        if (id == R.id.mine_dredge_near_field_wifi_et_name_iv_delete) {//点击删除wifi名称
            // Clearing the text also fires the name watcher, which hides the icon on the now-empty
            // text.
            mine_dredge_near_field_wifi_et_name.setText("");
            mine_dredge_near_field_wifi_et_name_iv_delete.setVisibility(View.GONE);
        }
        if (id == R.id.mine_dredge_near_field_wifi_et_passWord_iv_see) {//点击显示Wifi密码
            // Trace: isSee starts false, so the first tap shows plain text with the show icon and
            // sets isSee to true; the next tap masks the text again.
            if (!isSee) {//显示密码
                mine_dredge_near_field_wifi_et_passWord_iv_see.setBackgroundResource(R.drawable.mine_login_password_show);
                //显示文本为普通文本
                mine_dredge_near_field_wifi_et_passWord.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {//隐藏密码
                mine_dredge_near_field_wifi_et_passWord_iv_see.setBackgroundResource(R.drawable.mine_login_password_hide);
                //显示文本为密文
                mine_dredge_near_field_wifi_et_passWord.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
            //反向赋值
            isSee = !isSee;
            //刷新界面
            mine_dredge_near_field_wifi_et_passWord.postInvalidate();
        }
        if (id == R.id.mine_dredge_near_field_wifi_confirm_btn) {//提交
            //wifi名称 String
            String wifiName = mine_dredge_near_field_wifi_et_name.getText().toString().trim();
            //wifi密码 String
            String wifiPwd = mine_dredge_near_field_wifi_et_passWord.getText().toString().trim();
            // Both values are trimmed first, so a name of only spaces counts as empty. For
            // example, name "  " and password "abc" hits this branch and asks for the name.
            if (TextUtils.isEmpty(wifiName) && !TextUtils.isEmpty(wifiPwd)) {
                ToastUtil.showToast("请输入WIFI名称");
                return;
            }
            if (TextUtils.isEmpty(wifiPwd) && !TextUtils.isEmpty(wifiName)) {
                ToastUtil.showToast("请输入WIFI密码");
                return;
            }
            // Only the both-empty case is left for the toast here; the else branch is reached only
            // when both fields hold text.
            if (TextUtils.isEmpty(wifiName) && TextUtils.isEmpty(wifiPwd)) {
                ToastUtil.showToast("请输入WIFI名称和密码");
            } else {
                // Connectivity is checked before the authorization dialog, so the dialog never
                // opens while the network is unavailable.
                if (!NetUtils.isConnected(this)) {
                    ToastUtil.showToast("当前网络不可用");
                    return;
                }
                //授权提醒
                CommonAuthorizedDialogUtils.getInstance().create(getApplicationContext(), new CommonAuthorizedDialogUtils.CallBack() {
                    @Override
                    public void next() {
                        // The fields are read again inside the callback, so the values sent are
                        // those present when the dialog is confirmed.
                        String wifiName = mine_dredge_near_field_wifi_et_name.getText().toString().trim();
                        String wifiPwd = mine_dredge_near_field_wifi_et_passWord.getText().toString().trim();
                        mPresenter.setWifi(shopId, wifiName, wifiPwd, macCode);
                        //按钮选中显示
                        Drawable drawable = getResources().getDrawable(R.drawable.mine_merchants_live_introduce_btn_first_shape);
                        mine_dredge_near_field_wifi_confirm_btn.setBackground(drawable);
                        // Navigation follows the setWifi call directly inside this callback,
                        // without waiting for showText or showError.
                        ARouter.getInstance().build("/dd12/10/ui/WifiOpneDetailsActivity").navigation();
                    }
                });
            }
        }
    }

    @Override
    public DredgeNearFieldWifiPresenter initPresenter() {
        return new DredgeNearFieldWifiPresenter();
    }

    @Override
    public void showProgress() {
        // Runs the base behaviour first, then opens the loading dialog with its own message;
        // hideProgress closes it in the same order.
        super.showProgress();//显示加载
        createLoadingDialog("正在加载...");
    }

    @Override
    public void hideProgress() {
        super.hideProgress();//隐藏加载
        finishDialog();
    }

    @Override
    public void showText() {
        // The presenter calls showText on success, and this shows the success layout as a toast.
        showJoinToast();
    }

    @Override
    public void showError(String errorMsg) {
        ToastUtil.showToast(errorMsg);
    }

    /**
     * 显示开通成功提示
     */
    private void showJoinToast() {
        toast(R.layout.mine_dredge_near_field_wifi_succeed_dialog, Gravity.CENTER);
    }


    /**
     * 自定义布局吐司
     */
    private void toast(@LayoutRes int id, int gravity) {
        // Moves the toast 100dp up from the centre, converted to pixels; at a density of 2.0 this
        // gives y = -200.
        int y = -((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100f, getResources().getDisplayMetrics()));//距离中心的高度
        // Built on the application context, while the layout below is inflated with this activity
        // and no parent.
        Toast toast = new Toast(getApplicationContext());
        toast.setDuration(Toast.LENGTH_SHORT);//显示时长
        toast.setGravity(gravity, 0, y);//显示位置 （设置布局中心位置）
        toast.setView(View.inflate(this, id, null));//设置布局
        toast.show();//显示
    }
}
