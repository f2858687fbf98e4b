/*
 * Shows circle member avatars as round images loaded from the server resource base URL, with a
 * default drawable when a path is empty. setData copies the given paths into the adapter's own
 * list. That list stays the same object for the adapter's whole life, so clearData never touches a
 * caller's list.
 */
package com.fenvovio.neighborhoodlife.a04_same_circle.a04_08_topic_details.adapter;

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

public class TopicHeadAdapter extends RecyclerView.Adapter<TopicHeadAdapter.TopicHeadViewHolder> {
    private List<String> mData = new ArrayList<>();
    private Context context;
    private LayoutInflater inflater;

    public TopicHeadAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);
    }

    public void setData(List<String> mData) {
        // Clears, then copies, so the adapter never shares the caller's list. The argument must be
        // a non-null collection for addAll.
        this.mData.clear();
        this.mData.addAll(mData);
        notifyDataSetChanged();
    }

    public void clearData() {
        this.mData.clear();
        notifyDataSetChanged();
    }

    public List<String> getData() {
        // Returns the internal list, so changes made through it are drawn at the next redraw.
        return mData;
    }

    @Override
    public TopicHeadViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.neighborhoodlife_item_circle_head_image, parent, false);
        return new TopicHeadViewHolder(view);
    }
    @Override
    public void onBindViewHolder(TopicHeadViewHolder holder, int position) {
        // No size guard is needed here. The RecyclerView only binds positions below getItemCount,
        // which equals mData.size().
        String circleHeadImage = mData.get(position);
        // Null and "" both show neighborhoodlife_default_minerva instead of loading the bare base
        // URL.
        if (TextUtils.isEmpty(circleHeadImage)) {
            holder.rv_head_image.setImageResource(R.drawable.neighborhoodlife_default_minerva);
        } else {
            ImageLoader.loadImageView(holder.itemView.getContext(), AppConfig.SERVER_RESOURCE_URL+circleHeadImage, holder.rv_head_image);
        }
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }


    public class TopicHeadViewHolder extends RecyclerView.ViewHolder {
        RoundImageView rv_head_image;

        public TopicHeadViewHolder(View itemView) {
            super(itemView);
            rv_head_image = itemView.findViewById(R.id.rv_head_image);
        }
    }
}
