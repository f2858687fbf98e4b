/*
 * Shows a row of round avatars from relative image paths. Each non-empty path is loaded from
 * AppConfig.SERVER_RESOURCE_URL plus the path. An empty or null entry shows a bundled default
 * picture, so no request is sent for it. The adapter keeps the caller's list object and redraws
 * all items on each change.
 */
package com.fenvovio.neighborhoodlife.a04_same_circle.a04_09_point_details.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenvovio.baselibrary.AppConfig;
import com.fenvovio.baselibrary.image.ImageLoader;
import com.fenvovio.baselibrary.widget.RoundImageView;
import com.fenvovio.neighborhoodlife.R;

import java.util.ArrayList;
import java.util.List;

public class PointHeadAdapter extends RecyclerView.Adapter<PointHeadAdapter.PointHeadViewHolder> {
    private List<String> mData = new ArrayList<>();
    private LayoutInflater inflater;
    private Context context;

    public PointHeadAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Holds the given list itself; a later clearData empties the caller's list as well.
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
    public PointHeadViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.neighborhoodlife_item_circle_head_image, parent, false);
        return new PointHeadAdapter.PointHeadViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PointHeadViewHolder holder, int position) {
        if (mData.size() > 0) {
            String circleHeadImage = mData.get(position);
            // Catches both null and "" entries. For example, ["a.png", ""] gives one loaded image
            // and one default picture.
            if (TextUtils.isEmpty(circleHeadImage)) {
                holder.rv_head_image.setImageResource(R.drawable.neighborhoodlife_default_minerva);
            } else {
                // The bound view is a RoundImageView that has already been found in the holder, so
                // each bind costs no lookup, only the load.
                ImageLoader.loadImageView(holder.itemView.getContext(), AppConfig.SERVER_RESOURCE_URL + circleHeadImage, holder.rv_head_image);
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list reports zero items; otherwise one item per path, including empty ones, which
        // show the default.
        return mData == null ? 0 : mData.size();
    }

    public class PointHeadViewHolder extends RecyclerView.ViewHolder {
        RoundImageView rv_head_image;

        public PointHeadViewHolder(View itemView) {
            super(itemView);
            rv_head_image = (RoundImageView) itemView.findViewById(R.id.rv_head_image);
        }
    }
}
