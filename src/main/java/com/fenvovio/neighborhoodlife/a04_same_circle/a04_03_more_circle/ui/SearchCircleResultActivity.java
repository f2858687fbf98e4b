/*
 * Screen listing the circles that match a search, for the estate id stored in shared preferences.
 * The text comes from the "circleName" intent extra and is searched once on start. It can be
 * searched again from the title bar's right text. The presenter returns results to
 * showSearchCircleResult or showSearchCircleResultError, and the shared page field decides whether
 * a reply replaces or extends the list. The join or leave button on an item goes through
 * operateCircle, then reloads page 1. Back, the left arrow, an empty search and a cleared box all
 * finish the screen with RESULT_OK.
 */
package com.fenvovio.neighborhoodlife.a04_same_circle.a04_03_more_circle.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.base.BaseMvpActivity;
import com.fenvovio.baselibrary.util.AppManager;
import com.fenvovio.baselibrary.util.NetUtils;
import com.fenvovio.baselibrary.util.SpUtils;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.baselibrary.widget.WrapRecyclerView;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;
import com.fenvovio.neighborhoodlife.R;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_03_more_circle.adapter.SearchCircleResultAdapter;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_03_more_circle.bean.CircleBean;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_03_more_circle.mvp.SearchCircleResultContract;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_03_more_circle.mvp.SearchCircleResultPresenter;
import com.fenvovio.smartrefresh.SmartRefreshLayout;
import com.fenvovio.smartrefresh.api.RefreshLayout;
import com.fenvovio.smartrefresh.listener.OnRefreshLoadmoreListener;

@Route(path = "/a04/03/ui/SearchCircleResultActivity")
public class SearchCircleResultActivity extends BaseMvpActivity<SearchCircleResultPresenter>
        implements SearchCircleResultContract.SearchCircleResultView {

    private TitleBarView toolbar_search_result;
    private EditText et_search;
    private SmartRefreshLayout sm_refresh_search;
    private WrapRecyclerView vc_recyclerView_search;
    private LinearLayout ll_empty;
    private TextView tv_tip;

    /**
     * Status bar mode reported by the title bar; initTitleBar sets the status alpha only when this
     * is zero or less.
     */
    protected int type = 0;

    /**
     * Last submitted search text, reused by load-more and by the reload after a join or leave.
     */
    private String query = "";
    /**
     * Page last requested, starting at 1; load-more raises it and a failed or offline request
     * lowers it again.
     */
    private int page = 1;
    /**
     * Read once when the activity object is built, so a change to the stored estate id shows only
     * on a new screen.
     */
    private String estateId = (String) SpUtils.get("estateId", "");

    private SearchCircleResultAdapter searchCircleResultAdapter;

    /**
     * Position of the item whose button was last tapped, set in onBtnClick.
     */
    private int pos = -1;

    @Override
    public SearchCircleResultPresenter initPresenter() {
        return new SearchCircleResultPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.neighborhoodlife_activity_a04_03_search_circle_result;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // The order matters: initListener needs et_search from initTitleBar, and initData needs
        // the views from initUI and the adapter it creates before any reply arrives.
        initTitleBar();
        initUI();
        initListener();
        initData();
    }

    private void initTitleBar() {
        toolbar_search_result = findViewById(R.id.toolbar_search_result);
        if (toolbar_search_result != null) {
            type = toolbar_search_result.getStatusBarModeType();
            if (type <= 0) {
                toolbar_search_result.setStatusAlpha(102);
            }

            // The search box sits in a separately inflated layout, placed in the title bar's
            // center through addCenterAction, so et_search exists only after this inflation.
            LinearLayout titleCenterLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.neighborhoodlife_view_center_edit_action2, null, false);
            et_search = titleCenterLayout.findViewById(R.id.et_action_search);
            et_search.setVisibility(View.VISIBLE);
            toolbar_search_result.setBackgroundColor(Color.parseColor("#FFFFFF"));
            toolbar_search_result.setLeftTextDrawable(R.drawable.common_arrows_l)
                    .setOnLeftTextClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            setResult(RESULT_OK);
                            finish();
                        }
                    })
                    .setRightText("搜索")
                    .setRightTextSize(16)
                    .setRightTextPadding(20, 0, 0, 0)
                    .setRightTextColor(ContextCompat.getColor(this, R.color.color_ff8900))
                    .setOnRightTextClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // A new search resets paging so the reply takes the page 1 branch and
                            // replaces the list instead of appending to it.
                            query = et_search.getText().toString().trim();
                            if (TextUtils.isEmpty(query)) {
                                setResult(RESULT_OK);
                                AppManager.getAppManager().finishActivity(SearchCircleResultActivity.class);
                            } else {
                                if (!TextUtils.isEmpty(query)) {
                                    page = 1;
                                    initInterface(query, estateId, 1);
                                }
                            }
                        }
                    })
                    .addCenterAction((toolbar_search_result.new ViewAction(titleCenterLayout)))
                    .setDividerColor(Color.parseColor("#F8F8F8"))
                    .setDividerHeight(1);
        }
    }

    private void initUI() {
        sm_refresh_search = findViewById(R.id.sm_refresh_search);
        // 搜索结果
        vc_recyclerView_search = findViewById(R.id.vc_recyclerView_search);
        // 空视图
        ll_empty = findViewById(R.id.ll_empty);
        tv_tip = findViewById(R.id.tv_tip);
    }

    private void initListener() {
        et_search.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing the box, or leaving only spaces, closes the screen at once; otherwise
                // the cursor is moved to the end of the text.
                if (TextUtils.isEmpty(et_search.getText().toString().trim())) {
                    setResult(RESULT_OK);
                    AppManager.getAppManager().finishActivity(SearchCircleResultActivity.class);
                } else {
                    et_search.setSelection(s.toString().length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void initData() {
        // setText runs the watcher added in initListener, so the box's content decides whether the
        // screen stays open.
        query = getIntent().getStringExtra("circleName");
        et_search.setText(query);
        searchCircleResultAdapter = new SearchCircleResultAdapter(this);
        vc_recyclerView_search.setLayoutManager(new LinearLayoutManager(this));
        vc_recyclerView_search.setAdapter(searchCircleResultAdapter);

        searchCircleResultAdapter.setOnItemClickListener(new SearchCircleResultAdapter.SearchCircleResultItemClickListener() {
            @Override
            public void onItemClick(View view, int position, String circleId) {
                ARouter.getInstance().build("/a04/02/ui/CircleDetailsNewActivity")
                        .withString("circleId", circleId)
                        .navigation();
            }
        });

        searchCircleResultAdapter.setOnBtnClickListener(new SearchCircleResultAdapter.SearchCircleResultBtnClickListener() {
            @Override
            public void onBtnClick(View view, int position, String circleId) {
                pos = position;
                // The presenter's reply arrives in showOperateCircle on success, or in
                // showOperateCircleError on failure.
                mPresenter.operateCircle(estateId, circleId);
            }
        });

        sm_refresh_search.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {

            }

            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The page is raised before the request and is lowered again if the request fails,
                // so a failed page is asked for again on the next load-more.
                page++;
                initInterface(query, estateId, page);
            }
        });
        // When offline, nothing is requested and the list stays empty until the user searches
        // again.
        if (!NetUtils.isConnected(this)) {
            ToastUtil.showToast("网络不可用");
        } else {
            if (!TextUtils.isEmpty(query)) {
                initInterface(query, estateId, 1);
            }
        }
    }

    @Override
    public void showSearchCircleResult(CircleBean circleBean) {
        // The load-more footer is stopped first, so it stops even when the reply is null.
        sm_refresh_search.finishLoadmore();
        if (circleBean != null) {
            // Page 1 replaces the adapter's data and shows either the list or the empty view.
            // Later pages append, or show a toast when the page is empty.
            if (page == 1) {
                if (circleBean.getCircleList().isEmpty()) {
                    // The list is hidden until a later search finds results.
                    sm_refresh_search.setVisibility(View.GONE);
                    ll_empty.setVisibility(View.VISIBLE);
                    tv_tip.setText("未找到“" + query + "”相关的内容");
                } else {
                    sm_refresh_search.setVisibility(View.VISIBLE);
                    ll_empty.setVisibility(View.GONE);
                    searchCircleResultAdapter.setData(circleBean.getCircleList());
                }
            } else {
                if (circleBean.getCircleList().isEmpty()) {
                    ToastUtil.showToast("没有更多数据了");
                } else {
                    searchCircleResultAdapter.addData(circleBean.getCircleList());
                }
            }
        }
    }

    @Override
    public void showSearchCircleResultError(int code, String errMessage) {
        sm_refresh_search.finishLoadmore();
        // Lowering only above 1 keeps page at 1 or more. For example, if page 3 fails, page goes
        // back to 2, and the next load-more raises it to 3 and asks for it again.
        if (page > 1) {
            page--;
        }
        ToastUtil.showToast(errMessage);
    }

    @Override
    public void showOperateCircle() {
        // After joining or leaving a circle, the list is rebuilt from page 1. The page counter is
        // reset here, so the reply is handled by the page 1 branch.
        page = 1;
        // Clearing first keeps old rows off screen while the page 1 reply is pending.
        searchCircleResultAdapter.clearData();
        // This goes to the presenter directly, without the network check in initInterface.
        mPresenter.searchCircle(query, estateId, 1);
    }

    @Override
    public void showOperateCircleError(int code, String errMessage) {
        ToastUtil.showToast(errMessage);
    }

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

    /**
     * The page parameter hides the field. The check uses the requested page, but the rollback
     * changes this.page. For example, a load-more from page 1 raises the field to 2 and passes 2;
     * offline, the field drops back to 1. A page 1 search changes nothing.
     */
    public void initInterface(String conment, String estateId, int page) {
        if (!NetUtils.isConnected(this)) {
            ToastUtil.showToast("当前网络不可用");
            // The footer must be stopped here, because no reply will come to stop it.
            sm_refresh_search.finishLoadmore();
            if (page > 1) {
                this.page--;
            }
            return;
        }
        mPresenter.searchCircle(conment, estateId, page);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(RESULT_OK);
            AppManager.getAppManager().finishActivity();
            // Returning true stops the default back handling, so the screen closes only through
            // AppManager, with RESULT_OK set.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
