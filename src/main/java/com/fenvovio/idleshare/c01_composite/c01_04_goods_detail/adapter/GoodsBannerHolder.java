/*
 * Holds the four views of the goods banner row, looked up once by id in the constructor so the
 * adapter binds them through public fields without searching again. A field stays null if the
 * inflated layout lacks that id.
 */
package com.fenvovio.idleshare.c01_composite.c01_04_goods_detail.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.fenvovio.binner.Banner;
import com.fenvovio.idleshare.R;

public class GoodsBannerHolder extends RecyclerView.ViewHolder {

    public Banner banner;
    public TextView isDevote;
    public TextView leftTip;
    public TextView rightTip;

    public GoodsBannerHolder(View itemView) {
        super(itemView);
        banner = itemView.findViewById(R.id.banner_goods_detail);
        isDevote = itemView.findViewById(R.id.tv_goods_detail_banner_isdevote);
        leftTip = itemView.findViewById(R.id.tv_goods_detail_banner_bottom_left_tip);
        rightTip = itemView.findViewById(R.id.tv_goods_detail_banner_bottom_right_tip);
    }
}
