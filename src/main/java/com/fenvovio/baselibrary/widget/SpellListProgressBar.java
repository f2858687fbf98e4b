/*
 * Draws a striped progress bar. The view's real background is the progress color, with diagonal
 * stripes in the line color across the full width. The part right of the progress value is covered
 * in the normal color, and curved caps painted in mBgColor shape both ends. Progress runs 0–100,
 * clamped by setValue.
 */
package com.fenvovio.baselibrary.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.fenvovio.baselibrary.R;

/**
 * 拼单列表进度提示
 */

public class SpellListProgressBar extends View {
    /**
     * The constructor overwrites this with the attribute value, which defaults to 0.
     */
    private int mCurrentPb = 30;
    private int mNormalColor = Color.parseColor("#fff1e0");
    private int mPbColor = Color.parseColor("#F5B76B");
    private int mSecondColor = Color.parseColor("#EC742E");
    private int mBgColor = Color.parseColor("#f9f9f9");
    /**
     * Horizontal size of the end caps, in pixels.
     */
    private int mRadius = 5;
    /**
     * A double, so mCurrentPb / MAX_PB divides in floating point: 30 / 100.0 = 0.3.
     */
    private static final double MAX_PB = 100d;
    private static final String TAG = "SpellListProgressBar";

    public SpellListProgressBar(Context context) {
        this(context, null);
    }

    public SpellListProgressBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public SpellListProgressBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Each attribute falls back to the field's initial color or radius, except value, which
        // falls back to 0.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SpellListProgressBar);
        mCurrentPb = typedArray.getInteger(R.styleable.SpellListProgressBar_value, 0);
        mNormalColor = typedArray.getColor(R.styleable.SpellListProgressBar_normalColor, mNormalColor);
        mPbColor = typedArray.getColor(R.styleable.SpellListProgressBar_pbColor, mPbColor);
        mSecondColor = typedArray.getColor(R.styleable.SpellListProgressBar_lineColor, mSecondColor);
        mRadius = typedArray.getInteger(R.styleable.SpellListProgressBar_radius, mRadius);
        mBgColor = typedArray.getColor(R.styleable.SpellListProgressBar_bgColor, mBgColor);
        typedArray.recycle();
        // Calls the super method because the override below stores into mBgColor and never changes
        // the real background.
        super.setBackgroundColor(mPbColor);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        //画背景线
        int interVal = 20;
        paint.setColor(mSecondColor);
        paint.setStrokeWidth(6);
        // Stripes are 6 px wide and 20 px apart, each slanting 20 px to the left. The loop runs
        // one interval past the width so the right edge is still covered; for width 100 it draws
        // at i = 0, 20, …, 120, seven lines. The y range of -6 to height + 6 pushes the stroke
        // ends past the edges.
        for (int i = 0; i <= getWidth() + interVal; i+=interVal) {
            canvas.drawLine(i, -6, i - 20, getHeight() + 6, paint);
        }
        //画背景颜色
        paint.setColor(mNormalColor);
        // Covers everything right of the progress point. For width 200 and value 30, left =
        // (int)(200 × 0.3) = 60, so x 60–200 is plain and 0–60 stays striped.
        canvas.drawRect(new RectF((int) (getWidth() * (mCurrentPb / MAX_PB)), 0, getWidth(), getHeight()), paint);
        //画背景两侧半圆
        paint.setColor(mBgColor);
        // Closed path along the left edge with a quadratic curve through control point (-mRadius,
        // h/2); filling it in mBgColor rounds the left end.
        Path path = new Path();
        path.moveTo(0, 0);
        path.lineTo(mRadius, 0);
        path.quadTo(-mRadius, getHeight() / 2, 5, getHeight());
        path.lineTo(0, getHeight());
        canvas.drawPath(path, paint);
        // Same shape mirrored at the right edge.
        Path path1 = new Path();
        path1.moveTo(getWidth(), 0);
        path1.lineTo(getWidth() - mRadius, 0);
        path1.quadTo(getWidth() + mRadius, getHeight() / 2, getWidth() - mRadius, getHeight());
        path1.lineTo(getWidth(), getHeight());
        canvas.drawPath(path1, paint);
    }

    @Override
    public void setBackgroundColor(@ColorInt int color) {
        mBgColor = color;
        invalidate();
    }

    /**
     * 设置斜线图案颜色
     */
    public void setLineColor(@ColorInt int color) {
        mSecondColor = color;
        invalidate();
    }

    /**
     * 设置未达到进度颜色
     */
    public void setNomalColor(@ColorInt int color) {
        mNormalColor = color;
        invalidate();
    }

    /**
     * 设置两侧圆角度
     */
    public void setRadius(int radius) {
        mRadius = radius;
        invalidate();
    }

    /**
     * 设置进度颜色
     */
    public void setProgressColor(@ColorInt int color) {
        mPbColor = color;
        // The progress color is also the real view background, which is what shows between the
        // stripes.
        super.setBackgroundColor(mPbColor);
        invalidate();
    }

    public void setValue(int value) {
        // Clamped to 0–100: 150 becomes 100 and -5 becomes 0.
        if (value < 0)
            value = 0;
        if (value > 100)
            value = 100;
        mCurrentPb = value;
        invalidate();
    }
}
