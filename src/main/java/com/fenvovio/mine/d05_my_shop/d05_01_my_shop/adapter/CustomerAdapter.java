/*
 * Shows a customer list in a RecyclerView with a header row at position 0, the customers after it
 * and an optional footer row at the end. Each adapter position maps to a data index by subtracting
 * one for the header, and getItemViewType, both bind methods and updateItem all rely on that
 * offset. The header and footer are supplied as ready-made views and are never bound. Customer
 * rows are inflated and filled with avatar, level icon, nickname and order count. Clicks report
 * the data index, not the adapter position.
 */
package com.fenvovio.mine.d05_my_shop.d05_01_my_shop.adapter;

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
import com.fenvovio.mine.d05_my_shop.d05_01_my_shop.bean.CustomerBean.CustomerItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 客户列表适配器（带头部和可选底部View）
 */
public class CustomerAdapter extends RecyclerView.Adapter<CustomerAdapter.CustomerViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Starts empty so getItemCount works before setDatas. setDatas stores the caller's list
     * itself, so updateItem writes into that same list.
     */
    private List<CustomerItem> mDatas = new ArrayList<>();
    private OnItemClickListener onItemClickListener;
    private View mHeaderView;
    private View mFooterView;

    /**
     * Custom view type ids; onCreateViewHolder and both bind methods branch on them.
     */
    private static final int VIEW_TYPE_HEADER = 8001; //头部View 的viewType
    private static final int VIEW_TYPE_FOOTER = 8002; //底部View 的viewType
    private static final int VIEW_TYPE_ITEM = 8000; //Item的viewType

    public CustomerAdapter(Context context,View HeaderView,View mFooterView){
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.mHeaderView = HeaderView;
        this.mFooterView = mFooterView;
    }

    /**
     * Leaves mFooterView null, so no footer row is counted until setFooterView is called.
     */
    public CustomerAdapter(Context context,View headerView){
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.mHeaderView = headerView;
    }

    @Override
    public int getItemCount() {
        // The header row is always counted. For example, 3 customers with a footer give 5 rows,
        // and without one they give 4.
        int count = mDatas.size() + 1;
        if (mFooterView != null) {
            count++;
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return VIEW_TYPE_HEADER;
        } else if (position == mDatas.size() + 1) {
            return VIEW_TYPE_FOOTER;
        }
        return VIEW_TYPE_ITEM;
    }

    public void setDatas(List<CustomerItem> mDatas){
        this.mDatas = mDatas;
        // Full refresh, because the row count and every item may change.
        notifyDataSetChanged();
    }

    public void setFooterView(View footerView) {
        this.mFooterView = footerView;
        notifyDataSetChanged();
    }

    public void delFooterView() {
        this.mFooterView = null;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * 更新局部某一条数据
     * @param position 更新的位置
     * @param item 新的item
     */
    public void updateItem(int position,CustomerItem item){
        // position is a data index, and the adapter position is one higher because of the header.
        // The non-null payload makes RecyclerView use the payload bind, which refreshes only the
        // nickname.
        mDatas.set(position,item);
        notifyItemChanged(position+1,"111");
    }

    @NonNull
    @Override
    public CustomerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if(viewType == VIEW_TYPE_HEADER){
            // The same header view instance is wrapped each time this type is created; the footer
            // is handled the same way.
            return new CustomerViewHolder(mHeaderView);
        }else if(viewType == VIEW_TYPE_FOOTER){
            return new CustomerViewHolder(mFooterView);
        }

        View itemView = inflater.inflate(R.layout.mine_item_customer_manage,parent,false);
        return new CustomerViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull CustomerViewHolder holder, int position, @NonNull List<Object> payloads) {
        // Header and footer carry their own content, so nothing is bound for them.
        if(getItemViewType(position)==VIEW_TYPE_HEADER || getItemViewType(position) == VIEW_TYPE_FOOTER){
            return;
        }
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {//Payloads发生改变时候只更新"更新的地方"
            // Partial bind reached through updateItem. Only the nickname text is refreshed, and
            // the avatar, level and order count keep what the last full bind set.
            CustomerItem item = mDatas.get(position - 1);
            holder.tvNickNameC.setText(item.nickName);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull CustomerViewHolder holder, final int position) {
        if(getItemViewType(position)==VIEW_TYPE_HEADER || getItemViewType(position) == VIEW_TYPE_FOOTER){
            return;
        }
        CustomerItem item = mDatas.get(position - 1);
        // The avatar path from the bean is appended to the server resource base URL.
        ImageLoader.loadImageView(context, AppConfig.SERVER_RESOURCE_URL + item.avatarUri,holder.imgHeaderC);
        holder.imgLevelC.setImageResource(ConvertHelper.getLevelRes(1,item.rank));
        holder.tvNickNameC.setText(item.nickName);
        holder.tvOrderNumC.setText("共下单数："+item.buyNum);

        // The position captured here is the one from this bind. The listener field is read on each
        // click, so a listener set later still fires.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onItemClickListener != null){
                    onItemClickListener.OnItemClick(position - 1);
                }
            }
        });
    }

    /**
     * 客户视图
     */
    class CustomerViewHolder extends BaseViewHolder {
        View itemView;
        ImageView imgHeaderC;
        ImageView imgLevelC;
        TextView tvNickNameC;
        TextView tvOrderNumC;

        public CustomerViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            imgHeaderC = itemView.findViewById(R.id.imgHeaderC);
            imgLevelC = itemView.findViewById(R.id.imgLevelC);
            tvNickNameC = itemView.findViewById(R.id.tvNickNameC);
            tvOrderNumC = itemView.findViewById(R.id.tvOrderNumC);
        }
    }

    /**
     * Receives the data index of the clicked customer, which can be used directly with the list
     * passed to setDatas.
     */
    public interface OnItemClickListener{
        void OnItemClick(int position);
    }

}
