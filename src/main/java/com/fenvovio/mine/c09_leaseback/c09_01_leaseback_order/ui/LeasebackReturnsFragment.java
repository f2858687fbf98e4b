/*
 * Shows the paged list of return and exchange requests in a RecyclerView with load-more, and shows
 * a details dialog for one request. A reload from page 1 runs whenever the fragment resumes while
 * it is the visible page, and also when it becomes visible while already resumed; load-more asks
 * the presenter for the next page. The presenter answers through backOrderList, which replaces or
 * extends orderList and passes it to the adapter. Item buttons either open the details dialog,
 * whose text views are kept in fields and filled later by backOrderDetails, or start an IM chat
 * with the seller.
 */
package com.fenvovio.mine.c09_leaseback.c09_01_leaseback_order.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvovio.baselibrary.base.BaseMvpFragment;
import com.fenvovio.baselibrary.util.DateUtil;
import com.fenvovio.baselibrary.widget.dialog.orderdialog.BaseDialog;
import com.fenvovio.baselibrary.widget.dialog.orderdialog.OrderDialog;
import com.fenvovio.baselibrary.widget.dialog.orderdialog.ViewConvertListener;
import com.fenvovio.baselibrary.widget.dialog.orderdialog.ViewHolder;
import com.fenvovio.im.IMClient;
import com.fenvovio.mine.R;
import com.fenvovio.mine.c09_leaseback.c09_01_leaseback_order.adapter.LeasebackReturnsAdapter;
import com.fenvovio.mine.c09_leaseback.c09_01_leaseback_order.bean.LeasebackOrderBean;
import com.fenvovio.mine.c09_leaseback.c09_01_leaseback_order.bean.OrderDetailsBean;
import com.fenvovio.mine.c09_leaseback.c09_01_leaseback_order.mvp.LeasebackReturnsContract;
import com.fenvovio.mine.c09_leaseback.c09_01_leaseback_order.mvp.LeasebackReturnsPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人中心 - 回租订单 - 退换申请
 */

public class LeasebackReturnsFragment extends BaseMvpFragment<LeasebackReturnsPresenter> implements LeasebackReturnsContract.LeasebackReturnsView, LeasebackReturnsAdapter.OnItemBtnClickListener {

    private SmartRefreshLayout refresh;
    private RecyclerView recLeasebackReturns;

    private LeasebackReturnsAdapter leasebackReturnsAdapter;
    private TextView tvEmptyText;
    /**
     * 1-based page counter, reset to 1 on each visible resume; backOrderList reads it to choose
     * between replacing and appending.
     */
    private int page = 1;

    /**
     * All rows loaded so far across pages; click positions from the adapter index into this list.
     */
    private List<LeasebackOrderBean.LeasebackOrder> orderList=new ArrayList<>();

    /**
     * These views are assigned inside the dialog's convertView and written by backOrderDetails, so
     * they point at the most recently built dialog.
     */
    private TextView tvShopName;
    private TextView tvOrderPhone;
    private TextView tvOrderAddress;
    private TextView tvOrderTime;
    private TextView tvOrderNum;
    private TextView tvApplyReturns;

    @Override
    public int getLayoutId() {
        return R.layout.mine_fragment_leaseback_order;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        refresh = (SmartRefreshLayout) view.findViewById(R.id.refreshLeasebackManage);
        recLeasebackReturns = (RecyclerView) view.findViewById(R.id.recLeasebackManage);
        initData();
    }

    private void initData() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        recLeasebackReturns.setLayoutManager(linearLayoutManager);

        // Inflated against the RecyclerView for its layout params but not attached (false); the
        // adapter owns it as the empty view, and tvEmptyText is kept to toggle it.
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_empty_data, recLeasebackReturns, false);
        tvEmptyText = (TextView) view.findViewById(R.id.tvEmptyText);
        leasebackReturnsAdapter = new LeasebackReturnsAdapter(mContext, view);
        leasebackReturnsAdapter.setOnItemBtnClickListener(this);
        recLeasebackReturns.setAdapter(leasebackReturnsAdapter);

        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The counter is bumped before the request; for example, after page 1 has loaded,
                // reaching the end requests page 2.
                page++;
                mPresenter.getOrderList(page);
            }
        });
    }

    public static LeasebackReturnsFragment newInstance(String param1) {
        LeasebackReturnsFragment fragment = new LeasebackReturnsFragment();
        Bundle args = new Bundle();
        // The argument key is the class's simple name, "LeasebackReturnsFragment".
        args.putString(LeasebackReturnsFragment.class.getSimpleName(), param1);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void backOrderList(LeasebackOrderBean orderBean) {
        // Ends the load-more spinner whatever the result, including a first-page load that had no
        // spinner running.
        refresh.finishLoadMore();
        if (orderBean.totalCount < 1) {
            tvEmptyText.setVisibility(View.VISIBLE);
            tvEmptyText.setText("暂无此类订单");
        } else {
            tvEmptyText.setVisibility(View.GONE);
        }
        // Load-more is switched off once the reported page size is under 20; a resume that reloads
        // page 1 turns it back on.
        if (20 > orderBean.pageSize) {
            refresh.setEnableLoadMore(false);
        }

        // Page 1 replaces the rows and later pages append; for example, 20 rows then a page of 5
        // leave 25 rows.
        if (page == 1) {
            orderList.clear();
        }
        orderList.addAll(orderBean.ordersList);
        leasebackReturnsAdapter.setData(orderList);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The pager can resume pages that are off screen; only the page the user sees fetches
        // data.
        if (getUserVisibleHint()) {
            page = 1;
            refresh.setEnableLoadMore(true);
            mPresenter.getOrderList(page);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Switching tabs does not resume an already-resumed fragment, so onResume is called here
        // to reload page 1 each time this page is shown.
        if (isVisibleToUser && isResumed()) {
            onResume();
        }
    }

    @Override
    public void onItemBtnClick(View view, int position) {
        int id = view.getId();
        if (id == R.id.btnLeasebackDetails) {
            // The adapter position indexes orderList, which is the list last passed to setData.
            openDetailsDialog(orderList.get(position).orderId);
        } else if (id == R.id.btnLeasebackContact1) {
            // Opens a chat using the row's seller user id and nickname.
            IMClient.single().start(orderList.get(position).saleUserId, orderList.get(position).nickName);
        }
    }

    private void openDetailsDialog(String orderId) {
        OrderDialog.init()
                .setLayoutId(R.layout.mine_dialog_order_datelis_leaseback_order)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, BaseDialog dialog) {
                        View view = holder.getConvertView();

                        tvShopName = (TextView) view.findViewById(R.id.tv_receive_person);
                        tvOrderPhone = (TextView) view.findViewById(R.id.tv_order_phone);
                        tvOrderAddress = (TextView) view.findViewById(R.id.tv_order_address);
                        tvOrderTime = (TextView) view.findViewById(R.id.tvOrderTime);
                        tvOrderNum = (TextView) view.findViewById(R.id.tv_order_num);
                        ImageView imgCloseOrderDetails = (ImageView) view.findViewById(R.id.imgCloseOrderDetails);

                        tvApplyReturns = (TextView) view.findViewById(R.id.tv_order_returns);
                        // On this tab the returns label is always shown greyed out and not
                        // clickable; its text is set later in backOrderDetails.
                        tvApplyReturns.setVisibility(View.VISIBLE);
                        tvApplyReturns.setTextColor(ContextCompat.getColor(mContext, R.color.color_bcbcbc));
                        tvApplyReturns.setBackgroundResource(R.drawable.bg_tran_line_dcdcdc_r2);
                        tvApplyReturns.setClickable(false);

                        imgCloseOrderDetails.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                    }
                })
                .setWidth(330)
                .setHeight(500)
                .setOutCancel(true)  //点击外部取消
                .show(((FragmentActivity) mContext).getSupportFragmentManager(), "LeasebackWaitReceiveDetailsDialog");

        // Requested after show is called; the fields above hold this dialog's views only once
        // convertView has run.
        mPresenter.getOrderDetails(orderId);
    }

    @Override
    public LeasebackReturnsPresenter initPresenter() {
        return new LeasebackReturnsPresenter();
    }

    @Override
    public void backOrderDetails(OrderDetailsBean detailsBean) {
        tvShopName.setText(detailsBean.getShopName());
        tvOrderPhone.setText(detailsBean.getTel());
        tvOrderAddress.setText(detailsBean.getPlace());
        tvOrderTime.setText(DateUtil.getTimeString(detailsBean.getTime(), 10));
        tvOrderNum.setText(detailsBean.getRetOrderCode());
        // Order state 11 shows "退换中"; any other state shows "退换完成".
        if (detailsBean.getOrderState() == 11) {
            tvApplyReturns.setText("退换中");
        } else {
            tvApplyReturns.setText("退换完成");
        }
    }
}
