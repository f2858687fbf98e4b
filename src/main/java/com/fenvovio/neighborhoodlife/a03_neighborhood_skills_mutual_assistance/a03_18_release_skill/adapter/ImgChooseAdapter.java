/*
 * Shows picked pictures as RecyclerView tiles, at most six, with a trailing add tile while fewer
 * than six pictures are held. getItemCount sets the shared isCanAdd flag, which onBindViewHolder
 * and the holder's click handler read later, so counting must happen before binding, which is the
 * order RecyclerView uses. Picture tiles show a delete button that reports the bound position to
 * the button listener, and a tap on any tile goes to the item listener.
 */
package com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_18_release_skill.adapter;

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
import com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_18_release_skill.bean.ShopPicBean;

import java.util.ArrayList;
import java.util.List;

public class ImgChooseAdapter extends RecyclerView.Adapter<ImgChooseAdapter.ShopImgShowViewHolder> {
    /**
     * 上下文
     */
    private Context context;
    /**
     * 数据
     */
    private List<ShopPicBean> mDatas = new ArrayList<ShopPicBean>();
    /**
     * 按钮监听
     */
    private OnItemBtnClickListener btnListener;
    /**
     * 点击监听
     */
    private OnTItemClickListener mItemClickListener;
    /**
     * 最大图片数量
     */
    private final static int MAX_PHOTO = 6;
    /**
     * 是否可以添加图片
     */
    private boolean isCanAdd = true;
    /**
     * Inflater
     */
    private LayoutInflater inflater;

    /**
     * Constructor
     *
     * @param context
     */
    public ImgChooseAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * 控制最大长度
     *
     * @return
     */
    @Override
    public int getItemCount() {
        // The count is the pictures plus one add tile while that fits MAX_PHOTO: three pictures
        // give 4 tiles with the add tile at position 3, five give 6, and six give 6 with no add
        // tile; pictures past the sixth are never shown.
        if ((mDatas.size() + 1) <= MAX_PHOTO) {
            isCanAdd = true;
        } else {
            isCanAdd = false;
        }
        return isCanAdd ? mDatas.size() + 1 : MAX_PHOTO;
    }

    /**
     * 数据设置
     *
     * @param mDatas
     */
    public void setData(List<ShopPicBean> mDatas) {
        // Keeps the caller's list itself, which must not be null since getItemCount reads its
        // size; notifyDataSetChanged then recounts and rebinds every tile.
        this.mDatas = mDatas;
        this.notifyDataSetChanged();
    }

    /**
     * 点击删除按钮
     *
     * @param listener
     */
    public void setOnBtnClickListener(OnItemBtnClickListener listener) {
        this.btnListener = listener;
    }

    /**
     * 点击
     *
     * @param listener
     */
    public void setOnItemClickListener(OnTItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    @Override
    public void onBindViewHolder(final ShopImgShowViewHolder holder, final int position) {
        if (isCanAdd) {
            // The add tile sits just past the last picture and hides the delete button.
            if (position == mDatas.size()) {
                holder.imgShopImgShow.setImageResource(R.drawable.im_gridview_sample);
                holder.imgDelShopPic.setVisibility(View.GONE);
            } else {
                holder.imgDelShopPic.setVisibility(View.VISIBLE);
                // Server pictures get SERVER_RESOURCE_URL prefixed to url, and others load url as
                // given. Delete visibility is set on every bind because a recycled holder may have
                // shown either kind of tile.
                ImageLoader.loadImageView(context, mDatas.get(position).isServer ? AppConfig.SERVER_RESOURCE_URL + mDatas.get(position).url : mDatas.get(position).url, holder.imgShopImgShow);
            }
        } else {
            holder.imgDelShopPic.setVisibility(View.VISIBLE);
            ImageLoader.loadImageView(context, mDatas.get(position).isServer ? AppConfig.SERVER_RESOURCE_URL + mDatas.get(position).url : mDatas.get(position).url, holder.imgShopImgShow);
        }
        // Captures this bind's position, and is set even on the add tile, where the button is
        // hidden.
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
    public ShopImgShowViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false for attachToRoot lets the parent supply layout params while RecyclerView
        // attaches the view itself.
        View view = inflater.inflate(R.layout.neighborhoodlife_item_img_choose, parent, false);
        return new ShopImgShowViewHolder(view);
    }

    class ShopImgShowViewHolder extends BaseViewHolder implements View.OnClickListener {
        /**
         * 显示图片
         */
        RoundedImageView imgShopImgShow;
        /**
         * 删除图片
         */
        ImageView imgDelShopPic;

        /**
         * Constructor
         *
         * @param itemView
         */
        public ShopImgShowViewHolder(View itemView) {
            super(itemView);
            imgShopImgShow = (RoundedImageView) itemView.findViewById(R.id.imgShopImgShow);
            imgDelShopPic = (ImageView) itemView.findViewById(R.id.imgDelShopPic);
            itemView.setOnClickListener(ShopImgShowViewHolder.this);
        }

        @Override
        public void onClick(View v) {
            if (mItemClickListener != null) {
                // With adding allowed, the reported index is the layout position minus one,
                // otherwise the layout position; isCanAdd is passed along so the listener can tell
                // the two cases apart.
                int position = isCanAdd ? getLayoutPosition() - 1 : getLayoutPosition();
                mItemClickListener.onTItemClick(v, isCanAdd, position);
            }
        }
    }

    public interface OnItemBtnClickListener {
        void onBtnClick(View v, final int position);
    }

    public interface OnTItemClickListener {
        void onTItemClick(View v, boolean isAdd, int position);
    }

}
