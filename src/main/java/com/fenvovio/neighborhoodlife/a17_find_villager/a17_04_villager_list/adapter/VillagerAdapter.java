/*
 * Binds villager posts to a list row layout: each row shows the post picture, title, place and a
 * time range, plus the poster's avatar, nickname, floor and creation time. The owner passes a list
 * through setData, which keeps that very list and redraws every row. The owner must also register
 * a click listener, which receives the bound position.
 */
package com.fenvovio.neighborhoodlife.a17_find_villager.a17_04_villager_list.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvovio.baselibrary.AppConfig;
import com.fenvovio.baselibrary.base.BaseViewHolder;
import com.fenvovio.baselibrary.image.ImageLoader;
import com.fenvovio.baselibrary.util.DateFormatUtil;
import com.fenvovio.baselibrary.util.DateUtil;
import com.fenvovio.baselibrary.widget.RoundImage.RoundedImageView;
import com.fenvovio.neighborhoodlife.R;
import com.fenvovio.neighborhoodlife.a17_find_villager.a17_04_villager_list.bean.VillagerListBean;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class VillagerAdapter extends RecyclerView.Adapter<VillagerAdapter.VillagerViewHolder> {

    private LayoutInflater inflater;
    //数据
    private List<VillagerListBean.VillagerBean> mDatas = new ArrayList<>();
    private OnItemClickListener mItemClickListener;
    private Context context;

    //根据时间戳判断是否为同一天
    private boolean isSameDay(long day1, long day2) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(day1);
        int data1 = calendar.get(Calendar.DAY_OF_YEAR);
        Calendar calendar2 = Calendar.getInstance();
        calendar2.setTimeInMillis(day2);
        int data2 = calendar2.get(Calendar.DAY_OF_YEAR);
        if (data1 == data2)
            return true;
        else
            return false;
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public void setData(List<VillagerListBean.VillagerBean> mDatas) {
        this.mDatas = mDatas;
        notifyDataSetChanged();
    }

    //item的点击事件回调
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mItemClickListener = onItemClickListener;
    }

    @Override
    public VillagerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflater comes from the constructor's context; attachToRoot false lets the
        // RecyclerView attach the row itself.
        View view = inflater.inflate(R.layout.neighborhoodlife_item_a17_04, parent, false);
        return new VillagerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(VillagerViewHolder holder, final int position) {
        final VillagerListBean.VillagerBean bean = mDatas.get(position);
        // picUri is appended to the server resource prefix, so it holds a path relative to that
        // prefix.
        ImageLoader.loadImageView(context, AppConfig.SERVER_RESOURCE_URL + bean.picUri, holder.imgVillager);
        holder.tvTitle.setText(bean.title);
        holder.tvAddress.setText(bean.place);
        String time = "";
        // Same day: the end shows only its format-14 part. Different days: the end also gets its
        // format-23 part, so the range reads start date-time to end date-time.
        if (isSameDay(bean.startTime, bean.endTime)) {
            time = DateUtil.getTimeString(bean.startTime, 23)
                    + DateUtil.getTimeString(bean.startTime, 14)
                    + "-" + DateUtil.getTimeString(bean.endTime, 14);
        } else {
            time = DateUtil.getTimeString(bean.startTime, 23)
                    + DateUtil.getTimeString(bean.startTime, 14)
                    + "-" + DateUtil.getTimeString(bean.endTime, 23)
                    + DateUtil.getTimeString(bean.endTime, 14);
        }
        holder.tvTime.setText(time);
        ImageLoader.loadImageView(context, AppConfig.SERVER_RESOURCE_URL + bean.avatarUri, holder.imgHeader);
        holder.tvNickName.setText(bean.nickName);
        holder.tvBuilding.setText("/" + bean.floor);
        holder.tvPTime.setText(DateFormatUtil.parse(Long.valueOf(bean.createTime)));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // There is no null check, so setOnItemClickListener must be called before any row
                // is clicked. The position is the one captured at bind time.
                mItemClickListener.onItemClick(v, position);
            }
        });
    }

    /**
     * Looks up each row view once at creation, so binding only sets content.
     */
    class VillagerViewHolder extends BaseViewHolder {
        View itemView;
        RoundedImageView imgVillager;
        TextView tvTitle;
        TextView tvTime;
        TextView tvAddress;
        RoundedImageView imgHeader;
        TextView tvNickName;
        TextView tvBuilding;
        TextView tvPTime;
        public VillagerViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            imgVillager = (RoundedImageView) itemView.findViewById(R.id.imgVillager);
            tvTitle = (TextView) itemView.findViewById(R.id.tvTitle);
            tvTime = (TextView) itemView.findViewById(R.id.tvTime);
            tvAddress = (TextView) itemView.findViewById(R.id.tvAddress);
            imgHeader = (RoundedImageView) itemView.findViewById(R.id.imgHeader);
            tvNickName = (TextView) itemView.findViewById(R.id.tvNickName);
            tvBuilding = (TextView) itemView.findViewById(R.id.tvBuilding);
            tvPTime = (TextView) itemView.findViewById(R.id.tvPTime);
        }
    }

    /**
     * The same context serves inflation and image loading.
     */
    public VillagerAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }
}
