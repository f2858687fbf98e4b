/*
 * Wraps an item view without looking up or binding any of its child views.
 */
package com.fenvovio.idleshare.c01_composite.c01_04_goods_detail.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class GoodsCommentNoMoreHolder extends RecyclerView.ViewHolder {
    public GoodsCommentNoMoreHolder(View itemView) {
        super(itemView);
    }
}
