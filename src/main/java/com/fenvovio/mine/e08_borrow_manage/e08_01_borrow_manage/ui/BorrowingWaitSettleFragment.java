/*
 * Shows the borrower's orders awaiting settlement as a paged list, and lets each row open a chat,
 * go to online payment or show an order-details dialog. The presenter loads pages through
 * getMyBorrowingList and answers in getMyBorrowingListBack. That callback merges each reply into
 * borrowOrderList, the same list the adapter displays. Paging state lives in page: a resume of the
 * visible tab resets it to 1, and load-more increments it. The details dialog stores its views
 * into this fragment's fields when it is built, and backOrderDetails later writes the presenter's
 * order details through those same fields.
 */
package com.fenvovio.mine.e08_borrow_manage.e08_01_borrow_manage.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.base.BaseMvpFragment;
import com.fenvovio.baselibrary.util.ConvertHelper;
import com.fenvovio.baselibrary.util.DateUtil;
import com.fenvovio.baselibrary.widget.dialog.orderdialog.BaseDialog;
import com.fenvovio.baselibrary.widget.dialog.orderdialog.OrderDialog;
import com.fenvovio.baselibrary.widget.dialog.orderdialog.ViewConvertListener;
import com.fenvovio.baselibrary.widget.dialog.orderdialog.ViewHolder;
import com.fenvovio.im.IMClient;
import com.fenvovio.mine.R;
import com.fenvovio.mine.e07_share.e07_01_my_share.bean.OrderDetailsBean;
import com.fenvovio.mine.e08_borrow_manage.e08_01_borrow_manage.adapter.BorrowingWaitSettleAdapter;
import com.fenvovio.mine.e08_borrow_manage.e08_01_borrow_manage.bean.BorrowOrderBean;
import com.fenvovio.mine.e08_borrow_manage.e08_01_borrow_manage.mvp.BorrowWaitSettleContract;
import com.fenvovio.mine.e08_borrow_manage.e08_01_borrow_manage.mvp.BorrowWaitSettlePresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 待结算
 */
public class BorrowingWaitSettleFragment extends BaseMvpFragment<BorrowWaitSettlePresenter> implements BorrowWaitSettleContract.BorrowWaitSettleView, BorrowingWaitSettleAdapter.OnItemBtnClickListener {

    private RecyclerView recWaitSettle;
    private BorrowingWaitSettleAdapter borrowingWaitSettleAdapter;
    /**
     * These views belong to the order-details dialog, not the fragment layout. They stay null
     * until the dialog's convertView callback assigns them, and backOrderDetails writes through
     * them.
     */
    private TextView tvBorrowingName;
    private TextView tvLinliState;
    private TextView tvPhoneNum;
    private TextView tvAddress;
    private TextView tvLy;
    private TextView tvYj;
    private TextView tvZj;
    private TextView tvOrderNum;
    private LinearLayout llZj;
    private LinearLayout llLeaseDate;
    private TextView tvLeaseDate;
    private TextView tvLeaseDateAddition;
    private TextView tvZjAddition;

    private SmartRefreshLayout refresh;//刷新

    /**
     * Page number of the most recent list request; 1 means the reply rebuilds the list from
     * scratch, and higher values append to it.
     */
    private int page = 1;

    private TextView tvEmptyText;

    //订单
    private List<BorrowOrderBean.BorrowOrder> borrowOrderList = new ArrayList<>();

    @Override
    public BorrowWaitSettlePresenter initPresenter() {
        return new BorrowWaitSettlePresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.mine_view_borrow_manage_vp;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        refresh = view.findViewById(R.id.refreshBorrowManage);
        recWaitSettle = view.findViewById(R.id.recBorrowManage);
        tvEmptyText = view.findViewById(R.id.tvEmptyText);
        initData();
    }

    private void initData() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        recWaitSettle.setLayoutManager(layoutManager);
        borrowingWaitSettleAdapter = new BorrowingWaitSettleAdapter(mContext);
        borrowingWaitSettleAdapter.setOnItemBtnClickListener(this);
        recWaitSettle.setAdapter(borrowingWaitSettleAdapter);
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page is advanced before it is requested, so the reply is appended rather
                // than replacing the list; after the first page, one pull loads page 2.
                page++;
                mPresenter.getMyBorrowingList(page);
            }
        });
    }

    /**
     * Builds the fragment with paramDate stored in its arguments, keyed by the class's simple
     * name.
     */
    public static BorrowingWaitSettleFragment newInstance(String paramDate) {
        BorrowingWaitSettleFragment edFragment = new BorrowingWaitSettleFragment();
        Bundle args = new Bundle();
        args.putString(BorrowingWaitSettleFragment.class.getSimpleName(), paramDate);
        edFragment.setArguments(args);
        return edFragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the visible tab reloads. Page is reset to 1 so the reply clears and rebuilds the
        // list instead of appending to rows already shown.
        if (getUserVisibleHint()) {
            page = 1;
            mPresenter.getMyBorrowingList(1);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A pager's visibility change does not call onResume, so a tab that becomes visible while
        // already resumed triggers the same reload by hand. If the fragment is not resumed yet,
        // the later onResume does the reload.
        if (isVisibleToUser && isResumed()) {
            onResume();
        }
    }

    @Override
    public void getMyBorrowingListBack(BorrowOrderBean borrowOrderBean) {
        // Whichever pull-to-refresh or load-more animation is running is ended before any other
        // check, so the indicator stops even for an empty reply.
        if (refresh != null && refresh.getState().isOpening) {
            refresh.finishRefresh();
            refresh.finishLoadMore();
        }
        // A totalCount of zero shows the empty-state text, and any other count hides it again, so
        // a later non-empty load clears an earlier empty message.
        if (borrowOrderBean.totalCount == 0) {
            tvEmptyText.setVisibility(View.VISIBLE);
            tvEmptyText.setText("暂无相关订单");
        } else {
            tvEmptyText.setVisibility(View.GONE);
        }
        // When the reply's pageSize is below 20, load-more is switched off.
        if (20 > borrowOrderBean.pageSize) {
            refresh.setEnableLoadMore(false);
        }
        // Page 1 replaces the list and later pages append to it; for example, 20 rows from page 1
        // plus 20 from page 2 hand 40 rows to the adapter.
        if (page == 1) {
            borrowOrderList.clear();
        }
        borrowOrderList.addAll(borrowOrderBean.ordersList);
        borrowingWaitSettleAdapter.setData(borrowOrderList);
    }

    /**
     * 点击事件
     *
     * @param view     被点击的view
     * @param position 位置
     */
    @Override
    public void onItemBtnClick(View view, int position) {
        // Negative positions are dropped before borrowOrderList is indexed, since get would throw
        // on them.
        if (position < 0) {
            return;
        }
        int id = view.getId();
        if (id == R.id.btnBorrowingContact) {//联系
            // Opens a chat with the order's owner, passing the owner's user id and nickname.
            IMClient.single().start(borrowOrderList.get(position).ownerUserId, borrowOrderList.get(position).nickName);
        } else if (id == R.id.btnBorrowingGoToSettle) {//去结算
            // Routes to the online payment screen through ARouter and hands over the row's
            // orderId.
            Postcard postcard = ARouter.getInstance().build("/p01/01/ui/PayOnlineActivity");
            postcard.withString("orderId", borrowOrderList.get(position).orderId);
            postcard.navigation();
        } else if (id == R.id.btnBorrowingDetails) {//出借详情
            openOrderDetailsDialog(borrowOrderList.get(position).orderId);
        }
    }

    private void openOrderDetailsDialog(String orderId) {
        // The convert callback below runs when the dialog builds its view, and copies the dialog's
        // views into this fragment's fields so that backOrderDetails can reach them later.
        OrderDialog.init().setLayoutId(R.layout.mine_dialog_order_datelis_share_borrowing)// 设置dialog布局文件
                .setConvertListener(new ViewConvertListener() {//设置dialog回调监听，用于获取dialog上的ivew，做业务处理
                    @Override
                    protected void convertView(ViewHolder holder, BaseDialog dialog) {
                        View convertView = holder.getConvertView();
//获取控件
                        llLeaseDate = convertView.findViewById(R.id.llLeaseDate);
                        tvLeaseDate = convertView.findViewById(R.id.tvLeaseDate);
                        tvLeaseDateAddition = convertView.findViewById(R.id.tvLeaseDateAddition);
                        tvYj = convertView.findViewById(R.id.tvYj);
                        llZj = convertView.findViewById(R.id.llZj);
                        tvZj = convertView.findViewById(R.id.tvZj);
                        tvZjAddition = convertView.findViewById(R.id.tvZjAddition);
                        tvOrderNum = convertView.findViewById(R.id.tvOrderNum);
                        tvBorrowingName = convertView.findViewById(R.id.tvBorrowingName);
                        tvLinliState = convertView.findViewById(R.id.tvLinliState);
                        tvPhoneNum = convertView.findViewById(R.id.tvPhoneNum);
                        tvAddress = convertView.findViewById(R.id.tvAddress);
                        tvLy = convertView.findViewById(R.id.tvLy);

                        ((TextView) convertView.findViewById(R.id.tvLeaseDatePlan)).setText("使用日期");
                        ((TextView) convertView.findViewById(R.id.tvYjPlan)).setText("实付押金");
                        ((TextView) convertView.findViewById(R.id.tvZjPlan)).setText("应付租金");

                        // The rent row's extra note stays hidden here; only the lease-date note
                        // receives text, from backOrderDetails.
                        tvZjAddition.setVisibility(View.GONE);

                        ImageView imgClose = convertView.findViewById(R.id.imgCloseOrderDetails);

                        imgClose.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The close icon dismisses the same dialog instance that was
                                // handed to this callback.
                                dialog.dismiss();
                            }
                        });

                    }
                })
                .setWidth(330)//dialog宽度
                .setHeight(500)//dialog高度
                .setOutCancel(true)
                .show(((FragmentActivity) mContext).getSupportFragmentManager(), "OrderDetalisDialog");
        // Details are requested right after show; the reply arrives in backOrderDetails, which
        // fills the dialog fields assigned in convertView above.
        mPresenter.getOrderDetails(orderId);
    }

    @Override
    public void backOrderDetails(OrderDetailsBean orderDetailsBean) {

        tvBorrowingName.setText(orderDetailsBean.nickName);
        // A range equal to 1 hides the state label, and every other value shows it.
        tvLinliState.setVisibility(orderDetailsBean.range == 1 ? View.GONE : View.VISIBLE);
        tvPhoneNum.setText(orderDetailsBean.tel);
        tvAddress.setText(orderDetailsBean.place);
        tvLy.setText(orderDetailsBean.leaMessage);
        tvYj.setText(ConvertHelper.convertMoney(orderDetailsBean.deposit, "#333333", "#333333", 11, 11));
        tvOrderNum.setText(orderDetailsBean.shareOrderCode);

        // The lease-date and rent rows are made visible and filled only when platGoods is 1;
        // otherwise they are left as the dialog layout set them.
        if (orderDetailsBean.platGoods == 1) {
            llLeaseDate.setVisibility(View.VISIBLE);
            llZj.setVisibility(View.VISIBLE);
            // The date range reads as begin, 至, end, each formatted by DateUtil.getTimeString with
            // format code 12, and the planned day count follows in brackets; for example, planDay
            // 3 gives (3天).
            tvLeaseDate.setText(DateUtil.getTimeString(orderDetailsBean.planBeginDay, 12) + "至" + DateUtil.getTimeString(orderDetailsBean.planEndDay, 12));
            tvLeaseDateAddition.setText("(" + orderDetailsBean.planDay + "天)");
            tvZj.setText(ConvertHelper.convertMoney(orderDetailsBean.rent, "#333333", "#333333", 11, 11));
        }

    }
}
