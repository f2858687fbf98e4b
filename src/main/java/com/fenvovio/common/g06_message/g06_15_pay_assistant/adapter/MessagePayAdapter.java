/*
 * Shows payment messages in a RecyclerView from one in-memory list. Callers replace the list with
 * setData, append with addData or empty it with clearData, and each of these triggers a full
 * notifyDataSetChanged. onBindViewHolder fills one row with title, formatted amount, direction
 * label, counterparty name and time. It also wires a row click that reports the position and bean
 * to the listener from setOnItemClickListener.
 */
package com.fenvovio.common.g06_message.g06_15_pay_assistant.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvovio.baselibrary.R;
import com.fenvovio.baselibrary.util.CustomHtml;
import com.fenvovio.baselibrary.util.DateUtil;
import com.fenvovio.common.g06_message.g06_15_pay_assistant.bean.PayAssistantBean;
import com.fenvovio.pay.p02_wallet.p02_10_mychange.view.MoneyFormatUtil;

import java.util.ArrayList;
import java.util.List;

public class MessagePayAdapter extends RecyclerView.Adapter<MessagePayAdapter.PayViewHolder> {

    /**
     * Starts empty, so getItemCount is 0 before any data arrives.
     */
    private List<PayAssistantBean.PayMsgListBean> mData = new ArrayList<>();
    private LayoutInflater inflater;
    private Context context;

    public MessagePayAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Appends to the current rows. A null list makes ArrayList.addAll throw NullPointerException.
     */
    public void addData(List<PayAssistantBean.PayMsgListBean> data) {
        mData.addAll(data);
        notifyDataSetChanged();
    }

    public void clearData() {
        mData.clear();
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, not a copy; changes made through it are not followed by any notify
     * call.
     */
    public List<PayAssistantBean.PayMsgListBean> getData() {
        return mData;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Clears before copying, so a null argument throws only after the old rows are already gone.
     */
    public void setData(List<PayAssistantBean.PayMsgListBean> data) {
        mData.clear();
        mData.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Stays null until set; row clicks are then ignored by the null check in onClick.
     */
    private OnItemClickListener mItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public PayViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_g06_15_message_pay, parent, false);
        return new PayViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PayViewHolder holder, int p) {
        PayAssistantBean.PayMsgListBean data = mData.get(p);
        holder.tv_message_title.setText(data.getTitle());

        // content must be numeric text: Double.valueOf throws NumberFormatException on other text
        // and NullPointerException on null. The template places element 0 before a literal dot and
        // element 1 after it.
        String[] amount_arr = MoneyFormatUtil.splitStrings(Double.valueOf(data.getContent()));
        // The currency sign and the fractional part get one big tag, while the part before the dot
        // gets two, so the whole number renders largest.
        String template = "<font color='#333333'><big>\u00A5</big></font>" +
                "<font color='#333333'><big><big>" + amount_arr[0] + ".</big></big></font>" +
                "<font color='#333333'><big>"+ amount_arr[1] + "</big></font>";
        holder.tv_price.setText(CustomHtml.fromHtml(template));

        // payInCome 0 selects 收款方, and any other value selects 付款方.
        if (data.getPayInCome() == 0) {
            holder.tv_type_title.setText("收款方");
        } else {
            holder.tv_type_title.setText("付款方");
        }
        holder.tv_shop_name.setText(data.getOtherName());
        holder.tv_time.setText(DateUtil.formatQuickly("yyyy-MM-dd HH:mm", data.getTime()));

        // p and data are captured at bind time. Every data change goes through
        // notifyDataSetChanged, which rebinds visible rows and refreshes them.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(v, p, data);
                }
            }
        });
    }

    /**
     * Looks up the five text views once per inflated item_g06_15_message_pay row so binding does
     * no view lookups.
     */
    public class PayViewHolder extends RecyclerView.ViewHolder {

        TextView tv_message_title, tv_price, tv_type_title, tv_shop_name, tv_time;

        public PayViewHolder(View itemView) {
            super(itemView);
            tv_message_title = (TextView) itemView.findViewById(R.id.tv_message_title);
            tv_price = (TextView) itemView.findViewById(R.id.tv_price);
            tv_type_title = (TextView) itemView.findViewById(R.id.tv_type_title);
            tv_shop_name = (TextView) itemView.findViewById(R.id.tv_shop_name);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int p, PayAssistantBean.PayMsgListBean data);
    }
}
