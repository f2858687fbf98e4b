/*
 * Binds the goods lines of one online order, each row showing the name, a quantity line, the price
 * and a thumbnail. MyOnlineOrderAdapter creates a new instance for every order row it binds and
 * hands it that order's goods list, so each instance covers exactly one order. There is one view
 * type, and positions map straight to list indexes.
 */
package com.fenvovio.mine.d02_order.d02_01_my_order.adapter;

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
import com.fenvovio.mine.R;
import com.fenvovio.mine.d02_order.d02_01_my_order.bean.MyOnlineOrderBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的订单适配器
 */
public class MyOnlineGoodsAdapter extends RecyclerView.Adapter<MyOnlineGoodsAdapter.OnlineGoodsViewHolder> {

    private List<MyOnlineOrderBean.MyOrderGoods> mDatas = new ArrayList<>();
    private OnItemClickListener mItemClickListener;
    private Context context;
    private LayoutInflater inflater;
    private OnBtnClickListener onBtnClickListener;

    /**
     * Keeps the list it is given as its data, so the empty list from the field initializer is
     * replaced at once.
     */
    public MyOnlineGoodsAdapter(Context context, List<MyOnlineOrderBean.MyOrderGoods> datas) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.mDatas = datas;
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public void setOnBtnClickListener(OnBtnClickListener buttonClickListener) {
        this.onBtnClickListener = buttonClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener clickListener) {
        this.mItemClickListener = clickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull OnlineGoodsViewHolder myOnlineOrderViewHolder, int position) {
        // Position and list index match, as there is no header.
        MyOnlineOrderBean.MyOrderGoods goodsBean = mDatas.get(position);
        myOnlineOrderViewHolder.tvOnlineGoodsName.setText(goodsBean.goodsName);
        // The quantity is built by appending buySum to the quantity label.
        myOnlineOrderViewHolder.tvOnlineGoodsNum.setText("数量：" + goodsBean.buySum);
        // ConvertHelper formats the price in dark grey at size 14.
        myOnlineOrderViewHolder.tvOnlineOrderMoney.setText(ConvertHelper.convertMoney(goodsBean.price, "#333333", 14));
        // The stored picUri is appended to the server resource base to form the image address.
        ImageLoader.loadImageView(context, AppConfig.SERVER_RESOURCE_URL + goodsBean.picUri, myOnlineOrderViewHolder.imgOnlineOrderThumb);
    }

    @NonNull
    @Override
    public OnlineGoodsViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = inflater.inflate(R.layout.mine_item_online_goods, viewGroup, false);
        return new OnlineGoodsViewHolder(view);
    }


    /**
     * Looks up its four views once, when the row is inflated, so binding only sets their content.
     */
    class OnlineGoodsViewHolder extends BaseViewHolder {
        ImageView imgOnlineOrderThumb;
        TextView tvOnlineGoodsName; // 商品名字
        TextView tvOnlineGoodsNum;
        TextView tvOnlineOrderMoney;

        public OnlineGoodsViewHolder(@NonNull View itemView) {
            super(itemView);
            imgOnlineOrderThumb = (ImageView) itemView.findViewById(R.id.imgOnlineOrderThumb);
            tvOnlineGoodsName = (TextView) itemView.findViewById(R.id.tvOnlineGoodsName);
            tvOnlineGoodsNum = (TextView) itemView.findViewById(R.id.tvOnlineGoodsNum);
            tvOnlineOrderMoney = (TextView) itemView.findViewById(R.id.tvOnlineOrderMoney);
        }
    }

    public interface OnItemClickListener {
        public void onItemClick(View view, String orderNum);
    }

    public interface OnBtnClickListener {
        public void itemBtnClick(View view, String orderNum);
    }
}
