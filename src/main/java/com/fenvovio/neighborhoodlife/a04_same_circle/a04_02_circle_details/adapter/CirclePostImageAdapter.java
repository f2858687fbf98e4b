/*
 * Shows a post's images in a RecyclerView, one image per entry. Each entry is a path relative to
 * the server resource base URL, and binding loads the joined address into the row's image view.
 */
package com.fenvovio.neighborhoodlife.a04_same_circle.a04_02_circle_details.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.fenvovio.baselibrary.AppConfig;
import com.fenvovio.baselibrary.base.BaseViewHolder;
import com.fenvovio.baselibrary.image.ImageLoader;
import com.fenvovio.neighborhoodlife.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 话题帖子IMAGE
 */

public class CirclePostImageAdapter extends RecyclerView.Adapter<CirclePostImageAdapter.PostImageViewHolder> {

    private LayoutInflater inflater;
    private Context context;
    private List<String> mData = new ArrayList<>();

    public CirclePostImageAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public void setData(List<String> data) {
        // Keeps the caller's list instead of a copy, so clearData empties the caller's list as
        // well. A null list gives getItemCount 0.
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
    public PostImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.neighborhoodlife_item_circle_post_image, parent, false);
        return new PostImageViewHolder(view);

    }

    @Override
    public void onBindViewHolder(PostImageViewHolder holder, int position) {
        // Every entry, including an empty one, is joined to the base URL and loaded. The image is
        // loaded with the adapter's own context rather than the row's.
        String item = mData.get(position);
        ImageLoader.loadImageView(context, AppConfig.SERVER_RESOURCE_URL + item, holder.iv_post_image);
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    /**
     * Extends the shared base holder type; only the image view is looked up here.
     */
    class PostImageViewHolder extends BaseViewHolder {
        ImageView iv_post_image;


        public PostImageViewHolder(View itemView) {
            super(itemView);
            iv_post_image = (ImageView) itemView.findViewById(R.id.iv_post_image);
        }
    }
}
