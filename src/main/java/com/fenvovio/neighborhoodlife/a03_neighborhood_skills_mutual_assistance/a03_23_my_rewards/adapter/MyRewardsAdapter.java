/*
 * Binds the user's published rewards, one row per MyRewardsBean. Each row shows the title, the
 * text, the formatted creation time, the number of invitees and a nested horizontal avatar list.
 * Row clicks, the edit icon and the right-hand delete area report the row position through one
 * OnItemClickListener. Long clicks go to a separate OnLongClickListener. The list is filled by add
 * and shrunk by del.
 */
package com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_23_my_rewards.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvovio.baselibrary.util.DateFormatUtil;
import com.fenvovio.neighborhoodlife.R;
import com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_21_reward_details.ui.MyLayoutManager;
import com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_23_my_rewards.bean.MyRewardsBean;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 发布悬赏适配器
 */
public class MyRewardsAdapter extends RecyclerView.Adapter<MyRewardsAdapter.MyViewHolder> {
    /**
     * Owned by the adapter; add copies the given items into it rather than keeping the caller's
     * list.
     */
    private List<MyRewardsBean> mDatas = new ArrayList<>();
    private OnItemClickListener onItemClickListener;
    private OnLongClickListener onLongClickListener;
    private Context context;

    public MyRewardsAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces the whole contents despite the name, so a second call drops the earlier rows
     * instead of appending.
     */
    public void add(List<MyRewardsBean> myRewardsBeans) {
        mDatas.clear();
        mDatas.addAll(myRewardsBeans);
        notifyDataSetChanged();
    }

    /**
     * Calls notifyDataSetChanged instead of an item-removal notify, so every row rebinds and the
     * positions captured in the click listeners match the shortened list.
     */
    public void del(int position) {
        mDatas.remove(position);
        notifyDataSetChanged();
    }

    /**
     * Returns the live backing list, so callers can read the bean at a clicked position, for
     * example to get its id before deleting.
     */
    public List<MyRewardsBean> getDatas() {
        return mDatas;
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnLongClickListener(OnLongClickListener onLongClickListener) {
        this.onLongClickListener = onLongClickListener;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        MyRewardsBean myRewardsBean = mDatas.get(position);

        holder.title.setText(myRewardsBean.getTitle());
        holder.detail.setText(myRewardsBean.getText());
        // createTime is held as a string of epoch milliseconds; Long.valueOf throws
        // NumberFormatException if it is not numeric.
        holder.time.setText(DateFormatUtil.parse(Long.valueOf(myRewardsBean.getCreateTime())));
        holder.owned.setText(myRewardsBean.getUserNum() + "人应邀");

        // A new layout manager and a new HeadersAdapter are built on every bind, so a recycled row
        // never shows the avatars of the row it last held.
        LinearLayoutManager manager = new MyLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        holder.recHeader.setLayoutManager(manager);
        HeadersAdapter headersAdapter = new HeadersAdapter(context);
        holder.recHeader.setAdapter(headersAdapter);
        //应邀者头像列表
        LinkedList<String> headers = new LinkedList<>();
        // Shows at most four avatars and then the "more" icon. With 6 joiners the list holds 4
        // URIs plus "more", which is 5 items. With 3 joiners it holds 3 URIs. With 0 joiners it
        // holds the "0" placeholder. With a null list setData is never called and the strip stays
        // empty.
        if (myRewardsBean.getJoinList() != null) {
            if (myRewardsBean.getJoinList().size() > 4) {
                for (int i = 0; i < 4; i++) {
                    headers.add(myRewardsBean.getJoinList().get(i).getAvatarUri());
                }
                headers.add("more");
                headersAdapter.setData(headers);
            } else {
                if (myRewardsBean.getJoinList().size() != 0) {
                    for (int i = 0; i < myRewardsBean.getJoinList().size(); i++) {
                        headers.add(myRewardsBean.getJoinList().get(i).getAvatarUri());
                    }
                } else {
                    headers.add("0");
                }
                headersAdapter.setData(headers);
            }
        }

        // position is the value captured at bind time; it stays correct only because changes to
        // the list go through notifyDataSetChanged.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != onItemClickListener) {
                    onItemClickListener.onClick(v, position);
                }
            }
        });
        holder.editView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != onItemClickListener) {
                    onItemClickListener.edit(v, position);
                }
            }
        });
        holder.llRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != onItemClickListener) {
                    onItemClickListener.del(v, position);
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (null != onLongClickListener) {
                    onLongClickListener.onLongClick(view, position);
                }
                // Returns true to consume the long press so the ordinary click does not also fire,
                // even when no listener is set.
                return true;
            }
        });
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.neighborhoodlife_item_a03_23_my_rewards, parent, false);
        return new MyViewHolder(v);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public View itemView;
        TextView title, detail;
        TextView owned;
        TextView time;
        ImageView editView;
        LinearLayout llRight;
        RecyclerView recHeader;

        public MyViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            title = (TextView) itemView.findViewById(R.id.a03_05_rv_title);
            detail = (TextView) itemView.findViewById(R.id.a03_05_rv_detail);
            owned = (TextView) itemView.findViewById(R.id.a03_05_rv_rl_tv_invited);
            time = (TextView) itemView.findViewById(R.id.a03_05_rv_time);
            editView = (ImageView) itemView.findViewById(R.id.a03_05_edit_view);
            llRight = (LinearLayout) itemView.findViewById(R.id.llRight);
            recHeader = (RecyclerView) itemView.findViewById(R.id.recHeader);
        }
    }

    /**
     * One listener receives all three tap targets in a row: the whole item, the edit icon and the
     * delete area.
     */
    public interface OnItemClickListener {
        void onClick(View view, int position);

        void edit(View view, int position);

        void del(View view, int position);
    }

    public interface OnLongClickListener {
        void onLongClick(View view, int position);
    }
}
