/*
 * Shows circle search results from CircleBean.CircleListBean entries in the more-circle item
 * layout, with a follow button on each row. It keeps its own list. setData replaces the contents,
 * addData appends to them and rebinds every row, and clearData empties the list. Row taps and
 * button taps go to optional listeners with the position and the circle id. changeUI marks one row
 * as followed.
 */
package com.fenvovio.neighborhoodlife.a04_same_circle.a04_03_more_circle.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvovio.baselibrary.AppConfig;
import com.fenvovio.baselibrary.image.ImageLoader;
import com.fenvovio.baselibrary.widget.CircleImageView;
import com.fenvovio.neighborhoodlife.R;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_03_more_circle.bean.CircleBean;

import java.util.ArrayList;
import java.util.List;

public class SearchCircleResultAdapter extends RecyclerView.Adapter<SearchCircleResultAdapter.SearchCircleResultViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Filled only by copying in setData and addData, so the caller's lists are not shared.
     */
    private List<CircleBean.CircleListBean> mData = new ArrayList<>();
    private SearchCircleResultItemClickListener mItemClickListener;
    private SearchCircleResultBtnClickListener mBtnClickListener;

    public SearchCircleResultAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * data must be non-null, because addAll throws NullPointerException on null.
     */
    public void setData(List<CircleBean.CircleListBean> data) {
        this.mData.clear();
        this.mData.addAll(data);
        this.notifyDataSetChanged();
    }

    /**
     * Appends at the end, so existing positions stay valid, but notifyDataSetChanged rebinds every
     * row; data must be non-null.
     */
    public void addData(List<CircleBean.CircleListBean> data) {
        this.mData.addAll(data);
        this.notifyDataSetChanged();
    }

    public void clearData() {
        if (mData != null) {
            mData.clear();
            this.notifyDataSetChanged();
        }
    }

    @Override
    public SearchCircleResultViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.neighborhoodlife_item_more_circle, parent, false);
        SearchCircleResultViewHolder viewHolder = new SearchCircleResultViewHolder(view);
        // The holder is also stored as the root view's tag.
        view.setTag(viewHolder);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(SearchCircleResultViewHolder holder, final int position) {
        if (mData.size() > 0) {
            CircleBean.CircleListBean circleListBean = mData.get(position);
            // No empty-path check here: the avatar path is always appended to the server resource
            // base URL.
            ImageLoader.loadImageView(holder.itemView.getContext(), AppConfig.SERVER_RESOURCE_URL + circleListBean.getAvatarUri(), holder.iv_head_img);
            holder.tv_nickname.setText(circleListBean.getCircleName());
            holder.tv_total.setText("粉丝" + circleListBean.getFansNum() + "   |   话题" + circleListBean.getTopicNum() + "   |   观点" + circleListBean.getViewNum());

            // Two states only: 1 shows the grey, disabled followed button, and every other value,
            // including 0, shows the orange, enabled follow button.
            int isFans = circleListBean.getFocusType();
            if (isFans == 1) {// 1 关注
                holder.tv_common_btn.setText("已关注");
                holder.tv_common_btn.setTextColor(Color.parseColor("#999999"));
                holder.tv_common_btn.setBackgroundResource(R.drawable.neighborhoodlife_red_rank_shape2);
                holder.tv_common_btn.setEnabled(false);
            } else {// 未关注
                holder.tv_common_btn.setText("关注");
                holder.tv_common_btn.setTextColor(Color.parseColor("#ff8900"));
                holder.tv_common_btn.setBackgroundResource(R.drawable.neighborhoodlife_red_rank_shape);
                holder.tv_common_btn.setEnabled(true);
            }

            holder.tv_common_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mBtnClickListener != null) {
                        // Uses the position captured at bind time but reads the circle id from the
                        // list when the click happens.
                        mBtnClickListener.onBtnClick(v, position, mData.get(position).getCircleId());
                    }
                }
            });

        }

    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }


    public class SearchCircleResultViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        CircleImageView iv_head_img;
        TextView tv_nickname, tv_total;
        TextView tv_common_btn;

        public SearchCircleResultViewHolder(View itemView) {
            super(itemView);
            iv_head_img = (CircleImageView) itemView.findViewById(R.id.iv_head_img);
            tv_nickname = (TextView) itemView.findViewById(R.id.tv_nickname);
            tv_total = (TextView) itemView.findViewById(R.id.tv_total);
            tv_common_btn = (TextView) itemView.findViewById(R.id.tv_common_btn);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mItemClickListener != null) {
                // Uses the holder's current layout position to find the tapped item.
                mItemClickListener.onItemClick(v, getLayoutPosition(), mData.get(getLayoutPosition()).getCircleId());
            }
        }
    }

    public void setOnItemClickListener(SearchCircleResultItemClickListener listener) {
        mItemClickListener = listener;
    }

    public void setOnBtnClickListener(SearchCircleResultBtnClickListener listener) {
        this.mBtnClickListener = listener;
    }

    public interface SearchCircleResultItemClickListener {
        void onItemClick(View view, int position, String circleId);
    }

    public interface SearchCircleResultBtnClickListener {
        void onBtnClick(View view, int position, String circleId);
    }

    /**
     * Sets focus type 1 and rebinds only this row, which gives the disabled followed button;
     * position must lie within the list.
     */
    public void changeUI(int position) {
        mData.get(position).setFocusType(1);
        notifyItemChanged(position);
    }

}
