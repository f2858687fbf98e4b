/*
 * Renders at most the first two order messages. Each row has its text and an action label whose
 * text, colour and outlined background show whether the message has been dealt with. Row clicks
 * and label clicks go to the same listener, which gets the clicked view and the position so it can
 * tell the two apart.
 */
package com.fenvovio.mine.d05_my_shop.d05_01_my_shop.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvovio.baselibrary.base.BaseViewHolder;
import com.fenvovio.baselibrary.util.GradientDrawableUtil;
import com.fenvovio.baselibrary.util.ScreenUtils;
import com.fenvovio.mine.R;
import com.fenvovio.mine.d05_my_shop.d05_01_my_shop.bean.OrderMessageBean.OrderMessageItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单消息适配器（最多显示两条）
 */
public class OrderMessageAdapter extends RecyclerView.Adapter<OrderMessageAdapter.OrderMessageViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Empty at start, so getItemCount returns 0 before setData.
     */
    private List<OrderMessageItem> mDatas = new ArrayList<>();

    private OnItemClickListener mItemClickListener;

    public OrderMessageAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        // Caps the row count at two: 1 message gives 1 row, and 5 messages give 2.
        return mDatas.size() <= 2 ? mDatas.size() : 2;
    }

    public void setData(List<OrderMessageItem> orderList) {
        // Replaces the list reference without calling any notify method, so rows reflect it only
        // when this adapter is next refreshed.
        this.mDatas = orderList;
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    @Override
    public void onBindViewHolder(OrderMessageViewHolder holder, final int position) {
        OrderMessageItem item = mDatas.get(position);
        // The tag background is rebuilt on every bind.
        holder.tvTextOrder.setBackground(GradientDrawableUtil.getSimpleGD(0, ScreenUtils.dip2px(2.0F), 0, Color.parseColor("#50D7AC")));

        holder.tvOrderSMS.setText(item.orderText);
        // The label reports the position captured at this bind, together with the label view
        // itself.
        holder.tvDoItNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(view, position);
                }
            }
        });

        // An isDeal of 0 means pending and gets orange text and outline; any other value shows the
        // grey handled state. Both branches set text, colour and background, so a recycled row
        // never keeps the other state's look.
        if(item.isDeal==0){
            holder.tvDoItNow.setTextColor(ContextCompat.getColor(context,R.color.color_ff8900));
            holder.tvDoItNow.setText("立即处理");
            // The fill colour has alpha 00, so only the outline shows.
            holder.tvDoItNow.setBackground(GradientDrawableUtil.getSimpleGD(ScreenUtils.dip2px(1.0F), ScreenUtils.dip2px(2.0F), Color.parseColor("#FF8900"), Color.parseColor("#00FFFFFF")));
        }else{
            holder.tvDoItNow.setTextColor(ContextCompat.getColor(context,R.color.color_bcbcbc));
            holder.tvDoItNow.setText("已处理");
            holder.tvDoItNow.setBackground(GradientDrawableUtil.getSimpleGD(ScreenUtils.dip2px(1.0F), ScreenUtils.dip2px(2.0F), Color.parseColor("#DCDCDC"), Color.parseColor("#00FFFFFF")));
        }
    }

    @Override
    public OrderMessageViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.mine_item_order_message, viewGroup, false);
        return new OrderMessageViewHolder(view);
    }

    /**
     * 订单消息视图
     */
    class OrderMessageViewHolder extends BaseViewHolder implements View.OnClickListener {

        TextView tvTextOrder;
        TextView tvDoItNow;
        TextView tvOrderSMS;

        public OrderMessageViewHolder(View itemView) {
            super(itemView);

            tvTextOrder = itemView.findViewById(R.id.tvTextOrder);
            tvDoItNow = itemView.findViewById(R.id.tvDoItNow);
            tvOrderSMS = itemView.findViewById(R.id.tvOrderSMS);

            // The whole row also reports clicks, using its current layout position rather than a
            // bind-time value.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mItemClickListener != null) {
                mItemClickListener.onItemClick(v, getLayoutPosition());
            }
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

}
