/*
 * Binds the joined interest channels to rows showing a name, an icon and the latest message text,
 * and reports a row tap with its position and channel id. setData and clearData replace the
 * adapter's own copy of the list and trigger a full rebind. onBindViewHolder reads that copy and
 * attaches a fresh click handler on each bind.
 */
package com.fenvovio.neighborhoodlife.a08_interest_group.a08_01_home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvovio.baselibrary.AppConfig;
import com.fenvovio.baselibrary.image.ImageLoader;
import com.fenvovio.im.IMClient;
import com.fenvovio.neighborhoodlife.R;
import com.fenvovio.neighborhoodlife.a08_interest_group.a08_01_home.bean.InterestHomeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 兴趣调频列表: one row per joined channel with its latest message; a tap opens the channel chat.
 */
public class InterestHomeAdapter extends RecyclerView.Adapter<InterestHomeAdapter.InterestHomeViewHolder> {

    private LayoutInflater inflater;
    /**
     * The adapter owns this list; outside lists are copied into it, never kept.
     */
    private List<InterestHomeBean> mData = new ArrayList<>();
    private InterestHomeClickListener mItemClickListener;

    public InterestHomeAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public void setData(List<InterestHomeBean> data) {
        // The copy is skipped when the adapter is handed its own list, because clearing first
        // would leave nothing to copy. data must not be null, or addAll throws after mData has
        // already been cleared.
        if (data != mData) {
            mData.clear();
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void clearData() {
        mData.clear();
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(InterestHomeClickListener listener) {
        mItemClickListener = listener;
    }

    @Override
    public InterestHomeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new InterestHomeViewHolder(inflater.inflate(R.layout.neighborhoodlife_item_a08_01_home, parent, false));
    }

    @Override
    public void onBindViewHolder(InterestHomeViewHolder holder, final int position) {
        final InterestHomeBean bean = mData.get(position);
        holder.tv_name.setText(bean.getChannelName());
        ImageLoader.loadImageView(holder.itemView.getContext(), AppConfig.SERVER_RESOURCE_URL + bean.getIconPic(), holder.iv_head);
        List<IMClient.MessageCallBack.Message> messages = bean.getMessageList();
        // Shows the last message, at index size minus one, so three messages show index 2. A null
        // or empty list sets empty text, so a recycled row never keeps another channel's text.
        holder.tv_message.setText(messages == null || messages.isEmpty() ? "" : messages.get(messages.size() - 1).content);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at tap time, so one set after binding still works, and with
                // none set taps do nothing. The third argument carries the channel id.
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(v, position, bean.getChannelId());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public interface InterestHomeClickListener {
        void onItemClick(View view, int position, String messageText);
    }

    static class InterestHomeViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_head;
        TextView tv_name;
        TextView tv_message;

        InterestHomeViewHolder(View itemView) {
            super(itemView);
            iv_head = itemView.findViewById(R.id.iv_interest_head);
            tv_name = itemView.findViewById(R.id.tv_interest_name);
            tv_message = itemView.findViewById(R.id.tv_interest_message);
        }
    }
}
