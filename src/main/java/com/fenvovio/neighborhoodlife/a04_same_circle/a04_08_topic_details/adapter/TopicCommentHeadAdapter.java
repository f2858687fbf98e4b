/*
 * Shows a row of round avatar images, one per path in the list. Each image is loaded from the
 * server resource base URL plus its path. setData swaps in the caller's list by reference, while
 * clearData empties the held list in place; both redraw every row.
 */
package com.fenvovio.neighborhoodlife.a04_same_circle.a04_08_topic_details.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenvovio.baselibrary.AppConfig;
import com.fenvovio.baselibrary.image.ImageLoader;
import com.fenvovio.baselibrary.widget.RoundImageView;
import com.fenvovio.neighborhoodlife.R;

import java.util.ArrayList;
import java.util.List;

public class TopicCommentHeadAdapter extends RecyclerView.Adapter<TopicCommentHeadAdapter.TopicCommentViewHolder> {
    private List<String> mData = new ArrayList<>();
    private Context context;
    private LayoutInflater inflater;

    public TopicCommentHeadAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);
    }

    public void setData(List<String> mData) {
        // The given list is kept, not copied, so a later clearData also empties the caller's list.
        this.mData = mData;
        notifyDataSetChanged();
    }

    public void clearData() {
        this.mData.clear();
        notifyDataSetChanged();
    }

    public List<String> getData() {
        return mData;
    }

    @Override
    public TopicCommentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.neighborhoodlife_item_circle_comment_head_image, parent, false);
        return new TopicCommentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TopicCommentViewHolder holder, int position) {
        if (mData.size() > 0) {
            String circleHeadImage = mData.get(position);
            // The path is appended to AppConfig.SERVER_RESOURCE_URL with no placeholder branch. An
            // empty path is still handed to ImageLoader as the bare base URL.
            ImageLoader.loadImageView(holder.itemView.getContext(), AppConfig.SERVER_RESOURCE_URL+circleHeadImage, holder.rv_head_image);
        }
    }

    @Override
    public int getItemCount() {
        // The null check covers a setData(null) call. That call leaves the adapter with zero rows.
        return mData == null ? 0 : mData.size();
    }


    public class TopicCommentViewHolder extends RecyclerView.ViewHolder {
        RoundImageView rv_head_image;

        public TopicCommentViewHolder(View itemView) {
            super(itemView);
            rv_head_image = itemView.findViewById(R.id.rv_head_image);
        }
    }
}
