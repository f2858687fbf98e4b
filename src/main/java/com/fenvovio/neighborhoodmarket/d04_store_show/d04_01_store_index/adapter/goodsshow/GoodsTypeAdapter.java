/*
 * Fills the category sidebar. Each row shows the category name, with an icon on the left for the
 * "热销" and "特惠" categories, and a white background for the checked category and grey for the
 * others. Tapping a row makes its bean the only checked one, redraws every row, and then gives the
 * position and bean to the OnItemClickListener. Selection lives in the checked flag of the beans
 * in the shared list, so it survives row recycling.
 */
package com.fenvovio.neighborhoodmarket.d04_store_show.d04_01_store_index.adapter.goodsshow;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvovio.neighborhoodmarket.R;
import com.fenvovio.neighborhoodmarket.d04_store_show.d04_01_store_index.bean.StoreGoodsBean.GoodsCategoryListBean;
import com.fenvovio.neighborhoodmarket.utils.BaseHolder;

import java.util.List;

public class GoodsTypeAdapter extends RecyclerView.Adapter<GoodsTypeAdapter.ViewHolder> {
    private List<GoodsCategoryListBean> mGoodsCategoryList;
    private OnItemClickListener mListener;
    public GoodsTypeAdapter(List<GoodsCategoryListBean> goodsTypes) {
        mGoodsCategoryList = goodsTypes;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = new ViewHolder(View.inflate(parent.getContext(),
                R.layout.neighborhoodmarket_item_d04_01_goods_type, null));
        return (ViewHolder) viewHolder;
    }

    public List<GoodsCategoryListBean> getData() {
        return mGoodsCategoryList;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final GoodsCategoryListBean bean = mGoodsCategoryList.get(holder.getAdapterPosition());
        TextView nameView = holder.setText(R.id.tv_type_name, bean.getCategoryName());

        // The default case clears the drawables, because a recycled row may still carry an icon
        // left from a hot or sale category.
        switch (bean.getCategoryName()) {
            case "热销":
                Drawable drawableHot = holder.tv.getResources().getDrawable(R.drawable.neighborhoodmarket_ic_d04_01_goods_hot_sale);
                // setCompoundDrawables draws using the drawable's own bounds, so the bounds are
                // set to its intrinsic size or the icon would not show.
                drawableHot.setBounds(0, 0, drawableHot.getIntrinsicWidth(), drawableHot.getIntrinsicHeight());  //设置图片宽高
                nameView.setCompoundDrawables(drawableHot, null, null, null); //设置图片在文字左边
                break;
            case "特惠":
                Drawable drawableSale = holder.tv.getResources().getDrawable(R.drawable.neighborhoodmarket_ic_d04_01_goods_coupons_rv);
                drawableSale.setBounds(0, 0, drawableSale.getIntrinsicWidth(), drawableSale.getIntrinsicHeight());  //设置图片宽高
                nameView.setCompoundDrawables(drawableSale, null, null, null); //设置图片在文字左边
                break;
            default:
                nameView.setCompoundDrawables(null, null, null, null);
                break;
        }

        // The highlight is recomputed on every bind, so a recycled row always matches its bean's
        // checked flag.
        if (bean.isChecked()) {
            holder.setBackgroundColor(R.id.rl_parent, Color.parseColor("#ffffff"));
        } else {
            holder.setBackgroundColor(R.id.rl_parent, Color.parseColor("#f5f5f5"));
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                for (GoodsCategoryListBean b : GoodsTypeAdapter.this.getData()) {
                    // The comparison is by identity with the captured bean, so only that object
                    // becomes checked and all others are unchecked, which keeps at most one
                    // category selected.
                    if (b == bean) {
                        b.setChecked(true);
                    } else {
                        b.setChecked(false);
                    }
                }
                // The position is read before notifyDataSetChanged, because after that call
                // getAdapterPosition returns NO_POSITION until the next layout pass.
                int clickedPosition = holder.getAdapterPosition();
                // Rebinding every row is what turns the previously checked row back to grey.
                GoodsTypeAdapter.this.notifyDataSetChanged();
                if (mListener != null) {
                    mListener.itemClick(clickedPosition, bean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mGoodsCategoryList.size();
    }

    static class ViewHolder extends BaseHolder {
        RelativeLayout rlParent;
        TextView tv;

        public ViewHolder(View itemView) {
            super(itemView);
            tv = (TextView) itemView.findViewById(R.id.tv_type_name);
            rlParent = (RelativeLayout) itemView.findViewById(R.id.rl_parent);
        }
    }

    public void setOnItemClick(OnItemClickListener listener) {
        mListener = listener;
    }

    /**
     * Called after the selection flags and redraw are updated, with the tapped row's position and
     * its bean.
     */
    public interface OnItemClickListener {
        void itemClick(int position, GoodsCategoryListBean bean);
    }
}
