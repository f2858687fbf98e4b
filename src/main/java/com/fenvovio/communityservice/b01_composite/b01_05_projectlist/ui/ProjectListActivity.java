/*
 * Shows a paged list of services for one service kind, near the device's current location.
 * initData reads the kind id and title from the Intent, sets up the adapter and registers
 * load-more. It then calls initLocation, which gets a location fix, checks the network, stores
 * lon/lat and asks the presenter for the page. showProjiectList replaces the list on page 1 and
 * appends on later pages, and it turns off load-more once a page reports fewer than 20 items. A
 * call button in a row leads to an authorization dialog, a CALL_PHONE permission check and a
 * confirm dialog before dialing.
 */
package com.fenvovio.communityservice.b01_composite.b01_05_projectlist.ui;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.amap.api.location.AMapLocation;
import com.fenvovio.baselibrary.R;
import com.fenvovio.baselibrary.base.BaseMvpActivity;
import com.fenvovio.baselibrary.util.CommonAuthorizedDialogUtils;
import com.fenvovio.baselibrary.util.NetUtils;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.baselibrary.util.WithCallBackPermissionUtil;
import com.fenvovio.baselibrary.widget.dialog.CommomDialog;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;
import com.fenvovio.common.g05_location.g05_01_location.mvp.LocationFindPresenter;
import com.fenvovio.communityservice.b01_composite.b01_05_projectlist.adapter.ServiceAdapter;
import com.fenvovio.communityservice.b01_composite.b01_05_projectlist.bean.ServiceBean;
import com.fenvovio.communityservice.b01_composite.b01_05_projectlist.mvp.ProjectListContract;
import com.fenvovio.communityservice.b01_composite.b01_05_projectlist.mvp.ProjectListPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

public class ProjectListActivity extends BaseMvpActivity<ProjectListPresenter>
        implements ProjectListContract.ProjectListView {

    private LinearLayout ll_empty;
    private SmartRefreshLayout sm_refresh_search;
    private RecyclerView vc_recyclerView_search;
    private ServiceAdapter serviceAdapter;
    private TitleBarView toolbar_project_list;
    /**
     * Holds the title bar's status bar mode, read once in initTitleBar.
     */
    protected int type = 0;
    /**
     * One-based page counter. It is incremented before each load-more request and compared with 1
     * in showProjiectList to choose between replacing and appending the data.
     */
    private int page = 1;
    /**
     * Filled from the latest successful location fix just before each request.
     */
    private double lat = 0, lon = 0;
    /**
     * Service kind id from the Intent extra "serviceKindId". It is sent with every page request,
     * including load-more.
     */
    private String id_2 = "";
    private String title = "";
    private LocationFindPresenter mLocationPersenter;
    private WithCallBackPermissionUtil mPermissionUtils;

    @Override
    public int getLayoutId() {
        return com.fenvovio.communityservice.R.layout.communityservice_activity_b01_05_projectlist;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // The order matters: initData sets the title on toolbar_project_list and uses the views
        // found in initUI, so both must run before it.
        initTitleBar();
        initUI();
        initListener();
        initData();
    }

    @Override
    public ProjectListPresenter initPresenter() {
        return new ProjectListPresenter();
    }

    private void initUI() {
        sm_refresh_search = findViewById(com.fenvovio.communityservice.R.id.sm_refresh_search);
        vc_recyclerView_search = findViewById(com.fenvovio.communityservice.R.id.vc_recyclerView_search);
        ll_empty = findViewById(com.fenvovio.communityservice.R.id.ll_empty);
    }

    private void initListener() {
    }

    private void initData() {
        // Created once and reused by callPhone for every permission request. onDestroy releases
        // it.
        if (null == mPermissionUtils) {
            mPermissionUtils = WithCallBackPermissionUtil.init();
        }

        id_2 = getIntent().getStringExtra("serviceKindId");
        title = getIntent().getStringExtra("kindsName");
        // initTitleBar ran while title was still "", so this is where the real title is applied.
        toolbar_project_list.setTitleMainText(title);
        serviceAdapter = new ServiceAdapter(this);
        vc_recyclerView_search.setLayoutManager(new LinearLayoutManager(vc_recyclerView_search.getContext()));
        vc_recyclerView_search.setAdapter(serviceAdapter);

        // A tap on a row's button goes through the authorization dialog first, and callPhone runs
        // only when that dialog calls next().
        serviceAdapter.setOnBtnClickListener(new ServiceAdapter.ServiceBtnClickListener() {
            @Override
            public void onBtnClick(View v, int position, String tel) {
                CommonAuthorizedDialogUtils.getInstance().create(ProjectListActivity.this
                        , new CommonAuthorizedDialogUtils.CallBack() {
                            @Override
                            public void next() {
                                callPhone(tel);
                            }
                        });
            }
        });
        sm_refresh_search.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request, so initLocation receives the next page
                // number.
                page++;
                initLocation(id_2, 0, 0, 0, page);
            }
        });

        // The first page is requested only after the location callback succeeds; a failed fix
        // leaves the list empty and shows a toast.
        initLocation(id_2, 0, 0, 0, page);

    }


    /**
     * Each call creates a new LocationFindPresenter and stores it in mLocationPersenter. The
     * location fix is fetched again for every page, and the id and page captured by this call are
     * the ones sent.
     */
    private void initLocation(final String id, final int pagecount, final int typeid, final int sortid, final int page) {
        mLocationPersenter = new LocationFindPresenter(this);
        mLocationPersenter.getLocation(new LocationFindPresenter.LocationCallBack() {
            @Override
            public void getLocation(boolean isSuccess, AMapLocation aMapLocation) {
                if (isSuccess) {
                    // The network is checked only after a successful fix. finishLoadMore is called
                    // on both early exits so the load-more footer doesn't keep spinning.
                    if (!NetUtils.isConnected(ProjectListActivity.this)) {
                        ToastUtil.showToast("当网络不可用");
                        sm_refresh_search.finishLoadMore();
                        return;
                    }
                    lon = aMapLocation.getLongitude();
                    lat = aMapLocation.getLatitude();
                    mPresenter.getProjectList(id, page, lon, lat);
                } else {
                    ToastUtil.showToast("定位失败");
                    sm_refresh_search.finishLoadMore();
                }
            }
        });
    }

    @Override
    public void showProjiectList(ServiceBean serviceBean) {
        // Load-more is finished before the null check, so the footer stops even when no bean
        // arrives.
        sm_refresh_search.finishLoadMore();
        if (null == serviceBean) {
            return;
        }

        // The refresh layout is made visible first, which clears an empty state left by an earlier
        // empty first page.
        ll_empty.setVisibility(View.GONE);
        sm_refresh_search.setVisibility(View.VISIBLE);


        // On page 1 an empty list shows ll_empty instead of the list. Otherwise setData replaces
        // the adapter contents, and a page size under 20 also turns off load-more.
        if (page == 1) {
            if (serviceBean.getServeList().size() == 0) {
                ll_empty.setVisibility(View.VISIBLE);
                sm_refresh_search.setVisibility(View.GONE);
            } else {
                if (serviceBean.getPageSize() < 20) {
                    sm_refresh_search.setEnableLoadMore(false);
                }
                serviceAdapter.setData(serviceBean.getServeList());
            }
        } else {
            // On later pages a size under 20 marks the last page. For example, 12 disables
            // load-more and appends 12 items, while 0 disables it, shows a "no more data" toast
            // and appends nothing.
            if (serviceBean.getPageSize() < 20) {
                sm_refresh_search.setEnableLoadMore(false);
                if (serviceBean.getPageSize() == 0) {
                    ToastUtil.showToast("没有更多数据了");
                    return;
                }
            }
            serviceAdapter.addData(serviceBean.getServeList());
        }
    }

    @Override
    public void showProjiectListError(int code, String msg) {
        // Stops the load-more footer and shows the server message as a toast, leaving the list as
        // it was.
        sm_refresh_search.finishLoadMore();
        ToastUtil.showToast(msg);
    }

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

    /**
     * Runs before initData, so title is still empty here. If the toolbar view is missing, all
     * styling is skipped.
     */
    private void initTitleBar() {
        toolbar_project_list = (TitleBarView) findViewById(com.fenvovio.communityservice.R.id.toolbar_project_list);
        if (null == toolbar_project_list) {
            return;
        }
        type = toolbar_project_list.getStatusBarModeType();
        if (type <= 0) {
            toolbar_project_list.setStatusAlpha(102);
        }
        toolbar_project_list.setBackgroundColor(Color.parseColor("#FFFFFF"));
        toolbar_project_list
                .setTitleMainText(title)
                .setTitleMainTextColor(Color.parseColor("#333333"))
                .setLeftTextDrawable(com.fenvovio.communityservice.R.drawable.common_arrows_l)
                .setOnLeftTextClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                }).setDividerColor(Color.parseColor("#F8F8F8"))
                .setDividerHeight(1);
    }

    /**
     * 用于接收传递过来的电话号码
     *
     * @param tel 电话号码
     */
    private void callPhone(final String tel) {
        // An 11-character number is split 3-4-4 with two spaces for display, so "12345678901"
        // becomes "123  4567  8901". Any other length is shown unchanged.
        String newTel = "";
        if (tel.length() == 11) {
            newTel = String.format("%s  %s  %s", tel.substring(0, 3), tel.substring(3, 7), tel.substring(7, 11));
        } else {
            newTel = String.format("%s", tel);
        }
        final String formatTel = newTel;

        // 接打电话权限
        mPermissionUtils.setTagActivity(this)
                .setReRequestDesc("\"拨打电话\"需开启电话权限，是否确认开启")
                .setPermissions(Manifest.permission.CALL_PHONE)
                .setPermissionCall(new WithCallBackPermissionUtil.PermissionCallBack() {
                    @Override
                    public void next() {
                        // The confirm dialog shows the formatted text, but the call intent uses
                        // the raw tel.
                        new CommomDialog(ProjectListActivity.this, R.style.dialog,
                                formatTel, new CommomDialog.OnCloseListener() {
                            @Override
                            public void onClick(Dialog dialog, boolean confirm) {
                                if (confirm) {
                                    Intent intent = new Intent();
                                    intent.setAction(Intent.ACTION_CALL);
                                    intent.setData(Uri.parse("tel:" + tel));
                                    startActivity(intent);
                                }
                                // The dialog is dismissed on both buttons. Only confirm starts the
                                // call.
                                dialog.dismiss();
                            }
                        }).setTitle("拨打电话").setNegativeButton("取消").setPositiveButton("拨打").show();
                    }

                    @Override
                    public void failer(@NonNull String... permissions) {
                        // Runs when CALL_PHONE is refused. No call is placed, only a toast is
                        // shown.
                        ToastUtil.showToast("您拒绝了程序使用\"拨打电话\"，将不能直接拨打商家电话");
                    }
                });
    }


    @Override
    protected void onDestroy() {
        // Releases the most recently created location presenter and the permission helper when
        // they exist.
        super.onDestroy();
        if (null != mLocationPersenter) {
            mLocationPersenter.destory();
        }
        if (null != mPermissionUtils) {
            mPermissionUtils.destory();
        }
    }
}
