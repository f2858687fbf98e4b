/*
 * Shows a list of image paths as a RecyclerView grid or strip, with one image cell per path. Each
 * path is loaded by appending it to the server resource base URL. setData swaps in the caller's
 * list and clearData empties it, and both redraw the whole list.
 */
package com.fenvovio.neighborhoodlife.a04_same_circle.a04_11_search_result.adapter;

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

public class CirclePostImageAdapter extends RecyclerView.Adapter<CirclePostImageAdapter.PostImageViewHolder> {
    private List<String> mData = new ArrayList<>();
    private LayoutInflater inflater;
    private Context context;

    public CirclePostImageAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Stores the caller's list object itself. A null list makes getItemCount return 0, but
     * clearData would then throw.
     */
    public void setData(List<String> data) {
        mData = data;
        notifyDataSetChanged();
    }

    public void clearData() {
        mData.clear();
        notifyDataSetChanged();
    }


    /**
     * Returns the live backing list rather than a copy.
     */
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
        String item = mData.get(position);
        // The path is appended directly to the base URL, e.g. base + "img/a.jpg", so items must be
        // relative paths. A null item would append the text "null".
        ImageLoader.loadImageView(context, AppConfig.SERVER_RESOURCE_URL + item, holder.iv_post_image);
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    class PostImageViewHolder extends BaseViewHolder {
        ImageView iv_post_image;

        public PostImageViewHolder(View itemView) {
            super(itemView);
            // Looks up the image view once per holder, so binding a recycled row does not search
            // the view tree again.
            iv_post_image = (ImageView) itemView.findViewById(R.id.iv_post_image);
        }
    }
}
