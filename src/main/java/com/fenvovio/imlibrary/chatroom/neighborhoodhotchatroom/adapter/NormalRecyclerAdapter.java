/*
 * Banner adapter that makes a short list of chat topics appear endless: it reports the largest
 * possible item count and maps each adapter position back onto the list by modulo. Binding fills
 * the shared topic row layout, and a tap passes the wrapped index to a RecyclerViewBannerBase
 * click listener. Data and listener are fixed in the constructor, and the class has no setter for
 * either.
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
import com.fenvovio.baselibrary.widget.CircleImageView;
import com.fenvovio.imlibrary.R;
import com.fenvovio.imlibrary.chatroom.neighborhoodhotchatroom.bean.HotChatBean;
import com.fenvovio.recycleviewbinner.RecyclerViewBannerBase;

import java.util.ArrayList;
import java.util.List;

/**
 * @deprecated 废弃，此为轮播控件是 RecyclerViewBannerBase 时使用
 */
@Deprecated
public class NormalRecyclerAdapter extends RecyclerView.Adapter<NormalRecyclerAdapter.NormalHolder> {
    private Context context;
    private List<HotChatBean.TopicBean> mData = new ArrayList<>();
    private RecyclerViewBannerBase.OnBannerItemClickListener onBannerItemClickListener;

    public NormalRecyclerAdapter(Context context, List<HotChatBean.TopicBean> data, RecyclerViewBannerBase.OnBannerItemClickListener onBannerItemClickListener) {
        this.context = context;
        this.mData = data;
        this.onBannerItemClickListener = onBannerItemClickListener;
    }

    @Override
    public NormalHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.imlibrary_item_chat_topic, parent, false);
        return new NormalHolder(view);
    }

    @Override
    public void onBindViewHolder(NormalHolder holder, final int position) {
        // The reported count never drops to zero, so binding can run with a null or empty list; in
        // that case the holder is left as it was, keeping any text, image or click handler set on
        // an earlier bind.
        if (mData != null && !mData.isEmpty()) {
            // Wraps the endless position onto the real list, for example position 7 with 3 topics
            // gives index 1.
            final HotChatBean.TopicBean item = mData.get(position % mData.size());
            if (TextUtils.isEmpty(item.getTopicPicture())) {
                holder.iv_help_head.setImageResource(R.drawable.neighborhoodlife_default_minerva);
            } else {
                ImageLoader.loadImageView(context, AppConfig.SERVER_RESOURCE_URL + item.getTopicPicture(), holder.iv_help_head);
            }
            holder.tv_topic_title.setText(item.getTopicTitle());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onBannerItemClickListener != null) {
                        // Reports the wrapped list index, not the raw adapter position, so with 3
                        // topics a tap at position 7 reports 1.
                        onBannerItemClickListener.onItemClick(position % mData.size());
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Integer.MAX_VALUE lets the banner scroll on and on; every index used for the list is
        // therefore reduced modulo its size.
        return Integer.MAX_VALUE;
    }

    class NormalHolder extends RecyclerView.ViewHolder {
        CircleImageView iv_help_head;
        TextView tv_topic_title;

        NormalHolder(View itemView) {
            super(itemView);
            iv_help_head = itemView.findViewById(R.id.iv_chat_topic_head);
            tv_topic_title = itemView.findViewById(R.id.tv_topic_title);
        }
    }
}
