/*
 * Binds a list of AddressBean items into rows showing name, phone and address, with the default
 * address tagged and coloured. Tapping a row makes it the only checked item, redraws the list and
 * reports it; the edit icon and a long press pass the item to the listener for editing or
 * deletion. Nothing is reported or changed by clicks while no listener is set.
 */
package com.fenvovio.common.g10_address.g10_01_address_manager.adapter;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvovio.baselibrary.R;
import com.fenvovio.common.g10_address.g10_01_address_manager.bean.AddressBean;

import java.util.ArrayList;
import java.util.List;

public class AddressListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<AddressBean> mDatas = new ArrayList<>();
    private AdapterListener mListener;

    /**
     * 填充datas
     *
     * @param datas
     */
    public void addData(@NonNull List<AddressBean> datas) {
        // Keeps the caller's list itself rather than a copy, so the click handler's checked-flag
        // changes land on that same list.
        mDatas = datas;
        notifyDataSetChanged();
    }

    public List<AddressBean> getData() {
        return mDatas;
    }

    /**
     * 数量
     *
     * @return
     */
    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        final AddressBean bean = mDatas.get(position);

        // 标记为默认
        String flag = "";
        // A defaultFlag of 1 adds the five-character prefix; any other value leaves the flag
        // empty.
        if (bean.getDefaultFlag() == 1) {
            flag = "[默认] ";
        }
        // 选中当前地址
        String showName = "";
        if (bean.isChecked()) {
            viewHolder.cbDefault.setVisibility(View.VISIBLE);
            viewHolder.cbDefault.setButtonDrawable(R.drawable.im_cb_p);
            viewHolder.cbDefault.setChecked(true);
            // Checked rows cut names longer than six characters: an eight-character name keeps its
            // first six plus an ellipsis, while names of six or fewer stay whole.
            showName = bean.getTakeName().length() > 6 ? bean.getTakeName().substring(0, 6) + "..." : bean.getTakeName();
        } else {
            viewHolder.cbDefault.setVisibility(View.GONE);
            viewHolder.cbDefault.setButtonDrawable(R.drawable.im_cb_n);
            viewHolder.cbDefault.setChecked(false);
            showName = bean.getTakeName();
        }
        // 姓名 + 电话
        viewHolder.tvNameAndPhone.setText(showName +
                "  " + bean.getTel());

        // 地址信息
        SpannableString sp = new SpannableString(flag + bean.getPlace() + bean.getPlace2());
        // The whole text is grey; with the flag, the first four characters, the bracketed tag, are
        // drawn orange over it and the trailing space stays grey.
        if (flag.length() > 0) {
            sp.setSpan(new ForegroundColorSpan(Color.parseColor("#535353")), 0, sp.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            sp.setSpan(new ForegroundColorSpan(Color.parseColor("#ff8900")),
                    0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            sp.setSpan(new ForegroundColorSpan(Color.parseColor("#535353")), 0, sp.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        viewHolder.tvAddressInfo.setText(sp);

        // 编辑
        viewHolder.ivAddressEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    // position is the value captured when the row was bound, not looked up at
                    // click time.
                    mListener.goEdit(bean, position);
                }
            }
        });

        // 选择某个地址
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // Clears every checked flag first so only the tapped row stays checked, then
                    // redraws all rows to update the check boxes and name truncation.
                    for (AddressBean data : mDatas) {
                        data.setChecked(false);
                    }
                    mDatas.get(position).setChecked(true);
                    notifyDataSetChanged();
                    mListener.selectAddress(bean);
                }
            }
        });
        // 删除地址
        viewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mListener != null) {
                    mListener.delAddress(bean);
                }
                // Returning true consumes the long press, so the normal click does not follow.
                return true;
            }
        });
    }

    /**
     * @param parent
     * @param viewType
     * @return
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the root layout's width and height attributes are not
        // turned into RecyclerView layout params.
        View view = View.inflate(parent.getContext(), R.layout.item_g10_01_address_info, null);
        return new ViewHolder(view);
    }


    public void setListener(AdapterListener listener) {
        mListener = listener;
    }

    public interface AdapterListener {

        /**
         * 编辑地址
         *
         * @param bean
         * @param pos
         */
        void goEdit(AddressBean bean, int pos);

        /**
         * 删除地址
         *
         * @param bean
         */
        void delAddress(AddressBean bean);


        /**
         * 选择地址
         *
         * @param bean
         */
        void selectAddress(AddressBean bean);

    }


    /*************************** viewHolder ****************************/
    private static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * cbDefault shows the selection state, not the default flag: it is visible and checked
         * only for the checked row.
         */
        CheckBox cbDefault;
        TextView tvNameAndPhone;
        TextView tvAddressInfo;
        ImageView ivAddressEdit;

        public ViewHolder(View itemView) {
            super(itemView);
            cbDefault = itemView.findViewById(R.id.iv_address_default);
            tvNameAndPhone = itemView.findViewById(R.id.tv_name_and_phone);
            tvAddressInfo = itemView.findViewById(R.id.tv_address_info);
            ivAddressEdit = itemView.findViewById(R.id.iv_address_edit);
        }
    }

}
