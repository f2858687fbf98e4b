/*
 * Adapter that shows at most the first two order messages, each with a label, the message text and
 * an action button. The button's text, color and outline depend on the item's isDeal value. A tap
 * on the button reports the position captured when the row was bound. A tap elsewhere on the row
 * is handled by the holder and reports the current layout position. Both go to the same optional
 * listener.
 */
package com.fenvovio.mine.d05_my_shop.d05_06_contend_ad.adapter;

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
import com.fenvovio.mine.d05_my_shop.d05_01_my_shop.bean.OrderMessageBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单消息container adapter
 */
public class OrderMessageAdapter extends RecyclerView.Adapter<OrderMessageAdapter.OrderMessageViewHolder> {

    private Context context;
    private List<OrderMessageBean.OrderMessageItem> mDatas = new ArrayList<>();
    private LayoutInflater inflater;
    private OnItemClickListener mItemClickListener;

    public OrderMessageAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        // The row count is capped at two: 5 messages show 2 rows, 1 message shows 1 row, and an
        // empty list shows none.
        return mDatas.size() <= 2 ? mDatas.size() : 2;
    }

    public void setData(List<OrderMessageBean.OrderMessageItem> mDatas) {
        // Only swaps the list; nothing here tells the RecyclerView, so the screen changes only
        // when the caller triggers a refresh.
        this.mDatas = mDatas;
    }

    @Override
    public void onBindViewHolder(OrderMessageViewHolder holder, final int position) {
        OrderMessageBean.OrderMessageItem item = mDatas.get(position);
        // The label background is a new drawable built on every bind from GradientDrawableUtil,
        // using a 2dp value and a fixed green color.
        holder.tvTextOrder.setBackground(GradientDrawableUtil.getSimpleGD(
                0, ScreenUtils.dip2px(2.0F), 0, Color.parseColor("#50D7AC")));
        holder.tvOrderSMS.setText(item.orderText);
        // The click handler keeps the position from bind time. A tap on the button goes to this
        // handler, not to the row's own click handler.
        holder.tvDoItNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(view, position);
                }
            }
        });

        // An isDeal of 0 gives an orange "立即处理" (handle now) button; any other value gives a grey
        // "已处理" (handled) button. Each branch sets the text, the color and the background, so a
        // recycled row never keeps the other state.
        if (item.isDeal == 0) {
            holder.tvDoItNow.setTextColor(ContextCompat.getColor(context, R.color.color_ff8900));
            holder.tvDoItNow.setText("立即处理");
            holder.tvDoItNow.setBackground(GradientDrawableUtil
                    .getSimpleGD(ScreenUtils.dip2px(1.0F), ScreenUtils.dip2px(2.0F),
                            Color.parseColor("#FF8900"), Color.parseColor("#00FFFFFF")));
        } else {
            holder.tvDoItNow.setTextColor(ContextCompat.getColor(context, R.color.color_bcbcbc));
            holder.tvDoItNow.setText("已处理");
            holder.tvDoItNow.setBackground(GradientDrawableUtil
                    .getSimpleGD(ScreenUtils.dip2px(1.0F), ScreenUtils.dip2px(2.0F),
                            Color.parseColor("#DCDCDC"), Color.parseColor("#00FFFFFF")));
        }
    }

    @Override
    public OrderMessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.mine_item_order_message, parent, false);
        return new OrderMessageViewHolder(view);
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }


    //设置点击事件
    public void setOnItemClickListener(OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }


    /**
     * The holder is also the click handler for the whole row.
     */
    class OrderMessageViewHolder extends BaseViewHolder implements View.OnClickListener {
        TextView tvTextOrder;
        TextView tvOrderSMS;
        TextView tvDoItNow;

        public OrderMessageViewHolder(View view) {
            super(view);
            tvTextOrder = (TextView) view.findViewById(R.id.tvTextOrder);
            tvDoItNow = (TextView) view.findViewById(R.id.tvDoItNow);
            tvOrderSMS = (TextView) view.findViewById(R.id.tvOrderSMS);
            // Row taps elsewhere reach onClick below, which reports getLayoutPosition() at tap
            // time rather than the position from bind time.
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mItemClickListener != null) {
                mItemClickListener.onItemClick(v, getLayoutPosition());
            }
        }
    }

}
