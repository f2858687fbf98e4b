/*
 * Adds a solid bar of size pixels below RecyclerView items and paints it in the space reserved for
 * it. getItemOffsets and onDraw apply the same rule, so the painted bars fill the gaps exactly.
 * The first item may also get a bar above it, and the last item's bottom bar is left out unless
 * showLastDivider is set. build copies the Builder's values into final fields, so later Builder
 * changes don't affect a built decoration.
 */
package com.fenvovio.baselibrary.widget.divider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 竖直列表的横向分割线：每项下方留出 size 高度并画成 color；showFirstDivider 时第一项上方也画。
 * 用 new HorizontalDividerItemDecoration.Builder(context).sizeResId(..).colorResId(..).build() 创建。
 */
public class HorizontalDividerItemDecoration extends RecyclerView.ItemDecoration {

    private final int size;
    private final boolean showFirstDivider;
    private final boolean showLastDivider;
    private final Paint paint = new Paint();

    private HorizontalDividerItemDecoration(Builder builder) {
        size = builder.size;
        showFirstDivider = builder.showFirstDivider;
        showLastDivider = builder.showLastDivider;
        paint.setColor(builder.color);
    }

    private boolean isLast(int position, RecyclerView parent) {
        RecyclerView.Adapter adapter = parent.getAdapter();
        // With no adapter, nothing counts as last, so every item gets a bottom bar.
        return adapter != null && position == adapter.getItemCount() - 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A view with no adapter position, such as one being removed, gets no extra space.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int top = position == 0 && showFirstDivider ? size : 0;
        // For three items with both flags off, items 0 and 1 get size below them and item 2 gets
        // nothing.
        int bottom = isLast(position, parent) && !showLastDivider ? 0 : size;
        outRect.set(0, top, 0, bottom);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Bars span the parent's width inside its horizontal padding, not the child's own bounds.
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            if (position == 0 && showFirstDivider) {
                // Drawn into the top offset reserved for item 0, from size pixels above the child
                // down to its top.
                c.drawRect(left, child.getTop() - size, right, child.getTop(), paint);
            }
            if (!isLast(position, parent) || showLastDivider) {
                c.drawRect(left, child.getBottom(), right, child.getBottom() + size, paint);
            }
        }
    }

    public static class Builder {
        private final Context context;
        /**
         * The default is in raw pixels, not dp. sizeResId converts a dimension resource to pixels.
         */
        private int size = 2;
        private int color = Color.parseColor("#dcdcdc");
        private boolean showFirstDivider;
        private boolean showLastDivider;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder size(int size) {
            this.size = size;
            return this;
        }

        public Builder sizeResId(int sizeId) {
            return size(context.getResources().getDimensionPixelSize(sizeId));
        }

        public Builder color(int color) {
            this.color = color;
            return this;
        }

        public Builder colorResId(int colorId) {
            return color(ContextCompat.getColor(context, colorId));
        }

        public Builder showFirstDivider(boolean show) {
            showFirstDivider = show;
            return this;
        }

        public Builder showLastDivider(boolean show) {
            showLastDivider = show;
            return this;
        }

        public HorizontalDividerItemDecoration build() {
            return new HorizontalDividerItemDecoration(this);
        }
    }
}
