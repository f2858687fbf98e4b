/*
 * Draws a standalone row of seven weekday labels, Sunday first, each centered in one seventh of
 * the view's width. The first and last labels are drawn in a weekend color, the rest in a dark
 * grey, repeating the header that MonthView paints in drawWeeks.
 */
package com.fenvovio.baselibrary.widget.dateView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import java.util.Arrays;
import java.util.List;

final class WeekView extends View {
    private static final List<String> weeks = Arrays.asList("日", "一", "二", "三", "四", "五", "六");
    private Paint mTitlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public WeekView(Context context) {
        this(context, null);
    }

    public WeekView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public WeekView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Base color only; draw recolors the paint for each label.
        mTitlePaint.setColor(Color.parseColor("#333333"));
        mTitlePaint.setTextSize(sp(15));
    }

    /**
     * Converts dp to pixels, truncating.
     */
    private int  dp(int px) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, px, getResources().getDisplayMetrics());
    }

    private int  sp(int px) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, px, getResources().getDisplayMetrics());
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        int everyWidth = getWidth() / 7;
        Rect rect = new Rect();
        // The bounds of "日" give one width and height for all labels, so every label shares the
        // same centering offset and a baseline 16dp plus that height from the top.
        mTitlePaint.getTextBounds("日", 0, 1, rect); // 字高固定值
        int textWidth = rect.width();
        int textHeight = rect.height();
        for (int i = 0; i < weeks.size(); i ++) {
            String value = weeks.get(i);
            int startX = (i + 1) * everyWidth  - (everyWidth / 2) - (textWidth / 2);
            int startY = dp(16) + textHeight;
            // The paint is shared, so its color is set again for every label.
            if (value.equals("日") || value.equals("六")) {
                mTitlePaint.setColor(Color.parseColor("#F78500"));
            } else {
                mTitlePaint.setColor(Color.parseColor("#333333"));
            }
            canvas.drawText(value, startX, startY, mTitlePaint);
        }
    }
}
