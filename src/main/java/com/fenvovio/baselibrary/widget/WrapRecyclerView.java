/*
 * Adds header and footer views around any adapter by wrapping it in WrapAdapter. The wrapper
 * orders positions as headers, then inner items, then footers. It translates positions and view
 * types in both directions and re-sends the inner adapter's change notifications shifted by the
 * header count. For a GridLayoutManager, setLayoutManager installs a span lookup that gives
 * headers and footers a full row. The header and footer lists live on the view and the wrapper
 * reads them live.
 */
package com.fenvovio.baselibrary.widget;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 可加头部、尾部的 RecyclerView：设置的适配器被包一层，头部在列表最前、尾部在最后（网格中占满一行）。
 */
public class WrapRecyclerView extends RecyclerView {

    private final List<View> headerViews = new ArrayList<>();
    private final List<View> footerViews = new ArrayList<>();
    private WrapAdapter wrapAdapter;

    public WrapRecyclerView(Context context) {
        super(context);
    }

    public WrapRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WrapRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Headers may be added before or after setAdapter. If an adapter is already set, the whole
     * list is refreshed, because every inner position shifts.
     */
    public void addHeaderView(View view) {
        headerViews.add(view);
        if (wrapAdapter != null) {
            wrapAdapter.notifyDataSetChanged();
        }
    }

    public void addFooterView(View view) {
        footerViews.add(view);
        if (wrapAdapter != null) {
            wrapAdapter.notifyDataSetChanged();
        }
    }

    public int getHeaderViewsCount() {
        return headerViews.size();
    }

    public int getFooterViewsCount() {
        return footerViews.size();
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // A null adapter also clears the wrapper, so later header or footer changes send no
        // notifications.
        wrapAdapter = adapter == null ? null : new WrapAdapter(adapter);
        super.setAdapter(wrapAdapter);
    }

    @Override
    public void setLayoutManager(LayoutManager layout) {
        super.setLayoutManager(layout);
        if (layout instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) layout;
            // The manager's existing lookup is kept and consulted for inner items, so custom span
            // sizes still apply after the position shift.
            final GridLayoutManager.SpanSizeLookup inner = grid.getSpanSizeLookup();
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // wrapAdapter is read when the lookup runs, so the layout manager and the
                    // adapter can be set in either order.
                    if (wrapAdapter != null && wrapAdapter.isHeaderOrFooter(position)) {
                        return grid.getSpanCount();
                    }
                    // With 2 headers, grid position 5 asks the inner lookup about inner position
                    // 3.
                    return inner.getSpanSize(position - headerViews.size());
                }
            });
        }
    }

    private class WrapAdapter extends Adapter<ViewHolder> {
        // 头部、尾部的 viewType 取负值区间，和内层适配器的类型区分开
        private static final int HEADER_TYPE = Integer.MIN_VALUE;
        /**
         * Header types run upward from Integer.MIN_VALUE and footer types upward from
         * Integer.MIN_VALUE / 2, one type per view. This lets onCreateViewHolder turn a type back
         * into a list index.
         */
        private static final int FOOTER_TYPE = Integer.MIN_VALUE / 2;
        private final Adapter inner;

        WrapAdapter(Adapter inner) {
            this.inner = inner;
            // The observer keeps the outer adapter in step with the inner one. Without it,
            // RecyclerView would not see changes to the inner data.
            inner.registerAdapterDataObserver(new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount) {
                    notifyItemRangeChanged(positionStart + headerViews.size(), itemCount);
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    // Positions are shifted by the header count: inserting 2 inner items at 3 with
                    // 2 headers becomes an insert at 5.
                    notifyItemRangeInserted(positionStart + headerViews.size(), itemCount);
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    notifyItemRangeRemoved(positionStart + headerViews.size(), itemCount);
                }

                @Override
                public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                    // A move is reported as a full refresh rather than translated.
                    notifyDataSetChanged();
                }
            });
        }

        boolean isHeaderOrFooter(int position) {
            // True for positions before the inner range or at or after its end, which are the
            // headers and footers.
            return position < headerViews.size() || position >= headerViews.size() + inner.getItemCount();
        }

        @Override
        public int getItemCount() {
            return headerViews.size() + inner.getItemCount() + footerViews.size();
        }

        @Override
        public int getItemViewType(int position) {
            int headers = headerViews.size();
            if (position < headers) {
                // With 2 headers, 5 items and 1 footer, positions 0 and 1 get MIN_VALUE and
                // MIN_VALUE+1. Positions 2 to 6 ask the inner adapter about 0 to 4, and position 7
                // gets FOOTER_TYPE.
                return HEADER_TYPE + position;
            }
            int innerCount = inner.getItemCount();
            if (position >= headers + innerCount) {
                return FOOTER_TYPE + position - headers - innerCount;
            }
            return inner.getItemViewType(position - headers);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // A type inside the header or footer band maps back to its view by subtracting the
            // band's base. Any other type is created by the inner adapter.
            if (viewType >= HEADER_TYPE && viewType < HEADER_TYPE + headerViews.size()) {
                return new FixedHolder(headerViews.get(viewType - HEADER_TYPE));
            }
            if (viewType >= FOOTER_TYPE && viewType < FOOTER_TYPE + footerViews.size()) {
                return new FixedHolder(footerViews.get(viewType - FOOTER_TYPE));
            }
            return inner.onCreateViewHolder(parent, viewType);
        }

        /**
         * The cast is unchecked because inner is a raw Adapter whose holder type is unknown here.
         */
        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // Header and footer holders show fixed views and need no binding. Inner items are
            // bound at their shifted position.
            if (!isHeaderOrFooter(position)) {
                inner.onBindViewHolder(holder, position - headerViews.size());
            }
        }
    }

    private static class FixedHolder extends ViewHolder {
        FixedHolder(View itemView) {
            super(itemView);
            // A view can have only one parent, so a header or footer still attached elsewhere is
            // detached before the RecyclerView adopts it.
            if (itemView.getParent() instanceof ViewGroup) {
                ((ViewGroup) itemView.getParent()).removeView(itemView);
            }
        }
    }
}
