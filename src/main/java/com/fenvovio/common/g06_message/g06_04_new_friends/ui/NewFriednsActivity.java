/*
 * Shows the paged list of new friends and lets the user follow one of them. initViews attaches the
 * presenter, finds the views and sets up the title bar, list and load-more listener; onResume then
 * loads page 1, and each load-more pull asks for the next page. Results come back through the two
 * getData overloads. List pages replace or extend the adapter data, and a follow result updates
 * the row whose position was stored in pos when it was clicked.
 */
package com.fenvovio.common.g06_message.g06_04_new_friends.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.fenvovio.baselibrary.R;
import com.fenvovio.baselibrary.base.BaseMvpActivity;
import com.fenvovio.baselibrary.util.NetUtils;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;
import com.fenvovio.common.g06_message.g06_04_new_friends.adapter.NewFriendsAdapter;
import com.fenvovio.common.g06_message.g06_04_new_friends.bean.AttentionStatusBean;
import com.fenvovio.common.g06_message.g06_04_new_friends.bean.NewFriendsBean;
import com.fenvovio.common.g06_message.g06_04_new_friends.mvp.NewFriednsContract;
import com.fenvovio.common.g06_message.g06_04_new_friends.mvp.NewFriendsPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

/**
 *         新朋友
 *
 */
public class NewFriednsActivity extends BaseMvpActivity<NewFriendsPresenter> implements NewFriednsContract.NewFriendsView {
    private RecyclerView rv;//列表
    private NewFriendsAdapter mAdapter;//适配器
    private TitleBarView titleBarView;//通用標題
    private SmartRefreshLayout refreshLayout;//刷新
    private LinearLayout linearLayout;//空列表展示

    private int type = 0; //状态栏类型
    private int page = 1; //加载页数
    /**
     * Stays -1 until a row is clicked; it is set before the follow request so
     * getData(AttentionStatusBean) knows which row to update.
     */
    private int pos = -1; //关注点击时候的位置


    @Override
    public int getLayoutId() {
        return R.layout.activity_g06_04_new_friedns;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {

        // The presenter is attached before anything else so that its getIView() checks see this
        // activity when results arrive.
        mPresenter.attachView(this);
        titleBarView = findViewById(R.id.g06_04_titleBar);
        rv = findViewById(R.id.g06_04_rv);
        refreshLayout = findViewById(R.id.g06_04_smartRF);
        linearLayout = findViewById(R.id.ll_empty);


        initData();
    }


    /**
     * 初始化數據
     */
    private void initData() {
        initTitleBar();
        initRv();
        initRf();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, reloading from page 1 so the list is replaced rather than appended to.
        page = 1;
        // Load-more is re-enabled here because an earlier short page may have turned it off.
        refreshLayout.setEnableLoadMore(true);
        initNet();

    }


    /**
     * 检查网络-请求数据
     */
    private void initNet() {
        // Without a connection only a toast is shown and no request is made, so the list keeps its
        // previous content.
        if (!NetUtils.isConnected(this)) {
            ToastUtil.showToast("当前网络不可用！");
            return;
        }
        mPresenter.getMyNewFriends(page);
    }


    /**
     * 刷新控件初始化，上拉加载下一页
     */
    private void initRf() {
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // page is advanced before the request, for example from 1 to 2, and getData reads
                // this same field to decide whether to replace or append.
                ++page;
                mPresenter.getMyNewFriends(page);
            }
        });
    }

    /**
     * RecyclerView初始化参数
     */
    private void initRv() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rv.setLayoutManager(linearLayoutManager);
        mAdapter = new NewFriendsAdapter();
        rv.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new NewFriendsAdapter.OnItemClickListener() {
            @Override
            public void onClick(int previousPosition, String neighbourId) {
                // Offline clicks return early, so pos keeps its previous value and no follow
                // request is sent.
                if (!NetUtils.isConnected(NewFriednsActivity.this.getApplicationContext())) {
                    ToastUtil.showToast("当前网络不可用");
                    return;
                }
                pos = previousPosition;
                mPresenter.addAttention(neighbourId);
            }
        });
    }


    /**
     * 初始化通用標題
     */
    private void initTitleBar() {
        if (titleBarView == null) {
            return;
        }
        titleBarView.getStatusBarModeType();
        // type starts at 0 and nothing in this class changes it, so this branch sets the status
        // bar alpha.
        if (type <= 0) {
            titleBarView.setStatusAlpha(102);
        }
        titleBarView.setTitleMainText("新朋友")
                .setTitleMainTextColor(Color.parseColor("#333333"))
                .setTitleMainTextSize(17)
                .setLeftTextDrawable(R.drawable.common_complaint_toolbar_back)
                .setOnLeftTextClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
    }


    @Override
    public void showProgress() {
        super.showProgress();
        createLoadingDialog("正在加载...");
    }

    @Override
    public void hideProgress() {
        super.hideProgress();
        finishDialog();
    }

    @Override
    public void showError(String msg) {
        super.showError(msg);
    }

    @Override
    public void showError() {
        super.showError();
        // Ending the load-more animation here keeps the footer from spinning after a failed page
        // request.
        refreshLayout.finishLoadMore();
    }


    @Override
    public NewFriendsPresenter initPresenter() {
        return new NewFriendsPresenter();
    }

    @Override
    public void getData(NewFriendsBean bean) {
        refreshLayout.finishLoadMore();
        // A zero total hides the list and shows the empty layout; later data restores the list.
        if (bean.getTotalCount() == 0) {
            linearLayout.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.GONE);
            return;
        }
        linearLayout.setVisibility(View.GONE);
        refreshLayout.setVisibility(View.VISIBLE);
        // A reported page size under 20 is taken as the last page: for example, 12 disables
        // load-more, while 20 leaves it on.
        if (bean.getPageSize() < 20) {
            refreshLayout.setEnableLoadMore(false);//没有更多数据了
        }
        // Page 1, as set by onResume, replaces the adapter list; later pages append, and a later
        // page with size 0 only shows a toast.
        if (page == 1) {
            mAdapter.setData(bean.getList());
        } else {
            if (bean.getPageSize() == 0) {
                ToastUtil.showToast("没有更多数据了...");
            } else {
                mAdapter.addData(bean.getList());
            }
        }
    }

    @Override
    public void getData(AttentionStatusBean bean) {
        if (bean == null) {
            return;
        }
        // The returned status is written to the row clicked last, and then the whole list redraws.
        mAdapter.getData().get(pos).setFocusType(bean.getAttentionStatus());
        mAdapter.notifyDataSetChanged();
    }
}
