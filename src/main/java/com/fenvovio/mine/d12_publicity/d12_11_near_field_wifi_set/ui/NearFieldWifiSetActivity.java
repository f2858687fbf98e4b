/*
 * Shows the near-field WiFi settings screen: a title bar with a back action, a link that routes to
 * the change-account screen, and a switch that starts out unchecked. Turning the switch on sends
 * the stored shop id to the presenter's closeWifi request. Turning it off sends nothing. showText
 * and showError are the view callbacks, and each shows a toast. initViews attaches this view to
 * mPresenter before wiring the widgets, so mPresenter must already be set when it runs.
 */
package com.fenvovio.mine.d12_publicity.d12_11_near_field_wifi_set.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.base.BaseApplication;
import com.fenvovio.baselibrary.base.BaseMvpActivity;
import com.fenvovio.baselibrary.util.SpUtils;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;
import com.fenvovio.mine.R;
import com.fenvovio.mine.d12_publicity.d12_11_near_field_wifi_set.mvp.NearFieldWifiSetContract;
import com.fenvovio.mine.d12_publicity.d12_11_near_field_wifi_set.mvp.NearFieldWifiSetPresenter;

/**
 * @Description 近场连接-wifi设置
 */
@Route(path = "/d12/11/NearFieldWifiSetActivity")
public class NearFieldWifiSetActivity extends BaseMvpActivity<NearFieldWifiSetPresenter>
        implements NearFieldWifiSetContract.NearFieldWifiSetActivityView {
    /**
     * 沉浸处理类型
     */
    private int type = 0;

    private TitleBarView titleBarView;
    private TextView mine_near_field_wifi_set_change_account;
    private Switch mine_near_field_wifi_set_switch;
    @Override
    public int getLayoutId() {
        return R.layout.mine_activity_near_field_wifi_set;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // Attaches first so presenter callbacks have a view. The widgets are looked up before
        // initData, which wires listeners on them and would fail on null references.
        mPresenter.attachView(this);
        titleBarView = findViewById(R.id.mine_near_field_wifi_set_titleBar);
        mine_near_field_wifi_set_change_account = findViewById(R.id.mine_near_field_wifi_set_change_account);
        mine_near_field_wifi_set_switch = findViewById(R.id.mine_near_field_wifi_set_switch);
        initData();
    }

    /**
     * 初始化处理和点击事件
     */
    private void initData() {
        initTitleBar();
        mine_near_field_wifi_set_change_account.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/d12/12/NearFieldWifiChangeAccountActivity").navigation();
            }
        });
        // Sets the start state before the listener is attached, so this initial call does not
        // trigger a request.
        mine_near_field_wifi_set_switch.setChecked(false);
        mine_near_field_wifi_set_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only the checked direction issues a request. The shop id comes from stored
                // preferences and falls back to an empty string when none is saved.
                if(isChecked){
                    mine_near_field_wifi_set_switch.setChecked(true);
                    mPresenter.closeWifi(SpUtils.getString(BaseApplication.getInstance(),"shopId",""));
                }else{
                    mine_near_field_wifi_set_switch.setChecked(false);
                }
            }
        });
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
        titleBarView.setTitleMainText("设置WIFI")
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
    public void showError(String msg) {
        ToastUtil.showToast(msg);
    }

    @Override
    public void showText() {
        ToastUtil.showToast("WiFi关闭成功");
    }

    @Override
    public NearFieldWifiSetPresenter initPresenter() {
        return new NearFieldWifiSetPresenter();
    }
}
