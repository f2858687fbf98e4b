/*
 * Gives every cell the same inset on all four sides, so neighbouring cells end up two insets
 * apart.
 */
package com.fenvovio.neighborhoodmarket.d11_goods_management.d11_04_goods_add.view;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/** 商品图片网格的间距：每格四周留 space dp。 */
public class GoodAddRecyclerViewDriver extends RecyclerView.ItemDecoration {

    private int mSpaceDp;

    public GoodAddRecyclerViewDriver(int spaceDp) {
        mSpaceDp = spaceDp;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Multiplies dp by density and truncates: 5 dp at density 2.75 gives 13.75, so 13 px.
        int px = (int) (mSpaceDp * view.getResources().getDisplayMetrics().density);
        outRect.set(px, px, px, px);
    }
}
