/*
 * Binds skill entries into rows of an icon and a name. setData stores the caller's list, clearData
 * empties it in place, and binding and clicks read from it. A row tap reaches the registered
 * listener with the layout position and that entry's skill id.
 */
package com.fenvovio.neighborhoodlife.a15_estate_connection.a15_02_my_connection.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvovio.baselibrary.AppConfig;
import com.fenvovio.baselibrary.image.ImageLoader;
import com.fenvovio.baselibrary.util.MultiClickUtil;
import com.fenvovio.baselibrary.widget.CircleImageView;
import com.fenvovio.neighborhoodlife.R;
import com.fenvovio.neighborhoodlife.a15_estate_connection.a15_02_my_connection.bean.ConnectBean;

import java.util.ArrayList;
import java.util.List;

public class SkillAdapter extends RecyclerView.Adapter<SkillAdapter.SkillViewHolder> {
    /**
     * Empty until setData, so getItemCount returns 0 before data arrives.
     */
    private List<ConnectBean.SkillsBean> mData = new ArrayList<>();
    private Context                     context;
    private LayoutInflater              inflater;
    private SkillItemClickListener mItemClickListener;

    public SkillAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    //清除数据
    public void clearData() {
        // Empties the same list passed to setData, not a copy.
        if (mData != null) {
            mData.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * 加载数据
     *
     * @param data
     */
    public void setData(List<ConnectBean.SkillsBean> data) {
        // The given list is kept by reference and the whole list is redrawn.
        this.mData = data;
        notifyDataSetChanged();
    }

    /**
     * 接口回调
     *
     * @param itemClickListener
     */
    public void setOnItemClickListener(SkillItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    @Override
    public void onBindViewHolder(final SkillViewHolder holder, int position) {
        ConnectBean.SkillsBean skillsBean = mData.get(position);
        // An empty or null icon path shows the shared default picture; any other value is appended
        // to the server resource prefix.
        if (TextUtils.isEmpty(skillsBean.getIcon()))
            holder.iv_skill_head.setImageResource(R.drawable.common_default_pic);
        else
            ImageLoader.loadImageView(holder.itemView.getContext(), AppConfig.SERVER_RESOURCE_URL + skillsBean.getIcon(), holder.iv_skill_head);
        holder.tv_skill_name.setText(skillsBean.getName());
    }

    @Override
    public SkillViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        view = inflater.inflate(R.layout.neighborhoodlife_item_a15_02_skill, parent, false);
        return new SkillViewHolder(view);
    }

    //布局
    public class SkillViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        CircleImageView iv_skill_head;
        TextView tv_skill_name;

        public SkillViewHolder(View view) {
            super(view);

            iv_skill_head = view.findViewById(R.id.iv_skill_head);
            tv_skill_name = view.findViewById(R.id.tv_skill_name);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The multi-click check runs before the listener check, so a tap still counts toward
            // the click window even when no listener is set.
            if (MultiClickUtil.isMultiClick()) {
                return;
            }
            if (mItemClickListener != null) {
                // The skill id comes from the entry at the current layout position at click time.
                mItemClickListener.onItemClick(v, getLayoutPosition(), mData.get(getLayoutPosition()).getSkillId());
            }
        }
    }

    public interface SkillItemClickListener {
        void onItemClick(View view, int position, String id);
    }
}
