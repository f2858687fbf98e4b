/*
 * RecyclerView adapter that lists return-or-exchange leaseback orders, followed by one footer row.
 * The count is the number of orders plus one, and the slot at index size holds the caller's footer
 * view. Binding sets the status text from orderState 11 or 12 and fills the price, goods and
 * points fields. Contact and details taps go to an optional listener along with the row position.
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
 * desc 退换货的订单
 */
public class LeasebackReturnsAdapter extends RecyclerView.Adapter<LeasebackReturnsAdapter.BorrowManageViewHolder> {

    /**
     * Empty until setData is called, so at first only the footer row is shown.
     */
    private List<LeasebackOrderBean.LeasebackOrder> mDatas = new ArrayList<>();//订单列表
    private Context context;
    private LayoutInflater inflater;
    private View footerView;//底部视图

    public LeasebackReturnsAdapter(Context context, View footerView) {
        this.context = context;
        this.footerView = footerView;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        // Adds one slot for the footer: 2 orders give a count of 3.
        return mDatas.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The index equal to the number of orders is the footer; every lower index is an order.
        if (position == mDatas.size())
            return AppConfig.TYPE_FOOTER;
        return AppConfig.TYPE_NORMAL;
    }


    public void setData(List<LeasebackOrderBean.LeasebackOrder> mDatas) {
        // Keeps the caller's list itself, not a copy, and redraws every row.
        this.mDatas = mDatas;
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public BorrowManageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The footer holder wraps the constructor's footerView rather than an inflated layout.
        if (viewType == AppConfig.TYPE_FOOTER)
            return new BorrowManageViewHolder(footerView);
        else {
            View view = inflater.inflate(R.layout.mine_item_leaseback_order, parent, false);
            return new BorrowManageViewHolder(view);
        }
    }

    /**
     * May stay null; both click handlers check it before calling.
     */
    private OnItemBtnClickListener adapterListener;

    public interface OnItemBtnClickListener {
        void onItemBtnClick(View view, int position);
    }

    public void setOnItemBtnClickListener(OnItemBtnClickListener listener) {
        this.adapterListener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull BorrowManageViewHolder holder, int position) {
        // Footer rows have no bound data, so nothing below this line runs for them.
        if (getItemViewType(position) != AppConfig.TYPE_NORMAL) return;

        LeasebackOrderBean.LeasebackOrder leasebackOrder = mDatas.get(position);

        // Shown on every order row; this method never changes the details button's visibility.
        holder.btnLeasebackContact1.setVisibility(View.VISIBLE);
        // Only states 11 and 12 set a status text. Any other value keeps whatever text the
        // recycled holder last showed.
        switch (leasebackOrder.orderState){
            case 11:
                holder.tvLeasebackStatus.setText("退换中");
                break;
            case 12:
                holder.tvLeasebackStatus.setText("退换完成");
                break;
        }
        holder.tvLeasebackOrderNO.setText("订单编号：" + leasebackOrder.retOrderCode);
        ImageLoader.loadImageView(context, AppConfig.SERVER_RESOURCE_URL + leasebackOrder.picUri, holder.imgLeasebackThumb);
        holder.tvLeasebackPrice.setText(ConvertHelper.convertMoney(leasebackOrder.asPrice, true));
        holder.tvLeasebackName.setText(leasebackOrder.goodsName);
        holder.tvLeasebackNum.setText(leasebackOrder.orderSum + "");
        holder.tvLeasebackSum1.setText(ConvertHelper.convertMoney(leasebackOrder.priceA, "#FF463C", 16));
        holder.tvBeforeMoney.setText("应付：");
        // A priceB of 0 leaves the points text empty; only positive values get the plus sign and
        // the points suffix.
        holder.tvJiFen.setText(leasebackOrder.priceB > 0 ? "+" + ConvertHelper.convertMoney(leasebackOrder.priceB, false) + "积分" : "");
        // Captures the bound position. The listener tells contact from details by the view it
        // receives.
        holder.btnLeasebackContact1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adapterListener != null) adapterListener.onItemBtnClick(v, position);
            }
        });

        holder.btnLeasebackDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adapterListener != null) adapterListener.onItemBtnClick(v, position);
            }
        });
    }

    /**
     * Order-row holder. Unlike the completed-order holder, it looks up no status-addition or
     * comment views.
     */
    class BorrowManageViewHolder extends RecyclerView.ViewHolder {
        TextView tvLeasebackStatus,//订单状态
                tvLeasebackOrderNO;//订单编号

        ImageView imgLeasebackThumb;//图片
        TextView tvLeasebackPrice,//礼包面值
                tvLeasebackName,//礼包名称
                tvLeasebackNum,//礼包重量
                tvLeasebackSum1,//折后单价
                tvBeforeMoney,//实付
                tvJiFen;//积分消费
        TextView btnLeasebackDetails,//退换货详情
                btnLeasebackContact1;//联系客服

        public BorrowManageViewHolder(View itemView) {
            super(itemView);
            btnLeasebackDetails = itemView.findViewById(R.id.btnLeasebackDetails);
            btnLeasebackContact1 = itemView.findViewById(R.id.btnLeasebackContact1);

            tvLeasebackStatus = itemView.findViewById(R.id.tvLeasebackStatus);
            tvLeasebackOrderNO = itemView.findViewById(R.id.tvLeasebackOrderNO);

            imgLeasebackThumb = itemView.findViewById(R.id.imgLeasebackThumb);
            tvLeasebackPrice = itemView.findViewById(R.id.tvLeasebackPrice);
            tvLeasebackName = itemView.findViewById(R.id.tvLeasebackName);
            tvLeasebackNum = itemView.findViewById(R.id.tvLeasebackNum);
            tvLeasebackSum1 = itemView.findViewById(R.id.tvLeasebackSum1);
            tvBeforeMoney = itemView.findViewById(R.id.tvBeforeMoney);
            tvJiFen = itemView.findViewById(R.id.tvJiFen);
        }
    }
}
