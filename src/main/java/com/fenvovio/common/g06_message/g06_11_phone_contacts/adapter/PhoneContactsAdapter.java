/*
 * Binds ContactsBean rows into a RecyclerView of phone contacts. Each row shows an avatar, an app
 * nickname line and the contact's phone name. It also shows exactly one action state (invite,
 * follow or followed), chosen from the registration and follow flags. Taps on the follow and
 * invite buttons go to OnItemBtnClickListener with the position captured at bind time, while taps
 * on the whole row go to OnItemClickListener with the layout position at click time. Callers
 * replace the whole list with setData, or refresh one row with updateItem after changing its bean.
 */
package com.fenvovio.common.g06_message.g06_11_phone_contacts.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvovio.baselibrary.AppConfig;
import com.fenvovio.baselibrary.R;
import com.fenvovio.baselibrary.base.BaseViewHolder;
import com.fenvovio.baselibrary.image.ImageLoader;
import com.fenvovio.baselibrary.widget.RoundImage.RoundedImageView;
import com.fenvovio.common.g06_message.g06_11_phone_contacts.bean.ContactsBean;

import java.util.ArrayList;
import java.util.List;

public class PhoneContactsAdapter extends RecyclerView.Adapter<PhoneContactsAdapter.PhoneContactsViewHolder> {

    /**
     * Starts empty so getItemCount works before setData is called.
     */
    private List<ContactsBean> mDatas = new ArrayList<>();
    private LayoutInflater inflater;
    private Context context;
    private OnItemBtnClickListener mItemBtnClickListener;
    private OnItemClickListener mItemClickListener;

    public PhoneContactsAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * Returns the adapter's own list reference, so edits made through it show up only after a
     * notify call.
     */
    public List<ContactsBean> getmDatas() {
        return mDatas;
    }

    public void setData(List<ContactsBean> list) {
        // Keeps the caller's list reference rather than copying it; a null list would make
        // getItemCount fail.
        this.mDatas = list;
        notifyDataSetChanged();

    }

    public void setOnItemBtnClickListener(OnItemBtnClickListener mItemBtnClickListener) {
        this.mItemBtnClickListener = mItemBtnClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    public void updateItem(int pos) {
        // The payload is not read by this adapter, so the default payload bind falls through to
        // the full onBindViewHolder and redraws the whole row.
        notifyItemChanged(pos, pos);
    }

    @Override
    public PhoneContactsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 绑定布局
        View view = inflater.inflate(R.layout.item_g06_11_phone_contacts, parent, false);
        return new PhoneContactsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final PhoneContactsViewHolder holder, final int position) {
        ContactsBean bean = mDatas.get(position);

        // An empty avatar path shows the default drawable; otherwise the path is appended to the
        // server resource base URL.
        if (TextUtils.isEmpty(bean.getAvatarUri())) {
            holder.imgHeader.setImageResource(R.drawable.icon_header_default);
        } else {
            ImageLoader.loadImageView(context, AppConfig.SERVER_RESOURCE_URL + bean.getAvatarUri(), holder.imgHeader);
        }
        if (TextUtils.isEmpty(bean.getNickName())) {
            holder.tvNickName.setText("还未加入森邻");
        } else {
            holder.tvNickName.setText("森邻昵称：" + bean.getNickName());
        }
        // 是否是会员
        if (bean.getIsRegister() == 0) {// 0:未加入森邻
            holder.tvAdd.setVisibility(View.GONE);
            holder.tvInvite.setVisibility(View.VISIBLE);
            holder.tvAdded.setVisibility(View.GONE);
        } else if (bean.getIsRegister() == 1) {// 1:已加入森邻
            if (bean.getFocusType() == 0) {// 0:未关注
                holder.tvAdd.setVisibility(View.VISIBLE);
                holder.tvInvite.setVisibility(View.GONE);
                holder.tvAdded.setVisibility(View.GONE);
            } else {// 1:已关注
                holder.tvAdd.setVisibility(View.GONE);
                holder.tvInvite.setVisibility(View.GONE);
                holder.tvAdded.setVisibility(View.VISIBLE);
            }
        }
        holder.tvPhoneName.setText(bean.getPhoneName());

        // Both buttons report through the same callback with the bound position; the clicked view
        // is passed along so the two can be told apart.
        holder.tvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemBtnClickListener != null) {
                    mItemBtnClickListener.onItemBtnClick(v, position);
                }
            }
        });
        holder.tvInvite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemBtnClickListener != null) {
                    mItemBtnClickListener.onItemBtnClick(v, position);
                }
            }
        });
    }

    /**
     * Looks up the child views once per holder and makes the whole row a click target.
     */
    class PhoneContactsViewHolder extends BaseViewHolder implements View.OnClickListener {
        TextView tvNickName;
        RoundedImageView imgHeader;// 头像
        TextView tvAdd;// 关注按钮
        TextView tvInvite;// 邀请按钮
        TextView tvAdded;// 已关注按钮
        TextView tvPhoneName;// 联系人名称

        public PhoneContactsViewHolder(View itemView) {
            super(itemView);
            tvNickName = (TextView) itemView.findViewById(R.id.tvNickName);
            imgHeader = (RoundedImageView) itemView.findViewById(R.id.imgHeader);
            tvAdd = (TextView) itemView.findViewById(R.id.tvAdd);
            tvInvite = (TextView) itemView.findViewById(R.id.tvInvite);
            tvAdded = (TextView) itemView.findViewById(R.id.tvAdded);
            tvPhoneName = (TextView) itemView.findViewById(R.id.tvPhoneName);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mItemClickListener != null) {
                // Uses the position at click time rather than the position captured at bind time.
                mItemClickListener.onItemClick(v, getLayoutPosition());
            }
        }
    }


    public interface OnItemClickListener {
        void onItemClick(View view, int pos);
    }

    public interface OnItemBtnClickListener {
        void onItemBtnClick(View view, int pos);
    }
}
