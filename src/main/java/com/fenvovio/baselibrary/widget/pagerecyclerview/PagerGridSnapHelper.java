/*
 * Aligns a PagerGridLayoutManager to whole pages. When scrolling goes idle it smooth-scrolls to
 * the nearest page. A fling moves to the page after, or back to the start of, the page at or
 * before the current offset, depending on the sign of the velocity. Both paths use offsetOfPage(1)
 * as the page size and do nothing when the RecyclerView has another layout manager or no measured
 * size.
 */
package com.fenvovio.baselibrary.widget.pagerecyclerview;

import android.support.v7.widget.RecyclerView;

/**
 * 分页对齐：配合 PagerGridLayoutManager，滑动停下时对齐到最近一页，快速滑动翻到前 / 后一页。
 */
public class PagerGridSnapHelper extends RecyclerView.OnFlingListener {

    private RecyclerView recyclerView;

    public void attachToRecyclerView(RecyclerView view) {
        recyclerView = view;
        view.setOnFlingListener(this);
        view.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView rv, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    PagerGridLayoutManager lm = manager();
                    // offsetOfPage(1) equals one page size; requiring it > 0 avoids dividing by
                    // zero before measuring.
                    if (lm != null && lm.offsetOfPage(1) > 0) {
                        int page = Math.round(lm.currentOffset() / (float) lm.offsetOfPage(1));
                        // The smooth scroll started here ends in another idle state, where the
                        // distance is 0 and nothing more is scheduled.
                        scrollToPage(lm, page);
                    }
                }
            }
        });
    }

    private PagerGridLayoutManager manager() {
        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        return lm instanceof PagerGridLayoutManager ? (PagerGridLayoutManager) lm : null;
    }

    private void scrollToPage(PagerGridLayoutManager lm, int page) {
        // Clamps to 0..pageCount-1; with no pages the upper bound -1 loses to max(0, …), giving
        // page 0.
        page = Math.max(0, Math.min(page, lm.getPageCount() - 1));
        int distance = lm.offsetOfPage(page) - lm.currentOffset();
        if (distance != 0) {
            if (lm.canScrollHorizontally()) {
                recyclerView.smoothScrollBy(distance, 0);
            } else {
                recyclerView.smoothScrollBy(0, distance);
            }
        }
    }

    @Override
    public boolean onFling(int velocityX, int velocityY) {
        PagerGridLayoutManager lm = manager();
        if (lm == null || lm.offsetOfPage(1) <= 0) {
            return false;
        }
        int velocity = lm.canScrollHorizontally() ? velocityX : velocityY;
        // Floor picks the page whose start is at or before the offset. At offset 450 with 300 px
        // pages that is page 1, so a positive velocity goes to page 2 and a zero or negative one
        // returns to page 1.
        int page = (int) Math.floor(lm.currentOffset() / (float) lm.offsetOfPage(1));
        scrollToPage(lm, velocity > 0 ? page + 1 : page);
        // Returning true consumes the fling, so RecyclerView does not run its own.
        return true;
    }
}
