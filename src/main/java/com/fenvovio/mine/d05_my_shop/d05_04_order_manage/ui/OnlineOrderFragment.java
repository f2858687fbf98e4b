/*
 * Lists the shop's online orders with paging and a two-way status filter, and handles each order's
 * buttons for contacting the buyer, confirming delivery and showing details. initData builds the
 * list with a header that holds the order count and the filter label, then requests page 1.
 * backOnlineOrders replaces or appends rows depending on page. The filter dialog and a successful
 * delivery confirmation both reset page to 1, turn load-more back on and request again with the
 * current filterType. Detail replies from the presenter open a dialog filled from the detail bean,
 * and chats are started through IMClient.
 */
package com.fenvovio.mine.d05_my_shop.d05_04_order_manage.ui;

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

import com.fenvovio.baselibrary.base.BaseMvpFragment;
import com.fenvovio.baselibrary.util.DateUtil;
import com.fenvovio.baselibrary.util.ScreenUtils;
import com.fenvovio.baselibrary.util.SpUtils;
import com.fenvovio.baselibrary.widget.LinearItemDecoration;
import com.fenvovio.baselibrary.widget.dialog.CommomDialog;
import com.fenvovio.baselibrary.widget.dialog.orderdialog.BaseDialog;
import com.fenvovio.baselibrary.widget.dialog.orderdialog.OrderDialog;
import com.fenvovio.baselibrary.widget.dialog.orderdialog.ViewConvertListener;
import com.fenvovio.baselibrary.widget.dialog.orderdialog.ViewHolder;
import com.fenvovio.im.IMClient;
import com.fenvovio.mine.R;
import com.fenvovio.mine.d05_my_shop.d05_04_order_manage.adapter.OnlineOrderAdapter;
import com.fenvovio.mine.d05_my_shop.d05_04_order_manage.bean.OnlineOrderBean;
import com.fenvovio.mine.d05_my_shop.d05_04_order_manage.bean.OnlineOrderDetailBean;
import com.fenvovio.mine.d05_my_shop.d05_04_order_manage.mvp.OnlineOrderContract;
import com.fenvovio.mine.d05_my_shop.d05_04_order_manage.mvp.OnlineOrderPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * 类描述：线上下单 -Fragment
 */
public class OnlineOrderFragment extends BaseMvpFragment<OnlineOrderPresenter>
        implements OnlineOrderContract.OnlineOrderView, OnlineOrderAdapter.OnBtnClickListener, View.OnClickListener {

    private static final String TAG = OnlineOrderFragment.class.getSimpleName();
    private SmartRefreshLayout refreshOnlineOrder;
    private RecyclerView recOnlineOrder;
    private TextView tvEmptyText;
    private OnlineOrderAdapter onlineOrderAdapter;
    private Dialog dialogFilter;
    private View filterView;
    private View headerView;
    private TextView tvOnlineOrderNum;
    private TextView tvOnlineFilter;
    /**
     * Filled with the filter label's window x and y each time the filter dialog is opened.
     */
    private int[] tvFilterLocation = new int[2];
    /**
     * Labels indexed by filterCheckedPosition. In the filter listener, index 0 is paired with
     * filterType 2 and index 1 with filterType 9.
     */
    private String[] filterStr = {"待发货", "已完成"};
    private int filterCheckedPosition = 0;
    /**
     * Status code sent with every list request. It starts at 2, which matches the first label.
     */
    private int filterType = 2;
    private int page = 1;
    private ArrayList<OnlineOrderBean.OnlineOrder> onlineOrderList = new ArrayList<>();
    /**
     * Row position remembered when delivery is confirmed, so backAdmitDeliverGoods knows which row
     * to drop.
     */
    private int outPosition;

    /**
     * 创建fragment实例
     */
    public static OnlineOrderFragment newInstance(String name) {
        // Stores the given name in the arguments, keyed by the class's simple name.
        OnlineOrderFragment fragment = new OnlineOrderFragment();
        Bundle bundle = new Bundle();
        bundle.putString(OnlineOrderFragment.class.getSimpleName(), name);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public OnlineOrderPresenter initPresenter() {
        return new OnlineOrderPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.mine_fragment_online_order;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        refreshOnlineOrder = (SmartRefreshLayout) view.findViewById(R.id.refreshOnlineOrder);
        recOnlineOrder = (RecyclerView) view.findViewById(R.id.recOnlineOrder);
        tvEmptyText = (TextView) view.findViewById(R.id.tvEmptyText);

        initData();
    }

    private void initData() {
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        recOnlineOrder.setLayoutManager(manager);
        //添加分割线
        recOnlineOrder.addItemDecoration(new LinearItemDecoration(LinearLayoutManager.VERTICAL, ScreenUtils.dip2px(10f)));
        // The header is inflated against the RecyclerView without being attached, so the adapter
        // can place it as the first row. The filter label and count views are looked up inside it
        // further down.
        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.mine_layout_header_online_order, recOnlineOrder, false);
        onlineOrderAdapter = new OnlineOrderAdapter(mContext, headerView);
        recOnlineOrder.setAdapter(onlineOrderAdapter);
        onlineOrderAdapter.setOnBtnClickListener(this);

        // 加载更多
        refreshOnlineOrder.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Load-more requests the next page with the same filterType, and the reply is
                // appended because page is then above 1.
                page++;
                mPresenter.getOnlineOrders(filterType, page);

            }
        });

        tvOnlineFilter = (TextView) headerView.findViewById(R.id.tvOnlineFilter);
        tvOnlineOrderNum = (TextView) headerView.findViewById(R.id.tvOnlineOrderNum);
        tvOnlineFilter.setOnClickListener(this);

        // The first request is made here when the view is built, not in onResume, so returning to
        // the fragment does not reload the list.
        page = 1;
        mPresenter.getOnlineOrders(filterType, page);
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * 返回线上下单列表
     */
    @Override
    public void backOnlineOrders(OnlineOrderBean onlineOrderBean) {
        refreshOnlineOrder.finishLoadMore();

        // The count shows the server's totalCount, and the filter label follows whichever filter
        // was last chosen.
        tvOnlineOrderNum.setText("共接收订单(" + onlineOrderBean.totalCount + ")");
        tvOnlineFilter.setText(filterStr[filterCheckedPosition]);

        // The empty message depends on the server total, not on the list size, and the list itself
        // stays visible either way.
        if (onlineOrderBean.totalCount == 0) {
            tvEmptyText.setVisibility(View.VISIBLE);
            tvEmptyText.setText("暂无此类订单");
        } else {
            tvEmptyText.setVisibility(View.GONE);
        }

        // A pageSize under 20 turns load-more off. It stays off until a filter change or a
        // delivery confirmation turns it back on.
        if (onlineOrderBean.pageSize < 20) {
            refreshOnlineOrder.setEnableLoadMore(false);//禁止加载更多
        }

        // A first-page reply replaces the list; later pages are appended.
        if (page == 1) {
            onlineOrderList.clear();
        }
        onlineOrderList.addAll(onlineOrderBean.orderList);

        // The adapter receives the same list object each time.
        onlineOrderAdapter.setDatas(onlineOrderList);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tvOnlineFilter) {
            openDialogForFilter();
        }
    }

    /**
     * 打开筛选订单 dialog
     */
    private void openDialogForFilter() {
        // The position is read before the creation check, but it is only applied to the window
        // when the dialog is first built.
        tvOnlineFilter.getLocationInWindow(tvFilterLocation);

        // The dialog is built once and then reused. Its RadioGroup listener and window position
        // are set only on this first build, so later openings keep the y value taken at that time.
        if (dialogFilter == null) {
            dialogFilter = new Dialog(mContext, R.style.mine_dialog_sharing_order_filter);
            filterView = LayoutInflater.from(mContext).inflate(R.layout.mine_dialog_for_online_order_filter, null);
            RadioGroup rgFilterOnlineOrder = (RadioGroup) filterView.findViewById(R.id.rgFilterOnlineOrder);
            rgFilterOnlineOrder.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup radioGroup, @IdRes int id) {
                    // Example: checking rbFilterDone sets filterType 9 and position 1, so the next
                    // reply labels the filter with filterStr[1]. Any other id leaves both values
                    // unchanged but still reloads.
                    if (id == R.id.rbFilterWaitOut) {
                        filterType = 2;
                        filterCheckedPosition = 0;
                    } else if (id == R.id.rbFilterDone) {
                        filterType = 9;
                        filterCheckedPosition = 1;
                    }
                    // Paging is reset and the list is cleared before the request, so the reply
                    // starts a fresh list. Load-more is turned back on because the previous
                    // filter's last page may have disabled it.
                    page = 1;
                    refreshOnlineOrder.setEnableLoadMore(true);//复原可以加载更多
                    onlineOrderList.clear();
                    mPresenter.getOnlineOrders(filterType, page);
                    dialogFilter.dismiss();
                }
            });
            dialogFilter.setCanceledOnTouchOutside(true);
            dialogFilter.setContentView(filterView);
            Window window = dialogFilter.getWindow();
            // With TOP|RIGHT gravity, x is the distance from the right edge (8dp) and y is
            // measured from the top. This places the dialog at the label's height with a size of
            // 133 by 100 dp.
            window.setGravity(Gravity.TOP | Gravity.RIGHT);
            WindowManager.LayoutParams params = window.getAttributes();
            params.y = tvFilterLocation[1];
            params.x = ScreenUtils.dip2px(8f);
            params.width = ScreenUtils.dip2px(133f);
            params.height = ScreenUtils.dip2px(100f);
            window.setAttributes(params);
        }
        dialogFilter.show();
    }

    /**
     * 订单按钮点击：联系、确认发货、详情
     */
    @Override
    public void itemBtnClick(View v, OnlineOrderBean.OnlineOrder bean, int position) {
        // Dispatches on the button id. The contact button sets neighborhoodMarket to true, unlike
        // the instant-delivery screen, and opens the chat with the order's ownerUserId.
        int id = v.getId();
        if (id == R.id.btnOnlineOrderContact) {//联系
            Bundle bundle = new Bundle();
            bundle.putBoolean("neighborhoodMarket", true);
            bundle.putBoolean("videoOpen", bean.isLive == 1);
            bundle.putString("shopUserId", (String) SpUtils.get("userId", ""));
            bundle.putString("shopId", bean.shopId);
            bundle.putString("path", bean.coverPic);
            IMClient.shop().start(bean.ownerUserId, bean.nickName, bundle);
        } else if (id == R.id.btnOnlineOrderTakeGoods) {//确认发货
            // The delivery confirmation is sent at once, with no prompt, and the position is kept
            // so the row can be removed on success.
            outPosition = position;
            mPresenter.admitDeliverGoods(bean.orderId);
        } else if (id == R.id.btnOnlineOrderDetails) {//详情
            // The detail reply comes back through backOnlineOrdersDetail, which opens the dialog.
            mPresenter.getOnlineOrdersDetail(bean.orderId);
        }

    }

    /**
     * 确认发货成功，移除订单
     */
    @Override
    public void backAdmitDeliverGoods() {
        // Walks the list with an iterator, counting indexes, and removes only the element at
        // outPosition. Example: with three rows and outPosition 1, the second row is removed; if
        // outPosition is past the end, nothing is removed.
        Iterator<OnlineOrderBean.OnlineOrder> iterator = onlineOrderList.iterator();
        int index = 0;
        while (iterator.hasNext()) {
            iterator.next();
            if (index == outPosition) {
                iterator.remove();
            }
            index++;
        }
        // The header count shows the rows left locally until the reload answers with the server
        // total.
        tvOnlineOrderNum.setText("共接收订单(" + onlineOrderList.size() + ")");
        onlineOrderAdapter.notifyDataSetChanged();

        if (onlineOrderList.size() == 0) {
            tvEmptyText.setVisibility(View.VISIBLE);
            tvEmptyText.setText("暂无此类订单");
        } else {
            tvEmptyText.setVisibility(View.GONE);
        }

        // The server list has shifted, so paging restarts from page 1.
        page = 1;
        // Load-more is turned back on before reloading, because the list on the server has changed
        // since the last page was read.
        refreshOnlineOrder.setEnableLoadMore(true);
        mPresenter.getOnlineOrders(filterType, page);
    }

    private void openTakeGoodsDialog(final String orderId) {
        // On confirm, this asks the presenter to confirm delivery and then closes the dialog. The
        // dismiss call sits only inside the confirm branch.
        final CommomDialog dialog = new CommomDialog(getActivity(), 0, "是否确认发货？", new CommomDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                if (confirm) {
                    mPresenter.admitDeliverGoods(orderId);
                    dialog.dismiss();
                }
            }
        });
        dialog.setNegativeButton(getResources().getString(R.string.text_cancel));
        dialog.setPositiveButton(getResources().getString(R.string.text_sure));
        dialog.setTitle("提示");
        dialog.show();
    }

    /**
     * 返回订单详情，打开dailog显示
     */
    @Override
    public void backOnlineOrdersDetail(OnlineOrderDetailBean onlineOrderDetailBean) {
        openOrderDetalisDialog(onlineOrderDetailBean);

    }

    private void openOrderDetalisDialog(final OnlineOrderDetailBean onlineOrderDetailBean) {
        // Builds the detail dialog from the reply: the address joins place and place2, the state
        // label shows only when isDevote is 0, and the close icon dismisses the dialog. mContext
        // is cast to FragmentActivity to get the fragment manager, so it throws ClassCastException
        // if mContext is any other kind of context.
        OrderDialog.init()
                .setLayoutId(R.layout.message_dialog_goods_datelis_manage)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder viewHolder, final BaseDialog baseDialog) {
                        View convertView = viewHolder.getConvertView();
                        TextView tvSecondTitle = (TextView) convertView.findViewById(R.id.tvSecondTitle);
                        TextView tvReceivePerson = (TextView) convertView.findViewById(R.id.tv_receive_person);
                        TextView ivLinliState = (TextView) convertView.findViewById(R.id.iv_linli_state);
                        TextView tvOrderPhone = (TextView) convertView.findViewById(R.id.tv_order_phone);
                        TextView tvOrderAddress = (TextView) convertView.findViewById(R.id.tv_order_address);
                        TextView tvOrderLy = (TextView) convertView.findViewById(R.id.tv_order_ly);
                        TextView tvOrderNum = (TextView) convertView.findViewById(R.id.tv_order_num);
                        TextView tvOrderDetailTime = (TextView) convertView.findViewById(R.id.tvOrderDetailTime);
                        ImageView imgCloseOrderDetails = (ImageView) convertView.findViewById(R.id.imgCloseOrderDetails);

                        tvSecondTitle.setText("买家信息");
                        tvReceivePerson.setText(onlineOrderDetailBean.takeName);
                        ivLinliState.setVisibility(onlineOrderDetailBean.isDevote == 0 ? View.VISIBLE : View.GONE);
                        tvOrderPhone.setText(onlineOrderDetailBean.tel);
                        tvOrderAddress.setText(onlineOrderDetailBean.place + onlineOrderDetailBean.place2);
                        tvOrderLy.setText(onlineOrderDetailBean.leaMessage);
                        // createTime is formatted by DateUtil.getTimeString, passing 10 as the
                        // second argument.
                        tvOrderDetailTime.setText(DateUtil.getTimeString(onlineOrderDetailBean.createTime, 10));
                        tvOrderNum.setText(onlineOrderDetailBean.shopOrderCode);
                        imgCloseOrderDetails.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                baseDialog.dismiss();
                            }
                        });
                    }
                })
                .setWidth(330)
                .setHeight(500)
                .setOutCancel(true)
                .show(((FragmentActivity) mContext).getSupportFragmentManager(), "OnlineOrderDetalisDialog");
    }

}
