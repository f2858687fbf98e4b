/*
 * Shows quick-order entries as a plain list with no header, so adapter positions and list indexes
 * match one to one. setData swaps in a new list and redraws, onCreateViewHolder inflates the same
 * order row layout for every position, and onBindViewHolder fills the row from the order at that
 * index. Each row's click handler passes its layout position straight to the listener, which is
 * set separately and may be absent.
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

public class MyFastOrderTAdapter extends RecyclerView.Adapter<MyFastOrderTAdapter.FastOrderTViewHolder> {

    /**
     * Empty until setData runs, so the list shows no rows at first; setData keeps the caller's
     * list itself, not a copy.
     */
    private List<MyFastOrderBean.MyFastOrder> mDatas = new ArrayList<>();
    private Context context;
    private LayoutInflater inflater;
    private OnTItemClickListener mItemClickListener;

    public MyFastOrderTAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        // No header row, so the count equals the number of orders.
        return mDatas.size();
    }

    public void setData(List<MyFastOrderBean.MyFastOrder> datas) {
        this.mDatas = datas;
        this.notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnTItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    /**
     * Takes a data index directly, as there is no header offset; the index doubles as the change
     * payload, and without a payload-aware bind the whole row is redrawn.
     */
    public void updateItem(int position) {
        notifyItemChanged(position, position);
    }

    @Override
    public void onBindViewHolder(@NonNull FastOrderTViewHolder myFastOrderTViewHolder, int position) {
        // Position 2 reads the third order; no offset applies.
        MyFastOrderBean.MyFastOrder myFastOrder = mDatas.get(position);
        ImageLoader.loadImageView(context, AppConfig.SERVER_RESOURCE_URL + myFastOrder.coverPic,
                myFastOrderTViewHolder.imgHeaderO);
        // An isManage of 1 gives the orange unread label, anything else the grey read label.
        if (myFastOrder.isManage == 1) {
            myFastOrderTViewHolder.tvFastOrderState.setText("未读");
            myFastOrderTViewHolder.tvFastOrderState.setTextColor(ContextCompat.getColor(context, R.color.color_ff8900));
        } else {
            myFastOrderTViewHolder.tvFastOrderState.setText("已读");
            myFastOrderTViewHolder.tvFastOrderState.setTextColor(ContextCompat.getColor(context, R.color.color_999999));
        }
        // Only 1, 2 and 3 set a shop label and background; other values leave the reused view's
        // previous shop label showing.
        int shopTab = myFastOrder.shopTab;
        if (shopTab == 1) {
            myFastOrderTViewHolder.tvShopType.setText("业主店");
            myFastOrderTViewHolder.tvShopType.setBackgroundResource(R.drawable.mine_bg_shop_type_flag_yezhu);
        } else if (shopTab == 2) {
            myFastOrderTViewHolder.tvShopType.setText("楼下店");
            myFastOrderTViewHolder.tvShopType.setBackgroundResource(R.drawable.mine_bg_shop_type_flag_louxia);
        } else if (shopTab == 3) {
            myFastOrderTViewHolder.tvShopType.setText("附近店");
            myFastOrderTViewHolder.tvShopType.setBackgroundResource(R.drawable.mine_bg_shop_type_flag_fujin);
        }
        myFastOrderTViewHolder.tvNickNameO.setText(myFastOrder.shopName);
        // Long.valueOf converts the time field before DateFormatUtil formats it.
        myFastOrderTViewHolder.tvOrderNumC.setText(DateFormatUtil.parse(Long.valueOf(myFastOrder.time)));
        // The level image comes from ConvertHelper with a fixed first argument of 1 and the
        // order's rank.
        myFastOrderTViewHolder.imgLevelO.setImageResource(ConvertHelper.getLevelRes(1, myFastOrder.rank));
    }

    @NonNull
    @Override
    public FastOrderTViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // There is a single row type, so the viewType argument is not consulted.
        View view = inflater.inflate(R.layout.mine_item_fast_my_order, viewGroup, false);
        return new FastOrderTViewHolder(view);
    }

    class FastOrderTViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        CircleImageView imgHeaderO;
        ImageView imgLevelO;
        TextView tvFastOrderState;
        TextView tvNickNameO;
        TextView tvShopType;
        TextView tvOrderNumC;

        public FastOrderTViewHolder(@NonNull View itemView) {
            super(itemView);
            imgHeaderO = (CircleImageView) itemView.findViewById(R.id.imgHeaderO);
            imgLevelO = (ImageView) itemView.findViewById(R.id.imgLevelO);
            tvFastOrderState = (TextView) itemView.findViewById(R.id.tvFastOrderState);
            tvNickNameO = (TextView) itemView.findViewById(R.id.tvNickNameO);
            tvOrderNumC = (TextView) itemView.findViewById(R.id.tvOrderNumC);
            tvShopType = (TextView) itemView.findViewById(R.id.tvShopType);
            // The whole row is the click target, with the holder acting as its own listener.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // If no listener is set, taps do nothing; the layout position is reported as the data
            // index since the two coincide here.
            if (mItemClickListener != null)
                mItemClickListener.onTItemClick(view, getLayoutPosition());
        }
    }

    public interface OnTItemClickListener {
        public void onTItemClick(View view, int positions);
    }
}
