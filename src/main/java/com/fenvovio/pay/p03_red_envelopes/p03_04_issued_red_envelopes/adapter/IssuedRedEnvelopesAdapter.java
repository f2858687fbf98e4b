/*
 * Feeds a RecyclerView with rows of sent red-bag records, one per SendRedBagListBean held in an
 * internal list. Callers replace, append to or empty that list through setData, addData and
 * clearData, and each of these calls notifyDataSetChanged so every visible row is rebound.
 * onCreateViewHolder inflates the same row layout for all rows. onBindViewHolder uses redBagType
 * to pick which of the two blocks inside that layout is shown, then fills avatars, name, building,
 * time, amount and info text. A tap on the single head view of a type-1 row reports that row's
 * userId to the listener set through setOnItemClickListener.
 */
package com.fenvovio.pay.p03_red_envelopes.p03_04_issued_red_envelopes.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvovio.baselibrary.AppConfig;
import com.fenvovio.baselibrary.R;
import com.fenvovio.baselibrary.image.ImageLoader;
import com.fenvovio.baselibrary.util.DateFormatUtil;
import com.fenvovio.baselibrary.widget.RoundImageView;
import com.fenvovio.common.g14_other_personal_page.g14_01_personal_home_page.view.SmallLevelIcon;
import com.fenvovio.pay.p03_red_envelopes.p03_04_issued_red_envelopes.bean.IssuedRedEnvelopesBean;

import java.util.ArrayList;
import java.util.List;

public class IssuedRedEnvelopesAdapter extends RecyclerView.Adapter<IssuedRedEnvelopesAdapter.MyViewHolder> {
    /**
     * Owned by the adapter: setData and addData copy the incoming entries in, so later changes to
     * the caller's list are not seen until the next setData or addData call.
     */
    private List<IssuedRedEnvelopesBean.SendRedBagListBean> mDatas = new ArrayList<>();
    /**
     * Null until setOnItemClickListener is called; head taps do nothing while it is null.
     */
    private OnItemClickListener onItemClickListener;
    public void setData(List<IssuedRedEnvelopesBean.SendRedBagListBean> list) {
        // Clearing first makes this a full replace; with 10 rows held, setData with 3 entries
        // leaves 3 rows. A null list throws in addAll.
        mDatas.clear();
        mDatas.addAll(list);
        notifyDataSetChanged();
    }

    // 追加数据
    public void addData( List<IssuedRedEnvelopesBean.SendRedBagListBean> list){
        // Appends after the existing rows, so 10 rows plus 10 more gives 20; duplicate entries
        // become separate rows.
        mDatas.addAll(list);
        notifyDataSetChanged();
    }

    // 清除数据
    public void clearData(){
        mDatas.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        final IssuedRedEnvelopesBean.SendRedBagListBean bean = mDatas.get(position);
        // redBagType chooses the block: 1 shows rl2 with its single head and the grade icon, and 2
        // shows rl1 with three heads and no grade icon. Any other value changes neither block, so
        // a recycled view keeps the visibility its previous row set.
        if (bean.getRedBagType()==1) {
            holder.p03_04_rv_rl1.setVisibility(View.GONE);
            holder.p03_04_rv_rl2.setVisibility(View.VISIBLE);
            holder.grade.setVisibility(View.VISIBLE);
            // Every URL in avatarUriList is loaded in turn into the same head view, each prefixed
            // with AppConfig.SERVER_RESOURCE_URL. avatarUriList must be non-null here and in the
            // code below.
            for (int i = 0; i < bean.getAvatarUriList().size(); i++) {
                ImageLoader.loadImageView(holder.itemView.getContext(), AppConfig.SERVER_RESOURCE_URL+bean.getAvatarUriList().get(i),holder.p03_04_rv_rl2_head);
            }
        } else if (bean.getRedBagType() == 2) {
            holder.p03_04_rv_rl1.setVisibility(View.VISIBLE);
            holder.p03_04_rv_rl2.setVisibility(View.GONE);
            holder.grade.setVisibility(View.GONE);
            // Hidden here; the building number below stays hidden for type-2 rows.
            holder.builddingNo.setVisibility(View.GONE);
            // Clearing the three heads first stops a recycled view from still showing a previous
            // row's avatars when this row has fewer than three.
            holder.p03_04_rv_rl1_ivHead1.setImageDrawable(null);
            holder.p03_04_rv_rl1_ivHead2.setImageDrawable(null);
            holder.p03_04_rv_rl1_ivHead3.setImageDrawable(null);
            for (int i = 0; i < bean.getAvatarUriList().size(); i++) {
                // At most three avatars are shown; entries past index 2 are ignored. Fewer than
                // three leaves the unused slots empty.
                if (i == 0) {
                    ImageLoader.loadImageView(holder.itemView.getContext(), AppConfig.SERVER_RESOURCE_URL+bean.getAvatarUriList().get(i),holder.p03_04_rv_rl1_ivHead1);
                } else if (i == 1) {
                    ImageLoader.loadImageView(holder.itemView.getContext(), AppConfig.SERVER_RESOURCE_URL+bean.getAvatarUriList().get(i),holder.p03_04_rv_rl1_ivHead2);
                } else if (i == 2) {
                    ImageLoader.loadImageView(holder.itemView.getContext(), AppConfig.SERVER_RESOURCE_URL+bean.getAvatarUriList().get(i),holder.p03_04_rv_rl1_ivHead3);
                }
            }
        }

        List<String> mlist = new ArrayList<>();
        for (String user_image:bean.getAvatarUriList()){
            mlist.add(AppConfig.SERVER_RESOURCE_URL+user_image);
        }
        holder.nickName.setText(bean.getName());
        // Building text shows only when isEstate is 1 and the row is not type 2. For example,
        // isEstate 1 with redBagType 1 shows it, and isEstate 0 hides it for either type.
        if (bean.getIsEstate()==1){
            holder.builddingNo.setText(bean.getBuilding());
            holder.builddingNo.setVisibility(bean.getRedBagType() == 2 ? View.GONE : View.VISIBLE);
        }else {
            holder.builddingNo.setVisibility(View.GONE);
        }
        // reTime is a long handed to the formatter with the pattern yyyy-MM-dd HH:mm.
        holder.creatTime.setText(DateFormatUtil.getDateFormat("yyyy-MM-dd HH:mm",bean.getReTime()));
        holder.money.setText(bean.getReMoney());
        holder.proportion.setText(bean.getReInfo());
        // The grade icon is set from the row's rank even when it was hidden above for type 2.
        SmallLevelIcon.getInstance().init(holder.grade,bean.getRank());
        // The click listener is attached only to the type-1 head view. It reads userId when
        // tapped, from the bean captured for this binding.
        if (bean.getRedBagType()==1) {
            holder.p03_04_rv_rl2_head.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String id = bean.getUserId();
                    if (onItemClickListener != null) {
                        onItemClickListener.onClick(id);
                    }
                }
            });
        }
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // One layout serves every row; viewType is not used, because the type switch is done in
        // onBindViewHolder through visibility.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_p03_04_rv, parent, false);
        return new MyViewHolder(view);
    }

    /**
     * Looks up each child view once per inflated row, so binding only sets values.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder{
        RelativeLayout p03_04_rv_rl1, p03_04_rv_rl2;
        RoundImageView p03_04_rv_rl1_ivHead1;
        RoundImageView p03_04_rv_rl1_ivHead2;
        RoundImageView p03_04_rv_rl1_ivHead3;
        RoundImageView p03_04_rv_rl2_head;
        TextView nickName, builddingNo, creatTime, money, proportion;
        ImageView grade;
        public MyViewHolder(View view) {
            super(view);
            p03_04_rv_rl1 =  view.findViewById(R.id.p03_04_rv_rl1);
            p03_04_rv_rl1_ivHead1 =  view.findViewById(R.id.p03_04_rv_rl1_ivHead1);
            p03_04_rv_rl1_ivHead2 =  view.findViewById(R.id.p03_04_rv_rl1_ivHead2);
            p03_04_rv_rl1_ivHead3 =  view.findViewById(R.id.p03_04_rv_rl1_ivHead3);
            p03_04_rv_rl2 =  view.findViewById(R.id.p03_04_rv_rl2);
            p03_04_rv_rl2_head =  view.findViewById(R.id.p03_04_rv_rl2_head);
            nickName =  view.findViewById(R.id.p03_04_rv_nickName);
            builddingNo =  view.findViewById(R.id.p03_04_rv_buiddingNo);
            creatTime =  view.findViewById(R.id.p03_04_rv_creatTime);
            money =  view.findViewById(R.id.p03_04_rv_red_money);
            proportion =  view.findViewById(R.id.p03_04_rv_proportion);
            grade = view.findViewById(R.id.p03_04_rv_grade);
        }
    }
    // 点击头像回调，传出用户id
    public interface OnItemClickListener{
        void onClick(String userId);
    }
    // 设置OnItemClickListener
    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }
}
