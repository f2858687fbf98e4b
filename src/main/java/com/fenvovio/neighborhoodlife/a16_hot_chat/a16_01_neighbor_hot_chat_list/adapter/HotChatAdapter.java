/*
 * Feeds hot chat rooms into a RecyclerView. Each row shows the cover image, the room name and a
 * heat count capped at 999, plus a live badge and host picture while the room is broadcasting. The
 * adapter owns its list: setData replaces the contents, addData appends and clearData empties it,
 * and each of these redraws every row. Row taps pass through a repeat-click filter and then reach
 * the optional HotChatClickListener with the position and room id.
 */
package com.fenvovio.neighborhoodlife.a16_hot_chat.a16_01_neighbor_hot_chat_list.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvovio.baselibrary.AppConfig;
import com.fenvovio.baselibrary.image.ImageLoader;
import com.fenvovio.baselibrary.util.MultiClickUtil;
import com.fenvovio.baselibrary.widget.CircleImageView;
import com.fenvovio.neighborhoodlife.R;
import com.fenvovio.neighborhoodlife.a16_hot_chat.a16_01_neighbor_hot_chat_list.bean.HotChatBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述： 热聊列表适配器
 */
public class HotChatAdapter extends RecyclerView.Adapter<HotChatAdapter.HotChatViewHolder> {
    private List<HotChatBean> mData = new ArrayList<>();
    private Context context;
    private LayoutInflater inflater;

    public HotChatAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Returns the adapter's live list, not a copy. Changes made through it are not shown until the
     * adapter is notified.
     */
    public List<HotChatBean> getData() {
        return mData;
    }

    /**
     * Copies the entries into the adapter's own list, so later changes to the caller's list do not
     * affect the rows. A null argument throws from addAll.
     */
    public void setData(List<HotChatBean> data) {
        mData.clear();
        mData.addAll(data);
        notifyDataSetChanged();
    }

    public void clearData() {
        mData.clear();
        notifyDataSetChanged();
    }


    /**
     * Appends after the existing rows but still redraws the whole list, not just the new range.
     */
    public void addData(List<HotChatBean> data) {
        mData.addAll(data);
        notifyDataSetChanged();
    }


    @Override
    public HotChatViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.neighborhoodlife_item_a16_01_hot_chat, parent, false);
        return new HotChatViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(HotChatViewHolder holder, final int position) {
        final HotChatBean data = mData.get(position);
        // Only 0 means not live, and it hides both the badge and the host picture. Every other
        // value shows both.
        if (data.getIsBroadcast() == 0) {
            //聊天室是否正在直播，0-未直播，其他-直播中
            //未正在直播
            holder.tv_live.setVisibility(View.GONE);
            holder.iv_help_head.setVisibility(View.GONE);
        } else {
            //正在直播
            holder.tv_live.setVisibility(View.VISIBLE);
            holder.iv_help_head.setVisibility(View.VISIBLE);
            // An empty picture path falls back to a bundled drawable. Otherwise the relative path
            // is appended to the server resource base before loading.
            if (TextUtils.isEmpty(data.getBroadcastPic())) {
                holder.iv_help_head.setImageResource(R.drawable.neighborhoodlife_default_minerva);
            } else {
                ImageLoader.loadImageView(holder.itemView.getContext(), AppConfig.SERVER_RESOURCE_URL + data.getBroadcastPic(), holder.iv_help_head);
            }
        }
        if (TextUtils.isEmpty(data.getCoverPic())) {
            holder.iv_top.setImageResource(R.drawable.neighborhoodlife_interest_common_pic);
        } else {
            ImageLoader.loadImageView(holder.itemView.getContext(), AppConfig.SERVER_RESOURCE_URL + data.getCoverPic(), holder.iv_top);
        }
        holder.tv_chat_name.setText(data.getRoomName());
        // The heat text is capped. For example, 1500 shows "999热度" and 42 shows "42热度".
        if (data.getJoinNum() >= 999) {
            holder.tv_hot_msg.setText("999热度");
        } else {
            holder.tv_hot_msg.setText(data.getJoinNum() + "热度");
        }
        // A fresh listener is attached on every bind and captures this row's position and room id.
        // Every data change calls notifyDataSetChanged, so rows are rebound and the captured
        // position stays current.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MultiClickUtil.isMultiClick())
                    return;
                // Without a registered listener, taps on a row are ignored.
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(v, position, data.getRoomId());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public class HotChatViewHolder extends RecyclerView.ViewHolder {
        /**
         * 图片
         */
        ImageView iv_top;
        /**
         * 直播中
         */
        TextView tv_live;
        /**
         * 热聊名称
         */
        TextView tv_chat_name;
        /**
         * 热聊热度
         */
        TextView tv_hot_msg;
        FrameLayout fl_top;
        CircleImageView iv_help_head;

        public HotChatViewHolder(View itemView) {
            super(itemView);
            fl_top = (FrameLayout) itemView.findViewById(R.id.fl_top);
            iv_top = (ImageView) itemView.findViewById(R.id.iv_top);
            iv_help_head = (CircleImageView) itemView.findViewById(R.id.iv_help_head);
            tv_live = (TextView) itemView.findViewById(R.id.tv_live);
            tv_chat_name = (TextView) itemView.findViewById(R.id.tv_chat_name);
            tv_hot_msg = (TextView) itemView.findViewById(R.id.tv_hot_msg);
        }
    }

    private HotChatClickListener mItemClickListener;

    //设置回调监听
    public void setOnItemClickListener(HotChatClickListener listener) {
        this.mItemClickListener = listener;
    }

    /**
     * Receives the tapped view, its adapter position and the room id of that row.
     */
    public interface HotChatClickListener  {
        void onItemClick(View view, int position, String chatId);
    }
}
