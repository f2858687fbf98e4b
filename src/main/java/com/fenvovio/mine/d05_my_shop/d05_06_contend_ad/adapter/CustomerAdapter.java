/*
 * RecyclerView adapter that lays out one header view, then one row per customer, then one footer
 * view, so every data index is one less than its adapter position. The header and footer views
 * come from the caller through the constructor. The customer list comes later through setDatas,
 * which refreshes the whole list. updateItem changes a single row and triggers a partial bind that
 * only resets the nickname. Row taps are reported to an optional listener as data indexes, not
 * adapter positions.
 */
package com.fenvovio.mine.d05_my_shop.d05_06_contend_ad.adapter;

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
import com.fenvovio.mine.R;
import com.fenvovio.mine.d05_my_shop.d05_01_my_shop.bean.CustomerBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 客户列表适配器
 */
public class CustomerAdapter extends RecyclerView.Adapter<CustomerAdapter.CustomerViewHolder> {

    /**
     * View type codes that are only compared with each other; what matters is that the three
     * values differ.
     */
    private static final int TYPE_HEADER = 8001;
    private static final int TYPE_ITEM = 8000;
    private static final int TYPE_FOOTER = 8002;

    private Context context;
    private LayoutInflater inflater;
    /**
     * Starts empty, so before setDatas the adapter still reports two rows, the header and the
     * footer.
     */
    private List<CustomerBean.CustomerItem> mDatas = new ArrayList<>();
    private View mHeaderView;
    private View mFooterView;
    private OnItemClickListener onItemClickListener;

    //接口中的方法必须是public的,或者直接不写访问修饰符
    public interface OnItemClickListener {
        void OnItemClick(int position);
    }

    public CustomerAdapter(Context context, View mHeaderView, View mFooterView) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.mHeaderView = mHeaderView;
        this.mFooterView = mFooterView;
    }

    @Override
    public int getItemCount() {
        // Two extra rows hold the header and the footer; for example, 3 customers give 5 rows:
        // header at 0, customers at 1 to 3, footer at 4.
        return mDatas.size() + 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is the header and position size + 1 is the footer; with 3 customers, position
        // 4 is the footer and positions 1 to 3 are items.
        if (position == 0) {
            return TYPE_HEADER;
        } else if (position == mDatas.size() + 1) {
            return TYPE_FOOTER;
        } else {
            return TYPE_ITEM;
        }
    }

    public void setDatas(List<CustomerBean.CustomerItem> mDatas) {
        // Keeps the caller's list object itself and redraws every row, including the header and
        // the footer.
        this.mDatas = mDatas;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void updateItem(int position, CustomerBean.CustomerItem customerItem) {
        // The position here is a data index; the +1 skips the header, and the non-empty payload
        // sends the bind down the partial path that only updates the nickname.
        mDatas.set(position, customerItem);
        notifyItemChanged(position + 1, "111");
    }

    @Override
    @NonNull
    public CustomerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            // The header and footer holders wrap the views passed to the constructor instead of
            // inflated layouts.
            return new CustomerViewHolder(mHeaderView);
        }
        if (viewType == TYPE_FOOTER) {
            return new CustomerViewHolder(mFooterView);
        }
        View view = inflater.inflate(R.layout.mine_item_customer_manage, parent, false);
        return new CustomerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CustomerViewHolder holder, int position, List<Object> payloads) {
        // The header and footer are never bound; they are shown as the caller built them.
        if (getItemViewType(position) == TYPE_HEADER || getItemViewType(position) == TYPE_FOOTER) {
            return;
        }
        // An empty payload means a full rebind; any payload, such as the one from updateItem,
        // refreshes only the nickname text.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            CustomerBean.CustomerItem customerItem = mDatas.get(position - 1);
            holder.tvNickNameC.setText(customerItem.nickName);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull CustomerViewHolder holder, final int position) {
        if (getItemViewType(position) == TYPE_HEADER || getItemViewType(position) == TYPE_FOOTER) {
            return;
        }
        // Subtracting one turns the adapter position into the data index, because the header
        // occupies position 0.
        CustomerBean.CustomerItem customerItem = mDatas.get(position - 1);
        ImageLoader.loadImageView(context, AppConfig.SERVER_RESOURCE_URL + customerItem.avatarUri, holder.imgHeaderC);
        holder.tvNickNameC.setText(customerItem.nickName);
        holder.tvOrderNumC.setText("共下单数：" + customerItem.buyNum);
        // The listener is read when the tap happens, so it can be set after rows are bound; it
        // receives the data index, not the adapter position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.OnItemClick(position - 1);
                }
            }
        });
    }


    class CustomerViewHolder extends BaseViewHolder {
        View itemView;
        ImageView imgHeaderC;
        TextView tvNickNameC;
        TextView tvOrderNumC;
        ImageView imgLevelC;

        public CustomerViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            // On header and footer views these lookups may find nothing; that does no harm,
            // because those holders are never bound.
            imgHeaderC = (ImageView) itemView.findViewById(R.id.imgHeaderC);
            imgLevelC = (ImageView) itemView.findViewById(R.id.imgLevelC);
            tvNickNameC = (TextView) itemView.findViewById(R.id.tvNickNameC);
            tvOrderNumC = (TextView) itemView.findViewById(R.id.tvOrderNumC);
        }
    }

}
