/*
 * Draws row separators for a RecyclerView, plus a labelled header band above its first row.
 * getItemOffsets reserves space above each child: 46dp for position 0 and 1dp for every other
 * position. onDraw paints into that space, drawing a white band with the label text for the first
 * row and then a light divider line, inset 15dp from the left, for every row. One Paint is shared
 * by all drawing, so its color is switched for the header and restored to the divider color before
 * the line is drawn.
 */
package com.fenvovio.common.g06_message.g06_12_search_people_result.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.fenvovio.baselibrary.R;
import com.fenvovio.baselibrary.util.ScreenUtils;

public class XItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Shared by header and divider drawing; its color changes mid-draw and must end each header
     * pass back at the divider color.
     */
    private Paint mPaint;
    /**
     * 测量文本使用
     */
    private Rect bounds;
    private String text = "联系人";
    private Context context;

    public XItemDecoration(Context context) {
        this.context = context;
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(ContextCompat.getColor(context, R.color.color_efefef));
        bounds = new Rect();
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();

        // NO_POSITION (-1) comes back for views without a layout position; those views get no
        // offset and are skipped in onDraw too.
        int position = lp.getViewLayoutPosition();

        if (position > -1) {
            if (position == 0) {
                // 第一行
                outRect.set(0, ScreenUtils.dip2px(46), 0, 0);
            } else {
                // 其他行
                outRect.set(0, ScreenUtils.dip2px(1), 0, 0);
            }
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View view = parent.getChildAt(i);
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
            final int left = parent.getPaddingLeft();
            final int right = parent.getWidth() - parent.getPaddingRight();
            // 获取对应的条目在Adapter中的位置
            int position = layoutParams.getViewLayoutPosition();
            if (position > -1) {
                if (position == 0) {
                    // 第一行
                    drawDriver(c, view, layoutParams, left, right, true);
                } else {
                    // 其他行
                    drawDriver(c, view, layoutParams, left, right, false);
                }
            }
        }
    }

    private void drawDriver(Canvas c, View view, RecyclerView.LayoutParams layoutParams, int left, int right, boolean isFirst) {
        if (isFirst) {
            // 第一行
            mPaint.setColor(ContextCompat.getColor(context, R.color.white));
            // The white band fills the reserved 46dp above the row except its last 1dp, which the
            // divider line drawn below covers.
            c.drawRect(left, view.getTop() - layoutParams.topMargin - ScreenUtils.dip2px(46),
                    right, view.getTop() - layoutParams.topMargin - ScreenUtils.dip2px(1), mPaint);
            mPaint.setTextSize(ScreenUtils.dip2px(13));
            // 文本颜色
            mPaint.setColor(ContextCompat.getColor(context, R.color.color_999999));
            // 获取文本的范围
            mPaint.getTextBounds(text, 0, text.length(), bounds);
            // The baseline sits half the band height minus half the text height above the row top,
            // roughly centring the text in the band; e.g. if dip2px(46) is 138 and the text is
            // 36px tall, the baseline is 138/2 - 36/2 = 51px above the top, using integer
            // division.
            c.drawText(text, ScreenUtils.dip2px(15), view.getTop() - layoutParams.topMargin
                    - (ScreenUtils.dip2px(46) / 2 - bounds.height() / 2), mPaint);

            // The line below reuses this paint, and so do later rows, so the divider color must be
            // restored here.
            mPaint.setColor(ContextCompat.getColor(context, R.color.color_efefef));
        }
        // 绘制线条
        c.drawRect(left + ScreenUtils.dip2px(15), view.getTop() - layoutParams.topMargin - ScreenUtils.dip2px(1),
                right, view.getTop() - layoutParams.topMargin, mPaint);
    }
}
