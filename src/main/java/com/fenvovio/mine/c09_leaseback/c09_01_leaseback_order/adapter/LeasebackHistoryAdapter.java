/*
 * RecyclerView adapter that lists leaseback orders, with one footer row after them. setData swaps
 * in the list, and getItemCount and getItemViewType reserve the footer slot. onCreateViewHolder
 * either wraps the footer view or inflates an order row. onBindViewHolder fills order rows, picks
 * the status texts and comment-button visibility from orderState 6, 9 or 8, and sends comment and
 * details taps to the listener set through setOnItemBtnClickListener.
 */
package com.fenvovio.mine.c09_leaseback.c09_01_leaseback_order.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvovio.baselibrary.AppConfig;
import com.fenvovio.baselibrary.image.ImageLoader;
import com.fenvovio.baselibrary.util.ConvertHelper;
import com.fenvovio.mine.R;
import com.fenvovio.mine.c09_leaseback.c09_01_leaseback_order.bean.LeasebackOrderBean;

import java.util.ArrayList;
import java.util.List;

/**
 * desc 已完成的订单
 */
public class LeasebackHistoryAdapter extends RecyclerView.Adapter<LeasebackHistoryAdapter.LeasebackHistoryViewHolder> {

    /**
     * Starts empty, so only the footer row shows until setData is called.
     */
    private List<LeasebackOrderBean.LeasebackOrder> mDatas = new ArrayList<>();//订单列表
    private Context context;
    private LayoutInflater inflater;
    /**
     * Supplied by the caller and shown as the last row; it is never inflated here.
     */
    private View footerView;//底部视图

    public LeasebackHistoryAdapter(Context context,View footerView){
        this.context = context;
        this.footerView = footerView;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        // Adds one slot for the footer: 3 orders give a count of 4, and an empty list gives 1.
        return mDatas.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The index just past the last order is the footer. With 3 orders, position 3 is the
        // footer and positions 0 to 2 are orders.
        if (position == mDatas.size())
            return AppConfig.TYPE_FOOTER;
        return AppConfig.TYPE_NORMAL;
    }

    public void setData(List<LeasebackOrderBean.LeasebackOrder> mDatas) {
        // Keeps the caller's list by reference instead of copying it, then redraws every row.
        this.mDatas = mDatas;
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public LeasebackHistoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // A footer holder wraps the same footerView passed to the constructor instead of inflating
        // a layout.
        if (viewType == AppConfig.TYPE_FOOTER) {
            return new LeasebackHistoryViewHolder(footerView);
        }else{
            View view = inflater.inflate(R.layout.mine_item_leaseback_order,parent,false);
            return new LeasebackHistoryViewHolder(view);
        }
    }

    /**
     * Receives taps from both row buttons; it stays null until setOnItemBtnClickListener is
     * called.
     */
    private LeasebackHistoryAdapter.OnItemBtnClickListener adapterListener;

    public interface OnItemBtnClickListener {

        void onItemBtnClick(View view, int position);
    }

    public void setOnItemBtnClickListener(OnItemBtnClickListener listener) {
        this.adapterListener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull LeasebackHistoryViewHolder holder, int position) {
        // Footer rows carry no order data, so binding stops here and the footer holder's view
        // fields are never read.
        if (getItemViewType(position) != AppConfig.TYPE_NORMAL) return;
        LeasebackOrderBean.LeasebackOrder leasebackOrder = mDatas.get(position);

        // Reset to visible on every bind because holders are recycled across different order
        // states.
        holder.tvLeasebackStatusAddition.setVisibility(View.VISIBLE);
        // For any orderState other than 6, 9 or 8, none of these views are set, so they keep
        // whatever this holder showed on its previous bind.
        switch (leasebackOrder.orderState){
            case 6:
                // 待评价
                holder.btnLeasebackGoToComment.setVisibility(View.VISIBLE);
                holder.tvLeasebackStatus.setText("已完成");
                holder.tvLeasebackStatusAddition.setText("(待评价)");
                break;
            case 9:
                // 已评价
                holder.btnLeasebackGoToComment.setVisibility(View.GONE);
                holder.tvLeasebackStatusAddition.setText("(已评价)");
                holder.tvLeasebackStatus.setText("已完成");
                break;
            case 8:
                // 已取消
                holder.btnLeasebackGoToComment.setVisibility(View.GONE);
                holder.tvLeasebackStatusAddition.setText("");
                holder.tvLeasebackStatus.setText("已取消");
                break;
        }
        holder.tvLeasebackOrderNO.setText("订单编号："+leasebackOrder.retOrderCode);
        // Appends picUri to the server resource base to form the image URL.
        ImageLoader.loadImageView(context, AppConfig.SERVER_RESOURCE_URL + leasebackOrder.picUri,holder.imgLeasebackThumb);

        holder.tvLeasebackPrice.setText(ConvertHelper.convertMoney(leasebackOrder.asPrice, true));
        holder.tvLeasebackName.setText(leasebackOrder.goodsName);
        holder.tvLeasebackNum.setText(leasebackOrder.orderSum + "");
        holder.tvLeasebackSum1.setText(ConvertHelper.convertMoney(leasebackOrder.priceA, "#FF463C", 16));
        holder.tvBeforeMoney.setText("实付：");
        // The points text appears only when priceB is positive; a priceB of 0 or less leaves it
        // empty.
        holder.tvJiFen.setText(leasebackOrder.priceB > 0 ? "+" + ConvertHelper.convertMoney(leasebackOrder.priceB, false) + "积分" : "");

        // The position is captured at bind time. The listener tells the two buttons apart by the
        // view it receives.
        holder.btnLeasebackGoToComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adapterListener.onItemBtnClick(v, position);
            }
        });

        holder.btnLeasebackDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adapterListener.onItemBtnClick(v, position);
            }
        });
    }

    /**
     * Holds an order row's views. The footer holder runs the same lookups on footerView, but
     * binding never reads its fields.
     */
    class LeasebackHistoryViewHolder extends RecyclerView.ViewHolder {
        TextView tvLeasebackStatus,//订单状态
                tvLeasebackStatusAddition,//待评价
                tvLeasebackOrderNO;//订单编号

        ImageView imgLeasebackThumb;//图片
        TextView tvLeasebackPrice,//礼包面值
                tvLeasebackName,//礼包名称
                tvLeasebackNum,//礼包重量
                tvLeasebackSum1,//折后单价
                tvBeforeMoney,//实付
                tvJiFen;//积分消费
        TextView  btnLeasebackDetails,//订单详情
                btnLeasebackGoToComment;//去评价

        public LeasebackHistoryViewHolder(View itemView) {
            super(itemView);
            tvLeasebackStatus = itemView.findViewById(R.id.tvLeasebackStatus);
            tvLeasebackStatusAddition = itemView.findViewById(R.id.tvLeasebackStatusAddition);
            tvLeasebackOrderNO = itemView.findViewById(R.id.tvLeasebackOrderNO);

            imgLeasebackThumb = itemView.findViewById(R.id.imgLeasebackThumb);
            tvLeasebackPrice = itemView.findViewById(R.id.tvLeasebackPrice);
            tvLeasebackName = itemView.findViewById(R.id.tvLeasebackName);
            tvLeasebackNum = itemView.findViewById(R.id.tvLeasebackNum);
            tvLeasebackSum1 = itemView.findViewById(R.id.tvLeasebackSum1);
            btnLeasebackDetails = itemView.findViewById(R.id.btnLeasebackDetails);
            btnLeasebackGoToComment = itemView.findViewById(R.id.btnLeasebackGoToComment);
            tvBeforeMoney = itemView.findViewById(R.id.tvBeforeMoney);
            tvJiFen = itemView.findViewById(R.id.tvJiFen);
        }
    }
}
