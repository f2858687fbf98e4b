/*
 * Draws a circular progress ring behind centered text. setmProgress sets the target and the drawn
 * value together. setAnimProgress sets the target at once and lets a ValueAnimator move
 * drawProgress from 0 to it over 800ms, redrawing at each step. onDraw fits the ring in the
 * largest centered square, draws the full grey track, then draws an arc swept by drawProgress
 * percent starting at the top.
 */
package com.fenvovio.baselibrary.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.Gravity;

/**
 * 圆环进度文字：文字居中，外圈灰色圆环上按百分比（0-100）画出橙色进度弧，可用动画从 0 画到目标值。
 */
public class RoundTextView extends AppCompatTextView {

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    /**
     * mProgress is the clamped target that getmProgress returns. drawProgress is what onDraw
     * actually sweeps, and it lags behind mProgress during animation.
     */
    private int mProgress;
    private float drawProgress;

    public RoundTextView(Context context) {
        this(context, null);
    }

    public RoundTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float stroke = 4 * getResources().getDisplayMetrics().density;
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(stroke);
        ringPaint.setColor(Color.parseColor("#eeeeee"));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(stroke);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(Color.parseColor("#ff8900"));
        setGravity(Gravity.CENTER);
    }

    /** 进度（百分比，限制在 0-100） */
    public void setmProgress(int progress) {
        // Clamped so the sweep stays within one circle: 150 becomes 100 and -5 becomes 0.
        mProgress = Math.max(0, Math.min(100, progress));
        drawProgress = mProgress;
        invalidate();
    }

    public int getmProgress() {
        return mProgress;
    }

    /** 进度弧从 0 动画到 progress */
    public void setAnimProgress(int progress) {
        mProgress = Math.max(0, Math.min(100, progress));
        // The animation always starts from 0, not from the value currently drawn.
        ValueAnimator animator = ValueAnimator.ofFloat(0, mProgress);
        animator.setDuration(800);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                drawProgress = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke is centred on the arc's path, so the oval is inset by half the stroke width
        // to keep the ring inside the view. For a 200x100 view with an 8px stroke: size is 100,
        // half is 4, and the oval runs from (54,4) to (146,96).
        float half = ringPaint.getStrokeWidth() / 2;
        float size = Math.min(getWidth(), getHeight());
        float left = (getWidth() - size) / 2 + half;
        float top = (getHeight() - size) / 2 + half;
        oval.set(left, top, left + size - 2 * half, top + size - 2 * half);
        canvas.drawArc(oval, 0, 360, false, ringPaint);
        // The arc starts at -90 degrees, which is the top, and sweeps clockwise; 25 percent gives
        // 360*25/100 = 90 degrees.
        canvas.drawArc(oval, -90, 360 * drawProgress / 100f, false, progressPaint);
        // Text is drawn last so it sits above the ring.
        super.onDraw(canvas);
    }
}
