/*
 * Binds a list of VipCardBean.OddListBean entries to RecyclerView rows that reuse the near-VIP
 * card item layout, showing only each entry's cover image and hiding the distance text. The caller
 * hands in the list through setData and registers a MoreVipCardItemClickListener. A tap on a row
 * becomes a listener call carrying that entry's card id, order id, cover, content and notice
 * fields. The adapter and its holders share the one mData list, so both binding and clicks read
 * the list last passed to setData.
 */
package com.fenvovio.neighborhoodmarket.d03_card_package.d03_03_vip_card.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvovio.baselibrary.AppConfig;
import com.fenvovio.baselibrary.image.ImageLoader;
import com.fenvovio.baselibrary.util.MultiClickUtil;
import com.fenvovio.neighborhoodmarket.R;
import com.fenvovio.neighborhoodmarket.d03_card_package.d03_03_vip_card.bean.VipCardBean;

import java.util.ArrayList;
import java.util.List;

public class MoreVipCardAdapter extends RecyclerView.Adapter<MoreVipCardAdapter.OddVipCardViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Starts empty so getItemCount returns 0 before setData is called; setData then replaces this
     * reference with the caller's own list.
     */
    private List<VipCardBean.OddListBean> mData = new ArrayList<>();
    private MoreVipCardItemClickListener mItemClickListener;

    public MoreVipCardAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * The list must be non-null, because getItemCount calls size() on it; notifyDataSetChanged
     * then rebinds every visible row.
     */
    public void setData(List<VipCardBean.OddListBean> data) {
        this.mData = data;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(MoreVipCardItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    public interface MoreVipCardItemClickListener {
        void onItemClick(View v, int position, String vipCardId, String vipCardOrderId, String coverPic, String contentUrl, String noticeUrl);
    }

    @Override
    public void onBindViewHolder(OddVipCardViewHolder holder, int position) {
        if (mData.size() > 0) {
            VipCardBean.OddListBean oddListBean = mData.get(position);
            // The cover path is appended to AppConfig.SERVER_RESOURCE_URL to form the full image
            // address.
            ImageLoader.loadImageView(holder.itemView.getContext(), AppConfig.SERVER_RESOURCE_URL + oddListBean.getCoverPic(), holder.iv_vip_image);
            // Set on every bind because holders are recycled; the layout is shared with
            // VipCardAdapter, which fills this text instead of hiding it.
            holder.tv_vip_distance.setVisibility(View.GONE);
        }
    }

    @Override
    public OddVipCardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View mView = inflater.inflate(R.layout.neighborhoodmarket_item_nearsupervip, parent, false);
        return new OddVipCardViewHolder(mView);
    }

    /**
     * Each holder registers itself as its row's click handler in the constructor, so every tap
     * lands in onClick below.
     */
    public class OddVipCardViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tv_vip_distance;
        ImageView iv_vip_image;

        public OddVipCardViewHolder(View itemView) {
            super(itemView);
            iv_vip_image = itemView.findViewById(R.id.iv_vip_image);
            tv_vip_distance = itemView.findViewById(R.id.tv_vip_distance);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (MultiClickUtil.isMultiClick()) { // 防止按钮重复点击
                return;
            }
            // getLayoutPosition returns NO_POSITION (-1) when the row has no place in the current
            // layout, and passing that to mData.get would throw.
            if (null != mItemClickListener && getLayoutPosition() != RecyclerView.NO_POSITION) {
                mItemClickListener.onItemClick(v, getLayoutPosition(), mData.get(getLayoutPosition()).getVipCardId(), mData.get(getLayoutPosition()).getVipCardOrderId(), mData.get(getLayoutPosition()).getCoverPic(), mData.get(getLayoutPosition()).getContentUrl(), mData.get(getLayoutPosition()).getNoticeUrl());
            }
        }

    }
}
