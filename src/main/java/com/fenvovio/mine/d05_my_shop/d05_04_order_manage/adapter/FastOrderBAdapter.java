/*
 * Shows a list of fast orders under one fixed header view in a RecyclerView. Row 0 is always the
 * header given to the constructor, and each later row n shows the order at list index n − 1. Item
 * count, view type, binding and click reporting all apply this same one-row shift. Binding fills
 * the avatar, the handled/unhandled state, the building, the nickname, the formatted time and a
 * level icon. A click on an order row reaches OnBItemClickListener as that order's index in the
 * data list, never as the raw row.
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

public class FastOrderBAdapter extends RecyclerView.Adapter<FastOrderBAdapter.FastOrderBViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Starts empty, so getItemCount returns 1 (just the header) before setData is called.
     */
    private List<FastOrderBean.FastOrder> mDatas = new ArrayList<>();
    /**
     * The single header view serves as the row 0 holder and is never bound.
     */
    private View headerView;
    private OnBItemClickListener mItemClickListener;

    public FastOrderBAdapter(Context context, View headerView) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.headerView = headerView;
    }

    @Override
    public int getItemCount() {
        // One extra row is added for the header. With 3 orders the list shows 4 rows, and rows 1
        // to 3 map to indices 0 to 2.
        return mDatas.size() + 1;
    }

    /**
     * Keeps the caller's list itself and does not notify the RecyclerView, so the caller must
     * refresh the view after this.
     */
    public void setData(List<FastOrderBean.FastOrder> mDatas) {
        this.mDatas = mDatas;
    }

    public void setOnItemClickListener(OnBItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    public interface OnBItemClickListener {
        void onBItemClick(View itemView, int position);
    }

    @Override
    public FastOrderBViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 如果是头部的类型加载顶部的布局
        if (viewType == AppConfig.TYPE_HEADER) {
            // Wraps the given header instead of inflating one, so the header keeps whatever
            // content the caller put in it.
            return new FastOrderBViewHolder(headerView);
        } else {
            // 其余的则另外加载
            View view = inflater.inflate(R.layout.mine_item_fast_order, parent, false);
            return new FastOrderBViewHolder(view);
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return AppConfig.TYPE_HEADER;
        } else {
            return AppConfig.TYPE_NORMAL;
        }
    }

    @Override
    public void onBindViewHolder(FastOrderBViewHolder holder, int position) {
        // The header needs no binding. Returning here also keeps mDatas.get from being called with
        // index -1.
        if (position == 0) {
            return;
        }
        FastOrderBean.FastOrder fastOrder = mDatas.get(position - 1);
        ImageLoader.loadImageView(context, AppConfig.SERVER_RESOURCE_URL + fastOrder.avatarUri, holder.imgHeaderO);
        // isManage 0 shows 已处理 in grey, and any other value shows 未处理 in orange. Both branches set
        // the text and the colour, so a recycled row never keeps the old state.
        if (fastOrder.isManage == 0) {// 已处理
            holder.tvFastOrderState.setText("已处理");
            holder.tvFastOrderState.setTextColor(ContextCompat.getColor(context, R.color.color_999999));
        } else {// 未处理
            holder.tvFastOrderState.setText("未处理");
            holder.tvFastOrderState.setTextColor(ContextCompat.getColor(context, R.color.color_ff8900));
        }
        // Hides the building line when the building is null or empty, so no blank gap remains. The
        // other branch makes the line visible again for recycled rows.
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

    class FastOrderBViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tvFastOrderState;
        TextView tvNickNameO;
        TextView tvBuildingNOO;
        TextView tvOrderNumC;
        CircleImageView imgHeaderO;
        ImageView imgLevelO;

        public FastOrderBViewHolder(View view) {
            super(view);
            imgHeaderO = view.findViewById(R.id.imgHeaderO);
            imgLevelO = view.findViewById(R.id.imgLevelO);
            tvFastOrderState = view.findViewById(R.id.tvFastOrderState);
            tvNickNameO = view.findViewById(R.id.tvNickNameO);
            tvBuildingNOO = view.findViewById(R.id.tvBuildingNOO);
            tvOrderNumC = view.findViewById(R.id.tvOrderNumC);
            // The header holder gets this listener too, which is why onClick filters out position
            // 0.
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Row 0 is the header and is ignored. Row 2, for example, is reported as data index 1.
            int position = getLayoutPosition();
            if (mItemClickListener != null && position > 0) {
                mItemClickListener.onBItemClick(v, position - 1);
            }
        }
    }
}
