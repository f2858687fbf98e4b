/*
 * Shows the paged history of leaseback orders, with a filter popup, a details dialog and links to
 * after-sales and store evaluation. The list is loaded through LeasebackHistoryPresenter on
 * resume, on load-more and on a filter change, each call sending the shared page and filterStatus
 * fields. backOrderList then replaces orderList on page 1, or appends to it on later pages, and
 * hands it to the adapter. The details dialog stores its views in fields, and backOrderDetails
 * later writes the fetched details into them.
 */
package com.fenvovio.mine.c09_leaseback.c09_01_leaseback_order.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.base.BaseMvpFragment;
import com.fenvovio.baselibrary.util.DateUtil;
import com.fenvovio.baselibrary.util.ScreenUtils;
import com.fenvovio.baselibrary.widget.dialog.orderdialog.BaseDialog;
import com.fenvovio.baselibrary.widget.dialog.orderdialog.OrderDialog;
import com.fenvovio.baselibrary.widget.dialog.orderdialog.ViewConvertListener;
import com.fenvovio.baselibrary.widget.dialog.orderdialog.ViewHolder;
import com.fenvovio.mine.R;
import com.fenvovio.mine.c09_leaseback.c09_01_leaseback_order.adapter.LeasebackHistoryAdapter;
import com.fenvovio.mine.c09_leaseback.c09_01_leaseback_order.bean.LeasebackOrderBean;
import com.fenvovio.mine.c09_leaseback.c09_01_leaseback_order.bean.OrderDetailsBean;
import com.fenvovio.mine.c09_leaseback.c09_01_leaseback_order.mvp.LeasebackHistoryContract;
import com.fenvovio.mine.c09_leaseback.c09_01_leaseback_order.mvp.LeasebackHistoryPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class LeasebackHistoryFragment extends BaseMvpFragment<LeasebackHistoryPresenter> implements LeasebackHistoryContract.LeasebackHistoryView, LeasebackHistoryAdapter.OnItemBtnClickListener, View.OnClickListener {
    private RelativeLayout rlLeasebackManage;
    private SmartRefreshLayout refresh;
    private RecyclerView recHistory;
    private LeasebackHistoryAdapter borrowingHistoryAdapter;
    private TextView tvLeasebackFilterManager, tvLeasebackOrderNum;
    private TextView tvEmptyText;
    private TextView tvShopName, tvOrderPhone, tvOrderAddress, tvOrderTime, tvOrderNum;
    private ImageView imgState;
    private TextView tvApplyReturns;

    /**
     * The next page to request; it is reset to 1 on resume and on a filter change, and incremented
     * before each load-more request.
     */
    private int page = 1;
    /**
     * The orderState value sent with every list request: 0 for the all choice, otherwise 6, 9 or 8
     * as set by the filter radio buttons.
     */
    private int filterStatus = 0;
    /**
     * An index into filterStrs for the selected filter, used for the filter label and to skip
     * reloading when the same choice is picked again.
     */
    private int filterChecked = 0;
    private Dialog dialogFilter;
    private String[] filterStrs = new String[]{"全部", "待评价", "已评价", "已取消"};
    /**
     * Filled by getLocationInWindow so the filter popup can be placed level with the filter label.
     */
    private int[] tvFilterLocation = new int[2];
    /**
     * Accumulates items across pages; positions in it are the adapter positions used by
     * onItemBtnClick.
     */
    private List<LeasebackOrderBean.LeasebackOrder> orderList = new ArrayList<>();

    private void initData() {
        rlLeasebackManage.setVisibility(View.VISIBLE);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        recHistory.setLayoutManager(layoutManager);
        // The empty-data view is inflated against recHistory for its layout params but not
        // attached. The adapter receives it, and tvEmptyText is kept so backOrderList can show or
        // hide the empty message.
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.view_empty_data, recHistory, false);
        tvEmptyText = contentView.findViewById(R.id.tvEmptyText);
        borrowingHistoryAdapter = new LeasebackHistoryAdapter(mContext, contentView);
        borrowingHistoryAdapter.setOnItemBtnClickListener(this);
        recHistory.setAdapter(borrowingHistoryAdapter);
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more advances the page before asking, so backOrderList appends the response
                // instead of replacing the list.
                page++;
                mPresenter.getOrderList(page, filterStatus);

            }
        });
    }

    public static LeasebackHistoryFragment newInstance(String key) {
        LeasebackHistoryFragment fragment = new LeasebackHistoryFragment();
        Bundle bundle = new Bundle();
        bundle.putString(LeasebackHistoryFragment.class.getSimpleName(), key);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void openDetailsDialog(String orderId) {
        OrderDialog.init().setLayoutId(R.layout.mine_dialog_order_datelis_leaseback_order)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, BaseDialog dialog) {
                        // The detail views are stored in fields rather than locals so that
                        // backOrderDetails, called later from the presenter, can fill them.
                        View contentView = holder.getConvertView();
                        imgState = contentView.findViewById(R.id.iv_state);
                        tvShopName = contentView.findViewById(R.id.tv_receive_person);
                        tvOrderPhone = contentView.findViewById(R.id.tv_order_phone);
                        tvOrderAddress = contentView.findViewById(R.id.tv_order_address);
                        tvOrderTime = contentView.findViewById(R.id.tvOrderTime);
                        tvOrderNum = contentView.findViewById(R.id.tv_order_num);
                        ImageView imgClose = contentView.findViewById(R.id.imgCloseOrderDetails);
                        tvApplyReturns = contentView.findViewById(R.id.tv_order_returns);
                        tvApplyReturns.setText("申请售后");
                        tvApplyReturns.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The dialog is closed before navigating to the apply-returns
                                // route, with the order id passed as the orderId extra.
                                dialog.dismiss();
                                Postcard postcard = ARouter.getInstance()
                                        .build("/c09/01/apply_returns_activity");
                                postcard.withString("orderId", orderId);
                                postcard.navigation();
                            }
                        });
                        imgClose.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });

                    }
                }).setWidth(330).setHeight(500).setOutCancel(true).show(((FragmentActivity) mContext).getSupportFragmentManager(), "LeasebackWaitReceiveDetailsDialog");
        // The request is issued after the dialog is set up; its result lands in backOrderDetails,
        // which writes into the fields assigned in convertView.
        mPresenter.getOrderDetails(orderId);
    }

    @Override
    public void backOrderDetails(OrderDetailsBean bean) {
        tvShopName.setText(bean.getShopName());
        tvOrderPhone.setText(bean.getTel());
        tvOrderAddress.setText(bean.getPlace());
        tvOrderTime.setText(DateUtil.getTimeString(bean.getTime(), 10));
        tvOrderNum.setText(bean.getRetOrderCode());
        imgState.setVisibility(View.VISIBLE);
        // State 8, the same value the cancel filter sends, only shows the cancelled stamp. Any
        // other state also reveals the returns button, styled orange, and shows the completed
        // stamp.
        if (bean.getOrderState() == 8) {
            imgState.setBackgroundResource(R.drawable.common_mine_cancle);
        } else {
            tvApplyReturns.setVisibility(View.VISIBLE);
            tvApplyReturns.setTextColor(ContextCompat.getColor(mContext, R.color.color_ff8900));
            tvApplyReturns.setBackgroundResource(R.drawable.mine_bg_line_orange_r2);
            imgState.setBackgroundResource(R.drawable.common_mine_complete);
        }
    }

    @Override
    public void backOrderList(LeasebackOrderBean bean) {
        // The header count and the filter label are refreshed on every response, so they follow
        // filter changes made in openDialogFilter.
        tvLeasebackOrderNum.setText("历史反租订单(" + bean.totalCount + ")");
        tvLeasebackFilterManager.setText(filterStrs[filterChecked]);
        refresh.finishLoadMore();
        // An empty result (totalCount 0) shows the empty message; any positive count hides it
        // again.
        if (bean.totalCount < 1) {
            tvEmptyText.setVisibility(View.VISIBLE);
            tvEmptyText.setText("暂无此类订单");
        } else {
            tvEmptyText.setVisibility(View.GONE);
        }
        // A pageSize under 20 turns load-more off; for example, pageSize 7 stops further paging.
        // onResume and a new filter choice turn it back on.
        if (20 > bean.pageSize) {
            refresh.setEnableLoadMore(false);//是否支持加载
        }
        // Page 1 replaces the list and later pages append: after page 1 returns 20 items and page
        // 2 returns 5, orderList holds 25.
        if (page == 1) {
            orderList.clear();
        }
        orderList.addAll(bean.ordersList);
        borrowingHistoryAdapter.setData(orderList);
    }

    @Override
    public int getLayoutId() {
        return R.layout.mine_fragment_leaseback_order;
    }

    @Override
    public LeasebackHistoryPresenter initPresenter() {
        return new LeasebackHistoryPresenter();
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        rlLeasebackManage = view.findViewById(R.id.rlLeasebackManage);
        tvLeasebackOrderNum = view.findViewById(R.id.tvLeasebackOrderNum);
        tvLeasebackFilterManager = view.findViewById(R.id.tvLeasebackFilterManager);
        refresh = view.findViewById(R.id.refreshLeasebackManage);
        recHistory = view.findViewById(R.id.recLeasebackManage);
        tvLeasebackFilterManager.setOnClickListener(this);
        initData();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tvLeasebackFilterManager) {
            openDialogFilter();
        }
    }

    @Override
    public void onItemBtnClick(View view, int position) {
        int viewId = view.getId();
        if (viewId == R.id.btnLeasebackDetails) {
            // The position indexes orderList directly, so it relies on the adapter showing the
            // same list passed in setData.
            openDetailsDialog(orderList.get(position).orderId);
        } else if (viewId == R.id.btnLeasebackGoToComment) {
            Postcard shopPostcard = ARouter.getInstance().build("/d04/06/StoreEvaluationActivity");
            shopPostcard.withString("orderId", orderList.get(position).orderId);
            shopPostcard.withString("goodsId", orderList.get(position).goodsId);
            shopPostcard.withBoolean("leaseback", true);
            shopPostcard.navigation();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from page 1 only while the fragment is the visible one, re-enabling load-more
        // that a short page may have turned off.
        if (getUserVisibleHint()) {
            page = 1;
            refresh.setEnableLoadMore(true);
            mPresenter.getOrderList(page, filterStatus);
        }

    }

    public void openDialogFilter() {
        // The label position is read on every call but applied only when the dialog is first built
        // below, so later openings keep the first position.
        tvLeasebackFilterManager.getLocationInWindow(tvFilterLocation);
        if (dialogFilter == null) {
            dialogFilter = new Dialog(mContext, R.style.mine_dialog_sharing_order_filter);
            View contentView = LayoutInflater.from(mContext).inflate(R.layout.mine_dialog_for_borrow_history_filter, null);
            RadioGroup rgFilter = contentView.findViewById(R.id.rgFilter);
            rgFilter.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                    // Each radio button maps to a filterStrs index and an orderState value:
                    // rbFilterAll gives 0 and 0, rbFilterWaitComment 1 and 6, rbFilterCommented 2
                    // and 9, rbFilterCancel 3 and 8.
                    int checkedPosition = 0;
                    if (checkedId == R.id.rbFilterAll) {
                        checkedPosition = 0;
                        filterStatus = 0;
                    } else if (checkedId == R.id.rbFilterWaitComment) {
                        checkedPosition = 1;
                        filterStatus = 6;
                    } else if (checkedId == R.id.rbFilterCommented) {
                        checkedPosition = 2;
                        filterStatus = 9;
                    } else if (checkedId == R.id.rbFilterCancel) {
                        checkedPosition = 3;
                        filterStatus = 8;
                    }
                    // Only a different choice resets paging and clears orderList before reloading.
                    // For example, moving from index 0 to rbFilterCommented sets filterChecked to
                    // 2 and requests page 1 with state 9. Picking the current choice just closes
                    // the dialog.
                    if (checkedPosition != filterChecked) {
                        filterChecked = checkedPosition;
                        page = 1;
                        refresh.setEnableLoadMore(true);//是否支持加载
                        orderList.clear();
                        mPresenter.getOrderList(page, filterStatus);
                    }
                    dialogFilter.dismiss();
                }
            });
            dialogFilter.setCanceledOnTouchOutside(true);
            dialogFilter.setContentView(contentView);
            Window window = dialogFilter.getWindow();
            // The popup is anchored top-right: x is an 8 dp inset from the right edge, y matches
            // the label's window top, and the popup is 133 by 190 dp.
            window.setGravity(Gravity.TOP | Gravity.RIGHT);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.y = tvFilterLocation[1];
            layoutParams.x = ScreenUtils.dip2px(8);
            layoutParams.width = ScreenUtils.dip2px(133);
            layoutParams.height = ScreenUtils.dip2px(190);
            window.setAttributes(layoutParams);
        }
        dialogFilter.show();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // When the fragment becomes visible after it has already resumed, onResume is called
        // directly so the visible-hint check there passes and the list reloads.
        if (isVisibleToUser && isResumed()) {
            onResume();
        }
    }

}
