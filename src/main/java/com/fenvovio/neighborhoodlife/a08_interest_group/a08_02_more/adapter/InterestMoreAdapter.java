/*
 * Binds a list of channels to rows with a name, an icon and a follow button, and reports taps on
 * that button with the row position and channel id. setData replaces the adapter's copy of the
 * list and rebinds every row. Each bind attaches a fresh button handler.
 */
package com.fenvovio.neighborhoodlife.a08_interest_group.a08_02_more.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvovio.baselibrary.AppConfig;
import com.fenvovio.baselibrary.image.ImageLoader;
import com.fenvovio.neighborhoodlife.R;
import com.fenvovio.neighborhoodlife.a08_interest_group.a08_02_more.bean.InterestMoreBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 更多频道列表: one row per channel with a follow button.
 */
public class InterestMoreAdapter extends RecyclerView.Adapter<InterestMoreAdapter.InterestMoreViewHolder> {

    private LayoutInflater inflater;
    /**
     * This is the adapter's own copy, so changes to a caller's list show only after another
     * setData.
     */
    private List<InterestMoreBean> mData = new ArrayList<>();
    private InterestMoreBtnClickListener mBtnClickListener;

    public InterestMoreAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public void setData(List<InterestMoreBean> data) {
        // The list is cleared before copying, so data must not be null, or addAll throws with the
        // list already emptied.
        mData.clear();
        mData.addAll(data);
        notifyDataSetChanged();
    }

    public void setOnBtnClickListener(InterestMoreBtnClickListener listener) {
        mBtnClickListener = listener;
    }

    @Override
    public InterestMoreViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new InterestMoreViewHolder(inflater.inflate(R.layout.neighborhoodlife_item_a08_02_more, parent, false));
    }

    @Override
    public void onBindViewHolder(InterestMoreViewHolder holder, final int position) {
        final InterestMoreBean bean = mData.get(position);
        holder.tv_name.setText(bean.getChannelName());
        // The icon URL is the server resource base followed by the icon path.
        ImageLoader.loadImageView(holder.itemView.getContext(), AppConfig.SERVER_RESOURCE_URL + bean.getIconPic(), holder.iv_head);
        // Only the follow button gets a handler; taps elsewhere on the row are not reported.
        holder.tv_focus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at tap time. The position is the one captured at bind,
                // which stays correct because setData rebinds every row.
                if (mBtnClickListener != null) {
                    mBtnClickListener.onCommonBtnClick(v, position, bean.getChannelId());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public interface InterestMoreBtnClickListener {
        void onCommonBtnClick(View v, int position, String channel_id);
    }

    static class InterestMoreViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_head;
        TextView tv_name;
        TextView tv_focus;

        InterestMoreViewHolder(View itemView) {
            super(itemView);
            iv_head = itemView.findViewById(R.id.iv_interest_head);
            tv_name = itemView.findViewById(R.id.tv_interest_name);
            tv_focus = itemView.findViewById(R.id.tv_interest_focus);
        }
    }
}
