/*
 * Binds SkillBeanList.SkillBean entries into skill rows with a picture, title, price, description,
 * poster avatar, nickname with floor, and creation time. Row taps are reported by position to one
 * listener. The caller fills the adapter with setData, can drop a row by position with remove, and
 * can redraw one row with update. Every change goes through a notify call so the RecyclerView
 * rebinds.
 */
package com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_15_nhpj.adapter;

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
import com.fenvovio.baselibrary.util.DateFormatUtil;
import com.fenvovio.baselibrary.util.NoDoubleClickListener;
import com.fenvovio.baselibrary.widget.CircleImageView;
import com.fenvovio.baselibrary.widget.RoundImage.RoundedImageView;
import com.fenvovio.neighborhoodlife.R;
import com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_15_nhpj.bean.SkillBeanList;

import java.util.ArrayList;
import java.util.List;

/**
 * 所有技能的Adapter
 */
public class SkillAdapter extends RecyclerView.Adapter<SkillAdapter.ViewHolder> {
    private LayoutInflater inflater;
    private Context context;
    private List<SkillBeanList.SkillBean> mDatas = new ArrayList<>();

    public SkillAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * Removes from the very list passed to setData, since that reference is kept. Out-of-range
     * positions, including negative ones, are ignored. notifyDataSetChanged rebinds the shown rows
     * instead of animating one removal, so each click listener's captured position matches the
     * shortened list.
     */
    public void remove(int position){
        if (position >= 0 && mDatas.size() > position){
            mDatas.remove(position);
            notifyDataSetChanged();
        }
    }

    public void setData(List<SkillBeanList.SkillBean> mDatas) {
        this.mDatas = mDatas;
        notifyDataSetChanged();
    }

    public void update(int position){
        // The position doubles as the change payload. onBindViewHolder with payloads is not
        // overridden, so the row gets a full rebind.
        notifyItemChanged(position,position);
    }

    private OnItemBtnClickListener adapterListener;

    public void setOnItemBtnClickListener(OnItemBtnClickListener adapterListener) {
        this.adapterListener = adapterListener;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int realPosition) {
        SkillBeanList.SkillBean skillBean = mDatas.get(realPosition);
        ImageLoader.loadImageView(context, AppConfig.SERVER_RESOURCE_URL + skillBean.skillPic, holder.imgSketch);
        holder.tvSkillName.setText(skillBean.title);
        // A price equal to the placeholder 暂无报价 ("no quote yet") is shown as-is in #50D7AC. Any
        // other value is treated as an amount and gets a ¥ prefix in #FF463C, so "30" shows as
        // "¥30".
        if (skillBean.price.equals("暂无报价")) {
            holder.tvSkillPrice.setText("暂无报价");
            holder.tvSkillPrice.setTextColor(Color.parseColor("#50D7AC"));
        } else {
            holder.tvSkillPrice.setText("¥" + skillBean.price);
            holder.tvSkillPrice.setTextColor(Color.parseColor("#FF463C"));
        }
        holder.tvSkillDis.setText(skillBean.text);
        ImageLoader.loadImageView(context, AppConfig.SERVER_RESOURCE_URL + skillBean.avatarUri, holder.imgUserHeader);
        // Nickname and floor share one view, so nickname "neighbor" and floor "5" show as
        // "neighbor/5".
        holder.tvName8Building.setText(skillBean.nickName + "/" + skillBean.floor);
        // createTime is a long that is handed to DateFormatUtil.parse for its display text.
        holder.tvTime.setText(DateFormatUtil.parse(skillBean.createTime));
        // Captures this bind's position. Taps with no listener set do nothing.
        holder.itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (adapterListener != null) {
                    adapterListener.onItemBtnClick(v, realPosition);
                }
            }
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.neighborhoodlife_item_a03_15_skill, parent, false);
        return new ViewHolder(view);
    }

    // the first item gets its own view type
    @Override
    public int getItemViewType(int position) {
        // onCreateViewHolder ignores viewType, so both types inflate the same skill layout and
        // differ only in which recycled holders they can reuse.
        return position == 0 ? AppConfig.TYPE_HEADER : AppConfig.TYPE_NORMAL;
    }

    public interface OnItemBtnClickListener {
        void onItemBtnClick(View view, int position);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        View itemView;
        RoundedImageView imgSketch;
        TextView tvSkillName;
        TextView tvSkillPrice;
        TextView tvSkillDis;
        CircleImageView imgUserHeader;
        TextView tvName8Building;
        TextView tvTime;

        public ViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            imgSketch = itemView.findViewById(R.id.imgSketch);
            tvSkillName = itemView.findViewById(R.id.tvSkillName);
            tvSkillPrice = itemView.findViewById(R.id.tvSkillPrice);
            tvSkillDis = itemView.findViewById(R.id.tvSkillDis);
            imgUserHeader = itemView.findViewById(R.id.imgUserHeader);
            tvName8Building = itemView.findViewById(R.id.tvName8Building);
            tvTime = itemView.findViewById(R.id.tvTime);
        }
    }
}
