/*
 * Lists hot posts, one row each. A row shows the author's avatar, the post picture, the topic
 * title and "nickname/building". Taps go to a single listener with the topic id and circle id.
 * setData keeps the caller's list by reference and redraws everything. The listener field is read
 * when a row is tapped, not when it is bound, so setOnItemClickListener works whether it is called
 * before or after the data arrives.
 */
package com.fenvovio.neighborhoodlife.a04_same_circle.a04_08_topic_details.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvovio.baselibrary.AppConfig;
import com.fenvovio.baselibrary.image.ImageLoader;
import com.fenvovio.baselibrary.widget.AutoTextView;
import com.fenvovio.baselibrary.widget.CircleImageView;
import com.fenvovio.neighborhoodlife.R;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_08_topic_details.bean.TopicHotPost;

import java.util.ArrayList;
import java.util.List;

public class TopicHotPostAdapter extends RecyclerView.Adapter<TopicHotPostAdapter.TopicHotPostViewHolder> {
    private List<TopicHotPost> mData = new ArrayList<>();
    private TopicHotPostItemClickListener mItemClickListener;
    private Context context;
    private LayoutInflater inflater;

    public TopicHotPostAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);
    }

    public void setData(List<TopicHotPost> mData) {
        // No copy is made: each bind reads whatever the caller's list holds at that moment.
        // getItemCount reports zero for a null list.
        this.mData = mData;
        notifyDataSetChanged();
    }

    @Override
    public TopicHotPostViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.neighborhoodlife_item_hot_post, parent, false);
        return new TopicHotPostViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TopicHotPostViewHolder holder, int position) {
        if (mData.size() > 0) {
            TopicHotPost topicHotPost = mData.get(position);
            // Both images are the server resource base URL plus the bean's path. Neither has a
            // placeholder for an empty path.
            ImageLoader.loadImageView(holder.itemView.getContext(), AppConfig.SERVER_RESOURCE_URL + topicHotPost.getAvatarUri(), holder.iv_head_img);
            ImageLoader.loadImageView(holder.itemView.getContext(), AppConfig.SERVER_RESOURCE_URL + topicHotPost.getPic(), holder.iv_post);
            holder.tv_title.setText(topicHotPost.getTopicTitle());
            // Example: nickname "neighbor" and building "B2" give "neighbor/B2".
            holder.tv_info.setText(topicHotPost.getNickName() + "/" + topicHotPost.getBuilding());
            // A new click listener is set on every bind, replacing the one left from the view's
            // previous row. A recycled view therefore reports only the post it now shows.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps made before any listener is set are dropped silently.
                    if (mItemClickListener != null) {
                        // position is the value given to this bind, not looked up again at tap
                        // time.
                        mItemClickListener.onItemClick(v, position, topicHotPost.getTopicId(),topicHotPost.getCircleId());
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();

    }

    /**
     * 点击监听器
     */
    public void setOnItemClickListener(TopicHotPostItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    /**
     * Item单击回调
     */

    public interface TopicHotPostItemClickListener {
        /**
         * Both ids are read from the bean that was bound to the tapped row.
         */
        void onItemClick(View view, int position, String topicId, String circleId);
    }

    public class TopicHotPostViewHolder extends RecyclerView.ViewHolder {
        CircleImageView iv_head_img;
        AutoTextView tv_title;
        TextView tv_info;
        ImageView iv_post;

        public TopicHotPostViewHolder(View itemView) {
            super(itemView);
            iv_head_img = itemView.findViewById(R.id.iv_head_img);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_info = itemView.findViewById(R.id.tv_info);
            iv_post = itemView.findViewById(R.id.iv_post);
        }
    }
}
