/*
 * Shows a horizontal row of avatar images, one per string in the list handed to setData.
 * onBindViewHolder picks the image for each entry. An empty string or "0" shows the default
 * avatar, "more" shows a round "more" icon, and any other value is joined to the server resource
 * base URL and loaded through ImageLoader.
 */
package com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_23_my_rewards.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenvovio.baselibrary.AppConfig;
import com.fenvovio.baselibrary.image.ImageLoader;
import com.fenvovio.baselibrary.widget.RoundImage.RoundedImageView;
import com.fenvovio.neighborhoodlife.R;

import java.util.LinkedList;

/**
 * 头像适配器
 */
public class HeadersAdapter extends RecyclerView.Adapter<HeadersAdapter.MyViewHolder> {
    /**
     * Starts as an empty list so getItemCount returns 0 until setData is called.
     */
    private LinkedList<String> mData = new LinkedList<>();
    private int type;
    private Context context;

    public HeadersAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Keeps the caller's list by reference rather than copying it, then rebinds every row.
     */
    public void setData(LinkedList<String> bean) {
        this.mData = bean;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        String url = mData.get(position);
        if (TextUtils.isEmpty(url)) {
            holder.imgHeader.setImageResource(R.drawable.neighborhoodlife_default_minerva);
        } else if ("more".equals(url)) {
            holder.imgHeader.setImageResource(R.drawable.basereslibrary_white_round_more6);
        } else if ("0".equals(url)) {
            holder.imgHeader.setImageResource(R.drawable.neighborhoodlife_default_minerva);
        } else {
            // Relative paths are expected here, for example "a/b.png" becomes SERVER_RESOURCE_URL
            // + "a/b.png".
            ImageLoader.loadImageView(context, AppConfig.SERVER_RESOURCE_URL + url, holder.imgHeader);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.neighborhoodlife_item_a03_23_header, parent, false);
        return new MyViewHolder(v);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public View itemView;
        public RoundedImageView imgHeader;

        public MyViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            imgHeader = (RoundedImageView) itemView.findViewById(R.id.imgHeader);
        }
    }

}
