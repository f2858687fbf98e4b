/*
 * Shows a list of quick-order entries beneath a fixed header view that sits at adapter position 0.
 * getItemCount adds one row for the header, getItemViewType marks position 0 as the header type,
 * onCreateViewHolder wraps the given header view for that type, and onBindViewHolder skips it and
 * reads the order at position minus one. Row taps go through the holder's click handler, which
 * subtracts the same one before calling the listener, so the listener receives a data index rather
 * than an adapter position. setData replaces the list and redraws every row.
 */
package com.fenvovio.mine.d02_order.d02_01_my_order.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvovio.baselibrary.AppConfig;
import com.fenvovio.baselibrary.image.ImageLoader;
import com.fenvovio.baselibrary.util.ConvertHelper;
import com.fenvovio.baselibrary.util.DateFormatUtil;
import com.fenvovio.baselibrary.widget.CircleImageView;
import com.fenvovio.mine.R;
import com.fenvovio.mine.d02_order.d02_01_my_order.bean.MyFastOrderBean;

import java.util.ArrayList;
import java.util.List;

public class MyFastOrderBAdapter extends RecyclerView.Adapter<MyFastOrderBAdapter.MyFastOrderBViewHolder> {

    /**
     * Starts as an empty list so the adapter can report one row, the header, before setData is
     * called; setData stores the caller's list itself rather than a copy.
     */
    private List<MyFastOrderBean.MyFastOrder> mDatas = new ArrayList<>();
    private Context context;
    private LayoutInflater inflater;
    private OnBItemClickListener mItemClickListener;
    /**
     * Supplied by the caller and reused as the item view for position 0; the adapter never
     * inflates or binds it.
     */
    private View headerView;

    public MyFastOrderBAdapter(Context context, View headView) {
        this.context = context;
        // The inflater is created once from the context and reused for every order row.
        inflater = LayoutInflater.from(context);
        this.headerView = headView;
    }

    @Override
    public int getItemCount() {
        // One extra row for the header: three orders give a count of four, with the orders at
        // positions 1 to 3.
        return mDatas.size() + 1;
    }

    public void setData(List<MyFastOrderBean.MyFastOrder> datas) {
        this.mDatas = datas;
        this.notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnBItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    /**
     * Takes an adapter position, which counts the header, so data index 2 needs position 3; the
     * position is also passed as the change payload, and because no payload-aware bind is
     * overridden here the row is rebound in full.
     */
    public void updateItem(int positions) {
        notifyItemChanged(positions, positions);
    }

    @Override
    public void onBindViewHolder(@NonNull MyFastOrderBViewHolder myFastOrderBViewHolder, int position) {
        // Position 0 is the header, whose content belongs to the caller, so nothing is bound.
        if (position == 0) {
            return;
        }
        // Shifts past the header: position 1 reads index 0, position 4 reads index 3.
        MyFastOrderBean.MyFastOrder myFastOrder = mDatas.get(position - 1);
        ImageLoader.loadImageView(context, AppConfig.SERVER_RESOURCE_URL + myFastOrder.coverPic,
                myFastOrderBViewHolder.imgHeaderO);
        // An isManage of 1 shows the orange unread label; any other value, including 0, shows the
        // grey read label.
        if (myFastOrder.isManage == 1) {
            myFastOrderBViewHolder.tvFastOrderState.setText("未读");
            myFastOrderBViewHolder.tvFastOrderState.setTextColor(ContextCompat.getColor(context, R.color.color_ff8900));
        } else {
            myFastOrderBViewHolder.tvFastOrderState.setText("已读");
            myFastOrderBViewHolder.tvFastOrderState.setTextColor(ContextCompat.getColor(context, R.color.color_999999));
        }
        // Values 1, 2 and 3 pick the owner, downstairs and nearby shop labels with matching
        // backgrounds; any other value leaves the label's text and background as the reused view
        // last had them.
        int shopTab = myFastOrder.shopTab;
        if (shopTab == 1) {
            myFastOrderBViewHolder.tvShopType.setText("业主店");
            myFastOrderBViewHolder.tvShopType.setBackgroundResource(R.drawable.mine_bg_shop_type_flag_yezhu);
        } else if (shopTab == 2) {
            myFastOrderBViewHolder.tvShopType.setText("楼下店");
            myFastOrderBViewHolder.tvShopType.setBackgroundResource(R.drawable.mine_bg_shop_type_flag_louxia);
        } else if (shopTab == 3) {
            myFastOrderBViewHolder.tvShopType.setText("附近店");
            myFastOrderBViewHolder.tvShopType.setBackgroundResource(R.drawable.mine_bg_shop_type_flag_fujin);
        }
        myFastOrderBViewHolder.tvNickNameO.setText(myFastOrder.shopName);
        // The time field is converted with Long.valueOf and handed to DateFormatUtil for display.
        myFastOrderBViewHolder.tvOrderNumC.setText(DateFormatUtil.parse(Long.valueOf(myFastOrder.time)));
        myFastOrderBViewHolder.imgLevelO.setImageResource(ConvertHelper.getLevelRes(1, myFastOrder.rank));
    }

    @NonNull
    @Override
    public MyFastOrderBViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // The header type returns the single caller-supplied view; every other type inflates a
        // fresh order row without attaching it to the parent, since RecyclerView attaches it
        // itself.
        if (viewType == AppConfig.TYPE_HEADER) {
            return new MyFastOrderBViewHolder(headerView);
        }
        View view = inflater.inflate(R.layout.mine_item_fast_my_order, viewGroup, false);
        return new MyFastOrderBViewHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return AppConfig.TYPE_HEADER;
        }
        return AppConfig.TYPE_NORMAL;
    }


    class MyFastOrderBViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        CircleImageView imgHeaderO;
        ImageView imgLevelO;
        TextView tvFastOrderState;
        TextView tvNickNameO;
        TextView tvShopType;
        TextView tvOrderNumC;

        public MyFastOrderBViewHolder(@NonNull View itemView) {
            super(itemView);
            imgHeaderO = (CircleImageView) itemView.findViewById(R.id.imgHeaderO);
            imgLevelO = (ImageView) itemView.findViewById(R.id.imgLevelO);
            tvFastOrderState = (TextView) itemView.findViewById(R.id.tvFastOrderState);
            tvNickNameO = (TextView) itemView.findViewById(R.id.tvNickNameO);
            tvOrderNumC = (TextView) itemView.findViewById(R.id.tvOrderNumC);
            tvShopType = (TextView) itemView.findViewById(R.id.tvShopType);
            // The header holder also gets this listener, because it is built through the same
            // constructor; onClick filters it out.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getLayoutPosition counts the header, so a tap on position 0 gives -1 and is dropped,
            // while a tap on position 3 reports data index 2.
            if (mItemClickListener != null)
                if (getLayoutPosition() - 1 >= 0)
                    mItemClickListener.onBItemClick(view, getLayoutPosition() - 1);
        }
    }

    public interface OnBItemClickListener {
        public void onBItemClick(View view, int positions);
    }
}
