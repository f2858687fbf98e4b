/*
 * Lists the consumable items as check boxes and tracks the consumeCode of each checked item.
 * Binding rebuilds every box from the checked list, so recycled rows show the correct state. Items
 * with no uses left are disabled.
 */
package com.fenvovio.mine.d05_my_shop.d05_02_scan_4_verify.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.fenvovio.mine.R;
import com.fenvovio.mine.d05_my_shop.d05_02_scan_4_verify.bean.ScanResultBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 消费确认：可消费的项目，每行一个选择框；getCheckedItems 给出选中项目的编码。
 */
public class InputCodeAdapter extends RecyclerView.Adapter<InputCodeAdapter.ItemHolder> {

    private final LayoutInflater inflater;
    private final List<ScanResultBean.ConsumeItem> items;
    /**
     * Holds consumeCode values, not positions, so the selection follows the items rather than the
     * rows.
     */
    private final List<String> checked = new ArrayList<>();

    public InputCodeAdapter(Context context, List<ScanResultBean.ConsumeItem> items) {
        this.inflater = LayoutInflater.from(context);
        // A null list becomes an empty one, so getItemCount gives 0 instead of failing.
        this.items = items == null ? new ArrayList<ScanResultBean.ConsumeItem>() : items;
    }

    /**
     * Returns the adapter's own list, not a copy; later taps still change it.
     */
    public List<String> getCheckedItems() {
        return checked;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemHolder(inflater.inflate(R.layout.mine_item_consume_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        final ScanResultBean.ConsumeItem item = items.get(position);
        // Detached first, so the setChecked below does not run the previous item's listener and
        // change its entry in the checked list.
        holder.cbConsumeItem.setOnCheckedChangeListener(null);
        holder.cbConsumeItem.setText(item.itemName + "（剩余" + item.surplusNum + "次）");
        // With surplusNum 0 or less the box is disabled.
        holder.cbConsumeItem.setEnabled(item.surplusNum > 0);
        holder.cbConsumeItem.setChecked(checked.contains(item.consumeCode));
        holder.cbConsumeItem.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Removing before adding keeps each code in the list at most once, even if the box
            // reports checked twice.
            checked.remove(item.consumeCode);
            if (isChecked) {
                checked.add(item.consumeCode);
            }
        });
    }

    static class ItemHolder extends RecyclerView.ViewHolder {
        CheckBox cbConsumeItem;

        ItemHolder(View view) {
            super(view);
            cbConsumeItem = (CheckBox) view.findViewById(R.id.cbConsumeItem);
        }
    }
}
