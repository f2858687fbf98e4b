/*
 * Shows each top-level skill type as a header with its kind1Name above an inner three-column grid
 * of its kind2List children. Every bind creates a new GridLayoutManager and RightChildAdapter for
 * the row's inner RecyclerView. The child adapter's tap callback is wrapped so the outer
 * OnBtnClickListener gets both the row position and the child position.
 */
package com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_17_skill_type_list.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvovio.baselibrary.base.BaseViewHolder;
import com.fenvovio.neighborhoodlife.R;
import com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_17_skill_type_list.bean.SkillTypeBean;

import java.util.ArrayList;
import java.util.List;

public class RightAdapter extends RecyclerView.Adapter<RightAdapter.ViewHolder> {

    private LayoutInflater inflater;
    private List<SkillTypeBean> mDatas = new ArrayList<>();
    private Context context;
    // 按钮点击事件
    private OnBtnClickListener onBtnClickListener;

    public RightAdapter(Context context, List<SkillTypeBean> mDatas) {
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
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        SkillTypeBean bean = mDatas.get(position);
        holder.tvKind1Name.setText(bean.kind1Name);
        // Three columns per row, so seven children fill three grid rows of 3, 3 and 1.
        GridLayoutManager manager = new GridLayoutManager(context, 3);
        holder.recKindChildren.setLayoutManager(manager);
        // The child adapter calls size() on kind2List, so every bean bound here needs a non-null
        // list.
        RightChildAdapter adapter = new RightChildAdapter(context, bean.kind2List);
        adapter.setOnBtnClickListener(new RightChildAdapter.OnBtnClickListener() {
            @Override
            public void onBtnClick(View view, int childPosition) {
                // The field is read at tap time, so a listener registered after binding still
                // receives the taps.
                if (onBtnClickListener != null) {
                    // Tapping the third cell of the second category gives (view, 1, 2).
                    onBtnClickListener.onBtnClick(view, position, childPosition);
                }
            }
        });
        // The adapter is attached only after its callback is set, so every cell it binds already
        // forwards taps.
        holder.recKindChildren.setAdapter(adapter);
    }

    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = inflater.inflate(R.layout.neighborhoodlife_item_a03_17_right, parent, false);
        return new ViewHolder(view);

    }

    public interface OnBtnClickListener {
        /**
         * position indexes the outer list, and childPosition indexes that entry's kind2List.
         */
        void onBtnClick(View view, int position, int childPosition);
    }

    class ViewHolder extends BaseViewHolder {
        View itemView;
        TextView tvKind1Name;
        RecyclerView recKindChildren;

        public ViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            tvKind1Name = itemView.findViewById(R.id.tvKind1Name);
            recKindChildren = itemView.findViewById(R.id.recKindChildren);
        }
    }
}
