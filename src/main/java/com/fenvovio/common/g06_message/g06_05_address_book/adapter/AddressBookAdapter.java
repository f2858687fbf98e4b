/*
 * Binds address-book entries to the rows of a RecyclerView and reports row clicks by position. Row
 * 0 is always drawn as the fixed group chat entry with a next arrow; every other row shows the
 * bean's avatar and nickname and hides the arrow. Clicks go from each view holder to the listener
 * set with setOnItemClickListener.
 */
package com.fenvovio.common.g06_message.g06_05_address_book.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvovio.baselibrary.AppConfig;
import com.fenvovio.baselibrary.R;
import com.fenvovio.baselibrary.base.BaseViewHolder;
import com.fenvovio.baselibrary.image.ImageLoader;
import com.fenvovio.baselibrary.widget.RoundImage.RoundedImageView;
import com.fenvovio.common.g06_message.g06_05_address_book.bean.AddressBookBean;

import java.util.ArrayList;
import java.util.List;

/**
 *                   通讯录列表
 *
 *
 */
public class AddressBookAdapter extends RecyclerView.Adapter<AddressBookAdapter.AddressBookViewHolder> {
    /**
     * Starts as an empty list, so the item count is 0 until setData supplies a list.
     */
    private List<AddressBookBean> mDatas=new ArrayList<>(); //数据
    private Context context;
    private LayoutInflater inflater;
    private OnItemClickListener mItemClickListener;


    public AddressBookAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * 设置数据,刷新适配器
     *
     * @param mDatas
     */
    public void setData(List<AddressBookBean> mDatas) {
        // The given list is kept by reference rather than copied, and the whole view is redrawn.
        this.mDatas = mDatas;
        notifyDataSetChanged();
    }


    /**
     * item点击事件
     *
     * @param mItemClickListener
     */
    public void setOnItemClickListener(OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }


    @Override
    public void onBindViewHolder(AddressBookViewHolder holder, int position) {
        AddressBookBean bean = mDatas.get(position);
        // The bean at position 0 is read but not displayed, so the first element of the list
        // occupies the group chat row and its fields are not shown.
        if (position == 0) {
            holder.imgHeader.setImageResource(R.drawable.icon_message_group_chat);
            holder.tvNickName.setText("我的群聊");
            holder.imgNext.setVisibility(View.VISIBLE);
        } else {
            // The avatar address is the configured resource URL with the bean's avatar URI
            // appended as is.
            ImageLoader.loadImageView(context, AppConfig.SERVER_RESOURCE_URL + bean.getAvatarUri(), holder.imgHeader);
            holder.tvNickName.setText(bean.getNickName());
            // Both branches set the arrow visibility, so a recycled holder never keeps the other
            // branch's state.
            holder.imgNext.setVisibility(View.GONE);
        }


    }

    @Override
    public AddressBookViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_g06_05_address_book, parent, false);
        return new AddressBookViewHolder(view);
    }


    /**
     * ViewHolder
     */
    class AddressBookViewHolder extends BaseViewHolder implements View.OnClickListener {
        TextView tvNickName;
        RoundedImageView imgHeader;
        ImageView imgNext;


        public AddressBookViewHolder(View view) {
            super(view);
            tvNickName = view.findViewById(R.id.tvNickName);
            imgHeader = view.findViewById(R.id.imgHeader);
            imgNext = view.findViewById(R.id.imgNext);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getLayoutPosition returns -1 when the holder is not laid out; such clicks are
            // dropped, as are clicks that happen before a listener is set.
            int position = getLayoutPosition();
            if (mItemClickListener != null && position > -1) {
                mItemClickListener.onItemClick(v, position);
            }
        }
    }


    /**
     * 接口
     */
    public interface OnItemClickListener {
        /**
         * item点击事件
         *
         * @param view
         * @param pos
         */
        void onItemClick(View view, int pos);
    }


}
