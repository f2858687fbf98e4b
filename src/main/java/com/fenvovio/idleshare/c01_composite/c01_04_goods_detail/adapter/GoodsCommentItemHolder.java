/*
 * Comment row holder that inherits BaseHolder's cached view lookups and setters.
 */
package com.fenvovio.idleshare.c01_composite.c01_04_goods_detail.adapter;

import android.view.View;

public class GoodsCommentItemHolder extends BaseHolder {
    public GoodsCommentItemHolder(View itemView) {
        super(itemView);
    }
}
