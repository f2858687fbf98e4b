/*
 * Displays up to six shop pictures in a RecyclerView and, while there is room for more, a trailing
 * "add" tile after them. getItemCount recomputes the shared isCanAdd flag on each call, and both
 * binding and the tile click handler read that flag, so they rely on the item count having been
 * queried first. Taps on a picture's delete icon report the bound position through
 * OnItemBtnClickListener. Taps on a whole tile report through OnItemClickListener, passing the
 * flag and an index derived from the layout position.
 */
package com.fenvovio.neighborhoodlife.a06_simple_goods.a06_05_publish.adapter;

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
import com.fenvovio.neighborhoodlife.R;
import com.fenvovio.neighborhoodlife.a06_simple_goods.a06_05_publish.bean.ShopPicBean;

import java.util.ArrayList;
import java.util.List;

public class GoodsImgAdapter extends RecyclerView.Adapter<GoodsImgAdapter.GoodsImgViewHolder> {
    /**
     * Caps the number of tiles. With 5 pictures the list has 6 tiles (5 plus the add tile), and
     * with 6 or more pictures it has 6 tiles and no add tile.
     */
    private static final int MAX_PHOTO = 6;

    private OnItemBtnClickListener btnListener;
    private OnItemClickListener mItemClickListener;
    private List<ShopPicBean> mDatas;
    private LayoutInflater inflater;
    /**
     * Written only by getItemCount and read when binding and handling clicks to tell whether the
     * last slot is the add tile.
     */
    private boolean isCanAdd = true;
    private Context context;


    public GoodsImgAdapter(Context context) {
        mDatas = new ArrayList<>();
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Keeps the caller's list reference rather than a copy, so a later change to that list shows
     * up after the next notify. A null list would fail on the next getItemCount.
     */
    public void setData(List<ShopPicBean> datas) {
        mDatas = datas;
        notifyDataSetChanged();
    }

    public void setOnBtnClickListener(OnItemBtnClickListener listener) {
        this.btnListener = listener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull GoodsImgViewHolder holder, int position) {
        if (isCanAdd) {
            // With the add tile present it occupies the slot at index mDatas.size(), just past the
            // last picture, and it gets no delete icon.
            if (position == mDatas.size()) {
                holder.imgShopImgShow.setImageResource(R.drawable.im_gridview_sample);
                holder.imgDelShopPic.setVisibility(View.GONE);
            } else {
                holder.imgDelShopPic.setVisibility(View.VISIBLE);
                // Server pictures get AppConfig.SERVER_RESOURCE_URL prepended to their url; other
                // pictures load from their url unchanged.
                ImageLoader.loadImageView(context, mDatas.get(position).isServer ? AppConfig.SERVER_RESOURCE_URL+mDatas.get(position).url : mDatas.get(position).url, holder.imgShopImgShow);
            }
        } else {
            // Without the add tile every slot is a picture. If the list holds more than MAX_PHOTO
            // items, only the first MAX_PHOTO are shown.
            holder.imgDelShopPic.setVisibility(View.VISIBLE);
            ImageLoader.loadImageView(context, mDatas.get(position).isServer ? AppConfig.SERVER_RESOURCE_URL+mDatas.get(position).url : mDatas.get(position).url, holder.imgShopImgShow);
        }
        // The listener captures the position the tile was bound at. The add tile hides its icon,
        // so in practice only picture tiles report here.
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
        View view = inflater.inflate(R.layout.neighborhoodlife_item_publish_ask_img, parent, false);
        return new GoodsImgViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // For example, a size of 5 gives 6 ≤ 6, so the flag is true and the count is 6. A size of
        // 6 gives 7 > 6, so the flag is false and the count is 6.
        if (mDatas.size() + 1 <= MAX_PHOTO) {
            isCanAdd = true;
        } else {
            isCanAdd = false;
        }
        return isCanAdd ? mDatas.size() + 1 : MAX_PHOTO;
    }

    class GoodsImgViewHolder extends BaseViewHolder implements View.OnClickListener {

        RoundedImageView imgShopImgShow;
        ImageView imgDelShopPic;

        public GoodsImgViewHolder(View itemView) {
            super(itemView);
            imgShopImgShow = itemView.findViewById(R.id.imgShopImgShow);
            imgDelShopPic = itemView.findViewById(R.id.imgDelShopPic);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mItemClickListener != null) {
                int position;
                // While the add tile is present, the reported index is the layout position minus
                // one, so the first tile reports -1. Otherwise the layout position is reported
                // unchanged.
                if (isCanAdd) {
                    position = getLayoutPosition() - 1;
                } else {
                    position = getLayoutPosition();
                }
                mItemClickListener.onItemClick(v, isCanAdd, position);
            }
        }
    }

    /**
     * canAdd tells the receiver whether the add tile was in the list at the time of the tap, which
     * is how it interprets the index.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, boolean canAdd, int position);
    }

    public interface OnItemBtnClickListener {
        void onBtnClick(View v, int position);
    }
}
