/*
 * Binds red flower history entries to list rows. Each row shows the flower count with a sign, a
 * type label picked by the operation code, a name or building line and a formatted time.
 * RedDetailsActivity creates the adapter with no data. It calls setData once the presenter
 * delivers a parsed record, and that call replaces the whole list and redraws every row.
 */
package com.fenvovio.neighborhoodlife.a07_red_rank.a07_02_red_details.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.utils.TextUtils;
import com.fenvovio.baselibrary.util.DateFormatUtil;
import com.fenvovio.neighborhoodlife.R;
import com.fenvovio.neighborhoodlife.a07_red_rank.a07_02_red_details.bean.RedFlower;

import java.util.ArrayList;
import java.util.List;

public class RedRecordAdapter extends RecyclerView.Adapter<RedRecordAdapter.RedRecordViewHolder> {

    /**
     * Starts as an empty list so getItemCount reports 0 before any data arrives; setData later
     * swaps in the caller's list reference itself.
     */
    private List<RedFlower.HistoryListBean> mData = new ArrayList<>();

    private Context context;
    private LayoutInflater inflater;

    public RedRecordAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows instead of throwing.
        return mData == null ? 0 : mData.size();
    }

    /**
     * Keeps the caller's list object rather than a copy and redraws every row through
     * notifyDataSetChanged.
     */
    public void setData(List<RedFlower.HistoryListBean> list) {
        this.mData = list;
        this.notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RedRecordViewHolder holder, int position) {
        if (mData.size() > 0) {
            RedFlower.HistoryListBean bean = mData.get(position);
            // An inoutType of 1 prefixes "+" and any other value prefixes "-". For example, 5
            // flowers with inoutType 1 show "+5", and with inoutType 2 they show "-5".
            if (bean.getInoutType() == 1) {
                holder.tv_flower.setText("+" + bean.getRedFlowersNum());
            } else {
                holder.tv_flower.setText("-" + bean.getRedFlowersNum());
            }
            // Operation 0 shows only the nick name. Operation 1 shows "nick/building". Operation 2
            // shows "nick/building" when both parts are non-empty, and otherwise repeats its own
            // label. Any other code sets neither label nor info in this binding.
            if (bean.getOperation() == 0) {
                holder.tv_type.setText("系统赠送");
                holder.tv_info.setText(bean.getNickName());
            } else if (bean.getOperation() == 1) {
                holder.tv_type.setText("赠送");
                holder.tv_info.setText(bean.getNickName() + "/" + bean.getBuilding());
            } else if (bean.getOperation() == 2) {
                holder.tv_type.setText("社区黄页");
                // Uses the ARouter TextUtils.isEmpty here, not the Android one that the activity
                // imports.
                if (!TextUtils.isEmpty(bean.getNickName()) && !TextUtils.isEmpty(bean.getBuilding())) {
                    holder.tv_info.setText(bean.getNickName() + "/" + bean.getBuilding());
                } else {
                    holder.tv_info.setText("社区黄页");
                }
            }
            // The raw long timestamp is turned into display text by DateFormatUtil.parse.
            holder.tv_time.setText(DateFormatUtil.parse(bean.getTime()));
        }
    }

    @Override
    public RedRecordViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false for attachToRoot leaves it to RecyclerView to attach the row, while the
        // parent still supplies layout params.
        View view = inflater.inflate(R.layout.neighborhoodlife_item_red_details, parent, false);
        return new RedRecordViewHolder(view);
    }

    /**
     * Looks up the four row TextViews once per created row, so binding only sets text.
     */
    public class RedRecordViewHolder extends RecyclerView.ViewHolder {
        TextView tv_info, tv_flower, tv_type, tv_time;

        public RedRecordViewHolder(View itemView) {
            super(itemView);
            tv_info = (TextView) itemView.findViewById(R.id.tv_info);
            tv_flower = (TextView) itemView.findViewById(R.id.tv_flower);
            tv_type = (TextView) itemView.findViewById(R.id.tv_type);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
        }
    }
}
