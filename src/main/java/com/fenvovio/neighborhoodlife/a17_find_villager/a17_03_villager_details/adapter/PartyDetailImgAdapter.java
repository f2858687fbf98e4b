/*
 * Shows a list of image paths as full-width pictures, each row a bare ImageView built in code and
 * loaded from the server resource URL joined with its path.
 */
package com.fenvovio.neighborhoodlife.a17_find_villager.a17_03_villager_details.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.fenvovio.baselibrary.AppConfig;
import com.fenvovio.baselibrary.image.ImageLoader;

import java.util.List;

/**
 * 活动详情显示图片
 */
public class PartyDetailImgAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<String> datas;
    /**
     * Put in front of every entry without checking for an absolute address, so entries must be
     * paths relative to the server resources.
     */
    private String BaseUrl = AppConfig.SERVER_RESOURCE_URL;

    public PartyDetailImgAdapter(List<String> datas) {
        this.datas = datas;
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ImageView iv = ((ImageViewHolder) holder).iv;
        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // With a wrap-content height, adjusting view bounds lets each row's height follow the
        // loaded image's proportions.
        iv.setAdjustViewBounds(true);
        String url = datas.get(position);
        ImageLoader.loadImageView(iv.getContext(), BaseUrl + url, iv);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView iv = new ImageView(parent.getContext());
        iv.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        ));
        return new ImageViewHolder(iv);
    }

    /**
     * Refills the constructor's list in place; the list passed here is copied from, not kept.
     */
    public void setData(List<String> data) {
        datas.clear();
        datas.addAll(data);
        notifyDataSetChanged();
    }

    private static class ImageViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv;

        ImageViewHolder(View view) {
            super(view);
            iv = (ImageView) view;
        }
    }
}
