/*
 * Binds DealShareGoodsBean items to rows inflated from mine_item_e07_02. Each row shows the item's
 * image, name, lend count and browse count. A tap on a row's record button is passed to the
 * registered OnItemBtnClick along with the row position. The row text and images come only from
 * the list given to setData.
 */
package com.fenvovio.mine.e07_share.e07_02_cooperation_goods.adapter;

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
import com.fenvovio.mine.R;
import com.fenvovio.mine.e07_share.e07_02_cooperation_goods.bean.DealShareGoodsBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 合作共享物品列表 适配器
 */

public class CooperationAdapter extends RecyclerView.Adapter<CooperationAdapter.MyFansViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    private List<DealShareGoodsBean> mDatas = new ArrayList<>();
    private OnItemBtnClick onItemBtnClick;

    public CooperationAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public void setData(List<DealShareGoodsBean> dataList) {
        // Keeps a reference to the caller's list rather than a copy and redraws every row. Later
        // changes to that list show up after the next notify.
        mDatas = dataList;
        notifyDataSetChanged();
    }

    public void setOnItemBtnClick(OnItemBtnClick click) {
        this.onItemBtnClick = click;
    }

    @Override
    public void onBindViewHolder(@NonNull MyFansViewHolder holder, final int position) {
        DealShareGoodsBean itemBean = mDatas.get(position);
        // The image address is the configured resource prefix followed by the item's pic value.
        ImageLoader.loadImageView(context,AppConfig.SERVER_RESOURCE_URL+itemBean.getPic(),holder.imgThumb);
        holder.tvTitle.setText(itemBean.getGoodsName());
        holder.tvBorrowNum.setText("借用"+itemBean.getLendNum());
        holder.tvLookNum.setText("浏览"+itemBean.getBrowseNum());

        // The position is fixed when the row is bound. If items move without a rebind, the
        // listener receives that earlier index. With no listener registered, the tap is ignored.
        holder.btnRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemBtnClick != null) {
                    onItemBtnClick.onItemBtnClick(view, position);
                }
            }
        });

    }

    @NonNull
    @Override
    public MyFansViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.mine_item_e07_02, parent, false);
        return new MyFansViewHolder(view);
    }

    public interface OnItemBtnClick {
        void onItemBtnClick(View view, int position);
    }


    /**
     * Looks up its views once per inflated row, so onBindViewHolder only fills in the data.
     */
    class MyFansViewHolder extends BaseViewHolder {
        ImageView imgThumb;
        TextView tvTitle;
        TextView tvBorrowNum;
        TextView tvLookNum;
        TextView btnRecord;

        public MyFansViewHolder(View itemView) {
            super(itemView);
            imgThumb = itemView.findViewById(R.id.imgThumb);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvBorrowNum = itemView.findViewById(R.id.tvBorrowNum);
            tvLookNum = itemView.findViewById(R.id.tvLookNum);
            btnRecord = itemView.findViewById(R.id.btnRecord);
        }
    }

}
