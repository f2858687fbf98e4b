/*
 * Shows a list of image paths as circular avatar thumbnails in a RecyclerView. Each path is
 * prefixed with AppConfig.SERVER_RESOURCE_URL and handed to ImageLoader when a row binds. setData
 * and clearData change the backing list and then call notifyDataSetChanged so every row is
 * redrawn.
 */
package com.fenvovio.neighborhoodlife.a17_find_villager.a17_01_villager_home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenvovio.baselibrary.AppConfig;
import com.fenvovio.baselibrary.base.BaseViewHolder;
import com.fenvovio.baselibrary.image.ImageLoader;
import com.fenvovio.baselibrary.widget.CircleImageView;
import com.fenvovio.neighborhoodlife.R;

import java.util.ArrayList;
import java.util.List;

public class ImageHeadAdapter extends RecyclerView.Adapter<ImageHeadAdapter.ImageHeadViewHolder> {
    private List<String> mData;
    private Context context;
    private LayoutInflater inflater;

    public ImageHeadAdapter(Context context) {
        // Starts with an empty list so getItemCount returns 0 before setData is called.
        this.mData = new ArrayList<>();;
        this.context = context;
        inflater = LayoutInflater.from(context);

    }

    public void clearData(){
        this.mData.clear();
        notifyDataSetChanged();
    }

    public List<String> getData() {
        return mData;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Stores the caller's list object itself rather than a copy, so a later clearData empties that
     * same list.
     */
    public void setData(List<String> mData) {
        this.mData = mData;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ImageHeadViewHolder holder, int position) {
        // Paths are relative, so a stored path such as a/b.jpg is loaded from SERVER_RESOURCE_URL
        // followed by a/b.jpg.
        String imagePath = mData.get(position);
        ImageLoader.loadImageView(context, AppConfig.SERVER_RESOURCE_URL + imagePath, holder.iv_head);

    }
    @Override
    public ImageHeadViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.neighborhoodlife_item_a16_02_image_head, parent, false);
        return new ImageHeadViewHolder(view);
    }

    class ImageHeadViewHolder extends BaseViewHolder {
        CircleImageView iv_head;

        public ImageHeadViewHolder(View view) {
            super(view);
            iv_head = (CircleImageView) view.findViewById(R.id.iv_head);
        }
    }


}
