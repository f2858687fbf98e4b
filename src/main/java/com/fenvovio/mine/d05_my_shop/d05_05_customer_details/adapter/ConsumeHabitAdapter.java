/*
 * Lists consume census rows under a header view that the caller supplies. Position 0 is always the
 * header, and each later position shows one ConsumeCensusBean as its goods name and "x" plus its
 * buy count. getItemViewType picks the header type for position 0, and onCreateViewHolder then
 * wraps the shared header view instead of inflating a row. onBindViewHolder shifts the position
 * down by one to index the data list. setData replaces the list and refreshes every row.
 */
package com.fenvovio.mine.d05_my_shop.d05_05_customer_details.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvovio.baselibrary.base.BaseViewHolder;
import com.fenvovio.mine.R;
import com.fenvovio.mine.d05_my_shop.d05_05_customer_details.bean.ConsumeCensusBean;

import java.util.ArrayList;
import java.util.List;

public class ConsumeHabitAdapter extends RecyclerView.Adapter<ConsumeHabitAdapter.ConsumeHabitViewHolder> {

    private Context context;

    private LayoutInflater inflater;
    private List<ConsumeCensusBean> mDatas = new ArrayList<>();

    /**
     * The two view type values only need to differ from each other.
     */
    private static final int HEADER_TYPE = 80001;

    private static final int NORMAL_TYPE = 80002;

    private View headerView;

    public ConsumeHabitAdapter(Context context, View headerView) {
        super();
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.headerView = headerView;
    }


    @Override
    public int getItemCount() {
        // One extra slot for the header, so an empty list still yields a count of 1 and shows the
        // header alone.
        return mDatas.size() + 1;
    }

    public void setData(List<ConsumeCensusBean> datas) {
        // Keeps the caller's list object itself; it must not be null, because getItemCount calls
        // size on it.
        this.mDatas = datas;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final ConsumeHabitViewHolder holder, int position) {
        // The header has no bean to bind; a row at position 3 reads mDatas.get(2).
        if (position == 0) return;
        ConsumeCensusBean consumeCensusBean = mDatas.get(position - 1);
        holder.tvHabitItemName.setText(consumeCensusBean.goodsName);
        holder.tvHabitItemNum.setText("x" + consumeCensusBean.buySum);
    }


    @Override
    public ConsumeHabitViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == NORMAL_TYPE) {
            View itemView = inflater.inflate(R.layout.mine_item_consume_habit,
                    parent, false);
            return new ConsumeHabitViewHolder(itemView);
        }
        // The header path returns the same headerView instance each time; its holder's text fields
        // stay unused because binding returns early at position 0.
        return new ConsumeHabitViewHolder(headerView);
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return HEADER_TYPE;
        }
        return NORMAL_TYPE;
    }

    class ConsumeHabitViewHolder extends BaseViewHolder {

        TextView tvHabitItemName;

        TextView tvHabitItemNum;

        public ConsumeHabitViewHolder(View view) {
            super(view);

            tvHabitItemName = (TextView) view.findViewById(R.id.tvHabitItemName);

            tvHabitItemNum = (TextView) view.findViewById(R.id.tvHabitItemNum);


        }

    }
}
