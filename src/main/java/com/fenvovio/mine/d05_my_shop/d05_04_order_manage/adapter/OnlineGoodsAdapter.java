/*
 * Lists the goods of a single online order inside that order's row. OnlineOrderAdapter builds one
 * of these for each bound order, using that order's goodsList. Each row shows the goods name, the
 * quantity, the price formatted by ConvertHelper and a thumbnail built from the server resource
 * base plus picUri. The list comes in through the constructor and is never replaced.
 */
package com.fenvovio.mine.d05_my_shop.d05_04_order_manage.adapter;

import android.content.Context;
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
import com.fenvovio.mine.d05_my_shop.d05_04_order_manage.bean.OnlineOrderBean;

import java.util.ArrayList;
import java.util.List;

public class OnlineGoodsAdapter extends RecyclerView.Adapter<OnlineGoodsAdapter.OnlineGoodsViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    /**
     * The constructor overwrites this, so the row count is the size of the list passed in, such as
     * one order's goodsList.
     */
    private List<OnlineOrderBean.OrderGoods> mDatas = new ArrayList<>();
    private OnBtnClickListener onBtnClickListener;

    public OnlineGoodsAdapter(Context context, List<OnlineOrderBean.OrderGoods> mDatas) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.mDatas = mDatas;
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public void setOnBtnClickListener(OnBtnClickListener listener) {
        onBtnClickListener = listener;
    }

    public interface OnBtnClickListener {
        void itemBtnClick(View itemView, String goodsCategory);
    }

    @Override
    public void onBindViewHolder(OnlineGoodsViewHolder holder, int position) {
        OnlineOrderBean.OrderGoods orderGoods = mDatas.get(position);
        holder.tvOnlineGoodsName.setText(orderGoods.goodsName);
        // The quantity gets the 数量： label in front, with buySum appended by string concatenation.
        holder.tvOnlineGoodsNum.setText("数量：" + orderGoods.buySum);
        holder.tvOnlineOrderMoney.setText(ConvertHelper.convertMoney(orderGoods.price, "#333333", 14));
        // picUri is appended to AppConfig.SERVER_RESOURCE_URL to form the image address that is
        // loaded.
        ImageLoader.loadImageView(context, AppConfig.SERVER_RESOURCE_URL + orderGoods.picUri, holder.imgOnlineOrderThumb);
    }

    @Override
    public OnlineGoodsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same goods layout, and viewType is not consulted.
        View view = inflater.inflate(R.layout.mine_item_online_goods, parent, false);
        return new OnlineGoodsViewHolder(view);
    }

    class OnlineGoodsViewHolder extends BaseViewHolder {
        TextView tvOnlineGoodsName;
        TextView tvOnlineGoodsNum;
        TextView tvOnlineOrderMoney;
        ImageView imgOnlineOrderThumb;

        public OnlineGoodsViewHolder(View view) {
            super(view);
            imgOnlineOrderThumb = view.findViewById(R.id.imgOnlineOrderThumb);
            tvOnlineGoodsName = view.findViewById(R.id.tvOnlineGoodsName);
            tvOnlineGoodsNum = view.findViewById(R.id.tvOnlineGoodsNum);
            tvOnlineOrderMoney = view.findViewById(R.id.tvOnlineOrderMoney);
        }
    }
}
