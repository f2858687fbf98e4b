/*
 * Shows the user's borrowed-item orders as a paged list and turns each row's buttons into
 * presenter requests or dialogs. initViews binds the views and calls initData, which asks the
 * presenter for page 1; getMyBorrowingListBack fills borrowOrderList and hands it to the adapter,
 * and load-more asks for the next page. A row tap stores its position in doItemPosition, and the
 * cancel and return callbacks later act on that stored row. Order details, the payment prompt and
 * the return confirmation open as OrderDialog popups. Paying opens another screen with CODE_PAY,
 * and coming back from it reloads the list from page 1.
 */
package com.fenvovio.mine.e08_borrow_manage.e08_02_borrow_order.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.AppConfig;
import com.fenvovio.baselibrary.base.BaseMvpActivity;
import com.fenvovio.baselibrary.image.ImageLoader;
import com.fenvovio.baselibrary.util.AppManager;
import com.fenvovio.baselibrary.util.ConvertHelper;
import com.fenvovio.baselibrary.util.DateUtil;
import com.fenvovio.baselibrary.util.MultiClickUtil;
import com.fenvovio.baselibrary.util.ScreenUtils;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.baselibrary.widget.RoundImage.RoundedImageView;
import com.fenvovio.baselibrary.widget.dialog.CommomDialog;
import com.fenvovio.baselibrary.widget.dialog.orderdialog.BaseDialog;
import com.fenvovio.baselibrary.widget.dialog.orderdialog.OrderDialog;
import com.fenvovio.baselibrary.widget.dialog.orderdialog.ViewConvertListener;
import com.fenvovio.baselibrary.widget.dialog.orderdialog.ViewHolder;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;
import com.fenvovio.mine.R;
import com.fenvovio.mine.e08_borrow_manage.e08_02_borrow_order.adapter.BorrowOrderAdapter;
import com.fenvovio.mine.e08_borrow_manage.e08_02_borrow_order.bean.BorrowOrderBean;
import com.fenvovio.mine.e08_borrow_manage.e08_02_borrow_order.bean.InformOrderBean;
import com.fenvovio.mine.e08_borrow_manage.e08_02_borrow_order.bean.OrderDetailsBean;
import com.fenvovio.mine.e08_borrow_manage.e08_02_borrow_order.mvp.BorrowOrderContract;
import com.fenvovio.mine.e08_borrow_manage.e08_02_borrow_order.mvp.BorrowOrderPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的借入订单
 */
public class BorrowOrderActivity extends BaseMvpActivity<BorrowOrderPresenter> implements BorrowOrderContract.BorrowWaitPayView, BorrowOrderAdapter.OnItemBtnClickListener {
    private TitleBarView titleBar;
    private SmartRefreshLayout refresh;
    private RecyclerView recBorrowOrder;
    private TextView tvEmptyText;
    /**
     * 1-based number of the page last requested; load-more increments it and resetList sets it
     * back to 1, and getMyBorrowingListBack reads it to decide between replacing and appending
     * rows.
     */
    private int page = 1;
    /**
     * Request code passed when opening the payment screen, so onActivityResult can tell that
     * return apart from others.
     */
    private static final int CODE_PAY = 10002;
    /**
     * Rows gathered from every loaded page, in server order; row positions from the adapter are
     * used as indexes into it.
     */
    private List<BorrowOrderBean.BorrowOrder> borrowOrderList = new ArrayList<>();
    private BorrowOrderAdapter borrowOrderAdapter;
    /**
     * Position of the row whose button was tapped last, set in onItemBtnClick and read by
     * returnBorrowOrderBack and cancelOrderBack, so each of those callbacks acts on the most
     * recently tapped row.
     */
    private int doItemPosition = 0;

    @Override
    public int getLayoutId() {
        return R.layout.mine_activity_e08_02_borrow_order;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        //初始化标题栏
        titleBar = (TitleBarView) findViewById(R.id.titleBar);
        //下拉刷新
        refresh = (SmartRefreshLayout) findViewById(R.id.refresh);
        //借入订单列表
        recBorrowOrder = (RecyclerView) findViewById(R.id.recBorrowOrder);
        tvEmptyText = (TextView) findViewById(R.id.tvEmptyText);
        // Runs only after every findViewById above, because initData uses refresh and
        // recBorrowOrder straight away.
        initData();
    }


    private void initData() {
        initTitleBar();
        // Starts from an empty list so the first response fills it from scratch.
        borrowOrderList.clear();
        //设置布局管理器
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        //默认是vertical
        recBorrowOrder.setLayoutManager(linearLayoutManager);
        borrowOrderAdapter = new BorrowOrderAdapter(this);
        // The activity receives every row button tap through onItemBtnClick.
        borrowOrderAdapter.setOnItemBtnClickListener(this);
        recBorrowOrder.setAdapter(borrowOrderAdapter);
        /**
         *  关于上拉加载
         */
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The counter is raised before the request, so the response handler sees the page
                // being loaded; for example, after page 1 the first pull asks for page 2.
                page++;
                mPresenter.getMyBorrowingList(page);
            }
        });
        // First load always asks for page 1, so the response replaces the list.
        mPresenter.getMyBorrowingList(page);
    }

    /**
     * 初始化标题栏
     */
    private void initTitleBar() {
        //设置标题栏的信息
        if (titleBar == null) return;
        // The status bar alpha is set only when getStatusBarModeType() returns zero or less.
        if (titleBar.getStatusBarModeType() <= 0) {
            titleBar.setStatusAlpha(0x66);
        }

        titleBar.setOnLeftTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The screen closes through AppManager instead of a direct finish() call.
                AppManager.getAppManager().finishActivity(BorrowOrderActivity.this);
            }
        });
    }

    @Override
    public void getMyBorrowingListBack(BorrowOrderBean orderBean) {
        // Both the refresh and the load-more animations are ended, but only when the layout
        // reports an opening state.
        if (refresh != null && refresh.getState().isOpening) {
            refresh.finishRefresh();
            refresh.finishLoadMore();
        }
        // With a total of zero the empty text is shown and the current rows and load-more setting
        // are left as they are.
        if (orderBean.totalCount == 0) {
            tvEmptyText.setVisibility(View.VISIBLE);
            tvEmptyText.setText("暂无相关订单");
        } else {
            tvEmptyText.setVisibility(View.GONE);

            // A page size under 20 switches load-more off; e.g. pageSize 12 disables it, while
            // pageSize 20 keeps it on until resetList or another short page.
            if (20 > orderBean.pageSize) {
                refresh.setEnableLoadMore(false);
            }
            // Page 1 replaces the rows, and later pages append; e.g. 20 rows plus a 20-row page 2
            // give 40.
            if (page == 1) {
                borrowOrderList.clear();
            }
            borrowOrderList.addAll(orderBean.ordersList);
            // The whole accumulated list is passed each time, not just the new page.
            borrowOrderAdapter.setData(borrowOrderList);
        }
    }

    @Override
    public void warnBorrowOrderBack() {
        ToastUtil.showToast("催单成功，快递小哥正在向你飞奔而来");
    }

    @Override
    public void informBorrowOrderBack(InformOrderBean informBean) {
        // A null result opens no payment dialog.
        if (informBean == null) return;
        openToPayDialog(informBean);
    }

    @Override
    public void returnBorrowOrderBack() {
        // Refreshes the row tapped last, since the presenter reply carries no position.
        borrowOrderAdapter.update(doItemPosition);
    }

    @Override
    public BorrowOrderPresenter initPresenter() {
        return new BorrowOrderPresenter();
    }

    @Override
    public void onItemBtnClick(View view, int position) {
        // The tap is dropped when MultiClickUtil.isMultiClick() returns true.
        if (MultiClickUtil.isMultiClick()) return;
        // Negative positions are dropped, so the list lookups below only receive zero or more.
        if (position < 0) return;
        int vId = view.getId();
        // Stored before dispatch so the cancel and return callbacks know which row to change.
        doItemPosition = position;
        if (vId == R.id.btnBorrowingRemind) {
            // Reminder and notify go straight to the presenter; cancel and confirm-return first
            // ask the user in a dialog.
            mPresenter.warnBorrowOrder(borrowOrderList.get(position).orderId);
        } else if (vId == R.id.btnBorrowingCancelOrder) {
            openCancelDialog1(borrowOrderList.get(position).orderId);
        } else if (vId == R.id.btnBorrowingAffirm) {
            openAffirmGoodsDialog(borrowOrderList.get(position).orderId);
        } else if (vId == R.id.btnBorrowingInform) {
            mPresenter.informBorrowOrder(borrowOrderList.get(position).orderId);
        } else if (vId == R.id.llToDetails) {
            // Details are fetched first; backOrderDetails then opens the dialog with the reply.
            mPresenter.getOrderDetails(borrowOrderList.get(position).orderId);
        }
    }

    /**
     * 查看订单详情
     */
    private void openOrderDetailsDialog(final OrderDetailsBean orderDetailsBean) {
        // Builds a fixed-size details popup whose fields depend on the order state in the reply.
        OrderDialog.init()
                .setLayoutId(R.layout.mine_dialog_e08_02_share_order_datelis)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, final BaseDialog dialog) {
                        final View convertView = holder.getConvertView();
                        final TextView tvLeaseDatePlan = convertView.findViewById(R.id.tvLeaseDatePlan);
                        final TextView tvLeaseDate = convertView.findViewById(R.id.tvLeaseDate);
                        final TextView tvLeaseDateAddition = convertView.findViewById(R.id.tvLeaseDateAddition);
                        final TextView tvYjPlan = convertView.findViewById(R.id.tvYjPlan);
                        final TextView tvYj = convertView.findViewById(R.id.tvYj);
                        final TextView tvYjAddition = convertView.findViewById(R.id.tvYjAddition);
                        final TextView tvZjPlan = convertView.findViewById(R.id.tvZjPlan);
                        final TextView tvZj = convertView.findViewById(R.id.tvZj);
                        final TextView tvZjAddition = convertView.findViewById(R.id.tvZjAddition);
                        final TextView tvOrderNum = convertView.findViewById(R.id.tvOrderNum);
                        TextView tvToDetails = convertView.findViewById(R.id.tvToDetails);
                        final LinearLayout llZj = convertView.findViewById(R.id.llZj);
                        final ImageView imgOrderStateFlag = convertView.findViewById(R.id.imgOrderStateFlag);

                        //押金说明
                        tvYjAddition.setText("(归还后退还)");
                        //根据状态显示不同信息
                        int orderState = orderDetailsBean.getOrderState();
                        // States 1 and 2 show the reserved dates and reserve deposit and hide the
                        // rent row; states 3 and 4 show use dates, deposit, rent and a status
                        // image; any other state leaves the date, deposit and rent fields as the
                        // layout defines them.
                        switch (orderState) {
                            case 1:
                                tvLeaseDatePlan.setText("预借日期");
                                tvLeaseDate.setText(DateUtil.getTimeString(orderDetailsBean.getReserveStart(), 12)
                                        + "至" + DateUtil.getTimeString(orderDetailsBean.getReserveEnd(), 12));
                                tvYj.setText(ConvertHelper.convertMoney(orderDetailsBean.getReserveDeposit(), "#333333", "#333333", 11, 11));
                                llZj.setVisibility(View.GONE);
                                break;
                            case 2:
                                tvLeaseDatePlan.setText("预借日期");
                                tvLeaseDate.setText(DateUtil.getTimeString(orderDetailsBean.getReserveStart(), 12)
                                        + "至" + DateUtil.getTimeString(orderDetailsBean.getReserveEnd(), 12));
                                tvYj.setText(ConvertHelper.convertMoney(orderDetailsBean.getReserveDeposit(), "#333333", "#333333", 11, 11));
                                llZj.setVisibility(View.GONE);
                                break;
                            case 3:
                                tvLeaseDatePlan.setText("使用日期");
                                tvLeaseDate.setText(DateUtil.getTimeString(orderDetailsBean.getUseStart(), 12)
                                        + "至" + DateUtil.getTimeString(orderDetailsBean.getUseEnd(), 12));
                                tvYj.setText(ConvertHelper.convertMoney(orderDetailsBean.getDeposit(), "#333333", "#333333", 11, 11));
                                tvZjPlan.setText("实付租金");
                                tvZj.setText(ConvertHelper.convertMoney(orderDetailsBean.getRent(), "#333333", "#333333", 11, 11));
                                imgOrderStateFlag.setBackgroundResource(R.drawable.stop_boilling);
                                break;
                            case 4://已完成
                                tvLeaseDatePlan.setText("使用日期");
                                tvLeaseDate.setText(DateUtil.getTimeString(orderDetailsBean.getUseStart(), 12)
                                        + "至" + DateUtil.getTimeString(orderDetailsBean.getUseEnd(), 12));
                                tvYj.setText(ConvertHelper.convertMoney(orderDetailsBean.getDeposit(), "#333333", "#333333", 11, 11));
                                tvZjPlan.setText("实付租金");
                                tvZj.setText(ConvertHelper.convertMoney(orderDetailsBean.getRent(), "#333333", "#333333", 11, 11));
                                imgOrderStateFlag.setBackgroundResource(R.drawable.common_mine_complete);
                                // Only the completed state changes the deposit note.
                                tvYjAddition.setText("(已退还)");
                                break;
                            default:
                                break;
                        }
                        //租借天数
                        tvLeaseDateAddition.setText("(" + orderDetailsBean.getDayNum() + "天)");
                        //押金类型
                        tvYjPlan.setText("实付押金");

                        //仅优惠租金大于0时显示优惠额度
                        if (orderDetailsBean.getFavorPrice() > 0) {
                            tvZjAddition.setText("(已优惠"
                                    + ConvertHelper.convertMoney(orderDetailsBean.getFavorPrice(), "#999999",
                                    ScreenUtils.sp2px(BorrowOrderActivity.this, 11f)) + ")");
                        }
                        //分享订单编号
                        tvOrderNum.setText(orderDetailsBean.getShareOrderCode());
                        //关闭弹窗
                        ImageView imgCloseOrderDetails = convertView.findViewById(R.id.imgCloseOrderDetails);
                        imgCloseOrderDetails.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        //跳转商品详情页
                        tvToDetails.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                // Closes the popup, then opens the goods page by route with the
                                // goods id and a fromType of 1.
                                Postcard postcard = ARouter.getInstance().build("/c01/07/goodsDetail");
                                postcard.withString("goodsId", orderDetailsBean.getGoodsId());
                                postcard.withInt("fromType", 1);
                                postcard.navigation();
                            }
                        });
                    }
                })
                .setWidth(330)//dialog宽度dp
                .setHeight(500)//dialog高度dp
                .setOutCancel(false)//设置dialog之外是否可以取消弹窗
                .show(getSupportFragmentManager(), "OrderDetailsDialog");
    }

    /**
     * 查看订单详情
     *
     * @param orderDetailsBean
     */
    @Override
    public void backOrderDetails(OrderDetailsBean orderDetailsBean) {
        openOrderDetailsDialog(orderDetailsBean);
    }

    /**
     * 通知支付
     */
    private void openToPayDialog(final InformOrderBean informOrderBean) {
        // Payment prompt built from the notify reply, showing image, text, discount, payable rent
        // and the daily rate.
        OrderDialog.init()
                .setLayoutId(R.layout.mine_dialog_e08_02_to_pay)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, final BaseDialog dialog) {
                        View convertView = holder.getConvertView();
                        ImageView imgCloseOrderDetails = convertView.findViewById(R.id.imgCloseOrderDetails);
                        imgCloseOrderDetails.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        RoundedImageView imgBorrowGoods = convertView.findViewById(R.id.imgBorrowGoods);
                        // The image address is the server resource base joined with the avatar
                        // path from the reply.
                        ImageLoader.loadImageView(BorrowOrderActivity.this, AppConfig.SERVER_RESOURCE_URL + informOrderBean.getAvatarUri(), imgBorrowGoods);
                        TextView tvBorrowGoods = convertView.findViewById(R.id.tvBorrowGoods);
                        tvBorrowGoods.setText(informOrderBean.getText());
                        TextView tvBorrowYouhui = convertView.findViewById(R.id.tvBorrowYouhui);
                        tvBorrowYouhui.setText("已优惠：" + ConvertHelper.convertMoney(informOrderBean.getCheapPrice(), true));
                        TextView tvBorrowZujin = convertView.findViewById(R.id.tvBorrowZujin);
                        tvBorrowZujin.setText(ConvertHelper.convertMoney(informOrderBean.getPayableRent(), "#333333", 27));
                        TextView tvBorrowYingfuzujinPlan = convertView.findViewById(R.id.tvBorrowYingfuzujinPlan);
                        tvBorrowYingfuzujinPlan.setText("应付租金");
                        TextView tvUnitPrice = convertView.findViewById(R.id.tvUnitPrice);
                        // Gives a line such as "租金：<daily rent>/天 使用：<days>天", with the rent
                        // formatted in grey at size 12.
                        tvUnitPrice.setText("租金：" + ConvertHelper.convertMoney(informOrderBean.getRent(), "#666666", 12) + "/天 使用：" + informOrderBean.getDayNum() + "天");
                        TextView tvToPay = convertView.findViewById(R.id.tvToPay);
                        tvToPay.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Closes the prompt before opening payment so it does not stay
                                // behind the payment screen.
                                dialog.dismiss();
                                //订单号
                                Postcard postcard = ARouter.getInstance().build("/p01/01/ui/PayOnlineActivity");
                                postcard.withString("orderId", informOrderBean.getOrderId());
                                // Opened with CODE_PAY as the request code, which onActivityResult
                                // uses to reload the list.
                                postcard.navigation(BorrowOrderActivity.this, CODE_PAY);
                            }
                        });
                    }
                })
                .setWidth(300)//dialog宽度dp
                .setHeight(345)//dialog高度dp
                .setOutCancel(false)//设置dialog之外是否可以取消弹窗
                .show(getSupportFragmentManager(), "borrowToPay");
    }

    /**
     * 取消订单
     */
    private void openCancelDialog1(final String orderId) {
        // Only the confirm choice sends the cancel request and closes the dialog from this
        // listener; other choices do nothing here.
        CommomDialog commomDialog1 = new CommomDialog(this, 0, "确认要取消该订单吗？", new CommomDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                if (confirm) {
                    // The order id is captured when the dialog opens, while the row to remove
                    // later comes from doItemPosition.
                    mPresenter.cancelOrder(orderId);
                    dialog.dismiss();
                }
            }
        });
        commomDialog1.setNegativeButton(getResources().getString(R.string.text_cancel));
        commomDialog1.setPositiveButton(getResources().getString(R.string.text_sure));
        commomDialog1.setTitle("取消订单");
        commomDialog1.show();
    }

    /**
     * 取消订单成功
     */
    @Override
    public void cancelOrderBack() {
        // Takes out the row tapped last, then shows the empty text if borrowOrderList has no rows
        // left.
        borrowOrderAdapter.remove(doItemPosition);
        if (borrowOrderList.size() < 1) {
            tvEmptyText.setVisibility(View.VISIBLE);
            tvEmptyText.setText("暂无相关订单");
        } else {
            tvEmptyText.setVisibility(View.GONE);
        }
    }

    /**
     * 确认归还
     */
    private void openAffirmGoodsDialog(final String orderId) {
        // Confirm-return popup; nothing is sent until the sure button is tapped.
        OrderDialog.init()
                .setLayoutId(R.layout.mine_dialog_e08_02_affirm_goods)
                .setConvertListener(new ViewConvertListener() {

                    @Override
                    protected void convertView(ViewHolder holder, final BaseDialog dialog) {
                        View convertView = holder.getConvertView();
                        TextView tvSure = convertView.findViewById(R.id.tvSure);
                        tvSure.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Dismisses first, then sends the return request, whose reply
                                // reaches returnBorrowOrderBack.
                                dialog.dismiss();
                                mPresenter.returnBorrowOrder(orderId);
                            }
                        });
                        ImageView imgCloseOrderDetails = convertView.findViewById(R.id.imgCloseOrderDetails);
                        imgCloseOrderDetails.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Closing through the icon sends no request.
                                dialog.dismiss();
                            }
                        });
                    }
                })
                .setWidth(300)//dialog宽度dp
                .setHeight(345)//dialog高度dp
                .setOutCancel(false)//设置dialog之外是否可以取消弹窗
                .show(getSupportFragmentManager(), "affirmGoods");
    }

    /**
     * 从第一页重新加载
     */
    private void resetList() {
        // Load-more is switched back on because a short page may have turned it off, and page 1
        // makes the response replace the rows.
        page = 1;
        refresh.setEnableLoadMore(true);
        mPresenter.getMyBorrowingList(page);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any return from the payment screen reloads, whatever the result code, so the order
        // states shown come from a fresh page 1.
        if (requestCode == CODE_PAY) {
            resetList();
        }
    }
}
