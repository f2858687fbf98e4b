/*
 * Binds a list of skill beans to rows that show an icon, a name, a description and an on/off
 * switch image. It passes three row actions (edit, switch, tap) to one listener that the screen
 * sets. The list is replaced as a whole through add, which refreshes every row. Each bind
 * reattaches the click handlers with that row's skill id, name, description and open state, so a
 * recycled row acts for its current skill.
 */
package com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_04_my_skills.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvovio.baselibrary.AppConfig;
import com.fenvovio.baselibrary.image.ImageLoader;
import com.fenvovio.neighborhoodlife.R;
import com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_04_my_skills.bean.MySkillsBean;

import java.util.ArrayList;
import java.util.List;

public class MySkillsListAdapter extends RecyclerView.Adapter<MySkillsListAdapter.MyViewHolder> {


    /**
     * Owned by the adapter: add copies the caller's elements in, so later changes to the caller's
     * list do not show here.
     */
    private List<MySkillsBean.SkillListBean> mDatas = new ArrayList<>();

    /**
     * Stays null until setOnItemClickListener is called; every click handler checks it, so taps
     * before then do nothing, and the switch image does not flip either.
     */
    private OnItemClickListener onItemClickListener;

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView adds the row itself; parent is still passed
        // so the row's layout parameters are resolved.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.neighborhoodlife_a03_04_rv, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        MySkillsBean.SkillListBean bean = mDatas.get(position);

        // The icon path from the bean is appended straight onto AppConfig.SERVER_RESOURCE_URL,
        // with no separator added.
        ImageLoader.loadImageView(holder.itemView.getContext(), AppConfig.SERVER_RESOURCE_URL+bean.getIcon(), holder.view);
        holder.tv_Name.setText(bean.getName());
        holder.tv_decla.setText(bean.getDecla());
        String skillId = bean.getSkillId();
        String skillName = bean.getName();
        String skillDecla = bean.getDecla();
        //编辑技能描述
        holder.edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.edit(skillId,skillName,skillDecla);
                }
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.onClick(skillId);
                }
            }
        });

        int isOpen = bean.getIsOpen();
        // Only 1 counts as open; any other value, including 0, shows the closed image.
        if (isOpen==1){
            //显示开启图标
            holder.ivFloat.setBackgroundResource(R.drawable.neighborhoodlife_a03_04_rv_float_open);
        }else {
            //显示关闭图标
            holder.ivFloat.setBackgroundResource(R.drawable.neighborhoodlife_a03_04_rv_float_close);
        }
        holder.ivFloat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // The request asks for the opposite of the bound state: an open skill (1)
                    // sends handle(id, 0) and a closed one sends handle(id, 1). The image flips at
                    // once, before any server reply; the screen reloads the list after a
                    // successful change.
                    if (isOpen==1){
                        //开启状态，操作关闭
                        onItemClickListener.handle(skillId,0);
                        holder.ivFloat.setBackgroundResource(R.drawable.neighborhoodlife_a03_04_rv_float_close);
                    }else {
                        //关闭状态，操作开启
                        onItemClickListener.handle(skillId,1);
                        holder.ivFloat.setBackgroundResource(R.drawable.neighborhoodlife_a03_04_rv_float_open);
                    }
                }

            }
        });


    }

    /**
     * type in handle is the state being requested, 0 or 1, as chosen by the switch handler.
     */
    public interface OnItemClickListener {
        void edit(String skillId, String name, String decla);
        void handle(String skillId, int type);
        void onClick(String skillId);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView view;
        TextView tv_Name;
        TextView tv_decla;
        ImageView edit;
        ImageView ivFloat;

        public MyViewHolder(View itemView) {
            super(itemView);

            view = itemView.findViewById(R.id.a03_04_rv_view);
            tv_Name = itemView.findViewById(R.id.a03_04_rv_skill_name);
            tv_decla = itemView.findViewById(R.id.a03_04_rv_skill_declaration);
            edit = itemView.findViewById(R.id.a03_04_edit);
            ivFloat = itemView.findViewById(R.id.a03_04_rv_ivFloat);

        }


    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * Replaces rather than appends: the old rows are cleared first, so an empty list empties the
     * view. bean must not be null, since ArrayList.addAll throws on null.
     */
    public void add(List<MySkillsBean.SkillListBean> bean) {
        mDatas.clear();
        mDatas.addAll(bean);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
