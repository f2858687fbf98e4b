/*
 * Shows a shop's instant-delivery orders as two lists, today's and earlier ones, and opens an IM
 * chat with the buyer when an order row is tapped. Each onResume resets paging and asks the
 * presenter for both lists. The presenter answers through backTodayOrderList and
 * backBeforeOrderList, which refill the lists that back the two adapters. Today's list lives in a
 * header view placed inside the earlier-orders RecyclerView, so both scroll as one. Load-more on
 * the refresh layout pages only the earlier list, and emptyData combines both counts to choose
 * between showing the lists and an empty message.
 */
package com.fenvovio.mine.d05_my_shop.d05_04_order_manage.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.fenvovio.baselibrary.base.BaseMvpFragment;
import com.fenvovio.baselibrary.util.SpUtils;
import com.fenvovio.im.IMClient;
import com.fenvovio.mine.R;
import com.fenvovio.mine.d05_my_shop.d05_04_order_manage.adapter.FastOrderBAdapter;
import com.fenvovio.mine.d05_my_shop.d05_04_order_manage.adapter.FastOrderTAdapter;
import com.fenvovio.mine.d05_my_shop.d05_04_order_manage.bean.FastOrderBean;
import com.fenvovio.mine.d05_my_shop.d05_04_order_manage.mvp.FastOrderContract;
import com.fenvovio.mine.d05_my_shop.d05_04_order_manage.mvp.FastOrderPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述： 即时配送-Fragment
 */
public class FastOrderFragment extends BaseMvpFragment<FastOrderPresenter> implements FastOrderContract.FastOrderView, FastOrderTAdapter.OnTItemClickListener, FastOrderBAdapter.OnBItemClickListener {

    private static final String TAG = FastOrderFragment.class.getSimpleName();
    private SmartRefreshLayout refreshFastOrder;
    private RecyclerView recTodayOrder;
    private RecyclerView recBeforeOrder;
    private TextView tvEmptyText;
    private FastOrderBAdapter fastOrderBAdapter;
    private FastOrderTAdapter fastOrderTAdapter;
    private List<FastOrderBean.FastOrder> fastOrderTBeanList = new ArrayList<>();
    private List<FastOrderBean.FastOrder> fastOrderBBeanList = new ArrayList<>();
    private View headerView;
    private TextView tvBeforeOrderNum;
    /**
     * Page number of the earlier-orders request. It is reset to 1 in onResume and raised by one on
     * each load-more.
     */
    private int page = 1;
    private int countT;
    /**
     * Total from the last earlier-orders reply, or -1 until the first reply arrives. That -1 keeps
     * emptyData from judging emptiness too early; countT starts at 0, so only this field holds the
     * check back.
     */
    private int countB = -1;
    private TextView tvTodayOrderNum;

    /**
     * 创建fragment实例
     */
    public static FastOrderFragment newInstance(String name) {
        // Stores the given name in the arguments, keyed by the class's simple name.
        FastOrderFragment fragment = new FastOrderFragment();
        Bundle bundle = new Bundle();
        bundle.putString(FastOrderFragment.class.getSimpleName(), name);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public FastOrderPresenter initPresenter() {
        return new FastOrderPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.mine_fragment_fast_order;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        refreshFastOrder = (SmartRefreshLayout) view.findViewById(R.id.refreshFastOrder);
        recBeforeOrder = (RecyclerView) view.findViewById(R.id.recBeforeOrder);
        tvEmptyText = (TextView) view.findViewById(R.id.tvEmptyText);

        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resuming restarts from the first page, so the reply clears the earlier list instead of
        // appending to it.
        page = 1;
        mPresenter.getTodayOrderList();
        mPresenter.getBeforeOrderList(page);
    }

    private void initData() {
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        recBeforeOrder.setLayoutManager(manager);

        // The header is inflated with the RecyclerView as parent but not attached, so the adapter
        // can place it as a row. Its views must be looked up here, before the adapters are built.
        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.mine_layout_header_fast_order, recBeforeOrder, false);
        recTodayOrder = (RecyclerView) headerView.findViewById(R.id.recTodayOrder);
        tvBeforeOrderNum = (TextView) headerView.findViewById(R.id.tvBeforeOrderNum);
        tvTodayOrderNum = (TextView) headerView.findViewById(R.id.tvTodayOrderNum);

        fastOrderBAdapter = new FastOrderBAdapter(mContext, headerView);
        recBeforeOrder.setAdapter(fastOrderBAdapter);
        fastOrderBAdapter.setOnItemClickListener(this);

        LinearLayoutManager managerT = new LinearLayoutManager(mContext);
        recTodayOrder.setLayoutManager(managerT);
        // Nested scrolling is off so the inner today list does not scroll on its own inside the
        // outer list's header.
        recTodayOrder.setNestedScrollingEnabled(false);

        fastOrderTAdapter = new FastOrderTAdapter(mContext);
        recTodayOrder.setAdapter(fastOrderTAdapter);
        fastOrderTAdapter.setOnItemClickListener(this);

        //之前订单加载更多
        refreshFastOrder.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Each load-more asks for the next page, and backBeforeOrderList appends that page
                // because page is then above 1.
                page++;
                mPresenter.getBeforeOrderList(page);
            }
        });
    }

    /**
     * 返回之前订单列表
     */
    @Override
    public void backBeforeOrderList(FastOrderBean fastOrderBean) {
        // Stored for emptyData, which needs both counts. The label below shows the server total,
        // not the number of rows loaded so far.
        countB = fastOrderBean.totalCount;

        refreshFastOrder.finishLoadMore();
        tvBeforeOrderNum.setText("之前(" + fastOrderBean.totalCount + ")");

        // A reply whose pageSize is under 20 turns off the refresh gesture on the layout.
        if (fastOrderBean.pageSize < 20) {
            refreshFastOrder.setEnableRefresh(false);
        }

        if (page == 1) {
            fastOrderBBeanList.clear();
        }

        fastOrderBBeanList.addAll(fastOrderBean.lastDayList);

        // The adapter gets the same list object each time and is then told that the whole data set
        // changed.
        fastOrderBAdapter.setData(fastOrderBBeanList);
        fastOrderBAdapter.notifyDataSetChanged();

        emptyData();
    }

    private void emptyData() {
        // Nothing is decided until both counts are known. Example: the today reply gives countT 0
        // while countB is still -1, so the views stay as they are. When the earlier reply then
        // sets countB to 0, 0 + 0 == 0 shows the empty message; countB 3 would show the lists
        // instead.
        if (countT != -1 && countB != -1) {
            if (countT + countB == 0) {
                refreshFastOrder.setVisibility(View.GONE);
                tvEmptyText.setVisibility(View.VISIBLE);
                tvEmptyText.setText("您还没有下单");
            } else {
                refreshFastOrder.setVisibility(View.VISIBLE);
                tvEmptyText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 返回今天的订单
     */
    @Override
    public void backTodayOrderList(List<FastOrderBean.FastOrder> body) {
        // Today's list is never paged, so every reply replaces it completely, and its size is the
        // count emptyData uses.
        countT = body.size();

        fastOrderTBeanList.clear();

        tvTodayOrderNum.setText("今天(" + body.size() + ")");
        fastOrderTBeanList.addAll(body);
        fastOrderTAdapter.setData(fastOrderTBeanList);
        fastOrderTAdapter.notifyDataSetChanged();
        emptyData();
    }

    @Override
    public void onTItemClick(View view, int position) {
        // Builds the chat arguments from the tapped today order. The video flag is set when isLive
        // is 1, the current user id from SpUtils is passed as the shop user, and cleanOrder is set
        // when isManage is non-zero. The chat is then opened with the order's userId and nickName.
        Bundle bundle = new Bundle();
        bundle.putBoolean("neighborhoodMarket", false);
        bundle.putBoolean("videoOpen", fastOrderTBeanList.get(position).isLive == 1);
        bundle.putString("shopUserId", (String) SpUtils.get("userId", ""));
        bundle.putString("shopId", fastOrderTBeanList.get(position).shopId);
        bundle.putString("path", fastOrderTBeanList.get(position).coverPic);
        bundle.putBoolean("cleanOrder", fastOrderTBeanList.get(position).isManage != 0);
        IMClient.shop().start(fastOrderTBeanList.get(position).userId,
                fastOrderTBeanList.get(position).nickName, bundle);
    }

    @Override
    public void onBItemClick(View view, int position) {
        //之前订单的聊天
        Bundle bundle = new Bundle();
        // Uses the same chat arguments as onTItemClick, but takes them from the earlier-orders
        // list at the given position.
        bundle.putBoolean("neighborhoodMarket", false);
        bundle.putBoolean("videoOpen", fastOrderBBeanList.get(position).isLive == 1);
        bundle.putString("shopUserId", (String) SpUtils.get("userId", ""));
        bundle.putString("shopId", fastOrderBBeanList.get(position).shopId);
        bundle.putString("path", fastOrderBBeanList.get(position).coverPic);
        bundle.putBoolean("cleanOrder", fastOrderBBeanList.get(position).isManage != 0);
        IMClient.shop().start(fastOrderBBeanList.get(position).userId,
                fastOrderBBeanList.get(position).nickName, bundle);
    }
}
