/*
 * Shows each consumed item as a row with its name and remaining uses, straight from the list it is
 * given. It has no clicks and no state apart from that list.
 */
package com.fenvovio.mine.d05_my_shop.d05_02_scan_4_verify.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvovio.mine.R;
import com.fenvovio.mine.d05_my_shop.d05_02_scan_4_verify.bean.ConsumeVIPBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 核销成功：已核销的项目与剩余次数。
 */
public class VerilySuccessAdapter extends RecyclerView.Adapter<VerilySuccessAdapter.ItemHolder> {

    private final LayoutInflater inflater;
    private final List<ConsumeVIPBean> items;

    public VerilySuccessAdapter(Context context, List<ConsumeVIPBean> items) {
        this.inflater = LayoutInflater.from(context);
        // A null list becomes an empty one, so the list shows no rows.
        this.items = items == null ? new ArrayList<ConsumeVIPBean>() : items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemHolder(inflater.inflate(R.layout.mine_item_verily_ok, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        ConsumeVIPBean bean = items.get(position);
        holder.tvConsumeName.setText(bean.itemName);
        // surplusNum 3 shows as "剩余3次".
        holder.tvSurplusNum.setText("剩余" + bean.surplusNum + "次");
    }

    /**
     * Holds the two text views looked up once per row.
     */
    static class ItemHolder extends RecyclerView.ViewHolder {
        TextView tvConsumeName;
        TextView tvSurplusNum;

        ItemHolder(View view) {
            super(view);
            tvConsumeName = (TextView) view.findViewById(R.id.tvConsumeName);
            tvSurplusNum = (TextView) view.findViewById(R.id.tvSurplusNum);
        }
    }
}
