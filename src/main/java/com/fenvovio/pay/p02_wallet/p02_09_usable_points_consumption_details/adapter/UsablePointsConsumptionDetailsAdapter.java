/*
 * Binds a list of usable-point records to rows that show an icon, a name, a formatted time and a
 * point value. setData replaces the list and addData appends to it, and both redraw every row.
 * onBindViewHolder chooses each row's icon from the record's use type.
 */
package com.fenvovio.pay.p02_wallet.p02_09_usable_points_consumption_details.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvovio.baselibrary.AppConfig;
import com.fenvovio.baselibrary.R;
import com.fenvovio.baselibrary.image.ImageLoader;
import com.fenvovio.baselibrary.util.DateFormatUtil;
import com.fenvovio.baselibrary.widget.RoundImageView;
import com.fenvovio.pay.p02_wallet.p02_09_usable_points_consumption_details.bean.UseablePointsBean;

import java.util.ArrayList;
import java.util.List;

public class UsablePointsConsumptionDetailsAdapter  extends RecyclerView.Adapter<UsablePointsConsumptionDetailsAdapter.ViewHolder> {

    /**
     * The adapter owns this list and starts it empty, so getItemCount is 0 until data arrives.
     */
    private List<UseablePointsBean.CanUseCoinListBean> mDatas =new ArrayList<>();

    public class ViewHolder extends RecyclerView.ViewHolder {
        RoundImageView payView;
        TextView payName;
        TextView payTime;
        TextView payIntegral;

        public ViewHolder(View itemView) {
            super(itemView);
            payView = itemView.findViewById(R.id.p02_09_payView);
            payName = itemView.findViewById(R.id.p02_09_payName);
            payTime = itemView.findViewById(R.id.p02_09_payTime);
            payIntegral = itemView.findViewById(R.id.p02_09_payIntegral);
        }
    }

    public void addData(List<UseablePointsBean.CanUseCoinListBean> t) {
        // Appending still calls notifyDataSetChanged, so every visible row is rebound, not just
        // the new ones.
        mDatas.addAll(t);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public void setData(List<UseablePointsBean.CanUseCoinListBean> t) {
        mDatas.clear();
        mDatas.addAll(t);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        UseablePointsBean.CanUseCoinListBean s = mDatas.get(position);
        // Holders are recycled, so the previous row's image is cleared before the new one is set.
        holder.payView.setImageDrawable(null);
        // Type 4 loads a remote cover whose path is appended to the server resource URL; types 1
        // and 2 use fixed drawables, and any other value falls through to the vip drawable.
        if (s.getUseType() == 4){
            ImageLoader.loadImageView(holder.itemView.getContext(), AppConfig.SERVER_RESOURCE_URL + s.getConverPic(), holder.payView);
        }else if (s.getUseType() == 1){
            holder.payView.setBackgroundResource(R.drawable.return_lease);
        }else if (s.getUseType() == 2){
            holder.payView.setBackgroundResource(R.drawable.bargain);
        }else{
            holder.payView.setBackgroundResource(R.drawable.vip);
        }
        // The record's time is formatted with the pattern "yyyy-MM-dd HH:mm".
        holder.payTime.setText(DateFormatUtil.getDateFormat("yyyy-MM-dd HH:mm",s.getTime()));
        holder.payName.setText(s.getText());
        holder.payIntegral.setText(s.getUseCoin());
    }

    @Override
    public UsablePointsConsumptionDetailsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_p02_09_rv,parent,false);
        return new UsablePointsConsumptionDetailsAdapter.ViewHolder(view);
    }
}
