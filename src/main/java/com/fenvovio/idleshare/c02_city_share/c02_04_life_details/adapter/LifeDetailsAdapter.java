/*
 * Shows a list of goods in a RecyclerView, where each row has an image, a name, an optional badge,
 * a daily rent price built as HTML and a degree text. Callers fill the list through addData or
 * setData, and each of them redraws the whole list. Callers can also register an
 * OnItemClickListener to learn the position, goods id and goods type of a tapped row. The view
 * holder reads mData at the moment of the click, so the listener sees whatever list the adapter
 * holds at that time.
 */
package com.fenvovio.idleshare.c02_city_share.c02_04_life_details.adapter;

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
import com.fenvovio.idleshare.c02_city_share.c02_04_life_details.bean.LikeLifeBean;

import java.util.ArrayList;
import java.util.List;

public class LifeDetailsAdapter extends RecyclerView.Adapter<LifeDetailsAdapter.LifeDetailsViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Starts empty, so getItemCount returns 0 before any data arrives; setData can swap it for the
     * caller's own list.
     */
    private List<LikeLifeBean.GoodsListBean> mData = new ArrayList<>();
    /**
     * Optional; while it is null, taps on rows do nothing.
     */
    private OnItemClickListener mItemClickListener;

    public void setOnItemClickListener(OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    class LifeDetailsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tv_goods_name;
        TextView tv_goods_type;
        TextView tv_rent_price;
        TextView tv_degree;
        ImageView iv_share_goods;

        public LifeDetailsViewHolder(View itemView) {
            super(itemView);
            iv_share_goods = (ImageView) itemView.findViewById(R.id.iv_share_goods);
            tv_goods_name = (TextView) itemView.findViewById(R.id.tv_goods_name);
            tv_goods_type = (TextView) itemView.findViewById(R.id.tv_goods_type);
            tv_rent_price = (TextView) itemView.findViewById(R.id.tv_rent_price);
            tv_degree = (TextView) itemView.findViewById(R.id.tv_degree);
            // The holder handles the tap for the whole row, not for its single child views.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mItemClickListener != null) {
                // getLayoutPosition indexes into mData as it is at click time, so the id and type
                // passed belong to the row that was tapped.
                mItemClickListener.onItemClick(v, getLayoutPosition(), mData.get(getLayoutPosition()).getGoodsId(), mData.get(getLayoutPosition()).getGoodsType());
            }
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position, String itemId, int type);
    }

    public LifeDetailsAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Replaces rather than appends: old items are cleared first, then the new ones are copied into
     * the adapter's own list.
     */
    public void addData(List<LikeLifeBean.GoodsListBean> data) {
        mData.clear();
        mData.addAll(data);
        notifyDataSetChanged();
    }

    public void setData(List<LikeLifeBean.GoodsListBean> data) {
        // Keeps a reference to the caller's list instead of copying it, so later changes to that
        // list reach the adapter but only appear after another notify call.
        mData = data;
        notifyDataSetChanged();
    }

    @Override
    public LifeDetailsViewHolder onCreateViewHolder(ViewGroup paramViewGroup, int paramInt) {
        View v = inflater.inflate(R.layout.idleshare_item_c02_07_life_details, paramViewGroup, false);
        return new LifeDetailsViewHolder(v);
    }

    @Override
    public void onBindViewHolder(LifeDetailsViewHolder paramViewHolder, final int paramInt) {
        LikeLifeBean.GoodsListBean modelItem = mData.get(paramInt);

        // A null or empty picture path falls back to the bundled default image; otherwise the
        // relative path is appended to the server resource base URL.
        if (TextUtils.isEmpty(modelItem.getPicUri1())) {
            paramViewHolder.iv_share_goods.setImageResource(R.drawable.common_default_pic);
        } else {
            ImageLoader.loadImageView(context, AppConfig.SERVER_RESOURCE_URL + modelItem.getPicUri1(), paramViewHolder.iv_share_goods);
        }
        paramViewHolder.tv_goods_name.setText(modelItem.getGoodsName());
        // Both branches set visibility, text and background, so a recycled row never keeps the
        // badge of an earlier item; INVISIBLE keeps the badge's space in the layout.
        if (modelItem.getIsNeighbour() == 1) {
            paramViewHolder.tv_goods_type.setVisibility(View.VISIBLE);
            paramViewHolder.tv_goods_type.setText("邻");
            paramViewHolder.tv_goods_type.setBackgroundResource(R.drawable.idleshare_item_c01_03_shape);
        } else {
            paramViewHolder.tv_goods_type.setVisibility(View.INVISIBLE);
            paramViewHolder.tv_goods_type.setText("");
            paramViewHolder.tv_goods_type.setBackgroundResource(0);
        }
        String rentSy = ConfirmMoneyView.formatMoney(modelItem.getRent());
        // Splits the formatted amount on the decimal point, so the text must contain one. For
        // example, 12.50 puts 12 in big type, then the point and 50, followed by a small per-day
        // suffix.
        String[] split = rentSy.split("\\.");
        String rent = "<font><small>¥</small><big>" + split[0] + "</big>" + "." + split[1] + "</font><font><small>/天</small></font>";
        paramViewHolder.tv_rent_price.setText(CustomHtml.fromHtml(rent));
        paramViewHolder.tv_degree.setText(modelItem.getDegree());
    }

}
