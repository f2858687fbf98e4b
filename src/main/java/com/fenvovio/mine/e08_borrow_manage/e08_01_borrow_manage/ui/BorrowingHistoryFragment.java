/*
 * Shows the user's borrowed-order history as a paged list with a status filter and a pop-up order
 * detail view, acting as the view half of a presenter pair. Each load goes through the presenter's
 * getMyBorrowingList with the current page and filter status, and the reply comes back to
 * getMyBorrowingListBack, which either replaces or extends the shared order list. A visible
 * onResume, a filter change or a load-more gesture all start such a load. The detail button opens
 * a dialog whose views are bound to fields in convertView, then asks the presenter for details,
 * and backOrderDetails later writes into those same fields.
 */
package com.fenvovio.mine.e08_borrow_manage.e08_01_borrow_manage.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.base.BaseMvpFragment;
import com.fenvovio.baselibrary.util.ConvertHelper;
import com.fenvovio.baselibrary.util.DateUtil;
import com.fenvovio.baselibrary.util.ScreenUtils;
import com.fenvovio.baselibrary.widget.dialog.orderdialog.BaseDialog;
import com.fenvovio.baselibrary.widget.dialog.orderdialog.OrderDialog;
import com.fenvovio.baselibrary.widget.dialog.orderdialog.ViewConvertListener;
import com.fenvovio.baselibrary.widget.dialog.orderdialog.ViewHolder;
import com.fenvovio.mine.R;
import com.fenvovio.mine.e07_share.e07_01_my_share.bean.OrderDetailsBean;
import com.fenvovio.mine.e08_borrow_manage.e08_01_borrow_manage.adapter.BorrowingBorrowHistoryAdapter;
import com.fenvovio.mine.e08_borrow_manage.e08_01_borrow_manage.bean.BorrowOrderBean;
import com.fenvovio.mine.e08_borrow_manage.e08_01_borrow_manage.mvp.BorrowHistoryContract;
import com.fenvovio.mine.e08_borrow_manage.e08_01_borrow_manage.mvp.BorrowHistoryPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 已借
 */
public class BorrowingHistoryFragment extends BaseMvpFragment<BorrowHistoryPresenter> implements BorrowHistoryContract.BorrowHistoryView, BorrowingBorrowHistoryAdapter.OnItemBtnClickListener, View.OnClickListener {
    private RelativeLayout rlBorrowManage;
    private SmartRefreshLayout refresh;
    private RecyclerView recHistory;
    private BorrowingBorrowHistoryAdapter borrowingHistoryAdapter;
    /**
     * One-based page number sent with each list request; set back to 1 on a visible resume or a
     * new filter, and raised by one on each load-more.
     */
    private int page = 1;
    /**
     * Status code sent to the presenter, kept in step with filterChecked: index 0 pairs with 0, 1
     * with 7, 2 with 9 and 3 with 8.
     */
    private int filterStatus = 0;

    private TextView tvBorrowingFilterManager, tvBorrowOrderNum, tvEmptyText; //全部 0  待评价 7  已评价 9  已取消 8
    private Dialog dialogFilter;
    /**
     * Index into filterStrs, from 0 to 3, for the filter now in use; the filter label shows
     * filterStrs at this index after each list reply.
     */
    private int filterChecked = 0;
    private String[] filterStrs = new String[]{"全部", "待评价", "已评价", "已取消"};
    /**
     * Window x and y of the filter label, filled by getLocationInWindow; only the y value is used
     * to place the filter dialog.
     */
    private int[] tvFilterLocation = new int[2];
    /**
     * All rows loaded so far across pages; adapter positions index straight into this list, so it
     * must hold exactly what was last passed to setData.
     */
    private List<BorrowOrderBean.BorrowOrder> borrowOrderList = new ArrayList<>();
    private int doPosition = 0;
    /**
     * Views inside the detail dialog; they are reassigned every time the dialog converts its
     * layout, and backOrderDetails writes into whichever views were bound last.
     */
    private TextView tvLeaseDate, tvLeaseDateAddition, tvLeaseDatePlan, tvYj, tvYjAddition, tvZj, tvZjAddition, tvOrderNum, tvBorrowingName, tvLinliState;
    private ImageView imgOrderStateFlag;
    private TextView tvPhoneNum, tvAddress, tvLy;
    private LinearLayout llLeaseDate, llZj;

    @Override
    public int getLayoutId() {
        return R.layout.mine_view_borrow_manage_vp;
    }

    /**
     * Total order count from the latest list reply, shown in the header and used to decide whether
     * the empty text appears.
     */
    private int totalCount  = 0;
    @Override
    public void getMyBorrowingListBack(BorrowOrderBean borrowOrderBean) {
        if (refresh!=null&&refresh.getState().isOpening) {
            refresh.finishRefresh();
            refresh.finishLoadMore();
        }
        tvBorrowOrderNum.setText("共接收订单(" + borrowOrderBean.totalCount + ")");
        totalCount = borrowOrderBean.totalCount;
        if (totalCount == 0) {
            tvEmptyText.setVisibility(View.VISIBLE);
            tvEmptyText.setText("暂无相关订单");
        }else {
            tvEmptyText.setVisibility(View.GONE);
        }
        tvBorrowingFilterManager.setText(filterStrs[filterChecked]);
        // Turns off load-more when the reply's pageSize is below 20; for example, a pageSize of 15
        // means no further pages are asked for until a resume or a filter change turns it back on.
        if (20 > borrowOrderBean.pageSize) {
            refresh.setEnableLoadMore(false);
        }
        // A first-page reply replaces the list and any later page is appended; for example, a
        // second page of 20 rows after a first page of 20 leaves 40 rows.
        if (page == 1) {
            borrowOrderList.clear();
        }
        borrowOrderList.addAll(borrowOrderBean.ordersList);

        borrowingHistoryAdapter.setData(borrowOrderList);
    }

    @Override
    public void backOrderDetails(OrderDetailsBean bean) {
        tvBorrowingName.setText(bean.nickName);
        // The tag view is hidden when range is 1 and shown for every other value.
        tvLinliState.setVisibility(bean.range==1?View.GONE:View.VISIBLE);
        if (bean.orderState==8){
            imgOrderStateFlag.setBackgroundResource(R.drawable.common_mine_cancle);
            tvLeaseDatePlan.setText("预借日期");
        }else {
            imgOrderStateFlag.setBackgroundResource(R.drawable.common_mine_complete);
            tvLeaseDatePlan.setText("使用日期");
        }
        tvPhoneNum.setText(bean.tel);
        tvAddress.setText(bean.place);
        tvLy.setText(bean.leaMessage);
        tvYj.setText(ConvertHelper.convertMoney(bean.deposit, "#333333", "#333333", 11, 11));
        tvOrderNum.setText(bean.shareOrderCode);
        // The deposit suffix is chosen in order: a retDepState of 1 gives the refunding text,
        // otherwise orderState 8 gives one refunded text and any other state gives the
        // refund-complete text.
        if (bean.retDepState==1){
            tvYjAddition.setText("(退款中)");
        }else {
            if (bean.orderState==8){
                tvYjAddition.setText("(已退款)");
            }else {
                tvYjAddition.setText("(退款完成)");
            }
        }
        // The lease date and rent rows are shown only when platGoods is 1, and the free-trial
        // suffix is set only when freeDays is above zero.
        if (bean.platGoods==1){
            //平台商品
            llLeaseDate.setVisibility(View.VISIBLE);
            llZj.setVisibility(View.VISIBLE);
            // Both plan days go through DateUtil with format code 12 and are joined into one range
            // string.
            tvLeaseDate.setText(DateUtil.getTimeString(bean.planBeginDay, 12) + "至" + DateUtil.getTimeString(bean.planEndDay, 12));
            tvLeaseDateAddition.setText("(" + bean.planDay + "天)");
            tvZj.setText(ConvertHelper.convertMoney(bean.rent, "#333333", "#333333", 11, 11));
            if (bean.freeDays>0){
                tvZjAddition.setText("(免费试用" + bean.freeDays + "天)");
            }
        }
    }


    /**
     * Builds the list, the adapter and the load-more hook; initView calls it before any request,
     * so the adapter exists by the time the first reply arrives.
     */
    private void initData() {
        borrowOrderList.clear();
        rlBorrowManage.setVisibility(View.VISIBLE);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        recHistory.setLayoutManager(layoutManager);
        borrowingHistoryAdapter = new BorrowingBorrowHistoryAdapter(mContext);
        borrowingHistoryAdapter.setOnItemBtnClickListener(this);
        recHistory.setAdapter(borrowingHistoryAdapter);
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is raised before the request, so the reply is treated as a later page
                // and appended rather than replacing the list.
                page++;
                mPresenter.getMyBorrowingList(page, filterStatus);
            }
        });
    }

    /**
     * Stores the type argument in the bundle under a key equal to this class's simple name.
     */
    public static BorrowingHistoryFragment newInstance(String type) {
        BorrowingHistoryFragment fragment = new BorrowingHistoryFragment();
        Bundle bundle = new Bundle();
        bundle.putString(BorrowingHistoryFragment.class.getSimpleName(), type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        refresh = view.findViewById(R.id.refreshBorrowManage);
        recHistory = view.findViewById(R.id.recBorrowManage);
        tvBorrowOrderNum = view.findViewById(R.id.tvBorrowOrderNum);
        rlBorrowManage = view.findViewById(R.id.rlBorrowManage);
        tvBorrowingFilterManager = view.findViewById(R.id.tvBorrowingFilterManager);
        tvEmptyText = view.findViewById(R.id.tvEmptyText);
        tvBorrowingFilterManager.setOnClickListener(this);

        initData();
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.tvBorrowingFilterManager) {
            openDialogFilter();

        }
    }

    @Override
    public BorrowHistoryPresenter initPresenter() {
        return new BorrowHistoryPresenter();
    }

    @Override
    public void onItemBtnClick(View v, int position) {
        if (position < 0)
            return;
        int viewId = v.getId();
        doPosition = position;
        if (viewId == R.id.btnBorrowingGoToComment) {
            Postcard postcard = ARouter.getInstance().build("/d04/06/StoreEvaluationActivity");
            postcard.withString("orderId",borrowOrderList.get(position).orderId);
            postcard.withString("goodsId",borrowOrderList.get(position).goodsId);
            postcard.navigation();
        } else if (viewId == R.id.btnBorrowingDetails) {
            openOrderDetailsDialog(borrowOrderList.get(position).orderId);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getUserVisibleHint()) {
            page = 1;
            refresh.setEnableLoadMore(true);
            mPresenter.getMyBorrowingList(page, filterStatus);
        }
    }



    /**
     * The dialog is built only once, so its window position comes from the label location read on
     * the first open; later opens only show it again.
     */
    public void openDialogFilter() {
        tvBorrowingFilterManager.getLocationInWindow(tvFilterLocation);
        if (dialogFilter == null) {
            dialogFilter = new Dialog(mContext, R.style.mine_dialog_sharing_order_filter);
            View view = LayoutInflater.from(mContext).inflate(R.layout.mine_dialog_for_borrow_history_filter, null);
            RadioGroup rgFilter = view.findViewById(R.id.rgFilter);
            rgFilter.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                    // Maps the checked radio button to an index and a status code; for example,
                    // the wait-comment button gives index 1 and status 7.
                    int iChecked = 0;
                    if (checkedId == R.id.rbFilterAll) {
                        iChecked = 0;
                        filterStatus = 0;
                    } else if (checkedId == R.id.rbFilterWaitComment) {
                        iChecked = 1;
                        filterStatus = 7;
                    } else if (checkedId == R.id.rbFilterCommented) {
                        iChecked = 2;
                        filterStatus = 9;
                    } else if (checkedId == R.id.rbFilterCancel) {
                        iChecked = 3;
                        filterStatus = 8;
                    }
                    // Picking the filter already in use only closes the dialog, with no reload.
                    if (iChecked != filterChecked) {
                        filterChecked = iChecked;
                        page = 1;
                        refresh.setEnableLoadMore(true);
                        // The old rows are cleared from the list and the adapter before the
                        // request, so rows from the previous filter are not shown while the first
                        // page loads.
                        borrowOrderList.clear();
                        borrowingHistoryAdapter.setData(borrowOrderList);
                        mPresenter.getMyBorrowingList(page, filterStatus);
                    }
                    dialogFilter.dismiss();
                }
            });
            dialogFilter.setCanceledOnTouchOutside(true);
            dialogFilter.setContentView(view);
            Window window = dialogFilter.getWindow();
            // Anchors the dialog to the top right, 8dp in from the right edge, with its top at the
            // label's y position and a size of 133 by 190 dp.
            window.setGravity(Gravity.TOP | Gravity.RIGHT);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.y = tvFilterLocation[1];
            lp.x = ScreenUtils.dip2px(8);
            lp.width = ScreenUtils.dip2px(133);
            lp.height = ScreenUtils.dip2px(190);
            window.setAttributes(lp);
        }
        dialogFilter.show();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isResumed()) {
            onResume();
        }
    }


    /**
     * Shows the detail dialog with a fixed size, binds its views to fields and relabels the
     * deposit and rent captions during conversion, then requests the order so that
     * backOrderDetails can fill them.
     */
    private void openOrderDetailsDialog(String orderId) {
        OrderDialog.init().setLayoutId(R.layout.mine_dialog_order_datelis_share_borrowing)
                .setConvertListener(new ViewConvertListener() {

                    @Override
                    protected void convertView(ViewHolder holder, BaseDialog dialog) {
                        View view = holder.getConvertView();
                        llLeaseDate = view.findViewById(R.id.llLeaseDate);
                        tvLeaseDate = view.findViewById(R.id.tvLeaseDate);
                        tvLeaseDateAddition = view.findViewById(R.id.tvLeaseDateAddition);
                        tvYj = view.findViewById(R.id.tvYj);
                        llZj = view.findViewById(R.id.llZj);
                        tvZj = view.findViewById(R.id.tvZj);
                        tvLeaseDatePlan = view.findViewById(R.id.tvLeaseDatePlan);

                        TextView tvYjPlan = view.findViewById(R.id.tvYjPlan);
                        tvYjPlan.setText("实付押金");
                        TextView tvZjPlan = view.findViewById(R.id.tvZjPlan);
                        tvZjPlan.setText("实付租金");

                        tvYjAddition = view.findViewById(R.id.tvYjAddition);
                        tvZjAddition = view.findViewById(R.id.tvZjAddition);

                        tvOrderNum = view.findViewById(R.id.tvOrderNum);
                        tvBorrowingName = view.findViewById(R.id.tvBorrowingName);
                        tvLinliState = view.findViewById(R.id.tvLinliState);
                        tvPhoneNum = view.findViewById(R.id.tvPhoneNum);
                        tvAddress = view.findViewById(R.id.tvAddress);
                        tvLy = view.findViewById(R.id.tvLy);
                        imgOrderStateFlag = view.findViewById(R.id.imgOrderStateFlag);
                        imgOrderStateFlag.setVisibility(View.VISIBLE);
                        ImageView imgClose = view.findViewById(R.id.imgCloseOrderDetails);

                        imgClose.setOnClickListener(new View.OnClickListener() {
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
        // The detail request is sent after show is called, and its reply is written into the view
        // fields assigned in convertView.
        mPresenter.getOrderDetails(orderId);
    }






}
