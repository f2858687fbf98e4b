/*
 * Shows online orders below a header using HeaderRecyclerViewAdapter, which calls onCreate and
 * onBind for the order rows. Each bound row builds a nested goods list with a fresh
 * OnlineGoodsAdapter and sets the status text and completion marks from orderState. It also fills
 * the order code, earnings and points, and wires its three buttons to one OnBtnClickListener. The
 * listener receives the clicked button view, the order and its position, and the caller can pass
 * that position back to delItem to drop the order and redraw. setDatas must run before delItem,
 * since delItem works on the list stored there.
 */
package com.fenvovio.mine.d05_my_shop.d05_04_order_manage.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvovio.baselibrary.util.ConvertHelper;
import com.fenvovio.mine.R;
import com.fenvovio.mine.d05_my_shop.d05_04_order_manage.bean.OnlineOrderBean;
import com.fenvovio.mine.d05_my_shop.d05_04_order_manage.view.HeaderRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class OnlineOrderAdapter extends HeaderRecyclerViewAdapter<OnlineOrderBean.OnlineOrder> {
    private LayoutInflater inflater;
    /**
     * Holds the list passed to setDatas, and delItem removes entries from this list.
     */
    private List<OnlineOrderBean.OnlineOrder> mDatas = new ArrayList<>();
    private Context context;
    private OnItemClickListener mItemClickListener;

    public OnlineOrderAdapter(Context context, View headerView) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        // Stores the header in the base class field mHeaderView.
        mHeaderView = headerView;
    }

    /**
     * Removes the order at the given data position (the position the buttons report) from the
     * list given to setDatas; any other position changes nothing.
     */
    public void delItem(int position) {
        // index counts alongside the iterator, and removal goes through iterator.remove so the
        // list is not changed behind the iteration. For [A, B, C] and position 1, B is removed and
        // the loop still runs to the end.
        int index = 0;
        for (Iterator<OnlineOrderBean.OnlineOrder> iterator = mDatas.iterator(); iterator.hasNext(); index++) {
            iterator.next();
            if (index == position) {
                iterator.remove();
            }
        }
        // Redraws every row because all rows after the removed one shift up by one.
        this.notifyDataSetChanged();
    }

    @Override
    public void setDatas(ArrayList<OnlineOrderBean.OnlineOrder> datas) {
        // The list reference is kept here as well as handed to the base class, so later delItem
        // calls act on it.
        mDatas = datas;
        super.setDatas(datas);
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.mine_item_online_order, parent, false);
        return new OnlineOrderViewHolder(view);
    }

    public void setOnBtnClickListener(OnBtnClickListener listener) {
        onBtnClickListener = listener;
    }

    private OnBtnClickListener onBtnClickListener;

    public interface OnBtnClickListener {
        void itemBtnClick(View itemView, OnlineOrderBean.OnlineOrder orderBean, int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View itemView, OnlineOrderBean.OnlineOrder orderBean);
    }

    class OnlineOrderViewHolder extends HeaderRecyclerViewAdapter.Holder {
        RecyclerView recOnlineGoods;
        TextView btnOnlineOrderContact;
        TextView btnOnlineOrderTakeGoods;
        TextView btnOnlineOrderDetails;
        TextView tvOnlineOrderStatus;
        TextView tvOnlineOrderOrderNO;
        TextView tvOnlineOrderDone;
        ImageView imgOnlineOrderDone;
        TextView tvSharingOrderEarnings;
        TextView tvJiFen;

        public OnlineOrderViewHolder(View view) {
            super(view);
            recOnlineGoods = view.findViewById(R.id.recOnlineGoods);
            btnOnlineOrderContact = view.findViewById(R.id.btnOnlineOrderContact);
            btnOnlineOrderTakeGoods = view.findViewById(R.id.btnOnlineOrderTakeGoods);
            btnOnlineOrderDetails = view.findViewById(R.id.btnOnlineOrderDetails);
            tvOnlineOrderStatus = view.findViewById(R.id.tvOnlineOrderStatus);
            tvOnlineOrderOrderNO = view.findViewById(R.id.tvOnlineOrderOrderNO);
            tvOnlineOrderDone = view.findViewById(R.id.tvOnlineOrderDone);
            tvSharingOrderEarnings = view.findViewById(R.id.tvSharingOrderEarnings);
            tvJiFen = view.findViewById(R.id.tvJiFen);
            imgOnlineOrderDone = view.findViewById(R.id.imgOnlineOrderDone);
        }
    }

    @Override
    public void onBind(RecyclerView.ViewHolder holder, final int RealPosition, final OnlineOrderBean.OnlineOrder item) {
        final OnlineOrderViewHolder orderHolder;
        if (holder instanceof OnlineOrderViewHolder) {
            orderHolder = (OnlineOrderViewHolder) holder;
        } else {
            orderHolder = null;
        }
        // A new nested adapter and layout manager are made on each bind, so the inner list shows
        // this order's goods even in a recycled row.
        OnlineGoodsAdapter mOnlineGoodsAdapter = new OnlineGoodsAdapter(context, item.goodsList);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        orderHolder.recOnlineGoods.setLayoutManager(manager);
        orderHolder.recOnlineGoods.setAdapter(mOnlineGoodsAdapter);
        int orderType = item.orderState;
        // orderState 2 shows 待发货 with the done marks unselected and the take-goods button shown. 9
        // shows 已完成 with the marks selected and the button hidden. Any other value changes none of
        // these, so a recycled row keeps what its previous order set.
        if (orderType == 2) {// 待发货
            orderHolder.tvOnlineOrderStatus.setText("待发货");
            orderHolder.imgOnlineOrderDone.setSelected(false);
            orderHolder.tvOnlineOrderDone.setSelected(false);
            orderHolder.btnOnlineOrderTakeGoods.setVisibility(View.VISIBLE);
        } else if (orderType == 9) {// 已完成
            orderHolder.tvOnlineOrderStatus.setText("已完成");
            orderHolder.imgOnlineOrderDone.setSelected(true);
            orderHolder.tvOnlineOrderDone.setSelected(true);
            orderHolder.btnOnlineOrderTakeGoods.setVisibility(View.GONE);
        }
        orderHolder.tvOnlineOrderOrderNO.setText("订单编号：" + item.shopOrderCode);
        orderHolder.tvSharingOrderEarnings.setText(ConvertHelper.convertMoney(item.priceA, "#FF463C", 18));
        // Points show only when priceB is above 0, as "+" followed by the formatted amount and 积分.
        // At 0 or below the text is set to empty, so a recycled row does not keep old points.
        orderHolder.tvJiFen.setText(item.priceB > 0 ? "+" + ConvertHelper.convertMoney(item.priceB, false) + "积分" : "");
        // All three buttons call the same listener with identical arguments, and the listener
        // tells them apart by the view it receives.
        orderHolder.btnOnlineOrderContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onBtnClickListener != null) {
                    // item and RealPosition are final, so each listener captures the values of
                    // this bind. The listeners are replaced on every bind, so a recycled row
                    // reports its current order.
                    onBtnClickListener.itemBtnClick(v, item, RealPosition);
                }
            }
        });
        orderHolder.btnOnlineOrderTakeGoods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onBtnClickListener != null) {
                    onBtnClickListener.itemBtnClick(v, item, RealPosition);
                }
            }
        });
        orderHolder.btnOnlineOrderDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onBtnClickListener != null) {
                    onBtnClickListener.itemBtnClick(v, item, RealPosition);
                }
            }
        });
    }


}
