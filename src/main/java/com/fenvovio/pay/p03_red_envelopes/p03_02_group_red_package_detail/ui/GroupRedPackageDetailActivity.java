/*
 * Shows one group red packet's detail: the sender's avatar, level, name and texts at the top, and
 * the list of receivers below. initViews looks up the views and wires the toolbar and adapter.
 * Then, if the network is up, it asks the presenter to load the id passed in the intent. The
 * presenter later calls finishData, which fills the header, picks which bottom views show from the
 * packet type and hands the receiver list to the adapter.
 */
package com.fenvovio.pay.p03_red_envelopes.p03_02_group_red_package_detail.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.AppConfig;
import com.fenvovio.baselibrary.R;
import com.fenvovio.baselibrary.base.BaseApplication;
import com.fenvovio.baselibrary.base.BaseMvpActivity;
import com.fenvovio.baselibrary.image.ImageLoader;
import com.fenvovio.baselibrary.util.CommUserLevelUtils;
import com.fenvovio.baselibrary.util.NetUtils;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.baselibrary.widget.RoundImageView;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;
import com.fenvovio.pay.p03_red_envelopes.p03_02_group_red_package_detail.adapter.GroupRedPackageAdapter;
import com.fenvovio.pay.p03_red_envelopes.p03_02_group_red_package_detail.bean.GroupRedBackageDetailBean;
import com.fenvovio.pay.p03_red_envelopes.p03_02_group_red_package_detail.mvp.GroupRedPackageDetailContract;
import com.fenvovio.pay.p03_red_envelopes.p03_02_group_red_package_detail.mvp.GroupRedPackageDetailPresenter;

/**
 * @描述 群红包详情
 */
public class GroupRedPackageDetailActivity extends BaseMvpActivity<GroupRedPackageDetailPresenter> implements GroupRedPackageDetailContract.GroupRedPackageDetailView {

    private TitleBarView toolbar;
    private View level;
    private RoundImageView ivIcon;
    private TextView tvName,tvContent,tvInfo,tvshowMe;
    private RecyclerView recyclerView;
    private RelativeLayout rlBottom;
    private LinearLayout llMychange;


    /**
     * Created with the activity and attached in initViews before any data arrives, so the list
     * stays empty until finishData runs.
     */
    private GroupRedPackageAdapter mAdapter = new GroupRedPackageAdapter();

    /**
     * Replaced by the intent extra id in initViews; it becomes null there if the extra is missing,
     * since getStringExtra returns null.
     */
    private String mRedBagId = "";

    @Override
    public int getLayoutId() {
        return R.layout.pay_activity_group_red_package_detail;
    }

    /**
     * 初始化toolbar
     */
    private void initToolbar() {
        // The left text goes back as the system back button would; the right text opens the
        // received red envelopes screen by route.
        toolbar.setStatusColor(Color.parseColor("#FF463C"))
                .setOnLeftTextClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBackPressed();
                    }
                }).setOnRightTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/p03/03/ReceivedRedEnvelopesActivity").navigation();
            }
        });
    }



    @Override
    public void finishData(GroupRedBackageDetailBean data) {
        ImageLoader.loadImageView(this, AppConfig.SERVER_RESOURCE_URL+data.getAvatarUri(),ivIcon);
        level.setVisibility(View.VISIBLE);
        CommUserLevelUtils.getInstance().init(level,data.getRank());
        tvName.setText(data.getNickName());
        tvContent.setText(data.getText());
        tvInfo.setText(data.getContent());
        // The type picks the bottom views: 0 shows tvshowMe only, 1 shows llMychange only, 2 hides
        // both, and any other value is treated like 1.
        if (data.getType()==0){
            tvshowMe.setVisibility(View.VISIBLE);
            llMychange.setVisibility(View.GONE);
        }else if (data.getType()==1){
            tvshowMe.setVisibility(View.GONE);
            llMychange.setVisibility(View.VISIBLE);
        }else if (data.getType()==2){
            tvshowMe.setVisibility(View.GONE);
            llMychange.setVisibility(View.GONE);
        }else {
            tvshowMe.setVisibility(View.GONE);
            llMychange.setVisibility(View.VISIBLE);
        }
        // The receiver list is copied into the adapter, replacing any earlier rows.
        mAdapter.setData(data.getRePersonList());
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        mRedBagId = getIntent().getStringExtra("id");
        toolbar = findViewById(R.id.toolBar);
        level = findViewById(R.id.iv_level);
        ivIcon = findViewById(R.id.iv_icon);
        tvName = findViewById(R.id.tv_name);
        tvContent = findViewById(R.id.tv_content);
        tvInfo = findViewById(R.id.tv_info);
        recyclerView = findViewById(R.id.recyclerView);
        rlBottom = findViewById(R.id.rl_bottom);
        llMychange = findViewById(R.id.ll_mychange);
        tvshowMe = findViewById(R.id.tv_showme);
        // 设置titleView
        initToolbar();
        recyclerView.setAdapter(mAdapter);
        recyclerView.setFocusableInTouchMode(false);
        recyclerView.requestFocus();
        //判断网络是否可用
        if (!NetUtils.isConnected(BaseApplication.getInstance())) {
            //提示网络链接错误
            ToastUtil.showToast("当前网络不可用");
            // When offline, only a toast is shown: no request is sent, progress never appears and
            // the list stays empty.
            return;
        }
        mPresenter.initData(mRedBagId);
    }

    /**
     * Opens the change screen by route; the view argument is not read.
     */
    public void goMyChange(View view) {
        ARouter.getInstance().build("/p02/10/myChange").navigation();
    }

    @Override
    public GroupRedPackageDetailPresenter initPresenter() {
        return new GroupRedPackageDetailPresenter();
    }

}
