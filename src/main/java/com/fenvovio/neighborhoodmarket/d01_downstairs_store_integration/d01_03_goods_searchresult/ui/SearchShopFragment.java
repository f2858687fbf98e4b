/*
 * Shows the shop results of a goods search as a paged list, with three sort tabs and a filter
 * popup, and sends each choice to the presenter. Every request goes through initLocation, which
 * checks the network and passes the keyword, sort type, sort rule, filter index, page and stored
 * longitude and latitude to the presenter. Results come back through searchShop or
 * searchShopError. The fields page, useType, sortRule and filterPos are shared by the tab
 * handlers, the popup, load-more and both callbacks. Each new query sets page to 1, and each
 * load-more raises it and rolls it back on failure.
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
import com.fenvovio.neighborhoodmarket.d01_downstairs_store_integration.d01_03_goods_searchresult.adapter.SearchShopAdapter;
import com.fenvovio.neighborhoodmarket.d01_downstairs_store_integration.d01_03_goods_searchresult.bean.SearchResultBean;
import com.fenvovio.neighborhoodmarket.d01_downstairs_store_integration.d01_03_goods_searchresult.mvp.SearchShopContract;
import com.fenvovio.neighborhoodmarket.d01_downstairs_store_integration.d01_03_goods_searchresult.mvp.SearchShopPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.Arrays;
import java.util.List;

/**
 * 描述：搜索结果中的店铺列表Fragment
 */
public class SearchShopFragment extends BaseMvpFragment<SearchShopPresenter> implements SearchShopContract.SearchResultView {

    //店铺父布局
    private LinearLayout ll_shop_root;
    /**
     * Bar holding the sort and filter tabs; the filter popup is placed from its position and
     * height.
     */
    private LinearLayout ll_filter_root;
    //智能刷新布局
    private SmartRefreshLayout sm_refresh_shop;
    //商家数据列表
    private RecyclerView rv_shop;
    //商家数据适配器
    private SearchShopAdapter searchShopAdapter;
    //空页面
    private LinearLayout ll_empty;

    //综合
    private TextView tv_shop_composite;
    //距离
    private TextView tv_shop_distance;
    //人均价格
    private TextView tv_shop_price;
    //筛选
    private TextView tv_shop_filter;

    //参数键
    private static final String COMMENT = "comment";
    /**
     * Argument keys for the location, written by newInstance and read back in onResume.
     */
    private static final String LON = "lon";
    private static final String LAT = "lat";
    //定位经纬度
    private int page = 1;
    /**
     * Both stay 0 until onResume copies them from the arguments; every request sends their current
     * values.
     */
    private double lat = 0;
    private double lon = 0;
    private String query = "";//搜索内容
    /**
     * Each handler in this class sets it to 0, and load-more sends 0 directly.
     */
    private int sortRule = 0;//排序规则
    /**
     * Load-more only issues a request when this is 0, 1 or 3.
     */
    private int useType = 0;//排序类型 0综合 1距离 3人均
    /**
     * Rebuilt on every openPopupFilter call; closePop and the filter tab's close branch
     * dereference it, so they need the popup to have been opened once.
     */
    public PopupWindow popupWindowFilter;
    private RecyclerView rl_filter;
    private FilterAdapter filterAdapter;
    //筛选内容
    private String[] filterData = {"全部", "零元起送", "进店领券", "品牌商家"};
    /**
     * Index into filterData of the chosen filter; sent with every request, kept across sort-tab
     * changes, and passed to the adapter to mark the current item.
     */
    private int filterPos = 0;

    /**
     * @return fragment实例
     */
    public static SearchShopFragment newInstance(String search, String query, double lon, double lat) {

        SearchShopFragment fragment = new SearchShopFragment();

        Bundle args = new Bundle();

        // The search text gets its own key, while query goes under COMMENT, the key that onResume
        // reads the keyword from and refresh overwrites.
        args.putString("SearchShopFragment", search);
        args.putString(COMMENT, query);
        args.putDouble(LON, lon);
        args.putDouble(LAT, lat);

        fragment.setArguments(args);

        return fragment;
    }


    @Override
    public SearchShopPresenter initPresenter() {
        return new SearchShopPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.neighborhoodmarket_fragment_d01_03_search_shop;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // Listeners are attached before initData creates the adapter; refresh and searchShop use
        // searchShopAdapter, so both need this method to have run.
        ll_shop_root = view.findViewById(R.id.ll_shop_root);
        ll_filter_root = view.findViewById(R.id.ll_filter_root);
        sm_refresh_shop = view.findViewById(R.id.sm_refresh_shop);
        rv_shop = view.findViewById(R.id.rv_shop);

        tv_shop_composite = view.findViewById(R.id.tv_shop_composite);
        tv_shop_distance = view.findViewById(R.id.tv_shop_distance);
        tv_shop_price = view.findViewById(R.id.tv_shop_price);
        tv_shop_filter = view.findViewById(R.id.tv_shop_filter);

        ll_empty = view.findViewById(R.id.ll_empty);

        //监听器初始化
        initListener();
        //数据初始化
        initData();
    }


    /**
     * 监听器初始化
     */
    private void initListener() {

        //综合
        tv_shop_composite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The composite tab selects itself, clears the other tabs and the filter tab, then
                // uses sort type 0.
                tv_shop_composite.setSelected(true);
                tv_shop_distance.setSelected(false);
                tv_shop_price.setSelected(false);
                tv_shop_filter.setSelected(false);

                sortRule = 0;
                useType = 0;

                changeView(tv_shop_composite, true);
                changeView(tv_shop_distance, false);
                changeView(tv_shop_price, false);
                tv_shop_filter.setTextColor(Color.parseColor("#999999"));
                // Reloads from page 1 and turns load-more back on, because an earlier short or
                // empty result may have disabled it.
                page = 1;
                sm_refresh_shop.setEnableLoadMore(true);
                initLocation(2, query, useType, sortRule, filterPos, 1);
            }
        });
        tv_shop_distance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                tv_shop_composite.setSelected(false);
                tv_shop_distance.setSelected(true);
                tv_shop_price.setSelected(false);
                tv_shop_filter.setSelected(false);

                sortRule = 0;
                // Sort type 1 is distance; the same page-1 reload as the composite tab follows.
                useType = 1;

                changeView(tv_shop_distance, true);
                changeView(tv_shop_composite, false);
                changeView(tv_shop_price, false);
                tv_shop_filter.setTextColor(Color.parseColor("#999999"));
                page = 1;
                sm_refresh_shop.setEnableLoadMore(true);
                initLocation(2, query, useType, sortRule, filterPos, 1);
            }
        });
        tv_shop_price.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_shop_price.setSelected(true);
                tv_shop_composite.setSelected(false);
                tv_shop_distance.setSelected(false);
                tv_shop_filter.setSelected(false);

                changeView(tv_shop_composite, false);
                changeView(tv_shop_distance, false);
                changeView(tv_shop_price, true);
                tv_shop_filter.setTextColor(Color.parseColor("#999999"));

                sortRule = 0;
                // Sort type 3 is per-person price, matching the codes noted on useType.
                useType = 3;

                page = 1;
                sm_refresh_shop.setEnableLoadMore(true);
                initLocation(2, query, useType, sortRule, filterPos, 1);

            }
        });
        tv_shop_filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The filter tab's selected state tracks whether the popup is open: it is set just
                // before openPopupFilter and cleared by the popup's dismiss listener.
                if (tv_shop_filter.isSelected()) {
                    tv_shop_filter.setTextColor(Color.parseColor("#ff8900"));
                    tv_shop_filter.setSelected(false);
                    changeView(tv_shop_composite, false);
                    changeView(tv_shop_distance, false);
                    changeView(tv_shop_price, false);
                    popupWindowFilter.dismiss();

                } else {
                    tv_shop_filter.setTextColor(Color.parseColor("#ff8900"));
                    tv_shop_filter.setSelected(true);
                    tv_shop_composite.setSelected(false);
                    tv_shop_distance.setSelected(false);
                    tv_shop_price.setSelected(false);
                    changeView(tv_shop_composite, false);
                    changeView(tv_shop_distance, false);
                    changeView(tv_shop_price, false);
                    openPopupFilter();
                }

            }
        });


    }

    /**
     * Dismissing runs the dismiss listener, which un-highlights the composite tab, so the
     * highlight is applied after the dismiss call.
     */
    public void closePop() {
        popupWindowFilter.dismiss();
        tv_shop_filter.setSelected(false);
        tv_shop_composite.setSelected(true);
        changeView(tv_shop_composite, true);
    }


    private void openPopupFilter() {
        // A new view, adapter and popup are built on each opening, so the grid reflects filterData
        // and filterPos at that moment.
        LinearLayout view = (LinearLayout) getActivity().getLayoutInflater()
                .inflate(R.layout.neighborhoodmarket_view_filter_dialog, null);
        rl_filter = view.findViewById(R.id.rl_filter);
        filterAdapter = new FilterAdapter(getActivity());
        // Four columns fit the four filter labels in one row.
        GridLayoutManager gl = new GridLayoutManager(getActivity(), 4);
        rl_filter.setLayoutManager(gl);
        rl_filter.setAdapter(filterAdapter);
        filterAdapter.setOnItemClickListener(new FilterAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position, String content) {
                // position indexes filterData. The popup closes before the reload, and the filter
                // tab keeps orange text to show that a filter is active while the sort tabs go
                // grey.
                filterPos = position;
                popupWindowFilter.dismiss();
                tv_shop_filter.setSelected(false);

                changeView(tv_shop_composite, false);
                changeView(tv_shop_distance, false);
                changeView(tv_shop_price, false);
                tv_shop_filter.setTextColor(Color.parseColor("#ff8900"));
                page = 1;
                sm_refresh_shop.setEnableLoadMore(true);
                // Picking a filter resets sort type and rule to 0, so later load-more pages use the
                // same order as the first page.
                useType = 0;
                sortRule = 0;
                initLocation(2, query, useType, sortRule, filterPos, 1);
            }
        });
        // Focusable and outside-touchable, so a tap outside or the Back key closes it and runs the
        // dismiss listener set below.
        popupWindowFilter = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindowFilter.setFocusable(true);
        popupWindowFilter.setTouchable(true);
        popupWindowFilter.setOutsideTouchable(true);
        popupWindowFilter.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#80000000")));
        // 兼容7.0
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N)
            popupWindowFilter.showAsDropDown(ll_filter_root);
        else {
            // Example: if ll_shop_root is at window y 300 and the filter bar is 120 px tall, the
            // popup is shown at x 0, y 420.
            int[] location = new int[2];
            ll_shop_root.getLocationInWindow(location);
            // 0相当于Gravity.NO_GRAVITY, 主要目的是不改变X,Y的坐标
            popupWindowFilter.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, ll_filter_root.getHeight() + location[1]);
            popupWindowFilter.update();
        }

        // Dims the whole activity window to half while the popup shows; the dismiss listener
        // restores full opacity.
        setBackgroundAlpha(0.5f);
        popupWindowFilter.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
                tv_shop_filter.setSelected(false);
                tv_shop_filter.setTextColor(Color.parseColor("#ff8900"));
                changeView(tv_shop_composite, false);
            }
        });


        // Arrays.asList wraps the filterData array, and filterPos lets the adapter mark the active
        // label.
        List<String> localList = Arrays.asList(filterData);
        filterAdapter.setData(localList, filterPos);
        filterAdapter.notifyDataSetChanged();

    }

    public void setBackgroundAlpha(float alpha) {
        // The host activity must be GoodsSearchResultActivity; with any other host this cast
        // throws.
        WindowManager.LayoutParams lp = ((GoodsSearchResultActivity) mContext).getWindow().getAttributes();
        lp.alpha = alpha;
        ((GoodsSearchResultActivity) mContext).getWindow().setAttributes(lp);
    }


    /**
     * true gives orange text and the first shape for the active tab; false gives grey text and the
     * second shape.
     */
    private void changeView(TextView tv, boolean isSale) {
        if (isSale) {
            tv.setTextColor(Color.parseColor("#ff8900"));
            tv.setBackgroundResource(R.drawable.neighborhoodmarket_tv_goods_shape1);
        } else {
            tv.setTextColor(Color.parseColor("#999999"));
            tv.setBackgroundResource(R.drawable.neighborhoodmarket_tv_goods_shape2);
        }
    }

    /**
     * 初始化列表和加载更多
     */
    private void initData() {
        //初始化店铺列表的适配器并且绑定
        searchShopAdapter = new SearchShopAdapter(mContext);
        rv_shop.setLayoutManager(new LinearLayoutManager(mContext));
        rv_shop.setAdapter(searchShopAdapter);

        sm_refresh_shop.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is incremented before the request and is rolled back if the network
                // check fails or the request errors.
                page++;
                // Each branch sends the current sort type and filter with sort rule 0 and the
                // already-raised page.
                if (useType == 0) {
                    initLocation(2, query, useType, 0, filterPos, page);
                } else if (useType == 1) {
                    initLocation(2, query, useType, 0, filterPos, page);
                } else if (useType == 3) {
                    initLocation(2, query, useType, 0, filterPos, page);
                }

            }
        });
    }

    /**
     * 按新的搜索内容刷新
     */
    public void refresh(String search) {

        // Clears the list so old shops don't show while the new keyword loads. Storing the keyword
        // in the arguments makes a later onResume repeat this search rather than the one from
        // newInstance.
        searchShopAdapter.clearData();
        page = 1;
        sm_refresh_shop.setEnableLoadMore(true);
        query = search;
        getArguments().putString(COMMENT, search);
        initLocation(2, query, 0, 0, filterPos, page);
    }


    @Override
    public void hideProgress() {
        super.hideProgress();
        // Closes the loading dialog opened in showProgress.
        finishDialog();
    }

    @Override
    public void showProgress() {
        super.showProgress();
        createLoadingDialog("加载数据中...");
    }

    public void initLocation(int searchType, String keyword, int useType, int sortRule, int filterPos, int page) {
        boolean connected = NetUtils.isConnected(mContext);
        // With no network a toast is shown, the load-more spinner is finished and the page is
        // rolled back; no request or callback follows.
        if (!connected) {
            ToastUtil.showToast("当网络不可用");
            sm_refresh_shop.finishLoadMore();
            // The page parameter decides the rollback. A failed page-3 request sets the field back
            // to 2, while page 1 stays 1.
            if (page > 1) {
                this.page = page - 1;
            }
            return;
        }
        // searchType is 2 in every call made by this class.
        mPresenter.searchShop(searchType, keyword, useType, sortRule, filterPos, page, lon, lat);
    }


    @Override
    public void searchShop(SearchResultBean searchResultBean) {
        // The load-more spinner is stopped before the null check, so a null result doesn't leave
        // it spinning.
        sm_refresh_shop.finishLoadMore();
        if (searchResultBean == null) {
            return;
        }
        ll_empty.setVisibility(View.GONE);
        sm_refresh_shop.setVisibility(View.VISIBLE);
        if (searchResultBean.getShopList() != null) {
            // A total of 0 clears the list, shows the empty page instead of the refresh layout and
            // stops load-more.
            if (searchResultBean.getTotalCount() == 0) {
                sm_refresh_shop.setEnableLoadMore(false);
                searchShopAdapter.clearData();
                ll_empty.setVisibility(View.VISIBLE);
                sm_refresh_shop.setVisibility(View.GONE);
                return;
            }
            // A reported page size under 20 is taken as the last page and disables load-more. For
            // example, a size of 12 stops further pages.
            if (searchResultBean.getPageSize() < 20) {
                sm_refresh_shop.setEnableLoadMore(false);
            }
            // page is the field, already raised by load-more. Page 1 replaces the list, and any
            // later page appends to it.
            if (page == 1) {
                searchShopAdapter.setData(searchResultBean.getShopList());
            } else {
                searchShopAdapter.addData(searchResultBean.getShopList());
            }

        }


    }

    @Override
    public void searchShopError(int code, String message) {
        // Same recovery as the offline path: the spinner stops, and a failed page 2 returns to 1,
        // so the next load-more requests page 2 again.
        ToastUtil.showToast(message);
        sm_refresh_shop.finishLoadMore();
        if (page > 1) {
            page--;
        }
    }

    /**
     * 对用户可见且已恢复时重新加载数据
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A page that becomes visible while already resumed reloads through onResume, which itself
        // reloads only when the user-visible hint is set.
        if (isVisibleToUser) {
            if (isResumed()) {
                onResume();
            }
        }
    }

    @Override
    public void onDestroyView() {
        // The popup is dismissed along with the view so it doesn't stay on screen; onDestroy
        // repeats the same check.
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
     * 对用户可见时按传入参数重新加载第一页
     */
    @Override
    public void onResume() {
        super.onResume();
        // Only the visible page reloads; it resets to page 1 and rereads keyword and location from
        // the arguments, where refresh() also stores its keyword.
        if (getUserVisibleHint()) {
            page = 1;
            sm_refresh_shop.setEnableLoadMore(true);
            query = getArguments().getString(COMMENT);
            lon = getArguments().getDouble(LON);
            lat = getArguments().getDouble(LAT);
            // The reload uses sort type 0 and sort rule 0 but keeps the current filterPos.
            initLocation(2, query, 0, 0, filterPos, 1);
        }
    }
}
