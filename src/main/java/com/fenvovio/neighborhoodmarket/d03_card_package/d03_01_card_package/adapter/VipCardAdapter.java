/*
 * Lists nearby VIP cards in a RecyclerView, where each row loads a cover image from the server
 * resource base URL and shows a distance label. Rows come from setData and the tap handler from
 * setOnItemClickListener. RecyclerView inflates rows in onCreateViewHolder and fills them in
 * onBindViewHolder. A tap, once past a repeated-click filter, passes the row's card id, order id,
 * cover picture, content URL and notice URL to the listener.
 */
package com.fenvovio.neighborhoodmarket.d03_card_package.d03_01_card_package.adapter;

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
import com.fenvovio.neighborhoodmarket.d03_card_package.d03_01_card_package.bean.NearSuperVIPBean;

import java.util.ArrayList;
import java.util.List;

public class VipCardAdapter extends RecyclerView.Adapter<VipCardAdapter.VipCardViewHolder> {
    /**
     * Empty at start so the adapter can be attached before any data arrives. setData swaps in the
     * caller's list without copying, and a null list yields a count of zero.
     */
    private List<NearSuperVIPBean.CardListBean> mData = new ArrayList<>();
    private Context context;
    private LayoutInflater inflater;
    private VipCardItemClickListener mItemClickListener;

    public VipCardAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    public void setData(List<NearSuperVIPBean.CardListBean> data) {
        mData = data;
    }

    public void setOnItemClickListener(VipCardItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    @Override
    public void onBindViewHolder(VipCardViewHolder viewHolder, int i) {
        if (mData.size() > 0) {
            NearSuperVIPBean.CardListBean bean = mData.get(i);
            //大图
            ImageLoader.loadImageView(viewHolder.itemView.getContext(), AppConfig.SERVER_RESOURCE_URL + bean.getCoverPic(), viewHolder.iv_vip_image);

            // Distances above 1000 are divided by 1000 and shown in km, and above 3000 the label
            // is hidden. For example, 800 shows 附近800m, 2000 is shown in km, and 5000 hides the
            // label. Each branch sets visibility explicitly because holders are reused, and a
            // label hidden for a far card must be shown again for a nearer one.
            if (bean.getDistance() > 1000) {
                viewHolder.tv_vip_distance.setText("附近" + bean.getDistance() / 1000 + "km");
                if (bean.getDistance() > 3000) {
                    viewHolder.tv_vip_distance.setVisibility(View.GONE);
                } else {
                    viewHolder.tv_vip_distance.setVisibility(View.VISIBLE);
                }
            } else {
                viewHolder.tv_vip_distance.setText("附近" + bean.getDistance() + "m");
                viewHolder.tv_vip_distance.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public VipCardViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The parent is passed so the row's layout params resolve against the RecyclerView.
        // attachToRoot is false because RecyclerView adds the view itself.
        View view = inflater.inflate(R.layout.neighborhoodmarket_item_nearsupervip, viewGroup, false);
        return new VipCardViewHolder(view);
    }

    public interface VipCardItemClickListener {
        void onItemClick(View view, int position, String vipCardId, String vipCardOrderId, String cardImage, String consumptionUrl, String rulesUrl);
    }

    public class VipCardViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        // 头像
        ImageView iv_vip_image;
        //距离
        TextView tv_vip_distance;

        public VipCardViewHolder(View itemView) {
            super(itemView);
            iv_vip_image = (ImageView) itemView.findViewById(R.id.iv_vip_image);
            tv_vip_distance = (TextView) itemView.findViewById(R.id.tv_vip_distance);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (MultiClickUtil.isMultiClick()) {
                return;
            }
            if (mItemClickListener != null && getLayoutPosition() != RecyclerView.NO_POSITION) {
                // The listener's parameters take the bean's values in this order: cover picture as
                // cardImage, content URL as consumptionUrl, and notice URL as rulesUrl.
                mItemClickListener.onItemClick(v, getLayoutPosition(), mData.get(getLayoutPosition()).getVipCardId(), mData.get(getLayoutPosition()).getVipCardOrderId(), mData.get(getLayoutPosition()).getCoverPic(), mData.get(getLayoutPosition()).getContentUrl(), mData.get(getLayoutPosition()).getNoticeUrl());
            }
        }
    }
}
