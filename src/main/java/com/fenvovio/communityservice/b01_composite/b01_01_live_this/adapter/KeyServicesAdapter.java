/*
 * Binds a list of featured service entries into RecyclerView rows, each with its own background
 * colour, picture, name and remarks. Data is swapped in with setData, and row taps are forwarded
 * to an optional listener with the row's layout position.
 */
package com.fenvovio.communityservice.b01_composite.b01_01_live_this.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvovio.baselibrary.AppConfig;
import com.fenvovio.baselibrary.image.ImageLoader;
import com.fenvovio.communityservice.R;
import com.fenvovio.communityservice.b01_composite.b01_01_live_this.bean.HandpickServeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * 本尊出品服务
 */
public class KeyServicesAdapter extends RecyclerView.Adapter<KeyServicesAdapter.KeyServicesViewHolder> {

    private Context context;

    /**
     * Replaced wholesale by setData; it starts empty, so getItemCount returns 0 before any data
     * arrives.
     */
    private List<HandpickServeBean> mDatas = new ArrayList<>();
    private LayoutInflater inflater;

    public KeyServicesAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * Sends no change notice to the RecyclerView, so callers refresh it afterwards; the list must
     * not be null, since getItemCount calls size on it.
     */
    public void setData(List<HandpickServeBean> datas) {
        mDatas = datas;
    }

    @Override
    public void onBindViewHolder(KeyServicesViewHolder holder, int position) {
        HandpickServeBean item = mDatas.get(position);

        // bgColor must be a colour string that Color.parseColor accepts, such as "#FF8800";
        // anything else, including null, throws and stops the bind.
        holder.llRoot.setBackgroundColor(Color.parseColor(item.bgColor));
        // The picture path is appended to the resource server base.
        ImageLoader.loadImageView(context, AppConfig.SERVER_RESOURCE_URL + item.picUrl, holder.imgTese);
        holder.tvTeseName.setText(item.serviceTypeName);
        holder.tvTeseRemark.setText(item.remarks);
    }

    @Override
    public KeyServicesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.communityservice_item_key_service, parent, false);
        return new KeyServicesViewHolder(view);
    }

    class KeyServicesViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        LinearLayout llRoot;
        ImageView imgTese;
        TextView tvTeseName;
        TextView tvTeseRemark;

        public KeyServicesViewHolder(View itemView) {
            super(itemView);
            llRoot = (LinearLayout) itemView.findViewById(R.id.llRoot);
            imgTese = (ImageView) itemView.findViewById(R.id.imgTese);
            tvTeseName = (TextView) itemView.findViewById(R.id.tvTeseName);
            tvTeseRemark = (TextView) itemView.findViewById(R.id.tvTeseRemark);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // With no listener set, taps do nothing; the position is the layout position at the
            // moment of the tap.
            if (mItemClickListener != null) {
                mItemClickListener.onKeyItemClick(v, getLayoutPosition());
            }
        }
    }

    public interface OnKeyItemClickListener {
        void onKeyItemClick(View v, int position);
    }

    public void setOnItemClickListener(OnKeyItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    private OnKeyItemClickListener mItemClickListener;
}
