/*
 * Shows the goods of a message's order as RecyclerView rows. The constructor takes the goods list
 * and the context used to inflate rows and load images. onCreateViewHolder inflates one row layout
 * and caches its four views in the holder, and onBindViewHolder fills those views from the goods
 * at that position. The item and button listeners are kept in fields by their setters.
 */
package com.fenvovio.common.g06_message.g06_02_notice.adpter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvovio.baselibrary.AppConfig;
import com.fenvovio.baselibrary.R;
import com.fenvovio.baselibrary.base.BaseViewHolder;
import com.fenvovio.baselibrary.image.ImageLoader;
import com.fenvovio.baselibrary.util.ConvertHelper;
import com.fenvovio.common.g06_message.g06_02_notice.bean.MessageGoodsOrder;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品列表的adapter
 */

public class MessageGoodsAdapter extends RecyclerView.Adapter<MessageGoodsAdapter.MessageGoodsViewHolder> {

    /**
     * Starts as an empty list but is replaced by the constructor's argument.
     */
    private List<MessageGoodsOrder.OrderGoods> mDatas = new ArrayList<>();
    private OnItemClickListener mItemClickListener;
    private OnBtnClickListener onBtnClickListener;
    private Context context;
    private LayoutInflater inflater;

    public MessageGoodsAdapter(Context mContext, List<MessageGoodsOrder.OrderGoods> orderGoodsList) {
        this.context = mContext;
        inflater = LayoutInflater.from(context);
        // The caller's list is kept by reference, not copied, so later changes to it appear only
        // after the caller notifies the adapter; a null list makes getItemCount throw a
        // NullPointerException.
        this.mDatas = orderGoodsList;
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * 按钮点击
     */
    public void setOnBtnClickListener(OnBtnClickListener clickListener) {
        this.onBtnClickListener = clickListener;
    }

    public void setOnItemClickListener(OnItemClickListener clickListener) {
        this.mItemClickListener = clickListener;
    }

    @Override
    public void onBindViewHolder(MessageGoodsViewHolder holder, int position) {
        MessageGoodsOrder.OrderGoods goods = mDatas.get(position);

        holder.tvOnlineGoodsName.setText(goods.getGoodsName());
        // The buy count gets the label prefix, so a count of 3 shows as "数量：3".
        holder.tvOnlineGoodsNum.setText("数量：" + goods.getBuySum());
        // The price text comes from ConvertHelper.convertMoney, which is passed the colour #333333
        // and the size 14.
        holder.tvOnlineOrderMoney.setText(ConvertHelper.convertMoney(goods.getPrice(), "#333333", 14));

        // The picture URI is joined to AppConfig.SERVER_RESOURCE_URL by plain string concatenation
        // before it loads into the thumbnail.
        ImageLoader.loadImageView(context, AppConfig.SERVER_RESOURCE_URL + goods.getPicUri(), holder.imgOnlineOrderThumb);
    }


    @Override
    public MessageGoodsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With attachToRoot set to false, RecyclerView adds the row itself, while the parent still
        // supplies the layout params.
        View view = inflater.inflate(R.layout.common_item_message_goods, parent, false);
        return new MessageGoodsViewHolder(view);
    }

    public interface OnItemClickListener {
        void onItemClick(View v, String id);
    }

    public interface OnBtnClickListener {
        void itemBtnClick(View v, String id);
    }

    class MessageGoodsViewHolder extends BaseViewHolder {
        ImageView imgOnlineOrderThumb;
        TextView tvOnlineGoodsName;
        TextView tvOnlineGoodsNum;
        TextView tvOnlineOrderMoney;

        public MessageGoodsViewHolder(View itemView) {
            super(itemView);
            // Each view is looked up once per holder, so rebinding a recycled row does not repeat
            // findViewById.
            imgOnlineOrderThumb = (ImageView) itemView.findViewById(R.id.imgOnlineOrderThumb);
            tvOnlineGoodsName = (TextView) itemView.findViewById(R.id.tvOnlineGoodsName);
            tvOnlineGoodsNum = (TextView) itemView.findViewById(R.id.tvOnlineGoodsNum);
            tvOnlineOrderMoney = (TextView) itemView.findViewById(R.id.tvOnlineOrderMoney);
        }

    }
}
