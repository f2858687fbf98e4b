/*
 * Shows the list of red-packet claim records, one inflated row per RecordVoucherBean with a name,
 * an info text and a formatted time. setData replaces the whole list without notifying, so the
 * caller must refresh the RecyclerView afterwards for the rows to appear.
 */
package com.fenvovio.neighborhoodmarket.d12_promotion_marketing.d12_10_near_wifi_open.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvovio.baselibrary.util.DateUtil;
import com.fenvovio.neighborhoodmarket.R;
import com.fenvovio.neighborhoodmarket.d12_promotion_marketing.d12_10_near_wifi_open.bean.RecordVoucherBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 发放记录列表适配器
 */
public class RecordVoucherAdapter extends RecyclerView.Adapter<RecordVoucherAdapter.GoodsCategoryViewHolder> {
    private LayoutInflater inflater;
    private Context context;
    /**
     * Empty until setData, so getItemCount is 0. Afterwards it holds the caller's list itself.
     */
    private List<RecordVoucherBean> mData = new ArrayList<>();

    public RecordVoucherAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public GoodsCategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.neighborhoodmarket_item_red_packet_record, parent, false);
        return new GoodsCategoryViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(GoodsCategoryViewHolder viewHolder, int viewType) {
        // The parameter named viewType receives the adapter position here and is used as the index
        // into mData. Nothing is bound when the list is empty.
        if (mData.size() > 0) {
            RecordVoucherBean recordVoucherBean = mData.get(viewType);
            viewHolder.tv_nickname.setText(recordVoucherBean.getNicuserNamekName());
            viewHolder.tv_sate.setText(recordVoucherBean.getUserInfo());
            // DateUtil.formatQuickly formats the long userTime with the pattern year-month-day,
            // then hour and minute.
            viewHolder.tv_time.setText(DateUtil.formatQuickly("yyyy-MM-dd HH:mm",recordVoucherBean.getUserTime()));
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * data must not be null because getItemCount calls size on it.
     */
    public void setData(List<RecordVoucherBean> data) {
        mData = data;
    }


    public class GoodsCategoryViewHolder extends RecyclerView.ViewHolder {
        TextView tv_nickname;
        TextView tv_sate;
        TextView tv_time;

        public GoodsCategoryViewHolder(View itemView) {
            super(itemView);
            tv_nickname = (TextView) itemView.findViewById(R.id.tv_nickname);
            tv_sate = (TextView) itemView.findViewById(R.id.tv_sate);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
        }
    }

}
