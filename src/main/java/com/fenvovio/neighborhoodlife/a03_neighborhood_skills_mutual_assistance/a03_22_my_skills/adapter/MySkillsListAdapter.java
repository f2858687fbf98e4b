/*
 * Shows the user's own skills in a RecyclerView list, one row per skill with its icon, name,
 * description and a float-mode icon. The add method replaces the rows and redraws the list. Each
 * bind sets up three click handlers that pass the view and the row position to a single listener
 * interface: one for the edit icon, one for the whole row and one for the float icon. The adapter
 * only reports these clicks and never changes a row's state itself.
 */
package com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_22_my_skills.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvovio.baselibrary.AppConfig;
import com.fenvovio.baselibrary.image.ImageLoader;
import com.fenvovio.neighborhoodlife.R;
import com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_22_my_skills.bean.MySkillsBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的技能的列表适配器
 */
public class MySkillsListAdapter extends RecyclerView.Adapter<MySkillsListAdapter.MyViewHolder> {

    /**
     * Rows in display order. The list object is created once and only its contents change, so
     * getItemCount and onBindViewHolder always read the current rows.
     */
    private List<MySkillsBean.SkillListBean> mDatas = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    //给适配器添数据源
    public void add(List<MySkillsBean.SkillListBean> beans) {
        // The method replaces the rows instead of appending, despite its name: three rows followed
        // by add of two leaves two rows. The beans are the same objects as in the caller's list,
        // so a later change to one of them shows on its next bind.
        mDatas.clear();
        mDatas.addAll(beans);

        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    //item的点击事件
    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, int position) {
        // These are the two background drawables for the float icon, chosen per row from isOpen.
        int ivFloat_open = R.drawable.neighborhoodlife_a03_04_rv_float_open;
        int ivFloat_close = R.drawable.neighborhoodlife_a03_04_rv_float_close;

        MySkillsBean.SkillListBean bean = mDatas.get(position);

        //技能图标
        ImageLoader.loadImageView(holder.itemView.getContext(), AppConfig.SERVER_RESOURCE_URL + bean.getIcon(), holder.view);

        //技能名和技能描述
        holder.tv_Name.setText(bean.getName());
        holder.tv_decla.setText(bean.getDecla());

        //状态是悬浮球(1:开启悬浮模式，0:取消悬浮模式)
        if(bean.getIsOpen() == 1){
            holder.ivFloat.setBackgroundResource(ivFloat_open);
        }else{
            // Any isOpen value other than 1, not only 0, gets the closed drawable.
            holder.ivFloat.setBackgroundResource(ivFloat_close);
        }

        //1 跳转编辑页面
        holder.edit.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // The position is the one bound here, and the handlers are set again on every
                    // bind, so a recycled holder reports its current row. The null check lets
                    // clicks come in before a listener is set.
                    onItemClickListener.edit(v, position);
                }
            }
        });

        //2 跳转到技能详情
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onItemClickListener != null){
                    onItemClickListener.onClick(v, position);
                }
            }
        });

        //3 处理开启/关闭悬浮模式
        holder.ivFloat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onItemClickListener != null){
                    onItemClickListener.handle(v, position);
                }
            }
        });
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing false lets the parent supply layout params while RecyclerView does the attaching
        // itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.neighborhoodlife_a03_04_rv, parent, false);
        return new MyViewHolder(view);
    }

    public  class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView view;
        ImageView edit;
        TextView tv_Name;
        TextView tv_decla;
        ImageView ivFloat;

        public MyViewHolder(View itemView) {
            super(itemView);
            // The five child views are looked up once per holder and reused on every later bind.
            view = (ImageView)itemView.findViewById(R.id.a03_04_rv_view);
            tv_Name = (TextView) itemView.findViewById(R.id.a03_04_rv_skill_name);
            tv_decla = (TextView) itemView.findViewById(R.id.a03_04_rv_skill_declaration);
            edit = (ImageView)itemView.findViewById(R.id.a03_04_edit);
            ivFloat = (ImageView)itemView.findViewById(R.id.a03_04_rv_ivFloat);
        }
    }

    /**
     * One callback for each clickable part of a row: the edit icon, the row itself, and the float
     * icon.
     */
    public interface OnItemClickListener {
        //回调编辑页面
        void edit(View view, int position);

        //跳到技能详情
        void onClick(View view, int position);

        //修改悬浮窗状态
        void handle(View view, int position);
    }
}
