/*
 * Draws five stars in equal cells across the padded width and fills them up to a rating that may
 * be fractional; a tap sets a whole-number rating. setStar clamps the value to 0-5 and redraws.
 * onDraw paints each star grey, then repaints its filled part through a clip. onTouchEvent maps
 * the x of a finger lift to a cell. The default size is five 16dp cells in a row.
 */
package com.fenvovio.baselibrary.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 五星评分：按星数（可为小数）把星涂成橙色，其余灰色；可点击时点第几颗星即评几星。
 */
public class RatingBar extends View {

    private static final int STAR_COUNT = 5;

    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint emptyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path star = new Path();
    private float starCount;

    public RatingBar(Context context) {
        this(context, null);
    }

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        fillPaint.setColor(Color.parseColor("#ff8900"));
        emptyPaint.setColor(Color.parseColor("#dddddd"));
        setClickable(true);
    }

    /** 星数，限制在 0-5 */
    public void setStar(float count) {
        starCount = Math.max(0, Math.min(STAR_COUNT, count));
        invalidate();
    }

    public float getStar() {
        return starCount;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (16 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size * STAR_COUNT + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(size + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isClickable()) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            float cell = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) STAR_COUNT;
            // The rating is the cell index plus one. In a 400px bar each cell is 80px, so a lift
            // at x = 170 gives 2 + 1 = 3 stars; a lift past the right end is clamped to 5 by
            // setStar.
            setStar((int) ((event.getX() - getPaddingLeft()) / cell) + 1);
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) STAR_COUNT;
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        float r = Math.min(cell, h) / 2 * 0.9f;
        for (int i = 0; i < STAR_COUNT; i++) {
            float cx = getPaddingLeft() + cell * i + cell / 2;
            float cy = getPaddingTop() + h / 2;
            buildStar(cx, cy, r);
            canvas.drawPath(star, emptyPaint);
            // The share of star i to fill. With a rating of 3.5, stars 0-2 get 1, star 3 gets 0.5
            // and star 4 gets 0.
            float fill = Math.max(0, Math.min(1, starCount - i));
            if (fill > 0) {
                canvas.save();
                // Clips the star's bounding square to its left fill fraction, so half a star is
                // filled from the left edge.
                canvas.clipRect(cx - r, cy - r, cx - r + 2 * r * fill, cy + r);
                canvas.drawPath(star, fillPaint);
                canvas.restore();
            }
        }
    }

    private void buildStar(float cx, float cy, float r) {
        star.reset();
        // The ten points alternate between the outer radius r and the inner radius 0.4r, starting
        // at the top and stepping 36 degrees. y is subtracted because screen y grows downward.
        for (int k = 0; k < 10; k++) {
            double angle = Math.PI / 2 + k * Math.PI / 5;
            float radius = k % 2 == 0 ? r : r * 0.4f;
            float x = cx + (float) (radius * Math.cos(angle));
            float y = cy - (float) (radius * Math.sin(angle));
            if (k == 0) {
                star.moveTo(x, y);
            } else {
                star.lineTo(x, y);
            }
        }
        star.close();
    }
}
