/*
 * Binds each reward post in the list given to setData to one inflated RecyclerView row. Each row
 * shows a fixed, colored prefix followed by the title, then the description, the poster's nickname
 * and floor, the formatted creation time and the avatar. The adapter stores the list it is handed,
 * not a copy, so its rows always index into the caller's own list. A click on a whole row is
 * passed, with the position the row was bound at, to the one registered OnItemBtnClickListener.
 */
package com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_16_reward_list.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvovio.baselibrary.AppConfig;
import com.fenvovio.baselibrary.image.ImageLoader;
import com.fenvovio.baselibrary.util.DateFormatUtil;
import com.fenvovio.baselibrary.util.NoDoubleClickListener;
import com.fenvovio.baselibrary.widget.CircleImageView;
import com.fenvovio.neighborhoodlife.R;
import com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_16_reward_list.bean.RewardBeanList;

import java.util.ArrayList;
import java.util.List;

public class RewardAdapter extends RecyclerView.Adapter<RewardAdapter.ViewHolder> {
    /**
     * Starts empty so getItemCount returns 0 before setData is first called; setData replaces this
     * reference rather than filling it.
     */
    private List<RewardBeanList.RewardBean> mDatas = new ArrayList<>();
    private Context context;
    private LayoutInflater inflater;
    /**
     * Null until setOnItemBtnClickListener is called; row clicks are ignored while it is null.
     */
    private OnItemBtnClickListener adapterListener;

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        View itemView;
        TextView tvName, tvDis, tvNickName, tvBuilding, tvTime;
        CircleImageView imgHeader;

        public ViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            tvName = (TextView) itemView.findViewById(R.id.tvName);
            tvDis = (TextView) itemView.findViewById(R.id.tvDis);
            imgHeader = (CircleImageView) itemView.findViewById(R.id.imgHeader);
            tvNickName = (TextView) itemView.findViewById(R.id.tvNickName);
            tvBuilding = (TextView) itemView.findViewById(R.id.tvBuilding);
            tvTime = (TextView) itemView.findViewById(R.id.tvTime);
        }
    }

    public RewardAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * The list must not be null, since getItemCount reads its size; every row is redrawn, not just
     * new ones.
     */
    public void setData(List<RewardBeanList.RewardBean> mDatas) {
        this.mDatas = mDatas;
        notifyDataSetChanged();
    }

    public void setOnItemBtnClickListener(OnItemBtnClickListener adapterListener) {
        this.adapterListener = adapterListener;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        RewardBeanList.RewardBean bean = mDatas.get(position);
        // Puts three fixed characters in front of the trimmed title; bean.title must be non-null
        // here because toString is called on it.
        String searchText = "我想找" + bean.title.toString().trim();
        SpannableString spannableString = new SpannableString(searchText);
        // Colors only characters 0 to 3, the fixed prefix, so the title keeps the TextView's own
        // color; for a title of "piano", characters 3 to 8 stay uncolored.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.tvName.setText(spannableString);
        holder.tvDis.setText(bean.text);
        holder.tvNickName.setText(bean.nickName);
        holder.tvBuilding.setText("/" + bean.floor);
        holder.tvTime.setText(DateFormatUtil.parse(bean.createTime));
        // The avatar path from the bean is joined directly onto the server resource base URL.
        ImageLoader.loadImageView(context, AppConfig.SERVER_RESOURCE_URL + bean.avatarUri, holder.imgHeader);
        // NoDoubleClickListener filters repeated taps before onNoDoubleClick runs; the position
        // captured here is the one this row was bound with.
        holder.itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (null != adapterListener)
                    adapterListener.onItemBtnClick(v, position);
            }
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.neighborhoodlife_item_a03_16_reward, parent, false);
        return new ViewHolder(itemView);
    }

    public interface OnItemBtnClickListener {
        void onItemBtnClick(View view, int position);
    }

}
