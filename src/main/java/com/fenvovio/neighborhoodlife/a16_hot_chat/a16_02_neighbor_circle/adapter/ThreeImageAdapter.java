/*
 * Fills the inner three-column grid of a post row with server images. Each string in mData is a
 * resource path that onBindViewHolder prefixes with AppConfig.SERVER_RESOURCE_URL and loads into a
 * ThreeImage view. The outer adapter creates one instance per bind, attaches it and then calls
 * setData; the item count follows the list size, so an empty list shows nothing.
 */
package com.fenvovio.neighborhoodlife.a16_hot_chat.a16_02_neighbor_circle.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenvovio.baselibrary.AppConfig;
import com.fenvovio.baselibrary.base.BaseViewHolder;
import com.fenvovio.baselibrary.image.ImageLoader;
import com.fenvovio.neighborhoodlife.R;
import com.fenvovio.neighborhoodlife.a16_hot_chat.a16_02_neighbor_circle.view.ThreeImage;

import java.util.ArrayList;
import java.util.List;

/**
 * 主题列表三张图片的 adapter
 */
public class ThreeImageAdapter extends RecyclerView.Adapter<ThreeImageAdapter.ThreeImageViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    private List<String> mData = new ArrayList<>();

    public ThreeImageAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public void clearData() {
        mData.clear();
        notifyDataSetChanged();
    }

    public List<String> getData() {
        return mData;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public void setData(List<String> mData) {
        // The caller's list is kept itself rather than copied, so later changes to that list, or
        // clearData here, affect both sides.
        this.mData = mData;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ThreeImageViewHolder holder, int position) {
        String data = mData.get(position);
        ImageLoader.loadImageView(context, AppConfig.SERVER_RESOURCE_URL + data, holder.iv_image);
    }

    @Override
    public ThreeImageViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        // The parameter named position is the view type, and it is ignored because there is only
        // one layout.
        View view = inflater.inflate(R.layout.neighborhoodlife_item_a16_02_image_three, viewGroup, false);
        return new ThreeImageViewHolder(view);
    }

    class ThreeImageViewHolder extends BaseViewHolder {

        ThreeImage iv_image;

        public ThreeImageViewHolder(View itemView) {
            super(itemView);
            iv_image = itemView.findViewById(R.id.iv_image);
        }
    }
}
