/*
 * Binds neighbour entries into rows showing an avatar, two work-kind names, nickname, floor and
 * description. setData swaps in the caller's list and clearData empties that same list in place;
 * getItemCount, binding and clicks all read it. A row tap is passed to the registered listener
 * with the row's layout position and that entry's neighbour user id.
 */
package com.fenvovio.neighborhoodlife.a15_estate_connection.a15_02_my_connection.adapter;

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
import com.fenvovio.neighborhoodlife.R;
import com.fenvovio.neighborhoodlife.a15_estate_connection.a15_02_my_connection.bean.ConnectBean;

import java.util.ArrayList;
import java.util.List;

public class CollectAdapter extends RecyclerView.Adapter<CollectAdapter.NeighborLikeViewHolder> {
    /**
     * Starts as an empty list so getItemCount works before any setData.
     */
    private List<ConnectBean.NeighbourListBean> mData = new ArrayList<>();
    private Context                               context;
    private LayoutInflater                        inflater;
    private CollectAdapter.NeighborLikeItemClickListener mItemClickListener;

    public CollectAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    //清除数据
    public void clearData() {
        // Clears the list object given to setData, which the caller still holds.
        if (mData != null) {
            mData.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * 加载数据
     *
     * @param data
     */
    public void setData(List<ConnectBean.NeighbourListBean> data) {
        // The reference is stored as given, so later changes to the caller's list appear on the
        // next notify.
        this.mData = data;
        notifyDataSetChanged();
    }

    /**
     * 接口回调
     *
     * @param itemClickListener
     */
    public void setOnItemClickListener(CollectAdapter.NeighborLikeItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    @Override
    public void onBindViewHolder(final CollectAdapter.NeighborLikeViewHolder holder, int position) {
        ConnectBean.NeighbourListBean neighbourListBean = mData.get(position);
        // An empty or null avatar path shows the local default; otherwise the path is appended to
        // the server resource prefix, so it must be relative to that prefix.
        if (TextUtils.isEmpty(neighbourListBean.getNbUrl()))
            holder.iv_head_img.setImageResource(R.drawable.neighborhoodlife_default_minerva);
        else
            ImageLoader.loadImageView(holder.itemView.getContext(), AppConfig.SERVER_RESOURCE_URL + neighbourListBean.getNbUrl(), holder.iv_head_img);
        // Kind2Name is bound to the first work field and Kind1Name to the second.
        holder.tv_work_name1.setText(neighbourListBean.getKind2Name());
        holder.tv_work_name2.setText(neighbourListBean.getKind1Name());
        holder.tv_nickName.setText(neighbourListBean.getNbName());
        holder.tv_build.setText(neighbourListBean.getNbFloor());
        holder.tv_describe.setText(neighbourListBean.getDescribe());
    }

    @Override
    public CollectAdapter.NeighborLikeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        view = inflater.inflate(R.layout.neighborhoodlife_item_a15_02_collect, parent, false);
        return new CollectAdapter.NeighborLikeViewHolder(view);
    }

    //布局
    public class NeighborLikeViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        CircleImageView  iv_head_img;
        TextView        tv_work_name1;
        TextView         tv_work_name2;
        TextView         tv_nickName;
        TextView         tv_build;
        TextView         tv_describe;

        public NeighborLikeViewHolder(View view) {
            super(view);
            iv_head_img =  view.findViewById(R.id.iv_head_img);
            tv_work_name1 = view.findViewById(R.id.tv_work_name1);
            tv_work_name2 = view.findViewById(R.id.tv_work_name2);
            tv_nickName = view.findViewById(R.id.tv_nickName);
            tv_build = view.findViewById(R.id.tv_build);
            tv_describe = view.findViewById(R.id.tv_describe);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // With no listener set the tap is ignored before the multi-click check runs.
            if (mItemClickListener != null) {
                if (MultiClickUtil.isMultiClick()) {
                    return;
                }
                // getLayoutPosition is used to index mData, so the id is taken from the entry
                // currently laid out at that row.
                mItemClickListener.onItemClick(v, getLayoutPosition(), mData.get(getLayoutPosition()).getNbUserId());
            }
        }
    }

    public interface NeighborLikeItemClickListener {
        void onItemClick(View view, int position, String id);
    }
}
