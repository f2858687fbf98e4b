/*
 * Shows the user's shared goods as rows with price, title and first picture. In manage mode each
 * row shows a checkbox, and ticking it adds or removes the goods id in the static
 * MyShareNewActivity.selectedGoodsList, which the activity and this adapter share. Outside manage
 * mode the row shows an edit label instead. setData and setIsManage both redraw every row. Row
 * clicks go to the registered OnItemClickListener with the position and bean.
 */
package com.fenvovio.mine.e07_share.e07_01_my_share.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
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
import com.fenvovio.mine.e07_share.e07_01_my_share.bean.MyShareNewBean;
import com.fenvovio.mine.e07_share.e07_01_my_share.ui.MyShareNewActivity;

import java.util.ArrayList;
import java.util.List;

public class MySharingGoodsNewAdapter extends RecyclerView.Adapter<MySharingGoodsNewAdapter.MySharingGoodsViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    private OnItemClickListener mItemClickListener;//点击事件接口
    /**
     * Starts empty, so getItemCount is 0 before setData; setData then keeps the caller's list
     * reference, and that list must not be null because getItemCount calls size() on it.
     */
    private List<MyShareNewBean> mDatas = new ArrayList<>();
    /**
     * Chooses per row between the selection checkbox (true) and the edit label (false).
     */
    private boolean isManage;

    public MySharingGoodsNewAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // The span lookup is only installed for a grid; other layout managers keep their own
        // sizing. getItemViewType always returns TYPE_NORMAL here, so each row takes one span.
        if (manager instanceof GridLayoutManager) {
            GridLayoutManager gridManager = ((GridLayoutManager) manager);
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // footer and load-more rows span the whole grid
                    switch (getItemViewType(position)) {
                        case AppConfig.TYPE_FOOTER:
                            return gridManager.getSpanCount();
                        case AppConfig.TYPE_HEADER:
                            return gridManager.getSpanCount();
                        default:
                            return 1;
                    }
                }
            });
        }

    }

    public void setData(List<MyShareNewBean> data) {
        this.mDatas = data;
        notifyDataSetChanged();
    }

    /**
     * A full refresh is needed because every bound row must switch between checkbox and edit
     * label.
     */
    public void setIsManage(boolean isManage) {
        this.isManage = isManage;
        this.notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull final MySharingGoodsViewHolder holder, final int position) {
        switch (getItemViewType(position)) {
            case AppConfig.TYPE_NORMAL:
                final MyShareNewBean item = mDatas.get(position);
                if (isManage) {
                    holder.cbSharingGoods.setVisibility(View.VISIBLE);
                    holder.tvEditSharingGoods.setVisibility(View.GONE);
                    // Cleared before setChecked because a recycled holder still carries the
                    // listener of its previous item; without this, restoring the state would add
                    // or remove that other item's goods id.
                    holder.cbSharingGoods.setOnCheckedChangeListener(null);
                    // The checkbox state is rebuilt from the shared selection list on each bind,
                    // so ticks survive scrolling and recycling.
                    if (MyShareNewActivity.selectedGoodsList.contains(item.getGoodsId())) {
                        holder.cbSharingGoods.setChecked(true);
                    } else {
                        holder.cbSharingGoods.setChecked(false);
                    }
                } else {
                    holder.tvEditSharingGoods.setVisibility(View.VISIBLE);
                    holder.cbSharingGoods.setVisibility(View.GONE);
                }

                // Attached in both modes, but the checkbox is only visible, and so only clickable,
                // in manage mode.
                holder.cbSharingGoods.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            MyShareNewActivity.selectedGoodsList.add(item.getGoodsId());
                        } else {
                            MyShareNewActivity.selectedGoodsList.remove(item.getGoodsId());
                        }

                    }
                });

                holder.tvSharingGoodsPrice.setText(ConvertHelper.convertMoney(item.getRent(), "#FC2C2F", 16));
                // With a null or empty picture list, the drawable is cleared so a recycled row
                // does not keep the previous goods' image, and the default background is shown.
                // Otherwise only the first URI is loaded, prefixed with SERVER_RESOURCE_URL.
                if (item.getPicUriList() == null || item.getPicUriList().isEmpty() || item.getPicUriList().size() < 1) {
                    holder.imgSharingGoods.setImageDrawable(null);
                    holder.imgSharingGoods.setBackgroundResource(R.drawable.common_default_pic);
                } else {
                    ImageLoader.loadImageView(context, AppConfig.SERVER_RESOURCE_URL + item.getPicUriList().get(0), holder.imgSharingGoods);
                }
                holder.tvSharingGoodsTitle.setText(item.getGoodsName());

                // position and item are captured at bind time and passed unchanged to the
                // listener; nothing is reported if no listener is set.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //自定义点击事件
                        if (mItemClickListener != null) {
                            mItemClickListener.onItemClick(v, position, item);
                        }
                    }
                });

                break;
            default:

                break;
        }

    }

    @NonNull
    @Override
    public MySharingGoodsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every view type inflates the same goods row layout.
        View itemView = inflater.inflate(R.layout.mine_item_my_sharing_goods_new, parent, false);
        return new MySharingGoodsViewHolder(itemView);
    }

    @Override
    public int getItemViewType(int position) {
        return AppConfig.TYPE_NORMAL;
    }

    /**
     * Looks up the row's child views once per inflated row, so binding only sets their content.
     */
    class MySharingGoodsViewHolder extends RecyclerView.ViewHolder {
        View itemView;

        CheckBox cbSharingGoods;
        TextView tvEditSharingGoods, tvSharingGoodsPrice, tvSharingGoodsTitle;
        RoundedImageView imgSharingGoods;

        public MySharingGoodsViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;

            cbSharingGoods = itemView.findViewById(R.id.cbSharingGoods);
            tvEditSharingGoods = itemView.findViewById(R.id.tvEditSharingGoods);
            tvSharingGoodsPrice = itemView.findViewById(R.id.tvSharingGoodsPrice);
            imgSharingGoods = itemView.findViewById(R.id.imgSharingGoods);
            tvSharingGoodsTitle = itemView.findViewById(R.id.tvSharingGoodsTitle);
        }

    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position, MyShareNewBean bean);
    }

    /**
     * 设置 点击监听
     */
    public void setOnItemClickListener(OnItemClickListener l) {
        this.mItemClickListener = l;
    }

}
