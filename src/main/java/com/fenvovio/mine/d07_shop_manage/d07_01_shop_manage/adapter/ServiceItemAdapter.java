/*
 * Binds the shop's service items to a RecyclerView, showing each row's name, picture and two
 * prices. Taps are routed according to the current mode. setData replaces the list and switches
 * batch-manage mode. In that mode each row shows a checkbox whose state is read from and written
 * to the static ServiceItemFragment.selectedItemsList, so the selection outlasts view recycling
 * and is shared with that fragment. Outside manage mode the edit label shows only for listed items
 * (setOn). A tap on that label goes to the button listener, and a tap elsewhere on the row goes to
 * the item listener.
 */
package com.fenvovio.mine.d07_shop_manage.d07_01_shop_manage.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvovio.baselibrary.AppConfig;
import com.fenvovio.baselibrary.image.ImageLoader;
import com.fenvovio.baselibrary.util.ConvertHelper;
import com.fenvovio.mine.R;
import com.fenvovio.mine.d07_shop_manage.d07_01_shop_manage.bean.ServiceItemBean;
import com.fenvovio.mine.d07_shop_manage.d07_01_shop_manage.ui.ServiceItemFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 服务项目列表：名称、图片、优惠价与门市价；上架项目可编辑；批量管理时每行有选择框，选中的 id 记在
 * ServiceItemFragment.selectedItemsList。
 */
public class ServiceItemAdapter extends RecyclerView.Adapter<ServiceItemAdapter.ServiceItemViewHolder> {

    private final Context context;
    private final LayoutInflater inflater;
    private List<ServiceItemBean.ServiceItem> mDatas = new ArrayList<>();
    private boolean isManage;
    /**
     * Starts true. setOn does not redraw rows itself, so a change shows on the next bind, for
     * example after setData.
     */
    private boolean isOn = true;
    private OnItemClickListener itemClickListener;
    private OnBtnClickListener btnClickListener;

    public ServiceItemAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * The list is kept by reference, and isManage applies to every row at once.
     */
    public void setData(List<ServiceItemBean.ServiceItem> list, boolean isManage) {
        this.mDatas = list;
        this.isManage = isManage;
        notifyDataSetChanged();
    }

    /** true: 上架的项目, false: 下架的项目 */
    public void setOn(boolean on) {
        this.isOn = on;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
        // One listener fills both roles when it also implements OnBtnClickListener; otherwise edit
        // taps have no receiver.
        if (listener instanceof OnBtnClickListener) {
            this.btnClickListener = (OnBtnClickListener) listener;
        }
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public ServiceItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ServiceItemViewHolder(inflater.inflate(R.layout.mine_item_service_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final ServiceItemViewHolder holder, int position) {
        final ServiceItemBean.ServiceItem item = mDatas.get(position);
        holder.tvServiceName.setText(item.serviceName);
        holder.tvPrePrice.setText(ConvertHelper.convertMoney(item.prePrice, true));
        holder.tvMarketPrice.setText(ConvertHelper.convertMoney(item.marketPrice, true));
        // servicePic is appended to the server resource prefix to form the image address.
        ImageLoader.loadImageView(context, AppConfig.SERVER_RESOURCE_URL + item.servicePic, holder.imgServicePic);
        // The edit label shows only when items are listed and not in manage mode; an unlisted item
        // or manage mode hides it.
        holder.tvEditServiceItem.setVisibility(isOn && !isManage ? View.VISIBLE : View.GONE);
        // Cleared first because this holder may be recycled. Otherwise setChecked below would fire
        // the listener bound for the previous item and add or remove that item's id.
        holder.cbSelect.setOnCheckedChangeListener(null);
        holder.cbSelect.setVisibility(isManage ? View.VISIBLE : View.GONE);
        // The checked state comes from the shared list, not from the view, so a recycled row shows
        // its own item's selection.
        holder.cbSelect.setChecked(ServiceItemFragment.selectedItemsList.contains(item.serviceId));
        holder.cbSelect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // The contains check keeps each id in the list only once.
                    if (!ServiceItemFragment.selectedItemsList.contains(item.serviceId)) {
                        ServiceItemFragment.selectedItemsList.add(item.serviceId);
                    }
                } else {
                    ServiceItemFragment.selectedItemsList.remove(item.serviceId);
                }
            }
        });
    }

    class ServiceItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView imgServicePic;
        TextView tvServiceName;
        TextView tvPrePrice;
        TextView tvMarketPrice;
        TextView tvEditServiceItem;
        CheckBox cbSelect;

        ServiceItemViewHolder(View view) {
            super(view);
            imgServicePic = (ImageView) view.findViewById(R.id.imgServicePic);
            tvServiceName = (TextView) view.findViewById(R.id.tvServiceName);
            tvPrePrice = (TextView) view.findViewById(R.id.tvPrePrice);
            tvMarketPrice = (TextView) view.findViewById(R.id.tvMarketPrice);
            tvEditServiceItem = (TextView) view.findViewById(R.id.tvEditServiceItem);
            cbSelect = (CheckBox) view.findViewById(R.id.cbSelectServiceItem);
            view.setOnClickListener(this);
            tvEditServiceItem.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // A negative layout position (NO_POSITION) means the row is not laid out, for example
            // while it is being removed; such taps are ignored.
            int position = getLayoutPosition();
            if (position < 0) {
                return;
            }
            // In manage mode a tap on the row toggles the checkbox. That fires the listener set in
            // onBindViewHolder, which updates the shared selection list.
            if (isManage) {
                cbSelect.toggle();
            } else if (v == tvEditServiceItem) {
                // Without a button listener the edit tap is dropped; it does not fall through to
                // the item listener.
                if (btnClickListener != null) {
                    btnClickListener.itemBtnClick(v, position);
                }
            } else if (itemClickListener != null) {
                itemClickListener.onItemClick(v, position);
            }
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnBtnClickListener {
        void itemBtnClick(View view, int position);
    }
}
