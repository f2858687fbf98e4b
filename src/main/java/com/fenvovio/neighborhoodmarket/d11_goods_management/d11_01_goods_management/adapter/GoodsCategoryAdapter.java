/*
 * Backs a RecyclerView of goods categories, showing each name with its goods count as styled text.
 * The first two rows get fixed icons, and an edit flag decides whether the remaining rows show the
 * ll_iv group or the arrow. Row taps reach the item listener only outside edit mode, while the
 * edit and delete buttons report to the button listener with the row's position and category id.
 * setData and setEdit do not notify the RecyclerView, so callers refresh it themselves after using
 * them.
 */
package com.fenvovio.neighborhoodmarket.d11_goods_management.d11_01_goods_management.adapter;

import android.content.Context;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvovio.neighborhoodmarket.R;
import com.fenvovio.neighborhoodmarket.d11_goods_management.d11_01_goods_management.bean.CategoryListNumBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类列表
 */
public class GoodsCategoryAdapter extends RecyclerView.Adapter<GoodsCategoryAdapter.GoodsCategoryViewHolder> {

    private Context                                  context;
    private LayoutInflater                           inflater;
    /**
     * Starts as an empty list so getItemCount works before setData; setData later swaps in the
     * caller's own list object.
     */
    private List<CategoryListNumBean.CategoryListBean> mData     = new ArrayList<>();
    private GoodsCategoryItemClickListener mItemClickListener;
    private GoodsCategoryBtnClickListener  goodsCategoryBtnClickListener;
    /**
     * Read at bind time for the row layout and at click time by the holder, so changing it shows
     * only after rows are rebound.
     */
    private boolean                                  isEdit = false;

    public GoodsCategoryAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Leaves edit mode but rebinds only the given position; other visible rows keep the layout
     * they were last bound with until they are rebound.
     */
    public void changeUI(int position) {
        isEdit = false;
        notifyItemChanged(position);
    }

    public void clear() {
        mData.clear();
        notifyDataSetChanged();
    }

    /**
     * Returns the live backing list, so changes made through it reach the adapter with no
     * notification.
     */
    public List<CategoryListNumBean.CategoryListBean> getData() {
        return mData;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public void remove(int position) {
        mData.remove(position);
        notifyItemRemoved(position);

        // Rows after the removed one must be rebound because their edit and delete listeners
        // captured their old position at bind time. Example: with 5 rows, removing position 1
        // leaves 4, so notifyItemRangeChanged(1, 3) refreshes rows 1 to 3; removing the last row
        // makes position equal the new size and skips this.
        if (position != mData.size()) {
            notifyItemRangeChanged(position, mData.size() - position);

        }
    }

    /**
     * Replaces the list reference without notifying; the caller must refresh the RecyclerView
     * afterwards.
     */
    public void setData(List<CategoryListNumBean.CategoryListBean> mData) {
        this.mData = mData;
    }

    /**
     * Does not notify either, so the caller refreshes the list after switching modes.
     */
    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    public void setOnBtnClickListener(GoodsCategoryBtnClickListener goodsCategoryBtnClickListener) {
        this.goodsCategoryBtnClickListener = goodsCategoryBtnClickListener;
    }

    public void setOnItemClickListener(GoodsCategoryItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    @Override
    public void onBindViewHolder(GoodsCategoryViewHolder holder, final int position) {
        if (mData.size() > 0) {
            final CategoryListNumBean.CategoryListBean categoryListBean = mData.get(position);

            String categoryName = categoryListBean.getCategoryName();
            String goodsCount = categoryListBean.getGoodsCount();

            // Shows the name large and dark and the count small and light in parentheses, for
            // example name Fruit and count 12 render as Fruit (12).
            String resourceString = "<font color='#333333'>" + "<big>" + categoryName + "</big>" + "</font>" +
                                    "<font color='#999999'>" + "<small><small>" + " (" + goodsCount + ")" + "</small></small>" + "</font>";
            Spanned spanned;
            // Android N added the flags argument; older versions use the single-argument form,
            // which parses in the legacy way.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                spanned = Html.fromHtml(resourceString, Html.FROM_HTML_MODE_LEGACY);
            } else {
                spanned = Html.fromHtml(resourceString);
            }

            holder.tv_category.setText(spanned);

            // Every branch sets all three views' visibility because holders are recycled and would
            // otherwise keep the state of the row they showed before. Rows 0 and 1 look the same
            // in both modes; from row 2 on, edit mode shows ll_iv without the arrow and normal
            // mode shows the arrow without ll_iv.
            if (isEdit) {
                if (position == 0) {
                    holder.iv_category.setVisibility(View.VISIBLE);
                    holder.iv_category.setImageResource(R.drawable.neighborhoodmarket_preferential);
                    holder.ll_iv.setVisibility(View.GONE);
                    holder.iv_right_jiantou.setVisibility(View.VISIBLE);
                } else if (position == 1) {
                    holder.iv_category.setVisibility(View.VISIBLE);
                    holder.iv_category.setImageResource(R.drawable.neighborhoodmarket_sell_hot);
                    holder.ll_iv.setVisibility(View.GONE);
                    holder.iv_right_jiantou.setVisibility(View.VISIBLE);
                } else {
                    holder.iv_category.setVisibility(View.GONE);
                    holder.ll_iv.setVisibility(View.VISIBLE);
                    holder.iv_right_jiantou.setVisibility(View.GONE);
                }
            } else {
                if (position == 0) {
                    holder.iv_category.setVisibility(View.VISIBLE);
                    holder.iv_category.setImageResource(R.drawable.neighborhoodmarket_preferential);
                    holder.ll_iv.setVisibility(View.GONE);
                    holder.iv_right_jiantou.setVisibility(View.VISIBLE);
                } else if (position == 1) {
                    holder.iv_category.setVisibility(View.VISIBLE);
                    holder.iv_category.setImageResource(R.drawable.neighborhoodmarket_sell_hot);
                    holder.ll_iv.setVisibility(View.GONE);
                    holder.iv_right_jiantou.setVisibility(View.VISIBLE);
                } else {
                    holder.iv_category.setVisibility(View.GONE);
                    holder.ll_iv.setVisibility(View.GONE);
                    holder.iv_right_jiantou.setVisibility(View.VISIBLE);
                }
            }

            // These listeners capture position and the bean at bind time, which is why remove
            // rebinds the rows after a deletion.
            holder.iv_edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (goodsCategoryBtnClickListener != null) {
                        goodsCategoryBtnClickListener.editBtnClick(v, position, categoryListBean.getCategoryId(), categoryListBean.getCategoryName());
                    }
                }
            });
            holder.iv_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (goodsCategoryBtnClickListener != null) {
                        goodsCategoryBtnClickListener.delBtnClick(v, position, categoryListBean.getCategoryId());
                    }
                }
            });
        }

    }

    @Override
    public GoodsCategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.neighborhoodmarket_item_goods_category, parent, false);

        return new GoodsCategoryViewHolder(itemView);
    }

    public interface GoodsCategoryBtnClickListener {
        void delBtnClick(View v, int position, String categoryId);

        void editBtnClick(View v, int position, String categoryId, String categoryName);
    }

    public interface GoodsCategoryItemClickListener {
        void onItemClick(View v, int position, String categoryId, String categoryName);
    }

    /**
     * An inner class, so its click handler reads the adapter's current isEdit, mData and item
     * listener rather than copies.
     */
    public class GoodsCategoryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView tv_category;
        ImageView iv_category;
        ImageView iv_right_jiantou;
        ImageView iv_edit;
        ImageView iv_del;
        LinearLayout ll_iv;


        public GoodsCategoryViewHolder(final View itemView) {
            super(itemView);

            tv_category       = (TextView) itemView.findViewById(R.id.tv_category);
            iv_category       = (ImageView) itemView.findViewById(R.id.iv_category);
            iv_right_jiantou  = (ImageView) itemView.findViewById(R.id.iv_right_jiantou);
            ll_iv             = (LinearLayout) itemView.findViewById(R.id.ll_iv);
            iv_del            = (ImageView) itemView.findViewById(R.id.iv_del);
            iv_edit           = (ImageView) itemView.findViewById(R.id.iv_edit);

            // The whole row is the click target; the edit and delete buttons get their own
            // listeners in onBindViewHolder.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Uses the position at click time rather than bind time, skips rows that have no
            // layout position, and ignores taps while in edit mode.
            if (mItemClickListener != null && getLayoutPosition() != RecyclerView.NO_POSITION) {
                if (!isEdit) {
                    mItemClickListener.onItemClick(v, getLayoutPosition(), mData.get(getLayoutPosition()).getCategoryId(), mData.get(getLayoutPosition()).getCategoryName());
                }
            }
        }
    }

}
