/*
 * Item decoration that reserves a fixed gap below each RecyclerView item, in the pixels passed to
 * the constructor.
 */
package com.fenvovio.im.g03_groupchat.g03_11_activity_detail.view;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * recyclerView的分割线
 */
@Deprecated
public class IMRecyclerViewDriver extends RecyclerView.ItemDecoration {

  private int height;


  public IMRecyclerViewDriver(int height) {
    this.height = height;
  }

  // 每个item底部留出固定高度的间距
  @Override
  public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
    super.getItemOffsets(outRect, view, parent, state);

    // Applied to every item, the last included, since no position is checked.
    outRect.bottom = height;

  }
}
