/*
 * Shows a user's online orders beneath a caller-supplied header at position 0, each order row
 * holding its own nested list of goods. getItemCount adds one for the header, getItemViewType and
 * onCreateViewHolder route position 0 to the header view, and onBindViewHolder skips it and binds
 * the order at position minus one. Binding sets up the nested goods list, then uses the order
 * state to choose the status text, which action buttons show and whether the amount line appears.
 * Every button reports the same callback with the tapped view, the order and its data index, so
 * the receiver tells the actions apart by the view.
 */
package com.fenvovio.mine.d02_order.d02_01_my_order.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvovio.baselibrary.AppConfig;
import com.fenvovio.baselibrary.util.ConvertHelper;
import com.fenvovio.mine.R;
import com.fenvovio.mine.d02_order.d02_01_my_order.bean.MyOnlineOrderBean;

import java.util.ArrayList;

/**
 * 我的订单适配器
 */
public class MyOnlineOrderAdapter extends RecyclerView.Adapter<MyOnlineOrderAdapter.OnlineOrderViewHolder> {

    /**
     * Empty until setDatas runs, so only the header row exists at first; setDatas stores the given
     * list itself.
     */
    private ArrayList<MyOnlineOrderBean.MyOnlineOrder> mDatas = new ArrayList<>();

    private Context context;
    private LayoutInflater inflater;
    private OnBtnClickListener onBtnClickListener;
    private View mHeaderView;

    public MyOnlineOrderAdapter(Context context,View mHeaderView) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.mHeaderView = mHeaderView;
    }

    @Override
    public int getItemCount() {
        // Header plus one row per order: five orders give six rows.
        return mDatas.size() + 1;
    }

    /**
     * Replaces the whole list and redraws every row, header included.
     */
    public void setDatas(ArrayList<MyOnlineOrderBean.MyOnlineOrder> datas) {
        this.mDatas = datas;
        this.notifyDataSetChanged();
    }

    public void setOnBtnClickListener(OnBtnClickListener buttonClickListener) {
        this.onBtnClickListener = buttonClickListener;
    }


    @Override
    public void onBindViewHolder(@NonNull OnlineOrderViewHolder onlineOrderViewHolder, int position) {
        // Asks getItemViewType rather than testing the position, so the header rule lives in one
        // place; the header view is left exactly as the caller built it.
        int itemType = getItemViewType(position);
        if (itemType != AppConfig.TYPE_NORMAL) {
            return;
        }
        // Final so the click handlers below can capture it; position 3 gives data index 2, which
        // is what the callback reports.
        final int realPosition = position - 1;
        final MyOnlineOrderBean.MyOnlineOrder onlineOrderBean = mDatas.get(realPosition);

        // A new goods adapter and layout manager are made on every bind, so a reused row never
        // keeps the previous order's goods.
        MyOnlineGoodsAdapter goodsAdapter = new MyOnlineGoodsAdapter(context, onlineOrderBean.goodList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        onlineOrderViewHolder.recOnlineGoods.setLayoutManager(layoutManager);
        onlineOrderViewHolder.recOnlineGoods.setAdapter(goodsAdapter);
        // Each handled state sets all six visibilities, resetting whatever a reused row showed;
        // states other than 1, 2, 3, 8 and 9 change none of them, so the row keeps its previous
        // status text and buttons.
        switch (onlineOrderBean.orderState) {
            case 1: // 待支付
                onlineOrderViewHolder.tvOnlineOrderStatus.setText("待支付");
                onlineOrderViewHolder.btnOnlineOrderTakeGoods.setVisibility(View.GONE);
                onlineOrderViewHolder.btnOnlineOrderCancel.setVisibility(View.VISIBLE);
                onlineOrderViewHolder.btnOnlineOrderToPay.setVisibility(View.VISIBLE);
                onlineOrderViewHolder.btnOnlineOrderContact.setVisibility(View.GONE);
                onlineOrderViewHolder.btnOnlineOrderContact1.setVisibility(View.GONE);
                onlineOrderViewHolder.llMoneyLine.setVisibility(View.VISIBLE);
                onlineOrderViewHolder.tvBeforeMoney.setText("应付：");
                break;
            // States 2 and 3 share one branch: awaiting receipt, with the take-goods and first
            // contact buttons and the paid-amount label.
            case 2:
            case 3:
                onlineOrderViewHolder.tvOnlineOrderStatus.setText("待收货");
                onlineOrderViewHolder.btnOnlineOrderTakeGoods.setVisibility(View.VISIBLE);
                onlineOrderViewHolder.btnOnlineOrderCancel.setVisibility(View.GONE);
                onlineOrderViewHolder.btnOnlineOrderToPay.setVisibility(View.GONE);
                onlineOrderViewHolder.btnOnlineOrderContact.setVisibility(View.VISIBLE);
                onlineOrderViewHolder.btnOnlineOrderContact1.setVisibility(View.GONE);
                onlineOrderViewHolder.llMoneyLine.setVisibility(View.VISIBLE);
                onlineOrderViewHolder.tvBeforeMoney.setText("实付：");
                break;
            case 8: // 已取消
                onlineOrderViewHolder.tvOnlineOrderStatus.setText("已取消");
                onlineOrderViewHolder.btnOnlineOrderTakeGoods.setVisibility(View.GONE);
                onlineOrderViewHolder.btnOnlineOrderCancel.setVisibility(View.GONE);
                onlineOrderViewHolder.btnOnlineOrderToPay.setVisibility(View.GONE);
                onlineOrderViewHolder.btnOnlineOrderContact.setVisibility(View.GONE);
                onlineOrderViewHolder.btnOnlineOrderContact1.setVisibility(View.VISIBLE);
                // The amount line is hidden in this state, so its label text is not set.
                onlineOrderViewHolder.llMoneyLine.setVisibility(View.GONE);

                break;
            case 9: // 已完成
                onlineOrderViewHolder.tvOnlineOrderStatus.setText("已完成");
                onlineOrderViewHolder.btnOnlineOrderTakeGoods.setVisibility(View.GONE);
                onlineOrderViewHolder.btnOnlineOrderCancel.setVisibility(View.GONE);
                onlineOrderViewHolder.btnOnlineOrderToPay.setVisibility(View.GONE);
                onlineOrderViewHolder.btnOnlineOrderContact.setVisibility(View.GONE);
                onlineOrderViewHolder.btnOnlineOrderContact1.setVisibility(View.VISIBLE);
                onlineOrderViewHolder.llMoneyLine.setVisibility(View.VISIBLE);
                onlineOrderViewHolder.tvBeforeMoney.setText("实付：");

                break;
        }


        onlineOrderViewHolder.tvOnlineOrderOrderNO.setText("订单编号：" + onlineOrderBean.shopOrderCode);
        // The main amount uses priceA, formatted in red at size 18.
        onlineOrderViewHolder.tvOnlineOrderDue.setText(ConvertHelper.convertMoney(onlineOrderBean.priceA, "#FF463C", 18));
        // Points text appears only when priceB is above zero, as the formatted priceB between a
        // plus sign and the points label; zero or less clears the view so a reused row shows
        // nothing.
        onlineOrderViewHolder.tvJiFen.setText(onlineOrderBean.priceB > 0 ? "+" + ConvertHelper.convertMoney(onlineOrderBean.priceB, false) + "积分" : "");

        // Each button gets a fresh listener on every bind that captures this row's order and data
        // index, replacing the one set for the row's previous order.
        onlineOrderViewHolder.btnOnlineOrderContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onBtnClickListener != null)
                    onBtnClickListener.itemBtnClick(v, onlineOrderBean, realPosition);
            }
        });
        onlineOrderViewHolder.btnOnlineOrderContact1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onBtnClickListener != null)
                    onBtnClickListener.itemBtnClick(v, onlineOrderBean, realPosition);
            }
        });

        onlineOrderViewHolder.btnOnlineOrderTakeGoods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onBtnClickListener != null)
                    onBtnClickListener.itemBtnClick(v, onlineOrderBean, realPosition);
            }
        });

        // The details button is wired in every state, as no branch of the switch above changes its
        // visibility.
        onlineOrderViewHolder.btnOnlineOrderDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onBtnClickListener != null)
                    onBtnClickListener.itemBtnClick(v, onlineOrderBean, realPosition);
            }
        });

        onlineOrderViewHolder.btnOnlineOrderCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onBtnClickListener != null)
                    onBtnClickListener.itemBtnClick(v, onlineOrderBean, realPosition);
            }
        });

        onlineOrderViewHolder.btnOnlineOrderToPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onBtnClickListener != null)
                    onBtnClickListener.itemBtnClick(v, onlineOrderBean, realPosition);
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return AppConfig.TYPE_HEADER;
        }
        return AppConfig.TYPE_NORMAL;
    }

    @NonNull
    @Override
    public OnlineOrderViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // The header type reuses the single caller-supplied view; other positions inflate a new
        // order row without attaching it to the parent.
        if (viewType == AppConfig.TYPE_HEADER) {
            return new OnlineOrderViewHolder(mHeaderView);
        }
        View view = inflater.inflate(R.layout.mine_item_online_my_order, viewGroup, false);
        return new OnlineOrderViewHolder(view);
    }


    /**
     * Holds lookups for every view an order row binds; when it wraps the header view these fields
     * go unread, because binding returns early for position 0.
     */
    class OnlineOrderViewHolder extends RecyclerView.ViewHolder {
        RecyclerView recOnlineGoods;
        TextView btnOnlineOrderContact;
        TextView btnOnlineOrderTakeGoods;
        TextView btnOnlineOrderDetails;
        TextView tvOnlineOrderStatus;
        TextView tvOnlineOrderOrderNO;
        TextView tvOnlineOrderDone;
        TextView tvOnlineOrderDue;
        ImageView imgOnlineOrderDone;
        TextView btnOnlineOrderToPay; // 去支付
        TextView btnOnlineOrderContact1; // 联系
        TextView btnOnlineOrderCancel; // 取消
        TextView tvBeforeMoney;
        LinearLayout llMoneyLine;
        TextView tvJiFen;
        View itemView;

        public OnlineOrderViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            recOnlineGoods = (RecyclerView) itemView.findViewById(R.id.recOnlineGoods);
            btnOnlineOrderContact = (TextView) itemView.findViewById(R.id.btnOnlineOrderContact);
            btnOnlineOrderTakeGoods = (TextView) itemView.findViewById(R.id.btnOnlineOrderTakeGoods);
            btnOnlineOrderDetails = (TextView) itemView.findViewById(R.id.btnOnlineOrderDetails);
            tvOnlineOrderStatus = (TextView) itemView.findViewById(R.id.tvOnlineOrderStatus);
            tvOnlineOrderOrderNO = (TextView) itemView.findViewById(R.id.tvOnlineOrderOrderNO);
            tvOnlineOrderDone = (TextView) itemView.findViewById(R.id.tvOnlineOrderDone);
            tvOnlineOrderDue = (TextView) itemView.findViewById(R.id.tvOnlineOrderDue);
            imgOnlineOrderDone = (ImageView) itemView.findViewById(R.id.imgOnlineOrderDone);
            btnOnlineOrderToPay = (TextView) itemView.findViewById(R.id.btnOnlineOrderToPay);
            btnOnlineOrderContact1 = (TextView) itemView.findViewById(R.id.btnOnlineOrderContact1);
            btnOnlineOrderCancel = (TextView) itemView.findViewById(R.id.btnOnlineOrderCancel);
            tvBeforeMoney = (TextView) itemView.findViewById(R.id.tvBeforeMoney);
            llMoneyLine = (LinearLayout) itemView.findViewById(R.id.llMoneyLine);
            tvJiFen = (TextView) itemView.findViewById(R.id.tvJiFen);
        }

    }


    /**
     * One callback serves all six buttons; the view argument identifies which one was tapped, and
     * the position is the data index, not the adapter position.
     */
    public interface OnBtnClickListener {
        public void itemBtnClick(View view, MyOnlineOrderBean.MyOnlineOrder onlineOrderBean, int position);
    }
}
