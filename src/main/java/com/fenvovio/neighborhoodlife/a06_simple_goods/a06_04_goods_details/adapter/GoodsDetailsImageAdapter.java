/*
 * Binds a flat list of relative image paths to a RecyclerView, one image row per entry. Each row
 * is loaded through ImageLoader after SERVER_RESOURCE_URL is put in front of its path. There is no
 * header, so adapter positions index mDatas directly.
 */
package com.fenvovio.neighborhoodlife.a06_simple_goods.a06_04_goods_details.adapter;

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

public class GoodsDetailsImageAdapter extends RecyclerView.Adapter<GoodsDetailsImageAdapter.GoodsDetailsImageViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    private List<String> mDatas = new ArrayList<>();

    public GoodsDetailsImageAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public void setDatas(List<String> mDatas) {
        // Keeps the given list itself and redraws every row; a null list would make getItemCount
        // throw.
        this.mDatas = mDatas;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(GoodsDetailsImageViewHolder holder, int position) {
        // At position 2 the loader gets SERVER_RESOURCE_URL followed by mDatas.get(2).
        ImageLoader.loadImageView(context, AppConfig.SERVER_RESOURCE_URL + mDatas.get(position), holder.imgGoodsDetails);
    }

    @Override
    public GoodsDetailsImageViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.neighborhoodlife_item_goods_details_image, viewGroup, false);
        return new GoodsDetailsImageViewHolder(view);
    }

    class GoodsDetailsImageViewHolder extends BaseViewHolder {
        ImageView imgGoodsDetails;

        public GoodsDetailsImageViewHolder(View view) {
            super(view);
            imgGoodsDetails = (ImageView) view.findViewById(R.id.imgGoodsDetails);
        }
    }
}
