/*
 * Lists hot posts as rows with an avatar, an optional picture, a title, and a "nickname/building"
 * line. Data comes in through setData, which keeps the caller's list and redraws all rows. Tapping
 * a row passes that post's topicId and circleId to a listener set through setOnItemClickListener.
 * With no listener set, taps do nothing.
 */
package com.fenvovio.neighborhoodlife.a04_same_circle.a04_09_point_details.adapter;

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
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_09_point_details.bean.PointHotPost;

import java.util.ArrayList;
import java.util.List;

public class PointHotPostAdapter extends RecyclerView.Adapter<PointHotPostAdapter.PointHotPostViewHolder> {
    private List<PointHotPost> mData = new ArrayList<>();
    private LayoutInflater inflater;
    private Context context;
    /**
     * Optional; read at tap time, not at bind time, so a listener set after setData still gets
     * taps on rows already shown.
     */
    private PointHotPostItemClickListener mItemClickListener;

    public PointHotPostAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Holds the passed list without copying; null makes getItemCount return zero.
     */
    public void setData(List<PointHotPost> data) {
        mData = data;
        notifyDataSetChanged();
    }

    @Override
    public PointHotPostAdapter.PointHotPostViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.neighborhoodlife_item_hot_post, parent, false);
        return new PointHotPostViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final PointHotPostAdapter.PointHotPostViewHolder holder, final int position) {
        // getItemCount is above zero whenever binding happens, so this guard only matters if the
        // list was emptied without a refresh.
        if (mData.size() > 0) {
            final PointHotPost pointHotPost = mData.get(position);
            // The avatar path is joined to the server base without an empty check, so a missing
            // path yields a request to the base URL or "null". The picture is joined only when it
            // arrives as a string path; any other shape sends no request.
            ImageLoader.loadImageView(holder.itemView.getContext(), AppConfig.SERVER_RESOURCE_URL + pointHotPost.getAvatarUri(), holder.iv_head_img);
            ImageLoader.loadImageView(holder.itemView.getContext(), pointHotPost.getPic() instanceof String ? AppConfig.SERVER_RESOURCE_URL + pointHotPost.getPic() : null, holder.iv_post);
            holder.tv_title.setText(pointHotPost.getTopicTitle());
            // Joined with "/", so nickname A and building 5 show "A/5". A null field prints as
            // "null".
            holder.tv_info.setText(pointHotPost.getNickName() + "/" + pointHotPost.getBuilding());
            // A new listener is made on each bind and captures this post and its position, so a
            // recycled row always reports the post it currently shows.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mItemClickListener != null) {
                        mItemClickListener.onItemClick(view, position, pointHotPost.getTopicId(), pointHotPost.getCircleId());
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    public void setOnItemClickListener(PointHotPostItemClickListener listener) {
        mItemClickListener = listener;
    }

    /**
     * position is the adapter index at bind time. topicId and circleId are passed as stored on the
     * post, with no empty check.
     */
    public interface PointHotPostItemClickListener {
        void onItemClick(View view, int position, String topicId, String circleId);
    }

    /**
     * Looks up the four views once per inflated row, so rebinding only sets content.
     */
    public class PointHotPostViewHolder extends RecyclerView.ViewHolder {
        CircleImageView iv_head_img;
        AutoTextView tv_title;
        TextView tv_info;
        ImageView iv_post;

        public PointHotPostViewHolder(View itemView) {
            super(itemView);
            iv_head_img = (CircleImageView) itemView.findViewById(R.id.iv_head_img);
            tv_title = (AutoTextView) itemView.findViewById(R.id.tv_title);
            tv_info = (TextView) itemView.findViewById(R.id.tv_info);
            iv_post = (ImageView) itemView.findViewById(R.id.iv_post);
        }
    }

}
