/*
 * Lays out all adapter items as a paged grid of rows × columns cells, with pages placed side by
 * side along the orientation, and scrolls them by shifting a single pixel offset. onLayoutChildren
 * recomputes the page count, moves the offset back to the start of the kept page and places every
 * item. The scroll methods clamp and apply deltas, and updatePage derives the page nearest the
 * offset. The listener hears about page-count and page changes, and PagerGridSnapHelper reads
 * offsetOfPage and currentOffset to align to pages.
 */
package com.fenvovio.baselibrary.widget.pagerecyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * 分页网格 LayoutManager：每页 rows 行 columns 列，按页横向排开（orientation 为 HORIZONTAL）或纵向排开；
 * 页数变化、翻到某页时回调 PageListener。
 */
public class PagerGridLayoutManager extends RecyclerView.LayoutManager {

    public static final int VERTICAL = 0;
    public static final int HORIZONTAL = 1;

    private final int rows;
    private final int columns;
    private final int orientation;
    /**
     * Scroll position in pixels along the page axis. Only the field for the active orientation
     * changes, and it stays within 0..offsetOfPage(pageCount - 1).
     */
    private int offsetX;
    private int offsetY;
    /**
     * -1 means no layout pass has run, so the first onLayoutChildren reports the page count even
     * when it is 0, and setPageListener has nothing to replay yet.
     */
    private int pageCount = -1;
    /**
     * -1 makes the first updatePage call onPageSelect even for page 0.
     */
    private int currentPage = -1;
    private boolean scrollEnabled = true;
    private PageListener pageListener;

    public PagerGridLayoutManager(int rows, int columns, int orientation) {
        this.rows = Math.max(1, rows);
        this.columns = Math.max(1, columns);
        this.orientation = orientation;
    }

    public void setPageListener(PageListener listener) {
        pageListener = listener;
        // Replays the current state to a listener registered after layout, so it does not miss the
        // page count and the selection; the page is clamped so -1 is never reported.
        if (listener != null && pageCount >= 0) {
            listener.onPageSizeChanged(pageCount);
            listener.onPageSelect(Math.max(currentPage, 0));
        }
    }

    public void setScrollEnabled(boolean enabled) {
        scrollEnabled = enabled;
    }

    private int pageWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    private int pageHeight() {
        return getHeight() - getPaddingTop() - getPaddingBottom();
    }

    /** 滚动到第 page 页需要的总偏移 */
    int offsetOfPage(int page) {
        // A page is exactly one padded viewport wide or tall, so with a 300 px content width page
        // 2 starts at offset 600.
        return orientation == HORIZONTAL ? page * pageWidth() : page * pageHeight();
    }

    int currentOffset() {
        return orientation == HORIZONTAL ? offsetX : offsetY;
    }

    public int getPageCount() {
        return Math.max(pageCount, 0);
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Each layout detaches everything and re-adds every item, not only the visible ones.
        detachAndScrapAttachedViews(recycler);
        int perPage = rows * columns;
        int count = getItemCount();
        // Ceiling division: 13 items with 2 rows × 3 columns gives (13 + 5) / 6 = 3 pages, and 0
        // items gives 0 pages.
        int pages = (count + perPage - 1) / perPage;
        if (pages != pageCount) {
            pageCount = pages;
            if (pageListener != null) {
                pageListener.onPageSizeChanged(pages);
            }
        }
        // Keeps the current page across a size change or item removal, clamped into 0..pages-1, so
        // the offset lands on a whole page for the new page size.
        int keepPage = Math.min(Math.max(currentPage, 0), Math.max(pages - 1, 0));
        if (orientation == HORIZONTAL) {
            offsetX = offsetOfPage(keepPage);
        } else {
            offsetY = offsetOfPage(keepPage);
        }
        // Integer division, so any leftover pixels after the last column or row stay empty.
        int cellW = pageWidth() / columns;
        int cellH = pageHeight() / rows;
        for (int i = 0; i < count; i++) {
            int page = i / perPage;
            int row = (i % perPage) / columns;
            int col = (i % perPage) % columns;
            View child = recycler.getViewForPosition(i);
            addView(child);
            // The used widths leave exactly one cell of space, so children with MATCH_PARENT size
            // to their cell; layoutDecorated below forces the cell bounds anyway.
            measureChildWithMargins(child, pageWidth() - cellW, pageHeight() - cellH);
            int left = getPaddingLeft() + col * cellW;
            int top = getPaddingTop() + row * cellH;
            if (orientation == HORIZONTAL) {
                // Item 7 with 6 per page and 3 columns is page 1, row 0, column 1, so left =
                // paddingLeft + cellW + pageWidth - offsetX.
                left += page * pageWidth() - offsetX;
            } else {
                top += page * pageHeight() - offsetY;
            }
            layoutDecorated(child, left, top, left + cellW, top + cellH);
        }
        updatePage();
    }

    private void updatePage() {
        int size = orientation == HORIZONTAL ? pageWidth() : pageHeight();
        // Rounds to the nearest page, so past the halfway point the next page is reported. A size
        // of 0 before the first measure maps to page 0.
        int page = size <= 0 ? 0 : Math.round(currentOffset() / (float) size);
        if (page != currentPage) {
            currentPage = page;
            if (pageListener != null) {
                pageListener.onPageSelect(page);
            }
        }
    }

    @Override
    public boolean canScrollHorizontally() {
        return scrollEnabled && orientation == HORIZONTAL;
    }

    @Override
    public boolean canScrollVertically() {
        return scrollEnabled && orientation == VERTICAL;
    }

    /**
     * Returns the part of delta that keeps offset + delta within 0..max. At offset 100 with max
     * 600, delta -250 gives -100 and delta 700 gives 500.
     */
    private int clampTravel(int offset, int delta, int max) {
        if (offset + delta < 0) {
            return -offset;
        }
        if (offset + delta > max) {
            return max - offset;
        }
        return delta;
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // The maximum offset is the start of the last page. With no items it is 0, so nothing
        // moves.
        int travel = clampTravel(offsetX, dx, offsetOfPage(Math.max(pageCount - 1, 0)));
        offsetX += travel;
        // Children move opposite to the offset. Returning the clamped travel tells RecyclerView
        // how much of dx was consumed.
        offsetChildrenHorizontal(-travel);
        updatePage();
        return travel;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int travel = clampTravel(offsetY, dy, offsetOfPage(Math.max(pageCount - 1, 0)));
        offsetY += travel;
        offsetChildrenVertical(-travel);
        updatePage();
        return travel;
    }

    /**
     * Both callbacks fire only when the value changes during layout or scrolling, plus once when a
     * listener is set after layout.
     */
    public interface PageListener {
        void onPageSizeChanged(int pageSize);

        void onPageSelect(int pageIndex);
    }
}
