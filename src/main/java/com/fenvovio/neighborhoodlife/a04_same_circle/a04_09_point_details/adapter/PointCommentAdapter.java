/*
 * Binds a point discussion's comments to rows that read "nickname ：" followed by the comment text.
 * The adapter holds the list object it is given, so setData, addData and clearData work on that
 * same object and then redraw every row.
 */
package com.fenvovio.neighborhoodlife.a04_same_circle.a04_09_point_details.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvovio.neighborhoodlife.R;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_09_point_details.bean.PointDiscuss;

import java.util.ArrayList;
import java.util.List;

public class PointCommentAdapter extends RecyclerView.Adapter<PointCommentAdapter.PointCommentViewHolder> {
    private List<PointDiscuss.CommentListBean> mData = new ArrayList<>();
    private LayoutInflater inflater;
    private Context context;

    public PointCommentAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Holds the passed list itself rather than a copy; a null list gives zero rows through
     * getItemCount.
     */
    public void setData(List<PointDiscuss.CommentListBean> data) {
        mData = data;
        notifyDataSetChanged();
    }

    /**
     * Empties the list held until now, which is the object a caller passed earlier, then holds the
     * new one. The effect is a replacement, not an append.
     */
    public void addData(List<PointDiscuss.CommentListBean> data) {
        mData.clear();
        mData = data;
        notifyDataSetChanged();
    }

    /**
     * Clears in place, so the list last handed to setData or addData is emptied for its owner too.
     */
    public void clearData() {
        mData.clear();
        notifyDataSetChanged();
    }

    public List<PointDiscuss.CommentListBean> getData() {
        return mData;
    }

    @Override
    public PointCommentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.neighborhoodlife_item_circle_post_comment, parent, false);
        return new PointCommentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PointCommentViewHolder holder, int position) {
        // Only reached when getItemCount is above zero, so the size check matches the count
        // RecyclerView was given.
        if (mData.size() > 0) {
            PointDiscuss.CommentListBean commentBean = mData.get(position);
            holder.tv_people_info.setText(commentBean.getNickName() + " ：");
            holder.tv_content.setText(commentBean.getContent());
        }
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    public class PointCommentViewHolder extends RecyclerView.ViewHolder {
        TextView tv_people_info, tv_content;

        public PointCommentViewHolder(View itemView) {
            super(itemView);
            tv_people_info = (TextView) itemView.findViewById(R.id.tv_people_info);
            tv_content = (TextView) itemView.findViewById(R.id.tv_content);
        }
    }
}
