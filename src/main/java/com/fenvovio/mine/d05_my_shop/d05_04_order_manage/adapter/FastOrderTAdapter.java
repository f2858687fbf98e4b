/*
 * Shows a plain list of fast orders in a RecyclerView, one row per entry with no header, so row
 * positions and data indices are the same. setData swaps in the list, and onCreateViewHolder
 * inflates the same row layout for every row. onBindViewHolder fills the avatar, the
 * handled/unhandled state, the optional building, the nickname, the formatted time and the level
 * icon. Row clicks reach OnTItemClickListener with the row position, which can be used directly as
 * an index into the list given to setData.
 */
package com.fenvovio.mine.d05_my_shop.d05_04_order_manage.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.fenvovio.mine.d05_my_shop.d05_04_order_manage.bean.FastOrderBean;

import java.util.ArrayList;
import java.util.List;

public class FastOrderTAdapter extends RecyclerView.Adapter<FastOrderTAdapter.FastOrderTViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Empty until setData is called, so the list shows no rows at first.
     */
    private List<FastOrderBean.FastOrder> mDatas = new ArrayList<>();
    private OnTItemClickListener mItemClickListener;

    public FastOrderTAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * Keeps the caller's list itself rather than a copy. No notify call is made here, so the
     * caller must refresh the view.
     */
    public void setData(List<FastOrderBean.FastOrder> mDatas) {
        this.mDatas = mDatas;
    }

    public void setOnItemClickListener(OnTItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    public interface OnTItemClickListener {
        void onTItemClick(View itemView, int position);
    }

    @Override
    public FastOrderTViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // There is a single view type, so viewType is ignored.
        View view = inflater.inflate(R.layout.mine_item_fast_order, parent, false);
        return new FastOrderTViewHolder(view);
    }

    @Override
    public void onBindViewHolder(FastOrderTViewHolder holder, int position) {
        FastOrderBean.FastOrder fastOrder = mDatas.get(position);
        ImageLoader.loadImageView(context, AppConfig.SERVER_RESOURCE_URL + fastOrder.avatarUri, holder.imgHeaderO);
        // isManage 0 is shown as 已处理 in grey, and anything else as 未处理 in orange. Both branches
        // set the text and the colour, so a recycled row never keeps the old state.
        if (fastOrder.isManage == 0) {// 已处理
            holder.tvFastOrderState.setText("已处理");
            holder.tvFastOrderState.setTextColor(ContextCompat.getColor(context, R.color.color_999999));
        } else {// 未处理
            holder.tvFastOrderState.setText("未处理");
            holder.tvFastOrderState.setTextColor(ContextCompat.getColor(context, R.color.color_ff8900));
        }
        // Both branches set visibility, so a row recycled from an order with a building is hidden
        // again when this order has none.
        if (TextUtils.isEmpty(fastOrder.building)) {
            holder.tvBuildingNOO.setVisibility(View.GONE);
        } else {
            holder.tvBuildingNOO.setVisibility(View.VISIBLE);
            holder.tvBuildingNOO.setText(fastOrder.building);
        }
        holder.tvNickNameO.setText(fastOrder.nickName);
        holder.tvOrderNumC.setText(DateFormatUtil.parse(Long.valueOf(fastOrder.time)));
        holder.imgLevelO.setImageResource(ConvertHelper.getLevelRes(1, fastOrder.rank));
    }

    class FastOrderTViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tvFastOrderState;
        TextView tvNickNameO;
        TextView tvBuildingNOO;
        TextView tvOrderNumC;
        CircleImageView imgHeaderO;
        ImageView imgLevelO;

        public FastOrderTViewHolder(View view) {
            super(view);
            imgHeaderO = view.findViewById(R.id.imgHeaderO);
            imgLevelO = view.findViewById(R.id.imgLevelO);
            tvFastOrderState = view.findViewById(R.id.tvFastOrderState);
            tvNickNameO = view.findViewById(R.id.tvNickNameO);
            tvOrderNumC = view.findViewById(R.id.tvOrderNumC);
            tvBuildingNOO = view.findViewById(R.id.tvBuildingNOO);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mItemClickListener != null) {
                // The layout position equals the data index here because there is no header row.
                mItemClickListener.onTItemClick(v, getLayoutPosition());
            }
        }
    }
}
