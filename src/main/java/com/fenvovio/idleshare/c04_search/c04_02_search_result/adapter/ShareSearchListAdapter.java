/*
 * Binds search-result goods to list rows: picture, condition, title, a badge for range 0, delivery
 * method, extra services, daily rent, deposit and distance. The adapter owns its list: setData
 * replaces it, addData appends a page, clearData empties it, and each of these refreshes the whole
 * list. A row tap reports the position, goods id and range to the listener.
 */
package com.fenvovio.idleshare.c04_search.c04_02_search_result.adapter;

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
import com.fenvovio.common.g12_scanpay.g12_01_payment.view.ConfirmMoneyView;
import com.fenvovio.idleshare.R;
import com.fenvovio.idleshare.c04_search.c04_02_search_result.bean.ShareGoodsBean;

import java.util.ArrayList;
import java.util.List;

public class ShareSearchListAdapter extends RecyclerView.Adapter<ShareSearchListAdapter.ShareSearchFilterViewHolder> {


    /**
     * Items are copied into this list by setData and addData, so later changes to the caller's
     * list do not reach the adapter.
     */
    private List<ShareGoodsBean.ListBean> mDatas = new ArrayList<>();
    private LayoutInflater inflater;
    private Context context;
    private ShareSearchItemClickListener mItemClickListener;


    public ShareSearchListAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public interface ShareSearchItemClickListener {
        void onSearchItemClick(View view, int position, String goodsId, int range);
    }

    /**
     * Appends after the existing rows; for example, a second page of 10 after a first page of 10
     * gives 20 rows.
     */
    public void addData(List<ShareGoodsBean.ListBean> list) {
        mDatas.addAll(list);
        notifyDataSetChanged();
    }

    public void clearData() {
        mDatas.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * Clears the list before copying, so a new search replaces the rows instead of extending them;
     * an empty list leaves no rows.
     */
    public void setData(List<ShareGoodsBean.ListBean> list) {
        this.mDatas.clear();
        this.mDatas.addAll(list);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(ShareSearchItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    @Override
    public void onBindViewHolder(ShareSearchFilterViewHolder holder, int position) {
        if (mDatas.size() > 0) {
            ShareGoodsBean.ListBean listBean = mDatas.get(position);
            // With no image path the default picture is shown; otherwise the path is appended to
            // the server resource base URL.
            if (TextUtils.isEmpty(listBean.getImageUrl())) {
                holder.iv_search_item.setImageResource(R.drawable.common_default_pic);
            } else {
                ImageLoader.loadImageView(holder.itemView.getContext(), AppConfig.SERVER_RESOURCE_URL + listBean.getImageUrl(), holder.iv_search_item);
            }
            holder.tv_search_quality.setText(listBean.getDegree());
            holder.tv_search_title.setText(listBean.getGoodsName());

            // Range 0 gets the badge. For any other value the badge is set INVISIBLE, so it still
            // takes up its space, and its text and background are cleared because the holder may
            // be reused.
            if (listBean.getRange() == 0) {
                holder.tv_search_build.setVisibility(View.VISIBLE);
                holder.tv_search_build.setText("邻");
                holder.tv_search_build.setBackgroundResource(R.drawable.idleshare_item_c01_03_shape);
            } else {
                holder.tv_search_build.setVisibility(View.INVISIBLE);
                holder.tv_search_build.setText("");
                holder.tv_search_build.setBackgroundResource(0);
            }

            // The delivery label is HTML in two colours; a type other than 0 or 1 leaves the
            // coloured part empty.
            String sendType = "<font color='#999999'>配送方式：</font><font color='#44d5a6'>" + strToType(listBean.getDeliverType()) + "</font>";
            holder.tv_search_send.setText(CustomHtml.fromHtml(sendType));

            // Copying into a local list turns a null service list into an empty one, which then
            // takes the no-services branch.
            List<String> serviceStr = new ArrayList<>();
            if (listBean.getServiceList() != null) {
                serviceStr.addAll(listBean.getServiceList());
            }
            // Views added by an earlier bind of this recycled holder are removed first; otherwise
            // services would pile up.
            holder.ll_search_service.removeAllViews();

            // One params object is shared by every added text view; setMargins takes pixels, so
            // each view gets an 8 px right gap.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0, 0, 8, 0);
            // With services, a caption view is followed by one single-line, end-ellipsized view
            // per service; with none, a single caption ending in the no-services text is added.
            if (serviceStr.size() > 0) {
                TextView textView = new TextView(holder.itemView.getContext());
                textView.setTextSize(11);
                textView.setTextColor(Color.parseColor("#999999"));
                textView.setLines(1);
                textView.setText("附加服务：");
                textView.setLayoutParams(layoutParams);
                holder.ll_search_service.addView(textView);

                for (int i = 0; i < serviceStr.size(); i++) {
                    TextView tv = new TextView(holder.itemView.getContext());
                    tv.setTextSize(11);
                    tv.setTextColor(Color.parseColor("#999999"));
                    tv.setLines(1);
                    tv.setEllipsize(TextUtils.TruncateAt.END);
                    tv.setText(serviceStr.get(i));
                    tv.setLayoutParams(layoutParams);
                    holder.ll_search_service.addView(tv);
                }
            } else {
                TextView textView = new TextView(holder.itemView.getContext());
                textView.setTextSize(11);
                textView.setTextColor(Color.parseColor("#999999"));
                textView.setLines(1);
                textView.setText("附加服务： 无");
                textView.setLayoutParams(layoutParams);
                holder.ll_search_service.addView(textView);
            }

            // Splits the formatted rent at its decimal point to enlarge the whole part, so it
            // expects exactly one point. For example, if formatMoney returns "12.50", "12" is
            // shown large, ".50" follows, and then the per-day suffix.
            String price = ConfirmMoneyView.formatMoney(listBean.getRent());
            String[] prices = price.split("\\.");
            String priceRemark = "<font><small>¥</small><big>" + prices[0] + "</big>." + prices[1] + "</font><font><small>/天</small></font>";
            holder.tv_rent_price.setText(CustomHtml.fromHtml(priceRemark));

            // The deposit uses the same split, with the deposit prefix and without the per-day
            // suffix.
            String depositPrice = ConfirmMoneyView.formatMoney(listBean.getDeposit());
            String[] depositPrices = depositPrice.split("\\.");
            String depositRemark = "<font><small>押金: ¥</small><big>" + depositPrices[0] + "</big>." + depositPrices[1] + "</font>";
            holder.tv_old_price.setText(CustomHtml.fromHtml(depositRemark));

            // The distance is treated as metres: values of 1000 or more are divided by 1000 and
            // shown with km, smaller ones with m, so 850 shows as 850m.
            if (listBean.getDistance() >= 1000) {
                holder.tv_search_address.setText(listBean.getDistance() / 1000 + "km");
            } else {
                holder.tv_search_address.setText(listBean.getDistance() + "m");
            }


        }
    }


    @Override
    public ShareSearchFilterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.idleshare_item_sharepool_list, parent, false);
        return new ShareSearchFilterViewHolder(view);
    }

    class ShareSearchFilterViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        RelativeLayout rl_search_image;
        ImageView iv_search_item;
        TextView tv_search_quality;
        TextView tv_search_title;
        TextView tv_search_build;
        TextView tv_search_send;
        LinearLayout ll_search_service;
        TextView tv_search_address;
        TextView tv_rent_price;
        TextView tv_old_price;

        public ShareSearchFilterViewHolder(View view) {
            super(view);
            rl_search_image = view.findViewById(R.id.rl_search_image);
            iv_search_item = view.findViewById(R.id.iv_search_item);
            tv_search_quality = view.findViewById(R.id.tv_search_quality);
            tv_search_title = view.findViewById(R.id.tv_search_title);
            tv_search_build = view.findViewById(R.id.tv_search_build);
            tv_search_send = view.findViewById(R.id.tv_search_send);
            ll_search_service = view.findViewById(R.id.ll_search_service);
            tv_search_address = view.findViewById(R.id.tv_search_address);
            tv_rent_price = view.findViewById(R.id.tv_rent_price);
            tv_old_price = view.findViewById(R.id.tv_old_price);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mItemClickListener != null) {
                // Uses the layout position so that the goods id and range read from the list match
                // the row as currently drawn.
                mItemClickListener.onSearchItemClick(v, getLayoutPosition(),
                        mDatas.get(getLayoutPosition()).getGoodsId(), mDatas.get(getLayoutPosition()).getRange());
            }
        }
    }

    /**
     * Maps delivery types 0 and 1 to their two labels; any other value yields an empty string.
     */
    public String strToType(int type) {
        String typeStr = "";
        /**
         * 配送方式
         */
        if (type == 0) {
            typeStr = "自提";
        } else if (type == 1) {
            typeStr = "配送";
        }
        return typeStr;
    }


}
