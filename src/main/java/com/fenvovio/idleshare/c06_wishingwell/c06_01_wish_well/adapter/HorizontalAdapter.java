/*
 * Renders WishBean items as RecyclerView rows that show a kind name and a styled count of how many
 * users want it. Rows reuse the hot-search list's layout but also fill its count view. The count
 * text is built as HTML and parsed into a Spanned so that part of it is coloured.
 */
package com.fenvovio.idleshare.c06_wishingwell.c06_01_wish_well.adapter;

import android.content.Context;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvovio.idleshare.R;
import com.fenvovio.idleshare.c06_wishingwell.c06_01_wish_well.bean.WishBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 水平类型、热门类型等
 *
 */
@Deprecated
public class HorizontalAdapter extends RecyclerView.Adapter<HorizontalAdapter.ViewHolder> {

    private Context context;
    private List<WishBean> mData;

    public HorizontalAdapter(Context context) {
        mData = new ArrayList<>();
        this.context = context;
    }

    /**
     * Stores the given list by reference with no notify call, so the caller must trigger the
     * redraw.
     */
    public void setData(List<WishBean> data) {
        this.mData = data;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.idleshare_item_layout_wish_hot, parent, false);
        ViewHolder holder = new ViewHolder(view);
        holder.tv_share_title = (TextView) view.findViewById(R.id.tv_share_title);
        holder.tv_share_num = (TextView) view.findViewById(R.id.tv_share_num);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.tv_share_title.setText(mData.get(position).getGoodsKindsName());
        // For a wish sum of 12 the string is <small><font color='red'>12</font>件想要</small>, which
        // gives a small red number followed by the fixed suffix.
        String htmlStr = "<small><font color='red'>" + String.valueOf(mData.get(position).getWishSum()) + "</font>件想要</small>";
        Spanned span;
        // The two-argument fromHtml exists only from API 24 on, so older devices fall back to the
        // one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            span = Html.fromHtml(htmlStr, Html.FROM_HTML_MODE_LEGACY);
        } else {
            span = Html.fromHtml(htmlStr);
        }
        holder.tv_share_num.setText(span);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv_share_title, tv_share_num;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
