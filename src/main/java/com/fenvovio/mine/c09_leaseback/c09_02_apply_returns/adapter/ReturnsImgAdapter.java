/*
 * Backs a list of up to six return photos, and while fewer than six are held an extra add tile
 * follows the images. getItemCount decides this on each call by setting isCanAdd, and
 * onBindViewHolder and the holder's click handler read that flag to pick out the add tile and
 * shift the reported position. Image taps go to OnItemClickListener together with the flag, and
 * delete taps go to OnItemBtnClickListener with the bound position.
 */
package com.fenvovio.mine.c09_leaseback.c09_02_apply_returns.adapter;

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
import com.fenvovio.mine.R;
import com.fenvovio.mine.c09_leaseback.c09_02_apply_returns.bean.ShopPicBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 申请退换货  图片选择 adapter
 *
 */
public class ReturnsImgAdapter extends RecyclerView.Adapter<ReturnsImgAdapter.AskImgViewHolder> {

    /**
     * setData replaces this reference with the caller's list, so the caller's later changes show
     * after the next notify.
     */
    private List<ShopPicBean> mDatas = new ArrayList<>();  // 显示图片列表
    private OnItemClickListener mItemClickListener;                // 条目点击事件
    private OnItemBtnClickListener btnListener;                 // 条目按钮事件
    private LayoutInflater inflater;
    private Context context;
    private static final int MAX_PHOTO = 6;              // 展示条条目最大个数
    /**
     * Written only by getItemCount; true means the last shown slot is the add tile.
     */
    private boolean isCanAdd = true;


    /**
     * 构造器
     *
     * @param context
     */
    public ReturnsImgAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {

        // 超限后就减去添加条目
        isCanAdd = mDatas.size() + 1 <= MAX_PHOTO;
        return isCanAdd ? mDatas.size() + 1 : MAX_PHOTO;
    }

    public void setData(List<ShopPicBean> list) {
        this.mDatas = list;
        notifyDataSetChanged();
    }

    public void setOnBtnClickListener(OnItemBtnClickListener listener) {
        this.btnListener = listener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }


    @Override
    public void onBindViewHolder(final AskImgViewHolder holder, final int position) {
        if (isCanAdd) {
            // The slot right after the last image is the add tile, which shows the sample drawable
            // with delete hidden.
            if (position == mDatas.size()) {
                holder.imgShow.setImageResource(R.drawable.im_gridview_sample);
                holder.imgDel.setVisibility(View.GONE);
            } else {
                holder.imgDel.setVisibility(View.VISIBLE);
                // Server images store a relative url that gets AppConfig.SERVER_RESOURCE_URL
                // prepended; other urls are loaded as given.
                String url = mDatas.get(position).isServer ? AppConfig.SERVER_RESOURCE_URL + mDatas.get(position).url
                        : mDatas.get(position).url;
                ImageLoader.loadImageView(context, url, holder.imgShow);
            }
        } else {
            holder.imgDel.setVisibility(View.VISIBLE);
            String url = mDatas.get(position).isServer ? AppConfig.SERVER_RESOURCE_URL + mDatas.get(position).url
                    : mDatas.get(position).url;
            ImageLoader.loadImageView(context, url, holder.imgShow);
        }
        // 删除事件
        holder.imgDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (btnListener != null) {
                    btnListener.onBtnClick(view, position);
                }
            }
        });
    }

    @Override
    public AskImgViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_release_img, parent, false);
        return new AskImgViewHolder(view);
    }

    class AskImgViewHolder extends BaseViewHolder implements View.OnClickListener {
        RoundedImageView imgShow;
        ImageView imgDel;

        public AskImgViewHolder(View view) {
            super(view);

            imgShow = (RoundedImageView) view.findViewById(R.id.imgShow);
            imgDel = (ImageView) view.findViewById(R.id.imgDel);

            // The whole row is clickable, and the delete icon has its own listener, set in
            // onBindViewHolder.
            view.setOnClickListener(this);
        }

        /**
         * 条目点击事件
         *
         * @param view
         */
        @Override
        public void onClick(View view) {
            if (mItemClickListener != null) {
                // While the add tile is shown, the position shifts down by one. With 3 images, the
                // add tile at layout position 3 reports 2 and the first image reports -1. Without
                // the tile, positions pass through unchanged.
                int position = isCanAdd ? getLayoutPosition() - 1 : getLayoutPosition();
                mItemClickListener.onItemClick(view, isCanAdd, position);
            }
        }

    }

    /**
     * 图片条目点击事件
     */
    public interface OnItemClickListener {
        void onItemClick(View view, boolean isCanAdd, int position);
    }


    /**
     * 图片条目删除事件
     */
    public interface OnItemBtnClickListener {
        void onBtnClick(View view, int position);
    }

}
