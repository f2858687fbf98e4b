/*
 * Shows a read-only row of goods pictures already stored on the server, one cell per
 * ShareGoodsPicBean. Each picture is loaded from AppConfig.SERVER_RESOURCE_URL joined to the
 * bean's url. The caller hands over the list through setData, which triggers a full rebind. There
 * is no add slot and no click handling.
 */
package com.fenvovio.idleshare.c01_composite.c01_06_share_publish.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.fenvovio.baselibrary.AppConfig;
import com.fenvovio.baselibrary.base.BaseViewHolder;
import com.fenvovio.baselibrary.image.ImageLoader;
import com.fenvovio.baselibrary.widget.RoundImage.RoundedImageView;
import com.fenvovio.idleshare.R;
import com.fenvovio.idleshare.c01_composite.c01_15_share_publish.bean.ShareGoodsPicBean;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 分享编辑，物品信息, 网络图片排列列表适配器
 */
public class ShareEditGoodsImgAdapter extends RecyclerView.Adapter<ShareEditGoodsImgAdapter.GoodsImgViewHolder> {
    private LayoutInflater inflater;
    private Context context;

    /**
     * Starts empty, so getItemCount returns 0 before setData is called; setData swaps in the
     * caller's own list rather than copying it, so later changes to that list show up on the next
     * bind.
     */
    private List<ShareGoodsPicBean> mData = new ArrayList<>();

    public ShareEditGoodsImgAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * A null list would make getItemCount throw, so pass an empty list to show nothing.
     */
    public void setData(List<ShareGoodsPicBean> mData) {
        this.mData = mData;
        this.notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(GoodsImgViewHolder holder, final int position) {
        ShareGoodsPicBean picBean = mData.get(position);
        // This is the same cell layout ShareGoodsImgAdapter inflates with a visible delete icon;
        // here the icon is hidden on every bind, as nothing in this adapter removes pictures.
        holder.iv_item_goods_del.setVisibility(View.GONE);
        // 物品图片展示
        ImageLoader.loadImageView(context, AppConfig.SERVER_RESOURCE_URL + picBean.url, holder.iv_item_goods_pic);
    }

    @Override
    public GoodsImgViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.idleshare_item_share_publish_goods_pic, parent, false);
        return new GoodsImgViewHolder(view);

    }

    class GoodsImgViewHolder extends BaseViewHolder {
        RoundedImageView iv_item_goods_pic;
        ImageView iv_item_goods_del;

        public GoodsImgViewHolder(View view) {
            super(view);
            iv_item_goods_pic = (RoundedImageView) view.findViewById(R.id.iv_item_goods_pic);
            iv_item_goods_del = (ImageView) view.findViewById(R.id.iv_item_goods_del);
        }
    }

}
