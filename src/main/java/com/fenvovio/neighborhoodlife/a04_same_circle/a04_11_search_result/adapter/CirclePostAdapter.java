/*
 * Shows a list of post entries in a RecyclerView, inflating the circle topic item layout for every
 * row. The list is replaced with setData, extended with addData and emptied with clearData, and
 * each of these redraws the whole list. Item and button callback interfaces can be registered
 * through the two setters. isDouble is a separate helper that formats a number to at most two
 * decimals.
 */
package com.fenvovio.neighborhoodlife.a04_same_circle.a04_11_search_result.adapter;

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
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_11_search_result.bean.PointBean;

import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

@Deprecated
public class CirclePostAdapter extends RecyclerView.Adapter<CirclePostAdapter.CirclePostViewHolder> {
    private List<PointBean.PostListBean> mData = new ArrayList<>();
    private LayoutInflater inflater;
    private Context context;
    private CirclePostItemClickListener mItemClickListener;
    private CirclePostBtnClickListener mBtnClickListener;

    public CirclePostAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Keeps the caller's list object rather than a copy, so later addData or clearData calls
     * change that same list. After setData(null) the item count is 0, but addData and clearData
     * would throw NullPointerException.
     */
    public void setData(List<PointBean.PostListBean> data) {
        mData = data;
        notifyDataSetChanged();
    }

    /**
     * Calls notifyDataSetChanged instead of a range insert, so every visible row is rebound even
     * when only new rows were added.
     */
    public void addData(List<PointBean.PostListBean> data) {
        mData.addAll(data);
        notifyDataSetChanged();
    }

    public void clearData() {
        mData.clear();
        notifyDataSetChanged();
    }

    /**
     * Returns the live backing list, so changes made to it by callers show up only after one of
     * the notify calls.
     */
    public List<PointBean.PostListBean> getData() {
        return mData;
    }


    @Override
    public CirclePostViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View view = inflater.inflate(R.layout.neighborhoodlife_item_circle_topic, parent, false);
        return new CirclePostViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CirclePostViewHolder holder, final int position) {
        // Guards get(position) against an empty list.
        if (mData.size() > 0) {
            PointBean.PostListBean bean = mData.get(position);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items.
        return mData == null ? 0 : mData.size();
    }

    public void setOnItemClickListener(CirclePostItemClickListener listener) {
        mItemClickListener = listener;
    }

    public void setOnBtnClickListener(CirclePostBtnClickListener listener) {
        mBtnClickListener = listener;
    }

    public class CirclePostViewHolder extends RecyclerView.ViewHolder {
        CircleImageView iv_head_img;
        TextView tv_nickname, tv_time, tv_btn_fd, tv_btn_zc, tv_fd, tv_fd_num;
        TextView tv_zc_num, tv_like, tv_build_num, tv_coment, tv_zc;
        AutoTextView tv_title, tv_topic_title;
        ImageView iv_topic, iv_level;
        LinearLayout ll_post_topic, ll_post_view_un, ll_post_view;
        ProgressBar pb_sum;
        TextView tv_common_btn;

        public CirclePostViewHolder(View itemView) {
            super(itemView);
        }
    }


    /**
     * Callback for a tap on a whole post row, carrying the row position, post id, a count and the
     * post title.
     */
    public interface CirclePostItemClickListener {
        void onItemClick(View view, int position, String postId, int postTotalnum, String postTitle);
    }


    /**
     * Callback set for the buttons inside a post row, with one method per button kind, each keyed
     * by position and post id.
     */
    public interface CirclePostBtnClickListener {
        void onLikeClick(View view, int position, String postId, int praiseNum, String praise_type);

        void onContentClick(View view, int position, String postId, int commentNum, String topicId);

        void onZcClick(View view, int position, String postId);

        void onFdClick(View view, int position, String postId);
    }


    /**
     * 保留两位小数
     */
    public String isDouble(double n) {
        // Uses the default locale, so grouping separators and the decimal mark follow device
        // settings, e.g. 1234.5 becomes "1,234.5" in an English locale.
        NumberFormat num = NumberFormat.getNumberInstance();
        num.setMaximumFractionDigits(2);
        // UP rounds away from zero at the third decimal: 1.231 gives "1.24" and -1.231 gives
        // "-1.24". Only a maximum is set, so 2.5 stays "2.5" without padding.
        num.setRoundingMode(RoundingMode.UP);
        return num.format(n);
    }
}
