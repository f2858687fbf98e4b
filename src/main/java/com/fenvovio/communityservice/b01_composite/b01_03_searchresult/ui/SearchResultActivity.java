/*
 * Shows paged search results for a service keyword, using the device location with each request. A
 * query comes from the launching intent or the title bar's search button and goes through
 * initLocation, which gets a location fix and then calls the presenter. Results return through
 * searchServeResult, which replaces the list on page 1 and appends on later pages. The page field
 * is shared by load-more, the search button and the result handler. A result's phone button leads
 * through an authorization dialog, a permission check and a confirm dialog to a direct call.
 */
package com.fenvovio.communityservice.b01_composite.b01_03_searchresult.ui;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.amap.api.location.AMapLocation;
import com.fenvovio.baselibrary.R;
import com.fenvovio.baselibrary.base.BaseMvpActivity;
import com.fenvovio.baselibrary.util.AppManager;
import com.fenvovio.baselibrary.util.CommonAuthorizedDialogUtils;
import com.fenvovio.baselibrary.util.NetUtils;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.baselibrary.util.WithCallBackPermissionUtil;
import com.fenvovio.baselibrary.widget.dialog.CommomDialog;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;
import com.fenvovio.common.g05_location.g05_01_location.mvp.LocationFindPresenter;
import com.fenvovio.communityservice.b01_composite.b01_03_searchresult.adapter.SearchServiceAdapter;
import com.fenvovio.communityservice.b01_composite.b01_03_searchresult.bean.SearchResultBean;
import com.fenvovio.communityservice.b01_composite.b01_03_searchresult.mvp.SearchResultContract;
import com.fenvovio.communityservice.b01_composite.b01_03_searchresult.mvp.SearchResultPresenter;
import com.fenvovio.communityservice.b01_composite.b01_03_searchresult.view.SearchRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

/**
 * 组合商品--搜索页
 */
public class SearchResultActivity extends BaseMvpActivity<SearchResultPresenter> implements
        SearchResultContract.SearchResultView {
    /**
     * Holds the status bar mode read from the title bar in initTitleBar; a value of zero or below
     * makes that method set the status alpha.
     */
    protected int type = 0;


    private TitleBarView toolbar_search_result; // 头部view
    private EditText et_search;
    private LinearLayout ll_empty;//没有更多数据
    private SmartRefreshLayout sm_refresh_search;//下拉刷新
    private SearchRecyclerView vc_recyclerView_search;//搜索结果列表
    private SearchServiceAdapter searchServiceAdapter;
    /**
     * Holds the current search term. It is set from the intent, replaced when the search button is
     * pressed, and reused by load-more.
     */
    private String query = "";

    /**
     * Holds the 1-based page of the latest request. searchServeResult reads it to choose between
     * replacing and appending, so it is reset to 1 for a new search and incremented before each
     * load-more.
     */
    private int page = 1;
    /**
     * Gets a new instance on every initLocation call; onDestroy releases whichever instance is
     * current.
     */
    private LocationFindPresenter mLocationPersenter;//定位

    /**
     * Holds the coordinates of the latest location fix; the zero values last only until the first
     * fix succeeds.
     */
    private double lat = 0;
    private double lon = 0;

    /**
     * Android6.0权限管理工具类
     */
    private WithCallBackPermissionUtil mPermissionUtils;

    @Override
    public int getLayoutId() {
        return com.fenvovio.communityservice.R.layout.communityservice_activity_b01_03_searchresult;
    }

    @Override
    public SearchResultPresenter initPresenter() {
        return new SearchResultPresenter();
    }


    /**
     * The order matters. initTitleBar creates et_search, which initListener and initData both use,
     * and initUI must find the list views before initData configures them.
     */
    @Override
    public void initViews(Bundle savedInstanceState) {
        initTitleBar();
        initUI();
        initListener();
        initData();
    }

    private void initData() {
        if (mPermissionUtils == null) {
            mPermissionUtils = WithCallBackPermissionUtil.init();//  一定要在  onCreate   中初始化
            mPermissionUtils.setTagActivity(this);
        }
        // initListener has already attached the watcher, so this setText goes through
        // onTextChanged. A missing or blank serviceName therefore asks AppManager to finish this
        // screen.
        query = getIntent().getStringExtra("serviceName");
        et_search.setText(query);

        searchServiceAdapter = new SearchServiceAdapter(this);
        vc_recyclerView_search.setLayoutManager(new LinearLayoutManager(vc_recyclerView_search.getContext()));
        vc_recyclerView_search.setAdapter(searchServiceAdapter);
        // Each row's call button first goes through CommonAuthorizedDialogUtils; only its next()
        // callback reaches callPhone with that row's number.
        searchServiceAdapter.setOnBtnClickListener(new SearchServiceAdapter.SearchServiceBtnClickListener() {
            @Override
            public void onBtnClick(View view, int position, final String tel) {
                // 拨打电话
                CommonAuthorizedDialogUtils.getInstance().
                        create(SearchResultActivity.this, new CommonAuthorizedDialogUtils.CallBack() {
                            @Override
                            public void next() {
                                callPhone(tel);
                            }
                        });

            }
        });

        sm_refresh_search.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is advanced before the request, so searchServeResult sees a value above
                // 1 and appends instead of replacing.
                page++;
                initLocation(query, 0, 0, 0, page);
            }
        });

        // The first request always asks for page 1, which matches the field's initial value.
        if (!TextUtils.isEmpty(query)) {
            initLocation(query, 0, 0, 0, 1);
        }
    }

    /**
     * 原生通话方式
     *
     * @param tel 电话号码
     */

    private void callPhone(final String tel) {
        String dialText;
        // An eleven-digit number is split 3-4-4 for display, so 12345678901 becomes "123  4567
        // 8901"; any other length is shown as given. The tel: URI always uses the unformatted
        // number.
        if (tel.length() == 11) {
            dialText = String.format("%s  %s  %s", tel.substring(0, 3), tel.substring(3, 7), tel.substring(7, 11));
        } else {
            dialText = String.format("%s", tel);
        }
        final String message = dialText;
        // The permission callback runs next() only once CALL_PHONE is granted, and only then is
        // the confirm dialog built. A confirmed tap starts ACTION_CALL, which dials directly.
        mPermissionUtils.setTagActivity(this)
                .setReRequestDesc("需要\"拨打电话\"权限,帮您直接拨打商家电话")
                .setPermissions(Manifest.permission.CALL_PHONE)
                .setPermissionCall(new WithCallBackPermissionUtil.PermissionCallBack() {
                    @Override
                    public void next() {
                        new CommomDialog(SearchResultActivity.this, R.style.dialog, message, new CommomDialog.OnCloseListener() {
                            @Override
                            public void onClick(Dialog dialog, boolean confirm) {
                                if (confirm) {
                                    Intent intent = new Intent();
                                    intent.setAction(Intent.ACTION_CALL);
                                    intent.setData(Uri.parse("tel:" + tel));
                                    startActivity(intent);
                                }
                                // The dialog is dismissed whether the user confirmed or cancelled.
                                dialog.dismiss();
                            }
                        }).setTitle("拨打电话").setNegativeButton("取消").setPositiveButton("拨打").show();
                    }

                    @Override
                    public void failer(@NonNull String... permission) {
                        ToastUtil.showToast("您拒绝了程序使用\"拨打电话\"，将不能直接拨打商家电话");
                    }
                });
    }

    @Override
    public void searchServeResult(SearchResultBean searchResultBean) {
        // The load-more spinner is stopped first, so it ends even when the bean is null and
        // nothing else changes.
        sm_refresh_search.finishLoadMore();
        if (searchResultBean != null) {
            // On page 1 an empty list hides the whole refresh layout and shows the empty view, and
            // a non-empty list replaces the adapter's data.
            if (page == 1) {
                if (searchResultBean.getShopList().size() == 0) {
                    ll_empty.setVisibility(View.VISIBLE);
                    sm_refresh_search.setVisibility(View.GONE);
                    return;
                }
                ll_empty.setVisibility(View.GONE);
                sm_refresh_search.setVisibility(View.VISIBLE);
                searchServiceAdapter.setData(searchResultBean.getShopList());
            } else {
                // Later pages keep the list visible; an empty page only shows a "no more data"
                // toast and leaves the existing rows untouched.
                ll_empty.setVisibility(View.GONE);
                sm_refresh_search.setVisibility(View.VISIBLE);
                if (searchResultBean.getShopList().size() == 0) {
                    ToastUtil.showToast("没有更多数据了");
                    return;
                }
                searchServiceAdapter.addData(searchResultBean.getShopList());
            }
        }
    }

    @Override
    public void searchServeResultError(int codt, String errMsg) {
        // Only the spinner is stopped and the server message is shown as a toast; the page value
        // is left as it is.
        sm_refresh_search.finishLoadMore();
        ToastUtil.showToast(errMsg);
    }

    /**
     * The presenter calls this before each request and calls hideProgress on success or failure,
     * so the loading dialog spans one network call.
     */
    @Override
    public void showProgress() {
        super.showProgress();
        createLoadingDialog(getString(R.string.loading));
    }

    @Override
    public void hideProgress() {
        super.hideProgress();
        finishDialog();
    }

    private void initTitleBar() {

        // et_search exists only inside the center view inflated below. If the toolbar is not
        // found, this method returns before et_search is created.
        toolbar_search_result = (TitleBarView) findViewById(com.fenvovio.communityservice.R.id.toolbar_search_result);
        if (toolbar_search_result == null) {
            return;
        }
        type = toolbar_search_result.getStatusBarModeType();
        if (type <= 0) {
            toolbar_search_result.setStatusAlpha(0x66);
        }
        getLayoutInflater();
        LinearLayout centerView = (LinearLayout) LayoutInflater.from(this).inflate(com.fenvovio.communityservice.R.layout.communityservice_view_center_edit_action, null, false);
        et_search = (EditText) centerView.findViewById(com.fenvovio.communityservice.R.id.et_action_search);
        et_search.setVisibility(View.VISIBLE);

        toolbar_search_result.setBackgroundColor(Color.parseColor("#FFFFFF"));
        toolbar_search_result
                .setLeftTextDrawable(com.fenvovio.communityservice.R.drawable.common_arrows_l).setOnLeftTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        })
                .setRightText("搜索")
                .setRightTextSize(16)
                .setRightTextPadding(20, 0, 0, 0)
                .setRightTextColor(ContextCompat.getColor(this, com.fenvovio.communityservice.R.color.color_ff8900))
                .setOnRightTextClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The trimmed field text becomes the new query; an empty field closes this
                        // screen instead of starting a search.
                        query = et_search.getText().toString().trim();
                        if (TextUtils.isEmpty(query)) {
                            AppManager.getAppManager().finishActivity(SearchResultActivity.class);
                            return;
                        }
                        // 新的搜索从第一页开始
                        page = 1;
                        initLocation(query, 0, 0, 0, 1);
                    }
                }).addCenterAction(toolbar_search_result.new ViewAction(centerView))
                .setDividerColor(Color.parseColor("#F8F8F8"))
                .setDividerHeight(1);

    }

    private void initUI() {
        ll_empty = (LinearLayout) findViewById(com.fenvovio.communityservice.R.id.ll_empty);
        sm_refresh_search = (SmartRefreshLayout) findViewById(com.fenvovio.communityservice.R.id.sm_refresh_search);
        vc_recyclerView_search = (SearchRecyclerView) findViewById(com.fenvovio.communityservice.R.id.vc_recyclerView_search);
    }


    private void initListener() {
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit that leaves the field empty or only whitespace asks AppManager to
                // finish SearchResultActivity.
                String keyWord = et_search.getText().toString().trim();
                if (TextUtils.isEmpty(keyWord)) {
                    AppManager.getAppManager().finishActivity(SearchResultActivity.class);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Each search first requests a fresh location fix. The presenter is called only after the fix
     * succeeds and the network is connected. On either failure finishLoadMore is called so a
     * load-more spinner does not stay open; no progress dialog was shown because the presenter was
     * never reached.
     */
    private void initLocation(final String keyWord, final int oneCode, final int twoCode, final int threeCode, final int pg) {
        mLocationPersenter = new LocationFindPresenter(this);
        //     判断网络、若无则提示网络不可用
        mLocationPersenter.getLocation(new LocationFindPresenter.LocationCallBack() {
            @Override
            public void getLocation(boolean isSuccess, AMapLocation location) {
                if (isSuccess) {
                    if (!NetUtils.isConnected(SearchResultActivity.this)) {
                        sm_refresh_search.finishLoadMore();
                        ToastUtil.showToast("当网络不可用");
                        return;
                    }
                    // The new fix is stored in lon and lat and sent to the presenter with the
                    // keyword and page pg.
                    lon = location.getLongitude();
                    lat = location.getLatitude();
                    mPresenter.getSearchResult(keyWord, pg, lon, lat);
                } else {
                    sm_refresh_search.finishLoadMore();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Releases the permission helper and the location presenter that this screen created.
        super.onDestroy();

        if (mPermissionUtils != null) {
            mPermissionUtils.destory();
        }
        if (mLocationPersenter != null) {
            mLocationPersenter.destory();
        }
    }
}
