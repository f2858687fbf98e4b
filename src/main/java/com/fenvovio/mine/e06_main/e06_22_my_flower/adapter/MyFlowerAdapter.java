/*
 * Shows the red-flower history as a list with one fixed header row in front of the records.
 * Position 0 is always the supplied header view and position n shows record n-1. The item count is
 * therefore the record count plus one, and the header appears even when there are no records.
 * setData swaps in the caller's list and redraws everything. onBindViewHolder turns each record
 * into a signed amount, a type label, a name/building line and a formatted time.
 */
package com.fenvovio.mine.e06_main.e06_22_my_flower.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvovio.baselibrary.base.BaseViewHolder;
import com.fenvovio.baselibrary.util.DateFormatUtil;
import com.fenvovio.mine.R;
import com.fenvovio.mine.e06_main.e06_22_my_flower.bean.MyFlowerBean;

import java.util.ArrayList;
import java.util.List;

public class MyFlowerAdapter extends RecyclerView.Adapter<MyFlowerAdapter.MyFansViewHolder> {

    /**
     * 一般布局
     */
    private final static int GENERAL_LAYOUT = 8000;
    /**
     * 头部布局
     */
    private final static int HEADER_LAYOUT = 8001;

    /**
     * Created by the caller and used as-is for the header row; it is never inflated here.
     */
    private View headerView;
    private Context context;
    private LayoutInflater inflater;
    private OnItemBtnClick onItemBtnClick;
    private List<MyFlowerBean.FlowerHistory> mDatas = new ArrayList<>();

    public MyFlowerAdapter(Context context, View headerView) {
        this.context = context;
        this.headerView = headerView;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        // The extra one is the header, so 4 records give 5 rows.
        return this.mDatas.size() + 1;
    }

    public void setData(List<MyFlowerBean.FlowerHistory> result) {
        // Keeps the caller's list object itself rather than a copy, then redraws all rows.
        mDatas = result;
        notifyDataSetChanged();
    }

    /**
     * 设置listener
     */
    public void setOnItemBtnClick(OnItemBtnClick onItemBtnClick) {
        this.onItemBtnClick = onItemBtnClick;
    }

    /**
     * 设置数据
     */

    @Override
    public void onBindViewHolder(MyFansViewHolder holder, int position) {
        // With no records only the header row exists, and position 0 is that header, which has
        // nothing to bind; both cases return before any record lookup.
        if (mDatas.isEmpty()) return;
        if (position == 0) return;
        // Shift by one for the header, so position 3 reads record 2.
        MyFlowerBean.FlowerHistory flowerHistory= mDatas.get(position - 1);
        // inoutType 1 is shown as a gain and any other value as a loss, so 5 flowers appears as +5
        // or -5.
        if(flowerHistory.getInoutType()==1) {
            holder.tv_flower.setText("+"+ flowerHistory.getRedFlowersNum());
        }else{
            holder.tv_flower.setText("-"+ flowerHistory.getRedFlowersNum());
        }
        //operation 0=系统赠送 1=赠送 2=社区黄页
        String building="";
        // A non-empty building is appended after a slash, so nickname A and building 3 give A/3;
        // an empty building adds nothing.
        if(!TextUtils.isEmpty(flowerHistory.getBuilding())){
            building="/"+flowerHistory.getBuilding();
        }
        if(flowerHistory.getOperation()==0){
            holder.tv_type.setText("系统赠送");
            holder.tv_info.setText(flowerHistory.getNickName()+building);
        }else if(flowerHistory.getOperation()==1){
            holder.tv_type.setText("赠送");
            holder.tv_info.setText(flowerHistory.getNickName()+building);
        }else if(flowerHistory.getOperation()==2){
            holder.tv_type.setText("社区黄页");
            // For operation 2 the info line falls back to the type label unless both the nickname
            // and the building are present.
            if(TextUtils.isEmpty(flowerHistory.getNickName())||TextUtils.isEmpty(flowerHistory.getBuilding())){
                holder.tv_info.setText("社区黄页");
            }else{
                holder.tv_info.setText(flowerHistory.getNickName()+building);
            }

        }

        // The record's time goes through Long.valueOf, so it must hold a numeric value before
        // DateFormatUtil.parse formats it.
        holder.tv_time.setText(DateFormatUtil.parse(Long.valueOf(flowerHistory.getTime())));



    }

    @Override
    public MyFansViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only GENERAL_LAYOUT inflates a row layout; any other type, which getItemViewType gives
        // only for HEADER_LAYOUT, wraps the shared headerView.
        if (viewType == GENERAL_LAYOUT) {
            View view = inflater.inflate(R.layout.mine_item_my_flower, parent, false);
            return new MyFansViewHolder(view);
        }
        return new MyFansViewHolder(headerView);
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 is the header, and every later position is a record row.
        if (position == 0) return HEADER_LAYOUT;
        return GENERAL_LAYOUT;
    }

    /**
     * 控件Holder
     */
    class MyFansViewHolder extends BaseViewHolder {
        TextView tv_info,tv_time,tv_flower,tv_type;
        public MyFansViewHolder(View itemView) {
            super(itemView);
            // For the header holder these lookups find views only if the header has matching ids;
            // the header is never bound, so they go unused there.
            tv_info = itemView.findViewById(R.id.tv_info);
            tv_flower =itemView.findViewById(R.id.tv_flower);
            tv_type =itemView.findViewById(R.id.tv_type);
            tv_time =itemView.findViewById(R.id.tv_time);

        }
    }

    /**
     * item内部按钮的监听器
     */
    public interface OnItemBtnClick {
        void onItemBtnClick(View view, int position);
    }


}
