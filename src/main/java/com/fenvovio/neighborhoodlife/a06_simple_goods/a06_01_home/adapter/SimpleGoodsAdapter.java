/*
 * Shows the goods list as a RecyclerView with one caller-supplied header view at row 0 and one
 * inflated card per SimpleGoodsBean after it, so every adapter position is the data index plus
 * one. getItemViewType marks row 0 as the header type. onCreateViewHolder wraps the header view
 * for that type, and onBindViewHolder skips row 0 and fills the cards from mDatas. Each card hosts
 * a nested three-column picture grid driven by SimpleGoodsImageAdapter. Whole-card taps go to
 * OnItemClickListener, and taps on the menu icon or the avatar go to OnItemBtnClick; both report
 * data indexes rather than adapter positions.
 */
package com.fenvovio.neighborhoodlife.a06_simple_goods.a06_01_home.adapter;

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
import com.fenvovio.neighborhoodlife.a06_simple_goods.a06_01_home.bean.SimpleGoodsListBean;
import com.fenvovio.neighborhoodlife.a06_simple_goods.a06_01_home.ui.InterceptRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 简易商品列表的Adapter
 *
 */
public class SimpleGoodsAdapter extends RecyclerView.Adapter<SimpleGoodsAdapter.SimpleGoodsViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Starts empty so getItemCount works before setData is called; setData then swaps in the
     * caller's list reference instead of copying it.
     */
    private List<SimpleGoodsListBean.SimpleGoodsBean> mDatas = new ArrayList<>();

    /**
     * 点击事件接口
     */
    private OnItemClickListener mItemClickListener;

    /**
     * 头部
     */
    private View headerView;

    /**
     * The header view is stored as given and returned for the header type by onCreateViewHolder,
     * so the same instance backs the header holder.
     */
    public SimpleGoodsAdapter(Context context, View view) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.headerView = view;
    }

    @Override
    public int getItemCount() {
        // One extra row for the header: three goods give a count of 4, with rows 1 to 3 mapping to
        // mDatas indexes 0 to 2.
        return mDatas.size() + 1;
    }

    /**
     * 移动item
     *
     * @param fromPosition
     * @param toPosition
     */
    public void move(int fromPosition, int toPosition) {
        if (fromPosition == toPosition) {
            return;
        }
        // Both indexes are into mDatas; the item is taken out and reinserted, shifting the items
        // between them. The moved notification adds one to each index to skip the header, so
        // moving item 0 to 2 reports positions 1 to 3.
        SimpleGoodsListBean.SimpleGoodsBean temp = mDatas.get(fromPosition);
        mDatas.remove(fromPosition);
        mDatas.add(toPosition, temp);
        notifyItemMoved(fromPosition + 1, toPosition + 1);
        this.notifyDataSetChanged();
    }

    /**
     * 删除item
     *
     * @param position
     */
    public void remove(int position) {
        mDatas.remove(position);
        notifyItemRemoved(position);
        this.notifyDataSetChanged();
    }

    /**
     * 填充数据
     */
    public void setData(List<SimpleGoodsListBean.SimpleGoodsBean> mDatas) {
        this.mDatas = mDatas;
        notifyDataSetChanged();
    }

    /**
     * 按钮点击的接口
     */
    private OnItemBtnClick onItemBtnClick;

    public void setOnItemBtnClick(OnItemBtnClick onItemBtnClick) {
        this.onItemBtnClick = onItemBtnClick;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mItemClickListener = onItemClickListener;
    }

    @Override
    public void onBindViewHolder(SimpleGoodsViewHolder holder, final int position) {
        // Row 0 is the caller's header view and needs no binding; for the other rows the data
        // index is position minus one.
        if (position == 0) return;
        SimpleGoodsListBean.SimpleGoodsBean bean = mDatas.get(position - 1);
        // A new three-column layout manager and a new image adapter are set on every bind, so a
        // recycled card never keeps the previous item's pictures.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
        holder.recSimpleGoodsImage.setLayoutManager(gridLayoutManager);
        // getItemDecorationAt throws when the nested list has no decoration yet, and only then
        // does the catch add the 5dp spacing, so repeated binds of a recycled card do not stack
        // decorations.
        try {
            holder.recSimpleGoodsImage.getItemDecorationAt(0);
        } catch (Exception e) {
            GridSpacingItemDecoration gridSpacingItemDecoration = new GridSpacingItemDecoration(3, ScreenUtils.dip2px(5), false);
            holder.recSimpleGoodsImage.addItemDecoration(gridSpacingItemDecoration);
        }
        SimpleGoodsImageAdapter adapter = new SimpleGoodsImageAdapter(context, bean.picList);
        holder.recSimpleGoodsImage.setAdapter(adapter);

        // 组装数据
        ImageLoader.loadImageView(context, AppConfig.SERVER_RESOURCE_URL + bean.avatarUri, holder.imgUserHeader);
        holder.imgUserRank.setImageResource(ConvertHelper.getLevelRes(1, bean.rank));
        holder.tvUserNickname.setText(bean.nickName);
        holder.tvUserBuildingNO.setText(bean.building);
        holder.tvPublishTime.setText(DateFormatUtil.parse(bean.createTime));
        holder.tvSimpleGoodsTitle.setText(bean.title);
        holder.tvSimpleGoodsPrice.setText(ConvertHelper.convertMoney(bean.price, "#FF4343", 20));
        holder.tvNum4Want.setText(bean.wantNum + "人想要");

        // 菜单点击的监听
        holder.imgGoodsItemMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemBtnClick.onItemBtnClick(v, position - 1);
            }
        });

        // 用户头像的点击跳转监听
        holder.imgUserHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemBtnClick.onItemBtnClick(v, position - 1);
            }
        });
    }


    @Override
    public SimpleGoodsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == AppConfig.TYPE_HEADER) {
            return new SimpleGoodsViewHolder(this.headerView);
        }
        View view = inflater.inflate(R.layout.neighborhoodlife_item_simple_goods, parent, false);
        return new SimpleGoodsViewHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return AppConfig.TYPE_HEADER;
        } else {
            return AppConfig.TYPE_NORMAL;
        }
    }

    /**
     * The same holder class also wraps the header view, and the click listener is attached to
     * every holder, so onClick has to filter out row 0.
     */
    class SimpleGoodsViewHolder extends BaseViewHolder implements View.OnClickListener {
        InterceptRecyclerView recSimpleGoodsImage;
        ImageView imgGoodsItemMenu;
        RoundedImageView imgUserHeader;
        ImageView imgUserRank;
        TextView tvUserNickname;
        TextView tvUserBuildingNO;
        TextView tvPublishTime;
        TextView tvSimpleGoodsTitle;
        TextView tvSimpleGoodsPrice;
        TextView tvNum4Want;

        public SimpleGoodsViewHolder(View itemView) {
            super(itemView);
            recSimpleGoodsImage = (InterceptRecyclerView) itemView.findViewById(R.id.recSimpleGoodsImage);
            imgGoodsItemMenu = (ImageView) itemView.findViewById(R.id.imgGoodsItemMenu);
            imgUserHeader = (RoundedImageView) itemView.findViewById(R.id.imgUserHeader);
            imgUserRank = (ImageView) itemView.findViewById(R.id.imgUserLevel);
            tvUserNickname = (TextView) itemView.findViewById(R.id.tvUserNickname);
            tvUserBuildingNO = (TextView) itemView.findViewById(R.id.tvUserBuildingNO);
            tvPublishTime = (TextView) itemView.findViewById(R.id.tvPublishTime);
            tvSimpleGoodsTitle = (TextView) itemView.findViewById(R.id.tvSimpleGoodsTitle);
            tvSimpleGoodsPrice = (TextView) itemView.findViewById(R.id.tvSimpleGoodsPrice);
            tvNum4Want = (TextView) itemView.findViewById(R.id.tvNum4Want);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getLayoutPosition() is read at tap time rather than bind time; position 0 is the
            // header and is ignored, and any other position is shifted down by one to the data
            // index.
            if (mItemClickListener != null && getLayoutPosition() > 0) {
                mItemClickListener.onItemClick(v, getLayoutPosition() - 1);
            }
        }

    }

    /**
     * 按钮点击的接口
     */
    public interface OnItemBtnClick {
        void onItemBtnClick(View v, int position);
    }

    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }
}
