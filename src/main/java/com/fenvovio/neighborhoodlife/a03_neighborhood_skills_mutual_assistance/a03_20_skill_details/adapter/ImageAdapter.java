/*
 * Shows a plain list of image paths, one ImageView per entry. There is no header, so adapter
 * positions equal list indexes. Each path is appended to the server resource URL before loading. A
 * click on an item reports its position to an optional listener.
 */
package com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_20_skill_details.adapter;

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

public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.SimpleGoodsImageViewHolder> {

    private Context context;
    /**
     * Starts empty so getItemCount returns 0 before any data arrives.
     */
    private List<String> mDatas = new ArrayList<>();
    private LayoutInflater inflater;

    public ImageAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public void setDatas(List<String> list) {
        // Stores the caller's list reference directly and redraws all items.
        mDatas = list;
        notifyDataSetChanged();
    }

    private OnItemBtnClickListener adapterListener;

    public void setOnItemBtnClickListener(OnItemBtnClickListener listener) {
        this.adapterListener = listener;
    }

    @Override
    public void onBindViewHolder(SimpleGoodsImageViewHolder holder, int position) {
        String url = mDatas.get(position);
        // Stored values are relative paths; for example "a.jpg" is loaded from SERVER_RESOURCE_URL
        // followed by "a.jpg".
        ImageLoader.loadImageView(context, AppConfig.SERVER_RESOURCE_URL+url, holder.imgSimpleGoods);
        // The listener captures the position as it was at bind time and is replaced on each
        // rebind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks do nothing until a listener is registered.
                if (adapterListener != null) {
                    adapterListener.onItemBtnClick(v, position);
                }
            }
        });
    }

    @Override
    public SimpleGoodsImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.neighborhoodlife_item_simple_goods_image, parent, false);
        return new SimpleGoodsImageViewHolder(view);
    }

    /**
     * Holds the item view and its single image so binding avoids repeated lookups.
     */
    class SimpleGoodsImageViewHolder extends BaseViewHolder {
        View itemView;
        ImageView imgSimpleGoods;

        public SimpleGoodsImageViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            imgSimpleGoods = (ImageView) itemView.findViewById(R.id.imgSimpleGoods);
        }
    }

    public interface OnItemBtnClickListener {
        void onItemBtnClick(View itemView, int position);
    }
}
