/*
 * Adapter for a list of circle posts. It inflates a topic row layout and forwards whole-row taps
 * to a listener with the post's topic id, post type and circle id. Rows are supplied with setData,
 * which keeps the caller's list, and extended with addData, which appends to whatever list is
 * held. A helper formats a double with at most two decimals, rounded away from zero.
 */
package com.fenvovio.neighborhoodlife.a04_same_circle.a04_02_circle_details.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fenvovio.baselibrary.widget.AutoTextView;
import com.fenvovio.baselibrary.widget.CircleImageView;
import com.fenvovio.neighborhoodlife.R;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_02_circle_details.bean.CirclePost;

import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 圈子话题 帖子列表
 */

@Deprecated
public class CirclePostAdapter extends RecyclerView.Adapter<CirclePostAdapter.CirclePostViewHolder> {

    private LayoutInflater inflater;
    private Context context;
    private List<CirclePost.PostListBean> mData = new ArrayList<>();
    private CirclePostItemClickListener mItemClickListener;
    private CirclePostBtnClickListener mBtnClickListener;

    public CirclePostAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);

    }

    public void setData(List<CirclePost.PostListBean> data) {
        // Keeps the caller's list, so addData and clearData later change that same list.
        mData = data;
        notifyDataSetChanged();
    }

    public void addData(List<CirclePost.PostListBean> data) {
        // Appends into the held list in place; a null argument makes addAll throw.
        this.mData.addAll(data);
        notifyDataSetChanged();
    }

    public void clearData() {
        mData.clear();
        notifyDataSetChanged();
    }

    public List<CirclePost.PostListBean> getData() {
        return mData;
    }

    @Override
    public CirclePostViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.neighborhoodlife_item_circle_topic, parent, false);
        return new CirclePostViewHolder(view);

    }

    @Override
    public void onBindViewHolder(CirclePostViewHolder holder, int position) {
        if (mData.size() > 0) {

        }
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    public class CirclePostViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        CircleImageView iv_head_img;
        TextView tv_nickname, tv_time, tv_btn_fd;
        AutoTextView tv_title;
        TextView tv_like, tv_coment, tv_common_btn, tv_build_num;
        AutoTextView tv_topic_title;
        TextView tv_fd_num, tv_fd, tv_zc, tv_zc_num, tv_btn_zc;
        ImageView iv_topic;
        LinearLayout ll_post_topic;
        LinearLayout ll_post_view, ll_post_view_un;
        ImageView iv_level;
        ProgressBar pb_sum;

        public CirclePostViewHolder(View itemView) {
            super(itemView);
            // The holder itself is the row's click listener, registered once when the holder is
            // created rather than on every bind.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getLayoutPosition is read at click time, so the post passed on is the one this row
            // currently shows, and all three fields come from that same post.
            if (mItemClickListener != null) {
                mItemClickListener.onItemClick(v, getLayoutPosition(), mData.get(getLayoutPosition()).getTopicId(), mData.get(getLayoutPosition()).getPostType(), mData.get(getLayoutPosition()).getCircleId());
            }
        }
    }

    public void setOnItemClickListener(CirclePostItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    public void setOnBtnClickListener(CirclePostBtnClickListener listener) {
        this.mBtnClickListener = listener;
    }

    /**
     * Receives the tapped row's position plus the post's topic id, post type and circle id.
     */
    public interface CirclePostItemClickListener {
        void onItemClick(View v, int pos, String topicId, int postType, String circleId);
    }

    public interface CirclePostBtnClickListener {

        void onLikeClick(View v, int pos, String topicId, int flag);

        void onFdClick(View v, int pos, String topicId);

        void onZcClick(View v, int pos, String topicId);

        void onContentClick(View v, int pos, String topicId, int postType, String topicImage);
    }

    /**
     * double 保留2为小数
     *
     * @param vlaue
     */
    public String isDouble(double vlaue) {
        // getNumberInstance follows the device's default locale, so grouping and decimal
        // separators vary. With RoundingMode.UP any excess digit rounds away from zero: 1.231
        // gives 1.24 and -1.231 gives -1.24. No trailing zeros are added, so 2.5 stays 2.5 and 3.0
        // gives 3.
        NumberFormat num = NumberFormat.getNumberInstance();
        num.setMaximumFractionDigits(2);
        num.setRoundingMode(RoundingMode.UP);
        return num.format((vlaue));
    }
}
