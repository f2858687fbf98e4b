/*
 * Shows a list of HouseCertBean rows in a RecyclerView. setData swaps in the whole list and
 * redraws every row. onCreateViewHolder inflates one row layout per holder, and onBindViewHolder
 * copies city, community, floor and station type into it. Each holder forwards taps on its whole
 * row to the optional OnItemClickListener, passing the row's layout position.
 */
package com.fenvovio.mine.e06_main.e06_07_house_certificate.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvovio.mine.R;
import com.fenvovio.mine.e06_main.e06_07_house_certificate.bean.HouseCertBean;

import java.util.ArrayList;
import java.util.List;

public class HouseCertAdapter extends RecyclerView.Adapter<HouseCertAdapter.HouseCertViewHolder> {

    private LayoutInflater inflater;
    /**
     * Starts empty, so getItemCount returns zero before setData is called.
     */
    private List<HouseCertBean> houseCertBeanList = new ArrayList<>();
    private Context context;

    public HouseCertAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return houseCertBeanList.size();
    }

    /**
     * Stores the given list reference itself rather than a copy, then redraws all rows through
     * notifyDataSetChanged.
     */
    public void setData(List<HouseCertBean> houseCertBeanList) {
        this.houseCertBeanList = houseCertBeanList;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(HouseCertViewHolder holder, int position) {
        HouseCertBean bean = houseCertBeanList.get(position);
        // Both visibilities are set on every bind, so a recycled row always shows the house block
        // and never the add-house block.
        holder.llHouseRoot.setVisibility(View.VISIBLE);
        holder.rlHouseAddHouse.setVisibility(View.GONE);
        holder.tvHouseCity.setText(bean.cityName);
        holder.tvHouseArea.setText(bean.communityName);
        holder.tvUserBuildingNO.setText(bean.floor);
        holder.tvUserIdentity.setText(bean.stationType);

        // tvUserUsed shows only when isOptField is 0; any other value, such as 1 or -1, hides it.
        holder.tvUserUsed.setVisibility(bean.isOptField != 0 ? View.GONE : View.VISIBLE);

    }

    @Override
    public HouseCertViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.mine_item_house_cert, parent, false);
        return new HouseCertViewHolder(view);
    }


    /**
     * A non-static inner class, so onClick can read the adapter's mItemClickListener, which may be
     * set after the holder is created.
     */
    class HouseCertViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        LinearLayout llHouseRoot;
        TextView tvHouseCity;
        TextView tvHouseArea;
        TextView tvUserIdentity;
        TextView tvUserBuildingNO;
        TextView tvUserUsed;

        RelativeLayout rlHouseAddHouse;

        public HouseCertViewHolder(View view) {
            super(view);
            llHouseRoot = (LinearLayout) view.findViewById(R.id.llHouseRoot);

            tvHouseCity = (TextView) view.findViewById(R.id.tvHouseCity);
            tvHouseArea = (TextView) view.findViewById(R.id.tvHouseArea);
            tvUserIdentity = (TextView) view.findViewById(R.id.tvUserIdentity);
            tvUserBuildingNO = (TextView) view.findViewById(R.id.tvUserBuildingNO);
            tvUserUsed = (TextView) view.findViewById(R.id.tvUserUsed);

            rlHouseAddHouse = (RelativeLayout) view.findViewById(R.id.rlHouseAddHouse);
            // The whole row view is the click target, not a single child view.
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // With no listener set, taps on a row do nothing.
            if (mItemClickListener != null) {
                mItemClickListener.onItemClick(view, getLayoutPosition());
            }
        }
    }


    private OnItemClickListener mItemClickListener;

    public interface OnItemClickListener {
        public void onItemClick(View view, int postion);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }


}
