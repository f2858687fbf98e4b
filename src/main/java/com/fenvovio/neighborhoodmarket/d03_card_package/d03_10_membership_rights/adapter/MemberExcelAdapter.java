/*
 * Binds a list of membership item rows into a RecyclerView, each row filling four text views with
 * the item name, usable count, market price with a yuan sign, and remaining count. The list is
 * replaced as a whole through setData, which also refreshes every row.
 */
package com.fenvovio.neighborhoodmarket.d03_card_package.d03_10_membership_rights.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvovio.common.g12_scanpay.g12_01_payment.view.ConfirmMoneyView;
import com.fenvovio.neighborhoodmarket.R;
import com.fenvovio.neighborhoodmarket.d03_card_package.d03_10_membership_rights.bean.VipItemsBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 会员卡专属权益
 */
public class MemberExcelAdapter extends RecyclerView.Adapter<MemberExcelAdapter.MemberExcelViewHolder> {

    /**
     * Starts empty so the adapter reports zero rows before setData is called; setData replaces
     * this reference with the caller's list.
     */
    private List<VipItemsBean.ItemsBean> mData = new ArrayList<>();
    private Context context;
    private LayoutInflater inflater;

    public MemberExcelAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        return mData == null ? 0 : mData.size();
    }

    /**
     * Swaps in the caller's list and calls notifyDataSetChanged itself, so callers need no
     * separate refresh.
     */
    public void setData(List<VipItemsBean.ItemsBean> data) {
        this.mData = data;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(MemberExcelViewHolder holder, int position) {
        // Binding happens only when the list has at least one entry.
        if (mData.size() > 0) {
            VipItemsBean.ItemsBean itemsBean = mData.get(position);
            holder.tv_one.setText(itemsBean.getItemName());
            // Concatenating with an empty string turns the count into text before it reaches
            // setText.
            holder.tv_two.setText(itemsBean.getCanUseNum() + "");
            // The formatted price is split on a literal dot, since split takes a regex and an
            // unescaped dot would match every character. Index 1 is read unconditionally, so the
            // formatted text must contain a dot. If formatMoney returned "12.50", the row would
            // show ¥12.50.
            String[] floatString = ConfirmMoneyView.formatMoney(itemsBean.getMarketPrice()).split("\\.");
            holder.tv_three.setText("\u00a5" + floatString[0]
                    + "." + floatString[1]);
            holder.tv_four.setText(itemsBean.getSurplusNum() + "");
        }
    }

    @Override
    public MemberExcelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.neighborhoodmarket_item_d03_10, parent, false);
        return new MemberExcelViewHolder(view);
    }

    /**
     * Looks up the four row text views once per inflated row, so binding only sets text.
     */
    public class MemberExcelViewHolder extends RecyclerView.ViewHolder {
        TextView tv_one;
        TextView tv_two;
        TextView tv_three;
        TextView tv_four;

        public MemberExcelViewHolder(View itemView) {
            super(itemView);
            this.tv_one = itemView.findViewById(R.id.tv_one);
            this.tv_two = itemView.findViewById(R.id.tv_two);
            this.tv_three = itemView.findViewById(R.id.tv_three);
            this.tv_four = itemView.findViewById(R.id.tv_four);
        }
    }
}
