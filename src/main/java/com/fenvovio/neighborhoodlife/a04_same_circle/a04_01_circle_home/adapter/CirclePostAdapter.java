/*
 * Shows circle posts in a list that can have an optional header view at the top and footer view at
 * the bottom. getItemCount adds one slot for each view that is set, and getItemViewType marks
 * position 0 as the header and the last position as the footer. onCreateViewHolder then wraps the
 * caller's header or footer view instead of inflating a post row. Posts can be replaced, appended
 * or cleared, and changeMyView updates one post's ng value and refreshes that row. isDouble
 * formats a number with at most two fraction digits, always rounding up.
 */
package com.fenvovio.neighborhoodlife.a04_same_circle.a04_01_circle_home.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fenvovio.baselibrary.AppConfig;
import com.fenvovio.baselibrary.widget.AutoTextView;
import com.fenvovio.baselibrary.widget.CircleImageView;
import com.fenvovio.neighborhoodlife.R;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_01_circle_home.bean.CirclePost;

import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

@Deprecated
public class CirclePostAdapter extends RecyclerView.Adapter<CirclePostAdapter.CirclePostViewHolder> {

    /**
     * Starts empty, but setData stores the caller's reference. After that, addData and clearData
     * change the caller's list.
     */
    private List<CirclePost.PostListBean> mData = new ArrayList<>();
    private LayoutInflater inflater;
    private Context context;
    private CirclePostItemClickListener mItemClickListener;
    private CirclePostBtnClickListener mBtnClickListener;
    /**
     * When one of these is non-null it takes one adapter slot. The same View instance is handed to
     * every holder created for that type.
     */
    private View headerView, footerView;

    public CirclePostAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void setData(List<CirclePost.PostListBean> data) {
        mData = data;
        notifyDataSetChanged();
    }

    /**
     * Appends, then refreshes the whole list instead of only the new range.
     */
    public void addData(List<CirclePost.PostListBean> data) {
        mData.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * The null check covers a null list stored by setData.
     */
    public void clearData() {
        if (mData != null) {
            mData.clear();
            notifyDataSetChanged();
        }
    }

    public List<CirclePost.PostListBean> getData() {
        return mData;
    }

    /**
     * Setting a header when one already exists replaces it. The slot count stays the same.
     */
    public void setHeaderView(View headerView) {
        this.headerView = headerView;
        notifyDataSetChanged();
    }

    public void setFooterView(View footerView) {
        this.footerView = footerView;
        notifyDataSetChanged();
    }

    public void delHeaderView() {
        this.headerView = null;
        notifyDataSetChanged();
    }

    public void delFooterView() {
        this.footerView = null;
        notifyDataSetChanged();
    }

    @Override
    @NonNull
    public CirclePostViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        CirclePostViewHolder holder;
        // 8001 = header, 8002 = footer
        if (viewType == AppConfig.TYPE_HEADER) {
            holder = new CirclePostViewHolder(headerView);
        } else if (viewType == AppConfig.TYPE_FOOTER) {
            holder = new CirclePostViewHolder(footerView);
        } else {
            View view = inflater.inflate(R.layout.neighborhoodlife_item_circle_topic, parent, false);
            holder = new CirclePostViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(final CirclePostViewHolder holder, final int position) {
    }

    @Override
    public int getItemViewType(int position) {
        // The header is checked first. With both views set and no posts, the count is 2: position
        // 0 is the header and position 1 the footer. With only a header and no posts, position 0
        // is the header.
        if (headerView != null && position == 0) {
            return AppConfig.TYPE_HEADER;
        }
        if (footerView != null && position == getItemCount() - 1) {
            return AppConfig.TYPE_FOOTER;
        }
        // Post rows use the default view type from the superclass.
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        // For example, 10 posts plus a header and a footer give 12 slots. The header is at 0, the
        // posts at 1 to 10 and the footer at 11.
        int count = mData.size();
        if (headerView != null) {
            count++;
        }
        if (footerView != null) {
            count++;
        }
        return count;
    }

    public class CirclePostViewHolder extends RecyclerView.ViewHolder {

        CircleImageView iv_head_img;
        TextView tv_nickname;
        ImageView iv_level;
        TextView tv_time;
        TextView tv_btn_zc;
        LinearLayout ll_post_view;
        LinearLayout ll_post_view_un;
        AutoTextView tv_title;
        ImageView iv_topic;
        TextView tv_zc_num;
        TextView tv_fd_num;
        LinearLayout ll_post_topic;
        AutoTextView tv_topic_title;
        TextView tv_btn_fd;
        TextView tv_build_num;
        ProgressBar pb_sum;
        TextView tv_coment;
        TextView tv_like;
        TextView tv_zc;
        TextView tv_fd;
        TextView tv_common_btn;

        public CirclePostViewHolder(View itemView) {
            super(itemView);
        }
    }

    public void setOnItemClickListener(CirclePostItemClickListener listener) {
        mItemClickListener = listener;
    }

    public void setOnBtnClickListener(CirclePostBtnClickListener listener) {
        mBtnClickListener = listener;
    }

    public interface CirclePostItemClickListener {
        void onItemClick(View view, int position, String id, int type, String title);
    }

    public interface CirclePostBtnClickListener {
        void onZcClick(View view, int position, String id);

        void onFdClick(View view, int position, String id);
    }

    /**
     * position is used directly as an index into mData and also as the adapter position to
     * refresh.
     */
    public void changeMyView(int position, int mType) {
        mData.get(position).setNg(mType);
        notifyItemChanged(position);
    }


    /**
     * Uses the default locale, so grouping separators can appear, for example 1234.5 as "1,234.5"
     * in English. UP rounds away from zero: 1.231 gives "1.24", -1.231 gives "-1.24", and 1.2
     * stays "1.2".
     */
    public String isDouble(double str) {
        NumberFormat num = NumberFormat.getNumberInstance();
        num.setMaximumFractionDigits(2);
        num.setRoundingMode(RoundingMode.UP);
        return num.format(str);
    }

}
