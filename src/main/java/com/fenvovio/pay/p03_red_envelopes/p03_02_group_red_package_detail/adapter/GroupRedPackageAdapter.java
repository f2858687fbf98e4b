/*
 * Binds the list of people who received a group red packet to RecyclerView rows. setData copies
 * the given list into the adapter's own list and refreshes everything. onBindViewHolder then reads
 * one entry per row and fills the avatar, level icon, name, time, amount and lucky label, which
 * the holder looked up once when it was created.
 */
package com.fenvovio.pay.p03_red_envelopes.p03_02_group_red_package_detail.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvovio.baselibrary.AppConfig;
import com.fenvovio.baselibrary.R;
import com.fenvovio.baselibrary.image.ImageLoader;
import com.fenvovio.baselibrary.util.CommUserLevelUtils;
import com.fenvovio.baselibrary.util.DateFormatUtil;
import com.fenvovio.baselibrary.widget.RoundImageView;
import com.fenvovio.pay.p03_red_envelopes.p03_02_group_red_package_detail.bean.GroupRedBackageDetailBean;

import java.util.ArrayList;
import java.util.List;

public class GroupRedPackageAdapter extends RecyclerView.Adapter<GroupRedPackageAdapter.GroupRedPackageHolder> {

    /**
     * Owned by the adapter and starts empty, so getItemCount reports 0 until setData is called.
     */
    private List<GroupRedBackageDetailBean.RePersonListBean> rePersonList = new ArrayList<>();
    private boolean showlucky = false;

    @Override
    public int getItemCount() {
        return rePersonList.size();
    }

    /**
     * Replaces all rows: the entries are copied into rePersonList, so later changes to the
     * caller's list do not reach the adapter until setData runs again. datas must not be null,
     * since ArrayList.addAll throws on null.
     */
    public void setData(List<GroupRedBackageDetailBean.RePersonListBean> datas) {
        rePersonList.clear();
        rePersonList.addAll(datas);
        notifyDataSetChanged();
    }
    @Override
    public void onBindViewHolder(@NonNull GroupRedPackageHolder holder, int i) {
        // The divider is hidden only under the last row; with 3 rows, index 2 gets GONE while
        // indexes 0 and 1 get VISIBLE.
        holder.driver.setVisibility(i==rePersonList.size()-1? View.GONE:View.VISIBLE);
        GroupRedBackageDetailBean.RePersonListBean bean = rePersonList.get(i);
        ImageLoader.loadImageView(holder.itemView.getContext(), AppConfig.SERVER_RESOURCE_URL+bean.getAvatarUri(),holder.ivIcon);
        holder.ivLevel.setVisibility(View.VISIBLE);
        CommUserLevelUtils.getInstance().init(holder.ivLevel,bean.getRank());
        holder.tvName.setText(bean.getNickName());
        holder.tvDate.setText(DateFormatUtil.getDateFormat("yyyy-MM-dd HH:mm",bean.getReTime()));
        holder.tvMoney.setText(bean.getReMoney());
        // Both states are set because holders are recycled; only an isLuck of exactly 1 shows the
        // label.
        holder.tvLucky.setVisibility(bean.getIsLuck()==1? View.VISIBLE:View.GONE);
    }


    @Override
    public GroupRedPackageHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = View.inflate(viewGroup.getContext(),R.layout.pay_item_p03_02_group_red_package_detail,null);
        return new GroupRedPackageHolder(view);
    }

    static class GroupRedPackageHolder extends RecyclerView.ViewHolder{
        private RoundImageView ivIcon;
        private ImageView ivLevel;
        private TextView tvName,tvDate,tvMoney,tvLucky;
        private View driver;

        GroupRedPackageHolder(@NonNull View itemView) {
            super(itemView);
            ivIcon = itemView.findViewById(R.id.iv_icon);
            ivLevel = itemView.findViewById(R.id.iv_level);
            tvName = itemView.findViewById(R.id.tv_name);
            tvDate = itemView.findViewById(R.id.tv_date);
            tvMoney = itemView.findViewById(R.id.tv_money);
            tvLucky = itemView.findViewById(R.id.tv_lucky);
            driver = itemView.findViewById(R.id.view_driver);
        }
    }

}
