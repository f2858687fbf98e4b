/*
 * Shows shared goods as RecyclerView rows: setData replaces and addData appends to one backing
 * list, each followed by a full refresh, and onBindViewHolder turns the bean at a position into
 * the row's picture, neighbour badge, texts, service chips, time and HTML-styled rent and deposit.
 * The view holder finds its child views once and reports a row click to the registered listener
 * with the view, its layout position and the bean at that position.
 */
package com.fenvovio.idleshare.c01_composite.c01_03_ta_share.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvovio.baselibrary.AppConfig;
import com.fenvovio.baselibrary.image.ImageLoader;
import com.fenvovio.baselibrary.util.CustomHtml;
import com.fenvovio.baselibrary.util.DateFormatUtil;
import com.fenvovio.baselibrary.util.NoDoubleClickListener;
import com.fenvovio.common.g12_scanpay.g12_01_payment.view.ConfirmMoneyView;
import com.fenvovio.idleshare.R;
import com.fenvovio.idleshare.c01_composite.c01_03_ta_share.bean.TaShareGoods;

import java.util.ArrayList;
import java.util.List;

public class TaShareAdapter extends RecyclerView.Adapter<TaShareAdapter.TaShareViewHolder> {

    /**
     * Created once and never reassigned; setData and addData copy elements in rather than keeping
     * the caller's list.
     */
    private List<TaShareGoods.ShareListBean> mData = new ArrayList<>();
    private TaShareItemClickListener mItemClickListener;
    private Context context;
    private LayoutInflater inflater;

    public TaShareAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }


    /**
     * Appends a page and refreshes every row; the argument must be non-null, since
     * ArrayList.addAll throws on null.
     */
    public void addData(List<TaShareGoods.ShareListBean> mData) {
        this.mData.addAll(mData);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    /**
     * Clear then addAll, so an empty argument leaves zero rows after the refresh.
     */
    public void setData(List<TaShareGoods.ShareListBean> mData) {
        this.mData.clear();
        this.mData.addAll(mData);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(TaShareItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    public interface TaShareItemClickListener {
        void onItemClick(View view, int pos, TaShareGoods.ShareListBean shareListBean);
    }

    @Override
    public void onBindViewHolder(TaShareViewHolder holder, int position) {
        if (mData.size() <= 0)
            return;
        TaShareGoods.ShareListBean shareListBean = mData.get(position);
        // The URL is the AppConfig server resource prefix with the bean's relative picUri
        // appended.
        ImageLoader.loadImageView(context, AppConfig.SERVER_RESOURCE_URL + shareListBean.getPicUri(), holder.iv_item);
        shareListBean.getGoodsType();
        int isNeighbour = shareListBean.getIsNeighbour();
        // Only isNeighbour 1 shows the badge; otherwise text and background are cleared because a
        // recycled holder keeps what an earlier row set, and INVISIBLE keeps the badge's space in
        // the layout.
        if (isNeighbour == 1) {
            holder.tv_common_build.setVisibility(View.VISIBLE);
            holder.tv_common_build.setText("邻");
            holder.tv_common_build.setBackgroundResource(R.drawable.idleshare_item_c01_03_shape);
        } else {
            holder.tv_common_build.setVisibility(View.INVISIBLE);
            holder.tv_common_build.setText("");
            holder.tv_common_build.setBackgroundResource(0);
        }
        holder.tv_quality.setText(shareListBean.getDegree());
        holder.tv_common_title.setText(shareListBean.getGoodsName());
        // Grey caption and green value via font tags; strToType picks the value, so an unknown
        // deliverType leaves the green part empty.
        String send = "<font color='#999999'>" + "配送方式：" + "</font>"
                + "<font color='#44d5a6'>" + strToType(shareListBean.getDeliverType()) + "</font>";
        holder.tv_send.setText(CustomHtml.fromHtml(send));

        // A null serviceExtList is treated as an empty service list.
        List<String> serviceList = new ArrayList<>();
        if (shareListBean.getServiceExtList() != null)
            serviceList.addAll(shareListBean.getServiceExtList());

        // Removes chips added the last time this holder was bound; otherwise a recycled row would
        // keep adding labels.
        holder.ll_common_service.removeAllViews();
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, 0, 8, 0);

        // With services, a caption chip comes first and then one single-line, end-ellipsized chip
        // per entry, all sharing one params object with an 8 px right margin; with none, one
        // caption chip reads none.
        if (serviceList.size() > 0) {
            TextView textView = new TextView(holder.itemView.getContext());
            textView.setTextSize(11);
            textView.setTextColor(Color.parseColor("#999999"));
            textView.setLines(1);
            textView.setText("附加服务：");
            textView.setLayoutParams(layoutParams);
            holder.ll_common_service.addView(textView);

            for (int i = 0; i < serviceList.size(); i++) {
                TextView serviceText = new TextView(holder.itemView.getContext());
                serviceText.setTextSize(11);
                serviceText.setTextColor(Color.parseColor("#999999"));
                serviceText.setLines(1);
                serviceText.setEllipsize(TextUtils.TruncateAt.END);
                serviceText.setText(serviceList.get(i));
                serviceText.setLayoutParams(layoutParams);
                holder.ll_common_service.addView(serviceText);
            }
        } else {
            TextView textView = new TextView(holder.itemView.getContext());
            textView.setTextSize(11);
            textView.setTextColor(Color.parseColor("#999999"));
            textView.setLines(1);
            textView.setText("附加服务： 无");
            textView.setLayoutParams(layoutParams);
            holder.ll_common_service.addView(textView);
        }
        holder.tv_time.setText(DateFormatUtil.parse(Long.valueOf(shareListBean.getCreateTime())));
        // Formatted amounts are split at the literal dot and both parts are read, so formatMoney's
        // output must contain a dot; for a formatted rent of 12.50 the row shows a small ¥, a
        // large 12, then .50 and a small per-day suffix.
        String[] rent = ConfirmMoneyView.formatMoney(shareListBean.getRent()).split("\\.");
        String[] deposit = ConfirmMoneyView.formatMoney(shareListBean.getDeposit()).split("\\.");
        String rentString = "<font>" + "<small>" + "¥" + "</small>" + "<big>" + rent[0] + "</big>"
                + "." + rent[1] + "</font>" + "<font>" + "<small>" + "/天" + "</small>" + "</font>";
        holder.tv_rent_price.setText(CustomHtml.fromHtml(rentString));
        // Same split layout for the deposit, with a small deposit caption and no per-day suffix.
        String depositString = "<font>" + "<small>" + "押金: ¥" + "</small>" + "<big>" + deposit[0] + "</big>" + "." + deposit[1] + "</font>";
        holder.tv_post_price.setText(CustomHtml.fromHtml(depositString));
    }


    @Override
    public TaShareViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.idleshare_item_c01_03_share, viewGroup, false);
        return new TaShareViewHolder(view);
    }

    /**
     * deliverType 0 maps to the self-pickup label, 1 to the delivery label, anything else to an
     * empty string.
     */
    public String strToType(int s) {
        if (s == 0) {
            return "自提";
        } else if (s == 1) {
            return "配送";
        }
        return "";
    }

    public class TaShareViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rl_image;
        ImageView iv_item;
        TextView tv_quality;
        TextView tv_common_title;
        TextView tv_send;
        LinearLayout ll_common_service;
        TextView tv_common_build;
        TextView tv_time;
        TextView tv_rent_price;
        TextView tv_post_price;

        public TaShareViewHolder(View itemView) {
            super(itemView);

            rl_image = itemView.findViewById(R.id.rl_image);
            iv_item = itemView.findViewById(R.id.iv_item);

            tv_quality = itemView.findViewById(R.id.tv_quality);
            tv_common_title = itemView.findViewById(R.id.tv_common_title);
            tv_send = itemView.findViewById(R.id.tv_send);
            ll_common_service = itemView.findViewById(R.id.ll_common_service);
            tv_common_build = itemView.findViewById(R.id.tv_common_build);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_rent_price = itemView.findViewById(R.id.tv_rent_price);
            tv_post_price = itemView.findViewById(R.id.tv_post_price);
            // The listener and list are read at click time, so a listener set after binding still
            // gets clicks; the bean is the mData element at the current layout position.
            itemView.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View view) {
                    if (mItemClickListener != null) {
                        mItemClickListener.onItemClick(view, getLayoutPosition(), mData.get(getLayoutPosition()));
                    }
                }
            });
        }
    }
}
