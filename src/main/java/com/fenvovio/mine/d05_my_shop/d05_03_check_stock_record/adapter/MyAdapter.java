/*
 * Binds voucher-verification records to RecyclerView rows, with one inflated row layout per
 * record. Callers fill the list with setData for a first page or addData for later pages, and both
 * redraw the whole list. onBindViewHolder chooses the voucher text and amount format from the card
 * coupon type. It also forwards avatar taps to the listener given to setOnItemClickListener,
 * passing that record's user id.
 */
package com.fenvovio.mine.d05_my_shop.d05_03_check_stock_record.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvovio.baselibrary.AppConfig;
import com.fenvovio.baselibrary.image.ImageLoader;
import com.fenvovio.baselibrary.util.CommUserLevelUtils;
import com.fenvovio.baselibrary.util.DateFormatUtil;
import com.fenvovio.baselibrary.widget.RoundImageView;
import com.fenvovio.common.g12_scanpay.g12_01_payment.view.ConfirmMoneyView;
import com.fenvovio.mine.R;
import com.fenvovio.mine.d05_my_shop.d05_03_check_stock_record.bean.ItemInfoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义简单的RecyclerView适配器
 */
public class MyAdapter extends RecyclerView.Adapter<MyAdapter.MyViewHolder> {

    /**
     * Owned by the adapter: setData and addData copy the given elements into it instead of keeping
     * the caller's list.
     */
    private List<ItemInfoBean.CustomerBean> datas;
    /**
     * Stays null until setOnItemClickListener is called; avatar taps are ignored until then.
     */
    private OnItemClickListener onItemClickListener;

    public MyAdapter() {
        this.datas = new ArrayList<>();
    }

    /**
     * Appends a later page after the existing rows, so 10 rows plus a page of 10 gives 20;
     * notifyDataSetChanged rebinds every row, not only the new ones.
     */
    public void addData(List<ItemInfoBean.CustomerBean> list) {
        datas.addAll(list);
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * Clearing first makes this a replace, used for page 1 or a newly picked month, so rows from
     * the previous month do not remain.
     */
    public void setData(List<ItemInfoBean.CustomerBean> list) {
        datas.clear();
        datas.addAll(list);
        this.notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener support) {
        this.onItemClickListener = support;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final ItemInfoBean.CustomerBean bean = datas.get(position);
        // The record's avatar path is appended to the server resource base URL to form the full
        // image address.
        ImageLoader.loadImageView(holder.itemView.getContext(), AppConfig.SERVER_RESOURCE_URL + bean.getAvatarUri(), holder.mine_chck_stock_record_head_iv);
        holder.mine_check_stock_record_rl2_nickname_tv.setText(bean.getNickName());
        holder.mine_check_stock_record_rl2_time.setText(DateFormatUtil.getDateFormat("MM-dd HH:mm", bean.getCreateTime()));

        //非1为团购券类型 1为代金券类型
        if (bean.getCardCoupon() == 1) {
            // Type 1 shows the card name and passes consumExt, parsed as a number, to setMoney for
            // the split currency layout.
            holder.mine_check_stock_record_rl2_voucher.setText(bean.getCardName());
            holder.setMoney(new Double(bean.getConsumExt()));
        } else if (bean.getCardCoupon() != 1) {   //团购或其它
            holder.mine_check_stock_record_rl2_voucher.setText(bean.getExtText());
            // Each branch sets its own text size because holders are reused; without it, a row
            // recycled from the other type would keep its old size of 14 or 18.
            holder.mine_check_stock_record_rl2_money.setTextSize(18);
            holder.mine_check_stock_record_rl2_money.setText(bean.getConsumExt());

        }
        CommUserLevelUtils.getInstance().init(holder.mine_check_stock_record_grade_iv, bean.getRank());

        // A new listener is set on every bind, so a tap reports the user of the record this
        // recycled holder shows now.
        holder.mine_chck_stock_record_head_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String userId = bean.getUserId();
                if (onItemClickListener != null) {
                    onItemClickListener.onClick(userId);
                }
            }
        });

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself; the parent is passed
        // only so the row's layout params are applied.
        View rootView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.mine_check_stock_record_item_gridview, parent, false);
        return new MyViewHolder(rootView);
    }


    //RecyclerView自定义的ViewHolder
    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView mine_check_stock_record_rl2_nickname_tv;
        RoundImageView mine_chck_stock_record_head_iv;
        ImageView mine_check_stock_record_grade_iv;
        TextView mine_check_stock_record_rl2_time;
        TextView mine_check_stock_record_rl2_voucher;
        TextView mine_check_stock_record_rl2_money;

        public MyViewHolder(View itemView) {
            super(itemView);

            // Views are looked up once per holder, so binding does not repeat findViewById.
            mine_check_stock_record_rl2_nickname_tv = itemView.findViewById(R.id.mine_check_stock_record_rl2_nickname_tv);
            mine_chck_stock_record_head_iv = itemView.findViewById(R.id.mine_chck_stock_record_head_iv);
            mine_check_stock_record_grade_iv = itemView.findViewById(R.id.mine_check_stock_record_grade_iv);
            mine_check_stock_record_rl2_time = itemView.findViewById(R.id.mine_check_stock_record_rl2_time);
            mine_check_stock_record_rl2_voucher = itemView.findViewById(R.id.mine_check_stock_record_rl2_voucher);
            mine_check_stock_record_rl2_money = itemView.findViewById(R.id.mine_check_stock_record_rl2_money);
        }

        /**
         * Splits the formatted amount at its dot. If formatMoney gives "12.50", the row shows a
         * small ¥, a big 12, then .50 at size 14. The text needs a dot, or split[1] does not
         * exist.
         */
        public void setMoney(Double mMoney) {
            String money = ConfirmMoneyView.formatMoney(mMoney);
            String[] split = money.split("\\.");
            mine_check_stock_record_rl2_money.setTextSize(14);
            money = "<font>" + "<small>" + "¥" + "</small>" + "<big>" + split[0] + "</big>." + split[1] + "</font>";
            mine_check_stock_record_rl2_money.setText(Html.fromHtml(money));
        }

    }

    /**
     * Receives the user id of the record whose avatar was tapped.
     */
    public interface OnItemClickListener {
        void onClick(String userId);
    }

}
