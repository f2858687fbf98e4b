/*
 * Fills the nested picture grid of one goods row. Each cell loads the image found at
 * AppConfig.SERVER_RESOURCE_URL joined with the picture's min path. The list is supplied once,
 * through the constructor, and is used as given. The row count and every bind read that same list.
 */
package com.fenvovio.neighborhoodlife.a06_simple_goods.a06_02_my_goods.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.fenvovio.baselibrary.AppConfig;
import com.fenvovio.baselibrary.base.BaseViewHolder;
import com.fenvovio.baselibrary.image.ImageLoader;
import com.fenvovio.neighborhoodlife.ImageBean;
import com.fenvovio.neighborhoodlife.R;

import java.util.ArrayList;
import java.util.List;

public class MyGoodsImageAdapter extends RecyclerView.Adapter<MyGoodsImageAdapter.MyGoodsImageViewHolder> {

    private LayoutInflater inflater;
    private Context context;

    /**
     * The constructor overwrites this empty default with the caller's list reference.
     */
    private List<ImageBean> mDatas = new ArrayList<>();
    private OnItemClickListener mItemClickListener;

    public MyGoodsImageAdapter(Context context, List<ImageBean> list) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.mDatas = list;
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public void setOnItemClickListener(OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    @Override
    public void onBindViewHolder(MyGoodsImageViewHolder holder, int position) {
        ImageBean bean = mDatas.get(position);
        // Only the min field of each ImageBean is appended to the base URL. Nothing else in the
        // bean affects what is loaded.
        ImageLoader.loadImageView(context, AppConfig.SERVER_RESOURCE_URL+bean.min,holder.imgMyGoods);
    }

    @Override
    public MyGoodsImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each cell is inflated from the simple-goods image layout without being attached to the
        // parent.
        View view = inflater.inflate(R.layout.neighborhoodlife_item_simple_goods_image, parent, false);
        return new MyGoodsImageViewHolder(view);
    }

    /**
     * Holds the one image view of a grid cell.
     */
    class MyGoodsImageViewHolder extends BaseViewHolder implements View.OnClickListener {

        ImageView imgMyGoods;

        public MyGoodsImageViewHolder(View itemView) {
            super(itemView);
            imgMyGoods = itemView.findViewById(R.id.imgSimpleGoods);
        }

        @Override
        public void onClick(View v) {
            // Forwards the cell's layout position at click time, and only when a listener is set.
            if (mItemClickListener != null) {
                mItemClickListener.onItemClick(v, getLayoutPosition());
            }
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
