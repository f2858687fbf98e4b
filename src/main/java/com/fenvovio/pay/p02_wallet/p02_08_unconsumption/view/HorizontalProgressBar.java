/*
 * Custom view that draws a rounded track across its full size, then a filled part on top whose
 * width is the fraction of the way progress has moved from start toward max. resetProgress stores
 * the three values and calls invalidate, so the next onDraw repaints with them. Until
 * resetProgress is called, max is 0 and only the track is drawn.
 */
package com.fenvovio.pay.p02_wallet.p02_08_unconsumption.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 横向进度条: 圆角灰底上画出 当前值/总数 的橙色部分 (待解冻金额的剩余比例).
 */
public class HorizontalProgressBar extends View {

    /**
     * The Paint and RectF are reused on every draw, so onDraw allocates nothing.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private float start;
    private int max;
    private int progress;

    public HorizontalProgressBar(Context context) {
        this(context, null);
    }

    public HorizontalProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** start: 起点值; max: 总数; progress: 当前值. */
    public void resetProgress(float start, int max, int progress) {
        this.start = start;
        this.max = max;
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        // A radius of half the height makes both ends of the bar semicircles.
        float r = h / 2f;
        rect.set(0, 0, w, h);
        paint.setColor(Color.parseColor("#EEEEEE"));
        canvas.drawRoundRect(rect, r, r, paint);
        // When max is zero or negative, only the empty track is shown.
        if (max <= 0) {
            return;
        }
        // The ratio is clamped to 0..1. For example, start 0, max 10 and progress 4 give 0.4, so
        // the fill spans 40% of the width; a progress of 12 clamps to 1 and fills the whole width.
        float ratio = Math.max(0f, Math.min(1f, (progress - start) / (max - start)));
        rect.set(0, 0, w * ratio, h);
        paint.setColor(Color.parseColor("#FF8900"));
        canvas.drawRoundRect(rect, r, r, paint);
    }
}
