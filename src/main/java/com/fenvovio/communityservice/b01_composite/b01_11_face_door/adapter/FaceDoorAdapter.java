/*
 * Displays face records in a RecyclerView, one row each with name, type, phone, ID number and
 * creation time. setData supplies the list together with the isMain flag, and onBindViewHolder
 * reads both. With "Y", rows show the full numbers and a visible delete icon; any other value
 * masks the numbers through setSecurity and hides the icon. Row taps and delete-icon taps both go
 * to one OnItemBtnClick listener with the bound position and face id, and remove drops a row from
 * the held list.
 */
package com.fenvovio.communityservice.b01_composite.b01_11_face_door.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvovio.baselibrary.base.BaseViewHolder;
import com.fenvovio.baselibrary.util.DateUtil;
import com.fenvovio.communityservice.R;
import com.fenvovio.communityservice.b01_composite.b01_11_face_door.bean.FaceInfoBean;

import java.util.ArrayList;
import java.util.List;

public class FaceDoorAdapter extends RecyclerView.Adapter<FaceDoorAdapter.FaceDoorViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    private OnItemBtnClick onItemBtnClick;
    private List<FaceInfoBean.FaceBean> mData = new ArrayList<>();
    /**
     * Only the exact string "Y" counts as main, so the empty default masks numbers and hides
     * delete until setData supplies a flag.
     */
    private String mIsMain = "";

    public FaceDoorAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * 身份证号、手机号的脱敏规则
     *
     * @param type 1：手机号 2：身份证号
     */
    private String setSecurity(int type, String data) {
        if (type == 1) {
            return data.replaceAll("(?<=[\\w]{3})\\w(?=[\\w]{4})", "*");
        } else if (type == 2) {
            return data.replaceAll("(?<=[\\w]{6})\\w(?=[\\w]{4})", "*");
        } else {
            return "";
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Out-of-range positions are ignored. The list changed here is the caller's own list, because
     * setData keeps the reference and not a copy.
     */
    public void remove(int position) {
        if (position >= 0 && mData.size() > position) {
            mData.remove(position);
            notifyItemRemoved(position);
            notifyDataSetChanged();
        }
    }

    public void setData(List<FaceInfoBean.FaceBean> data, String isMain) {
        mIsMain = isMain;
        // Stores the caller's list itself, so later changes the caller makes to it show here after
        // a notify.
        mData = data;
        notifyDataSetChanged();
    }

    public void setOnItemBtnClick(OnItemBtnClick onItemBtnClick) {
        this.onItemBtnClick = onItemBtnClick;
    }

    @Override
    public void onBindViewHolder(@NonNull FaceDoorViewHolder holder, final int position) {
        final FaceInfoBean.FaceBean data = mData.get(position);
        data.getSfType();
        holder.tvName.setText(data.getName());
        holder.tvType.setText(data.getSfType());
        holder.tvTel.setText("Y".equals(mIsMain) ? data.getMobile() : setSecurity(1, data.getMobile()));
        holder.tvCard.setText("Y".equals(mIsMain) ? data.getIdCard() : setSecurity(2, data.getIdCard()));
        // INVISIBLE keeps the icon's space in the row layout, where GONE would drop it.
        holder.ivDel.setVisibility("Y".equals(mIsMain) ? View.VISIBLE : View.INVISIBLE);
        holder.tvDate.setText(DateUtil.formatQuickly("yyyy-MM-dd HH:mm", data.getCreateTime() ));
        // Both listeners capture the position from this bind, so that position is what the
        // callbacks receive.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemBtnClick != null) {
                    onItemBtnClick.onItemClick(v, position, data.getFaceId());
                }
            }
        });
        holder.ivDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemBtnClick != null) {
                    onItemBtnClick.onItemBtnClick(v, position, data.getFaceId());
                }
            }
        });
    }

    @NonNull
    @Override
    public FaceDoorViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.communityservice_item_face_door, parent, false);
        return new FaceDoorViewHolder(itemView);
    }

    class FaceDoorViewHolder extends BaseViewHolder {

        TextView tvName, tvType, tvTel, tvCard, tvDate;
        ImageView ivDel;

        public FaceDoorViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tvName);
            tvType = itemView.findViewById(R.id.tvType);
            tvTel = itemView.findViewById(R.id.tvTel);
            tvCard = itemView.findViewById(R.id.tvCard);
            tvDate = itemView.findViewById(R.id.tvDate);
            ivDel = itemView.findViewById(R.id.ivDel);
        }
    }

    public interface OnItemBtnClick {
        void onItemBtnClick(View view, int position, String id);

        void onItemClick(View view, int position, String id);
    }
}
