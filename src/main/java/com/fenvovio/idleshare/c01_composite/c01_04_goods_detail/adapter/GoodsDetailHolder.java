/*
 * Caches the views of the goods information row of a RecyclerView. Binding code can then fill the
 * name, rating, rating count, extension labels, content, rent and deposit through public fields,
 * without searching the view tree again on each bind.
 */
package com.fenvovio.idleshare.c01_composite.c01_04_goods_detail.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.fenvovio.idleshare.R;
import com.fenvovio.idleshare.c01_composite.c01_04_goods_detail.view.MultiLabelView;
import com.fenvovio.idleshare.c01_composite.c01_04_goods_detail.view.MultiTextView;

/**
 * @描述 商品信息
 */

public class GoodsDetailHolder extends RecyclerView.ViewHolder {

    /**
     * 商品名称
     */
    public TextView tvName;
    /**
     * 商品评分
     */
    public RatingBar ratingBar;
    /**
     * 商品评分人数
     */
    public TextView tvRatingCount;
    /**
     * 扩展服务
     */
    public MultiLabelView tvExtServer;
    /**
     * 商品内容
     */
    public MultiTextView tvContent;
    /**
     * 商品租金
     */
    public TextView tvRent;
    /**
     * 商品押金
     */
    public TextView tvSecurityDeposit;

    /**
     * Each lookup runs once per holder. A layout lacking one of these ids leaves that field null,
     * and a view of another type under the id throws ClassCastException at the cast.
     */
    public GoodsDetailHolder(View itemView) {
        super(itemView);
        tvName = (TextView) itemView.findViewById(R.id.tv_goods_detail_title);
        ratingBar = (RatingBar) itemView.findViewById(R.id.rating_goods_detail);
        tvRatingCount = (TextView) itemView.findViewById(R.id.tv_goods_detail_rating_count);
        tvExtServer = (MultiLabelView) itemView.findViewById(R.id.tv_goods_detail_extension_sevice);
        tvContent = (MultiTextView) itemView.findViewById(R.id.tv_goods_detail_content);
        tvRent = (TextView) itemView.findViewById(R.id.tv_goods_detail_rent);
        tvSecurityDeposit = (TextView) itemView.findViewById(R.id.tv_goods_detail_security_deposit);

    }
}
