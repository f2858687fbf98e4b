/*
 * Displays a shop's voucher list in a RecyclerView. setData replaces the list that getItemCount
 * and onBindViewHolder read. Each row inflates one item layout, and RedVoucherViewHolder caches
 * its three text views once per row. Those views show the amount, the minimum-spend condition and
 * a remark. setData only stores the list, so the caller must refresh the adapter for the new rows
 * to be drawn.
 */
package com.fenvovio.mine.e12_near.e12_02_near_red_packet.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvovio.mine.R;
import com.fenvovio.mine.e12_near.e12_02_near_red_packet.bean.RedVoucherBean;

import java.util.ArrayList;
import java.util.List;

//抵用券列表适配器
public class RedPacketVoucherAdapter extends RecyclerView.Adapter<RedPacketVoucherAdapter.RedVoucherViewHolder> {

    private Context context;
    /**
     * Created once from the constructor's context and reused to inflate every row.
     */
    private LayoutInflater inflater;

    public RedPacketVoucherAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Starts empty, so getItemCount returns 0 until setData is called.
     */
    private List<RedVoucherBean.WifiRedBagListBean> mData = new ArrayList<>();

    @Override
    public RedVoucherViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false for attachToRoot lets the RecyclerView add the row itself while the row
        // still takes the parent's layout parameters.
        View rootView = inflater.inflate(R.layout.mine_item_red_packet_voucher, parent, false);
        return new RedVoucherViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(RedVoucherViewHolder holder, int position) {
        // With an empty list nothing is bound, and getItemCount also returns 0.
        if (mData.size() > 0) {
            RedVoucherBean.WifiRedBagListBean wifiRedBagListBean = mData.get(position);
            holder.tv_money.setText(String.valueOf(wifiRedBagListBean.getAmount()));
            // The minimum spend is placed inside a fixed condition phrase, so 50 shows as 满50可用.
            holder.tv_filter.setText("满" + wifiRedBagListBean.getUseMinMoney() + "可用");
            // Without this check, string concatenation would print the word null after the prompt;
            // a fixed fallback text is shown instead.
            if (wifiRedBagListBean.getRemarks() != null) {
                holder.tv_tip.setText("温馨提示：" + wifiRedBagListBean.getRemarks());
            } else {
                holder.tv_tip.setText("温馨提示：无");
            }
        }


    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public void setData(List<RedVoucherBean.WifiRedBagListBean> mData) {
        // Keeps the caller's list by reference, so later changes to that list change what
        // getItemCount reports.
        this.mData = mData;
    }

    public class RedVoucherViewHolder extends RecyclerView.ViewHolder {

        TextView tv_money;
        TextView tv_filter;
        TextView tv_tip;

        public RedVoucherViewHolder(View rootView) {
            super(rootView);
            tv_money = (TextView) rootView.findViewById(R.id.tv_money);
            tv_filter = (TextView) rootView.findViewById(R.id.tv_filter);
            tv_tip = (TextView) rootView.findViewById(R.id.tv_tip);
        }
    }

}
