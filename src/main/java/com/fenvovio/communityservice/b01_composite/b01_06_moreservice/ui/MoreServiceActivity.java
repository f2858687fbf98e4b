/*
 * Shows a two-pane more-services screen: a left column of categories, a right list of the selected
 * category's sub-services, and a caption naming that category. initViews sets up the title bar,
 * finds the views, then builds both adapters after starting the request, and initLocation skips
 * the request with a toast when offline. When data arrives, the left column gets all categories
 * and the right side gets the first category's items. Tapping a category moves the highlight and
 * swaps the right list. Tapping a sub-service opens the project list route with its id and name.
 */
package com.fenvovio.communityservice.b01_composite.b01_06_moreservice.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.base.BaseMvpActivity;
import com.fenvovio.baselibrary.util.AppManager;
import com.fenvovio.baselibrary.util.NetUtils;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;
import com.fenvovio.communityservice.R;
import com.fenvovio.communityservice.b01_composite.b01_06_moreservice.adapter.LeftNewAdapter;
import com.fenvovio.communityservice.b01_composite.b01_06_moreservice.adapter.RightNewAdapter;
import com.fenvovio.communityservice.b01_composite.b01_06_moreservice.bean.MoreServiceBean;
import com.fenvovio.communityservice.b01_composite.b01_06_moreservice.mvp.MoreServiceContract;
import com.fenvovio.communityservice.b01_composite.b01_06_moreservice.mvp.MoreServicePresenter;

import java.util.ArrayList;
import java.util.List;

public class MoreServiceActivity extends BaseMvpActivity<MoreServicePresenter>
        implements MoreServiceContract.MoreServiceView {

    private TitleBarView toolbar_more_service;
    private RecyclerView rv_share_type,rv_share_service;
    private TextView  tv_share_notic;
    private LeftNewAdapter leftNewAdapter;
    private RightNewAdapter rightNewAdapter;

    /**
     * The backing list shared with rightNewAdapter. It is cleared and refilled in place rather
     * than replaced, and each refill ends with setData so the adapter redraws.
     */
    private List<MoreServiceBean.TwoRangesListBean> twoList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.communityservice_activity_b01_06_more;
    }

    /**
     * Calls super first, then opens the loading dialog using the base library's loading string.
     */
    @Override
    public void showProgress() {
        super.showProgress();
        createLoadingDialog(getString(com.fenvovio.baselibrary.R.string.loading));
    }

    @Override
    public void hideProgress() {
        super.hideProgress();
        finishDialog();
    }

    @Override
    public MoreServicePresenter initPresenter() {
        return new MoreServicePresenter();
    }

    /**
     * initUI must find the RecyclerViews and caption before initData attaches adapters to them.
     * showMoreService uses both adapters, so they must exist by the time the presenter delivers
     * data.
     */
    @Override
    public void initViews(Bundle savedInstanceState) {
        initTitleBar();
        initUI();
        initListener();
        initData();
    }

    private void initListener() {

    }

    /**
     * A null or empty list changes nothing. The same update is applied once for each category with
     * a non-empty sub-list: the whole list goes to the left and the first category's items go to
     * the right. For example, with categories A (no sub-items) and B (two sub-items), the update
     * runs at B, so the left shows A and B while the right shows A's zero items. If no category
     * has sub-items, both lists stay unchanged.
     */
    @Override
    public void showMoreService(List<MoreServiceBean> list) {
        if (null!=list && !list.isEmpty()) {
            for (MoreServiceBean moreServiceBean : list) {
                if (null!= moreServiceBean.getTwoRangesList() && moreServiceBean.getTwoRangesList().size() > 0) {
                    leftNewAdapter.setData(list);

                    tv_share_notic.setText(list.get(0).getKindsName());
                    twoList.clear();
                    // The first category's sub-list can be null even when a later category passed
                    // the check, so it is checked again here.
                    if (null != list.get(0).getTwoRangesList()) {
                        twoList.addAll(list.get(0).getTwoRangesList());
                    }
                    rightNewAdapter.setData(twoList);
                }
            }
        }
    }

    @Override
    public void showMoreServiceError(int code, String message) {
        ToastUtil.showToast(message);
    }

    /**
     * Holds the title bar's status bar mode. When it is zero or below, a fixed status alpha of
     * 0x66 is applied.
     */
    protected int type = 0;
    private void initTitleBar() {
        toolbar_more_service = (TitleBarView) findViewById(R.id.toolbar_more_service);
        if (toolbar_more_service == null) return;
        type = toolbar_more_service.getStatusBarModeType();
        if (type <= 0){
            toolbar_more_service.setStatusAlpha(0x66);
        }
        toolbar_more_service.setTitleMainText("更多服务").setTitleMainTextColor(Color.parseColor("#333333"))
                .setLeftTextDrawable(R.drawable.common_arrows_l)
                .setOnLeftTextClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppManager.getAppManager().finishActivity(MoreServiceActivity.this);
                    }
                });
    }

    private void initUI() {
        rv_share_type = (RecyclerView) findViewById(R.id.rv_share_type);
        rv_share_service = (RecyclerView) findViewById(R.id.rv_share_service);
        tv_share_notic = (TextView) findViewById(R.id.tv_share_notic);
    }


    private void initData() {
        initLocation();

        //左侧类型
        leftNewAdapter = new LeftNewAdapter(this);
        // A one-column grid, so the categories stack vertically, one per row.
        rv_share_type.setLayoutManager(new GridLayoutManager(this, 1));
        rv_share_type.setItemAnimator(new DefaultItemAnimator());
        rv_share_type.setAdapter(leftNewAdapter);

        //服务内容
        rightNewAdapter = new RightNewAdapter(this);
        rv_share_service.setLayoutManager(new LinearLayoutManager(this));
        rv_share_service.setAdapter(rightNewAdapter);
        //服务内容点击
        rightNewAdapter.setOnItemClickListener(new RightNewAdapter.ShareGoodsItemClickListener() {
            @Override
            public void itemClick(View v, int position,String id,String kindsName) {
                // Navigates by the ARouter path string. The extras keys serviceKindId and
                // kindsName are what the target screen receives.
                Postcard build = ARouter.getInstance()
                        .build("/b01/05/ui/ProjectListActivity");
                build.withString("serviceKindId",id);
                build.withString("kindsName",kindsName);
                build.navigation();

            }
        });
        //左点击
        leftNewAdapter.setOnItemClickListener(new LeftNewAdapter.LeftNewItemClickListener() {
            @Override
            public void itemClick(View v, int position, MoreServiceBean bean) {
                // The caption and left highlight are updated first. Then twoList is emptied and
                // refilled with the tapped category's items.
                tv_share_notic.setText(bean.getKindsName());
                leftNewAdapter.setSelectItem(position);
                twoList.clear();
                List<MoreServiceBean.TwoRangesListBean> moreServicePrimaryBeanList = bean.getTwoRangesList();
                // A category whose sub-item list is null leaves the right list empty.
                if (null != moreServicePrimaryBeanList) {
                    twoList.addAll(moreServicePrimaryBeanList);
                }
                rightNewAdapter.setData(twoList);
            }
        });
    }

    /**
     * Checks connectivity through NetUtils. When offline, it only shows a toast and makes no
     * request, so both lists stay empty.
     */
    private void initLocation() {
        if (!NetUtils.isConnected(this)) {
            ToastUtil.showToast("当前网络不可用");
            return;
        }
        mPresenter.getMoreService();
    }
}
