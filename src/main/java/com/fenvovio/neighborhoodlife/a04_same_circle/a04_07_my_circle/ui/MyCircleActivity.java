/*
 * Shows the circles returned by the presenter in two vertical lists, those the user created and
 * those they joined, and sends taps to a circle detail screen. The presenter is asked for data in
 * onResume, but only when a network connection is present, and again from onActivityResult. It
 * answers through showMyCircle or showMyCircleError. The title bar's right-hand text opens the
 * create-circle screen for a result under REQUEST_CODE, and a RESULT_OK reply triggers a reload.
 * showMyCircle uses the RecyclerViews found in initUI, so initViews must run before any presenter
 * reply.
 */
package com.fenvovio.neighborhoodlife.a04_same_circle.a04_07_my_circle.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.base.BaseMvpActivity;
import com.fenvovio.baselibrary.util.NetUtils;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;
import com.fenvovio.neighborhoodlife.R;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_07_my_circle.adapter.CreateCircleAdapter;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_07_my_circle.adapter.JoinCircleAdapter;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_07_my_circle.bean.MyCircle;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_07_my_circle.mvp.MyCircleContract;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_07_my_circle.mvp.MyCirclePresenter;

/**
 * Registers the screen with ARouter under this path, so other modules open it by path string
 * rather than by class.
 */
@Route(path = "/a04/07/ui/MyCircleActivity")
public class MyCircleActivity extends BaseMvpActivity<MyCirclePresenter> implements MyCircleContract.MyCircleView {
    private static final String TAG = "MyCircleActivity";

    /**
     * 状态栏类型
     */
    protected int type = 0;
    /**
     * toolbar
     */
    private TitleBarView toolbar_my_circle;

    /**
     * Both lists are looked up in initUI. Each time showMyCircle receives data, both get new
     * adapters and layout managers.
     */
    private RecyclerView rl_my_create;
    private RecyclerView rl_jion_circle;
    private CreateCircleAdapter createCircleAdapter;
    private JoinCircleAdapter joinCircleAdapter;
    // 请求的code值
    private static final int REQUEST_CODE = 0x2001;


    @Override
    public MyCirclePresenter initPresenter() {
        return new MyCirclePresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.neighborhoodlife_activity_a04_07_circle_my;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // The title bar and the list views are bound here, before onResume sends the first request
        // whose reply writes into them.
        initTitleBar();
        initUI();
        initData();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Without a connection the request is skipped and only a toast appears, so the lists keep
        // whatever they showed before.
        if (!NetUtils.isConnected(this)) {
            ToastUtil.showToast("网络不可用");
        } else {
            //请求我的圈子
            mPresenter.getMyCircle();
        }
    }

    /**
     * 初始化toolbar
     */
    private void initTitleBar() {
        toolbar_my_circle = findViewById(R.id.toolbar_my_circle);
        if (toolbar_my_circle != null) {
            type = toolbar_my_circle.getStatusBarModeType();//1 代表状态栏字体白色 0 代表状态栏字体黑色
            // For a mode of 0 or below, a fixed alpha is applied to the status bar. Other modes
            // leave it as the title bar set it.
            if (type <= 0) {
                toolbar_my_circle.setStatusAlpha(0x66);
            }
            //标题
            toolbar_my_circle.setTitleMainText("我的圈子")
                    .setTitleMainTextColor(ContextCompat.getColor(this, R.color.color_333333))
                    //返回键
                    .setLeftTextDrawable(R.drawable.common_arrows_l)
                    .setOnLeftTextClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    })
                    //创建圈子
                    .setRightText("创建圈子")
                    .setRightTextSize(14)
                    .setRightTextColor(ContextCompat.getColor(this, R.color.color_333333))
                    // 点击事件
                    .setOnRightTextClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // 跳转创建圈子界面
                            ARouter.getInstance().build("/a04/06/ui/CreateCircleActivity")
                                    .withInt("from", 2)
                                    .navigation(MyCircleActivity.this, REQUEST_CODE);
                        }
                    });
        }
    }

    private void initUI() {
        rl_my_create = findViewById(R.id.rl_my_create);
        rl_jion_circle = findViewById(R.id.rl_jion_circle);
    }

    private void initData() {

    }

    @Override
    public void showMyCircle(MyCircle myCircle) {
        // A null reply changes nothing, and the lists keep their previous contents. Otherwise both
        // adapters and layout managers are rebuilt on every refresh instead of being updated.
        if (myCircle != null) {
            // 我创建的圈子
            createCircleAdapter = new CreateCircleAdapter(this);
            rl_my_create.setLayoutManager(new LinearLayoutManager(this));
            rl_my_create.setAdapter(createCircleAdapter);
            // The created-circle list comes from getMyCreateCircle. A tap passes that row's circle
            // id as "circleId" to the detail route.
            createCircleAdapter.setData(myCircle.getMyCreateCircle());
            createCircleAdapter.setOnItemClickListener(new CreateCircleAdapter.CreateCircleItemClickListener() {
                @Override
                public void onItemClick(View view, int position, String circleId) {
                    //圈子详情
                    ARouter.getInstance()
                            .build("/a04/02/ui/CircleDetailsNewActivity")
                            .withString("circleId", circleId)
                            .navigation();
                }
            });
            // 我加入的圈子
            joinCircleAdapter = new JoinCircleAdapter(this);
            rl_jion_circle.setLayoutManager(new LinearLayoutManager(this));
            rl_jion_circle.setAdapter(joinCircleAdapter);
            // The joined-circle list comes from getMyJoinCircle and uses the same detail route and
            // extra as the created list.
            joinCircleAdapter.setData(myCircle.getMyJoinCircle());
            joinCircleAdapter.setOnItemClickListener(new JoinCircleAdapter.JoinCircleItemClickListener() {
                @Override
                public void onItemClick(View view, int position, String circleId) {
                    //圈子详情
                    ARouter.getInstance()
                            .build("/a04/02/ui/CircleDetailsNewActivity")
                            .withString("circleId", circleId)
                            .navigation();

                }
            });

        }

    }
    @Override
    public void showMyCircleError(int code, String msg) {
        // Only the message is shown to the user; the error code is not used.
        ToastUtil.showToast(msg);
    }

    @Override
    public void showProgress() {
        super.showProgress();
        // Calls the base class first, then shows a loading dialog with the base library's loading
        // text. hideProgress mirrors this by closing the dialog.
        createLoadingDialog(getString(com.fenvovio.baselibrary.R.string.loading));
    }

    @Override
    public void hideProgress() {
        super.hideProgress();
        finishDialog();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //当请求码REQUEST_CODE，返回码RESULT_OK，刷新Activity
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
            //刷新数据
            mPresenter.getMyCircle();
        }
    }
}
