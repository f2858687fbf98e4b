/*
 * Binds a list of shared goods to RecyclerView rows. Each row shows a cover image, a neighbour
 * badge, condition, name, delivery type, a row of extra-service labels built at bind time, and
 * rent and deposit prices rendered from small HTML strings. The adapter owns its list: setData
 * replaces it, addData appends to it, and both redraw the whole list. A click on a row reports its
 * position, goods id and goods type to the listener set through setOnItemClickListener.
 */
package com.fenvovio.idleshare.c01_composite.c01_11_share_goods_list.adapter;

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
import com.fenvovio.idleshare.c01_composite.c01_11_share_goods_list.bean.GoodsShareBean;

import java.util.ArrayList;
import java.util.List;

public class GoodsListShareAdapter extends RecyclerView.Adapter<GoodsListShareAdapter.TaShareViewHolder> {

    private LayoutInflater inflater;
    /**
     * Assigned only here and then only cleared or appended to, so the rows are copies of the
     * callers' elements, not the callers' lists.
     */
    private List<GoodsShareBean.GoodsListBean> mData = new ArrayList<>();
    private Context context;
    private GoodsListShareItemClickListener mItemClickListener;


    public GoodsListShareAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Appends without clearing, so adding 10 items to 10 existing rows gives 20 rows.
     */
    public void addData(List<GoodsShareBean.GoodsListBean> data) {
        mData.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    /**
     * Clears before copying, so passing the same list twice still shows each item once.
     */
    public void setData(List<GoodsShareBean.GoodsListBean> goodsList) {
        mData.clear();
        mData.addAll(goodsList);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(GoodsListShareItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    @Override
    public void onBindViewHolder(TaShareViewHolder holder, int position) {
        // Binding does nothing while the list is empty.
        if (mData.size() > 0) {

            GoodsShareBean.GoodsListBean goodsListBean = mData.get(position);
            // The picUri1 path is appended to the resource server base to form the image URL.
            String coverImage = AppConfig.SERVER_RESOURCE_URL + goodsListBean.getPicUri1();
            ImageLoader.loadImageView(context, coverImage, holder.iv_item);
            goodsListBean.getGoodsType();
            // Only isNeighbour equal to 1 shows the badge. Any other value hides it with
            // INVISIBLE, so its space stays, and resets the text and background because holders
            // are reused across rows.
            if (goodsListBean.getIsNeighbour() == 1) {
                holder.tv_common_build.setVisibility(View.VISIBLE);
                holder.tv_common_build.setText("邻");
                holder.tv_common_build.setBackgroundResource(R.drawable.idleshare_item_c01_03_shape);
            } else {
                holder.tv_common_build.setVisibility(View.INVISIBLE);
                holder.tv_common_build.setText("");
                holder.tv_common_build.setBackgroundResource(0);
            }
            // 设置商品成色
            holder.tv_quality.setText(goodsListBean.getDegree());

            // 商品名
            holder.tv_common_title.setText(goodsListBean.getGoodsName());

            // 商品配送方式
            String delivery = "<font color='#999999'>配送方式：</font>" + "<font color='#44d5a6'>" + strToType(goodsListBean.getDeliverType()) + "</font>";
            // The caption is grey and the delivery word green; strToType maps 0 to self-pickup and
            // 1 to delivery, and any other code gives an empty word.
            holder.tv_send.setText(CustomHtml.fromHtml(delivery));

            // 商品附加服务
            List<String> serviceExtList = new ArrayList<>();
            // Copying into a local list makes a null service list behave like an empty one.
            if (goodsListBean.getServiceExtList() != null) {
                serviceExtList.addAll(goodsListBean.getServiceExtList());
            }

            // Removes labels left from the row this holder showed before; without this they would
            // pile up with each bind.
            holder.ll_common_service.removeAllViews();
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // A single params object is shared by every label and gives each an 8-pixel right
            // margin.
            params.setMargins(0, 0, 8, 0);

            // With services, a caption label comes first, then one single-line label per service,
            // cut with an ellipsis at the end; with none, a single label shows the caption
            // followed by a "none" marker.
            if (serviceExtList.size() > 0) {
                TextView defaultTextView = new TextView(holder.itemView.getContext());
                defaultTextView.setTextSize(11);
                defaultTextView.setTextColor(Color.parseColor("#999999"));
                defaultTextView.setLines(1);
                defaultTextView.setText("附加服务：");
                defaultTextView.setLayoutParams(params);
                holder.ll_common_service.addView(defaultTextView);

                for (int i = 0; i < serviceExtList.size(); i++) {
                    TextView customTextView = new TextView(holder.itemView.getContext());
                    customTextView.setTextSize(11);
                    customTextView.setTextColor(Color.parseColor("#999999"));
                    customTextView.setLines(1);
                    customTextView.setEllipsize(TextUtils.TruncateAt.END);
                    customTextView.setText(serviceExtList.get(i));
                    customTextView.setLayoutParams(params);
                    holder.ll_common_service.addView(customTextView);
                }
            } else {
                TextView defaultTextView = new TextView(holder.itemView.getContext());
                defaultTextView.setTextSize(11);
                defaultTextView.setTextColor(Color.parseColor("#999999"));
                defaultTextView.setLines(1);
                defaultTextView.setText("附加服务： " + "暂无");
                defaultTextView.setLayoutParams(params);
                holder.ll_common_service.addView(defaultTextView);
            }

            // 商品租金

            String[] moneys = ConfirmMoneyView.formatMoney(goodsListBean.getRent()).split("\\.");
            // Each formatted amount is split on the dot so the whole part can be drawn big and the
            // fraction normal; for example, a formatted 12.50 splits into 12 and 50.
            String otherMoney = ConfirmMoneyView.formatMoney(goodsListBean.getDeposit());
            String[] depos = otherMoney.split("\\.");
            // Reads as a small yen sign, the big whole part, a dot and the fraction, then a small
            // per-day suffix.
            String rent = "<font><small>" + '\u00A5' + "</small>" + "<big>"
                    + moneys[0] + "</big>" + "." + moneys[1] + "</font>" + "<font><small>"
                    + "/天" + "</small></font>";
            holder.tv_rent_price.setText(CustomHtml.fromHtml(rent));

            // 商品押金
            String deposit = "<font><small>" + "押金: " + '\u00A5' + "</small>" + "<big>"
                    + depos[0] + "</big>" + "." + depos[1] + "</font>";
            // The deposit uses the same split after a small deposit caption, with no per-day
            // suffix.
            holder.tv_post_price.setText(CustomHtml.fromHtml(deposit));


        }
    }

    @Override
    public TaShareViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, since RecyclerView attaches the row view itself.
        View view = inflater.inflate(R.layout.idleshare_item_c01_11_goods, parent, false);
        return new TaShareViewHolder(view);
    }

    public class TaShareViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        RelativeLayout rl_image;
        ImageView iv_item;
        TextView tv_quality;
        TextView tv_common_title;
        TextView tv_common_build;
        TextView tv_rent_price;
        TextView tv_post_price;
        TextView tv_send;
        LinearLayout ll_common_service;

        public TaShareViewHolder(View itemView) {
            super(itemView);
            rl_image = itemView.findViewById(R.id.rl_image);
            iv_item = itemView.findViewById(R.id.iv_item);
            tv_quality = itemView.findViewById(R.id.tv_quality);
            tv_common_title = itemView.findViewById(R.id.tv_common_title);
            tv_send = itemView.findViewById(R.id.tv_send);
            ll_common_service = itemView.findViewById(R.id.ll_common_service);
            tv_common_build = itemView.findViewById(R.id.tv_common_build);
            tv_rent_price = itemView.findViewById(R.id.tv_rent_price);
            tv_post_price = itemView.findViewById(R.id.tv_post_price);

            // The whole row is the click target, handled by onClick below.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mItemClickListener != null) {
                // The position is read at click time, so it matches the row as laid out now; the
                // goods id goes into the parameter named title.
                mItemClickListener.onItemClick(v, getLayoutPosition(), mData.get(getLayoutPosition()).getGoodsId(), mData.get(getLayoutPosition()).getGoodsType());
            }
        }
    }

    public interface GoodsListShareItemClickListener {
        /**
         * goodsType is the same int that the bound item's getGoodsType returns.
         */
        void onItemClick(View view, int position, String title, int goodsType);
    }

    /**
     * Maps delivery code 0 and 1 to their labels and returns an empty string for any other code.
     */
    public String strToType(int type) {
        String text = "";
        if (type == 0) {
            text = "自提";
        } else if (type == 1) {
            text = "配送";
        }

        return text;
    }
}
