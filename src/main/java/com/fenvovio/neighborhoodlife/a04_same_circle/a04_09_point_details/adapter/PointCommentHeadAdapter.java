/*
 * Shows a row of round avatars from a list of relative image paths. Each path is joined to
 * AppConfig.SERVER_RESOURCE_URL and loaded through ImageLoader. setData holds the caller's list
 * and redraws every item; clearData empties that same list in place.
 */
package com.fenvovio.neighborhoodlife.a04_same_circle.a04_09_point_details.adapter;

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

public class PointCommentHeadAdapter extends RecyclerView.Adapter<PointCommentHeadAdapter.PointCommentHeadViewHolder> {
    private List<String> mData = new ArrayList<>();
    private LayoutInflater inflater;
    private Context context;

    public PointCommentHeadAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Holds the caller's list, not a copy; null gives zero items through getItemCount.
     */
    public void setData(List<String> data) {
        mData = data;
        notifyDataSetChanged();
    }

    public void clearData() {
        mData.clear();
        notifyDataSetChanged();
    }

    public List<String> getData() {
        return mData;
    }

    @Override
    public PointCommentHeadViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.neighborhoodlife_item_circle_comment_head_image, parent, false);
        return new PointCommentHeadViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PointCommentHeadViewHolder holder, int position) {
        if (mData.size() > 0) {
            String circleHeadImage = mData.get(position);
            // No empty check: an empty or null path is still joined to the server base, so the
            // request goes to the base URL or ends in "null".
            ImageLoader.loadImageView(holder.itemView.getContext(), AppConfig.SERVER_RESOURCE_URL + circleHeadImage, holder.rv_head_image);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items, so onBindViewHolder is not called for it.
        return mData == null ? 0 : mData.size();
    }

    public class PointCommentHeadViewHolder extends RecyclerView.ViewHolder {
        RoundImageView rv_head_image;

        public PointCommentHeadViewHolder(View itemView) {
            super(itemView);
            rv_head_image = (RoundImageView) itemView.findViewById(R.id.rv_head_image);
        }
    }
}
