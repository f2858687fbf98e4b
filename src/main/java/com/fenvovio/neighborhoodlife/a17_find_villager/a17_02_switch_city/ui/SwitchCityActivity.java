/*
 * Lets the user pick a hometown from a three-column grid and confirm the choice. initViews builds
 * the title bar with a confirm button, finds the views, wires the adapter and requests the city
 * list. Tapping a cell stores its id in city, highlights the cell, reveals the tip and enables the
 * button. Confirming, once the dialog utility calls back, sends the change request. On success the
 * returned city number is posted on RxBus under "cityNo", the flag isChange is stored as 1, and
 * the screen closes.
 */
package com.fenvovio.neighborhoodlife.a17_find_villager.a17_02_switch_city.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.LinearLayout;

import com.fenvovio.baselibrary.base.BaseMvpActivity;
import com.fenvovio.baselibrary.event.RxBus;
import com.fenvovio.baselibrary.util.AppManager;
import com.fenvovio.baselibrary.util.AuthorizedDialogUtils;
import com.fenvovio.baselibrary.util.MultiClickUtil;
import com.fenvovio.baselibrary.util.NetUtils;
import com.fenvovio.baselibrary.util.SpUtils;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;
import com.fenvovio.neighborhoodlife.R;
import com.fenvovio.neighborhoodlife.a17_find_villager.a17_02_switch_city.adapter.SwitchCityAdapter;
import com.fenvovio.neighborhoodlife.a17_find_villager.a17_02_switch_city.bean.CityBean;
import com.fenvovio.neighborhoodlife.a17_find_villager.a17_02_switch_city.mvp.SwitchCityContract;
import com.fenvovio.neighborhoodlife.a17_find_villager.a17_02_switch_city.mvp.SwitchCityPresenter;

import java.util.List;

/**
 * 类描述：切换城市
 */

public class SwitchCityActivity extends BaseMvpActivity<SwitchCityPresenter> implements SwitchCityContract.SwitchCityView, View.OnClickListener {

    /**
     * Status bar mode read from the title bar; values of 0 or below get a translucent 0x66 status
     * alpha.
     */
    protected int type = 0;
    private TitleBarView titleBar_switch_icity;
    private RecyclerView rv_switch_city;
    private ViewStub vs_tip;
    private Button btn_save;
    private SwitchCityAdapter switchCityAdapter;
    /**
     * Hometown id of the tapped cell; an empty string means nothing is chosen yet, which keeps the
     * confirm button disabled and blocks the save request.
     */
    private String city = "";

    @Override
    public int getLayoutId() {
        return R.layout.neighborhoodlife_activity_a17_02_switch_city;
    }

    @Override
    public SwitchCityPresenter initPresenter() {
        return new SwitchCityPresenter();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // initTitleBar creates btn_save and initUI finds the list and the stub, and initData needs
        // all of these, so this order must be kept.
        initTitleBar();
        initUI();
        initData();
    }

    private void initTitleBar() {
        titleBar_switch_icity = findViewById(R.id.titleBar_switch_icity);
        if (titleBar_switch_icity == null) {
            return;
        }

        type = titleBar_switch_icity.getStatusBarModeType();
        if (type <= 0) {
            titleBar_switch_icity.setStatusAlpha(0x66);
        }

        // The confirm button lives in a separately inflated layout that is attached to the title
        // bar as a right-side action.
        LinearLayout publishLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.neighborhoodlife_action_a04_06_publish, null, false);
        btn_save = publishLayout.findViewById(R.id.btn_save);
        btn_save.setText("确认");
        titleBar_switch_icity.setTitleMainText("选择您的家乡")
                .setTitleMainTextColor(Color.parseColor("#333333"))
                .setLeftTextDrawable(R.drawable.common_arrows_l)
                .setOnLeftTextClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppManager.getAppManager().finishActivity(SwitchCityActivity.this);
                    }
                })
                .addRightAction(titleBar_switch_icity.new ViewAction(publishLayout));
        btn_save.setOnClickListener(this);
    }

    private void initUI() {
        rv_switch_city = findViewById(R.id.rv_switch_city);
        vs_tip = findViewById(R.id.vs_tip);
    }

    /**
     * Toggles the confirm button from the current city: an empty city gives a disabled button with
     * gray text, and any other value gives an enabled button with white text.
     */
    private void changeBtn() {
        if (TextUtils.isEmpty(city)) {
            btn_save.setEnabled(false);
            btn_save.setTextColor(Color.parseColor("#666666"));
            btn_save.setBackgroundResource(R.drawable.neighborhoodlife_btn_shape_pubish);
        } else {
            btn_save.setEnabled(true);
            btn_save.setTextColor(Color.parseColor("#ffffff"));
            btn_save.setBackgroundResource(R.drawable.neighborhoodlife_btn_shape_pubish_2);
        }
    }


    private void initData() {
        switchCityAdapter = new SwitchCityAdapter(this);
        // Three cells per row.
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        rv_switch_city.setLayoutManager(manager);
        rv_switch_city.setAdapter(switchCityAdapter);
        switchCityAdapter.setOnItemClickListener(new SwitchCityAdapter.SwitchCityItemClickListener() {
            @Override
            public void onItemClick(View view, int position, String hometownId) {
                city = hometownId;
                // setSelectItem does not redraw, so the full refresh on the next line moves the
                // highlight off the old cell and onto the new one.
                switchCityAdapter.setSelectItem(position);
                switchCityAdapter.notifyDataSetChanged();
                // Making the ViewStub visible inflates its layout the first time this runs.
                vs_tip.setVisibility(View.VISIBLE);
                changeBtn();
            }
        });
        // At this point city is empty, so the button starts disabled.
        changeBtn();
        initNet(1);
    }

    /**
     * tag 1 loads the city list and tag 2 saves the chosen city; other values do nothing. With no
     * network connection, a toast is shown and no request is made.
     */
    private void initNet(int tag) {
        if (!NetUtils.isConnected(this)) {
            ToastUtil.showToast("网络不可用");
            return;
        }
        if (tag == 1) {
            // 初次加载
            mPresenter.getSwitchCity();
        } else if (tag == 2) {
            // 选择城市后点击确认调用
            if (TextUtils.isEmpty(city)) {
                return;
            }
            mPresenter.changeHometown(city);
        }
    }

    @Override
    public void showProgress() {
        super.showProgress();
        // Shows the shared loading text in a dialog while a request runs.
        createLoadingDialog(getString(com.fenvovio.baselibrary.R.string.loading));
    }

    @Override
    public void hideProgress() {
        super.hideProgress();
        finishDialog();
    }

    @Override
    public void getSwitchCity(List<CityBean> cityBeans) {
        // A null or empty result leaves the grid as it was instead of clearing it.
        if (cityBeans == null || cityBeans.isEmpty()) {
            return;
        }
        switchCityAdapter.setData(cityBeans);
    }

    @Override
    public void getSwitchCityError(int code, String msg) {
        ToastUtil.showToast(msg);
    }

    @Override
    public void onClick(View v) {
        // Repeated quick taps are dropped so only one save flow starts.
        if (MultiClickUtil.isMultiClick()) {
            return;
        }
        if (v.getId() == R.id.btn_save) {
            // The save runs only from the toCall callback of AuthorizedDialogUtils, not directly
            // from the click.
            AuthorizedDialogUtils.getInstance().unauthorizedMDialog(this, new AuthorizedDialogUtils.CallBack() {
                @Override
                public void toCall() {
                    initNet(2);
                }
            });
        }
    }

    @Override
    public void getChangeHometown(String cityNo) {
        // Removes every double-quote character, so a response of "123" with quotes becomes 123.
        cityNo = cityNo.toString().replace("\"", "");
        // Listeners subscribed to the "cityNo" tag receive the new city number.
        RxBus.getDefault().post(cityNo, "cityNo");
        // Stored before the screen closes, marking that the hometown was changed.
        SpUtils.put("isChange", 1);
        AppManager.getAppManager().finishActivity(this);
    }

    @Override
    public void getChangeHometownError(int code, String msg) {
        ToastUtil.showToast(msg);
    }


}
