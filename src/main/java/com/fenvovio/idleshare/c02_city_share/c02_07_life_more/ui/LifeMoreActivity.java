/*
 * Screen that lists entries in a two-column grid and opens a detail screen for the tapped one.
 * initViews sets up the title bar and finds the RecyclerView. It then runs initData, which checks
 * the network and asks the presenter for the list before it creates the adapter and click
 * listener. The presenter reports back through getLikeLifeOne or getLikeLifeOneError and drives
 * the loading dialog through showProgress and hideProgress.
 */
package com.fenvovio.idleshare.c02_city_share.c02_07_life_more.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.base.BaseMvpActivity;
import com.fenvovio.baselibrary.util.AppManager;
import com.fenvovio.baselibrary.util.NetUtils;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;
import com.fenvovio.idleshare.R;
import com.fenvovio.idleshare.c02_city_share.c02_07_life_more.adapter.LifeMoreAdapter;
import com.fenvovio.idleshare.c02_city_share.c02_07_life_more.bean.LifeMoreBean;
import com.fenvovio.idleshare.c02_city_share.c02_07_life_more.mvp.LifeMoreContract;
import com.fenvovio.idleshare.c02_city_share.c02_07_life_more.mvp.LifeMorePresenter;

import java.util.List;

public class LifeMoreActivity extends BaseMvpActivity<LifeMorePresenter> implements LifeMoreContract.LifeMoreView {

    private TitleBarView titleBar_life_more; //标题title
    /**
     * Holds the title bar's status bar mode type once initTitleBar runs, and stays 0 if the title
     * bar view is missing.
     */
    protected int type = 0;
    private RecyclerView rv_life_more;
    private LifeMoreAdapter lifeMoreAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.idleshare_activity_c02_07_life_more;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        initTitleBar();//标题栏
        initUI();
        initData();
    }

    @Override
    public LifeMorePresenter initPresenter() {
        return new LifeMorePresenter();
    }

    /**
     * initTitleBar
     */
    private void initTitleBar() {
        titleBar_life_more = findViewById(R.id.titleBar_life_more);
        // Without the title bar view, the rest of the title setup is skipped.
        if (titleBar_life_more == null) {
            return;
        }
        // Stores the mode type in the field. When the type is zero or negative, the status alpha
        // is set to 102.
        if ((type = titleBar_life_more.getStatusBarModeType()) <= 0) {
            titleBar_life_more.setStatusAlpha(102);
        }
        titleBar_life_more.setTitleMainText("爱生活")
                .setTitleMainTextColor(Color.parseColor("#333333"))
                .setTitleMainTextSize(16)
                .setLeftTextDrawable(R.drawable.idleshare_back_2)
                .setOnLeftTextClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Closes this screen through AppManager.
                        AppManager.getAppManager().finishActivity(LifeMoreActivity.class);
                    }
                });
    }

    /**
     * 初始化各控件
     */
    private void initUI() {
        rv_life_more = findViewById(R.id.rv_life_more);
    }

    private void initData() {
        initLocation();
        lifeMoreAdapter = new LifeMoreAdapter(this);
        // Two items per row.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        rv_life_more.setLayoutManager(layoutManager);
        rv_life_more.setAdapter(lifeMoreAdapter);
        lifeMoreAdapter.setOnItemClickListener(new LifeMoreAdapter.LifeMoreItemClickListener() {
            @Override
            public void onItemClick(View view, int position, String id, String lableBgColor, String name) {
                // Passes the tapped entry's id, label colour and name to the route's target as the
                // extras "id", "color" and "title".
                Postcard postcard = ARouter.getInstance().build("/c02/04/ui/LifeDetailsActivity");
                postcard.withString("id", id);
                postcard.withString("color", lableBgColor);
                postcard.withString("title", name);
                postcard.navigation();
            }
        });

    }

    /**
     * 获取数据
     */
    private void initLocation() {
        // With no connection, a toast is shown and no request is made, so the list stays empty.
        if (!NetUtils.isConnected(this)) {
            ToastUtil.showToast("当网络不可用");
            return;
        }

        mPresenter.getLikeLifeOne();
    }

    @Override
    public void getLikeLifeOne(List<LifeMoreBean> data) {
        // A null or empty result is ignored, so whatever list the adapter already holds stays on
        // screen.
        if (data != null && !data.isEmpty()) {
            lifeMoreAdapter.setData(data);
        }
    }

    @Override
    public void getLikeLifeOneError(int code, String msg) {
        // Only the message is shown; the code is not used.
        ToastUtil.showToast(msg);
    }

    @Override
    public void showProgress() {
        super.showProgress();
        // Each progress call opens a loading dialog with the shared loading string, and
        // hideProgress closes it through finishDialog.
        createLoadingDialog(getString(com.fenvovio.baselibrary.R.string.loading));
    }

    @Override
    public void hideProgress() {
        super.hideProgress();
        finishDialog();
    }
}
