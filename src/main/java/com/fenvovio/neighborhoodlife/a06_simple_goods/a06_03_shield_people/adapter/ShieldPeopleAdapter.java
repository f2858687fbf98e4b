/*
 * Binds a list of people, each shown with an avatar, a level icon and a nickname. Each row also
 * has a release button whose clicks go to an OnItemBtnClick listener with the row position. The
 * caller supplies the rows through setData and removes them one at a time through remove.
 */
package com.fenvovio.neighborhoodlife.a06_simple_goods.a06_03_shield_people.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvovio.baselibrary.AppConfig;
import com.fenvovio.baselibrary.base.BaseViewHolder;
import com.fenvovio.baselibrary.image.ImageLoader;
import com.fenvovio.baselibrary.util.ConvertHelper;
import com.fenvovio.baselibrary.widget.RoundImage.RoundedImageView;
import com.fenvovio.neighborhoodlife.R;
import com.fenvovio.neighborhoodlife.a06_simple_goods.a06_03_shield_people.bean.ShieldPeopleBean;

import java.util.ArrayList;
import java.util.List;

public class ShieldPeopleAdapter extends RecyclerView.Adapter<ShieldPeopleAdapter.ShieldPeopleViewHolder> {

    private LayoutInflater inflater;
    /**
     * After setData this is the caller's own list object, so remove changes the caller's list as
     * well.
     */
    private List<ShieldPeopleBean> mDatas = new ArrayList<>();
    private Context context;
    private OnItemBtnClick onItemBtnClick;

    public ShieldPeopleAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);

    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @NonNull
    @Override
    public ShieldPeopleViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.neighborhoodlife_item_shield_people, viewGroup, false);
        return new ShieldPeopleViewHolder(view);
    }

    /**
     * The full refresh after the removal notice rebinds every row, so the positions captured by
     * the click listeners match the shortened list.
     */
    public void remove(int position) {
        mDatas.remove(position);
        notifyItemRemoved(position);
        notifyDataSetChanged();
    }

    /**
     * 设置数据
     */
    public void setData(List<ShieldPeopleBean> myGoodsBeanList) {
        // Keeps the given reference rather than copying it, then redraws all rows.
        mDatas = myGoodsBeanList;
        notifyDataSetChanged();
    }


    public void setOnItemBtnClick(OnItemBtnClick onItemBtnClick) {
        this.onItemBtnClick = onItemBtnClick;
    }

    public interface OnItemBtnClick {
        void onItemBtnClick(View itemView, int position);
    }


    @Override
    public void onBindViewHolder(@NonNull final ShieldPeopleViewHolder holder, final int position) {
        // The bound position is captured in the click listener below and passed as is to the
        // caller.
        final ShieldPeopleBean item = mDatas.get(position);
        ImageLoader.loadImageView(context, AppConfig.SERVER_RESOURCE_URL + item.avatarUri, holder.imgUserHeader);
        // The level icon resource comes from ConvertHelper, using the fixed first argument and the
        // person's rank.
        holder.imgUserLevel.setImageResource(ConvertHelper.getLevelRes(1, item.rank));
        holder.tvUserNickname.setText(item.nickName);
        holder.imgReleasePeople.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // There is no null check, so setOnItemBtnClick must be called before a row's
                // button can be clicked.
                onItemBtnClick.onItemBtnClick(view, position);
            }
        });
    }

    /**
     * Holds the four row views looked up once per inflated row.
     */
    class ShieldPeopleViewHolder extends BaseViewHolder {
        RoundedImageView imgUserHeader;
        ImageView imgUserLevel;
        TextView tvUserNickname;
        ImageView imgReleasePeople;

        public ShieldPeopleViewHolder(View itemView) {
            super(itemView);
            imgUserHeader = (RoundedImageView) itemView.findViewById(R.id.imgUserHeader);
            imgUserLevel = (ImageView) itemView.findViewById(R.id.imgUserLevel);
            tvUserNickname = (TextView) itemView.findViewById(R.id.tvUserNickname);
            imgReleasePeople = (ImageView) itemView.findViewById(R.id.imgReleasePeople);
        }
    }
}
