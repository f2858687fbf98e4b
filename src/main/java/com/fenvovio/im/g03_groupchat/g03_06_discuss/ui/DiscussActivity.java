/*
 * Shows a paged list of group discussions or group activities, chosen by the "type" intent extra,
 * and loads each page through DiscussPresenter. init picks the type and requests page 1, and the
 * presenter answers through finishDiscussData or finishActivity, which set up the list and hand
 * the rows to the adapter. Pull-to-refresh, results from the create and detail pages, and errors
 * all share the currentPage and isRefresh fields, so every reload resets to page 1 and sets
 * isRefresh before its request.
 */
package com.fenvovio.im.g03_groupchat.g03_06_discuss.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.R;
import com.fenvovio.baselibrary.util.NetUtils;
import com.fenvovio.baselibrary.widget.RecycleViewDivider;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;
import com.fenvovio.im.g03_groupchat.g03_06_discuss.adapter.DiscussAndActivityListAdapter;
import com.fenvovio.im.g03_groupchat.g03_06_discuss.bean.ActivityDataBean;
import com.fenvovio.im.g03_groupchat.g03_06_discuss.bean.DiscussDataBean;
import com.fenvovio.im.g03_groupchat.g03_06_discuss.mvp.DiscussPresenter;
import com.fenvovio.im.g03_groupchat.g03_06_discuss.mvp.DiscussView;
import com.fenvovio.im.g03_groupchat.g03_08_creatediscussandactivity.ui.CreateDiscussActivity;
import com.fenvovio.im.g03_groupchat.g03_11_activity_detail.ui.ActivityDetailActivity;
import com.fenvovio.im.util.basemvp.IMBaseActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * 群聊 - 发现 - 讨论/活动 二级菜单页面
 *
 */
@Deprecated
public class DiscussActivity extends IMBaseActivity<DiscussPresenter> implements DiscussView {

    /**
     * Holds the "type" extra. Every request and row click branches on it, and any value other than
     * DISCUSS is handled as an activity.
     */
    private String mType = "";

    private RecyclerView recyclerView;
    private DiscussAndActivityListAdapter mAdapter;
    /** 状态栏模式 **/
    private int type = 0;

    private SmartRefreshLayout refreshLayout;

    /**
     * The page to request next. It starts at 1 and is advanced in initRecyclerView for each
     * delivered page, so once page 1 arrives it is 2 and a load-more asks for page 2.
     */
    private int currentPage = 1;
    /**
     * True between a reset to page 1 and the arrival of that page. It is passed to the adapter's
     * setData and is cleared after each delivery or error.
     */
    private boolean isRefresh = false;

    private static final String DISCUSS = "discuss";
    private static final String ACTIVITY = "activity";

    /**
     * The create page and the activity detail page both use this request code, and
     * onActivityResult does not check it.
     */
    private static final int REQUEST_CODE_DISCUSS = 1;


    @Override
    protected void init(Bundle savedInstanceState) {

        refreshLayout = findViewById(R.id.refresh_list);
        recyclerView = findViewById(R.id.rv_discuss);

        TitleBarView barView = findViewById(R.id.toolbar);

        String title = "";
        // The extra must be "discuss" or "activity". A missing extra makes equals throw, and any
        // other value ends init with the exception below before the title bar or refresh layout is
        // set up.
        mType = getIntent().getStringExtra("type");
        if (mType.equals("discuss")) {
            title = "群讨论";
            mPresenter.getDisucssData(currentPage);
        }else if (mType.equals("activity")) {
            title = "群活动";
            mPresenter.getActivityData(currentPage);
        }else {
            throw new NullPointerException("mType is not null");
        }

        //修改statusbar的模式
        type = barView.getStatusBarModeType();
        // When the title bar reports a status bar mode of zero or below, a fixed alpha of 0x66 is
        // applied.
        if (type <= 0) {
            barView.setStatusAlpha(0x66);
        }

        barView.setTitleMainText(title)
                .setTitleMainTextColor(Color.BLACK)                                     //设置标题字体颜色
                .setLeftTextDrawable(R.drawable.im_conversation_toolbar_back)                                    //设置左边字体图标
                .setOnLeftTextClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                })
                .setRightTextDrawable(R.drawable.im_group_member_search)                                     //设置右边字体图标
                .setOnRightTextClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });

        // The listeners are attached after the first request is sent. The recycler view itself is
        // only set up once data arrives.
        initRefreshLayout();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_g03_06_discuss;
    }


    /**
     * Runs for every delivered page, not only the first. It advances currentPage, creates the
     * adapter and layout only once, and attaches the click listener again each time.
     */
    private void initRecyclerView() {
        currentPage ++;
        if (mAdapter == null) {
            mAdapter = new DiscussAndActivityListAdapter(mType);

            GridLayoutManager layoutManager = new GridLayoutManager(this, 1);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.addItemDecoration(new RecycleViewDivider(this));
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(mAdapter);
        }

        // 点击事件
        mAdapter.setItemClickListener(new DiscussAndActivityListAdapter.ItemClick() {
            @Override
            public void itemClick(String id, String title) {

                if (NetUtils.isConnected(getApplicationContext())) {

                    if (mType.equals(DISCUSS)) {
                        mPresenter.enterDiscuss(id, title);
                    }else {
                        mPresenter.enterActivity(id);
                    }

                }else {
                    error(getString(R.string.text_network_error));
                }

            }
        });
    }

    private void initRefreshLayout() {

        // Pull-to-refresh resets to page 1 and sets isRefresh. When offline it only stops the
        // indicators through error.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayoutRefresh) {
                if (!NetUtils.isConnected(getApplicationContext())) {
                    error(getString(R.string.text_network_error));
                    return;
                }

                isRefresh = true;
                currentPage = 1;
                if (mType.equals(DISCUSS)) {
                    mPresenter.getDisucssData(currentPage);
                }else {
                    mPresenter.getActivityData(currentPage);
                }

            }
        });

        // Load-more requests currentPage as it stands, which already points past the last
        // delivered page, and isRefresh stays false for this request.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if (!NetUtils.isConnected(getApplicationContext())) {
                    error(getString(R.string.text_network_error));
                    return;
                }

                if (mType.equals(DISCUSS)) {
                    mPresenter.getDisucssData(currentPage);
                }else {
                    mPresenter.getActivityData(currentPage);
                }
            }
        });
    }

    @Override
    public DiscussPresenter createPresenter(String userId, String token, String targetId) {
        return new DiscussPresenter(userId, token, targetId);
    }

    /**
     * Opens the create page through its ARouter path, passing this group's targetId and the
     * current type, and waits for a result under REQUEST_CODE_DISCUSS.
     */
    public void create(View view) {

        Postcard postcard = ARouter.getInstance().build("/g03/08/createDiscussAndActivity");
        postcard.withString("targetId", targetId);
        postcard.withString("type", mType);
        postcard.navigation(this, REQUEST_CODE_DISCUSS);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any of these result codes reloads page 1 the same way pull-to-refresh does. Other result
        // codes leave the list as it is.
        if (resultCode == CreateDiscussActivity.RESULT_OK || resultCode == 257 || resultCode == ActivityDetailActivity.RESULT_OK) {
            if (!NetUtils.isConnected(getApplicationContext())) {
                error(getString(R.string.text_network_error));
                return;
            }

            isRefresh = true;
            currentPage = 1;
            if (mType.equals(DISCUSS)) {
                mPresenter.getDisucssData(currentPage);
            }else {
                mPresenter.getActivityData(currentPage);
            }
        }
    }

    /**
     * Both indicators are stopped because the same callback ends either a refresh or a load-more.
     * isRefresh is then cleared so later pages are not flagged as a reset.
     */
    @Override
    public void finishDiscussData(List<DiscussDataBean.DataBean.TalkGroupListBean> list) {
        initRecyclerView();

        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        mAdapter.setData(list, isRefresh);
        isRefresh = false;
    }

    @Override
    public void finishDiscussSearch(List<DiscussDataBean.DataBean.TalkGroupListBean> list) {

    }

    @Override
    public void discussCanEnter(String id, String title) {

    }

    @Override
    public void finishActivitySearch(List<ActivityDataBean.DataBean> list) {

    }

    @Override
    public void finishActivity(List<ActivityDataBean.DataBean> list) {
        initRecyclerView();

        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        mAdapter.setData(list, isRefresh);
        isRefresh = false;
    }

    @Override
    public void finishActivityStatus(String id) {

        // Opens the detail page of activity id, passing this group's targetId as parentId. Its
        // result comes back through onActivityResult.
        Postcard postcard = ARouter.getInstance().build("/g03/11/activityDetail");
        postcard.withString("targetId", id);
        postcard.withString("parentId", targetId);
        postcard.navigation(this, REQUEST_CODE_DISCUSS);
    }

    /**
     * Clears isRefresh and stops both indicators so a failed refresh or load-more does not leave a
     * spinner running, then shows msg as a toast.
     */
    @Override
    public void error(String msg) {
        isRefresh = false;
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        toast(msg);
    }

    @Override
    public void showError() {

    }

    @Override
    public void showProgress() {
        createLoadingDialog(getString(R.string.loading));
    }

    @Override
    public void hideProgress() {
        finishDialog();
    }

    @Override
    public void showErrorLayout(View.OnClickListener listener) {

    }

    @Override
    public void hideErrorLayout() {

    }

    @Override
    public void showNullLayout() {

    }

    @Override
    public void hideNullLayout() {

    }




}
