/*
 * Shows one post's picture paths as images, adding the server resource URL in front of each path
 * before handing it to ImageLoader. NShareGoodsAdapter creates one of these per bound row and
 * passes it the row's picture list through setData.
 */
package com.fenvovio.idleshare.c01_composite.c01_01_share_composite.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.fenvovio.baselibrary.AppConfig;
import com.fenvovio.baselibrary.base.BaseViewHolder;
import com.fenvovio.baselibrary.image.ImageLoader;
import com.fenvovio.idleshare.R;

import java.util.ArrayList;
import java.util.List;

public class NShareImageAdapter extends RecyclerView.Adapter<NShareImageAdapter.NShareImageViewHolder> {
    private List<String> mData = new ArrayList<>();
    private Context context;
    private LayoutInflater inflater;

    public NShareImageAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public List<String> getData() {
        return mData;
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    public void clearData() {
        mData.clear();
        notifyDataSetChanged();
    }

    public void setData(List<String> data) {
        // Stores the caller's list itself rather than a copy, so getData returns that list and
        // clearData empties it. A null list is allowed: getItemCount then reports zero and no
        // images show.
        this.mData = data;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(NShareImageViewHolder holder, int position) {
        String str = mData.get(position);
        // Paths are relative; for a path p the address loaded is SERVER_RESOURCE_URL followed
        // directly by p.
        ImageLoader.loadImageView(context, AppConfig.SERVER_RESOURCE_URL + str, holder.iv_share_image);
    }

    @Override
    public NShareImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.idleshare_item_c01_01_n_image, parent, false);
        return new NShareImageViewHolder(view);
    }

    class NShareImageViewHolder extends BaseViewHolder {
        ImageView iv_share_image;
        public NShareImageViewHolder(View itemView) {
            super(itemView);
            iv_share_image = itemView.findViewById(R.id.iv_share_image);
        }
    }

}
