/*
 * Shows one category's second-level kinds as grid cells, each with an icon, a name and an
 * open-state marker. The icon address is AppConfig.SERVER_RESOURCE_URL followed by kind2Pic, and
 * ImageLoader loads it. Taps are passed on with the cell's position within this list, and
 * RightAdapter wraps that callback to add the category's row position.
 */
package com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_17_skill_type_list.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvovio.baselibrary.AppConfig;
import com.fenvovio.baselibrary.base.BaseViewHolder;
import com.fenvovio.baselibrary.image.ImageLoader;
import com.fenvovio.baselibrary.widget.RoundImage.RoundedImageView;
import com.fenvovio.neighborhoodlife.R;
import com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_17_skill_type_list.bean.SkillTypeBean;

import java.util.ArrayList;
import java.util.List;

public class RightChildAdapter extends RecyclerView.Adapter<RightChildAdapter.MyAskViewHolder> {

    /**
     * The constructor replaces this with the caller's list, which is then used as it is.
     */
    private List<SkillTypeBean.Kind2> mDatas = new ArrayList<>();
    private Context context;
    private LayoutInflater inflater;

    // 按钮点击事件
    private OnBtnClickListener onBtnClickListener;

    public RightChildAdapter(Context context, List<SkillTypeBean.Kind2> mDatas) {
        this.mDatas = mDatas;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public void setOnBtnClickListener(OnBtnClickListener onBtnClickListener) {
        this.onBtnClickListener = onBtnClickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull MyAskViewHolder holder, int position) {
        SkillTypeBean.Kind2 kind2 = mDatas.get(position);
        // kind2Pic is treated as a path relative to the server resource base, and the two are
        // joined by plain string concatenation.
        ImageLoader.loadImageView(context, AppConfig.SERVER_RESOURCE_URL + kind2.kind2Pic, holder.imgTypeIcon);
        // Only 0 hides the marker, and any other value shows it. The else branch resets visibility
        // on recycled holders, which may still carry an earlier row's state.
        if (kind2.isOpen == 0) {
            holder.imgOpen.setVisibility(View.GONE);
        } else {
            holder.imgOpen.setVisibility(View.VISIBLE);
        }
        holder.tvTypeName.setText(kind2.kind2Name);
        // The position reported here counts from zero within this category only, not across all
        // categories.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onBtnClickListener != null) {
                    onBtnClickListener.onBtnClick(v, position);
                }
            }
        });
    }

    @NonNull
    public MyAskViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Passing false leaves attaching the view to the RecyclerView.
        View view = inflater.inflate(R.layout.neighborhoodlife_item_a03_17_right_item, parent, false);
        return new MyAskViewHolder(view);

    }

    public interface OnBtnClickListener {
        void onBtnClick(View view, int position);
    }

    class MyAskViewHolder extends BaseViewHolder {
        View itemView;
        RoundedImageView imgTypeIcon;
        ImageView imgOpen;
        TextView tvTypeName;

        public MyAskViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            imgTypeIcon = itemView.findViewById(R.id.imgTypeIcon);
            imgOpen = itemView.findViewById(R.id.imgOpen);
            tvTypeName = itemView.findViewById(R.id.tvTypeName);
        }
    }
}
