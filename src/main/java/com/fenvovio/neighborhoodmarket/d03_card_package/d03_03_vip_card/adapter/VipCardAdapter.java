/*
 * Binds VipCardBean.NearListBean entries to RecyclerView rows showing each card's cover image and
 * a distance label, and reports taps through a VipCardItemClickListener. Data arrives through
 * setData, which swaps in the caller's list and redraws. When a row is clicked, its holder reads
 * that same list and passes the entry's card id, order id, cover, content and notice fields along
 * with the view and its layout position. It uses the same row layout as MoreVipCardAdapter and
 * differs from it in filling in the distance text.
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

public class VipCardAdapter extends RecyclerView.Adapter<VipCardAdapter.VipCardViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Empty until setData, so the adapter shows no rows before data arrives.
     */
    private List<VipCardBean.NearListBean> mData = new ArrayList<>();
    private VipCardItemClickListener mItemClickListener;

    public VipCardAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Keeps the caller's list by reference; it must be non-null, since getItemCount calls size()
     * on it.
     */
    public void setData(List<VipCardBean.NearListBean> data) {
        this.mData = data;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(VipCardItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    public interface VipCardItemClickListener {
        void onItemClick(View v, int position, String vipCardId, String vipCardOrderId, String coverPic, String contentUrl, String noticeUrl);
    }

    @Override
    public void onBindViewHolder(VipCardViewHolder holder, int position) {
        if (mData.size() > 0) {
            VipCardBean.NearListBean nearListBean = mData.get(position);
            // The cover path is appended to AppConfig.SERVER_RESOURCE_URL to build the image
            // address.
            ImageLoader.loadImageView(holder.itemView.getContext(), AppConfig.SERVER_RESOURCE_URL + nearListBean.getCoverPic(), holder.iv_vip_image);
            // Only values strictly above 1000 switch to km, so 1000 itself prints as 附近1000m; the
            // km value uses integer division, so 2500 becomes 附近2km and 1999 becomes 附近1km.
            if (nearListBean.getDistance() > 1000) {
                holder.tv_vip_distance.setText("附近" + nearListBean.getDistance() / 1000 + "km");
            } else {
                holder.tv_vip_distance.setText("附近" + nearListBean.getDistance() + "m");
            }
        }
    }

    @Override
    public VipCardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View mView = inflater.inflate(R.layout.neighborhoodmarket_item_nearsupervip, parent, false);
        return new VipCardViewHolder(mView);
    }

    public class VipCardViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tv_vip_distance;
        ImageView iv_vip_image;

        public VipCardViewHolder(View itemView) {
            super(itemView);
            tv_vip_distance = itemView.findViewById(R.id.tv_vip_distance);
            iv_vip_image = itemView.findViewById(R.id.iv_vip_image);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (MultiClickUtil.isMultiClick()) { // 防止按钮重复点击
                return;
            }
            // NO_POSITION (-1) comes back when the row has no place in the current layout, and
            // mData.get(-1) would throw, so such taps are dropped.
            if (null != mItemClickListener && getLayoutPosition() != RecyclerView.NO_POSITION) {
                mItemClickListener.onItemClick(v, getLayoutPosition(), mData.get(getLayoutPosition()).getVipCardId(), mData.get(getLayoutPosition()).getVipCardOrderId(), mData.get(getLayoutPosition()).getCoverPic(), mData.get(getLayoutPosition()).getContentUrl(), mData.get(getLayoutPosition()).getNoticeUrl());
            }
        }

    }

}
