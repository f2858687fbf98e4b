/*
 * RecyclerView adapter for unpaid leaseback orders, with a footer row at the end. Orders arrive
 * through setData, and del removes one order from that same list and animates the removal. Every
 * order row gets the same status label, and both the pay and cancel buttons are shown. Pay, cancel
 * and details taps all go to one onBtnClick listener, which tells them apart by the view passed
 * in.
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
 * desc 待支付的订单
 */
public class LeasebackWaitPayAdapter extends RecyclerView.Adapter<LeasebackWaitPayAdapter.LeasebackWaitPayViewHolder> {

    /**
     * Empty until setData is called, so the list starts with only the footer.
     */
    private List<LeasebackOrderBean.LeasebackOrder> mDatas = new ArrayList<>();//订单列表
    private Context context;
    private LayoutInflater inflater;
    /**
     * Caller-owned view shown as the final row.
     */
    private View footerView;

    public LeasebackWaitPayAdapter(Context context, View footerView) {
        this.context = context;
        this.footerView = footerView;
        inflater = LayoutInflater.from(context);
    }

    public void del(int position) {
        // Removes the order from the list passed to setData, because that list is held by
        // reference. position must be an order index, below the number of orders.
        mDatas.remove(position);
        // Example: with 5 orders, del(1) leaves 4. Row 1's removal is announced, rows 1 to 3 are
        // rebound, and the footer moves to index 4.
        notifyItemRemoved(position);
        // rebind the shifted items so their click positions stay current
        notifyItemRangeChanged(position, mDatas.size() - position);
    }

    @Override
    public int getItemCount() {
        // Adds one slot for the footer row.
        return mDatas.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The index equal to the number of orders is the footer.
        if (position == mDatas.size())
            return AppConfig.TYPE_FOOTER;
        return AppConfig.TYPE_NORMAL;
    }

    public void setData(List<LeasebackOrderBean.LeasebackOrder> mDatas) {
        // Replaces the list by reference and redraws every row.
        this.mDatas = mDatas;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public LeasebackWaitPayViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Footer holders reuse the single footerView from the constructor.
        if (viewType == AppConfig.TYPE_FOOTER) {
            return new LeasebackWaitPayViewHolder(footerView);
        } else {
            View view = inflater.inflate(R.layout.mine_item_leaseback_order, parent, false);
            return new LeasebackWaitPayViewHolder(view);
        }
    }

    /**
     * Optional; each click handler checks it for null before calling.
     */
    private LeasebackWaitPayAdapter.OnItemBtnClickListener adapterListener;

    public interface OnItemBtnClickListener {
        void onBtnClick(View view, int position);
    }

    public void setOnItemBtnClickListener(OnItemBtnClickListener listener) {
        this.adapterListener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull LeasebackWaitPayViewHolder holder, int position) {
        // The footer is not bound; only order rows go on from here.
        if (getItemViewType(position) != AppConfig.TYPE_NORMAL) return;

        LeasebackOrderBean.LeasebackOrder leasebackOrder = mDatas.get(position);

        // The status text does not depend on orderState here; every order row gets the same label.
        holder.tvLeasebackStatus.setText("待支付");
        holder.tvLeasebackOrderNO.setText("订单编号：" + leasebackOrder.retOrderCode);
        ImageLoader.loadImageView(context, AppConfig.SERVER_RESOURCE_URL + leasebackOrder.picUri, holder.imgLeasebackThumb);
        holder.tvLeasebackPrice.setText(ConvertHelper.convertMoney(leasebackOrder.asPrice, true));
        holder.tvLeasebackName.setText(leasebackOrder.goodsName);
        holder.tvLeasebackNum.setText(leasebackOrder.orderSum + "");
        holder.tvLeasebackSum1.setText(ConvertHelper.convertMoney(leasebackOrder.priceA, "#FF463C", 16));

        holder.tvBeforeMoney.setText("应付：");
        holder.tvJiFen.setText(leasebackOrder.priceB > 0 ? "+" + ConvertHelper.convertMoney(leasebackOrder.priceB, false) + "积分" : "");
        // Both action buttons are made visible on every bind.
        holder.btnLeasebackToPay.setVisibility(View.VISIBLE);
        holder.btnLeasebackCancelOrder.setVisibility(View.VISIBLE);

        // The position is captured at bind time. The clicked view tells the listener whether pay,
        // cancel or details was tapped.
        holder.btnLeasebackToPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adapterListener != null) adapterListener.onBtnClick(v, position);
            }
        });
        holder.btnLeasebackCancelOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adapterListener != null) adapterListener.onBtnClick(v, position);
            }
        });
        holder.btnLeasebackDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adapterListener != null) adapterListener.onBtnClick(v, position);
            }
        });
    }

    /**
     * Order-row holder. The footer holder runs the same lookups on footerView, but its fields are
     * never read because binding stops for footer rows.
     */
    class LeasebackWaitPayViewHolder extends RecyclerView.ViewHolder {
        TextView tvLeasebackStatus,//订单状态
                tvLeasebackOrderNO;//订单编号

        ImageView imgLeasebackThumb;//图片
        TextView tvLeasebackPrice,//礼包面值
                tvLeasebackName,//礼包名称
                tvLeasebackNum,//礼包重量
                tvLeasebackSum1,//折后单价
                tvBeforeMoney,//实付
                tvJiFen;//积分消费
        TextView btnLeasebackToPay,//去支付
                btnLeasebackDetails,//订单详情
                btnLeasebackCancelOrder;//取消订单

        public LeasebackWaitPayViewHolder(View itemView) {
            super(itemView);
            btnLeasebackCancelOrder = itemView.findViewById(R.id.btnLeasebackCancelOrder);
            btnLeasebackDetails = itemView.findViewById(R.id.btnLeasebackDetails);

            tvLeasebackStatus = itemView.findViewById(R.id.tvLeasebackStatus);
            tvLeasebackOrderNO = itemView.findViewById(R.id.tvLeasebackOrderNO);

            imgLeasebackThumb = itemView.findViewById(R.id.imgLeasebackThumb);
            tvLeasebackPrice = itemView.findViewById(R.id.tvLeasebackPrice);
            tvLeasebackName = itemView.findViewById(R.id.tvLeasebackName);
            tvLeasebackNum = itemView.findViewById(R.id.tvLeasebackNum);
            tvLeasebackSum1 = itemView.findViewById(R.id.tvLeasebackSum1);
            btnLeasebackToPay = itemView.findViewById(R.id.btnLeasebackToPay);
            btnLeasebackCancelOrder = itemView.findViewById(R.id.btnLeasebackCancelOrder);
            tvBeforeMoney = itemView.findViewById(R.id.tvBeforeMoney);
            tvJiFen = itemView.findViewById(R.id.tvJiFen);
        }
    }
}
