/*
 * Shows a grid where the user must pick at least four circles or interest channels to follow, with
 * the mode chosen by the int "fromType" intent extra (1 circles, 2 channels). initViews reads the
 * stored estate id, builds the title bar and views, then initData loads the list through initNet
 * and sets up a four-column grid. Item clicks add or remove ids in listCircle or listGroup. The
 * confirm button runs setFocus, which turns the chosen ids into JSON and, once four or more are
 * chosen, submits them through initNet. The presenter answers through the CircleHomeView
 * callbacks, which fill the adapters, show error toasts or close the screen; closing by title bar
 * or back key also finishes CircleHomeNewActivity or InterestActivity, depending on fromType.
 */
package com.fenvovio.neighborhoodlife.a14_commmon_dalog.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.fenvovio.baselibrary.base.BaseMvpActivity;
import com.fenvovio.baselibrary.util.AppManager;
import com.fenvovio.baselibrary.util.MultiClickUtil;
import com.fenvovio.baselibrary.util.NetUtils;
import com.fenvovio.baselibrary.util.ScreenUtils;
import com.fenvovio.baselibrary.util.SpUtils;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;
import com.fenvovio.neighborhoodlife.R;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_01_circle_home.ui.CircleHomeNewActivity;
import com.fenvovio.neighborhoodlife.a08_interest_group.a08_01_home.view.SpacesItemDecoration;
import com.fenvovio.neighborhoodlife.a08_interest_group.a08_01_home.ui.InterestActivity;
import com.fenvovio.neighborhoodlife.a14_commmon_dalog.adapter.CircleAllAdapter;
import com.fenvovio.neighborhoodlife.a14_commmon_dalog.adapter.InterestGroupAdapter;
import com.fenvovio.neighborhoodlife.a14_commmon_dalog.bean.CircleBean;
import com.fenvovio.neighborhoodlife.a14_commmon_dalog.bean.InterestGroupBean;
import com.fenvovio.neighborhoodlife.a14_commmon_dalog.mvp.CommonDialogContract;
import com.fenvovio.neighborhoodlife.a14_commmon_dalog.mvp.CommonDialogPresenter;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * Opened by route path; callers must pass the "fromType" extra, or fromType stays -1 and no title,
 * list or adapter is set up.
 */
@Route(path = "/a14/ui/CommonDialogActivity")
public class CommonDialogActivity extends BaseMvpActivity<CommonDialogPresenter> implements CommonDialogContract.CircleHomeView, View.OnClickListener {

    private TitleBarView toolbar_common_dialog;
    private RecyclerView rv_common_dialog;
    private TextView tv_tip;
    private TextView tv_sure;
    private CircleAllAdapter circleAllAdapter;
    private InterestGroupAdapter interestGroupAdapter;

    /**
     * Status bar mode read from the title bar; zero or below means the status area gets a partial
     * alpha.
     */
    protected int type = 0;
    private List<String> listCircle = new ArrayList<>();//用来添加关注圈子的
    /**
     * Every circle returned by the presenter is appended here and the whole list is handed to the
     * adapter.
     */
    private List<CircleBean.CircleListBean> cirCleAllList = new ArrayList<>();
    private List<InterestGroupBean.ChannelListBean> interestGroupList = new ArrayList<>();
    /**
     * Channel ids currently picked in channel mode, kept free of duplicates by the item click
     * listener.
     */
    private List<String> listGroup = new ArrayList<>();
    private String title = "";
    private String estateId = "";//小区id
    /**
     * JSON array of the selected ids, written by setFocus; initNet sends save requests only when
     * this is non-empty.
     */
    private String jsonString = "";
    private int fromType = -1;//从哪个页面进入，1.我的圈子进入，2.我的兴趣频道进入

    @Override
    public CommonDialogPresenter initPresenter() {
        return new CommonDialogPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.neighborhoodlife_a04_and_a08_dialog;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // Stored with an empty default; when empty, initNet skips both list loads and the grid
        // stays empty.
        estateId = (String) SpUtils.get("estateId", "");
        // Order matters: the title bar and views must exist before initData writes into
        // toolbar_common_dialog and tv_tip and attaches an adapter to rv_common_dialog.
        initTitleBar();
        initUI();
        initData();
    }

    private void initTitleBar() {
        toolbar_common_dialog = (TitleBarView) findViewById(R.id.toolbar_common_dialog);
        if (toolbar_common_dialog != null) {
            type = toolbar_common_dialog.getStatusBarModeType();
            if (type <= 0) {
                // 102 out of 255 gives 40% opacity.
                toolbar_common_dialog.setStatusAlpha(102);
            }
            toolbar_common_dialog.setTitleMainText(title)
                    .setTitleMainTextColor(Color.parseColor("#333333"))
                    .setLeftTextDrawable(R.drawable.common_mine_close)
                    .setOnLeftTextClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Closes this screen and, for the matching mode, the activity for that
                            // mode, so leaving the picker also leaves that page.
                            AppManager.getAppManager().finishActivity(CommonDialogActivity.class);
                            if (fromType == 1) {
                                AppManager.getAppManager().finishActivity(CircleHomeNewActivity.class);
                            } else if (fromType == 2) {
                                AppManager.getAppManager().finishActivity(InterestActivity.class);
                            }
                        }
                    });
        }

    }


    /**
     * 初始化控件
     */
    private void initUI() {
        rv_common_dialog = (RecyclerView) findViewById(R.id.rv_common_dialog);
        tv_tip = (TextView) findViewById(R.id.tv_tip);
        tv_sure = (TextView) findViewById(R.id.tv_sure);
        // Only the confirm button is routed through onClick.
        tv_sure.setOnClickListener(this);
    }

    private void initData() {
        // Defaults to -1 when the extra is missing, in which case neither branch below runs.
        fromType = getIntent().getIntExtra("fromType", -1);
        if (fromType == 1) {
            title = "选择喜欢的圈子";
            toolbar_common_dialog.setTitleMainText(title);
            tv_tip.setText("为了跟邻居更好的交流，请最少选择4个感兴趣的圈子");
            initNet(1);//加载全部圈子
            // Four columns per row, with 5 dp spacing added below.
            GridLayoutManager layoutManager = new GridLayoutManager(this, 4);//4列，可以根据实际改
            rv_common_dialog.setLayoutManager(layoutManager);
            circleAllAdapter = new CircleAllAdapter(this);
            rv_common_dialog.setAdapter(circleAllAdapter);
            //添加分割线
            int leftRight = ScreenUtils.dip2px(5);
            int topBottom = ScreenUtils.dip2px(5);
            rv_common_dialog.addItemDecoration(new SpacesItemDecoration(leftRight, topBottom));
            circleAllAdapter.setOnItemClickListener(new CircleAllAdapter.CircleHomeClickListener() {
                @Override
                public void onItemClick(View view, int position, CircleBean.CircleListBean circleListBean, boolean unSelect) {
                    // When the flag is true the id is added if absent; otherwise it is removed if
                    // present. This keeps listCircle equal to the current selection with no
                    // duplicates.
                    if (unSelect) {
                        if (!listCircle.contains(circleListBean.getCircleId())) {
                            listCircle.add(circleListBean.getCircleId());
                        }
                    } else {
                        if (listCircle.contains(circleListBean.getCircleId())) {
                            listCircle.remove(circleListBean.getCircleId());
                        }
                    }
                }
            });
        } else if (fromType == 2) {
            title = "选择喜欢的频道";
            toolbar_common_dialog.setTitleMainText(title);
            tv_tip.setText("为了跟邻居更好的交流，请最少选择4个感兴趣的频道");
            // Type 3 loads the full channel list for the estate.
            initNet(3);
            GridLayoutManager layoutManager = new GridLayoutManager(this, 4);//4列，可以根据实际改
            rv_common_dialog.setLayoutManager(layoutManager);
            interestGroupAdapter = new InterestGroupAdapter(this);
            rv_common_dialog.setAdapter(interestGroupAdapter);
            //添加分割线
            int leftRight = ScreenUtils.dip2px(5);
            int topBottom = ScreenUtils.dip2px(5);
            rv_common_dialog.addItemDecoration(new SpacesItemDecoration(leftRight, topBottom));
            interestGroupAdapter.setOnItemClickListener(new InterestGroupAdapter.InterestHomeClickListener() {

                @Override
                public void onItemClick(int position, InterestGroupBean.ChannelListBean channelListBean, boolean unSelect) {
                    // Same add-or-remove rule as the circle list, applied to channel ids in
                    // listGroup.
                    if (unSelect) {
                        if (!listGroup.contains(channelListBean.getChannelId())) {
                            listGroup.add(channelListBean.getChannelId());
                        }
                    } else {
                        if (listGroup.contains(channelListBean.getChannelId())) {
                            listGroup.remove(channelListBean.getChannelId());
                        }
                    }
                }
            });
        }

    }

    @Override
    public void getCircleAllList(CircleBean circleBean) {
        // A null response is ignored; otherwise new items are appended and the whole list is
        // pushed to the adapter again.
        if (circleBean != null) {
            cirCleAllList.addAll(circleBean.getCircleList());
            circleAllAdapter.setData(cirCleAllList);
        }
    }

    @Override
    public void getCircleAllListError(int code, String msg) {
        ToastUtil.showToast(msg);
    }

    @Override
    public void focusCricle() {
        // RESULT_OK tells the caller that the follows were saved, before this screen closes.
        setResult(RESULT_OK);
        AppManager.getAppManager().finishActivity(CommonDialogActivity.class);
    }

    @Override
    public void focusCricle(int code, String msg) {
        ToastUtil.showToast(msg);
    }

    @Override
    public void getChannelList(InterestGroupBean interestGroupBean) {
        if (interestGroupBean != null) {
            interestGroupList.addAll(interestGroupBean.getChannelList());
            interestGroupAdapter.setData(interestGroupList);
        }
    }

    @Override
    public void getChannelListError(int code, String msg) {
        ToastUtil.showToast(msg);
    }

    @Override
    public void focusChannelGroup() {
        // Saving channels closes the screen without setting a result.
        AppManager.getAppManager().finishActivity(CommonDialogActivity.class);
    }

    @Override
    public void focusChannelGroupError(int code, String msg) {
        ToastUtil.showToast(msg);
    }


    @Override
    public void showProgress() {
        super.showProgress();
        // Adds a loading dialog on top of the base behaviour; hideProgress dismisses it through
        // finishDialog.
        createLoadingDialog(getString(com.fenvovio.baselibrary.R.string.loading));

    }

    @Override
    public void hideProgress() {
        super.hideProgress();
        finishDialog();
    }

    /**
     * 网路请求
     */
    private void initNet(int nType) {
        // The network check comes before every request type, so offline neither loads nor saves
        // are sent and only a toast appears.
        if (!NetUtils.isConnected(this)) {
            ToastUtil.showToast("当网络不可用");
            return;
        }
        // Request codes: 1 loads circles, 2 saves circles, 3 loads channels, 4 saves channels; any
        // other value does nothing.
        if (nType == 1) {//显示全部圈子
            if (!TextUtils.isEmpty(estateId)) {
                mPresenter.getCircleAllList(estateId);
            }
        } else if (nType == 2) {//保存加入圈子
            if (!TextUtils.isEmpty(jsonString)) {
                mPresenter.focusCricle(jsonString);
            }
        } else if (nType == 3) {//显示全部频道
            if (!TextUtils.isEmpty(estateId)) {
                mPresenter.getChannelList(estateId);
            }
        } else if (nType == 4) {//保存加入频道
            if (!TextUtils.isEmpty(jsonString)) {
                mPresenter.focusChannelGroup(jsonString);
            }
        }

    }


    @Override
    public void onClick(View view) {
        // Taps that MultiClickUtil judges to be repeats are dropped, which keeps a quick double
        // tap from submitting twice.
        if (MultiClickUtil.isMultiClick()) {
            return;
        }
        int id = view.getId();
        if (id == R.id.tv_sure) {
            //判断关注列表
            setFocus();
        }
    }

    public void setFocus() {
        if (fromType == 1) {
            Gson gson = new Gson();
            // The list is turned into JSON before the size checks, e.g. ids "a" and "b" give
            // ["a","b"].
            jsonString = gson.toJson(listCircle);
            if (listCircle.size() == 0) {
                ToastUtil.showToast("请选择圈子");
            } else if (listCircle.size() > 0 && listCircle.size() < 4) {
                ToastUtil.showToast("最少选择四个圈子");
            } else {
                initNet(2);
            }
        } else if (fromType == 2) {
            Gson gson = new Gson();
            jsonString = gson.toJson(listGroup);
            if (listGroup.size() == 0) {
                ToastUtil.showToast("请选择兴趣频道");
            } else if (listGroup.size() > 0 && listGroup.size() < 4) {
                ToastUtil.showToast("最少选择四个兴趣频道");
            } else {
                // Four or more channels submit the JSON through the channel save request.
                initNet(4);
            }
        }

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the default finish is skipped and the
        // AppManager calls below decide which screens close.
        boolean isTacked = true;//true自行处理监听，false系统自动处理监听
        if (keyCode == KeyEvent.KEYCODE_BACK) {//返回操作
            AppManager.getAppManager().finishActivity(CommonDialogActivity.class);
            if (fromType == 1) {
                AppManager.getAppManager().finishActivity(CircleHomeNewActivity.class);
            } else if (fromType == 2) {
                AppManager.getAppManager().finishActivity(InterestActivity.class);
            }

        } else {
            isTacked = super.onKeyDown(keyCode, event);
        }
        return isTacked;
    }


}
