/*
 * Feeds a grid of up to six picked photo paths plus a trailing add tile. getItemCount works out
 * whether the add tile fits and stores the answer in isCanAdd. Binding and tile clicks then read
 * that flag, so the count must be taken before items are bound, as RecyclerView does. Taps on the
 * delete icon and taps on the whole tile go to two separately registered listeners.
 */
package com.fenvovio.neighborhoodlife.a01_neighborhome_page.a01_02_publish.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.fenvovio.baselibrary.base.BaseViewHolder;
import com.fenvovio.baselibrary.image.ImageLoader;
import com.fenvovio.baselibrary.widget.RoundImage.RoundedImageView;
import com.fenvovio.neighborhoodlife.R;

import java.util.ArrayList;
import java.util.List;

public class HomeGoodsPicAdapter extends RecyclerView.Adapter<HomeGoodsPicAdapter.HomeGoodsPicViewHolder> {
    //最大6张图
    private static final int MAX_PHOTO = 6;
    private Context context;
    private LayoutInflater inflater;
    /**
     * After setData this field holds the caller's own list, so changes the caller makes to it show
     * up after the next notify.
     */
    private List<String> mDatas = new ArrayList<>();
    //默认情况是可以检测的
    private boolean isCanAdd = true;
    private OnItemClickListener mItemClickListener;
    private OnItemBtnClickListener btnListener;


    public HomeGoodsPicAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Example: 3 photos give 4 items with the add tile at index 3, and 5 photos give 6. Six or
     * more photos give exactly 6 items and no add tile, so photos past the sixth are not shown.
     */
    @Override
    public int getItemCount() {
        boolean l = mDatas.size() + 1 <= MAX_PHOTO;
        isCanAdd = l;
        return l ? mDatas.size() + 1 : MAX_PHOTO;
    }

    /**
     * 设置数据
     */
    public void setData(List<String> list) {
        // A null list makes the next getItemCount throw.
        mDatas = list;
        notifyDataSetChanged();
    }


    @Override
    public void onBindViewHolder(@NonNull final HomeGoodsPicViewHolder holder, final int position) {

        if (isCanAdd) {
            // When the add tile is present it sits at index mDatas.size(), just past the last
            // photo, and it has no delete icon.
            if (position == mDatas.size()) {
                holder.imgShopImgShow.setImageResource(R.drawable.im_gridview_sample);
                holder.imgDelShopPic.setVisibility(View.GONE);
            } else {
                holder.imgDelShopPic.setVisibility(View.VISIBLE);
                ImageLoader.loadImageView(context, mDatas.get(position), holder.imgShopImgShow);
            }
        } else {
            holder.imgDelShopPic.setVisibility(View.VISIBLE);
            ImageLoader.loadImageView(context, mDatas.get(position), holder.imgShopImgShow);
        }
        //设置图片的点击事件
        holder.imgDelShopPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Reports the position captured when this holder was bound, not one looked up at
                // click time.
                if (btnListener != null) {
                    btnListener.onBtnClick(v, position);
                }
            }
        });

    }

    @NonNull
    @Override
    public HomeGoodsPicViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int position) {
        // The view is inflated with attachToRoot false because RecyclerView attaches item views
        // itself.
        View view = inflater.inflate(R.layout.neighborhoodlife_item_publish_home, viewGroup, false);
        return new HomeGoodsPicViewHolder(view);
    }


    class HomeGoodsPicViewHolder extends BaseViewHolder implements View.OnClickListener {
        RoundedImageView imgShopImgShow;
        ImageView imgDelShopPic;

        public HomeGoodsPicViewHolder(View view) {
            super(view);
            imgShopImgShow = view.findViewById(R.id.imgShopImgShow);
            imgDelShopPic = view.findViewById(R.id.imgDelShopPic);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            //这个是外层的整行的点击事件
            if (mItemClickListener != null) {
                // While the add tile is shown, the layout position is lowered by one. With two
                // photos, tapping the add tile at position 2 reports 1 and tapping the first photo
                // reports -1. When the grid is full the layout position is passed on unchanged.
                int pssoi = isCanAdd ? getLayoutPosition() - 1 : getLayoutPosition();
                mItemClickListener.onItemClick(view, isCanAdd, pssoi);
            }
        }
    }

    /**
     * 删除图片
     */
    public interface OnItemBtnClickListener {
        void onBtnClick(View view, int position);
    }

    /**
     * 点击事件
     */
    public interface OnItemClickListener {
        void onItemClick(View view, boolean isCanAdd, int position);
    }


    public void setOnBtnClickListener(OnItemBtnClickListener listener) {
        this.btnListener = listener;
    }


    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }
}
