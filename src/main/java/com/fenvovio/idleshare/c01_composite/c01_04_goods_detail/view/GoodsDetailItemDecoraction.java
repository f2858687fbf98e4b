/*
 * Declares a RecyclerView item decoration that overrides nothing, so the default offsets and
 * drawing apply.
 */
package com.fenvovio.idleshare.c01_composite.c01_04_goods_detail.view;

import android.support.v7.widget.RecyclerView;

public class GoodsDetailItemDecoraction extends RecyclerView.ItemDecoration {
}
