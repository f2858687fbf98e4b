/*
 * Lists applicant users, one row per entry, showing a nickname, an avatar and a rank icon. add
 * swaps in a new list and redraws everything. onCreateViewHolder inflates the row layout and
 * caches its three views in the holder, and onBindViewHolder fills them from the entry at that
 * position. Tapping a row hands that entry's applyUserId to the registered OnBtnClickListener.
 */
package com.fenvovio.communityservice.b01_composite.b01_04_one_key_open.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvovio.baselibrary.AppConfig;
import com.fenvovio.baselibrary.image.ImageLoader;
import com.fenvovio.baselibrary.widget.RoundImageView;
import com.fenvovio.common.g14_other_personal_page.g14_01_personal_home_page.view.SmallLevelIcon;
import com.fenvovio.communityservice.R;
import com.fenvovio.communityservice.b01_composite.b01_04_one_key_open.bean.ApplyInfoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 一键开通
 */
public class OneKeyOpenAdapter extends RecyclerView.Adapter<OneKeyOpenAdapter.AkeyOpenViewHolder> {

    /**
     * Starts empty, so getItemCount is 0 and nothing is drawn until add is called.
     */
    private List<ApplyInfoBean.InfoBean> datas = new ArrayList<>();

    /**
     * Replaces the list rather than appending. Passing null fails in ArrayList.addAll before
     * notifyDataSetChanged runs.
     */
    public void add(List<ApplyInfoBean.InfoBean> infoBeans) {
        datas.clear();
        datas.addAll(infoBeans);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public interface OnBtnClickListener {
        void onClick(String userId);
    }

    /**
     * Optional. When it is unset, row taps do nothing.
     */
    private OnBtnClickListener onBtnClickListener;

    public void setOnBtnClickListener(OnBtnClickListener onBtnClickListener) {
        this.onBtnClickListener = onBtnClickListener;
    }

    @Override
    public void onBindViewHolder(AkeyOpenViewHolder holder, int position) {
        // Declared final so the click listener created below can capture this row's entry.
        final ApplyInfoBean.InfoBean bean = datas.get(position);
        //昵称
        holder.nickName.setText(bean.getNickName());
        //头像
        String avatarUri = bean.getAvatarUri();
        // avatarUri is treated as a path appended straight to AppConfig.SERVER_RESOURCE_URL, with
        // no separator added.
        ImageLoader.loadImageView(holder.itemView.getContext(),AppConfig.SERVER_RESOURCE_URL + avatarUri,holder.communityservice_a_key_open_item_head);
        //等级

        int rank = bean.getRank();
        SmallLevelIcon.getInstance().init(holder.communityservice_a_key_open_item_grade, rank);
        //跳转
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转
                String applyUserId = bean.getApplyUserId();
                // The null check is made at tap time, so a listener set after binding still
                // receives clicks.
                if (onBtnClickListener != null) {
                    onBtnClickListener.onClick(applyUserId);
                }
            }
        });
    }

    @Override
    public AkeyOpenViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row its layout params from the
        // RecyclerView without attaching it, since the RecyclerView attaches rows itself.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.communityservice_a_key_open_item, parent, false);
        return new AkeyOpenViewHolder(inflate);
    }

    public class AkeyOpenViewHolder extends RecyclerView.ViewHolder {

        TextView nickName;
        RoundImageView communityservice_a_key_open_item_head;
        ImageView communityservice_a_key_open_item_grade;

        /**
         * The findViewById lookups run once per holder, and the results are reused on every
         * rebind.
         */
        public AkeyOpenViewHolder(View itemView) {
            super(itemView);
            nickName = (TextView) itemView.findViewById(R.id.communityservice_a_key_open_item_nickname);
            communityservice_a_key_open_item_head = (RoundImageView) itemView.findViewById(R.id.communityservice_a_key_open_item_head);
            communityservice_a_key_open_item_grade = (ImageView) itemView.findViewById(R.id.communityservice_a_key_open_item_grade);
        }
    }
}
