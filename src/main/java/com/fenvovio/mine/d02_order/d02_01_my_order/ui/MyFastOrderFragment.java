/*
 * Shows two lists of quick orders and opens a shop chat when a row is tapped. Today's orders come
 * in one request and fill the header list. Earlier orders come page by page through load-more and
 * fill the outer list that carries the header. Each resume reloads today's orders and page 1 of
 * the earlier ones. emptyData waits until both answers have arrived before it decides whether to
 * show the empty text.
 */
package com.fenvovio.mine.d02_order.d02_01_my_order.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.fenvovio.baselibrary.base.BaseMvpFragment;
import com.fenvovio.im.IMClient;
import com.fenvovio.mine.R;
import com.fenvovio.mine.d02_order.d02_01_my_order.adapter.MyFastOrderBAdapter;
import com.fenvovio.mine.d02_order.d02_01_my_order.adapter.MyFastOrderTAdapter;
import com.fenvovio.mine.d02_order.d02_01_my_order.bean.MyFastOrderBean;
import com.fenvovio.mine.d02_order.d02_01_my_order.mvp.MyFastOrderContract;
import com.fenvovio.mine.d02_order.d02_01_my_order.mvp.MyFastOrderPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的订单 - 快速查看：今天下单的店铺在上面的列表头里，之前的按页加载在下面；点一行进入与店铺的聊天。
 */
public class MyFastOrderFragment extends BaseMvpFragment<MyFastOrderPresenter> implements MyFastOrderContract.MyFastOrderView, MyFastOrderTAdapter.OnTItemClickListener, MyFastOrderBAdapter.OnBItemClickListener {

    private SmartRefreshLayout refreshFastOrder;
    private RecyclerView recBeforeOrder;
    private TextView tvEmptyText;
    private TextView tvTodayOrderNum;
    private TextView tvBeforeOrderNum;
    private MyFastOrderTAdapter tAdapter;
    private MyFastOrderBAdapter bAdapter;
    /**
     * The fragment owns both lists and hands them to the adapters, so a tap position indexes
     * straight into them.
     */
    private final List<MyFastOrderBean.MyFastOrder> nowList = new ArrayList<>();
    private final List<MyFastOrderBean.MyFastOrder> lastDayList = new ArrayList<>();
    /**
     * Starts at 1, goes up on each load-more and goes back to 1 on every resume.
     */
    private int page = 1;
    /**
     * -1 means today's answer has not arrived yet.
     */
    private int countT = -1;
    /**
     * -1 means the earlier-orders answer has not arrived yet; a value from an earlier load stays
     * until the next answer replaces it.
     */
    private int countB = -1;

    public static MyFastOrderFragment newInstance(String name) {
        MyFastOrderFragment fragment = new MyFastOrderFragment();
        Bundle bundle = new Bundle();
        // The name is stored under the class's simple name as the key.
        bundle.putString(MyFastOrderFragment.class.getSimpleName(), name);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public MyFastOrderPresenter initPresenter() {
        return new MyFastOrderPresenter();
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

        recBeforeOrder.setLayoutManager(new LinearLayoutManager(mContext));
        // Inflated against the list for layout params without being attached; the earlier-orders
        // adapter then shows it as its first row.
        View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.mine_layout_header_fast_order, recBeforeOrder, false);
        RecyclerView recTodayOrder = (RecyclerView) headerView.findViewById(R.id.recTodayOrder);
        tvBeforeOrderNum = (TextView) headerView.findViewById(R.id.tvBeforeOrderNum);
        tvTodayOrderNum = (TextView) headerView.findViewById(R.id.tvTodayOrderNum);

        bAdapter = new MyFastOrderBAdapter(mContext, headerView);
        bAdapter.setOnItemClickListener(this);
        recBeforeOrder.setAdapter(bAdapter);

        recTodayOrder.setLayoutManager(new LinearLayoutManager(mContext));
        // Turned off so the inner list scrolls with the outer list instead of on its own.
        recTodayOrder.setNestedScrollingEnabled(false);
        tAdapter = new MyFastOrderTAdapter(mContext);
        tAdapter.setOnItemClickListener(this);
        recTodayOrder.setAdapter(tAdapter);

        refreshFastOrder.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page goes up before the request, so the first load-more asks for page 2.
                page++;
                mPresenter.getLastDaySpeedOrders(page);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resets paging so the earlier-orders answer replaces the list rather than adding to it.
        page = 1;
        mPresenter.getNowSpeedOrders();
        mPresenter.getLastDaySpeedOrders(page);
    }

    @Override
    public void backLastDaySpeedOrders(MyFastOrderBean result) {
        // Uses the total count from the server rather than the size of this page, so the header
        // count stays right while pages are still loading.
        countB = result.totalCount;
        refreshFastOrder.finishLoadMore();
        tvBeforeOrderNum.setText("之前(" + result.totalCount + ")");
        // With pageSize below 20, for example 12, load-more is turned off; it is not turned back
        // on anywhere in this class.
        if (result.pageSize < 20) {
            refreshFastOrder.setEnableLoadMore(false);
        }
        // Page 1 replaces the list; later pages are added to its end.
        if (page == 1) {
            lastDayList.clear();
        }
        // A null page list adds nothing, but the count and the empty check still update.
        if (result.lastDayList != null) {
            lastDayList.addAll(result.lastDayList);
        }
        bAdapter.setData(lastDayList);
        bAdapter.notifyDataSetChanged();
        emptyData();
    }

    @Override
    public void backNowSpeedOrders(List<MyFastOrderBean.MyFastOrder> list) {
        // Today's orders come in one unpaged list, so its size is the count.
        countT = list.size();
        // Cleared and refilled in place because the adapter holds this same list.
        nowList.clear();
        nowList.addAll(list);
        tvTodayOrderNum.setText("今天(" + list.size() + ")");
        tAdapter.setData(nowList);
        tAdapter.notifyDataSetChanged();
        emptyData();
    }

    private void emptyData() {
        if (countT != -1 && countB != -1) {
            // Empty only when both counts are 0; for example, 0 today and 3 earlier still shows
            // the lists.
            boolean empty = countT + countB == 0;
            refreshFastOrder.setVisibility(empty ? View.GONE : View.VISIBLE);
            tvEmptyText.setVisibility(empty ? View.VISIBLE : View.GONE);
            if (empty) {
                tvEmptyText.setText("您还没有下单");
            }
        }
    }

    @Override
    public void onTItemClick(View view, int position) {
        openShopChat(nowList.get(position));
        // Called after opening the chat, with the tapped row's position in the today list.
        tAdapter.updateItem(position);
    }

    @Override
    public void onBItemClick(View view, int position) {
        openShopChat(lastDayList.get(position));
        // position indexes lastDayList, but the adapter's row 0 is the header, so the matching row
        // is position + 1.
        bAdapter.updateItem(position + 1);
    }

    /** 与下单店铺的聊天 */
    private void openShopChat(MyFastOrderBean.MyFastOrder order) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("neighborhoodMarket", true);
        // Video is on only when isLive is exactly 1.
        bundle.putBoolean("videoOpen", order.isLive == 1);
        bundle.putString("shopUserId", order.shopUserId);
        bundle.putString("shopId", order.shopId);
        bundle.putString("path", order.coverPic);
        bundle.putBoolean("cleanOrder", false);
        // Opens the chat with the shop's user id and name and passes the bundle of extras.
        IMClient.shop().start(order.shopUserId, order.shopName, bundle);
    }
}
