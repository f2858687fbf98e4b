/*
 * Shows the channel list screen and lets the user follow one channel at a time. Views are bound
 * once in initViews, and the list is requested again on every onResume through the presenter. A
 * tap on a row's button sends that channel's id as a one-element JSON array. Results come back
 * through the view callbacks: the list fills the adapter or shows the empty view, a successful
 * follow shows a toast and reloads the list, and errors show the server message. The presenter
 * opens and closes the loading dialog through showProgress and hideProgress.
 */
package com.fenvovio.neighborhoodlife.a08_interest_group.a08_02_more.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.fenvovio.baselibrary.base.BaseMvpActivity;
import com.fenvovio.baselibrary.util.AppManager;
import com.fenvovio.baselibrary.util.NetUtils;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;
import com.fenvovio.neighborhoodlife.R;
import com.fenvovio.neighborhoodlife.a01_neighborhome_page.a01_01_home_page.view.RecycleViewDivider;
import com.fenvovio.neighborhoodlife.a08_interest_group.a08_02_more.adapter.InterestMoreAdapter;
import com.fenvovio.neighborhoodlife.a08_interest_group.a08_02_more.bean.InterestMoreBean;
import com.fenvovio.neighborhoodlife.a08_interest_group.a08_02_more.mvp.InterestMoreContract;
import com.fenvovio.neighborhoodlife.a08_interest_group.a08_02_more.mvp.InterestMorePresenter;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class InterestMoreActivity extends BaseMvpActivity<InterestMorePresenter> implements InterestMoreContract.InterestMoreView {

    /**
     * Status bar mode read from the title bar; initNet does not read it, because its own parameter
     * named type hides this field.
     */
    protected int type = 0;

    private RecyclerView rv_more_list;
    private LinearLayout ll_empty;
    private TitleBarView toolbar;

    private InterestMoreAdapter interestMoreAdapter;
    private String jsonString = "";
    /**
     * Reused for every follow request: it is cleared and refilled with one id, so it holds exactly
     * one entry when serialized.
     */
    private List<String> list = new ArrayList<>();

    private void initTitleBar() {
        toolbar = findViewById(R.id.toolbar_interest_more);
        if (toolbar == null) return;
        type = toolbar.getStatusBarModeType();
        // A mode of zero or below gets a partly transparent status bar through setStatusAlpha.
        if (type <= 0) {
            toolbar.setStatusAlpha(102);
        }
        toolbar.setTitleMainText("更多").setTitleMainTextColor(Color.parseColor("#333333"))
                .setLeftTextDrawable(R.drawable.common_arrows_l)
                .setOnLeftTextClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The left arrow closes this screen through AppManager.
                        AppManager.getAppManager().finishActivity(InterestMoreActivity.class);
                    }
                });
    }

    private void initUI() {
        rv_more_list = findViewById(R.id.rv_more_list);
        ll_empty = findViewById(R.id.ll_empty);
    }

    private void initData() {
        interestMoreAdapter = new InterestMoreAdapter(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rv_more_list.setLayoutManager(layoutManager);
        rv_more_list.setAdapter(interestMoreAdapter);
        // Separates rows with a vertical divider of size 10 in color_f5f5f5.
        rv_more_list.addItemDecoration(new RecycleViewDivider(
                this, LinearLayoutManager.VERTICAL, 10, getResources().getColor(R.color.color_f5f5f5)));
        interestMoreAdapter.setOnBtnClickListener(new InterestMoreAdapter.InterestMoreBtnClickListener() {
            @Override
            public void onCommonBtnClick(View v, int position, String channel_id) {
                // Action 2 means follow, and the tapped row's channel_id is its only input.
                initNet(2, channel_id);
            }
        });
    }

    /**
     * type 1 loads the list, type 2 follows channel_id, and any other value does nothing. Without
     * a connection it only shows a toast and sends nothing, so no progress dialog opens.
     */
    private void initNet(int type, String channel_id) {
        if (!NetUtils.isConnected(this)) {
            ToastUtil.showToast( "网络不可用");
            return;
        }
        if (type == 1) {
            mPresenter.getMoreChannelGroup();
        } else if (type == 2) {
            list.clear();
            list.add(channel_id);
            // Example: channel_id "7" leaves list as ["7"], and Gson turns it into the text ["7"].
            jsonString = new Gson().toJson(list);
            mPresenter.focusChannelGroup(jsonString);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than once in initViews refreshes the list each time the screen
        // returns to the front; the channel id argument is unused for type 1.
        initNet(1, "");
    }

    @Override
    public void focusChannelGroup() {
        ToastUtil.showToast("关注成功");
        // Calls onResume directly to refetch the list, so the followed channel's new state is
        // shown.
        onResume();
    }

    @Override
    public void focusChannelGroupError(int code, String message) {
        ToastUtil.showToast(message);
    }

    @Override
    public void getMoreChannelGroup(List<InterestMoreBean> interestMoreBeanList) {
        // A null or empty result shows the empty view; a non-empty result sets adapter data and
        // shows the list again.
        if (interestMoreBeanList == null || interestMoreBeanList.isEmpty()) {
            ll_empty.setVisibility(View.VISIBLE);
            rv_more_list.setVisibility(View.GONE);
        } else {
            ll_empty.setVisibility(View.GONE);
            rv_more_list.setVisibility(View.VISIBLE);
            interestMoreAdapter.setData(interestMoreBeanList);
        }
    }

    @Override
    public void getMoreChannelGroupError(int code, String message) {
        ToastUtil.showToast(message);
    }

    @Override
    public InterestMorePresenter initPresenter() {
        return new InterestMorePresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.neighborhoodlife_activity_a08_02_more;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        initTitleBar();
        initUI();
        initData();
    }

    @Override
    public void showProgress() {
        super.showProgress();
        // The dialog text is the base library's loading string; hideProgress closes the dialog
        // with finishDialog.
        createLoadingDialog(getString(com.fenvovio.baselibrary.R.string.loading));
    }

    @Override
    public void hideProgress() {
        super.hideProgress();
        finishDialog();
    }
}
