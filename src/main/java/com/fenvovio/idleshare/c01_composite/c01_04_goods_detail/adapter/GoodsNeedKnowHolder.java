/*
 * Caches the views of the rental notice row: an optional date section with a calendar, the notice
 * text, a comment count, a label view of likers, title dividers and a show-all entry. The
 * constructor finds each view by id once and sets the starting visibility.
 */
package com.fenvovio.idleshare.c01_composite.c01_04_goods_detail.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvovio.baselibrary.widget.LabelView;
import com.fenvovio.baselibrary.widget.dateView.DateView;
import com.fenvovio.idleshare.R;

/**
 * 租借需知
 */
public class GoodsNeedKnowHolder extends RecyclerView.ViewHolder {

    /**
     * 日期时间
     */
    public LinearLayout llDate;
    /**
     * 日历
     */
    public DateView dateView;
    /**
     * 租借需知
     */
    public TextView tvNeedKnow;
    /**
     * 评论 count
     */
    public TextView tvCommentCount;
    /**
     * 点赞人
     */
    public LabelView labelView;

    /* ************* 分割线 ************** */

    public View tv_need_know_title;
    /**
     * Exposed so that binding code can show or hide the dividers around the notice title.
     */
    public View tv_need_know_title_driver;
    public View tv_need_know_title_driver_top;

    public TextView tvShowAll; // 查看全部
    public View rlShowAll;

    public GoodsNeedKnowHolder(View itemView) {
        super(itemView);
        llDate = (LinearLayout) itemView.findViewById(R.id.ll_date);
        dateView = (DateView) itemView.findViewById(R.id.dateView);
        tvNeedKnow = (TextView) itemView.findViewById(R.id.tv_goods_detail_need_know);
        tvCommentCount = (TextView) itemView.findViewById(R.id.tv_goods_Detail_count);
        labelView = (LabelView) itemView.findViewById(R.id.labelView);

        tv_need_know_title = itemView.findViewById(R.id.tv_need_know_title);
        tv_need_know_title_driver = itemView.findViewById(R.id.tv_need_know_title_driver);
        tv_need_know_title_driver_top = itemView.findViewById(R.id.tv_need_know_title_driver_top);
        tvShowAll = (TextView) itemView.findViewById(R.id.tv_show_all); // 查看全部
        rlShowAll = itemView.findViewById(R.id.rl_show_all);

        // Both sections are hidden once per holder. The constructor does not run again when a
        // holder is reused, so binding code that shows them must set their visibility itself on
        // every bind.
        llDate.setVisibility(View.GONE);
        rlShowAll.setVisibility(View.GONE);
    }
}
