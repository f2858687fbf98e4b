/*
 * Shows shared goods in a RecyclerView, with one card per GoodsListBean in mData. Callers fill the
 * list through setData, which replaces it, or through addData, which appends to it, and both
 * trigger a full rebind. onCreateViewHolder inflates the card and caches its child views in the
 * holder. onBindViewHolder fills in the picture, name, neighbour badge, daily rent and degree, and
 * sends taps to the registered OnItemClickListener with the item's goods id and goods type.
 */
package com.fenvovio.idleshare.c01_composite.c01_01_share_composite.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvovio.baselibrary.AppConfig;
import com.fenvovio.baselibrary.image.ImageLoader;
import com.fenvovio.baselibrary.util.CustomHtml;
import com.fenvovio.common.g12_scanpay.g12_01_payment.view.ConfirmMoneyView;
import com.fenvovio.idleshare.R;
import com.fenvovio.idleshare.c01_composite.c01_01_share_composite.bean.ShareCityListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 闲置共享   商品  适配器
 */
public class CShareGoodsAdapter extends RecyclerView.Adapter<CShareGoodsAdapter.CShareGoodsViewHolder> {

    /**
     * Starts empty, so getItemCount returns 0 before any data arrives; after setData it is the
     * caller's own list, so a later addData appends into that list.
     */
    private List<ShareCityListBean.GoodsListBean> mData = new ArrayList<>();
    private Context context;
    private OnItemClickListener mItemClickListener;
    private LayoutInflater inflater;

    public CShareGoodsAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void addData(List<ShareCityListBean.GoodsListBean> dataList) {

        // Appends after the existing rows; addAll on a null list throws, so callers must pass a
        // list, even an empty one.
        mData.addAll(dataList);
        notifyDataSetChanged();
    }


    /**
     * 获取数据量
     */
    @Override
    public int getItemCount() {
        return mData.size();
    }

    public void setData(List<ShareCityListBean.GoodsListBean> dataList) {
        // Stores the caller's list by reference rather than copying it; a null list would make
        // getItemCount throw on the next layout pass.
        mData = dataList;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    @Override
    public void onBindViewHolder(CShareGoodsViewHolder holder, final int position) {
        final ShareCityListBean.GoodsListBean bean = mData.get(position);
        // An empty picture path shows the bundled placeholder instead of loading the bare server
        // prefix.
        if (TextUtils.isEmpty(bean.getPicUri1())) {
            holder.iv_share_goods.setImageResource(R.drawable.common_default_pic);
        } else {
            ImageLoader.loadImageView(context, AppConfig.SERVER_RESOURCE_URL + bean.getPicUri1(), holder.iv_share_goods);
        }

        holder.tv_goods_name.setText(bean.getGoodsName());

        // Only the value 1 shows the badge. The other branch clears the text and background
        // because holders are recycled, and INVISIBLE rather than GONE keeps the space the badge
        // takes up.
        if (bean.getIsNeighbour() == 1) {
            holder.tv_goods_type.setVisibility(View.VISIBLE);
            holder.tv_goods_type.setText("邻");
            holder.tv_goods_type.setBackgroundResource(R.drawable.idleshare_item_c01_03_shape);
        } else {
            holder.tv_goods_type.setVisibility(View.INVISIBLE);
            holder.tv_goods_type.setText("");
            holder.tv_goods_type.setBackgroundResource(0);
        }
        //把金钱数据大、小数隔开
        String formatMoney = ConfirmMoneyView.formatMoney(bean.getRent());
        // Splits on a literal dot, so the formatted string must contain one. For example, "12.50"
        // gives arr[0] = "12", shown large, and arr[1] = "50", shown after the dot, followed by a
        // small per-day unit.
        String[] arr = formatMoney.split("\\.");
        String html="<font><small>¥</small><big>"+arr[0]+"</big>."+arr[1]+"</font>"+
                        "<font><small>/天</small></font>";
        holder.tv_rent_price.setText(CustomHtml.fromHtml(html));

        holder.tv_degree.setText(bean.getDegree());


        // The listener field is read at click time, so a listener set after binding still receives
        // clicks; position is the value captured when this row was bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(v, position, bean.getGoodsId(),bean.getGoodsType());
                }
            }
        });

    }

    /**
     * 创建ViewHolder
     */
    @Override
    public CShareGoodsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = inflater.inflate(R.layout.idleshare_item_c02_01_city_share_goods, parent, false);
        return new CShareGoodsViewHolder(view);
    }

    class CShareGoodsViewHolder extends RecyclerView.ViewHolder {

        ImageView iv_share_goods;
        TextView tv_goods_name;
        TextView tv_goods_type;
        TextView tv_rent_price;
        TextView tv_degree;


        public CShareGoodsViewHolder(View itemView) {
            super(itemView);

            iv_share_goods = (ImageView) itemView.findViewById(R.id.iv_share_goods);
            tv_goods_name = (TextView) itemView.findViewById(R.id.tv_goods_name);
            tv_goods_type = (TextView) itemView.findViewById(R.id.tv_goods_type);
            tv_rent_price = (TextView) itemView.findViewById(R.id.tv_rent_price);
            tv_degree = (TextView) itemView.findViewById(R.id.tv_degree);

        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position, String goodsId, int goodsType);
    }
}
