/*
 * Shows up to six chosen pictures in a RecyclerView grid and, while fewer than six are held, an
 * extra add tile after them. getItemCount works out the item count and also sets the isCanAdd flag
 * that onBindViewHolder and the holder's click handler read. Binding therefore depends on the
 * count having been asked for first, which RecyclerView does before binding. Taps on a whole item
 * go to the item listener along with that flag, and taps on a picture's delete icon go to the
 * button listener with the bound position. setData swaps in the caller's list and rebinds every
 * item.
 */
package com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_19_release_reward.adapter;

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
import com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_19_release_reward.bean.ShopPicBean;

import java.util.ArrayList;
import java.util.List;

public class ImgChooseAdapter extends RecyclerView.Adapter<ImgChooseAdapter.ShopImgShowViewHolder> {

    private Context context;
    /**
     * After setData this is the caller's own list object, so later changes made to it by the
     * caller appear on the next rebind.
     */
    private List<ShopPicBean> mDatas = new ArrayList<>();
    private OnTItemClickListener mItemClickListener;
    private OnItemBtnClickListener btnListener;
    private LayoutInflater inflater;
    private static final int MAX_PHOTO = 6;
    /**
     * Whether an add tile follows the pictures; only getItemCount sets it.
     */
    private boolean isCanAdd = true;

    public ImgChooseAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void setData(List<ShopPicBean> datas) {
        mDatas = datas;
        notifyDataSetChanged();
    }


    public void setOnBtnClickListener(OnItemBtnClickListener listener) {
        this.btnListener = listener;
    }

    public void setOnItemClickListener(OnTItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    @Override
    public ShopImgShowViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.neighborhoodlife_item_img_choose, parent, false);
        return new ShopImgShowViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ShopImgShowViewHolder holder, final int position) {
        if (isCanAdd) {
            // The slot just past the last picture is the add tile: it shows the sample image and
            // hides the delete icon.
            if (position == mDatas.size()) {
                holder.imgShopImgShow.setImageResource(R.drawable.im_gridview_sample);
                holder.imgDelShopPic.setVisibility(View.GONE);
            } else {
                holder.imgDelShopPic.setVisibility(View.VISIBLE);
                // Server pictures store a relative url that gets the server resource prefix, while
                // local pictures are loaded by their path as it is.
                ImageLoader.loadImageView(context, mDatas.get(position).isServer ? AppConfig.SERVER_RESOURCE_URL + mDatas.get(position).url : mDatas.get(position).url, holder.imgShopImgShow);
            }
        } else {
            holder.imgDelShopPic.setVisibility(View.VISIBLE);
            ImageLoader.loadImageView(context, mDatas.get(position).isServer ? AppConfig.SERVER_RESOURCE_URL + mDatas.get(position).url : mDatas.get(position).url, holder.imgShopImgShow);
        }


        // The delete icon reports the position captured when this item was bound.
        holder.imgDelShopPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (btnListener != null) {
                    btnListener.onBtnClick(view, position);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // Example: 3 pictures give 4 <= 6, so the count is 4 with the add tile last. 6 pictures
        // give 7 > 6, so isCanAdd turns false and the count is 6 with no add tile. More than six
        // pictures still give a count of 6, so only the first six show.
        isCanAdd = (mDatas.size() + 1) <= MAX_PHOTO;
        return isCanAdd ? mDatas.size() + 1 : MAX_PHOTO;
    }

    class ShopImgShowViewHolder extends BaseViewHolder implements View.OnClickListener {
        RoundedImageView imgShopImgShow;
        ImageView imgDelShopPic;

        public ShopImgShowViewHolder(View itemView) {
            super(itemView);
            imgShopImgShow = (RoundedImageView) itemView.findViewById(R.id.imgShopImgShow);
            imgDelShopPic = (ImageView) itemView.findViewById(R.id.imgDelShopPic);
            // The whole item is clickable, and the delete icon gets its own listener in
            // onBindViewHolder.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mItemClickListener != null) {
                int position = (isCanAdd ? getLayoutPosition() - 1 : getLayoutPosition());
                mItemClickListener.onTItemClick(v, isCanAdd, position);
            }
        }
    }

    public interface OnTItemClickListener {
        void onTItemClick(View view, boolean isCanAdd, int position);
    }

    public interface OnItemBtnClickListener {
        void onBtnClick(View view, int position);
    }
}
