/*
 * Shows the user's online orders as a paged list under a header, filtered by a status picked from
 * a small popup, and lets each row's buttons open a shop chat, confirm receipt, cancel, pay or
 * view details. Requests go through the presenter, and its callbacks (backMyOrders,
 * backCancelOrder, backValidateGoods, backMyOrderDetail) update the views. filterType and page are
 * shared state: resetRequest sets page back to 1 and reloads, load-more increments page, and
 * backMyOrders either replaces or appends to onlineOrderList depending on whether page is 1. Each
 * resume, cancel, receipt confirmation and filter change reloads from page 1.
 */
package com.fenvovio.mine.d02_order.d02_01_my_order.ui;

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
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.base.BaseMvpFragment;
import com.fenvovio.baselibrary.util.DateUtil;
import com.fenvovio.baselibrary.util.NetUtils;
import com.fenvovio.baselibrary.util.ScreenUtils;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.baselibrary.widget.LinearItemDecoration;
import com.fenvovio.baselibrary.widget.dialog.CommomDialog;
import com.fenvovio.baselibrary.widget.dialog.orderdialog.BaseDialog;
import com.fenvovio.baselibrary.widget.dialog.orderdialog.OrderDialog;
import com.fenvovio.baselibrary.widget.dialog.orderdialog.ViewConvertListener;
import com.fenvovio.baselibrary.widget.dialog.orderdialog.ViewHolder;
import com.fenvovio.im.IMClient;
import com.fenvovio.mine.R;
import com.fenvovio.mine.d02_order.d02_01_my_order.adapter.MyOnlineOrderAdapter;
import com.fenvovio.mine.d02_order.d02_01_my_order.bean.MyOnlineOrderBean;
import com.fenvovio.mine.d02_order.d02_01_my_order.bean.MyOnlineOrderDetailBean;
import com.fenvovio.mine.d02_order.d02_01_my_order.mvp.MyOnlineOrderContract;
import com.fenvovio.mine.d02_order.d02_01_my_order.mvp.MyOnlineOrderPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;

/**
 * @desc: 我的订单(在线)
 */
public class MyOnlineOrderFragment extends BaseMvpFragment<MyOnlineOrderPresenter> implements MyOnlineOrderContract.MyOnlineOrderView,
        MyOnlineOrderAdapter.OnBtnClickListener,
        View.OnClickListener {

    private static final String TAG = MyOnlineOrderFragment.class.getSimpleName();

    private SmartRefreshLayout refreshOnlineOrder;
    private RecyclerView recOnlineOrder;
    private TextView tvEmptyText;

    private MyOnlineOrderAdapter onlineOrderAdapter;
    private View headerView;
    private Dialog dialogFilter;
    private View filterView;
    /**
     * Filled by getLocationInWindow as {x, y}; only the y entry is used, as the popup's top
     * offset.
     */
    private int[] tvFilterLocation = new int[2];
    private TextView tvOnlineFilter;
    private ArrayList<TextView> filterItems = new ArrayList();
    private TextView tvOnlineOrderNum;
    /**
     * Labels for the header filter text, indexed by filterCheckedPosition 0, 1 and 2, matching the
     * three radio buttons in the filter popup.
     */
    private String[] filterStr = {"待支付", "待收货", "历史订单"};
    private int filterCheckedPosition = 1; //筛选条件选中的位置(默认选中待收货)
    /**
     * Status code sent with every order query; the popup sets it to 1, 3 or 9 together with
     * positions 0, 1 and 2, so the default 3 matches the default position 1.
     */
    private int filterType = 3; //筛选条件
    /**
     * 1-based page index for the paged query; resetRequest sets it back to 1 and load-more
     * increments it.
     */
    private int page = 1;
    /**
     * Rows accumulated across pages; the adapter is always handed this whole list, so later pages
     * are appended here.
     */
    private ArrayList<MyOnlineOrderBean.MyOnlineOrder> onlineOrderList = new ArrayList();
    private int itemPosition = 0;

    @Override
    public int getLayoutId() {
        return R.layout.mine_fragment_online_order;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {

        refreshOnlineOrder = view.findViewById(R.id.refreshOnlineOrder);
        recOnlineOrder = view.findViewById(R.id.recOnlineOrder);
        tvEmptyText = view.findViewById(R.id.tvEmptyText);

        // initData uses the views found above, so it must run after these lookups.
        initData();
    }

    private void initData() {
        LinearLayoutManager orderLayoutManager = new LinearLayoutManager(mContext);
        recOnlineOrder.setLayoutManager(orderLayoutManager);
        recOnlineOrder.addItemDecoration(new LinearItemDecoration(LinearLayoutManager.VERTICAL, ScreenUtils.dip2px(10f)));
        // Inflated against the RecyclerView for its layout params but not attached; it is handed
        // to the adapter, and the filter label and total count are looked up inside it below.
        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.mine_layout_header_online_order, recOnlineOrder, false);
        onlineOrderAdapter = new MyOnlineOrderAdapter(mContext, headerView);
        recOnlineOrder.setAdapter(onlineOrderAdapter);
        onlineOrderAdapter.setOnBtnClickListener(this);

        refreshOnlineOrder.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Offline, the footer must be closed here, since no request will run to close it.
                if (!NetUtils.isConnected(mContext)) {
                    ToastUtil.showToast("网络不可用");
                    refreshOnlineOrder.finishLoadMore();
                    return;
                }
                // page is advanced before the request, so backMyOrders sees a page above 1 and
                // appends instead of clearing.
                page++;
                mPresenter.getMyOrders(filterType, page);
            }
        });

        tvOnlineFilter = headerView.findViewById(R.id.tvOnlineFilter);
        tvOnlineFilter.setOnClickListener(this);
        tvOnlineOrderNum = headerView.findViewById(R.id.tvOnlineOrderNum);
    }

    @Override
    public MyOnlineOrderPresenter initPresenter() {
        return new MyOnlineOrderPresenter();
    }

    /**
     * The shopId goes into the arguments with the class's simple name as its key.
     */
    public static MyOnlineOrderFragment newInstance(String shopId) {
        MyOnlineOrderFragment fragment = new MyOnlineOrderFragment();
        Bundle bundle = new Bundle();
        bundle.putString(MyOnlineOrderFragment.class.getSimpleName(), shopId);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void openDialogForFilter() {

        // tvFilterLocation[1] becomes the popup window's y offset when the dialog is built below.
        tvOnlineFilter.getLocationInWindow(tvFilterLocation);//获取控件的位置
        // The dialog and its view are built once and reused on later opens, so the radio selection
        // carries over between openings.
        if (dialogFilter == null) {
            dialogFilter = new Dialog(mContext, R.style.mine_dialog_sharing_order_filter);
            filterView = LayoutInflater.from(mContext).inflate(R.layout.mine_dialog_for_my_online_order_filter, null);

            RadioGroup rgFilter = filterView.findViewById(R.id.rgFilter);
            // Checked before the listener is attached, so this default selection triggers no
            // reload; it matches filterCheckedPosition's default of 1.
            rgFilter.check(R.id.rbFilterWaitCollection);
            rgFilter.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup radioGroup, @IdRes int id) {
                    // Maps the checked radio id to a filterType and list position; for example the
                    // history button sets filterType 9 and position 2. An unmatched id leaves
                    // filterType unchanged and uses position 0.
                    int checkedPosition = 0;
                    if (id == R.id.rbFilterWaitPay) {
                        filterType = 1;
                        checkedPosition = 0;
                    } else if (id == R.id.rbFilterWaitCollection) {
                        filterType = 3;
                        checkedPosition = 1;
                    } else if (id == R.id.rbFilterHistory) {
                        filterType = 9;
                        checkedPosition = 2;
                    }
                    // Picking the current filter again only closes the popup; a new choice clears
                    // the old rows and reloads page 1 with the new filterType.
                    if (checkedPosition != filterCheckedPosition) {
                        filterCheckedPosition = checkedPosition;
                        onlineOrderList.clear();
                        resetRequest();
                    }
                    dialogFilter.dismiss();
                }
            });
            dialogFilter.setCanceledOnTouchOutside(true);
            dialogFilter.setContentView(filterView);
            Window dialogWindow = dialogFilter.getWindow();
            // With RIGHT|TOP gravity, lp.x counts from the right edge and lp.y from the top, so
            // the popup sits 8dp from the right at the filter label's height.
            dialogWindow.setGravity(Gravity.RIGHT | Gravity.TOP);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.y = tvFilterLocation[1];
            lp.x = ScreenUtils.dip2px(8f);
            lp.width = ScreenUtils.dip2px(133f);
            lp.height = ScreenUtils.dip2px(145f);
            dialogWindow.setAttributes(lp);
        }
        dialogFilter.show();

    }

    /**
     * 取消订单对话框
     */
    private void openCancelOrderDialog(final String orderId, final int isSpecialGoods) {
        // Only a confirm calls the presenter; the list is then refreshed in backCancelOrder.
        CommomDialog commomDialog = new CommomDialog(getActivity(), 0, "是否取消订单？", new CommomDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                if (confirm) {
                    mPresenter.cancelOrder(orderId, isSpecialGoods);
                    dialog.dismiss();
                }
            }
        });
        commomDialog.setNegativeButton(getResources().getString(R.string.text_cancel));
        commomDialog.setPositiveButton(getResources().getString(R.string.text_sure));
        commomDialog.setTitle("提示");
        commomDialog.show();
    }

    /**
     * 取消订单 回调
     */
    @Override
    public void backCancelOrder() {
        // Reloads from page 1 so the cancelled order's new state is shown.
        resetRequest();
    }

    /**
     * 查询我的订单 回调
     *
     * @param myOnlineOrderBean 订单 bean
     */
    @Override
    public void backMyOrders(MyOnlineOrderBean myOnlineOrderBean) {
        // totalCount, not the number of loaded rows, drives both the count header and the empty
        // message.
        tvOnlineOrderNum.setText("共生成订单(" + myOnlineOrderBean.totalCount + ")");
        // Set on each response, so the label follows the filter of the last loaded result.
        tvOnlineFilter.setText(filterStr[filterCheckedPosition]);
        // Closes the load-more footer if it is open; loads started elsewhere leave it alone.
        if (refreshOnlineOrder.getState().isOpening) {
            refreshOnlineOrder.finishLoadMore();
        }

        if (myOnlineOrderBean.totalCount == 0) {
            tvEmptyText.setVisibility(View.VISIBLE);
            tvEmptyText.setText("暂无此类订单");
        } else {
            tvEmptyText.setVisibility(View.GONE);
        }

        // A pageSize under 20 is taken as the last page and disables load-more until resetRequest
        // turns it on again.
        if (myOnlineOrderBean.pageSize < 20) {
            refreshOnlineOrder.setEnableLoadMore(false);
        }
        // Page 1 replaces the rows and later pages append; for example 20 rows on page 1 plus 20
        // on page 2 leave 40 in the adapter.
        if (page == 1) {
            onlineOrderList.clear();
        }
        onlineOrderList.addAll(myOnlineOrderBean.orderList);
        onlineOrderAdapter.setDatas(onlineOrderList);
    }

    /**
     * 确认收货 回调
     */
    @Override
    public void backValidateGoods() {
        // Reloads page 1 after receipt is confirmed so the order's new state shows.
        resetRequest();

    }

    /**
     * 重置请求参数
     */
    private void resetRequest() {
        // Offline, nothing changes: page, load-more state and the list stay as they were.
        if (!NetUtils.isConnected(mContext)) {
            ToastUtil.showToast("网络不可用");
            return;
        }
        page = 1;
        // Turns load-more back on in case an earlier short page switched it off.
        refreshOnlineOrder.setEnableLoadMore(true);
        mPresenter.getMyOrders(filterType, page);
    }

    @Override
    public void itemBtnClick(View view, MyOnlineOrderBean.MyOnlineOrder onlineOrder, int position) {
        int id = view.getId();
        itemPosition = position; //锁定索引
        // Both contact buttons open the same shop chat; isLive == 1 sets the videoOpen flag in the
        // extras.
        if (id == R.id.btnOnlineOrderContact || id == R.id.btnOnlineOrderContact1) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("neighborhoodMarket", true);
            bundle.putBoolean("videoOpen", onlineOrder.isLive == 1);
            bundle.putString("shopUserId", onlineOrder.sellUserId);
            bundle.putString("shopId", onlineOrder.shopId);
            bundle.putString("path", onlineOrder.coverPic);
            IMClient.shop().start(onlineOrder.sellUserId, onlineOrder.shopName, bundle);
        } else if (id == R.id.btnOnlineOrderTakeGoods) { //收货
            openTakeGoodsDialog(onlineOrder.orderId, onlineOrder.isSpecialGoods);
        } else if (id == R.id.btnOnlineOrderDetails) { //查看详情
            mPresenter.getMyOrderDetail(onlineOrder.orderId);
        } else if (id == R.id.btnOnlineOrderCancel) { //取消订单
            openCancelOrderDialog(onlineOrder.orderId, onlineOrder.isSpecialGoods);
        } else if (id == R.id.btnOnlineOrderToPay) { //立即支付
            // Navigates by route path, passing only the order id.
            Postcard postcard = ARouter.getInstance().build("/p01/01/ui/PayOnlineActivity");
            postcard.withString("orderId", onlineOrder.orderId);
            postcard.navigation();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tvOnlineFilter) {
            openDialogForFilter();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads page 1 on every resume, so the list reflects changes made while another screen
        // was in front.
        resetRequest();
    }

    /**
     * 查询订单详情 回调
     *
     * @param myOnlineOrderDetailBean 订单详情
     */
    @Override
    public void backMyOrderDetail(MyOnlineOrderDetailBean myOnlineOrderDetailBean) {
        //弹窗显示订单详情
        openOrderDetailsDialog(myOnlineOrderDetailBean);
    }

    /**
     * dialog弹窗显示订单详情
     *
     * @param myOnlineOrderDetailBean 订单详情
     */
    private void openOrderDetailsDialog(final MyOnlineOrderDetailBean myOnlineOrderDetailBean) {
        // Needs mContext to be a FragmentActivity, because the dialog is shown through its support
        // fragment manager.
        OrderDialog.init()
                .setLayoutId(R.layout.mine_dialog_order_datelis_my_order)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, final BaseDialog dialog) {
                        View view = holder.getConvertView();
                        TextView tvSecondTitle = view.findViewById(R.id.tvSecondTitle);//商家信息
                        TextView tvReceivePerson = view.findViewById(R.id.tv_receive_person);//商家名称
                        TextView ivLinliState = view.findViewById(R.id.iv_linli_state);//商家类型
                        TextView tvOrderPhone = view.findViewById(R.id.tv_order_phone);//商家电话
                        TextView tvOrderAddress = view.findViewById(R.id.tv_order_address);//所在居委会
                        TextView tvCreateTime = view.findViewById(R.id.tvCreateTime);//下单时间
                        TextView tvOrderLy = view.findViewById(R.id.tv_order_ly);//详细地址
                        TextView tvOrderNum = view.findViewById(R.id.tv_order_num);//订单编号
                        ImageView imgCloseOrderDetails = view.findViewById(R.id.imgCloseOrderDetails);

                        tvSecondTitle.setText("商家信息");
                        tvReceivePerson.setText(myOnlineOrderDetailBean.shopName);
                        // shopTab values 1, 2 and 3 each set a label text and background; any
                        // other value leaves the label as the layout defines it.
                        if (myOnlineOrderDetailBean.shopTab == 2) {
                            ivLinliState.setText("楼下店");
                            ivLinliState.setBackgroundResource(R.drawable.mine_bg_shop_type_flag_louxia);
                        } else if (myOnlineOrderDetailBean.shopTab == 1) {
                            ivLinliState.setText("业主店");
                            ivLinliState.setBackgroundResource(R.drawable.mine_bg_shop_type_flag_yezhu);
                        } else if (myOnlineOrderDetailBean.shopTab == 3) {
                            ivLinliState.setText("附近店");
                            ivLinliState.setBackgroundResource(R.drawable.mine_bg_shop_type_flag_fujin);
                        }
                        tvOrderPhone.setText(myOnlineOrderDetailBean.tel);
                        tvOrderAddress.setText(myOnlineOrderDetailBean.place);
                        tvCreateTime.setText(DateUtil.getTimeString(myOnlineOrderDetailBean.createTime, 10));
                        tvOrderNum.setText(myOnlineOrderDetailBean.shopOrderCode);
                        // The close icon dismisses through the BaseDialog passed into convertView.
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
                .setOutCancel(true)
                .show(((FragmentActivity) mContext).getSupportFragmentManager(), "MyOnlineOrderDetalisDialog");
    }

    /**
     * 确认收货对话框
     */
    private void openTakeGoodsDialog(final String orderId, final int isSpecialGoods) {
        // Same flow as the cancel dialog: a confirm calls validateGoods, and backValidateGoods
        // then reloads the list.
        CommomDialog commomDialog = new CommomDialog(getActivity(), 0, "确认后代表交易已完成，确认要收货吗？", new CommomDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                if (confirm) {
                    mPresenter.validateGoods(orderId, isSpecialGoods);
                    dialog.dismiss();
                }
            }
        });
        commomDialog.setNegativeButton(getResources().getString(R.string.text_cancel));
        commomDialog.setPositiveButton(getResources().getString(R.string.text_sure));
        commomDialog.setTitle("收货提醒");
        commomDialog.show();
    }
}
