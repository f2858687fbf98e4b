/*
 * Shows building entries as a vertical list, each row labelled with the entry's floor name, and
 * paints one row at the index set by setSelectItem in highlight colours. A row tap is passed to
 * the registered listener with the view, the bound position and the item. The adapter never
 * changes the highlight by itself, so the caller must call setSelectItem and then a notify method
 * to repaint. setData replaces the whole list and refreshes every row.
 */
package com.fenvovio.im.g03_groupchat.g03_13_select_buildingno.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvovio.baselibrary.R;
import com.fenvovio.im.g03_groupchat.g03_13_select_buildingno.bean.BuildingNoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：下拉分类项适配器
 */
public class BuildingCategoryAdapter extends RecyclerView.Adapter<BuildingCategoryAdapter.BuildingCategoryViewHolder> {

    // 下拉分类项的数据源集合
    private List<BuildingNoBean> mData = new ArrayList<>();
    private BuildingCategoryItemClickListener mItemClickListener;
    private Context context;
    private LayoutInflater inflater;
    /**
     * -1 matches no position, since positions start at 0, so no row is highlighted until an index
     * is set.
     */
    private int selectItem = -1;

    public BuildingCategoryAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public List<BuildingNoBean> getData() {
        return mData;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public void setData(List<BuildingNoBean> data) {
        // The caller's list object is kept as is, so later changes to it show up here; a null list
        // would throw in getItemCount.
        this.mData = data;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(BuildingCategoryItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    public void setSelectItem(int selectItem) {
        // Only records the index; nothing is redrawn until the caller notifies the adapter.
        this.selectItem = selectItem;
    }

    @Override
    public void onBindViewHolder(@NonNull BuildingCategoryViewHolder holder, int position) {
        final BuildingNoBean item = mData.get(position);
        // The selected row gets a light orange background with orange text; every other row is
        // reset to white and dark grey, because recycled views keep their old colours.
        if (position == selectItem) {
            holder.itemView.setBackgroundColor(Color.parseColor("#FFF1E0"));
            holder.tv_category.setTextColor(Color.parseColor("#FF8900"));
        } else {
            holder.itemView.setBackgroundColor(Color.parseColor("#FFFFFF"));
            holder.tv_category.setTextColor(Color.parseColor("#333333"));
        }
        holder.tv_category.setText(item.getFloor());
        // A new listener is set on every bind, so a recycled view reports the position it was last
        // bound to.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(view, position,item);
                }
            }
        });
    }

    @NonNull
    @Override
    public BuildingCategoryViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view itself.
        View itemView = inflater.inflate(R.layout.neighborhoodlife_item_building_category,
                viewGroup, false);
        return new BuildingCategoryViewHolder(itemView);
    }

    /**
     * 功能描述：分类项子项点击事件回调接口
     **/

    public interface BuildingCategoryItemClickListener {

        void onItemClick(View view, int position, BuildingNoBean item);
    }

    public class BuildingCategoryViewHolder extends RecyclerView.ViewHolder {
        TextView tv_category;

        public BuildingCategoryViewHolder(View itemView) {
            super(itemView);
            tv_category = itemView.findViewById(R.id.tv_category);
        }
    }
}
