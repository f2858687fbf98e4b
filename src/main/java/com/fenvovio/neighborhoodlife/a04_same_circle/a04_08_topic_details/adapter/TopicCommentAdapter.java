/*
 * Binds topic comments to rows, each showing the commenter's nickname, a full-width colon and the
 * comment text. The list can be replaced wholesale through setData or addData, or emptied in place
 * through clearData. Each change redraws all rows.
 */
package com.fenvovio.neighborhoodlife.a04_same_circle.a04_08_topic_details.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvovio.neighborhoodlife.R;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_08_topic_details.bean.TopicDiscuss;

import java.util.ArrayList;
import java.util.List;

public class TopicCommentAdapter extends RecyclerView.Adapter<TopicCommentAdapter.TopicCommentViewHolder> {
    private List<TopicDiscuss.CommentBean> mData = new ArrayList<>();
    private Context context;
    private LayoutInflater inflater;

    public TopicCommentAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);
    }

    /**
     * Keeps the caller's list itself, not a copy. Later changes the caller makes to it show up at
     * the next redraw.
     */
    public void setData(List<TopicDiscuss.CommentBean> mData) {
        this.mData = mData;
        notifyDataSetChanged();
    }

    public void addData(List<TopicDiscuss.CommentBean> mData) {
        // Empties the list held until now before switching to the new one. After setData, that old
        // list is the caller's own. Nothing is appended to the existing rows.
        this.mData.clear();
        this.mData = mData;
        notifyDataSetChanged();
    }

    public void clearData() {
        this.mData.clear();
        notifyDataSetChanged();
    }

    public List<TopicDiscuss.CommentBean> getData() {
        return mData;
    }

    @Override
    public TopicCommentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.neighborhoodlife_item_circle_post_comment, parent, false);
        return new TopicCommentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TopicCommentViewHolder holder, int position) {
        // With an empty list getItemCount returns 0, so no row is bound and this check never fails
        // during binding.
        if (mData.size() > 0) {
            TopicDiscuss.CommentBean commentBean = mData.get(position);
            holder.tv_people_info.setText(commentBean.getNickName() + " ：");
            holder.tv_content.setText(commentBean.getContent());
        }
    }

    @Override
    public int getItemCount() {
        // A null list given to setData or addData yields zero rows here instead of a crash.
        return mData == null ? 0 : mData.size();
    }


    public class TopicCommentViewHolder extends RecyclerView.ViewHolder {
        TextView tv_people_info;
        TextView tv_content;

        public TopicCommentViewHolder(View itemView) {
            super(itemView);
            tv_people_info = itemView.findViewById(R.id.tv_people_info);
            tv_content = itemView.findViewById(R.id.tv_content);
        }
    }
}
