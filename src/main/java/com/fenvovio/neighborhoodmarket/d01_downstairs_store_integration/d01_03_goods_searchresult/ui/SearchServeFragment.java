/*
 * Shows paged service search results for a query and a position taken from the fragment arguments,
 * and lets the user re-sort or filter them. Four tabs (composite, distance, price, filter) set the
 * shared fields sortRule, useType and filterPos, then call initLocation. initLocation checks the
 * network, stores the page number and forwards everything, including lon and lat, to the
 * presenter. The presenter answers through searchServe, which replaces the list for page 1 and
 * appends for later pages, or through searchServeError, which rolls the page back. The filter tab
 * opens a popup grid whose chosen index becomes filterPos, and each visible resume reloads page 1
 * from the arguments.
 */
package com.fenvovio.neighborhoodmarket.d01_downstairs_store_integration.d01_03_goods_searchresult.ui;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fenvovio.baselibrary.base.BaseMvpFragment;
import com.fenvovio.baselibrary.util.NetUtils;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.neighborhoodmarket.R;
import com.fenvovio.neighborhoodmarket.d01_downstairs_store_integration.d01_03_goods_searchresult.adapter.FilterAdapter;
import com.fenvovio.neighborhoodmarket.d01_downstairs_store_integration.d01_03_goods_searchresult.adapter.SearchServiceAdapter;
import com.fenvovio.neighborhoodmarket.d01_downstairs_store_integration.d01_03_goods_searchresult.bean.SearchResultBean;
import com.fenvovio.neighborhoodmarket.d01_downstairs_store_integration.d01_03_goods_searchresult.mvp.SearchServeContract;
import com.fenvovio.neighborhoodmarket.d01_downstairs_store_integration.d01_03_goods_searchresult.mvp.SearchServePresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.Arrays;
import java.util.List;

public class SearchServeFragment extends BaseMvpFragment<SearchServePresenter> implements SearchServeContract.SearchResultView {
    /**
     * ll_empty takes the place of the refresh layout when a response reports a total count of 0,
     * and searchServe hides it again at the start of every non-null response.
     */
    private LinearLayout ll_serve_root, ll_empty;
    private LinearLayout ll_filter_root;
    private SearchServiceAdapter searchServiceAdapter;
    private SmartRefreshLayout sm_refresh_serve;
    private TextView tv_serve_composite, // 综合
            tv_serve_distance, // 距离
            tv_serve_price, // 价格
            tv_serve_filter; // 筛选
    private RecyclerView rv_serve;


    /**
     * Page of the latest request that passed the network check; searchServe reads it to choose
     * between replacing and appending, and searchServeError lowers it after a failed later page.
     */
    private int page = 1;
    /**
     * Argument keys written by newInstance; onResume reads back COMMENT, LON and LAT, and LOG
     * serves as the key for the tag argument.
     */
    private final static String COMMENT = "comment";
    private final static String LON = "lon";
    private final static String LAT = "lat";
    private static final String LOG = "SearchServeFragment";

    /**
     * Both start at 0 and are sent with every request, so any request made before onResume copies
     * the arguments in uses 0, 0.
     */
    private double lat = 0;
    private double lon = 0;
    private String query = "";
    /**
     * The price tab's first tap is the only place that sets sortRule to 1. useType is 1 after the
     * distance tab, 2 after the price tab, and 0 after the composite tab or a filter choice.
     */
    private int sortRule = 0;
    private int useType = 0;
    /**
     * Labels for the popup grid; the index the user taps is stored in filterPos and sent as the
     * filter argument.
     */
    private String[] filterData = new String[]{"全部", "零元起送", "进店领券", "品牌商家"};
    /** 筛选框列表 **/
    private RecyclerView rl_filter;
    private FilterAdapter filterAdapter;
    public PopupWindow popupWindowFilter;
    /**
     * Kept across tab changes: the distance, price and load-more requests send it, while the
     * composite tab resets it to 0.
     */
    private int filterPos = 0;

    @Override
    public void initView(View v, Bundle savedInstanceState) {
        // Views must be bound before initListener and initData, which use them straight away.
        ll_serve_root = v.findViewById(R.id.ll_serve_root);
        ll_filter_root = v.findViewById(R.id.ll_filter_root);
        sm_refresh_serve = v.findViewById(R.id.sm_refresh_serve);
        rv_serve = v.findViewById(R.id.rv_serve);
        tv_serve_composite = v.findViewById(R.id.tv_serve_composite);
        tv_serve_distance = v.findViewById(R.id.tv_serve_distance);
        tv_serve_price = v.findViewById(R.id.tv_serve_price);
        tv_serve_filter = v.findViewById(R.id.tv_serve_filter);
        ll_empty = v.findViewById(R.id.ll_empty);

        initListener();
        initData();
    }

    /**
     * Only resets the tab appearance to composite; it sends no request and changes neither
     * sortRule, useType nor filterPos. popupWindowFilter is assigned only in openPopupFilter, so
     * the popup must have been opened once before this is called.
     */
    public void closePop() {
        popupWindowFilter.dismiss();
        tv_serve_filter.setSelected(false);
        tv_serve_composite.setSelected(true);
        changeView(tv_serve_composite, true);
    }

    /**
     * Changes only text colour and background (orange with shape1, or grey with shape2); the
     * selected state is set separately by the callers.
     */
    private void changeView(TextView tv, boolean isClick) {
        if (isClick) {
            tv.setTextColor(Color.parseColor("#ff8900"));
            tv.setBackgroundResource(R.drawable.neighborhoodmarket_tv_goods_shape1);
        } else {
            tv.setTextColor(Color.parseColor("#999999"));
            tv.setBackgroundResource(R.drawable.neighborhoodmarket_tv_goods_shape2);
        }
    }

    private void initData() {
        searchServiceAdapter = new SearchServiceAdapter(mContext);
        rv_serve.setLayoutManager(new LinearLayoutManager(mContext));
        rv_serve.setAdapter(searchServiceAdapter);
        // The page counter is raised by initLocation only once the request is sent. Paging
        // requests send the current sort rule, use type and filter.
        sm_refresh_serve.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // When offline the footer is closed as failed, and the initLocation call below
                // then stops at its own network check, so page keeps its value.
                if (!NetUtils.isConnected(mContext)) {
                    sm_refresh_serve.finishLoadMore(false);
                }
                // All three branches make the same call; any other useType sends nothing. Example:
                // after page 2 has loaded, a pull asks for page 3.
                if (useType == 0) {
                    initLocation(1, query, useType, sortRule, filterPos, page + 1);
                } else if (useType == 1) {
                    initLocation(1, query, useType, sortRule, filterPos, page + 1);
                } else if (useType == 2) {
                    initLocation(1, query, useType, sortRule, filterPos, page + 1);
                }
            }
        });
    }

    private void initListener() {
        tv_serve_composite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_serve_composite.setSelected(true);
                tv_serve_distance.setSelected(false);
                tv_serve_price.setSelected(false);
                tv_serve_filter.setSelected(false);

                // Sends filter 0 and page 1; the distance highlight is cleared here, but the price
                // tab keeps only its selected flag reset.
                sortRule = 0;
                useType = 0;
                changeView(tv_serve_composite, true);
                changeView(tv_serve_distance, false);
                tv_serve_filter.setTextColor(Color.parseColor("#999999"));

                // The composite tab sends filter 0 here, and filterPos is set to match.
                filterPos = 0;
                initLocation(1, query, useType, sortRule, 0, 1);
            }
        });

        tv_serve_distance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_serve_composite.setSelected(false);
                tv_serve_distance.setSelected(true);
                tv_serve_price.setSelected(false);
                tv_serve_filter.setSelected(false);

                // Keeps filterPos, so a filter chosen earlier still applies to the distance sort.
                sortRule = 0;
                useType = 1;
                changeView(tv_serve_distance, true);
                changeView(tv_serve_composite, false);
                tv_serve_filter.setTextColor(Color.parseColor("#999999"));

                initLocation(1, query, useType, sortRule, filterPos, 1);
            }
        });

        tv_serve_price.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The price tab toggles. The first tap sends useType 2 with sortRule 1. A second
                // tap sends useType 2 with sortRule 0 and moves the highlight back to composite.
                // Example: two taps send (2, 1) and then (2, 0), both for page 1.
                if (tv_serve_price.isSelected()) {
                    tv_serve_price.setSelected(false);
                    tv_serve_composite.setSelected(true);
                    changeView(tv_serve_composite, true);
                    changeView(tv_serve_distance, false);
                    tv_serve_filter.setTextColor(Color.parseColor("#999999"));

                    sortRule = 0;
                    useType = 2;
                    initLocation(1, query, useType, sortRule, filterPos, 1);
                } else {
                    tv_serve_price.setSelected(true);
                    tv_serve_composite.setSelected(false);
                    tv_serve_distance.setSelected(false);
                    tv_serve_filter.setSelected(false);
                    tv_serve_filter.setTextColor(Color.parseColor("#999999"));

                    changeView(tv_serve_composite, false);
                    changeView(tv_serve_distance, false);

                    sortRule = 1;
                    useType = 2;
                    initLocation(1, query, useType, sortRule, filterPos, 1);
                }
            }
        });

        tv_serve_filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A selected filter tab means the popup was opened from here, so a tap closes it.
                // The popup's dismiss listener also clears the selection, so after an
                // outside-touch dismiss the next tap opens it again.
                if (tv_serve_filter.isSelected()) {
                    tv_serve_filter.setSelected(false);
                    tv_serve_composite.setSelected(false);
                    tv_serve_filter.setTextColor(Color.parseColor("#ff8900"));
                    changeView(tv_serve_composite, false);
                    changeView(tv_serve_distance, false);
                    popupWindowFilter.dismiss();
                } else {
                    tv_serve_filter.setSelected(true);
                    tv_serve_composite.setSelected(false);
                    tv_serve_distance.setSelected(false);
                    tv_serve_price.setSelected(false);
                    tv_serve_filter.setTextColor(Color.parseColor("#ff8900"));

                    changeView(tv_serve_composite, false);
                    changeView(tv_serve_distance, false);
                    openPopupFilter();
                }
            }
        });
    }

    public static SearchServeFragment newInstance(String tag, String comment, double lon, double lat) {
        // All four values go into the arguments Bundle, so onResume can read the query and
        // coordinates again after the fragment is recreated.
        SearchServeFragment searchServeFragment = new SearchServeFragment();

        Bundle bundle = new Bundle();
        bundle.putString(LOG, tag);
        bundle.putString(COMMENT, comment);
        bundle.putDouble(LON, lon);
        bundle.putDouble(LAT, lat);
        searchServeFragment.setArguments(bundle);

        return searchServeFragment;

    }

    /**
     * 打开筛选窗口
     */
    private void openPopupFilter() {
        // Every call inflates a new view, adapter and PopupWindow and replaces popupWindowFilter,
        // so only the latest popup is tracked for dismissal.
        LinearLayout popupView = (LinearLayout) getActivity().getLayoutInflater().inflate(R.layout.neighborhoodmarket_view_filter_dialog, null);
        rl_filter = (RecyclerView) popupView.findViewById(R.id.rl_filter);
        filterAdapter = new FilterAdapter(getActivity());
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 4);
        rl_filter.setLayoutManager(gridLayoutManager);
        rl_filter.setAdapter(filterAdapter);
        filterAdapter.setOnItemClickListener(new FilterAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position, String name) {
                // The choice is stored before the dismiss, so the dismiss listener and later
                // paging both see the new filterPos.
                filterPos = position;
                popupWindowFilter.dismiss();
                tv_serve_filter.setSelected(false);
                changeView(tv_serve_composite, false);
                changeView(tv_serve_distance, false);
                tv_serve_filter.setTextColor(Color.parseColor("#ff8900"));

                // This request sends useType 0 and sortRule 0, and the fields useType and sortRule
                // are set to match.
                useType = 0;
                sortRule = 0;
                initLocation(1, query, 0, 0, filterPos, 1);//筛选
            }
        });

        // 创建PopupWindow对象
        popupWindowFilter = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindowFilter.setFocusable(true);
        popupWindowFilter.setTouchable(true);
        popupWindowFilter.setOutsideTouchable(true);
        //设置外面可以点击,且有背景点击消失
        popupWindowFilter.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#80000000")));
        //展示下拉菜单
        if (Build.VERSION.SDK_INT < 24) {
            // Below API 24 the popup drops down under the filter bar. From 24 on, the y offset is
            // worked out by hand as the top of ll_serve_root in the window plus the filter bar
            // height. Example: a root at y=300 with a 120 px bar puts the popup at 420.
            popupWindowFilter.showAsDropDown(ll_filter_root);
        } else {
            int[] location = new int[2];
            ll_serve_root.getLocationInWindow(location);
            popupWindowFilter.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, location[1] + ll_filter_root.getHeight());
            popupWindowFilter.update();
        }

        //设置背景透明度
        setBackgroundAlpha(0.5f);
        // Undoes the 0.5 window dimming, whether the popup closes by an item tap, the tab or an
        // outside touch.
        popupWindowFilter.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //恢复
                setBackgroundAlpha(1.0f);
                tv_serve_filter.setSelected(false);
                tv_serve_filter.setTextColor(Color.parseColor("#ff8900"));
                changeView(tv_serve_composite, false);
            }
        });
        // The adapter receives the four labels together with the current filterPos.
        List<String> data = Arrays.asList(filterData);
        filterAdapter.setData(data, filterPos);
        filterAdapter.notifyDataSetChanged();
    }

    @Override
    public int getLayoutId() {
        return R.layout.neighborhoodmarket_fragment_d01_03_search_serve;
    }

    @Override
    public void hideProgress() {
        super.hideProgress();
        finishDialog();
    }

    @Override
    public SearchServePresenter initPresenter() {
        return new SearchServePresenter();
    }

    public void initLocation(int shopName, String name1, int useType, int sortRule, int filter, int page) {
        // When offline it only shows a toast, leaving page and the no-more-data flag as they were.
        // Every caller here passes 1 as shopName.
        if (!NetUtils.isConnected(mContext)) {
            ToastUtil.showToast("当网络不可用");
            return;
        }
        this.page = page;
        // A fresh first page turns load-more back on after an earlier short page turned it off.
        if (page == 1) sm_refresh_serve.setNoMoreData(false);
        mPresenter.searchServe(shopName, name1, useType, sortRule, filter, page, lon, lat);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // In a pager this runs onResume again when the fragment becomes visible while already
        // resumed, so switching to this tab reloads page 1.
        if (isVisibleToUser && isResumed()) {
            onResume();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page 1 is requested with useType 0 and sortRule 0 but with the stored filterPos.
        if (getUserVisibleHint()) {
            page = 1;
            sm_refresh_serve.setNoMoreData(false);
            // The query and coordinates are read from the arguments again on every visible resume,
            // where refresh() also stores its query.
            query = getArguments().getString(COMMENT);
            lon = getArguments().getDouble(LON);
            lat = getArguments().getDouble(LAT);
            initLocation(1, query, 0, 0, filterPos, 1);
        }
    }

    public void refresh(String comment) {
        // The list is cleared before the request is sent. The comment is also written back into
        // the arguments so a later visible onResume reloads this query rather than the first one.
        searchServiceAdapter.clearData();
        page = 1;
        sm_refresh_serve.setNoMoreData(false);
        query = comment;
        getArguments().putString(COMMENT, comment);
        initLocation(1, query, 0, 0, filterPos, 1);
    }

    @Override
    public void showProgress() {
        super.showProgress();
        createLoadingDialog("加载数据中...");
    }

    @Override
    public void searchServe(SearchResultBean searchResultBean) {
        // The footer is stopped first so it finishes even when the result is null.
        sm_refresh_serve.finishLoadMore();

        if (searchResultBean == null) {
            return;
        }

        ll_empty.setVisibility(View.GONE);
        sm_refresh_serve.setVisibility(View.VISIBLE);
        if (searchResultBean.getServeList() != null) {
            // A total count of 0 empties the adapter and swaps the list for the empty view.
            if (searchResultBean.getTotalCount() == 0) {
                sm_refresh_serve.setNoMoreData(false);
                searchServiceAdapter.clearData();
                ll_empty.setVisibility(View.VISIBLE);
                sm_refresh_serve.setVisibility(View.GONE);
                return;
            }

            // A reported page size below 20 turns load-more off. Example: a page size of 12 stops
            // further pulls until a page-1 request turns it back on.
            if (searchResultBean.getPageSize() < 20) {
                sm_refresh_serve.setNoMoreData(true);
            }

            // page holds the value set by the request that produced this response: 1 replaces the
            // list and anything higher appends to it.
            if (page == 1) {
                searchServiceAdapter.setData(searchResultBean.getServeList());
            } else {
                searchServiceAdapter.addData(searchResultBean.getServeList());
            }
        }
    }

    @Override
    public void searchServeError(int loadType, String throwable) {
        sm_refresh_serve.finishLoadMore(false);
        // Lowering page after a failed later page means the next pull asks for the same page
        // again. Example: a failure on page 3 sets page to 2, and the next pull requests page 3.
        if (page > 1) {
            page--;
        }
        ToastUtil.showToast(throwable);
    }

    @Override
    public void onDestroyView() {
        // A popup still showing is dismissed before the view goes away; onDestroy repeats the same
        // check.
        if (popupWindowFilter != null && popupWindowFilter.isShowing()) {
            popupWindowFilter.dismiss();
            popupWindowFilter = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (popupWindowFilter != null && popupWindowFilter.isShowing()) {
            popupWindowFilter.dismiss();
            popupWindowFilter = null;
        }
    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha
     */
    public void setBackgroundAlpha(float bgAlpha) {
        // mContext must be a GoodsSearchResultActivity or the cast throws. The alpha applies to
        // the whole activity window: 0.5 while the popup is open, 1.0 after it closes.
        WindowManager.LayoutParams lp = ((GoodsSearchResultActivity) mContext).getWindow().getAttributes();
        lp.alpha = bgAlpha;
        ((GoodsSearchResultActivity) mContext).getWindow().setAttributes(lp);
    }
}
