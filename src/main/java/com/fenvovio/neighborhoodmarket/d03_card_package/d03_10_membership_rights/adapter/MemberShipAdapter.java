/*
 * Lists usage records for a membership card. Each row shows a cover image loaded from the server
 * resource base URL, the shop name, the creation time to the minute, the item name and a user
 * mark. Unlike MemberExcelAdapter, setData does not refresh the list, so the caller must call
 * notifyDataSetChanged afterwards.
 */
package com.fenvovio.neighborhoodmarket.d03_card_package.d03_10_membership_rights.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvovio.baselibrary.AppConfig;
import com.fenvovio.baselibrary.image.ImageLoader;
import com.fenvovio.baselibrary.util.DateUtil;
import com.fenvovio.neighborhoodmarket.R;
import com.fenvovio.neighborhoodmarket.d03_card_package.d03_10_membership_rights.bean.UseVipRecordBean;

import java.util.ArrayList;
import java.util.List;

public class MemberShipAdapter extends RecyclerView.Adapter<MemberShipAdapter.MemberShipViewHolder> {

    /**
     * Starts empty so getItemCount returns zero before any data arrives; setData replaces the
     * reference.
     */
    private List<UseVipRecordBean> mData = new ArrayList<>();
    private Context context;
    private LayoutInflater inflater;

    public MemberShipAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        // A null list is treated as zero rows.
        return mData == null ? 0 : mData.size();
    }

    /**
     * Only swaps the reference; MemberShipRightsActivity.useRecordList calls notifyDataSetChanged
     * right after this to redraw the rows.
     */
    public void setData(List<UseVipRecordBean> data) {
        this.mData = data;
    }

    @Override
    public void onBindViewHolder(MemberShipViewHolder holder, int position) {
        // Rows are bound only when the list is non-empty.
        if (mData.size() > 0) {
            UseVipRecordBean bean = mData.get(position);

            // The image address is the server resource base URL with the record's cover path
            // appended directly, loaded with the row view's own context.
            ImageLoader.loadImageView(holder.itemView.getContext(),
                    AppConfig.SERVER_RESOURCE_URL + bean.getCoverPic(), holder.iv_membership);
            holder.tv_membership_title.setText(bean.getShopName());
            // The creation time is shown as year-month-day followed by hours and minutes.
            holder.tv_membership_date.setText(DateUtil.formatQuickly("yyyy-MM-dd HH:mm", bean.getCreateTime()));
            holder.tv_membership_name.setText(bean.getItemName());
            // The view named for a number receives the record's user mark, not a numeric field.
            holder.tv_membership_num.setText(bean.getUserMark());
        }
    }

    @Override
    public MemberShipViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false for attachToRoot leaves adding the row to the RecyclerView itself.
        View view = inflater.inflate(R.layout.neighborhoodmarket_item_membership, parent, false);
        return new MemberShipViewHolder(view);
    }

    /**
     * Holds the image and four text views of one record row, looked up once when the row is
     * inflated.
     */
    public class MemberShipViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_membership;
        TextView tv_membership_title;
        TextView tv_membership_date;
        TextView tv_membership_num;
        TextView tv_membership_name;

        public MemberShipViewHolder(View itemView) {
            super(itemView);
            this.iv_membership = itemView.findViewById(R.id.iv_membership);
            this.tv_membership_title = itemView.findViewById(R.id.tv_membership_title);
            this.tv_membership_date = itemView.findViewById(R.id.tv_membership_date);
            this.tv_membership_name = itemView.findViewById(R.id.tv_membership_name);
            this.tv_membership_num = itemView.findViewById(R.id.tv_membership_num);

        }
    }
}
