/*
 * Shows goods search results with sort tabs, a category filter popup and paged loading. Every
 * search goes through initLocation. It records the page and sort rule, asks LocationFindPresenter
 * for the device position, then hands the query, sort type, sort rule, filter ID, page and
 * coordinates to the presenter's searchGoods. Replies arrive in searchGoods, which replaces the
 * list on page 1 and appends on later pages, or in searchGoodsError, which rolls the page counter
 * back. The filter popup is built only after getOption delivers a non-empty option list, and an
 * empty search box or the back key closes the screen through AppManager.
 */
package com.fenvovio.idleshare.c04_search.c04_02_search_result.ui;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.location.AMapLocation;
import com.fenvovio.baselibrary.base.BaseMvpActivity;
import com.fenvovio.baselibrary.util.AppManager;
import com.fenvovio.baselibrary.util.MultiClickUtil;
import com.fenvovio.baselibrary.util.NetUtils;
import com.fenvovio.baselibrary.util.ScreenUtils;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.baselibrary.widget.ClearEditText;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;
import com.fenvovio.common.g05_location.g05_01_location.mvp.LocationFindPresenter;
import com.fenvovio.idleshare.R;
import com.fenvovio.idleshare.c04_search.c04_02_search_result.adapter.ShareSearchFilterAdapter;
import com.fenvovio.idleshare.c04_search.c04_02_search_result.adapter.ShareSearchListAdapter;
import com.fenvovio.idleshare.c04_search.c04_02_search_result.bean.ServiceFilterBean;
import com.fenvovio.idleshare.c04_search.c04_02_search_result.bean.ShareGoodsBean;
import com.fenvovio.idleshare.c04_search.c04_02_search_result.mvp.ShareSearchContract;
import com.fenvovio.idleshare.c04_search.c04_02_search_result.mvp.ShareSearchPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc 闲置搜索结果详情
 */
public class SearchResultActivity extends BaseMvpActivity<ShareSearchPresenter> implements ShareSearchContract.ShareSearchView, View.OnClickListener {

    private TitleBarView titleBar_sharesearch_list;
    /**
     * Status bar mode read from the title bar in initTitleBar; when it is zero or negative, status
     * alpha 102 is applied.
     */
    protected int type = 0;
    private ClearEditText et_search;
    private TextView tv_share_composite;
    private TextView tv_share_distance;
    private TextView tv_share_price;
    private TextView tv_share_filter;
    private SmartRefreshLayout sr_search_refresh;
    private RecyclerView rl_search_view;

    /**
     * Coordinates from the most recent successful location fix; both stay 0 until a fix arrives.
     */
    private double lat = 0;
    private double lon = 0;
    private int mormalType = 0;  //0：综合，1:距离，2:价格
    private LocationFindPresenter mLocationPersenter;

    private String filterPos = "";//记录过滤参数的值
    private PopupWindow popupWindowFilter;//过滤弹窗
    private RecyclerView rl_filter;//过滤列表
    private LinearLayout ll_bottom;

    private ShareSearchListAdapter shareSearchListAdapter;
    private ShareSearchFilterAdapter shareSearchFilterAdapter;
    private LinearLayout ll_empty;
    private LinearLayout ll_filter;
    private TextView tv_wish;

    /**
     * Index of the chosen filter item, passed to the filter adapter to mark the selection; index 0
     * is the "全部" entry that openPopupFilter puts at the head of the list.
     */
    private int fPos = 0;
    private TextView tv_search_tip;//搜索后提示语
    /**
     * Filled from the "goodsName" extra, then overwritten from the search box each time the
     * right-hand title-bar text is tapped.
     */
    private String goodName = "";
    /**
     * Page being requested: set by initLocation, raised by load-more, and lowered by onLoadFailed,
     * but never below 1.
     */
    private int page = 1;
    /**
     * Sort rule of the latest request, kept so that load-more asks for the next page in the same
     * order.
     */
    private int mSortRule = 0;

    /**
     *  server端的类型ID
     */
    private List<ServiceFilterBean> serveTypeList = new ArrayList<>();


    @Override
    public int getLayoutId() {
        return R.layout.idleshare_activity_c04_02_searchresult;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // Order matters: initTitleBar creates et_search, which initListener and initData use, and
        // initUI finds the refresh layout and list that initData configures.
        initTitleBar();
        initUI();
        initListener();
        initData();
    }

    private void initData() {
        goodName = getIntent().getStringExtra("goodsName");
        // Setting the text runs the TextWatcher added in initListener, which moves the cursor to
        // the end.
        et_search.setText(goodName);

        shareSearchListAdapter = new ShareSearchListAdapter(this);
        rl_search_view.setLayoutManager(new LinearLayoutManager(rl_search_view.getContext()));
        rl_search_view.setAdapter(shareSearchListAdapter);

        shareSearchListAdapter.setOnItemClickListener(new ShareSearchListAdapter.ShareSearchItemClickListener() {
            @Override
            public void onSearchItemClick(View view, int pos, String goodsId, int type) {
                // Type 0 and type 1 items open different detail routes; any other type is ignored.
                if (type == 0) {
                    Postcard p = ARouter.getInstance().build("/c01/04/goodsDetail");
                    p.withString("goodsId", goodsId);
                    p.navigation();
                } else if (type == 1) {
                    Postcard p = ARouter.getInstance().build("/c02/05/goodsDetail");
                    p.withString("goodsId", goodsId);
                    p.navigation();
                }

            }
        });

        sr_search_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // All three branches pass the same arguments, and load-more sends the sortRule of
                // the last request with the current filter.
                page++;
                if (mormalType == 0) {
                    initLocation(mormalType, mSortRule, filterPos, page);
                } else if (mormalType == 1) {
                    initLocation(mormalType, mSortRule, filterPos, page);
                } else if (mormalType == 2) {
                    initLocation(mormalType, mSortRule, filterPos, page);
                }
            }
        });

        // First search runs only for a non-empty name: sort type 0, rule 0, the current filter
        // (empty at start) and page 1.
        if (!TextUtils.isEmpty(goodName)) {
            initLocation(0, 0, filterPos, 1);
        }
    }

    /**
     * 搜索框监听
     */
    private void initListener() {
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Clearing the box, for example with the clear button, closes the screen instead
                // of showing an empty result list.
                if (TextUtils.isEmpty(et_search.getText().toString().trim())) {
                    AppManager.getAppManager().finishActivity(SearchResultActivity.class);
                } else {
                    et_search.setSelection(charSequence.toString().length());
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * 获取定位信息
     *
     * @param useType  使用类型（综合/距离/价格）
     * @param sortRule 排列规则（升序/降序）
     * @param filterPos 过滤的类型ID
     * @param page     页码
     */
    private void initLocation(final int useType, final int sortRule, final String filterPos, final int page) {
        // Page and rule are stored before the location arrives, so onLoadFailed and searchGoods
        // already see the requested page.
        this.page = page;
        this.mSortRule = sortRule;
        // A new location presenter is made for each request, and only the latest one is destroyed
        // in onDestroy.
        mLocationPersenter = new LocationFindPresenter(this);
        mLocationPersenter.getLocation(new LocationFindPresenter.LocationCallBack() {
            @Override
            public void getLocation(boolean success, AMapLocation location) {
                if (success) {
                    // The network check runs after a successful fix and takes the same rollback
                    // path as a failed fix.
                    if (!NetUtils.isConnected(SearchResultActivity.this)) {
                        ToastUtil.showToast("当网络不可用");
                        onLoadFailed();
                        return;
                    }
                    lon = location.getLongitude();
                    lat = location.getLatitude();
                    // Uses the captured parameters rather than the fields; the filterPos parameter
                    // shadows the field of the same name.
                    mPresenter.searchGoods(goodName, useType, sortRule, filterPos, page, lon, lat);
                } else {
                    onLoadFailed();
                }
            }
        });
    }

    /**
     * Stops the load-more spinner and undoes the load-more increment. For example, if the request
     * for page 3 fails, page goes back to 2, so the next load-more asks for page 3 again; page 1
     * stays 1.
     */
    private void onLoadFailed() {
        sr_search_refresh.finishLoadMore();
        if (page > 1) {
            page--;
        }
    }

    /**
     * 设置title信息
     */
    private void initTitleBar() {
        titleBar_sharesearch_list = findViewById(R.id.titleBar_sharesearch_list);
        if (titleBar_sharesearch_list == null) {
            return;
        }

        type = titleBar_sharesearch_list.getStatusBarModeType();
        if (type <= 0) {
            titleBar_sharesearch_list.setStatusAlpha(102);
        }

        getLayoutInflater();
        // The search box is inflated separately and added as the title bar's center action, so
        // et_search exists only after this method runs.
        LinearLayout mv = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.idleshare_view_center_edit_action2, null, false);
        et_search = mv.findViewById(R.id.et_action_search);
        et_search.setVisibility(View.VISIBLE);
        titleBar_sharesearch_list.setLeftTextDrawable(R.drawable.idleshare_back_2).setOnLeftTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }).setRightText("搜索").setRightTextSize(16).setRightTextPadding(20, 0, 0, 0).setRightTextColor(ContextCompat.getColor(this, R.color.color_ff8900)).setOnRightTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Searching from the title bar restarts at page 1 with sort type 0 and keeps the
                // current filter. The selected tab and mormalType are left as they are.
                goodName = et_search.getText().toString().trim();
                if (TextUtils.isEmpty(goodName)) {
                    AppManager.getAppManager().finishActivity(SearchResultActivity.class);
                } else {
                    initLocation(0, 0, filterPos, 1);
                }
            }
        }).addCenterAction(titleBar_sharesearch_list.new ViewAction(mv))
                .setDividerColor(ContextCompat.getColor(this, R.color.common_line_color));
    }

    private void initUI() {
        tv_share_composite = findViewById(R.id.tv_share_composite);
        tv_share_distance = findViewById(R.id.tv_share_distance);
        tv_share_price = findViewById(R.id.tv_share_price);
        tv_share_filter = findViewById(R.id.tv_share_filter);
        sr_search_refresh = findViewById(R.id.sr_search_refresh);
        rl_search_view = findViewById(R.id.rl_search_view);
        ll_empty = findViewById(R.id.ll_empty);
        tv_wish = findViewById(R.id.tv_wish);
        tv_search_tip = findViewById(R.id.tv_search_tip);
        ll_filter = findViewById(R.id.ll_filter);

        // The composite tab starts selected, matching the initial mormalType of 0.
        tv_share_composite.setSelected(true);

        tv_share_composite.setOnClickListener(this);
        tv_share_distance.setOnClickListener(this);
        tv_share_price.setOnClickListener(this);
        tv_share_filter.setOnClickListener(this);
        tv_wish.setOnClickListener(this);
    }

    /**
     * 打开过滤弹框
     */
    private void openPopupFilter() {
        LinearLayout filterView = (LinearLayout) getLayoutInflater().inflate(R.layout.idleshare_view_filter_dialog, null);
        //弹窗的高度=屏幕高度-标题栏底部y坐标-45dp
        int[] wh = ScreenUtils.getScreenSize(SearchResultActivity.this);
        // Example: with a screen height of 1920 px, a title-bar bottom of 200 px and 45dp
        // converting to 135 px, the popup is 1585 px tall.
        int pHeight = wh[1] - titleBar_sharesearch_list.getBottom() - ScreenUtils.dip2px(45);

        rl_filter = filterView.findViewById(R.id.rl_filter);
        ll_bottom = filterView.findViewById(R.id.ll_bottom);
        //顶部布局
        RelativeLayout rl_top = filterView.findViewById(R.id.rl_top);
        // The shared filter layout's top bar is hidden on this screen.
        rl_top.setVisibility(View.GONE);

        shareSearchFilterAdapter = new ShareSearchFilterAdapter(this);
        // Filter options are laid out four per row.
        GridLayoutManager manager = new GridLayoutManager(this, 4);
        rl_filter.setLayoutManager(manager);
        rl_filter.setAdapter(shareSearchFilterAdapter);
        //单项的点击监听
        shareSearchFilterAdapter.setOnItemClickListener(new ShareSearchFilterAdapter.ShareSearchItemClickListener() {
            @Override
            public void onItemClick(View view, int pos, String filterPos) {
                // Picking an option stores its index and ID, closes the popup and restarts the
                // search at page 1 in composite mode with the new filter.
                fPos = pos;
                SearchResultActivity.this.filterPos = filterPos;
                popupWindowFilter.dismiss();
                tv_share_filter.setSelected(false);
                tv_share_composite.setSelected(true);

                mormalType = 0;
                initLocation(0, 0, SearchResultActivity.this.filterPos, 1);
            }
        });

        // The bottom area closes the popup without changing the filter or starting a search.
        ll_bottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindowFilter.dismiss();
                tv_share_filter.setSelected(false);
                tv_share_composite.setSelected(true);
            }
        });

        popupWindowFilter = new PopupWindow(filterView, ViewGroup.LayoutParams.MATCH_PARENT, pHeight);
        // Outside touches do not dismiss. The popup closes through an item, the bottom area, the
        // filter tab, the back key, onPause or onDestroy.
        popupWindowFilter.setOutsideTouchable(false);

        // Drops down directly below the sort/filter bar.
        popupWindowFilter.showAsDropDown(ll_filter);
        popupWindowFilter.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });

        // An entry with an empty ID is prepended so that choosing it clears the filter. This
        // shifts the server options by one, and fPos indexes this extended list.
        serveTypeList.add(0, new ServiceFilterBean("", "全部", -1));
        shareSearchFilterAdapter.setData(serveTypeList, fPos);
        shareSearchFilterAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_share_composite) {
            tv_share_composite.setSelected(true);
            tv_share_distance.setSelected(false);
            tv_share_price.setSelected(false);
            tv_share_filter.setSelected(false);
            mormalType = 0;
            // Composite always requests rule 0 from page 1 with the current filter.
            initLocation(0, 0, filterPos, 1);
        } else if (id == R.id.tv_share_distance) {
            tv_share_composite.setSelected(false);
            tv_share_distance.setSelected(true);
            tv_share_price.setSelected(false);
            tv_share_filter.setSelected(false);
            mormalType = 1;
            // Distance sorting always uses rule 0 and restarts at page 1.
            initLocation(1, 0, filterPos, 1);
        } else if (id == R.id.tv_share_price) {
            // The price tab toggles. When it is not selected, a tap selects it and sends rule 1.
            // When it is selected, a tap deselects it, marks the composite tab and sends rule 0,
            // with mormalType staying 2. Taps therefore alternate: rule 1, rule 0, rule 1.
            if (tv_share_price.isSelected()) {
                tv_share_price.setSelected(false);
                tv_share_composite.setSelected(true);
                mormalType = 2;
                initLocation(2, 0, filterPos, 1);
            } else {
                tv_share_price.setSelected(true);
                tv_share_composite.setSelected(false);
                tv_share_distance.setSelected(false);
                tv_share_filter.setSelected(false);
                mormalType = 2;
                initLocation(2, 1, filterPos, 1);
            }
        } else if (id == R.id.tv_share_filter) {
            // MultiClickUtil drops rapid repeat taps on the filter tab.
            if (MultiClickUtil.isMultiClick()) {
                return;
            }
            // A tap while the tab is selected closes the popup. Otherwise the options are
            // requested, and the popup opens only when getOption receives them.
            if (tv_share_filter.isSelected()) {
                tv_share_filter.setSelected(false);
                tv_share_composite.setSelected(true);
                if (popupWindowFilter != null) {
                    popupWindowFilter.dismiss();
                }
            } else {
                tv_share_filter.setSelected(true);
                tv_share_composite.setSelected(false);
                tv_share_distance.setSelected(false);
                tv_share_price.setSelected(false);
                // The tab highlight changes before this check, so when offline the filter tab
                // stays selected with no popup.
                if (!NetUtils.isConnected(SearchResultActivity.this)) {
                    ToastUtil.showToast("当网络不可用");
                    return;
                }
                mPresenter.getOption();
            }
        } else if (id == R.id.tv_wish) {
            if (MultiClickUtil.isMultiClick()) {
                return;
            }
            // Opens the wish publishing page, which the empty-result view offers.
            ARouter.getInstance().build("/c06/02/ui/WishPublishActivity").navigation();
        }
    }

    @Override
    public void searchGoods(ShareGoodsBean dataBean) {
        // The load-more spinner is stopped before the null check, so it also stops when the reply
        // is null.
        sr_search_refresh.finishLoadMore();
        if (dataBean == null) {
            return;
        }

        ll_empty.setVisibility(View.GONE);
        sr_search_refresh.setVisibility(View.VISIBLE);
        ll_filter.setVisibility(View.VISIBLE);
        if (dataBean.getList() != null) {
            // A total of zero clears the list, disables load-more and shows the empty view naming
            // the searched term.
            if (dataBean.getTotalCount() == 0) {
                sr_search_refresh.setEnableLoadMore(false);
                shareSearchListAdapter.clearData();
                ll_empty.setVisibility(View.VISIBLE);
                sr_search_refresh.setVisibility(View.GONE);
                tv_search_tip.setText("未找到“" + goodName + "”相关的内容"+"\n 许愿帮你实现!");
                return;
            }
            // Exactly 20 keeps load-more enabled, so a final full page leads to one more request.
            if (dataBean.getPageSize() < 20) {//数据少于20条就表示，已经加载到了最后一页了
                sr_search_refresh.setEnableLoadMore(false);
            } else {
                sr_search_refresh.setEnableLoadMore(true);
            }
            // Page is the value set by initLocation or load-more for this request: page 1 replaces
            // the list and later pages append to it.
            if (page == 1) {
                shareSearchListAdapter.setData(dataBean.getList());
            } else {
                shareSearchListAdapter.addData(dataBean.getList());
            }
        }
    }

    @Override
    public void searchGoodsError(int code, String msg) {
        ToastUtil.showToast(msg);
        // Rolls back the page increment so the failed page can be requested again.
        onLoadFailed();
    }

    @Override
    public void getOption(List<ServiceFilterBean> data) {
        // With null or empty options the popup is not opened, and the filter tab stays selected.
        if (data == null) {
            return;
        }
        if (data.isEmpty()) {
            return;
        }
        serveTypeList = data;
        openPopupFilter();
    }

    @Override
    public void getOptionError(int code, String msg) {
        ToastUtil.showToast(msg);
    }

    @Override
    protected void onDestroy() {
        // An open popup is dismissed and the tab state restored before the activity goes away.
        if (popupWindowFilter != null && popupWindowFilter.isShowing()) {
            popupWindowFilter.dismiss();
            tv_share_filter.setSelected(false);
            tv_share_composite.setSelected(true);
        }
        if (mLocationPersenter != null) {
            mLocationPersenter.destory();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back first closes an open filter popup. The second press closes the screen.
            if (popupWindowFilter != null && popupWindowFilter.isShowing()) {
                popupWindowFilter.dismiss();
                tv_share_filter.setSelected(false);
                tv_share_composite.setSelected(true);
                return true;
            } else {
                // Returning true skips the default back handling, since the screen is finished
                // through AppManager instead.
                AppManager.getAppManager().finishActivity(SearchResultActivity.class);
                return true;
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen closes the filter popup and puts the highlight back on the composite
        // tab.
        if (popupWindowFilter != null && popupWindowFilter.isShowing()) {
            popupWindowFilter.dismiss();
            tv_share_filter.setSelected(false);
            tv_share_composite.setSelected(true);
        }
    }

    @Override
    public ShareSearchPresenter initPresenter() {
        // Base class hook that supplies the presenter used as mPresenter for searchGoods and
        // getOption.
        return new ShareSearchPresenter();
    }
}
