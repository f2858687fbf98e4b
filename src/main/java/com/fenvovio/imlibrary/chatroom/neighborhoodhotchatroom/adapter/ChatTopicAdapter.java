/*
 * Shows a horizontally listed set of chat topics: each row gets a topic title and either a server
 * image or a default drawable. A tap is passed to a BannerLayout item-click listener as the row
 * index. The data list is replaced as a whole through setData, and the other methods read from it.
 */
package com.fenvovio.imlibrary.chatroom.neighborhoodhotchatroom.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvovio.baselibrary.AppConfig;
import com.fenvovio.baselibrary.image.ImageLoader;
import com.fenvovio.baselibrary.util.MultiClickUtil;
import com.fenvovio.baselibrary.widget.CircleImageView;
import com.fenvovio.imlibrary.R;
import com.fenvovio.imlibrary.chatroom.neighborhoodhotchatroom.bean.HotChatBean;
import com.fenvovio.recycleviewbinner.BannerLayout;

import java.util.ArrayList;
import java.util.List;

public class ChatTopicAdapter extends RecyclerView.Adapter<ChatTopicAdapter.ChatTopicViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Starts empty so that getItemCount returns 0 before setData is called; setData may later
     * replace it with null, which getItemCount also treats as 0.
     */
    private List<HotChatBean.TopicBean> mData = new ArrayList<>();
    private BannerLayout.OnBannerItemClickListener onBannerItemClickListener;

    public ChatTopicAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void setOnBannerItemClickListener(BannerLayout.OnBannerItemClickListener onBannerItemClickListener) {
        this.onBannerItemClickListener = onBannerItemClickListener;
    }

    /**
     * Keeps the caller's list as given, not a copy, and redraws every row, so later changes to
     * that list only show after another notify call.
     */
    public void setData(List<HotChatBean.TopicBean> data) {
        this.mData = data;
        notifyDataSetChanged();
    }

    @Override
    public ChatTopicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.imlibrary_item_chat_topic, parent, false);
        return new ChatTopicViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ChatTopicViewHolder holder, final int position) {
        final HotChatBean.TopicBean item = mData.get(position);
        // Because getItemCount equals the list size here, the modulo leaves the position
        // unchanged, for example position 2 of 3 items gives 2.
        final int pos = position % mData.size();
        // An empty or null picture path falls back to the default drawable; otherwise the stored
        // relative path is appended to AppConfig.SERVER_RESOURCE_URL before loading.
        if (TextUtils.isEmpty(item.getTopicPicture())) {
            holder.iv_help_head.setImageResource(R.drawable.neighborhoodlife_default_minerva);
        } else {
            ImageLoader.loadImageView(context, AppConfig.SERVER_RESOURCE_URL + item.getTopicPicture(), holder.iv_help_head);
        }
        holder.tv_topic_title.setText(item.getTopicTitle());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are dropped when they come as a rapid repeat, when the topic has no id, or
                // when no listener is set; the listener receives only the index, not the topic
                // bean.
                if (!MultiClickUtil.isMultiClick() && !TextUtils.isEmpty(item.getTopicId()) && onBannerItemClickListener != null) {
                    onBannerItemClickListener.onItemClick(pos);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as no rows, so onBindViewHolder is never reached with a null or empty
        // list.
        return mData != null ? mData.size() : 0;
    }

    public class ChatTopicViewHolder extends RecyclerView.ViewHolder {
        CircleImageView iv_help_head;
        TextView tv_topic_title;

        public ChatTopicViewHolder(View itemView) {
            super(itemView);
            iv_help_head = itemView.findViewById(R.id.iv_chat_topic_head);
            tv_topic_title = itemView.findViewById(R.id.tv_topic_title);
        }
    }
}
