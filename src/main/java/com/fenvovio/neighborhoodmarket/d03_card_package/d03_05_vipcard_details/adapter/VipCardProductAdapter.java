/*
 * Shows a VIP card's shop product entries as a scrolling list, one row per entry. Each row has a
 * title, text, two product pictures, a shop icon, the shop name, a phone number and an address.
 * The adapter keeps its own list, which callers replace with setData, extend with addData or empty
 * with clearData; each of these then redraws the whole list. onBindViewHolder fills a row from the
 * entry at its position and routes taps on the phone and "go to store" views to the listener set
 * with setOnItemClickListener. Taps do nothing while no listener is set.
 */
package com.fenvovio.neighborhoodmarket.d03_card_package.d03_05_vipcard_details.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvovio.baselibrary.AppConfig;
import com.fenvovio.baselibrary.image.ImageLoader;
import com.fenvovio.baselibrary.util.NoDoubleClickListener;
import com.fenvovio.baselibrary.widget.RoundImage.RoundedImageView;
import com.fenvovio.neighborhoodmarket.R;
import com.fenvovio.neighborhoodmarket.d03_card_package.d03_05_vipcard_details.bean.VipCardProjectBean;

import java.util.ArrayList;
import java.util.List;

public class VipCardProductAdapter extends RecyclerView.Adapter<VipCardProductAdapter.VipCardProductViewHolder> {
    /**
     * Owned by the adapter: addData and setData copy the given elements in rather than keeping the
     * caller's list, and a null argument to either would throw from addAll.
     */
    private List<VipCardProjectBean.ContentListDataBean> mData = new ArrayList<>();
    private LayoutInflater inflater;
    private Context context;
    private VipProductBtnClickListener mItemClickListener;

    public VipCardProductAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Keeps the current rows and appends after them, so 3 rows plus a 2-entry page gives 5.
     */
    public void addData(List<VipCardProjectBean.ContentListDataBean> data) {
        mData.addAll(data);
        notifyDataSetChanged();
    }

    public void clearData() {
        mData.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Clears before copying, so the list shows exactly the given entries and none of the old ones.
     */
    public void setData(List<VipCardProjectBean.ContentListDataBean> data) {
        mData.clear();
        mData.addAll(data);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(VipProductBtnClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    @Override
    public void onBindViewHolder(VipCardProductViewHolder viewHolder, final int position) {
        // The listeners below capture this position and bean, and they are reassigned on every
        // bind, so a recycled row reports the entry it currently shows.
        final VipCardProjectBean.ContentListDataBean bean = mData.get(position);
        viewHolder.tv_product_title.setText(bean.getItemName());
        viewHolder.tv_product_content.setText(bean.getTxt());

        // Each image path is appended to AppConfig.SERVER_RESOURCE_URL; a null path yields the
        // prefix followed by the text "null".
        ImageLoader.loadImageView(viewHolder.itemView.getContext(), AppConfig.SERVER_RESOURCE_URL + bean.getPic1(), viewHolder.iv_product_image_one);
        ImageLoader.loadImageView(viewHolder.itemView.getContext(), AppConfig.SERVER_RESOURCE_URL + bean.getPic2(), viewHolder.iv_product_image_two);

        ImageLoader.loadImageView(viewHolder.itemView.getContext(), AppConfig.SERVER_RESOURCE_URL + bean.getShopIcon(), viewHolder.iv_shop_image);
        viewHolder.tv_shop_name.setText(bean.getShopName());
        // Only the displayed text carries the label; the tel listener below still passes the bare
        // getTel value.
        viewHolder.tv_tel.setText("电话：" + bean.getTel());
        viewHolder.tv_address.setText("地址：" + bean.getAddress());
        viewHolder.tv_tel.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onTelClick(v, position, bean.getTel());
                }
            }
        });
        // Hands over the whole bean so the listener can use any of its fields, such as shopId.
        viewHolder.tv_go_store.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onBtnClick(v, position, bean);
                }
            }
        });
    }

    @Override
    public VipCardProductViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The parent is passed so its layout params apply, but attachToRoot is false because
        // RecyclerView attaches the row itself.
        View v = inflater.inflate(R.layout.neighborhoodmarket_item_vip_product, viewGroup, false);
        return new VipCardProductViewHolder(v);
    }

    /**
     * Looks up every child view once per inflated row, so binding only sets content.
     */
    public class VipCardProductViewHolder extends RecyclerView.ViewHolder {
        TextView tv_product_title;
        TextView tv_product_content;
        RoundedImageView iv_product_image_one;
        RoundedImageView iv_product_image_two;
        ImageView iv_shop_image;
        TextView tv_shop_name;
        TextView tv_tel;
        TextView tv_address;
        TextView tv_go_store;

        public VipCardProductViewHolder(View itemView) {
            super(itemView);
            tv_product_title = itemView.findViewById(R.id.tv_product_title);
            tv_product_content = itemView.findViewById(R.id.tv_product_content);
            iv_product_image_one = itemView.findViewById(R.id.iv_product_image_one);
            iv_product_image_two = itemView.findViewById(R.id.iv_product_image_two);
            iv_shop_image = itemView.findViewById(R.id.iv_shop_image);
            tv_shop_name = itemView.findViewById(R.id.tv_shop_name);
            tv_tel = itemView.findViewById(R.id.tv_tel);
            tv_address = itemView.findViewById(R.id.tv_address);
            tv_go_store = itemView.findViewById(R.id.tv_go_store);
        }
    }

    /**
     * The store button reports the full entry, while a phone tap reports only the phone string;
     * both also receive the row position.
     */
    public interface VipProductBtnClickListener {
        void onBtnClick(View view, int pos, VipCardProjectBean.ContentListDataBean item);

        void onTelClick(View view, int pos, String tel);
    }
}
