/*
 * Binds the circles from HisCircleBean into rows and passes a tap to an optional listener along
 * with the circle's id. setData replaces the list and redraws all rows. Each bind fills the
 * avatar, the name and a topic-and-member line, and sets a click handler that reads the listener
 * at tap time.
 */
package com.fenvovio.common.g14_other_personal_page.g14_02_his_circle.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvovio.baselibrary.AppConfig;
import com.fenvovio.baselibrary.R;
import com.fenvovio.baselibrary.image.ImageLoader;
import com.fenvovio.common.g14_other_personal_page.g14_02_his_circle.bean.HisCircleBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The circles another user created: avatar, name, topic and fan counts; a tap hands on the
 * circle's id.
 */
public class HeCreatedCircleAdapter extends RecyclerView.Adapter<HeCreatedCircleAdapter.CircleViewHolder> {

    /**
     * Starts empty, so the list shows no rows before setData.
     */
    private List<HisCircleBean.MyCreateCircleBean> mData = new ArrayList<>();
    private OnItemClickListener mListener;

    public void setData(List<HisCircleBean.MyCreateCircleBean> data) {
        // The caller's list is kept by reference, not copied.
        mData = data;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    @Override
    public CircleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CircleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.common_g14_02_item_circle, parent, false));
    }

    @Override
    public void onBindViewHolder(CircleViewHolder holder, int position) {
        final HisCircleBean.MyCreateCircleBean bean = mData.get(position);
        // The avatar path is appended to the server resource prefix.
        ImageLoader.loadImageView(holder.itemView.getContext(), AppConfig.SERVER_RESOURCE_URL + bean.getCircleAvatarUri(), holder.ivIcon);
        holder.tvName.setText(bean.getCircleName());
        // For 5 topics and 12 members the line reads 话题 5  ·  成员 12.
        holder.tvInfo.setText("话题 " + bean.getTopicNum() + "  ·  成员 " + bean.getCircleFans());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener a tap does nothing; because the field is read on tap, a
                // listener set after binding still takes effect.
                if (mListener != null) {
                    mListener.onClick(bean.getCircleId());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    static class CircleViewHolder extends RecyclerView.ViewHolder {
        ImageView ivIcon;
        TextView tvName;
        TextView tvInfo;

        CircleViewHolder(View itemView) {
            super(itemView);
            ivIcon = itemView.findViewById(R.id.iv_icon);
            tvName = itemView.findViewById(R.id.tv_name);
            // The topic-and-member line goes into the layout's tv_text view.
            tvInfo = itemView.findViewById(R.id.tv_text);
        }
    }

    public interface OnItemClickListener {
        void onClick(String circleId);
    }
}
