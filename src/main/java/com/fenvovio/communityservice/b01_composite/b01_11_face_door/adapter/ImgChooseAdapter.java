/*
 * Shows at most one picture tile in a RecyclerView, with an add tile in its place while the list
 * is empty. getItemCount returns the count and also sets isCanAdd. onBindViewHolder and the
 * holder's click handler read isCanAdd to tell the add tile from a picture, so the count must be
 * taken before binding, which RecyclerView does. Picture tiles load a local path, or a server path
 * prefixed with the resource address, and show a delete icon only when isMain is "Y". Delete taps
 * and tile taps go to two separate listeners.
 */
package com.fenvovio.communityservice.b01_composite.b01_11_face_door.adapter;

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
import com.fenvovio.communityservice.R;
import com.fenvovio.communityservice.b01_composite.b01_11_face_door.bean.PicBean;

import java.util.ArrayList;
import java.util.List;

public class ImgChooseAdapter extends RecyclerView.Adapter<ImgChooseAdapter.ShopImgShowViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    private OnItemBtnClickListener btnListener;
    private OnTItemClickListener mItemClickListener;
    private List<PicBean> mData = new ArrayList<>();
    /**
     * Written only by getItemCount; true means the tile at position mData.size() is the add tile.
     */
    private boolean isCanAdd = true;
    private String mIsMain = "";
    //设置最大进本条目数量
    private static final int MAX_PHOTO = 1;


    public ImgChooseAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public String getIsMain() {
        return mIsMain;
    }

    @Override
    public int getItemCount() {
        // For an empty list, 0 + 1 <= 1 holds, so isCanAdd becomes true and the count is 1, the
        // add tile alone.
        if (mData.size() == 0) {
            isCanAdd = mData.size() + 1 <= MAX_PHOTO;
            return isCanAdd ? mData.size() + 1 : MAX_PHOTO;
        }
        // For any non-empty list, isCanAdd is false and the count is the list size capped at
        // MAX_PHOTO. One picture gives 1 item and no add tile.
        isCanAdd = false;
        return Math.min(mData.size(), MAX_PHOTO);
    }

    public void setData(List<PicBean> data) {
        mData = data;
        notifyDataSetChanged();
    }

    /**
     * Does not notify, so the new flag shows only on tiles bound later; setting it before setData
     * lets setData's refresh pick it up.
     */
    public void setIsMain(String isMain) {
        mIsMain = isMain;
    }

    public void setOnBtnClickListener(OnItemBtnClickListener onBtnClickListener) {
        btnListener = onBtnClickListener;
    }

    public void setOnItemClickListener(OnTItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    @Override
    public void onBindViewHolder(final ShopImgShowViewHolder holder, final int position) {
        if (isCanAdd) {
            // With an empty list mData.size() is 0, so position 0 is the add tile: the sample
            // image fills it and its delete icon is removed from the layout.
            if (position == mData.size()) {
                holder.imgShopImgShow.setImageResource(R.drawable.im_gridview_sample);
                holder.imgDelShopPic.setVisibility(View.GONE);
            } else {
                // 只有户主可以删除
                if ("Y".equals(getIsMain())) {
                    holder.imgDelShopPic.setVisibility(View.VISIBLE);
                } else {
                    holder.imgDelShopPic.setVisibility(View.INVISIBLE);
                }
                // Server pictures store a relative url and get AppConfig.SERVER_RESOURCE_URL in
                // front; local pictures load by url as it is.
                String res = mData.get(position).isServer ? (AppConfig.SERVER_RESOURCE_URL + mData.get(position).url) : mData.get(position).url;
                ImageLoader.loadImageView(context, res, holder.imgShopImgShow);
            }
        } else {
            // 只有户主可以删除
            if ("Y".equals(getIsMain())) {
                holder.imgDelShopPic.setVisibility(View.VISIBLE);
            } else {
                holder.imgDelShopPic.setVisibility(View.INVISIBLE);
            }
            String res = mData.get(position).isServer ? (AppConfig.SERVER_RESOURCE_URL + mData.get(position).url) : mData.get(position).url;
            ImageLoader.loadImageView(context, res, holder.imgShopImgShow);
        }

        // Set on every tile, including the add tile, whose icon is GONE and cannot be tapped; the
        // position passed is the one from this bind.
        holder.imgDelShopPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (btnListener != null) {
                    btnListener.onBtnClick(v, position);
                }
            }
        });
    }

    @Override
    public ShopImgShowViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.communityservice_item_img_choose, parent, false);
        return new ShopImgShowViewHolder(itemView);
    }

    class ShopImgShowViewHolder extends BaseViewHolder implements View.OnClickListener {

        RoundedImageView imgShopImgShow;
        ImageView imgDelShopPic;

        public ShopImgShowViewHolder(View itemView) {
            super(itemView);
            imgShopImgShow = itemView.findViewById(R.id.imgShopImgShow);
            imgDelShopPic = itemView.findViewById(R.id.imgDelShopPic);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mItemClickListener != null) {
                // While the add tile shows, the reported position is one less than the layout
                // position, so tapping the lone add tile at 0 passes -1 with isCanAdd true.
                // Otherwise the layout position is passed unchanged.
                int mPosition = isCanAdd ? getLayoutPosition() - 1 : getLayoutPosition();
                mItemClickListener.onTItemClick(v, isCanAdd, mPosition);
            }
        }
    }

    public interface OnItemBtnClickListener {
        void onBtnClick(View view, int position);
    }

    public interface OnTItemClickListener {
        void onTItemClick(View view, boolean isCanAdd, int position);
    }
}
