/*
 * Adds spacing and drawing to a RecyclerView list: getItemOffsets reserves a 46dp band above the
 * item at layout position 0 and a 1dp gap above every other item, and onDraw paints into those
 * gaps for each attached child. For position 0, drawDriver fills the band white and draws the
 * label text in grey, then every item gets a 1dp divider line inset 15dp from the left. Drawing is
 * placed relative to the child's top minus its top margin, so the sizes used in getItemOffsets and
 * drawDriver must stay in step. One Paint is shared across all calls and its color is changed
 * while drawing, so drawDriver must leave it on the divider color.
 */
package com.fenvovio.common.g06_message.g06_14_search_chat_group_result.view;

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

    private Context context;
    private Paint mPaint;
    private Rect bounds;
    /**
     * Label drawn inside the header band above position 0.
     */
    private String text = "群聊";

    public XItemDecoration(Context context) {
        this.context = context;
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(ContextCompat.getColor(context, R.color.color_efefef));
        bounds = new Rect();
    }

    /**
     * Draws the decoration above one child, with left and right as the horizontal bounds; pushtop
     * adds the header band and label before the divider.
     */
    private void drawDriver(Canvas c, View view, RecyclerView.LayoutParams params, int left, int right, boolean pushtop) {
        if (pushtop) {
            mPaint.setColor(ContextCompat.getColor(context, R.color.white));
            c.drawRect(left, view.getTop() - params.topMargin - ScreenUtils.dip2px(46), right, view.getTop() - params.topMargin - ScreenUtils.dip2px(1), mPaint);
            mPaint.setTextSize(ScreenUtils.dip2px(13));
            mPaint.setColor(ContextCompat.getColor(context, R.color.color_999999));
            mPaint.getTextBounds(text, 0, text.length(), bounds);
            // Text starts 15dp from the canvas left and ignores the padding used for left. The
            // baseline sits half the band minus half the text height above the item top. With
            // dip2px(46)=138 and a text height of 30, it is 69-15=54px above the top, so the text
            // spans 84..54px against a band of 138..3px.
            c.drawText(text, ScreenUtils.dip2px(15), view.getTop() - params.topMargin - (ScreenUtils.dip2px(46)/2 - bounds.height()/2), mPaint);

            mPaint.setColor(ContextCompat.getColor(context, R.color.color_efefef));
        }
        // A 1dp line directly above the item, running from 15dp right of the padded left edge to
        // the padded right edge.
        c.drawRect(left + ScreenUtils.dip2px(15), view.getTop() - params.topMargin - ScreenUtils.dip2px(1), right, view.getTop() - params.topMargin, mPaint);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Views without a layout position report -1 and keep the zero offsets set by super.
        int position = ((RecyclerView.LayoutParams)view.getLayoutParams()).getViewLayoutPosition();
        if (position > -1) {
            if (position == 0) {
                outRect.set(0, ScreenUtils.dip2px(46), 0, 0);
            } else {
                outRect.set(0, ScreenUtils.dip2px(1), 0, 0);
            }
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        int left;
        int right;
        left = parent.getPaddingLeft();
        // Dividers span the content width between the parent's left and right padding.
        right = parent.getWidth() - parent.getPaddingRight();

        int childCount = parent.getChildCount();
        // Only attached children are visited, so the header band is painted only while position 0
        // is on screen.
        for (int i = 0; i < childCount; i++) {
            View view = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
            int position = params.getViewLayoutPosition();
            if (position > -1) {
                if (position == 0) {
                    drawDriver(c, view, params, left, right, true);
                } else {
                    drawDriver(c, view, params, left, right, false);
                }
            }
        }
    }
}
