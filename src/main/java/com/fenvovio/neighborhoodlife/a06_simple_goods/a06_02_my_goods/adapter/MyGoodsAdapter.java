/*
 * Binds each goods entry to a card row: a nested three-column image grid built from the entry's
 * picture list, plus avatar, level icon, nickname, building, formatted publish time, coloured
 * price and a want count. setData replaces the whole list, while move and remove edit it in place
 * and notify the RecyclerView. A tap on the whole row goes to the item click listener with the
 * holder's current layout position. A tap on the menu icon goes to the button click listener with
 * the position captured when the row was bound.
 */
package com.fenvovio.neighborhoodlife.a06_simple_goods.a06_02_my_goods.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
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
import com.fenvovio.baselibrary.util.DateFormatUtil;
import com.fenvovio.baselibrary.util.ScreenUtils;
import com.fenvovio.baselibrary.widget.RoundImage.RoundedImageView;
import com.fenvovio.common.g04_gallery.g04_01_choose_photo.view.GridSpacingItemDecoration;
import com.fenvovio.neighborhoodlife.R;
import com.fenvovio.neighborhoodlife.a06_simple_goods.a06_02_my_goods.bean.MyGoodsListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的商品列表适配器
 */

public class MyGoodsAdapter extends RecyclerView.Adapter<MyGoodsAdapter.MyGoodsViewHolder> {

    private LayoutInflater inflater;
    private Context context;

    /**
     * Starts empty, so getItemCount returns 0 before setData is called. After setData, this field
     * refers to the caller's own list.
     */
    private List<MyGoodsListBean.MyGoodsBean> mDatas = new ArrayList<>();

    private OnItemClickListener mItemClickListener;
    private OnItem2ClickListener mItem2ClickListener;
    private OnItemBtnClick onItemBtnClick;

    /**
     * The inflater is taken from the given context once and reused for every row created in
     * onCreateViewHolder.
     */
    public MyGoodsAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * Takes the entry out and reinserts it. For example, with A,B,C, move(0,2) removes A to leave
     * B,C, then inserts A at index 2, giving B,C,A. Equal indexes return before any list change or
     * notification.
     */
    public void move(int from, int to) {
        if (from == to) {
            return;
        }

        MyGoodsListBean.MyGoodsBean goods = mDatas.get(from);
        mDatas.remove(from);
        mDatas.add(to, goods);
        notifyItemMoved(from, to);
        notifyDataSetChanged();

    }

    /**
     * An index outside the list makes the list throw IndexOutOfBoundsException before the adapter
     * is notified.
     */
    public void remove(int position) {
        mDatas.remove(position);
        notifyItemRemoved(position);
        notifyDataSetChanged();
    }

    /**
     * 更新数据
     *
     * @param datas
     */
    public void setData(List<MyGoodsListBean.MyGoodsBean> datas) {
        // The reference is kept rather than copied, so later move and remove calls change the
        // caller's list too.
        this.mDatas = datas;
        notifyDataSetChanged();
    }

    public void setOnItem2ClickListener(OnItem2ClickListener mItem2ClickListener) {
        this.mItem2ClickListener = mItem2ClickListener;
    }

    public void setOnItemBtnClick(OnItemBtnClick onItemBtnClick) {
        this.onItemBtnClick = onItemBtnClick;
    }

    public void setOnItemClickListener(OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    @Override
    public void onBindViewHolder(MyGoodsViewHolder holder, int position) {
        MyGoodsListBean.MyGoodsBean mBean = mDatas.get(position);

        // A new three-column grid manager is attached to the nested image list on every bind.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
        holder.recMyGoodsImage.setLayoutManager(gridLayoutManager);
        // getItemDecorationAt(0) throws IndexOutOfBoundsException when the holder has no
        // decoration yet. The catch therefore adds the 5dp spacing only on a holder's first bind,
        // and a recycled holder keeps its single decoration instead of stacking more.
        try {
            holder.recMyGoodsImage.getItemDecorationAt(0);
        } catch (IndexOutOfBoundsException e) {
            GridSpacingItemDecoration gridSpacingItemDecoration = new GridSpacingItemDecoration(3, ScreenUtils.dip2px(5), false);
            holder.recMyGoodsImage.addItemDecoration(gridSpacingItemDecoration);
        }
        // A new image adapter over this entry's businessPicList is set on each bind, so the grid
        // shows only this entry's pictures.
        MyGoodsImageAdapter myGoodsImageAdapter = new MyGoodsImageAdapter(context, mBean.businessPicList);
        holder.recMyGoodsImage.setAdapter(myGoodsImageAdapter);

        //用户头像
        ImageLoader.loadImageView(context, AppConfig.SERVER_RESOURCE_URL + mBean.avatarUri, holder.imgUserHeader);
        //用户等级
        int levelRes = ConvertHelper.getLevelRes(1, mBean.rank);
        // The icon resource comes from ConvertHelper.getLevelRes, called with a fixed first
        // argument of 1 and the entry's rank.
        holder.imgUserRank.setImageResource(levelRes);
        //用户昵称
        holder.tvUserNickname.setText(mBean.nickName);
        //楼栋号
        holder.tvUserBuildingNO.setText(mBean.building);
        //发布时间
        holder.tvPublishTime.setText(DateFormatUtil.parse(mBean.createTime));
        //商品名称
        holder.tvMyGoodsTitle.setText(mBean.title);
        //商品价格
        holder.tvMyGoodsPrice.setText(ConvertHelper.convertMoney(mBean.price, "#FF4343", 20));
        //想要人数
        holder.tvNum4Want.setText(mBean.wantNum + "人想要");
        //小菜单
        holder.imgGoodsItemMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // position is the value given to this bind call. onItemBtnClick must have been set
                // through setOnItemBtnClick before the menu icon is tapped.
                onItemBtnClick.onItemBtnClick(view, position);
            }
        });

    }

    @Override
    public MyGoodsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View view = inflater.inflate(R.layout.neighborhoodlife_item_my_goods, parent, false);
        return new MyGoodsViewHolder(view);
    }

    /**
     * Looks up each row's views once, at creation, and registers itself as the click listener for
     * the whole row.
     */
    class MyGoodsViewHolder extends BaseViewHolder implements View.OnClickListener {
        RecyclerView recMyGoodsImage;
        ImageView imgGoodsItemMenu;

        RoundedImageView imgUserHeader;
        ImageView imgUserRank;
        TextView tvUserNickname;
        TextView tvUserBuildingNO;
        TextView tvPublishTime;
        TextView tvMyGoodsTitle;
        TextView tvMyGoodsPrice;
        TextView tvNum4Want;

        public MyGoodsViewHolder(View itemView) {
            super(itemView);
            recMyGoodsImage = itemView.findViewById(R.id.recMyGoodsImage);
            imgGoodsItemMenu = itemView.findViewById(R.id.imgGoodsItemMenu);

            imgUserHeader = itemView.findViewById(R.id.imgUserHeader);
            imgUserRank = itemView.findViewById(R.id.imgUserLevel);
            tvUserNickname = itemView.findViewById(R.id.tvUserNickname);
            tvUserBuildingNO = itemView.findViewById(R.id.tvUserBuildingNO);
            tvPublishTime = itemView.findViewById(R.id.tvPublishTime);
            tvMyGoodsTitle = itemView.findViewById(R.id.tvMyGoodsTitle);
            tvMyGoodsPrice = itemView.findViewById(R.id.tvMyGoodsPrice);
            tvNum4Want = itemView.findViewById(R.id.tvNum4Want);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mItemClickListener != null) {
                // getLayoutPosition is read at tap time, so the index reflects earlier move and
                // remove calls. Nothing happens when no listener is set.
                mItemClickListener.onItemClick(v, getLayoutPosition());
            }
        }
    }

    public interface OnItemBtnClick {
        void onItemBtnClick(View view, int position);
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * 二层子项目点击监听
     */
    public interface OnItem2ClickListener {
        /**
         * Callback carrying two positions. It is stored by setOnItem2ClickListener.
         */
        void onItem2Click(View view, int position, int position1);
    }

}
