/*
 * Feeds a RecyclerView with a header view supplied by the caller, followed by one row per
 * SkillBean.Also entry. Adapter position 0 is always the header, and positions 1 to n map to list
 * index position minus 1. getItemCount, getItemViewType and onBindViewHolder must all keep this
 * same offset. Each bound row loads its picture from the server resource URL and shows the name,
 * the description and a styled price. Clicks go to an optional listener along with the row's list
 * index.
 */
package com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_20_skill_details.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvovio.baselibrary.AppConfig;
import com.fenvovio.baselibrary.image.ImageLoader;
import com.fenvovio.baselibrary.util.NoDoubleClickListener;
import com.fenvovio.baselibrary.widget.RoundImage.RoundedImageView;
import com.fenvovio.neighborhoodlife.R;
import com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_20_skill_details.bean.SkillBean;

import java.util.ArrayList;
import java.util.List;

public class AlsoAdapter extends RecyclerView.Adapter<AlsoAdapter.ViewHolder> {

    private Context context;
    private List<SkillBean.Also> mDatas = new ArrayList<>();

    private View headerView;

    private LayoutInflater inflater;

    public AlsoAdapter(Context context, View headerView) {
        this.context = context;
        this.headerView = headerView;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        // The extra 1 is the header slot, so an empty list still yields a count of 1 and the
        // header stays visible.
        return mDatas.size() + 1;
    }

    public void setData(List<SkillBean.Also> datas) {
        // The caller's list reference is kept rather than copied, and every row is rebound.
        mDatas = datas;
        notifyDataSetChanged();
    }

    private OnItemBtnClickListener adapterListener;

    public void setOnItemBtnClickListener(OnItemBtnClickListener listener) {
        this.adapterListener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case AppConfig.TYPE_NORMAL:
                // position 0 is the header, so data items are shifted by one
                final int realPosition = position - 1;
                SkillBean.Also also = mDatas.get(realPosition);
                ImageLoader.loadImageView(context, AppConfig.SERVER_RESOURCE_URL+also.skillPic, holder.imgSketch);
                holder.tvSkillName.setText(also.skillName);
                // The placeholder text is shown unchanged in green. Any other value gets a yen
                // prefix in red, so price "30" displays as "¥30".
                if(also.price.equals("暂无报价")){
                    holder.tvSkillPrice.setText("暂无报价");
                    holder.tvSkillPrice.setTextColor(Color.parseColor("#50D7AC"));
                }else {
                    holder.tvSkillPrice.setText("¥" + also.price);
                    holder.tvSkillPrice.setTextColor(Color.parseColor("#FF463C"));
                }
                holder.tvSkillDis.setText(also.text);
                // A new listener is set on every bind so that it captures this row's realPosition
                // rather than a stale one from a recycled holder.
                holder.itemView.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        if (adapterListener != null) {
                            // Receivers get the index into the data list, not the adapter
                            // position; adapter position 3 arrives as 2.
                            adapterListener.onItemBtnClick(v, realPosition);
                        }
                    }
                });
                break;
            case AppConfig.TYPE_HEADER:
                // The header view arrives already built from the constructor, so nothing is bound
                // here.
                break;
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == AppConfig.TYPE_HEADER)
            return new ViewHolder(headerView);
        View view = inflater.inflate(R.layout.neighborhoodlife_item_a03_20_also, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Looks up the row's subviews once per holder so binding does not search the view tree again.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        View itemView;
        RoundedImageView imgSketch;
        TextView tvSkillName;
        TextView tvSkillPrice;
        TextView tvSkillDis;

        public ViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            imgSketch = (RoundedImageView) itemView.findViewById(R.id.imgSketch);
            tvSkillName = (TextView) itemView.findViewById(R.id.tvSkillName);
            tvSkillPrice = (TextView) itemView.findViewById(R.id.tvSkillPrice);
            tvSkillDis = (TextView) itemView.findViewById(R.id.tvSkillDis);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 is the header; every later position is a data row.
        if (position == 0)
            return AppConfig.TYPE_HEADER;
        else
            return AppConfig.TYPE_NORMAL;
    }

    public interface OnItemBtnClickListener {
        void onItemBtnClick(View itemView, int position);
    }
}
