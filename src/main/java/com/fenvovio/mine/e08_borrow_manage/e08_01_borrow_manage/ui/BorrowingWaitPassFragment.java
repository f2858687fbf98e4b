/*
 * Shows the borrower's orders that are awaiting approval as a paged list. Each row has buttons to
 * chat with the owner, cancel the request or open a details dialog. The presenter delivers pages
 * to backGetMyBorrowingList, which fills borrowOrderList; page 1 is reloaded whenever the fragment
 * is resumed while visible, and load-more appends the next page. A row click stores its position
 * in doItemPosition so the later cancel callback knows which row to drop. The details dialog binds
 * its views into fields first, and backOrderDetails fills those fields when the presenter answers.
 */
package com.fenvovio.mine.e08_borrow_manage.e08_01_borrow_manage.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvovio.baselibrary.base.BaseMvpFragment;
import com.fenvovio.baselibrary.util.ConvertHelper;
import com.fenvovio.baselibrary.util.DateUtil;
import com.fenvovio.baselibrary.widget.dialog.CommomDialog;
import com.fenvovio.baselibrary.widget.dialog.orderdialog.BaseDialog;
import com.fenvovio.baselibrary.widget.dialog.orderdialog.OrderDialog;
import com.fenvovio.baselibrary.widget.dialog.orderdialog.ViewConvertListener;
import com.fenvovio.baselibrary.widget.dialog.orderdialog.ViewHolder;
import com.fenvovio.im.IMClient;
import com.fenvovio.mine.R;
import com.fenvovio.mine.e07_share.e07_01_my_share.bean.OrderDetailsBean;
import com.fenvovio.mine.e08_borrow_manage.e08_01_borrow_manage.adapter.BorrowingWaitPassAdapter;
import com.fenvovio.mine.e08_borrow_manage.e08_01_borrow_manage.bean.BorrowOrderBean;
import com.fenvovio.mine.e08_borrow_manage.e08_01_borrow_manage.mvp.BorrowWaitPassContract;
import com.fenvovio.mine.e08_borrow_manage.e08_01_borrow_manage.mvp.BorrowWaitPassPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 【我要借】【待通过】
 */
public class BorrowingWaitPassFragment extends BaseMvpFragment<BorrowWaitPassPresenter> implements BorrowWaitPassContract.BorrowWaitPassView, BorrowingWaitPassAdapter.OnItemBtnClickListener {


    private RecyclerView recWaitPass;
    private TextView tvEmptyText;

    private SmartRefreshLayout refresh;

    /**
     * The last page requested. It is reset to 1 on resume and raised by one on each load-more, and
     * backGetMyBorrowingList clears the list only when it is 1.
     */
    private int page = 1;

    private BorrowingWaitPassAdapter borrowingWaitPassAdapter;

    /**
     * Written by onItemBtnClick before any dialog opens and read by backCancelOrder to pick the
     * adapter row to remove, so it always holds the last tapped row.
     */
    private int doItemPosition = 0;//操作的item

    /**
     * Holds every fetched page in order. The adapter is handed this list after each response, and
     * row clicks index into it by adapter position.
     */
    private List<BorrowOrderBean.BorrowOrder> borrowOrderList = new ArrayList<>();//借入列表数据

    @Override
    public BorrowWaitPassPresenter initPresenter() {
        return new BorrowWaitPassPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.mine_view_borrow_manage_vp;
    }

    @Override
    public void initView(View v, Bundle savedInstanceState) {
        refresh = v.findViewById(R.id.refreshBorrowManage);
        recWaitPass = v.findViewById(R.id.recBorrowManage);
        tvEmptyText = v.findViewById(R.id.tvEmptyText);
        // Must run after the three views are found above, because initData uses recWaitPass and
        // refresh.
        initData();
    }

    private void initData() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        recWaitPass.setLayoutManager(layoutManager);
        borrowingWaitPassAdapter = new BorrowingWaitPassAdapter(mContext);
        borrowingWaitPassAdapter.setOnItemBtnClickListener(this);
        recWaitPass.setAdapter(borrowingWaitPassAdapter);

        // Only load-more is wired here; a full reload comes from onResume with page reset to 1.
        // For example, after page 1 a pull-up asks for page 2, then 3.
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                mPresenter.getMyBorrowingList(page);
            }
        });
    }


    /**
     * Stores type in the arguments under the key "BorrowingWaitPassFragment", which is the class's
     * simple name.
     */
    public static BorrowingWaitPassFragment newInstance(String type) {
        BorrowingWaitPassFragment fragment = new BorrowingWaitPassFragment();
        Bundle bundle = new Bundle();
        bundle.putString(BorrowingWaitPassFragment.class.getSimpleName(), type);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Asks for confirmation. Only a confirming press sends the cancel request and closes the
     * dialog, and the result arrives later in backCancelOrder.
     */
    private void openCancelDialog1(final String orderId) {
        CommomDialog commomDialog = new CommomDialog(getActivity(), 0, "确认要取消该订单吗？", new CommomDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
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

    //以下是订单详情
    private LinearLayout llLeaseDate;//租期
    private TextView tvLeaseDate;//租期时间
    private TextView tvLeaseDateAddition;//租期时间号
    private TextView tvYj;//押金
    private LinearLayout llZj;////租金
    private TextView tvZj;////租金
    private TextView tvZjAddition;////租金时间号
    private TextView tvOrderNum;//订单号
    private TextView tvBorrowingName;//借入端名称
    private TextView tvLinliState;//邻里互助
    private TextView tvPhoneNum;//电话
    private TextView tvAddress;//地址
    private TextView tvYjPlan;//押金计划
    private TextView tvLy;//备注留言

    /**
     * The dialog is shown before the details are requested, so convertView binds the fields below
     * before the presenter's answer reaches backOrderDetails. Each new dialog rebinds these shared
     * fields.
     */
    private void openOrderDetailsDialog(String orderId) {//订单详情
        OrderDialog.init()
                .setLayoutId(R.layout.mine_dialog_order_datelis_share_borrowing)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, final BaseDialog dialog) {
                        View view = holder.getConvertView();
                        llLeaseDate = view.findViewById(R.id.llLeaseDate);
                        tvLeaseDate = view.findViewById(R.id.tvLeaseDate);
                        tvLeaseDateAddition = view.findViewById(R.id.tvLeaseDateAddition);
                        tvYj = view.findViewById(R.id.tvYj);
                        llZj = view.findViewById(R.id.llZj);
                        tvZj = view.findViewById(R.id.tvZj);
                        tvZjAddition = view.findViewById(R.id.tvZjAddition);
                        tvOrderNum = view.findViewById(R.id.tvOrderNum);
                        tvBorrowingName = view.findViewById(R.id.tvBorrowingName);
                        tvLinliState = view.findViewById(R.id.tvLinliState);
                        tvPhoneNum = view.findViewById(R.id.tvPhoneNum);
                        tvAddress = view.findViewById(R.id.tvAddress);
                        tvLy = view.findViewById(R.id.tvLy);

                        tvYjPlan = view.findViewById(R.id.tvYjPlan);
                        // The deposit caption is set here in code to 实付押金 rather than taken from
                        // the layout.
                        tvYjPlan.setText("实付押金");

                        view.findViewById(R.id.imgCloseOrderDetails).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                    }
                })
                .setWidth(330)
                .setHeight(500)
                .setOutCancel(true)
                .show(((FragmentActivity) mContext).getSupportFragmentManager(), "OrderDetalisDialog");
        // The reply is handled in backOrderDetails, which writes into the views bound above.
        mPresenter.getOrderDetails(orderId);
    }


    @Override
    public void onItemBtnClick(View view, int position) {
        // Negative positions, such as -1, are ignored before any list lookup.
        if (position < 0) {
            return;
        }
        int id = view.getId();
        // Saved for every accepted click, not only for cancel, so backCancelOrder removes
        // whichever row was tapped last.
        doItemPosition = position;
        if (id == R.id.btnBorrowingContact) {//联系对方
            // Opens an IM conversation using the owner's user id and nickname from the same row.
            IMClient.single().start(borrowOrderList.get(position).ownerUserId, borrowOrderList.get(position).nickName);
        } else if (id == R.id.btnBorrowingCancelOrder) {//取消申请
            openCancelDialog1(borrowOrderList.get(position).orderId);
        } else if (id == R.id.btnBorrowingDetails) {//订单详情
            openOrderDetailsDialog(borrowOrderList.get(position).orderId);
        }
    }

    @Override
    public void backGetMyBorrowingList(BorrowOrderBean orderBean) {
        // The refresh and load-more indicators are finished only when the layout reports an
        // opening state.
        if (refresh != null&&refresh.getState().isOpening){
            refresh.finishRefresh();
            refresh.finishLoadMore();
        }
        // A totalCount of 0 or less shows the empty message; any positive count hides it.
        if (orderBean.totalCount < 1) {
             tvEmptyText.setVisibility(View.VISIBLE);
            tvEmptyText.setText("暂无相关订单");
        } else {
            tvEmptyText.setVisibility(View.GONE);
        }
        // A pageSize below 20 turns load-more off, and nothing in this class turns it back on, so
        // later reloads keep it off.
        if (20 > orderBean.pageSize) {
            refresh.setEnableLoadMore(false);
        }

        // Page 1 replaces the list and later pages append. For example, a resume whose page 1
        // returns 3 orders leaves exactly 3 rows, and a page 2 with 2 more makes 5.
        if (page == 1) {
            borrowOrderList.clear();
        }
        borrowOrderList.addAll(orderBean.ordersList);

        borrowingWaitPassAdapter.setData(borrowOrderList);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from page 1 only while the fragment is marked visible to the user, so a hidden
        // page that resumes does not fetch.
        if (getUserVisibleHint()) {
            page = 1;
            mPresenter.getMyBorrowingList(page);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Handles becoming visible after the fragment is already resumed, which does not call
        // onResume by itself; calling it here runs the same page-1 reload.
        if (isVisibleToUser && isResumed()) {
            onResume();
        }
    }

    @Override
    public void backCancelOrder() {
        // Removes the row saved in doItemPosition when the presenter reports the cancellation.
        borrowingWaitPassAdapter.remove(doItemPosition);
        // Shows the empty message when borrowOrderList holds no orders and hides it otherwise.
        if (borrowOrderList.size() < 1) {
            tvEmptyText.setVisibility(View.VISIBLE);
            tvEmptyText.setText("暂无相关订单");
        } else {
            tvEmptyText.setVisibility(View.GONE);
        }
    }

    @Override
    public void backOrderDetails(OrderDetailsBean moldel) {
        tvBorrowingName.setText(moldel.nickName);
        // A range of 1 hides the neighbour-help label; any other value shows it.
        tvLinliState.setVisibility(moldel.range == 1 ? View.GONE : View.VISIBLE);
        tvPhoneNum.setText(moldel.tel);
        tvAddress.setText(moldel.place);
        tvLy.setText(moldel.leaMessage);
        // The deposit is formatted by ConvertHelper.convertMoney, with #333333 as both colours and
        // 11 as both sizes.
        tvYj.setText(ConvertHelper.convertMoney(moldel.deposit, "#333333", "#333333", 11, 11));
        tvOrderNum.setText(moldel.shareOrderCode);
        // The lease-period and rent rows are shown only when platGoods is 1; otherwise they keep
        // their layout visibility. For example, a planDay of 7 writes "(7天)" beside the dates
        // joined by 至.
        if (moldel.platGoods == 1) {
            llLeaseDate.setVisibility(View.VISIBLE);
            llZj.setVisibility(View.VISIBLE);
            tvLeaseDate.setText(DateUtil.getTimeString(moldel.planBeginDay, 12) + "至" + DateUtil.getTimeString(moldel.planEndDay, 12));
            tvLeaseDateAddition.setText("(" + moldel.planDay + "天)");
            tvZj.setText(ConvertHelper.convertMoney(moldel.rent, "#333333", "#333333", 11, 11));
            // The free-trial note is written only when freeDays is positive. For example, 5 gives
            // "(免费试用5天)"; with 0 the text is left as it was.
            if (moldel.freeDays > 0) {
                tvZjAddition.setText("(免费试用" + moldel.freeDays + "天)");
            }
        }
    }
}
