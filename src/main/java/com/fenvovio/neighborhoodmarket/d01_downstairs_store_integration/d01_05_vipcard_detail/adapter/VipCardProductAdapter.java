/*
 * Shows the products in a card's detail. Each row has a title, text, two product pictures, and the
 * shop's icon, name, phone and address. The adapter owns its list: setData replaces the contents,
 * addData appends and clearData empties it, and each change is followed by a full refresh. Taps on
 * the phone and go-to-store views are forwarded to the one VipProductBtnClickListener set through
 * setOnItemClickListener.
 */
package com.fenvovio.neighborhoodmarket.d01_downstairs_store_integration.d01_05_vipcard_detail.adapter;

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
import com.fenvovio.neighborhoodmarket.d01_downstairs_store_integration.d01_05_vipcard_detail.bean.VipCardDetailBean;

import java.util.ArrayList;
import java.util.List;

public class VipCardProductAdapter extends RecyclerView.Adapter<VipCardProductAdapter.VipCardProductViewHolder> {


    /**
     * The adapter owns this list and never replaces it. Callers' items are copied in, so later
     * changes to their lists do not show until setData or addData is called again.
     */
    private List<VipCardDetailBean.ContentListDataBean> mData = new ArrayList<>();
    private Context context;
    private LayoutInflater inflater;
    private VipProductBtnClickListener mItemClickListener;

    public VipCardProductAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * data must be non-null, since addAll reads it, and an empty list clears the rows.
     */
    public void setData(List<VipCardDetailBean.ContentListDataBean> data) {
        this.mData.clear();
        this.mData.addAll(data);
        notifyDataSetChanged();
    }

    public void addData(List<VipCardDetailBean.ContentListDataBean> data) {
        this.mData.addAll(data);
        // Every change calls notifyDataSetChanged, so all visible rows are rebound, which also
        // refreshes the positions captured by their click listeners.
        notifyDataSetChanged();
    }

    public void clearData() {
        this.mData.clear();
        notifyDataSetChanged();
    }

    @Override
    public VipCardProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view is inflated against the parent for its layout params but not attached, because
        // RecyclerView attaches it itself.
        View view = inflater.inflate(R.layout.neighborhoodmarket_item_vip_product, parent, false);
        return new VipCardProductViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public void onBindViewHolder(final VipCardProductViewHolder holder, final int position) {

        final VipCardDetailBean.ContentListDataBean contentListDataBean = mData.get(position);

        holder.tv_product_title.setText(contentListDataBean.getItemName());
        holder.tv_product_content.setText(contentListDataBean.getTxt());
        // Each image URL is AppConfig.SERVER_RESOURCE_URL followed by the path from the bean.
        ImageLoader.loadImageView(holder.itemView.getContext(), AppConfig.SERVER_RESOURCE_URL + contentListDataBean.getPic1(), holder.iv_product_image_one);
        ImageLoader.loadImageView(holder.itemView.getContext(), AppConfig.SERVER_RESOURCE_URL + contentListDataBean.getPic2(), holder.iv_product_image_two);
        // The shop image loads the shop icon path.
        ImageLoader.loadImageView(holder.itemView.getContext(), AppConfig.SERVER_RESOURCE_URL + contentListDataBean.getShopIcon(), holder.iv_shop_image);
        holder.tv_shop_name.setText(contentListDataBean.getShopName());
        // The labels are added only for display, and the tel passed to onTelClick is the raw value
        // from the bean.
        holder.tv_tel.setText("电话：" + contentListDataBean.getTel());
        holder.tv_address.setText("地址：" + contentListDataBean.getAddress());

        holder.tv_tel.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Taps do nothing until setOnItemClickListener has supplied a listener.
                if (mItemClickListener != null) {
                    mItemClickListener.onTelClick(v, position, contentListDataBean.getTel());
                }
            }
        });

        holder.tv_go_store.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (mItemClickListener != null) {
                    // The whole bean is handed over so the listener can use any of the shop's
                    // fields.
                    mItemClickListener.onBtnClick(v, position, contentListDataBean);
                }
            }
        });
    }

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


        /**
         * Child views are looked up once per holder, so binding only sets values.
         */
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
     * Only one listener is held: a new call replaces the previous one, and null turns the
     * callbacks off.
     */
    public void setOnItemClickListener(VipProductBtnClickListener listener) {
        this.mItemClickListener = listener;
    }

    public interface VipProductBtnClickListener {
        public void onBtnClick(View view, int position, VipCardDetailBean.ContentListDataBean contentListDataBean);

        public void onTelClick(View view, int position, String tel);
    }
}
