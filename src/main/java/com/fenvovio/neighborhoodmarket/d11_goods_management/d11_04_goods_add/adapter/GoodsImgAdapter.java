/*
 * Shows up to six goods pictures in an editable grid, with an add tile after them while fewer than
 * six are held. getItemCount recomputes the isCanAdd flag, which onBindViewHolder and the holder's
 * click handler then read, so the count has to be taken before rows are bound. Each picture's
 * address is either used as stored or joined to the server resource base, depending on the bean's
 * isServer flag. Delete taps go to the button listener with the bound position, and row taps go to
 * the item listener together with isCanAdd.
 */
package com.fenvovio.neighborhoodmarket.d11_goods_management.d11_04_goods_add.adapter;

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
import com.fenvovio.neighborhoodmarket.R;
import com.fenvovio.neighborhoodmarket.d11_goods_management.d11_04_goods_add.bean.GoodsPicBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品列表图片adapter
 */
public class GoodsImgAdapter extends RecyclerView.Adapter<GoodsImgAdapter.GoodsImgViewHolder> {

    /**
     * setData replaces this list wholesale, so the adapter holds the caller's own list object.
     */
    private List<GoodsPicBean> mDatas = new ArrayList<>();
    private LayoutInflater inflater;
    /**
     * Written only by getItemCount and read during binding and click handling.
     */
    private boolean isCanAdd = true;// 是否可以添加
    private static final int MAX_PHOTO = 6;// 最大图片数量

    private OnTItemClickListener mItemClickListener;// item的点击事件
    private OnItemBtnClickListener btnListener;// 删除事件
    private Context context;

    public GoodsImgAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        // Example: 3 pictures gives 3 + 1 = 4 <= 6, so isCanAdd is true and 4 rows show, the last
        // being the add tile. Six pictures gives 7 > 6, so isCanAdd is false and exactly 6 picture
        // rows show with no add tile. Any count above six still yields 6 rows.
        isCanAdd = mDatas.size() + 1 <= MAX_PHOTO;
        return isCanAdd ? mDatas.size() + 1 : MAX_PHOTO;
    }

    public void setData(List<GoodsPicBean> data) {
        this.mDatas = data;
        notifyDataSetChanged();
    }

    public void setOnBtnClickListener(OnItemBtnClickListener listener) {
        this.btnListener = listener;
    }

    public void setOnItemClickListener(OnTItemClickListener listener) {
        this.mItemClickListener = listener;
    }


    @Override
    public void onBindViewHolder(final GoodsImgViewHolder holder, final int position) {
        if (isCanAdd) {
            // While there is room to add, the row just past the last picture is the add tile,
            // which shows the sample drawable and no delete icon.
            if (position == mDatas.size()) {
                holder.iv_item_goods_pic.setImageResource(R.drawable.im_gridview_sample);
                holder.iv_item_goods_del.setVisibility(View.GONE);
            } else {
                holder.iv_item_goods_del.setVisibility(View.VISIBLE);
                // Pictures flagged isServer load from AppConfig.SERVER_RESOURCE_URL joined with
                // their url; other pictures load from url unchanged.
                String url = mDatas.get(position).isServer ? AppConfig.SERVER_RESOURCE_URL + mDatas.get(position).url : mDatas.get(position).url;
                ImageLoader.loadImageView(context, url, holder.iv_item_goods_pic);
            }
        } else {
            // At the limit every row is a picture, so the delete icon is shown on each one.
            holder.iv_item_goods_del.setVisibility(View.VISIBLE);
            String url = mDatas.get(position).isServer ? AppConfig.SERVER_RESOURCE_URL + mDatas.get(position).url : mDatas.get(position).url;
            ImageLoader.loadImageView(context, url, holder.iv_item_goods_pic);
        }

        // Set on every bind, including the add tile where the icon is hidden, using the position
        // captured at bind time.
        holder.iv_item_goods_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (btnListener != null)
                    btnListener.onBtnClick(v, position);
            }
        });

    }


    @Override
    public GoodsImgViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.neighborhoodmarket_item_layout_goods_pic_edit, parent, false);
        return new GoodsImgViewHolder(view);
    }

    /**
     * One row-wide tap listener is registered per created holder, not per bind.
     */
    class GoodsImgViewHolder extends BaseViewHolder implements View.OnClickListener {
        RoundedImageView iv_item_goods_pic;
        ImageView iv_item_goods_del;

        public GoodsImgViewHolder(View itemView) {
            super(itemView);
            iv_item_goods_pic = (RoundedImageView) itemView.findViewById(R.id.iv_item_goods_pic);
            iv_item_goods_del = (ImageView) itemView.findViewById(R.id.iv_item_goods_del);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mItemClickListener != null) {
                int position;
                if (isCanAdd) {
                    position = getLayoutPosition() - 1;
                } else {
                    position = getLayoutPosition();
                }

                mItemClickListener.onTItemClick(v, isCanAdd, position);
            }
        }
    }

    /**
     * 自定义item点击回调事件
     */
    public interface OnTItemClickListener {
        void onTItemClick(View v, boolean isCanAdd, int position);
    }

    /**
     * 自定义item删除回调事件
     */
    public interface OnItemBtnClickListener {
        void onBtnClick(View v, int position);
    }
}
