/*
 * Shows the picked pictures in a RecyclerView, up to six tiles, and adds a trailing "add" tile
 * while fewer than six pictures are present. getItemCount recomputes isCanAdd on each call, and
 * binding and the holder's click handler read that flag to tell the add tile from a picture tile.
 * Server pictures load from AppConfig.SERVER_RESOURCE_URL plus their url, and local pictures load
 * from their url unchanged. Delete taps and tile taps go to the listeners the caller sets, with
 * the tile's position.
 */
package com.fenvovio.neighborhoodlife.a05_qa.a05_07_publish.adapter;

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
import com.fenvovio.neighborhoodlife.R;
import com.fenvovio.neighborhoodlife.a05_qa.a05_07_publish.bean.ShopPicBean;

import java.util.ArrayList;
import java.util.List;

public class AskImgAdapter extends RecyclerView.Adapter<AskImgAdapter.AskImgViewHolder> {

    private Context context;

    private List<ShopPicBean> mDatas = new ArrayList<>();
    /**
     * Upper bound on visible tiles, the add tile included.
     */
    private static final int MAX_PHOTO = 6;
    /**
     * Written only by getItemCount, so it reflects the list size as of the last count and not any
     * later change to the list.
     */
    private boolean isCanAdd = true;

    private LayoutInflater inflater;

    public AskImgAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        //如果添加的图片等于了最大的图片数
        isCanAdd = mDatas.size() + 1 <= MAX_PHOTO;
        // Example: 3 pictures give 4 items with the add tile, 5 give 6 with the add tile, and 6
        // give 6 without it; with 7 pictures only the first six are shown.
        return isCanAdd ? mDatas.size() + 1 : MAX_PHOTO;
    }

    //设置数据源
    public void setData(List<ShopPicBean> listPic) {
        // Keeps the caller's list itself, so later edits the caller makes to it show up after the
        // next notify.
        this.mDatas = listPic;
        notifyDataSetChanged();
    }


    @Override
    public AskImgViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.neighborhoodlife_item_publish_ask_img, parent, false);
        return new AskImgViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final AskImgViewHolder holder, final int position) {

        if (isCanAdd) {


            // With the add tile on, the slot just past the last picture is the add tile; it gets
            // the sample drawable and no delete button.
            if (position == mDatas.size()) {

                holder.imgShopImgShow.setImageResource(R.drawable.im_gridview_sample);
                holder.imgDelShopPic.setVisibility(View.GONE);
            } else {
                holder.imgDelShopPic.setVisibility(View.VISIBLE);
                ImageLoader.loadImageView(context,
                        mDatas.get(position).isServer ? AppConfig.SERVER_RESOURCE_URL + mDatas.get
                                (position).url : mDatas.get(position).url,
                        holder.imgShopImgShow);

            }

        } else {
            holder.imgDelShopPic.setVisibility(View.VISIBLE);

            ImageLoader.loadImageView(context,
                    mDatas.get(position).isServer ? AppConfig.SERVER_RESOURCE_URL + mDatas.get
                            (position).url : mDatas.get(position).url,
                    holder.imgShopImgShow);
        }

        // The listener captures the position as bound. The delete button is hidden on the add
        // tile, so only picture tiles can report a delete.
        holder.imgDelShopPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AskImgAdapter.this.btnListener != null) {
                    AskImgAdapter.this.btnListener.onBtnClick(view, position);
                }
            }
        });
    }

    /**
     * 删除按钮的点击事件
     */
    public interface OnItemBtnClickListener {
        void onBtnClick(View view, int position);
    }

    private OnItemBtnClickListener btnListener;

    public void setOnBtnClickListener(OnItemBtnClickListener btnListener) {
        this.btnListener = btnListener;
    }

    //item点击事件
    public interface OnItemClickListener {
        void onItemClick(View view, boolean isCanAdd, int position);
    }

    private OnItemClickListener mItemClickListener;

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    /**
     * Registers itself as the click listener for the whole tile, and forwards taps to
     * mItemClickListener with the current isCanAdd flag.
     */
    class AskImgViewHolder extends BaseViewHolder implements View.OnClickListener {

        RoundedImageView imgShopImgShow;
        ImageView imgDelShopPic;

        public AskImgViewHolder(View itemView) {
            super(itemView);
            imgShopImgShow = (RoundedImageView) itemView.findViewById(R.id.imgShopImgShow);
            imgDelShopPic = (ImageView) itemView.findViewById(R.id.imgDelShopPic);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mItemClickListener != null) {
                int position = 0;
                if (isCanAdd) {
                    // While the add tile is shown, the reported position is the layout position
                    // minus one. With 2 pictures, tapping the first picture reports -1 and tapping
                    // the add tile reports 1.
                    position = getLayoutPosition() - 1;
                } else {
                    position = getLayoutPosition();
                }
                mItemClickListener.onItemClick(v, isCanAdd, position);
            }
        }
    }
}
