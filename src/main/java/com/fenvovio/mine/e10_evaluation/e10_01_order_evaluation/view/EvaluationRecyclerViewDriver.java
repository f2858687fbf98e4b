package com.fenvovio.mine.e10_evaluation.e10_01_order_evaluation.view;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * The gap (in pixels) around each picture of the evaluation's picture grid.
 */
public class EvaluationRecyclerViewDriver extends RecyclerView.ItemDecoration {
    private final int space;

    public EvaluationRecyclerViewDriver(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.right = space;
        outRect.bottom = space;
    }
}
