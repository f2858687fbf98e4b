/*
 * Fills the nested picture grid inside one goods card. Each ImageBean in the list becomes one cell
 * whose ImageView loads the image's min path appended to the server resource URL.
 * SimpleGoodsAdapter creates a new instance for every bound card and passes it that goods item's
 * picList.
 */
package com.fenvovio.neighborhoodlife.a06_simple_goods.a06_01_home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.fenvovio.baselibrary.AppConfig;
import com.fenvovio.baselibrary.base.BaseViewHolder;
import com.fenvovio.baselibrary.image.ImageLoader;
import com.fenvovio.neighborhoodlife.ImageBean;
import com.fenvovio.neighborhoodlife.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 简易商品的图片的父容器
 *
 */
public class SimpleGoodsImageAdapter extends RecyclerView.Adapter<SimpleGoodsImageAdapter.SimpleGoodsImageViewHolder> {
    /**
     * 简易商品上下文
     */
    private Context context;
    /**
     * LayoutInflater
     */
    private LayoutInflater inflater;
    /**
     * 数据源
     */
    private List<ImageBean> mDatas = new ArrayList<>();

    public SimpleGoodsImageAdapter(Context context, List<ImageBean> mDatas) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        // Keeps the caller's list reference. The list must be non-null, because getItemCount calls
        // size() on it, and its length is the number of cells.
        this.mDatas = mDatas;
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public void onBindViewHolder(SimpleGoodsImageViewHolder holder, int position) {
        ImageBean image = mDatas.get(position);
        // min is a path relative to AppConfig.SERVER_RESOURCE_URL, joined by plain string
        // concatenation with no separator added.
        ImageLoader.loadImageView(context, AppConfig.SERVER_RESOURCE_URL + image.min, holder.imgSimpleGoods);
    }

    @Override
    public SimpleGoodsImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.neighborhoodlife_item_simple_goods_image, parent, false);
        return new SimpleGoodsImageViewHolder(view);
    }

    class SimpleGoodsImageViewHolder extends BaseViewHolder {
        /**
         * 简易商品的图片
         */
        ImageView imgSimpleGoods;

        public SimpleGoodsImageViewHolder(View itemView) {
            super(itemView);
            imgSimpleGoods = (ImageView) itemView.findViewById(R.id.imgSimpleGoods);
        }
    }


}
