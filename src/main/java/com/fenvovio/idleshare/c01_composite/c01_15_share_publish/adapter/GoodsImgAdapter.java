/*
 * Feeds a RecyclerView with the chosen goods pictures plus a trailing add tile, capped at six
 * tiles. getItemCount decides whether the add tile exists and stores that choice in isCanAdd.
 * onBindViewHolder and the holder's click handler then read isCanAdd, so binding depends on
 * getItemCount having run first. A tap on a tile goes to OnItemClickListener, and a tap on a
 * delete icon goes to OnItemBtnClickListener; the caller sets both.
 */
package com.fenvovio.idleshare.c01_composite.c01_15_share_publish.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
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
 * 分享商品的图片适配器
 */
public class GoodsImgAdapter extends RecyclerView.Adapter<GoodsImgAdapter.GoodsImgViewHolder> {
    /**
     * Upper bound on the tiles shown, counting the add tile while there is room for it.
     */
    private static final int MAX_PHOTO = 6;
    private List<ShareGoodsPicBean> mDatas = new ArrayList<>();
    private boolean isCanAdd = true;
    private Context context;
    private LayoutInflater inflater;

    public GoodsImgAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        // For example, 3 pictures give 4 tiles with the add tile at position 3, and 5 pictures
        // give 6 tiles including the add tile. 6 or more pictures give exactly 6 tiles with no add
        // tile, and pictures past the sixth are not shown.
        isCanAdd = mDatas.size() + 1 <= MAX_PHOTO;
        return isCanAdd ? mDatas.size() + 1 : MAX_PHOTO;
    }

    public void setData(List<ShareGoodsPicBean> mDatas) {
        // The given list is kept as is, not copied, so later changes to it show up only after
        // another notify call.
        this.mDatas = mDatas;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull GoodsImgViewHolder holder, final int position) {
        if (isCanAdd) {
            // The add tile sits at index mDatas.size(), after every picture, and its delete icon
            // is hidden because it has no picture to remove.
            if (position == mDatas.size()) {
                holder.imgShopImgShow.setImageResource(R.drawable.im_gridview_sample);
                holder.imgDelShopPic.setVisibility(View.GONE);
            } else {
                holder.imgDelShopPic.setVisibility(View.VISIBLE);
                // For isServer pictures, url is appended to AppConfig.SERVER_RESOURCE_URL; any
                // other picture is loaded from url as stored.
                ImageLoader.loadImageView(context,
                        mDatas.get(position).isServer ? AppConfig.SERVER_RESOURCE_URL + mDatas.get(position).url : mDatas.get(position).url,
                        holder.imgShopImgShow);
            }
        } else {
            holder.imgDelShopPic.setVisibility(View.VISIBLE);
            ImageLoader.loadImageView(context,
                    mDatas.get(position).isServer ? AppConfig.SERVER_RESOURCE_URL + mDatas.get(position).url : mDatas.get(position).url,
                    holder.imgShopImgShow);
        }
        // position is captured at bind time, so the delete callback reports the index the tile had
        // when it was last bound.
        holder.imgDelShopPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (btnListener != null) {
                    btnListener.onBtnClick(v, position);
                }
            }
        });
    }

    @NonNull
    @Override
    public GoodsImgViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.idleshare_item_c01_15_publish_img, parent, false);
        return new GoodsImgViewHolder(view);
    }

    class GoodsImgViewHolder extends BaseViewHolder implements View.OnClickListener {
        RoundedImageView imgShopImgShow;
        ImageView imgDelShopPic;

        public GoodsImgViewHolder(View view) {
            super(view);
            imgShopImgShow = view.findViewById(R.id.imgShopImgShow);
            imgDelShopPic = view.findViewById(R.id.imgDelShopPic);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mItemClickListener != null) {
                // With the add tile present, the reported position is the layout position minus
                // one; for example, with 3 pictures the add tile at layout position 3 reports 2.
                // Without the add tile, the layout position is passed unchanged.
                int position = isCanAdd ? getLayoutPosition() - 1 : getLayoutPosition();
                mItemClickListener.onItemClick(v, isCanAdd, position);
            }
        }
    }

    private OnItemClickListener mItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, boolean isAdd, int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener2) {
        this.mItemClickListener = listener2;
    }

    private OnItemBtnClickListener btnListener;

    public void setOnBtnClickListener(OnItemBtnClickListener listener) {
        this.btnListener = listener;
    }

    public interface OnItemBtnClickListener {
        void onBtnClick(View view, int position);
    }
}
