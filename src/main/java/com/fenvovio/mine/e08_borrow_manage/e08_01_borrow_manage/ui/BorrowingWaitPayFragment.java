/*
 * Shows the borrower's orders that are awaiting payment as a paged list. Each row has buttons to
 * pay, cancel or view details. Loading works the same way as in the approval list: onResume
 * requests page 1 while the fragment is visible, load-more asks for the next page, and
 * getMyBorrowingListBack clears or appends borrowOrderList before handing it to the adapter. A
 * tapped row's position is kept in doItemPosition for cancelWaitPayOrderBack. The details dialog
 * binds view fields that backOrderDetails later fills, and paying leaves this screen through an
 * ARouter route that carries the order id.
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

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.base.BaseMvpFragment;
import com.fenvovio.baselibrary.util.ConvertHelper;
import com.fenvovio.baselibrary.util.DateUtil;
import com.fenvovio.baselibrary.widget.dialog.CommomDialog;
import com.fenvovio.baselibrary.widget.dialog.orderdialog.BaseDialog;
import com.fenvovio.baselibrary.widget.dialog.orderdialog.OrderDialog;
import com.fenvovio.baselibrary.widget.dialog.orderdialog.ViewConvertListener;
import com.fenvovio.baselibrary.widget.dialog.orderdialog.ViewHolder;
import com.fenvovio.mine.R;
import com.fenvovio.mine.e07_share.e07_01_my_share.bean.OrderDetailsBean;
import com.fenvovio.mine.e08_borrow_manage.e08_01_borrow_manage.adapter.BorrowingWaitPayAdapter;
import com.fenvovio.mine.e08_borrow_manage.e08_01_borrow_manage.bean.BorrowOrderBean;
import com.fenvovio.mine.e08_borrow_manage.e08_01_borrow_manage.mvp.BorrowWaitPayContract;
import com.fenvovio.mine.e08_borrow_manage.e08_01_borrow_manage.mvp.BorrowWaitPayPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * @ClassName: BorrowingWaitPayFragment.java
 * @Description: 【我要借】【待付款】
 *
 */
public class BorrowingWaitPayFragment extends BaseMvpFragment<BorrowWaitPayPresenter> implements BorrowWaitPayContract.BorrowWaitPayView, BorrowingWaitPayAdapter.OnItemBtnClickListener {

    private SmartRefreshLayout refresh;//刷新
    private RecyclerView recWaitPay;//待付款列表
    private TextView tvEmptyText;

    /**
     * The page counter. It is set to 1 in onResume, incremented by load-more, and compared with 1
     * in getMyBorrowingListBack to choose between replacing and appending.
     */
    private int page = 1;

    private BorrowingWaitPayAdapter borrowingWaitPayAdapter;

    /**
     * Set on every accepted row click and read by cancelWaitPayOrderBack to choose the adapter row
     * to remove.
     */
    private int doItemPosition = 0;//操作的item

    /**
     * Holds all fetched rows in page order; row clicks index into it by adapter position.
     */
    private List<BorrowOrderBean.BorrowOrder> borrowOrderList = new ArrayList<>();//借入列表数据

    @Override
    public BorrowWaitPayPresenter initPresenter() {
        return new BorrowWaitPayPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.mine_view_borrow_manage_vp;
    }


    private void initData() {
        // Clears leftover rows before the adapter is created, so a rebuilt view starts from an
        // empty list.
        borrowOrderList.clear();
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        recWaitPay.setLayoutManager(layoutManager);
        borrowingWaitPayAdapter = new BorrowingWaitPayAdapter(mContext, 0);
        borrowingWaitPayAdapter.setOnItemBtnClickListener(this);
        recWaitPay.setAdapter(borrowingWaitPayAdapter);
        // Each pull-up raises page before requesting it, so the first load-more after a resume
        // asks for page 2.
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                mPresenter.getMyBorrowingList(page);
            }
        });
    }

    /**
     * Puts type into the arguments under the literal key "BorrowingWaitPayFragment".
     */
    public static BorrowingWaitPayFragment newInstance(String type) {
        BorrowingWaitPayFragment fragment = new BorrowingWaitPayFragment();
        Bundle bundle = new Bundle();
        bundle.putString("BorrowingWaitPayFragment", type);
        fragment.setArguments(bundle);
        return fragment;
    }


    /**
     * Only a confirming press calls cancelWaitPayOrder and dismisses the dialog. The outcome comes
     * back through cancelWaitPayOrderBack.
     */
    private void openCancelDialog1(final String orderId) {
        CommomDialog commomDialog = new CommomDialog(getActivity(), 0, "确认要取消该订单吗？", new CommomDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                if (confirm) {
                    mPresenter.cancelWaitPayOrder(orderId);
                    dialog.dismiss();
                }
            }
        });

        commomDialog.setNegativeButton(getResources().getString(R.string.text_cancel));
        commomDialog.setPositiveButton(getResources().getString(R.string.text_sure));
        commomDialog.setTitle("取消订单");
        commomDialog.show();
    }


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
    private TextView tvLy;//留言

    /**
     * The dialog is shown before getOrderDetails is called, so convertView binds the fields above
     * before backOrderDetails writes into them when the reply arrives. Each new dialog rebinds
     * them.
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

                        ( (TextView) view.findViewById(R.id.tvZjPlan)).setText("预付租金");


                        // The close icon only dismisses this dialog instance passed into
                        // convertView.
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
        // The answer is delivered to backOrderDetails in this fragment.
        mPresenter.getOrderDetails(orderId);
    }


    @Override
    public void getMyBorrowingListBack(BorrowOrderBean orderBean) {

        // The refresh and load-more animations are stopped only while open.
        if (refresh != null&&refresh.getState().isOpening){
            refresh.finishRefresh();
            refresh.finishLoadMore();
        }
        // Only a totalCount of exactly 0 shows the empty message; any other value, including a
        // negative one, hides it.
        if (orderBean.totalCount == 0) {
            tvEmptyText.setVisibility(View.VISIBLE);
            tvEmptyText.setText("暂无相关订单");
        } else {
            tvEmptyText.setVisibility(View.GONE);
        }
        // A pageSize under 20 switches load-more off, and no code in this class switches it back
        // on.
        if (20 > orderBean.pageSize) {
            refresh.setEnableLoadMore(false);
        }

        // Page 1 replaces the rows and later pages append. For example, a page 1 with 20 orders
        // followed by a page 2 with 5 leaves 25 rows.
        if (page == 1) {
            borrowOrderList.clear();
        }
        borrowOrderList.addAll(orderBean.ordersList);

        borrowingWaitPayAdapter.setData(borrowOrderList);
    }

    @Override
    public void cancelWaitPayOrderBack() {
        // Drops the adapter row at doItemPosition, which is the position of the last tapped
        // button.
        borrowingWaitPayAdapter.remove(doItemPosition);
        // The empty message depends on the size of borrowOrderList: 0 shows it, and any other size
        // hides it.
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
        // The deposit and, further down, the rent are formatted with #333333 as both colours and
        // 11 as both sizes.
        tvYj.setText(ConvertHelper.convertMoney(moldel.deposit, "#333333", "#333333", 11, 11));
        tvOrderNum.setText(moldel.shareOrderCode);
        // A platGoods of 1 reveals the lease-period and rent rows. For example, a planDay of 30
        // writes "(30天)" next to the begin and end dates joined by 至.
        if (moldel.platGoods == 1) {
            llLeaseDate.setVisibility(View.VISIBLE);
            llZj.setVisibility(View.VISIBLE);
            tvLeaseDate.setText(DateUtil.getTimeString(moldel.planBeginDay, 12) + "至" + DateUtil.getTimeString(moldel.planEndDay, 12));
            tvLeaseDateAddition.setText("(" + moldel.planDay + "天)");
            tvZj.setText(ConvertHelper.convertMoney(moldel.rent, "#333333", "#333333", 11, 11));
            // A positive freeDays writes a discount note; for example, 3 gives "(已优惠3天)". With 0
            // the note is left unchanged.
            if (moldel.freeDays > 0) {
                tvZjAddition.setText("(已优惠" + moldel.freeDays + "天)");
            }
        }
    }

    @Override
    public void initView(View v, Bundle savedInstanceState) {
        refresh = v.findViewById(R.id.refreshBorrowManage);
        recWaitPay = v.findViewById(R.id.recBorrowManage);
        tvEmptyText = v.findViewById(R.id.tvEmptyText);
        // initData needs refresh and recWaitPay to be found first.
        initData();
    }

    @Override
    public void onItemBtnClick(View view, int position) {
        // Negative positions, such as -1, are ignored before any list lookup.
        if (position < 0) {
            return;
        }
        int id = view.getId();
        doItemPosition = position;
        if (id == R.id.btnBorrowingToPay) {
            // Navigates by route path to the online payment page and passes this row's orderId as
            // the "orderId" string extra.
            Postcard build = ARouter.getInstance().build("/p01/01/ui/PayOnlineActivity");
            build.withString("orderId", borrowOrderList.get(position).orderId);
            build.navigation();
        } else if (id == R.id.btnBorrowingCancelOrder) {//取消订单
            openCancelDialog1(borrowOrderList.get(position).orderId);
        } else if (id == R.id.btnBorrowingDetails) {//订单详情
            openOrderDetailsDialog(borrowOrderList.get(position).orderId);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Reloads only while the fragment is marked visible. It passes the literal 1, which
        // matches the page reset on the line above.
        if (getUserVisibleHint()) {
            page = 1;
            mPresenter.getMyBorrowingList(1);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Handles becoming visible after the fragment is already resumed by running onResume's
        // page-1 reload.
        if (isVisibleToUser && isResumed()) {
            onResume();
        }
    }
}
