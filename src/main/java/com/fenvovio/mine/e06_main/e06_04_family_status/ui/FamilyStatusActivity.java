/*
 * Displays family-status options in a grid, tracks one selected option and submits its id through
 * the presenter. initViews must look up the views before initData runs, because initData attaches
 * the adapter, layout manager and click listeners to them and then requests the list. The
 * presenter answers through backFamilyStatusList, which fills the adapter and picks up the
 * preselected entry. Taps in onItemClick move the selection, the confirm button sends the selected
 * id, and backFamilyStatus closes the screen.
 */
package com.fenvovio.mine.e06_main.e06_04_family_status.ui;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvovio.baselibrary.base.BaseMvpActivity;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;
import com.fenvovio.mine.R;
import com.fenvovio.mine.e04_housebinding.util.ToastUtils;
import com.fenvovio.mine.e06_main.e06_04_family_status.adapter.FamilyStatusAdapter;
import com.fenvovio.mine.e06_main.e06_04_family_status.bean.FamilyStatusBean;
import com.fenvovio.mine.e06_main.e06_04_family_status.mvp.FamilyStatusContract;
import com.fenvovio.mine.e06_main.e06_04_family_status.mvp.FamilyStatusPresenter;
import com.fenvovio.mine.e06_main.e06_04_family_status.view.FamilyStatusLayoutManage;

import java.util.List;

public class FamilyStatusActivity extends BaseMvpActivity<FamilyStatusPresenter> implements FamilyStatusContract.FamilyStatusView, FamilyStatusAdapter.MyItemClickListener, View.OnClickListener {

    private RecyclerView recFamilyStatus;
    private FamilyStatusAdapter familyStatusAdapter;
    private TitleBarView titleBar;
    /**
     * Status-bar mode read from the title bar; when it is zero or below, initTitleBar sets the
     * status alpha to 102.
     */
    private int type = 0;
    private List<FamilyStatusBean> familyStatusBeanList;
    private TextView btnSureUpdateInfo;
    private RelativeLayout rlInfoNick;
    /**
     * Currently selected option, whose id the confirm button submits; it stays null until the
     * loaded list or a tap supplies one.
     */
    private FamilyStatusBean familyStatusBean;

    private void initData() {
        initTitleBar();
        familyStatusAdapter = new FamilyStatusAdapter(this);
        // Lays items out three per row; the same layout manager also reports the RecyclerView
        // height so every row fits.
        FamilyStatusLayoutManage familyStatusLayoutManage = new FamilyStatusLayoutManage(3);
        recFamilyStatus.setLayoutManager(familyStatusLayoutManage);
        recFamilyStatus.setAdapter(familyStatusAdapter);
        familyStatusAdapter.setOnItemClickListener(this);
        btnSureUpdateInfo.setOnClickListener(this);
        mPresenter.getFamilyStatusList();
    }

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
    public void backFamilyStatus() {
        finish();
    }

    @Override
    public void backFamilyStatusList(List<FamilyStatusBean> list) {
        familyStatusBeanList = list;
        familyStatusAdapter.setData(familyStatusBeanList);
        familyStatusAdapter.notifyDataSetChanged();
        // isOptField 0 marks the selected entry. If several entries are 0 the last one wins, and
        // if none is, the previous selection (initially null) is kept.
        for (FamilyStatusBean bean : familyStatusBeanList) {
            if (bean.isOptField == 0) {
                familyStatusBean = bean;
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.mine_activity_family_status;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        recFamilyStatus = findViewById(R.id.recFamilyStatus);
        titleBar = findViewById(R.id.titleBarManageInfo);
        btnSureUpdateInfo = findViewById(R.id.btnSureUpdateInfo);
        initData();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnSureUpdateInfo) {//确认修改保存
            // Without a selection, only a toast asks the user to choose a status and nothing is
            // sent.
            if (familyStatusBean == null) {
                ToastUtils.showToast(this, "请选择家庭状态！");

            } else {
                mPresenter.setFamilyStatus(familyStatusBean.id);
            }

        }
    }

    @Override
    public void onItemClick(View view, int position, FamilyStatusBean data) {
        familyStatusBean = data;
        // The loop variable shadows the field of the same name, which was already set to data
        // above. Matching is by reference, so the tapped object gets 0 and all other entries get
        // 1.
        for (FamilyStatusBean familyStatusBean : familyStatusBeanList) {
            if (familyStatusBean == data) {
                familyStatusBean.isOptField = 0;
            } else {
                familyStatusBean.isOptField = 1;
            }
        }
        // The whole list is rebound and redrawn so that both the old and the new selection
        // refresh.
        familyStatusAdapter.setData(familyStatusBeanList);
        familyStatusAdapter.notifyDataSetChanged();
    }

    @Override
    public FamilyStatusPresenter initPresenter() {
        return new FamilyStatusPresenter();
    }
}
