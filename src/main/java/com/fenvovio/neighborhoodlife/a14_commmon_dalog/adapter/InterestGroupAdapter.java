/*
 * Shows channels as rows with an icon, a name and a check box, and keeps each row's tick in its
 * ChannelListBean. onBindViewHolder draws the tick and fades the icon of unticked rows. A tap
 * flips the bean, tells the optional InterestHomeClickListener and redraws all rows.
 * getCheckedItems reads the ticks back out of the beans as channel ids, so callers get the
 * selection without tracking taps themselves.
 */
package com.fenvovio.neighborhoodlife.a14_commmon_dalog.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.fenvovio.baselibrary.AppConfig;
import com.fenvovio.baselibrary.image.ImageLoader;
import com.fenvovio.baselibrary.widget.CircleImageView;
import com.fenvovio.neighborhoodlife.R;
import com.fenvovio.neighborhoodlife.a14_commmon_dalog.bean.InterestGroupBean;

import java.util.ArrayList;
import java.util.List;

public class InterestGroupAdapter extends RecyclerView.Adapter<InterestGroupAdapter.InterestGroupViewHolder> {

    private Context context;
    private LayoutInflater inflater;

    private List<InterestGroupBean.ChannelListBean> mData = new ArrayList<>();

    private InterestHomeClickListener mItemClickListener;

    public InterestGroupAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Copies the beans into the adapter's own list; any isChecked already set on them is kept and
     * shown on the first bind.
     */
    public void setData(List<InterestGroupBean.ChannelListBean> data) {
        mData.clear();
        mData.addAll(data);
        //通知adapter刷新
        notifyDataSetChanged();
    }

    public void clearData() {
        mData.clear();
        notifyDataSetChanged();
    }

    public List<InterestGroupBean.ChannelListBean> getData() {
        return mData;
    }

    /**
     * The ids of the channels ticked so far, in list order.
     */
    public List<String> getCheckedItems() {
        // Builds a fresh list on each call, so edits to the result do not change the adapter. With
        // no rows, or no ticked rows, it returns an empty list. For example, rows A (ticked), B
        // and C (ticked) give [A's id, C's id].
        List<String> ids = new ArrayList<>();
        for (InterestGroupBean.ChannelListBean bean : mData) {
            if (bean.isChecked()) {
                ids.add(bean.getChannelId());
            }
        }
        return ids;
    }

    @Override
    public InterestGroupAdapter.InterestGroupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.neighborhoodlife_item_a08_and_a04_layout, parent, false);
        return new InterestGroupViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final InterestGroupAdapter.InterestGroupViewHolder holder, final int position) {
        final InterestGroupBean.ChannelListBean channelListBean = mData.get(position);
        holder.tv_dialog_name.setText(channelListBean.getChannelName());
        // Unlike CircleAllAdapter, the box always matches isChecked directly, and the listener is
        // called only on taps, not on bind.
        holder.cb_item.setChecked(channelListBean.isChecked());
        ImageLoader.loadImageView(holder.itemView.getContext(), AppConfig.SERVER_RESOURCE_URL+channelListBean.getIconPic(), holder.iv_dialog_head);
        // The filter is set on every bind, either way, because a recycled view may still carry the
        // filter of the row it showed before.
        if (channelListBean.isChecked()) {
            //设为正常图片
            holder.iv_dialog_head.setColorFilter(null) ;
        } else {
            //未选中时图片变淡
            holder.iv_dialog_head.setColorFilter(Color.parseColor("#66FFFFFF")) ;
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The bean is flipped first so that it stays the source of truth. The check box
                // and the listener both read the new value, and the full refresh redraws the icon
                // fade.
                channelListBean.setChecked(!channelListBean.isChecked());
                holder.cb_item.setChecked(channelListBean.isChecked());
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(position, channelListBean, holder.cb_item.isChecked());
                }
                //通知adapter刷新
                notifyDataSetChanged();
            }
        });

    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    public void setOnItemClickListener(InterestHomeClickListener listener) {
        mItemClickListener = listener;
    }

    public interface InterestHomeClickListener {
        /**
         * isSel is the tick state after the tap.
         */
        void onItemClick(int position, InterestGroupBean.ChannelListBean channelListBean, boolean isSel);
    }

    public class InterestGroupViewHolder extends RecyclerView.ViewHolder {

        CircleImageView iv_dialog_head;

        CheckBox cb_item;

        TextView tv_dialog_name;

        public InterestGroupViewHolder(View itemView) {
            super(itemView);

            iv_dialog_head = (CircleImageView) itemView.findViewById(R.id.iv_dialog_head);
            cb_item = (CheckBox) itemView.findViewById(R.id.cb_item);
            tv_dialog_name = (TextView) itemView.findViewById(R.id.tv_dialog_name);
        }
    }
}
