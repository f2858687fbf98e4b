/*
 * Binds a list of wish entries into RecyclerView rows, each showing a picture, title, daily rent
 * range, creation time and an optional neighbour badge. Callers fill the backing list through
 * setData, addData or clearData, and each of these refreshes the whole list. Rows and taps both
 * read from that list. A tap on a whole row goes to the item listener with the entry's wish id. A
 * tap on the row's button goes to the button listener with the wish's user id, after a
 * repeated-click check. Either listener is skipped while it is unset.
 */
package com.fenvovio.idleshare.c06_wishingwell.c06_01_wish_well.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvovio.baselibrary.AppConfig;
import com.fenvovio.baselibrary.image.ImageLoader;
import com.fenvovio.baselibrary.util.CustomHtml;
import com.fenvovio.baselibrary.util.DateFormatUtil;
import com.fenvovio.baselibrary.util.MultiClickUtil;
import com.fenvovio.common.g12_scanpay.g12_01_payment.view.ConfirmMoneyView;
import com.fenvovio.idleshare.R;
import com.fenvovio.idleshare.c06_wishingwell.c06_01_wish_well.bean.WishListBean;

import java.util.ArrayList;
import java.util.List;

public class WishListAdapter extends RecyclerView.Adapter<WishListAdapter.WishListViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    /**
     * The adapter owns this list. setData and addData copy the given elements into it, so later
     * changes to the caller's list don't show until it is passed in again.
     */
    private List<WishListBean.WishBeanList> mData = new ArrayList<>();
    private WishListItemClickListener mItemClickListener;
    private WishListBtnClickListener wishListBtnClickListener;

    public WishListAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void clearData() {
        mData.clear();
        notifyDataSetChanged();
    }

    /**
     * Replaces every row with the given entries. A null list throws at addAll after the old rows
     * are already cleared.
     */
    public void setData(List<WishListBean.WishBeanList> data) {
        mData.clear();
        mData.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Appends after the existing rows, but notifyDataSetChanged still redraws every row, not just
     * the new range.
     */
    public void addData(List<WishListBean.WishBeanList> data) {
        mData.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public WishListAdapter.WishListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.idleshare_item_layout_wish, parent, false);
        return new WishListAdapter.WishListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final WishListAdapter.WishListViewHolder holder, final int position) {
        // Binding does nothing while the list is empty.
        if (mData.size() > 0) {
            final WishListBean.WishBeanList wishBean = mData.get(position);
            // A null or empty picture path shows the placeholder drawable. Otherwise the relative
            // path is joined to the server resource base before loading.
            if (TextUtils.isEmpty(wishBean.getPicUri1())) {
                holder.iv_item.setImageResource(R.drawable.common_share_goods_empty);
            } else {
                ImageLoader.loadImageView(context, AppConfig.SERVER_RESOURCE_URL + wishBean.getPicUri1(), holder.iv_item);
            }
            holder.tv_wish_title.setText(wishBean.getWishName());
            // Splits each formatted amount at the decimal point so the whole part can be enlarged.
            // For example, "35.00" gives ["35","00"] and renders as a small ¥, a big 35, then
            // ".00". Index 1 needs the formatted text to contain a point.
            String[] strMin = ConfirmMoneyView.formatMoney(wishBean.getRentMin()).split("\\.");
            String[] strMax = ConfirmMoneyView.formatMoney(wishBean.getRentMax()).split("\\.");
            // Markup for "min - max" followed by a small per-day suffix. CustomHtml turns the
            // small and big tags into styled text.
            String strText = "<font><small>" + "¥" + "</small><big>" + strMin[0] + "</big>." + strMin[1] +
                    "</font> - <font><small>" + "¥" + "</small><big>" + strMax[0] + "</big>." + strMax[1] +
                    "</font><font><small>" + "/天" + "</small></font>";
            holder.tv_wish_price.setText(CustomHtml.fromHtml(strText));
            holder.tv_wish_time.setText(DateFormatUtil.parse(Long.valueOf(wishBean.getCreateTime())));
            // Only the value 1 shows the badge. Any other value uses INVISIBLE, so the row keeps
            // the badge's space. Text and background are reset because a recycled holder keeps
            // whatever the previous row set.
            if (wishBean.getIsNeighbour() == 1) {
                holder.tv_common_build.setVisibility(View.VISIBLE);
                holder.tv_common_build.setText("邻");
                holder.tv_common_build.setBackgroundResource(R.drawable.idleshare_item_c01_03_shape);
            } else {
                holder.tv_common_build.setVisibility(View.INVISIBLE);
                holder.tv_common_build.setText("");
                holder.tv_common_build.setBackgroundResource(0);
            }
            // Each bind replaces the listener left by the row this holder showed before. The new
            // listener captures this bind's entry and position.
            holder.tv_wish_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicks that MultiClickUtil reports as repeated are dropped before the
                    // listener runs.
                    if (MultiClickUtil.isMultiClick()) {
                        return;
                    }
                    if (wishListBtnClickListener != null) {
                        wishListBtnClickListener.onBtnClick(v, position, wishBean.getWishUserId());
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        if (mData == null) {
            return 0;
        }
        return mData.size();
    }

    public void setOnItemClickListener(WishListAdapter.WishListItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    public void setOnBtnClickListener(WishListAdapter.WishListBtnClickListener wishListBtnClickListener) {
        this.wishListBtnClickListener = wishListBtnClickListener;
    }

    public class WishListViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        RelativeLayout rl_image;
        ImageView iv_item;
        TextView tv_wish_title, tv_common_build, tv_wish_price, tv_wish_time, tv_wish_btn;

        public WishListViewHolder(View itemView) {
            super(itemView);
            rl_image = (RelativeLayout) itemView.findViewById(R.id.rl_image);
            iv_item = (ImageView) itemView.findViewById(R.id.iv_item);
            tv_wish_title = (TextView) itemView.findViewById(R.id.tv_wish_title);
            tv_common_build = (TextView) itemView.findViewById(R.id.tv_common_build);
            tv_wish_price = (TextView) itemView.findViewById(R.id.tv_wish_price);
            tv_wish_time = (TextView) itemView.findViewById(R.id.tv_wish_time);
            tv_wish_btn = (TextView) itemView.findViewById(R.id.tv_wish_btn);
            // Taps anywhere on the row go to onClick below.
            itemView.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            if (mItemClickListener != null) {
                // Reads the entry for the row's current layout position from mData.
                mItemClickListener.onItemClick(v, getLayoutPosition(), mData.get(getLayoutPosition()).getWishId());
            }
        }
    }

    public interface WishListItemClickListener {
        void onItemClick(View view, int position, String wishId);
    }

    public interface WishListBtnClickListener {
        void onBtnClick(View view, int position, String wishUserId);
    }
}
