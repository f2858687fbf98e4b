/*
 * Shows the shop's pictures in a RecyclerView, each with a delete button, plus a trailing add cell
 * while there is room under MAX_PHOTO. getItemCount recomputes isCanAdd on every call.
 * onBindViewHolder and the holder's click handler then read that flag to tell the add cell from a
 * picture. Delete taps report the position captured at bind time, and row taps report the flag
 * together with a shifted position.
 */
package com.fenvovio.mine.d07_shop_manage.d07_01_shop_manage.adapter;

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
import com.fenvovio.mine.d07_shop_manage.d07_01_shop_manage.bean.ShopPicBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 店铺图片 adapter：图片带删除按钮；不足 MAX_PHOTO 张时列表最后一格为添加图标。
 */
public class ShopImgShowAdapter extends RecyclerView.Adapter<ShopImgShowAdapter.ShopImgViewHolder> {

    /**
     * The row limit, with the add cell counted.
     */
    private static final int MAX_PHOTO = 6;
    private List<ShopPicBean> mDatas = new ArrayList<>();
    /**
     * Only set inside getItemCount, so it reflects the list as of the last count.
     */
    private boolean isCanAdd = true;
    private OnTItemClickListener mItemClickListener;
    private OnItemBtnClickListener btnListener;
    private final LayoutInflater inflater;
    private final Context context;

    public ShopImgShowAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        // 5 pictures give 6 rows including the add cell, and 6 pictures give 6 rows without it. 7
        // pictures also give 6 rows, so only the first 6 are shown.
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

    public void setOnItemClickListener(OnTItemClickListener listener) {
        mItemClickListener = listener;
    }

    @Override
    public void onBindViewHolder(final ShopImgViewHolder holder, final int position) {
        // The add cell is the row just past the last picture. It gets the sample drawable and has
        // its delete button hidden.
        if (isCanAdd && position == mDatas.size()) {
            holder.imgShow.setImageResource(R.drawable.im_gridview_sample);
            holder.imgDel.setVisibility(View.GONE);
        } else {
            holder.imgDel.setVisibility(View.VISIBLE);
            ShopPicBean bean = mDatas.get(position);
            // Pictures flagged isServer get the server resource prefix; any other url is loaded as
            // stored.
            ImageLoader.loadImageView(context, bean.isServer ? AppConfig.SERVER_RESOURCE_URL + bean.url : bean.url, holder.imgShow);
        }
        // Set on every bind, including the add cell whose button is hidden, and it reports the
        // position captured at this bind.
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
    public ShopImgViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ShopImgViewHolder(inflater.inflate(R.layout.mine_item_shop_img_show, parent, false));
    }

    class ShopImgViewHolder extends BaseViewHolder implements View.OnClickListener {
        RoundedImageView imgShow;
        ImageView imgDel;

        ShopImgViewHolder(View view) {
            super(view);
            imgShow = (RoundedImageView) view.findViewById(R.id.imgShopImgShow);
            imgDel = (ImageView) view.findViewById(R.id.imgDelShopPic);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // As GoodsImgAdapter: while the add cell shows, positions are reported one lower, so
            // the add cell reports mDatas.size() - 1 with isAdd.
            if (mItemClickListener != null) {
                // isAdd passes isCanAdd as it stands, so picture taps also report true while the
                // add cell shows. With 3 pictures, the add cell reports 2 and the first picture
                // reports -1.
                mItemClickListener.onTItemClick(view, isCanAdd, isCanAdd ? getLayoutPosition() - 1 : getLayoutPosition());
            }
        }
    }

    /** 图片条目点击：isAdd 为添加图标 */
    public interface OnTItemClickListener {
        void onTItemClick(View view, boolean isAdd, int position);
    }

    /** 图片删除 */
    public interface OnItemBtnClickListener {
        void onBtnClick(View view, int position);
    }
}
