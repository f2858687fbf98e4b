/*
 * Fills a RecyclerView with sign-up user rows, each showing a picture from the resource server and
 * a name line taken from the entry's work type name. Lists are set with setData, and a tap reports
 * the row's layout position to an optional listener.
 */
package com.fenvovio.communityservice.b01_composite.b01_01_live_this.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvovio.baselibrary.AppConfig;
import com.fenvovio.baselibrary.image.ImageLoader;
import com.fenvovio.communityservice.R;
import com.fenvovio.communityservice.b01_composite.b01_01_live_this.bean.SignUserBean;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * 报名服务用户信息列表
 *
 */

public class SignUserAdapter extends RecyclerView.Adapter<SignUserAdapter.SignUserViewHolder> {

    private Context context;

    private List<SignUserBean> mDatas = new ArrayList<>();
    private LayoutInflater inflater;

    public SignUserAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * Keeps the given list by reference and sends no change notice, so the caller refreshes the
     * RecyclerView; a null list would break getItemCount.
     */
    public void setData(List<SignUserBean> datas) {
        mDatas = datas;
    }

    @Override
    public void onBindViewHolder(SignUserViewHolder holder, int position) {
        SignUserBean item = mDatas.get(position);
        // The stored picture path is joined to the resource server base to form the image address.
        ImageLoader.loadImageView(context,AppConfig.SERVER_RESOURCE_URL+ item.picUrl,holder.imgUserHeader);
        // The name line is filled from workTypeName.
        holder.tvUserName.setText(item.workTypeName);
    }

    @Override
    public SignUserViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.communityservice_item_sign_user, parent, false);
        return new SignUserViewHolder(view);
    }

    class SignUserViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView imgUserHeader;
        TextView tvUserName;

        public SignUserViewHolder(View itemView) {
            super(itemView);
            imgUserHeader = (ImageView) itemView.findViewById(R.id.imgUserHeader);
            tvUserName = (TextView) itemView.findViewById(R.id.tvUserName);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Taps with no listener set are ignored.
            if (mItemClickListener != null) {
                mItemClickListener.onSignItemClick(v, getLayoutPosition()
                );
            }
        }
    }

    public interface OnSignItemClickListener {
        void onSignItemClick(View v, int position);
    }

    public void setOnItemClickListener(OnSignItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    /**
     * Set through setOnItemClickListener and null until then.
     */
    private OnSignItemClickListener mItemClickListener;
}
