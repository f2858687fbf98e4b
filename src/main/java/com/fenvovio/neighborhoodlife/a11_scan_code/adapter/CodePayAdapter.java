/*
 * Shows a shop's membership cards as a single-choice list: each row shows the card name and a tick
 * image, and the row is ticked only when its position equals selectItem. The adapter never changes
 * the selection itself. A row tap only reports the position, card order id and planar code to the
 * registered listener. To move the tick, the caller is expected to call setSelectItem and then
 * refresh the adapter.
 */
package com.fenvovio.neighborhoodlife.a11_scan_code.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvovio.baselibrary.base.BaseViewHolder;
import com.fenvovio.neighborhoodlife.R;
import com.fenvovio.neighborhoodlife.a11_scan_code.bean.VIPCardBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：会员卡适配器
 */

public class CodePayAdapter extends RecyclerView.Adapter<CodePayAdapter.CodePayViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Replaced by the constructor or setData; it must be non-null before the list is laid out,
     * since getItemCount reads its size.
     */
    private List<VIPCardBean.VipCardListBean> mDatas = new ArrayList<>();

    //设置default选中Item不变色
    private int selectItem = -1;

    private CodePayItemClickListener mItemClickListener;

    public CodePayAdapter(Context context, List<VIPCardBean.VipCardListBean> mDatas) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.mDatas = mDatas;
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public void setData(List<VIPCardBean.VipCardListBean> mDatas) {
        this.mDatas = mDatas;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(CodePayItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    /**
     * Stores the index only; rows keep their old tick until the adapter is notified, e.g.
     * setSelectItem(1) followed by notifyDataSetChanged ticks the second card.
     */
    public void setSelectItem(int selectItem) {
        this.selectItem = selectItem;
    }

    @Override
    public void onBindViewHolder(final CodePayViewHolder holder, final int position) {
        final VIPCardBean.VipCardListBean bean = mDatas.get(position);
        holder.tv_project_name.setText(bean.getVipCardName());
        // With selectItem left at -1 no position matches, so every row starts with the unselected
        // image.
        if (position == selectItem) {
            holder.cb_item.setImageResource(R.drawable.neighborhoodlife_selected);
        } else {
            holder.cb_item.setImageResource(R.drawable.common_pay_unselect);
        }
        //点击时如果设置了回调，则通知回调
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    // The ids come from the bean bound to this row, so the listener gets the
                    // card's own identifiers instead of having to look them up by position.
                    mItemClickListener.onItemClick(v,position, bean.getVipCardOrderId(),bean.getPlanarCode());
                }
            }
        });
    }

    @Override
    public CodePayViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.neighborhoodlife_item_a11_pay_item,
                parent, false);
        return new CodePayViewHolder(view);
    }

    class CodePayViewHolder extends BaseViewHolder {

        TextView tv_project_name;
        ImageView cb_item;

        public CodePayViewHolder(View itemView) {
            super(itemView);
            tv_project_name = (TextView) itemView.findViewById(R.id.tv_project_name);
            cb_item = (ImageView) itemView.findViewById(R.id.cb_item);
        }
    }

    public interface CodePayItemClickListener {
        void onItemClick(View v, int position, String vipCardOrderId, String planarCode);
    }
}
