/*
 * Shows a list of image paths as full-width image rows. Each image is loaded from the server
 * resource base URL followed by the stored path. The list is kept by reference and refilled in
 * place by setData.
 */
package com.fenvovio.neighborhoodlife.a02_group_chat_part.a02_04_activity_detail.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.fenvovio.baselibrary.AppConfig;
import com.fenvovio.baselibrary.image.ImageLoader;

import java.util.List;

public class ActivityDetailImgAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<String> datas;
    /**
     * This base is put before every path with no check for a full URL, unlike the avatar handling
     * in ActivityDetailActorAdapter.
     */
    private String BaseUrl = AppConfig.SERVER_RESOURCE_URL;

    public ActivityDetailImgAdapter(List<String> datas) {
        this.datas = datas;
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ImageViewHolder imageViewHolder = (ImageViewHolder) holder;
        ImageView iv = imageViewHolder.iv;
        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The width matches the parent and the height wraps the content, so this lets each row's
        // height follow the loaded image.
        iv.setAdjustViewBounds(true);

        String url = datas.get(position);
        ImageLoader.loadImageView(iv.getContext(), BaseUrl + url, iv);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // No layout file is used: the ImageView itself is the row view, and ImageViewHolder casts
        // it back.
        ImageView iv = new ImageView(parent.getContext());
        iv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ImageViewHolder(iv);
    }

    public void setData(List<String> list) {
        datas.clear();
        datas.addAll(list);
        notifyDataSetChanged();
    }

    private static class ImageViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv;

        ImageViewHolder(View itemView) {
            super(itemView);
            iv = (ImageView) itemView;
        }
    }
}
