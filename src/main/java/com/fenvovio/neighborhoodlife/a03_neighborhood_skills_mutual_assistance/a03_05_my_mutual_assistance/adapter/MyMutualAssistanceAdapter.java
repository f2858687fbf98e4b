/*
 * Binds each mutual-help record to a row showing its title, text, formatted creation time, an
 * accepted-count label, up to four participant avatars and an overflow icon. The records live in
 * mDatas, and add swaps them all at once, after which RecyclerView calls onCreateViewHolder and
 * onBindViewHolder for each visible row. Row taps, long presses and taps on the edit icon all go
 * to a single OnItemClickListener, each carrying the record's help id, so that listener should be
 * installed before rows are bound.
 */
package com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_05_my_mutual_assistance.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvovio.baselibrary.AppConfig;
import com.fenvovio.baselibrary.image.ImageLoader;
import com.fenvovio.baselibrary.util.DateFormatUtil;
import com.fenvovio.baselibrary.widget.RoundImageView;
import com.fenvovio.neighborhoodlife.R;
import com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_05_my_mutual_assistance.bean.MyMutualAssistanceBean;

import java.util.ArrayList;
import java.util.List;

public class MyMutualAssistanceAdapter extends RecyclerView.Adapter<MyMutualAssistanceAdapter.MyViewHolder> {

    /**
     * Backing list owned by the adapter. add replaces its contents rather than keeping the
     * caller's list, and getItemCount reads its size.
     */
    private List<MyMutualAssistanceBean> mDatas = new ArrayList<>();
    /**
     * Single receiver for all three row actions. It may stay null: row taps and long presses are
     * then not wired at all, and edit taps do nothing.
     */
    private OnItemClickListener onItemClickListener;

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing attachToRoot as false lets RecyclerView add the row itself while the parent's
        // layout params still apply.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.neighborhoodlife_a03_05_rv, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        MyMutualAssistanceBean item = mDatas.get(position);
        holder.title.setText(item.getTitle());
        holder.detail.setText(item.getText());
        // The creation time is converted to a Long and formatted by DateFormatUtil before it is
        // displayed.
        holder.time.setText(DateFormatUtil.parse(Long.valueOf(item.getCreateTime())));
        // The label comes from getUserNum, not from the join list size, so the count shown can
        // differ from the number of avatars drawn.
        holder.owned.setText(item.getUserNum() + "人应邀");
        // Holders are recycled, so every avatar slot is reset to its default drawable before any
        // branch runs. Without this, an avatar from a previously bound row could linger in a slot
        // the new row does not load.
        holder.iv1.setImageResource(R.drawable.neighborhoodlife_default_minerva);
        holder.iv2.setImageResource(R.drawable.neighborhoodlife_default_minerva);
        holder.iv3.setImageResource(R.drawable.neighborhoodlife_default_minerva);
        holder.iv4.setImageResource(R.drawable.neighborhoodlife_default_minerva);
        holder.iv5.setImageResource(R.drawable.neighborhoodlife_icon_more);

        // Keeps the bound record on the row view so that code holding only the view can reach it.
        holder.itemView.setTag(item);

        // With no accepted users, only the first slot is shown, holding the default drawable.
        // INVISIBLE rather than GONE keeps the space of the hidden slots, so the row layout stays
        // fixed.
        if (item.getUserNum() == 0) {
            //没人应邀
            holder.iv1.setVisibility(View.VISIBLE);
            holder.iv2.setVisibility(View.INVISIBLE);
            holder.iv3.setVisibility(View.INVISIBLE);
            holder.iv4.setVisibility(View.INVISIBLE);
            holder.iv5.setVisibility(View.INVISIBLE);
            holder.iv1.setImageResource(R.drawable.neighborhoodlife_default_minerva);
        } else {
            // This branch runs only when getUserNum is nonzero. The list's size is read directly,
            // so such records need a non-null join list.
            List<MyMutualAssistanceBean.JoinListBean> beans = item.getJoinList();
            // An empty list despite a nonzero count falls back to the same single placeholder as
            // the zero case.
            if (beans.size() == 0) {
                holder.iv1.setVisibility(View.VISIBLE);
                holder.iv2.setVisibility(View.INVISIBLE);
                holder.iv3.setVisibility(View.INVISIBLE);
                holder.iv4.setVisibility(View.INVISIBLE);
                holder.iv5.setVisibility(View.INVISIBLE);
                holder.iv1.setImageResource(R.drawable.neighborhoodlife_default_minerva);
            } else if (beans.size() == 1) {
                holder.iv1.setVisibility(View.VISIBLE);
                holder.iv2.setVisibility(View.INVISIBLE);
                holder.iv3.setVisibility(View.INVISIBLE);
                holder.iv4.setVisibility(View.INVISIBLE);
                holder.iv5.setVisibility(View.INVISIBLE);

                ImageLoader.loadImageView(holder.itemView.getContext(), AppConfig.SERVER_RESOURCE_URL + beans.get(0).getAvatarUri(), holder.iv1);

            } else if (beans.size() == 2) {
                holder.iv1.setVisibility(View.VISIBLE);
                holder.iv2.setVisibility(View.VISIBLE);
                holder.iv3.setVisibility(View.INVISIBLE);
                holder.iv4.setVisibility(View.INVISIBLE);
                holder.iv5.setVisibility(View.INVISIBLE);

                ImageLoader.loadImageView(holder.itemView.getContext(), AppConfig.SERVER_RESOURCE_URL + beans.get(0).getAvatarUri(), holder.iv1);
                ImageLoader.loadImageView(holder.itemView.getContext(), AppConfig.SERVER_RESOURCE_URL + beans.get(1).getAvatarUri(), holder.iv2);
            } else if (beans.size() == 3) {
                holder.iv1.setVisibility(View.VISIBLE);
                holder.iv2.setVisibility(View.VISIBLE);
                holder.iv3.setVisibility(View.VISIBLE);
                holder.iv4.setVisibility(View.INVISIBLE);
                holder.iv5.setVisibility(View.INVISIBLE);

                ImageLoader.loadImageView(holder.itemView.getContext(), AppConfig.SERVER_RESOURCE_URL + beans.get(0).getAvatarUri(), holder.iv1);
                ImageLoader.loadImageView(holder.itemView.getContext(), AppConfig.SERVER_RESOURCE_URL + beans.get(1).getAvatarUri(), holder.iv2);
                ImageLoader.loadImageView(holder.itemView.getContext(), AppConfig.SERVER_RESOURCE_URL + beans.get(2).getAvatarUri(), holder.iv3);

            } else if (beans.size() == 4) {
                holder.iv1.setVisibility(View.VISIBLE);
                holder.iv2.setVisibility(View.VISIBLE);
                holder.iv3.setVisibility(View.VISIBLE);
                holder.iv4.setVisibility(View.VISIBLE);
                holder.iv5.setVisibility(View.INVISIBLE);

                ImageLoader.loadImageView(holder.itemView.getContext(), AppConfig.SERVER_RESOURCE_URL + beans.get(0).getAvatarUri(), holder.iv1);
                ImageLoader.loadImageView(holder.itemView.getContext(), AppConfig.SERVER_RESOURCE_URL + beans.get(1).getAvatarUri(), holder.iv2);
                ImageLoader.loadImageView(holder.itemView.getContext(), AppConfig.SERVER_RESOURCE_URL + beans.get(2).getAvatarUri(), holder.iv3);
                ImageLoader.loadImageView(holder.itemView.getContext(), AppConfig.SERVER_RESOURCE_URL + beans.get(3).getAvatarUri(), holder.iv4);
            } else {
                holder.iv1.setVisibility(View.VISIBLE);
                holder.iv2.setVisibility(View.VISIBLE);
                holder.iv3.setVisibility(View.VISIBLE);
                holder.iv4.setVisibility(View.VISIBLE);
                holder.iv5.setVisibility(View.VISIBLE);

                ImageLoader.loadImageView(holder.itemView.getContext(), AppConfig.SERVER_RESOURCE_URL + beans.get(0).getAvatarUri(), holder.iv1);
                ImageLoader.loadImageView(holder.itemView.getContext(), AppConfig.SERVER_RESOURCE_URL + beans.get(1).getAvatarUri(), holder.iv2);
                ImageLoader.loadImageView(holder.itemView.getContext(), AppConfig.SERVER_RESOURCE_URL + beans.get(2).getAvatarUri(), holder.iv3);
                ImageLoader.loadImageView(holder.itemView.getContext(), AppConfig.SERVER_RESOURCE_URL + beans.get(3).getAvatarUri(), holder.iv4);

                holder.iv5.setImageResource(R.drawable.neighborhoodlife_icon_more);
            }
        }
        // Both values are the record's help id. They are final so the anonymous listeners below
        // can capture them.
        final String topicSkillId = item.getHelpId();
        final String helpId = item.getHelpId();
        // This check runs once, at bind time. Rows bound before setOnItemClickListener is called
        // get no tap or long-press handlers until they are bound again.
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Checked again at click time, because the field can change after binding.
                    if (onItemClickListener != null) {
                        onItemClickListener.onClick(topicSkillId);
                    }
                }
            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onLongClick(helpId);
                    }
                    // Returns true, so the long press is consumed and no click follows.
                    return true;
                }
            });
        }

        // Unlike the row handlers, the edit icon's handler is always installed. It forwards the
        // help id to jump only if a listener exists at the moment of the tap.
        holder.editView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.jump(topicSkillId);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * Looks up the row's child views once per inflated row, so binding avoids repeated
     * findViewById calls. The four avatar slots are RoundImageView, and the fifth, overflow slot
     * is a plain ImageView.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView detail;
        TextView owned;
        TextView time;

        RoundImageView iv1;
        RoundImageView iv2;
        RoundImageView iv3;
        RoundImageView iv4;
        ImageView iv5;

        ImageView editView;

        public MyViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.a03_05_rv_title);
            detail = itemView.findViewById(R.id.a03_05_rv_detail);
            owned = itemView.findViewById(R.id.a03_05_rv_rl_tv_invited);
            time = itemView.findViewById(R.id.a03_05_rv_time);
            editView = itemView.findViewById(R.id.a03_05_edit_view);
            iv1 = itemView.findViewById(R.id.a03_05_rv_ll_iv1);
            iv2 = itemView.findViewById(R.id.a03_05_rv_ll_iv2);
            iv3 = itemView.findViewById(R.id.a03_05_rv_ll_iv3);
            iv4 = itemView.findViewById(R.id.a03_05_rv_ll_iv4);
            iv5 = itemView.findViewById(R.id.a03_05_rv_ll_iv5);
        }
    }

    /**
     * Replaces the whole list: it clears the list, copies every element of the given list, then
     * redraws all rows, since no finer change notification is sent. The argument must be non-null.
     */
    public void add(List<MyMutualAssistanceBean> bean) {
        mDatas.clear();
        mDatas.addAll(bean);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Callbacks for the three row actions, each receiving the record's help id: onClick for a row
     * tap, onLongClick for a long press, and jump for a tap on the edit icon.
     */
    public interface OnItemClickListener {
        void onClick(String id);

        void onLongClick(String id);

        void jump(String id);
    }
}
