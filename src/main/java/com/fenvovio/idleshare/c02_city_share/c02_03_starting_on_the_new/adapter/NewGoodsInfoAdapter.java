/*
 * Binds a list of new-goods entries to RecyclerView rows. Each row shows the picture and
 * condition, name, delivery method, extra services, neighbour badge, creation time, daily rent and
 * deposit. setData replaces the list and addData appends to it, and both redraw every row. During
 * binding, onBindViewHolder writes the adapter-level shippingMethodText field and then the
 * holder's setShippingMethod reads it, so those two steps must stay in that order. A row tap
 * passes the goods id and type to the listener registered through setOnItemClickListener.
 */
package com.fenvovio.idleshare.c02_city_share.c02_03_starting_on_the_new.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvovio.baselibrary.AppConfig;
import com.fenvovio.baselibrary.image.ImageLoader;
import com.fenvovio.baselibrary.util.DateFormatUtil;
import com.fenvovio.common.g12_scanpay.g12_01_payment.view.ConfirmMoneyView;
import com.fenvovio.idleshare.R;
import com.fenvovio.idleshare.c02_city_share.c02_03_starting_on_the_new.bean.NewGoodsInfoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 新品商品列表Adapter
 */
public class NewGoodsInfoAdapter extends RecyclerView.Adapter<NewGoodsInfoAdapter.MyViewHolder> {
    /**
     * Backing list owned by the adapter; callers' lists are copied into it with addAll.
     */
    private List<NewGoodsInfoBean.GoodsListBean> mDatas = new ArrayList<>();
    private OnItemClickListener onItemClickListener;
    /**
     * Shared by all holders. It holds the text for the row being bound and is only meaningful
     * between the assignment in onBindViewHolder and the setShippingMethod call.
     */
    private String shippingMethodText = "";

    /**
     * Appends and redraws all rows rather than notifying only the inserted range.
     */
    public void addData(List<NewGoodsInfoBean.GoodsListBean> list) {
        mDatas.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView ivPic;
        TextView tvGoodsName;
        TextView tvColor;
        TextView tvShippingMethod;
        ImageView ivNeighborhood;
        TextView tvAdditionalServices;
        TextView tv_CreatTime;
        TextView tvRent;
        TextView tvDeposit;

        public MyViewHolder(View view) {
            super(view);
            ivPic = view.findViewById(R.id.iv_goods);
            tvGoodsName = view.findViewById(R.id.goodsName);
            tvColor = view.findViewById(R.id.the_color);
            tvShippingMethod = view.findViewById(R.id.shippingMethod);
            ivNeighborhood = view.findViewById(R.id.ivNeighborhood);
            tvAdditionalServices = view.findViewById(R.id.additionalServices);
            tv_CreatTime = view.findViewById(R.id.tv_CreatTime);
            tvRent = view.findViewById(R.id.rent);
            tvDeposit = view.findViewById(R.id.deposit);
        }

        /**
         * Splits the formatted amount on the decimal point and reads both parts, so formatMoney
         * must return a string that contains a dot. A formatted value such as 12.50 shows as the
         * deposit label followed by ¥ 12.50.
         */
        public void setDeposit(double deposit) {
            String depositStr = ConfirmMoneyView.formatMoney(deposit);
            String[] depositNum = depositStr.split("\\.");
            String text = "<font>" + "押金：  ¥ " + depositNum[0] + "." + depositNum[1] + "</font>";
            tvDeposit.setText(Html.fromHtml(text));
        }

        /**
         * The ¥ sign is small, the whole part and the dot are enlarged, and the decimals and the
         * per-day suffix are normal size. A formatted 3.50 shows a large "3." followed by 50/天.
         */
        public void setRent(double rent) {
            String rentStr = ConfirmMoneyView.formatMoney(rent);
            String[] rentNum = rentStr.split("\\.");
            String text = "<font><small>¥</small>" + "<big>" + rentNum[0] + "." + "</big>" + rentNum[1] + "/天" + "</font>";
            tvRent.setText(Html.fromHtml(text));
        }

        /**
         * Reads the adapter's shippingMethodText, so the bind code must set it for the current row
         * just before calling this.
         */
        public void setShippingMethod() {
            String text = "配送方式:<font color='#50d7ac'>" + shippingMethodText + "</font>";
            tvShippingMethod.setText(Html.fromHtml(text));
        }
    }

    /**
     * Clears before adding so the list matches the given one exactly.
     */
    public void setData(List<NewGoodsInfoBean.GoodsListBean> list) {
        this.mDatas.clear();
        this.mDatas.addAll(list);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        final NewGoodsInfoBean.GoodsListBean goodsListBean = mDatas.get(position);
        // With no first picture, the image and the condition text are both hidden; a row with a
        // picture makes them visible again, since the holder may be reused.
        if (goodsListBean.getPicUri1() == null) {
            holder.ivPic.setVisibility(View.GONE);
            holder.tvColor.setVisibility(View.GONE);
        } else {
            holder.ivPic.setVisibility(View.VISIBLE);
            holder.tvColor.setVisibility(View.VISIBLE);
            ImageLoader.loadImageView(holder.itemView.getContext(), AppConfig.SERVER_RESOURCE_URL + goodsListBean.getPicUri1(), holder.ivPic);
            holder.tvColor.setText(goodsListBean.getDegree());//成色
        }
        holder.tvGoodsName.setText(goodsListBean.getGoodsName());

        // Only deliver type 0 means self-pickup; any other value shows delivery. The leading
        // spaces pad the text after the label.
        if (goodsListBean.getDeliverType() == 0) {//配送方式为 自提
            shippingMethodText = "   自提";
        } else {
            shippingMethodText = "   配送";
        }
        holder.setShippingMethod();
        //附加服务
        if (goodsListBean.getServiceExtList().isEmpty()) {
            holder.tvAdditionalServices.setText("附加服务:  暂无");
        } else {
            StringBuffer stringBuffer = new StringBuffer();
            for (int i = 0; i < goodsListBean.getServiceExtList().size(); i++) {
                stringBuffer.append(goodsListBean.getServiceExtList().get(i));
                stringBuffer.append("  ");
            }
            String additionalServices = stringBuffer.toString();
            holder.tvAdditionalServices.setText("附加服务:  " + additionalServices);
        }
        //IsNeighbour 是否邻里可见（0:不是,1:是）
        if (goodsListBean.getIsNeighbour() == 1) {
            holder.ivNeighborhood.setVisibility(View.VISIBLE);
        } else {
            holder.ivNeighborhood.setVisibility(View.GONE);
        }
        //设置时间
        holder.tv_CreatTime.setText(DateFormatUtil.parse(goodsListBean.getCreateTime()));
        holder.setRent(goodsListBean.getRent());
        holder.setDeposit(goodsListBean.getDeposit());
        // Captured on every bind, and each bind replaces the click listener, so a reused holder
        // reports the row it currently shows.
        final String goodsId = goodsListBean.getGoodsId();
        final int goodsType = goodsListBean.getGoodsType();

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // There is no null check, so a listener must be registered before any row can be
                // tapped.
                onItemClickListener.onClick(goodsId, goodsType);

            }
        });

    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing attachToRoot as false lets the RecyclerView add the row itself while the row
        // still uses the parent's layout parameters.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.idleshare_c02_03_rv, parent, false);

        return new MyViewHolder(view);
    }

    /**
     * 条目点击回调
     */
    public interface OnItemClickListener {
        /**
         * Receives the goods id and goods type of the tapped row.
         */
        void onClick(String goodsId, int goodsType);
    }

}
