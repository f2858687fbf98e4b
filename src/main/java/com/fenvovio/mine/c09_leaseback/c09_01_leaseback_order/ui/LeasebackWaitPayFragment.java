/*
 * Shows the paged list of unpaid lease-back orders and handles the three actions on each row: view
 * details, cancel and pay. The list side works the same way as the other order tabs: it reloads
 * page 1 when resumed while visible or when made visible while resumed, and backOrderList replaces
 * or appends rows. A button click first passes the MultiClickUtil check, then records the row in
 * doPosition and dispatches on the view id. Details open a dialog whose text views
 * backOrderDetails fills. Cancel asks for confirmation before the presenter call, and
 * backCancelOrder then drops the recorded row. Pay routes to the online payment screen with the
 * order id.
 */
package com.fenvovio.mine.c09_leaseback.c09_01_leaseback_order.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.base.BaseMvpFragment;
import com.fenvovio.baselibrary.util.DateUtil;
import com.fenvovio.baselibrary.util.MultiClickUtil;
import com.fenvovio.baselibrary.widget.dialog.CommomDialog;
import com.fenvovio.baselibrary.widget.dialog.orderdialog.BaseDialog;
import com.fenvovio.baselibrary.widget.dialog.orderdialog.OrderDialog;
import com.fenvovio.baselibrary.widget.dialog.orderdialog.ViewConvertListener;
import com.fenvovio.baselibrary.widget.dialog.orderdialog.ViewHolder;
import com.fenvovio.mine.R;
import com.fenvovio.mine.c09_leaseback.c09_01_leaseback_order.adapter.LeasebackWaitPayAdapter;
import com.fenvovio.mine.c09_leaseback.c09_01_leaseback_order.bean.LeasebackOrderBean;
import com.fenvovio.mine.c09_leaseback.c09_01_leaseback_order.bean.OrderDetailsBean;
import com.fenvovio.mine.c09_leaseback.c09_01_leaseback_order.mvp.LeasebackWaitPayContract;
import com.fenvovio.mine.c09_leaseback.c09_01_leaseback_order.mvp.LeasebackWaitPayPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人中心 - 回租订单 - 待支付
 */

public class LeasebackWaitPayFragment extends BaseMvpFragment<LeasebackWaitPayPresenter> implements LeasebackWaitPayContract.BorrowWaitPayView, LeasebackWaitPayAdapter.OnItemBtnClickListener {

    private SmartRefreshLayout refresh;
    private RecyclerView recWaitPay;

    private LeasebackWaitPayAdapter borrowingWaitPayAdapter;
    private TextView tvEmptyText;
    private int page = 1;
    /**
     * Row of the most recent accepted button click; backCancelOrder deletes this row, so it must
     * still refer to the cancelled order when the response arrives.
     */
    private int doPosition = 0;

    /**
     * Loaded rows across pages; button positions index into it.
     */
    private List<LeasebackOrderBean.LeasebackOrder> orderList=new ArrayList<>();

    /**
     * Assigned when a details dialog is built and written by backOrderDetails.
     */
    private TextView tvShopName;
    private TextView tvOrderPhone;
    private TextView tvOrderAddress;
    private TextView tvOrderTime;
    private TextView tvOrderNum;

    @Override
    public int getLayoutId() {
        return R.layout.mine_fragment_leaseback_order;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        refresh = (SmartRefreshLayout) view.findViewById(R.id.refreshLeasebackManage);
        recWaitPay = (RecyclerView) view.findViewById(R.id.recLeasebackManage);
        initData();
    }

    private void initData() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        recWaitPay.setLayoutManager(linearLayoutManager);

        // Not attached to the RecyclerView; the adapter shows it when there are no rows, and
        // tvEmptyText toggles its message.
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_empty_data, recWaitPay, false);
        tvEmptyText = (TextView) view.findViewById(R.id.tvEmptyText);
        borrowingWaitPayAdapter = new LeasebackWaitPayAdapter(mContext, view);
        borrowingWaitPayAdapter.setOnItemBtnClickListener(this);
        recWaitPay.setAdapter(borrowingWaitPayAdapter);

        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Next page is requested after incrementing, for example page 3 after pages 1 and
                // 2.
                page++;
                mPresenter.getOrderList(page);
            }
        });
    }

    public static LeasebackWaitPayFragment newInstance(String param1) {
        LeasebackWaitPayFragment fragment = new LeasebackWaitPayFragment();
        Bundle args = new Bundle();
        // The key "LeasebackWaitPayFragment" is a literal that matches the simple class name.
        args.putString("LeasebackWaitPayFragment", param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void backOrderList(LeasebackOrderBean orderBean) {
        refresh.finishLoadMore();
        // totalCount of 0 or less shows the empty message, otherwise it is hidden.
        if (orderBean.totalCount < 1) {
            tvEmptyText.setVisibility(View.VISIBLE);
            tvEmptyText.setText("暂无此类订单");
        } else {
            tvEmptyText.setVisibility(View.GONE);
        }
        // Load-more stops once a page reports fewer than 20 items; onResume turns it back on.
        if (20 > orderBean.pageSize) {
            refresh.setEnableLoadMore(false);
        }

        // Only the first page clears the rows; for example, 20 rows plus a page of 5 give 25 rows
        // in the adapter.
        if (page == 1) {
            orderList.clear();
        }
        orderList.addAll(orderBean.ordersList);
        borrowingWaitPayAdapter.setData(orderList);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the page the user can see loads; off-screen pages that the pager resumes skip the
        // request.
        if (getUserVisibleHint()) {
            page = 1;
            refresh.setEnableLoadMore(true);
            mPresenter.getOrderList(page);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Covers tab switches, where the system does not call onResume again on an already-resumed
        // fragment.
        if (isVisibleToUser && isResumed()) {
            onResume();
        }
    }

    @Override
    public void onBtnClick(View v, int position) {
        // Rapid repeat clicks are dropped before doPosition changes, so a double tap cannot start
        // two actions.
        if (MultiClickUtil.isMultiClick()){
            return;
        }
        doPosition = position;
        int id = v.getId();
        if (id == R.id.btnLeasebackDetails) {
            openDetailsDialog(orderList.get(position).orderId);
        } else if (id == R.id.btnLeasebackCancelOrder) {
            openConfirmDialog("确定要取消该订单吗？", orderList.get(position).orderId);
        } else if (id == R.id.btnLeasebackToPay) {
            // Routes by path string and passes the order id as the "orderId" extra; nothing here
            // removes the row after payment, and the next visible resume reloads page 1.
            Postcard postcard = ARouter.getInstance().build("/p01/01/ui/PayOnlineActivity");
            postcard.withString("orderId", orderList.get(position).orderId);
            postcard.navigation();
        }
    }

    private void openDetailsDialog(String orderId) {
        OrderDialog.init()
                .setLayoutId(R.layout.mine_dialog_order_datelis_leaseback_order)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, BaseDialog dialog) {
                        View view = holder.getConvertView();

                        // The same detail layout as the returns tab, but the returns label is left
                        // untouched here.
                        tvShopName = (TextView) view.findViewById(R.id.tv_receive_person);
                        tvOrderPhone = (TextView) view.findViewById(R.id.tv_order_phone);
                        tvOrderAddress = (TextView) view.findViewById(R.id.tv_order_address);
                        tvOrderTime = (TextView) view.findViewById(R.id.tvOrderTime);
                        tvOrderNum = (TextView) view.findViewById(R.id.tv_order_num);
                        ImageView imgCloseOrderDetails = (ImageView) view.findViewById(R.id.imgCloseOrderDetails);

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
                .show(((FragmentActivity) mContext).getSupportFragmentManager(), "LeasebackWaitPayDetailsDialog");

        // Requested after show; the text views are filled when backOrderDetails is called.
        mPresenter.getOrderDetails(orderId);
    }

    private void openConfirmDialog(String content, final String orderId) {
        CommomDialog commomDialog = new CommomDialog(getActivity(), 0,  content, new CommomDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                // Only a confirm triggers the cancel request and dismisses the dialog; any other
                // result is ignored in this callback.
                if (confirm) {
                    mPresenter.cancelOrder(orderId);
                    dialog.dismiss();
                }
            }
        });
        commomDialog.setNegativeButton(getResources().getString(R.string.text_cancel));
        commomDialog.setPositiveButton(getResources().getString(R.string.text_sure));
        commomDialog.setTitle("取消订单");
        commomDialog.show();
    }

    @Override
    public LeasebackWaitPayPresenter initPresenter() {
        return new LeasebackWaitPayPresenter();
    }

    @Override
    public void backCancelOrder() {
        // Removes the row recorded in doPosition at click time, then shows or hides the empty
        // message based on orderList's size.
        borrowingWaitPayAdapter.del(doPosition);
        if (orderList.size() < 1) {
            tvEmptyText.setVisibility(View.VISIBLE);
            tvEmptyText.setText("暂无此类订单");
        } else {
            tvEmptyText.setVisibility(View.GONE);
        }
    }

    @Override
    public void backOrderDetails(OrderDetailsBean detailsBean) {
        tvShopName.setText(detailsBean.getShopName());
        tvOrderPhone.setText(detailsBean.getTel());
        tvOrderAddress.setText(detailsBean.getPlace());
        // The time string comes from DateUtil.getTimeString with format argument 10.
        tvOrderTime.setText(DateUtil.getTimeString(detailsBean.getTime(), 10));
        tvOrderNum.setText(detailsBean.getRetOrderCode());
    }

}
