/*
 * Feeds a RecyclerView with the red-packet vouchers a shop has set up. Each row is inflated for
 * one RedVoucherBean and shows a fixed title and a "满X减Y" condition. An edit flag decides whether
 * bound rows show their delete icon. Tapping that icon passes the view, row position and voucher
 * id to the registered AddVoucherBtnClickListener, and the adapter itself deletes nothing at that
 * point. remove(pos) takes the item out of the list and refreshes the rows after it, while setData
 * and setEdit only change state, so the screen updates only after a later refresh.
 */
package com.fenvovio.neighborhoodmarket.d12_promotion_marketing.d12_10_near_wifi_open.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvovio.neighborhoodmarket.R;
import com.fenvovio.neighborhoodmarket.d12_promotion_marketing.d12_10_near_wifi_open.bean.RedVoucherBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 发放红包列表适配器
 */
public class AddVoucherAdapter extends RecyclerView.Adapter<AddVoucherAdapter.AddVoucherViewHolder> {
    private LayoutInflater inflater;
    private Context context;
    /**
     * Starts empty so getItemCount returns 0 before setData. After setData it is the caller's own
     * list, not a copy, so clear and remove also change that list.
     */
    private List<RedVoucherBean> mData = new ArrayList<>();
    private AddVoucherBtnClickListener addVoucherBtnClickListener;

    /**
     * 是否显示删除红包的图标
     */
    private boolean isEdit = false;
    public AddVoucherAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public AddVoucherViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.neighborhoodmarket_view_layout_voucher, parent, false);
        return new AddVoucherViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(AddVoucherViewHolder viewHolder, final int position) {
        // Nothing is bound when the list is empty. Otherwise position indexes mData directly and
        // must be below its size.
        if (mData.size() > 0) {
            final RedVoucherBean redVoucherBean = mData.get(position);
            viewHolder.tv_voucher_title.setText("限时红包");
            // Joins the two ints into the condition text, e.g. useMinMoney 100 and amount 10 give
            // "满100减10".
            viewHolder.tv_voucher_condition.setText("满"+redVoucherBean.getUseMinMoney()+"减"+redVoucherBean.getAmount());
           // Visibility is set in both branches on every bind because holders are recycled.
           // Setting it only when isEdit is true would leave a stale icon on a reused row.
           if (isEdit)
               viewHolder.iv_vouher_del.setVisibility(View.VISIBLE);
           else
               viewHolder.iv_vouher_del.setVisibility(View.GONE);
            // The listener captures this bind's position and voucher id. After a removal the
            // shifted rows must be rebound, as remove does, or a tap would report an old index.
            viewHolder.iv_vouher_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //删除红包
                    if (addVoucherBtnClickListener != null)
                        addVoucherBtnClickListener.delBtnClick(view, position,redVoucherBean.getWifiRedBagId());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Replaces the list reference without notifying, so call notifyDataSetChanged afterwards. data
     * must not be null, since getItemCount calls size on it.
     */
    public void setData(List<RedVoucherBean> data) {
        mData = data;
    }

    public void clear() {
        mData.clear();
        notifyDataSetChanged(); //刷新界面
    }

    public class AddVoucherViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_vouher;
        ImageView iv_vouher_del;
        TextView tv_voucher_title;
        TextView tv_voucher_condition;

        public AddVoucherViewHolder(View itemView) {
            super(itemView);
            tv_voucher_title = (TextView) itemView.findViewById(R.id.tv_voucher_title);
            iv_vouher = (ImageView) itemView.findViewById(R.id.iv_vouher);
            tv_voucher_condition = (TextView) itemView.findViewById(R.id.tv_voucher_condition);
            iv_vouher_del = (ImageView) itemView.findViewById(R.id.iv_vouher_del);
        }
    }

    /**
     * Only stores the flag. Rows show the new icon state when they are next bound, for example
     * after notifyDataSetChanged.
     */
    public  void setEdit(boolean isEdit){
        this.isEdit = isEdit;
    }

    /**
     * Turns edit mode off but rebinds only the row at pos. Other rows already on screen keep the
     * delete icon until they are rebound.
     */
    public void changeUI(int pos){
        isEdit = false;
        notifyItemChanged(pos);
    }
    /**
     * pos must be a valid index, since List.remove throws otherwise. Example: with 5 items,
     * remove(1) leaves 4 and refreshes rows 1 to 3 so their click listeners get the new positions.
     * remove(4) also leaves 4, but pos then equals size, so no range is refreshed.
     */
    public void remove(int pos) {
        mData.remove(pos);
        notifyItemRemoved(pos);
        //判断pos是不是最后一个 是的话不需要刷新范围
        if (pos != mData.size()) {
            notifyItemRangeChanged(pos, mData.size() - pos);
        }
    }

    public void setOnBtnClickListener(AddVoucherBtnClickListener addVoucherBtnClickListener) {
        this.addVoucherBtnClickListener = addVoucherBtnClickListener;
    }

    public interface AddVoucherBtnClickListener {
        void delBtnClick(View view, int index,String wifiRedBagId);
    }
}
