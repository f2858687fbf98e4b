/*
 * Shows the red packets the user has received as RecyclerView rows, one per ReRedBagListBean in
 * mDatas. setData replaces the rows, addData appends after the existing ones and clearData empties
 * them, and each is followed by a full refresh. Tapping a row's avatar reports that row's user id
 * through the optional OnBtnClickListener.
 */
package com.fenvovio.pay.p03_red_envelopes.p03_03_received_red_envelopes.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvovio.baselibrary.AppConfig;
import com.fenvovio.baselibrary.R;
import com.fenvovio.baselibrary.image.ImageLoader;
import com.fenvovio.baselibrary.util.DateFormatUtil;
import com.fenvovio.baselibrary.widget.RoundImageView;
import com.fenvovio.common.g14_other_personal_page.g14_01_personal_home_page.view.SmallLevelIcon;
import com.fenvovio.pay.p03_red_envelopes.p03_03_received_red_envelopes.bean.ReceivedRedEnvelopesBean;

import java.util.ArrayList;
import java.util.List;

public class ReceivedRedEnvelopesAdapter extends RecyclerView.Adapter<ReceivedRedEnvelopesAdapter.MyViewHolder> {

    /**
     * Owned by the adapter; callers' lists are copied in, so changing them later does not change
     * the rows.
     */
    private List<ReceivedRedEnvelopesBean.ReRedBagListBean> mDatas = new ArrayList<>();

    private OnBtnClickListener onBtnClickListener;


    /**
     * Appends to the current rows; for example, 10 rows plus a list of 5 gives 15. The list must
     * not be null, since addAll throws on null.
     */
    public void addData(List<ReceivedRedEnvelopesBean.ReRedBagListBean> datas) {
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    public void clearData() {
        mDatas.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * Same as clearData followed by addData, but with a single refresh.
     */
    public void setData(List<ReceivedRedEnvelopesBean.ReRedBagListBean> data) {
        mDatas.clear();
        mDatas.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * May stay null; clicks are then ignored.
     */
    public void setOnBtnClickListener(OnBtnClickListener onBtnClickListener) {
        this.onBtnClickListener = onBtnClickListener;
    }
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int i) {
        ReceivedRedEnvelopesBean.ReRedBagListBean bean = mDatas.get(i);
        ImageLoader.loadImageView(holder.itemView.getContext(), AppConfig.SERVER_RESOURCE_URL + bean.getAvatarUri(), holder.ivHead);
        holder.tvNickName.setText(bean.getNickName());
        // The building number is shown only when isEstate is 1. It is hidden otherwise and set
        // back to VISIBLE for estate users, since rows are recycled.
        if (bean.getIsEstate() == 1) {
            holder.tvBuilddingNo.setText(bean.getBuilding());
            holder.tvBuilddingNo.setVisibility(View.VISIBLE);
        }else {
            holder.tvBuilddingNo.setVisibility(View.GONE);
        }
        holder.tvCreatTime.setText(DateFormatUtil.getDateFormat("yyyy-MM-dd HH:mm", bean.getReTime()));
        holder.tvMoney.setText(bean.getReMoney());
        SmallLevelIcon.getInstance().init(holder.ivGrade, bean.getRank());
        // A new listener is set on every bind, so a recycled holder reports the user id of the row
        // it now shows, not that of its earlier row.
        holder.ivHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String userId = bean.getUserId();
                // Read at click time, so a listener set after binding still receives clicks.
                if (onBtnClickListener != null) {
                    onBtnClickListener.onClick(userId);
                }
            }
        });
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflating against the parent with attach set to false gives the row the parent's layout
        // params and leaves attaching it to RecyclerView.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.activity_p03_03_rv, viewGroup, false);
        return new MyViewHolder(view);
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {

        RoundImageView ivHead;
        ImageView ivGrade;
        TextView tvNickName, tvBuilddingNo, tvCreatTime, tvMoney;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            ivHead = itemView.findViewById(R.id.p03_03_rv_head);
            ivGrade = itemView.findViewById(R.id.p03_03_rv_grade);
            tvNickName = itemView.findViewById(R.id.p03_03_rv_nickName);
            tvBuilddingNo = itemView.findViewById(R.id.p03_03_rv_builddingNo);
            tvCreatTime = itemView.findViewById(R.id.p03_03_rv_creatTime);
            tvMoney = itemView.findViewById(R.id.p03_03_rv_money);

        }
    }

    /**
     * Receives the user id of the row whose avatar was tapped.
     */
    public interface OnBtnClickListener {
        // 点击事件
        void onClick(String userId);
    }

}
