/*
 * Shows goods search results for a keyword and location as a paged list, with composite, distance
 * and price sort tabs and a popup filter of four options. Every tab click, filter choice, keyword
 * refresh and visible resume goes through initLocation, which checks connectivity and passes
 * keyword, sort type, price order, filter index and page to the presenter along with the stored
 * longitude and latitude. The presenter answers through searchGoods or searchGoodsError, which
 * replace or append list data and adjust the page counter and load-more switch. The tab listeners
 * write useType, sortRule and filterPos, and the load-more listener reads them, so later pages
 * repeat the last chosen sort and filter.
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
import com.fenvovio.neighborhoodmarket.d01_downstairs_store_integration.d01_03_goods_searchresult.adapter.SearchGoodsAdapter;
import com.fenvovio.neighborhoodmarket.d01_downstairs_store_integration.d01_03_goods_searchresult.bean.SearchResultBean;
import com.fenvovio.neighborhoodmarket.d01_downstairs_store_integration.d01_03_goods_searchresult.mvp.SearchGoodsContract;
import com.fenvovio.neighborhoodmarket.d01_downstairs_store_integration.d01_03_goods_searchresult.mvp.SearchGoodsPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.Arrays;
import java.util.List;

public class SearchGoodsFragment extends BaseMvpFragment<SearchGoodsPresenter> implements SearchGoodsContract.SearchResultView {

    private LinearLayout ll_goods_root;
    private LinearLayout ll_filter_root;
    private SmartRefreshLayout sm_refresh_goods;
    private RecyclerView rv_goods;
    private TextView tv_goods_composite;
    private TextView tv_goods_distance;
    private TextView tv_goods_price;
    private TextView tv_goods_filter;
    /**
     * Public so code outside the fragment can reach the popup; it is rebuilt on each
     * openPopupFilter call and is null until the filter tab is first opened.
     */
    public PopupWindow popupWindowFilter;
    private LinearLayout ll_bottom;
    private RecyclerView rl_filter;
    private SearchGoodsAdapter searchGoodsAdapter;
    private FilterAdapter filterAdapter;
    private LinearLayout ll_empty;
    private static final String COMMENT = "comment";
    /**
     * Page currently requested or shown, starting at 1; it is raised before a load-more request
     * and lowered again when that request cannot be sent or fails.
     */
    private int page = 1;
    /**
     * Both coordinates stay 0 until onResume copies them from the arguments, and they are sent
     * unchanged with every search.
     */
    private double lat = 0;//纬度
    private double lon = 0;//经度
    private String query = "";
    /**
     * Price order sent to the presenter; only the price tab sets it to 1, and every other path
     * sets it back to 0.
     */
    private int sortRule = 0;
    /**
     * Sort type sent to the presenter: 0 after the composite tab or a filter choice, 1 after the
     * distance tab, 2 after either price click.
     */
    private int useType = 0;
    private static final String LON = "lon";
    private static final String LAT = "lat";
    private String[] filterData = {"全部", "零元起送", "进店领券", "品牌商家"};
    /**
     * Index into filterData of the chosen filter, sent as the service filter and passed to the
     * adapter so the popup can mark the current choice.
     */
    private int filterPos = 0;

    /**
     * Keyword, longitude and latitude go into the arguments under the keys that onResume reads
     * back; the first parameter is stored under its own key, which this fragment never reads.
     */
    public static SearchGoodsFragment newInstance(String param1, String param2, double lon, double lat) {
        SearchGoodsFragment fragment = new SearchGoodsFragment();
        Bundle args = new Bundle();
        args.putString("SearchGoodsFragment", param1);
        args.putString(COMMENT, param2);
        args.putDouble(LON, lon);
        args.putDouble(LAT, lat);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Paired with hideProgress so the base class progress hooks also open and close a loading
     * dialog.
     */
    @Override
    public void showProgress() {
        super.showProgress();
        createLoadingDialog("加载数据中...");
    }

    @Override
    public SearchGoodsPresenter initPresenter() {
        return new SearchGoodsPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.neighborhoodmarket_fragment_d01_03_search_goods;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        ll_goods_root = (LinearLayout) view.findViewById(R.id.ll_goods_root);
        ll_filter_root = (LinearLayout) view.findViewById(R.id.ll_filter_root);
        sm_refresh_goods = (SmartRefreshLayout) view.findViewById(R.id.sm_refresh_goods);
        rv_goods = (RecyclerView) view.findViewById(R.id.rv_goods);
        tv_goods_composite = (TextView) view.findViewById(R.id.tv_goods_composite);
        tv_goods_distance = (TextView) view.findViewById(R.id.tv_goods_distance);
        tv_goods_price = (TextView) view.findViewById(R.id.tv_goods_price);
        tv_goods_filter = (TextView) view.findViewById(R.id.tv_goods_filter);
        ll_empty = (LinearLayout) view.findViewById(R.id.ll_empty);
        initListener();
        initData();
    }

    @Override
    public void hideProgress() {
        super.hideProgress();
        finishDialog();
    }

    @Override
    public void onDestroyView() {
        // Dismissing here means an open popup does not outlive the view hierarchy it was
        // positioned against.
        if (popupWindowFilter != null && popupWindowFilter.isShowing()) {
            popupWindowFilter.dismiss();
            popupWindowFilter = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs again after super.onDestroy for the case where the popup was not showing when the
        // view was destroyed but was reopened afterwards.
        if (popupWindowFilter != null && popupWindowFilter.isShowing()) {
            popupWindowFilter.dismiss();
            popupWindowFilter = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the tab the user can see reloads, so hidden pages do not all search at once; the
        // search starts from page 1 with the composite sort but keeps the current filter.
        if (getUserVisibleHint()) {
            page = 1;
            sm_refresh_goods.setEnableLoadMore(true);
            // Reads the keyword back from the arguments, so a keyword stored earlier by refresh
            // survives a later resume.
            query = getArguments().getString("comment");
            lon = getArguments().getDouble("lon");
            lat = getArguments().getDouble("lat");
            initLocation(0, query, 0, 0, filterPos, 1);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        //当fragment为用户可见状态，并且可以被操作的情况下进行执行。
        if (isVisibleToUser && this.isResumed()) {
            this.onResume();
        }
    }

    private void initListener() {
        tv_goods_composite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_goods_composite.setSelected(true);
                tv_goods_distance.setSelected(false);
                tv_goods_price.setSelected(false);
                tv_goods_filter.setSelected(false);
                sortRule = 0;
                useType = 0;
                filterPos = 0;
                changeView(tv_goods_composite, true);
                changeView(tv_goods_distance, false);
                tv_goods_filter.setTextColor(Color.parseColor("#999999"));
                initLocation(0, query, useType, sortRule, 0, 1);
            }
        });
        tv_goods_distance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_goods_composite.setSelected(false);
                tv_goods_distance.setSelected(true);
                tv_goods_price.setSelected(false);
                tv_goods_filter.setSelected(false);
                sortRule = 0;
                useType = 1;
                changeView(tv_goods_distance, true);
                changeView(tv_goods_composite, false);
                tv_goods_filter.setTextColor(Color.parseColor("#999999"));
                initLocation(0, query, useType, sortRule, filterPos, 1);
            }
        });
        tv_goods_price.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tv_goods_price.isSelected()) {
                    tv_goods_price.setSelected(false);
                    tv_goods_composite.setSelected(true);
                    changeView(tv_goods_composite, true);
                    changeView(tv_goods_distance, false);
                    tv_goods_filter.setTextColor(Color.parseColor("#999999"));
                    sortRule = 0;
                    useType = 2;
                    initLocation(0, query, useType, sortRule, filterPos, 1);
                } else {
                    tv_goods_price.setSelected(true);
                    tv_goods_composite.setSelected(false);
                    tv_goods_distance.setSelected(false);
                    tv_goods_filter.setSelected(false);
                    changeView(tv_goods_composite, false);
                    changeView(tv_goods_distance, false);
                    tv_goods_filter.setTextColor(Color.parseColor("#999999"));
                    sortRule = 1;
                    useType = 2;
                    initLocation(0, query, useType, sortRule, filterPos, 1);
                }
            }
        });
        tv_goods_filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tv_goods_filter.isSelected()) {
                    tv_goods_filter.setSelected(false);
                    tv_goods_composite.setSelected(true);
                    changeView(tv_goods_composite, true);
                    changeView(tv_goods_distance, false);
                    tv_goods_filter.setTextColor(Color.parseColor("#ff8900"));
                    popupWindowFilter.dismiss();
                } else {
                    tv_goods_filter.setSelected(true);
                    tv_goods_composite.setSelected(false);
                    tv_goods_distance.setSelected(false);
                    tv_goods_price.setSelected(false);
                    changeView(tv_goods_composite, false);
                    changeView(tv_goods_distance, false);
                    tv_goods_filter.setTextColor(Color.parseColor("#ff8900"));
                    openPopupFilter();
                }
            }
        });
    }

    /**
     * A fresh view, adapter and popup are built on every opening, so state lives only in filterPos
     * and the popup's listeners act on the current instance.
     */
    private void openPopupFilter() {
        final View popupView = getActivity().getLayoutInflater().inflate(R.layout.neighborhoodmarket_view_filter_dialog, null);
        rl_filter = (RecyclerView) popupView.findViewById(R.id.rl_filter);
        filterAdapter = new FilterAdapter(getActivity());
        // Four grid columns lay out the four filterData entries in one row.
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 4);
        rl_filter.setLayoutManager(manager);
        rl_filter.setAdapter(filterAdapter);
        filterAdapter.setOnItemClickListener(new FilterAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion, String title) {
                filterPos = postion;
                useType = 0;
                sortRule = 0;
                popupWindowFilter.dismiss();
                tv_goods_filter.setSelected(false);
                changeView(tv_goods_composite, false);
                tv_goods_filter.setTextColor(Color.parseColor("#ff8900"));
                initLocation(0, query, 0, 0, filterPos, 1);
            }
        });
        popupWindowFilter = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable with outside touch enabled, so tapping outside or pressing back dismisses it,
        // which fires the dismiss listener below.
        popupWindowFilter.setFocusable(true);
        popupWindowFilter.setTouchable(true);
        popupWindowFilter.setOutsideTouchable(true);
        popupWindowFilter.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#80000000")));
        // Below API 24 the popup hangs under the filter bar; from API 24 on it is placed at the
        // root layout's window position moved down by the filter bar height, which puts it at the
        // same spot.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            popupWindowFilter.showAsDropDown(ll_filter_root);
        } else {
            // 7.0 及以上改用 showAtLocation，定位到筛选栏下方
            int[] location = new int[2];
            ll_goods_root.getLocationInWindow(location);
            popupWindowFilter.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.NO_GRAVITY, location[0], location[1] + ll_filter_root.getHeight());
            popupWindowFilter.update();
        }
        // Dims the whole host window while the popup is open; the dismiss listener restores full
        // opacity however the popup closes.
        setBackgroundAlpha(0.5f);
        popupWindowFilter.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
                tv_goods_filter.setSelected(false);
                tv_goods_filter.setTextColor(Color.parseColor("#ff8900"));
                changeView(tv_goods_composite, false);
            }
        });
        // The adapter gets the fixed labels plus the current filterPos each time the popup opens.
        List<String> list = Arrays.asList(filterData);
        filterAdapter.setData(list, filterPos);
        filterAdapter.notifyDataSetChanged();
    }

    /**
     * Closes the popup and puts the composite tab back in its selected look without sending a new
     * search; popupWindowFilter must already have been created.
     */
    public void closePop() {
        popupWindowFilter.dismiss();
        tv_goods_filter.setSelected(false);
        tv_goods_composite.setSelected(true);
        changeView(tv_goods_composite, true);
    }

    /**
     * 切换排序标签的选中样式
     */
    private void changeView(TextView view, boolean selected) {
        if (selected) {
            view.setTextColor(Color.parseColor("#ff8900"));
            view.setBackgroundResource(R.drawable.neighborhoodmarket_tv_goods_shape1);
        } else {
            view.setTextColor(Color.parseColor("#999999"));
            view.setBackgroundResource(R.drawable.neighborhoodmarket_tv_goods_shape2);
        }
    }

    /**
     * The list uses a vertical linear layout; load-more is the only paging trigger set up here.
     */
    private void initData() {
        searchGoodsAdapter = new SearchGoodsAdapter(mContext);
        rv_goods.setLayoutManager(new LinearLayoutManager(rv_goods.getContext()));
        rv_goods.setAdapter(searchGoodsAdapter);
        sm_refresh_goods.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page number is incremented before the request. The price branch sends the
                // current sortRule, so load-more pages keep the order chosen by the price tab.
                page++;
                // Sort types 0 and 1 send price order 0, while sort type 2 sends sortRule. For
                // example, after one price click, page 2 goes out as sort type 2, price order 1.
                if (useType == 0) {
                    initLocation(0, query, useType, 0, filterPos, page);
                } else if (useType == 1) {
                    initLocation(0, query, useType, 0, filterPos, page);
                } else if (useType == 2) {
                    initLocation(0, query, useType, sortRule, filterPos, page);
                }
            }
        });
    }

    /**
     * Parameter order is sort type, price order, filter index, page; every caller here passes 0 as
     * currentPage.
     */
    public void initLocation(int currentPage, String keywords, final int sortType, int priceSort, int serviceFilter, int pageNum) {
        // 无网络时只提示，不发起请求
        if (!NetUtils.isConnected(mContext)) {
            ToastUtil.showToast("当网络不可用");
            sm_refresh_goods.finishLoadMore();
            // Undoes the increment made by the load-more listener, so the next pull asks for the
            // same page again.
            if (pageNum > 1) page--;
            return;
        }
        // A first-page request restarts the counter and turns load-more back on, since an earlier
        // empty or short result may have switched it off.
        if (pageNum == 1) {
            page = 1;
            sm_refresh_goods.setEnableLoadMore(true);
        }
        mPresenter.searchGoods(currentPage, keywords, sortType, priceSort, serviceFilter, pageNum, lon, lat);
    }


    /**
     * 搜索商品
     */
    @Override
    public void searchGoods(SearchResultBean bean) {
        // Stops the load-more spinner before any check, so it also stops when the result is null.
        sm_refresh_goods.finishLoadMore();
        if (bean == null) return;
        ll_empty.setVisibility(View.GONE);
        sm_refresh_goods.setVisibility(View.VISIBLE);
        if (bean.getGoodsList() != null) {
            // A total of zero clears the list, turns off load-more and swaps the list for the
            // empty view.
            if (bean.getTotalCount() == 0) {
                sm_refresh_goods.setEnableLoadMore(false);
                searchGoodsAdapter.clearData();
                ll_empty.setVisibility(View.VISIBLE);
                sm_refresh_goods.setVisibility(View.GONE);
                return;
            }
            // A page size under 20 is taken as the last page, so load-more is turned off; the data
            // is still shown below.
            if (bean.getPageSize() < 20) {
                sm_refresh_goods.setEnableLoadMore(false);
            }
            // Page 1 replaces the list, and any later page is appended to it.
            if (page == 1) {
                searchGoodsAdapter.setData(bean.getGoodsList());
            } else {
                searchGoodsAdapter.addData(bean.getGoodsList());
            }
        }
    }

    /**
     * 搜索商品错误
     */
    @Override
    public void searchGoodsError(int index, String msg) {
        ToastUtil.showToast(msg);
        sm_refresh_goods.finishLoadMore();
        // Rolls back the load-more increment so a failed page can be retried; page 1 is never
        // lowered.
        if (page > 1) page--;
    }

    /**
     * Clears the list at once, then searches the new keyword with composite sort and the current
     * filter; the keyword is also written to the arguments so onResume repeats it.
     */
    public void refresh(String keywords) {
        searchGoodsAdapter.clearData();
        page = 1;
        sm_refresh_goods.setEnableLoadMore(true);
        query = keywords;
        getArguments().putString(COMMENT, keywords);
        initLocation(0, keywords, 0, 0, filterPos, page);
    }

    /**
     * The host context must be a GoodsSearchResultActivity, or the cast throws; the alpha is
     * applied to that activity's whole window.
     */
    public void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = ((GoodsSearchResultActivity) mContext).getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        ((GoodsSearchResultActivity) mContext).getWindow().setAttributes(lp);
    }
}
