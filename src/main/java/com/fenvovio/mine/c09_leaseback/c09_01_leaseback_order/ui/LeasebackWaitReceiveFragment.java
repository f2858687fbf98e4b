/*
 * Lists leaseback orders awaiting receipt. onResume (also reached from setUserVisibleHint) asks
 * the presenter for page 1, load-more asks for the next page, and backOrderList merges each reply
 * into orderList before handing it to the adapter. Row buttons arrive in onBtnClick, which records
 * the row in doPosition and then opens a details dialog, asks to confirm receipt, or starts an IM
 * chat with the order's saleUserId. The details dialog stores its TextViews in fields that
 * backOrderDetails fills later, and a confirmed receipt ends in backConfirmOrder removing the
 * recorded row.
 */
package com.fenvovio.mine.c09_leaseback.c09_01_leaseback_order.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.base.BaseMvpFragment;
import com.fenvovio.baselibrary.util.DateUtil;
import com.fenvovio.baselibrary.util.MultiClickUtil;
import com.fenvovio.baselibrary.widget.dialog.CommomDialog;
import com.fenvovio.baselibrary.widget.dialog.orderdialog.BaseDialog;
import com.fenvovio.baselibrary.widget.dialog.orderdialog.OrderDialog;
import com.fenvovio.baselibrary.widget.dialog.orderdialog.ViewConvertListener;
import com.fenvovio.baselibrary.widget.dialog.orderdialog.ViewHolder;
import com.fenvovio.im.IMClient;
import com.fenvovio.mine.R;
import com.fenvovio.mine.c09_leaseback.c09_01_leaseback_order.adapter.LeasebackWaitReceiveAdapter;
import com.fenvovio.mine.c09_leaseback.c09_01_leaseback_order.bean.LeasebackOrderBean;
import com.fenvovio.mine.c09_leaseback.c09_01_leaseback_order.bean.OrderDetailsBean;
import com.fenvovio.mine.c09_leaseback.c09_01_leaseback_order.mvp.LeasebackWaitReceiveContract;
import com.fenvovio.mine.c09_leaseback.c09_01_leaseback_order.mvp.LeasebackWaitReceivePresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 待签收订单列表
 *
 */
public class LeasebackWaitReceiveFragment extends BaseMvpFragment<LeasebackWaitReceivePresenter> implements LeasebackWaitReceiveContract.LeasebackWaitReceiveView, LeasebackWaitReceiveAdapter.OnItemBtnClickListener {

    private SmartRefreshLayout refresh;
    private RecyclerView recWaitReceive;
    private TextView tvEmptyText;                  // 空布局文本
    private LeasebackWaitReceiveAdapter leasebackWaitReceiveAdapter;

    /**
     * Last page requested: load-more increments it before asking, and onResume resets it to 1 so
     * that backOrderList knows to clear orderList.
     */
    private int page = 1;
    /**
     * Row whose button was tapped most recently; backConfirmOrder deletes this row when the
     * presenter answers.
     */
    private int doPosition = 0;
    /**
     * Holds the orders of every page loaded since the last page-1 request. onBtnClick reads it by
     * the position the adapter reports, and this is the same list that setData receives.
     */
    private List<LeasebackOrderBean.LeasebackOrder> orderList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.mine_view_borrow_manage_vp;
    }

    @Override
    public void initView(View inflate, Bundle savedInstanceState) {
        refresh = inflate.findViewById(R.id.refreshBorrowManage);
        recWaitReceive = inflate.findViewById(R.id.recBorrowManage);
        // initData uses refresh and recWaitReceive, so it runs only after both views have been
        // found.
        initData();
    }

    private void initData() {
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        recWaitReceive.setLayoutManager(manager);
        // The empty view is inflated against the RecyclerView without attaching it, and its text
        // view is kept so that the list callbacks can show or hide the empty message.
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.view_empty_data, recWaitReceive, false);
        tvEmptyText = emptyView.findViewById(R.id.tvEmptyText);
        leasebackWaitReceiveAdapter = new LeasebackWaitReceiveAdapter(mContext, emptyView);
        leasebackWaitReceiveAdapter.setOnItemBtnClickListener(this);
        recWaitReceive.setAdapter(leasebackWaitReceiveAdapter);

        // Load-more only moves forward a page, and backOrderList appends these results because
        // page is no longer 1.
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                mPresenter.getOrderList(page);
            }
        });
    }

    @Override
    public LeasebackWaitReceivePresenter initPresenter() {
        return new LeasebackWaitReceivePresenter();
    }


    @Override
    public void onBtnClick(View view, int position) {
        // Ignores the tap when MultiClickUtil.isMultiClick() returns true, before doPosition is
        // changed.
        if (MultiClickUtil.isMultiClick())
            return;
        int id = view.getId();
        // Recorded for every button, although only the receive path reads it later, in
        // backConfirmOrder.
        doPosition = position;
        if (id == R.id.btnLeasebackDetails) {
            openDetailsDialog(orderList.get(position).orderId);
        } else if (id == R.id.btnLeasebackReceive) {
            // Receipt is sent to the presenter only after the user confirms in openConfirmDialog.
            openConfirmDialog("是否确认收货？", orderList.get(position).orderId);
        } else if (id == R.id.btnLeasebackContact) {
            // 联系卖家
            IMClient.single().start(orderList.get(position).saleUserId, orderList.get(position).nickName);
        }
    }

    /**
     * 创建实例，参数以类名为键存入 arguments
     *
     * @param keyName
     * @return
     */
    public static LeasebackWaitReceiveFragment newInstance(String keyName) {
        LeasebackWaitReceiveFragment fragment = new LeasebackWaitReceiveFragment();
        Bundle args = new Bundle();
        args.putString(LeasebackWaitReceiveFragment.class.getSimpleName(), keyName);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // super runs first, so the getUserVisibleHint check inside onResume already sees true and
        // reloads page 1.
        super.setUserVisibleHint(isVisibleToUser);
        //懒加载的方式
        //可见且已处于 resumed 状态时加载数据
        if (isVisibleToUser && isResumed()) {
            onResume();
        }
    }


    //所在界面可见时加载第一页
    @Override
    public void onResume() {
        super.onResume();
        if (getUserVisibleHint()) {
            // Each visible resume restarts from page 1 and re-enables load-more, which undoes any
            // switch-off caused by a short page in backOrderList.
            page = 1;
            refresh.setEnableLoadMore(true);
            mPresenter.getOrderList(1);
        }
    }

    /**
     * Views of the latest details dialog: convertView sets them and backOrderDetails writes the
     * presenter's reply into them.
     */
    private TextView tvShopName, tvOrderPhone, tvOrderAddress, tvOrderTime, tvOrderNum;

    /**
     * 订单详情弹窗
     *
     * @param orderId
     */
    private void openDetailsDialog(String orderId) {
        OrderDialog.init()
                .setLayoutId(R.layout.mine_dialog_order_datelis_leaseback_order)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, BaseDialog dialog) {
                        View view = holder.getConvertView();
                        tvShopName = view.findViewById(R.id.tv_receive_person);
                        tvOrderPhone = view.findViewById(R.id.tv_order_phone);
                        tvOrderAddress = view.findViewById(R.id.tv_order_address);
                        tvOrderTime = view.findViewById(R.id.tvOrderTime);
                        tvOrderNum = view.findViewById(R.id.tv_order_num);
                        ImageView imgClose = view.findViewById(R.id.imgCloseOrderDetails);
                        TextView tvApply = view.findViewById(R.id.tv_order_returns);
                        tvApply.setVisibility(View.VISIBLE);
                        tvApply.setTextColor(ContextCompat.getColor(mContext, R.color.color_ff8900));
                        tvApply.setBackgroundResource(R.drawable.mine_bg_line_orange_r2);
                        tvApply.setText("申请退换");
                        tvApply.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Closes the dialog before routing to the apply-returns screen
                                // with this order's id.
                                dialog.dismiss();
                                ARouter.getInstance().build("/c09/01/apply_returns_activity")
                                        .withString("orderId", orderId)
                                        .navigation();
                            }
                        });
                        imgClose.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        });
                    }
                })
                .setWidth(330)     // 宽度
                .setHeight(500)    // 高度
                .setOutCancel(true) //点击外部可取消
                .show(((FragmentActivity) mContext).getSupportFragmentManager(), "LeasebackWaitReceiveDetailsDialog");
        // Details are requested right after show, and the reply lands in backOrderDetails, which
        // writes into the fields set by convertView.
        mPresenter.getOrderDetails(orderId);
    }

    @Override
    public void backConfirmOrder() {
        // Removes the row recorded by onBtnClick, then shows the empty text when orderList has no
        // entries left.
        leasebackWaitReceiveAdapter.del(doPosition);
        if (orderList.size() < 1) {
            tvEmptyText.setVisibility(View.VISIBLE);
            tvEmptyText.setText("暂无此类订单");
        } else {
            tvEmptyText.setVisibility(View.GONE);
        }
    }


    @Override
    public void backOrderDetails(OrderDetailsBean orderDetailsBean) {
        tvShopName.setText(orderDetailsBean.getShopName());
        tvOrderPhone.setText(orderDetailsBean.getTel());
        tvOrderAddress.setText(orderDetailsBean.getPlace());
        tvOrderTime.setText(DateUtil.getTimeString(orderDetailsBean.getTime(), 10));
        tvOrderNum.setText(orderDetailsBean.getRetOrderCode());
    }

    @Override
    public void backOrderList(LeasebackOrderBean leasebackOrderBean) {
        // Ends the load-more animation on every reply, whether it came from load-more or from
        // onResume.
        refresh.finishLoadMore();
        // A totalCount below 1 shows the empty message and anything else hides it, whichever page
        // arrived.
        if (leasebackOrderBean.totalCount < 1) {
            tvEmptyText.setVisibility(View.VISIBLE);
            tvEmptyText.setText("暂无此类订单");
        } else {
            tvEmptyText.setVisibility(View.GONE);
        }
        // When the reported page size is below 20, load-more is switched off; onResume switches
        // it back on when a later refresh starts from page 1.
        if (20 > leasebackOrderBean.pageSize) {
            refresh.setEnableLoadMore(false);
        }
        // A page-1 reply replaces the list and later pages append, e.g. page 1 with 20 orders
        // followed by page 2 with 5 gives 25 rows.
        if (page == 1) {
            orderList.clear();
        }

        orderList.addAll(leasebackOrderBean.ordersList);
        leasebackWaitReceiveAdapter.setData(orderList);
    }

    /**
     * 是否确认收货
     *
     * @param message
     */
    private void openConfirmDialog(String message, final String orderId) {
        CommomDialog dialog = new CommomDialog(getActivity(), 0, message,
                new CommomDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        // A cancel (confirm false) does nothing here.
                        if (confirm) {
                            // Success comes back through backConfirmOrder, which deletes the row
                            // at doPosition.
                            mPresenter.confirmOrder(orderId);
                            dialog.dismiss();
                        }
                    }
                });
        dialog.setNegativeButton(getResources().getString(R.string.text_cancel));
        dialog.setPositiveButton(getResources().getString(R.string.text_sure));
        dialog.setTitle("提示");
        dialog.show();
    }

}
