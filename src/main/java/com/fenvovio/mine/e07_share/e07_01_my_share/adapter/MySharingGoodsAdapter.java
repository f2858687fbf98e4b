/*
 * Lists the user's shared goods, with a fixed footer view as one extra last row. Each goods row
 * shows price, title and first picture, and in manage mode swaps its edit label for a checkbox.
 * Checkbox changes add or remove the item id in the static MyShareActivity.selectedGoodsList,
 * which also sets each box's state when a row is bound. Row clicks go to the listener from
 * setOnItemClickListener, with the adapter position.
 */
package com.fenvovio.mine.e07_share.e07_01_my_share.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.fenvovio.baselibrary.AppConfig;
import com.fenvovio.baselibrary.image.ImageLoader;
import com.fenvovio.baselibrary.util.ConvertHelper;
import com.fenvovio.baselibrary.widget.RoundImage.RoundedImageView;
import com.fenvovio.mine.R;
import com.fenvovio.mine.e07_share.e07_01_my_share.bean.MySharingListBean;
import com.fenvovio.mine.e07_share.e07_01_my_share.ui.MyShareActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's shared goods (old 我的共享 screen) with the empty-list view as the last row. In
 * manage mode each row has a checkbox whose state is kept in MyShareActivity.selectedGoodsList.
 */
public class MySharingGoodsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View-type codes for goods rows and for the single footer row.
     */
    private static final int TYPE_ITEM = 8000;
    private static final int TYPE_FOOTER = 8001;

    private final Context context;
    private final View footerView;
    /**
     * Starts empty, so before setData getItemCount is 1, the footer only.
     */
    private List<MySharingListBean.MySharingItemBean> mDatas = new ArrayList<>();
    private boolean isManage;
    private OnItemClickListener mItemClickListener;

    public MySharingGoodsAdapter(Context context, View footerView) {
        this.context = context;
        this.footerView = footerView;
    }

    public void setData(List<MySharingListBean.MySharingItemBean> data) {
        // Keeps the caller's list itself, not a copy. It must not be null, because getItemCount
        // calls size on it.
        this.mDatas = data;
        notifyDataSetChanged();
    }

    /**
     * Redraws every row so each one shows either its checkbox or its edit label.
     */
    public void setIsManage(boolean isManage) {
        this.isManage = isManage;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener l) {
        this.mItemClickListener = l;
    }

    @Override
    public int getItemCount() {
        // Goods plus one footer: 3 goods give 4 rows, with the footer at position 3.
        return mDatas.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The footer is the position just past the data; with no goods it is position 0.
        return position == mDatas.size() ? TYPE_FOOTER : TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            return new RecyclerView.ViewHolder(footerView) {
            };
        }
        return new GoodsHolder(LayoutInflater.from(context).inflate(R.layout.mine_item_my_sharing_goods_new, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // Footer rows have nothing to bind.
        if (!(holder instanceof GoodsHolder)) {
            return;
        }
        GoodsHolder h = (GoodsHolder) holder;
        final MySharingListBean.MySharingItemBean item = mDatas.get(position);
        // The old listener is removed before setChecked. A recycled holder still carries the
        // previous item's listener, and setChecked would otherwise add or remove that item's id.
        h.cbSharingGoods.setOnCheckedChangeListener(null);
        h.cbSharingGoods.setVisibility(isManage ? View.VISIBLE : View.GONE);
        h.tvEditSharingGoods.setVisibility(isManage ? View.GONE : View.VISIBLE);
        // The box state comes from the shared selection, so checks outlive scrolling and redraws.
        h.cbSharingGoods.setChecked(MyShareActivity.selectedGoodsList.contains(item.id));
        h.cbSharingGoods.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    MyShareActivity.selectedGoodsList.add(item.id);
                } else {
                    MyShareActivity.selectedGoodsList.remove(item.id);
                }
            }
        });
        h.tvSharingGoodsPrice.setText(ConvertHelper.convertMoney(item.rent, "#FC2C2F", 16));
        h.tvSharingGoodsTitle.setText(item.goodsName);
        // With no picture path, the image is cleared and a default background is shown; otherwise
        // the path is appended to SERVER_RESOURCE_URL.
        if (item.picuri1 == null || item.picuri1.isEmpty()) {
            h.imgSharingGoods.setImageDrawable(null);
            h.imgSharingGoods.setBackgroundResource(R.drawable.common_default_pic);
        } else {
            ImageLoader.loadImageView(context, AppConfig.SERVER_RESOURCE_URL + item.picuri1, h.imgSharingGoods);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    // The position is read at click time, because the row may have moved since it
                    // was bound.
                    mItemClickListener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    static class GoodsHolder extends RecyclerView.ViewHolder {
        CheckBox cbSharingGoods;
        TextView tvEditSharingGoods, tvSharingGoodsPrice, tvSharingGoodsTitle;
        RoundedImageView imgSharingGoods;

        GoodsHolder(View itemView) {
            super(itemView);
            cbSharingGoods = itemView.findViewById(R.id.cbSharingGoods);
            tvEditSharingGoods = itemView.findViewById(R.id.tvEditSharingGoods);
            tvSharingGoodsPrice = itemView.findViewById(R.id.tvSharingGoodsPrice);
            tvSharingGoodsTitle = itemView.findViewById(R.id.tvSharingGoodsTitle);
            imgSharingGoods = itemView.findViewById(R.id.imgSharingGoods);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int pos);
    }
}
