/*
 * Screen listing the circles another user created, shown in a vertical list that opens a circle's
 * detail page on tap. initViews attaches the presenter, finds the title bar and list, reads the
 * user id from the intent, and then builds the title bar and adapter. Each onResume asks the
 * presenter to load again, and results come back through getData or showError. The presenter's
 * progress calls open and close a loading dialog.
 */
package com.fenvovio.common.g14_other_personal_page.g14_02_his_circle.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.R;
import com.fenvovio.baselibrary.base.BaseMvpActivity;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;
import com.fenvovio.common.g14_other_personal_page.g14_02_his_circle.adapter.HeCreatedCircleAdapter;
import com.fenvovio.common.g14_other_personal_page.g14_02_his_circle.bean.HisCircleBean;
import com.fenvovio.common.g14_other_personal_page.g14_02_his_circle.mvp.HeCreatedCircleContract;
import com.fenvovio.common.g14_other_personal_page.g14_02_his_circle.mvp.HeCreatedCirclePresenter;

import java.util.List;

/**
 * 他创建的圈子
 */
public class HeCreatedCircleActivity extends BaseMvpActivity<HeCreatedCirclePresenter> implements HeCreatedCircleContract.HeCreatedCircleView {

    private TitleBarView titleBarView;
    private RecyclerView rv;
    private HeCreatedCircleAdapter mAdapter;
    /**
     * Only ever 0 in this class, so initTitleBar always applies the 102 status-bar alpha.
     */
    private int type = 0;
    private String otherUserId = "";

    @Override
    public void showError(String msg) {
        ToastUtil.showToast(msg);
    }

    @Override
    public HeCreatedCirclePresenter initPresenter() {
        return new HeCreatedCirclePresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_g14_02_he_created_circle;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // Attaching first means getIView() in the presenter is non-null by the time onResume
        // triggers the first load.
        mPresenter.attachView(this);
        titleBarView = findViewById(R.id.g14_02_titleBar);
        rv = findViewById(R.id.g14_02_rv);

        // Reads the "otherUserId" extra, which replaces the empty default; if the launching intent
        // lacks it, the value becomes null.
        otherUserId = getIntent().getStringExtra("otherUserId");

        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Placed in onResume, so the list is reloaded each time the screen returns to the
        // foreground, not just on creation.
        mPresenter.hisCircle(otherUserId);
    }

    //初始化标题和列表
    private void initData() {
        initTitleBar();
        initRv();
    }

    private void initRv() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rv.setLayoutManager(linearLayoutManager);
        mAdapter = new HeCreatedCircleAdapter();
        rv.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new HeCreatedCircleAdapter.OnItemClickListener() {
            @Override
            public void onClick(String circleId) {
                //圈子详情
                Postcard postcard = ARouter.getInstance().build("/a04/02/ui/CircleDetailsNewActivity");
                // The tapped item's circle id is passed under the "circleId" key to the detail
                // route.
                postcard.withString("circleId", circleId);
                postcard.navigation();
            }
        });
    }

    //加载数据
    @Override
    public void getData(List<HisCircleBean.MyCreateCircleBean> data) {
        // A null list is ignored. An empty list hides the RecyclerView, and a non-empty one
        // replaces the adapter's contents.
        if (data == null ) {
            return;
        }
        if(data.size() == 0){
            rv.setVisibility(View.GONE);
        }else{
            mAdapter.setData(data);
        }
    }
    private void initTitleBar() {
        if (titleBarView == null) {
            return;
        }
        titleBarView.getStatusBarModeType();
        // With type at 0 this branch runs, setting status alpha to 102.
        if (type <= 0) {
            titleBarView.setStatusAlpha(102);
        }
        //设置标题栏样式
        titleBarView.setTitleMainText("TA创建的圈子")
                .setTitleMainTextSize(17)
                .setTitleMainTextColor(Color.BLACK)
                .setLeftTextDrawable(R.drawable.common_complaint_toolbar_back)
                .setOnLeftTextClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        HeCreatedCircleActivity.this.finish();
                    }
                });
    }



    @Override
    public void showProgress() {
        super.showProgress();
        // Besides the base behaviour, a loading dialog with the "正在加载..." text is shown;
        // hideProgress closes it with finishDialog.
        createLoadingDialog("正在加载...");
    }

    @Override
    public void hideProgress() {
        super.hideProgress();
        finishDialog();
    }
}
