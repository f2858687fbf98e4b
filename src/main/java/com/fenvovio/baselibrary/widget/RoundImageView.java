/*
 * Clips everything ImageView draws to a rounded rectangle that covers the whole view. The radius
 * comes from the roundRadius attribute and defaults to 5dp scaled by the screen density. setRadius
 * changes it and redraws, and onDraw rebuilds the clip path from the current size on every draw.
 */
package com.fenvovio.baselibrary.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.fenvovio.baselibrary.R;

/**
 * 圆角 ImageView：绘制时把内容裁成圆角矩形（默认半径 5dp，可用 roundRadius 属性设置）。
 */
public class RoundImageView extends AppCompatImageView {

    private final Path clipPath = new Path();
    private final RectF rect = new RectF();
    private float radius;

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Default radius in pixels: 5dp at density 3 gives 15px.
        float defRadius = 5 * context.getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundImageView);
        radius = a.getDimension(R.styleable.RoundImageView_roundRadius, defRadius);
        a.recycle();
    }

    public void setRadius(float radius) {
        this.radius = radius;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The path is rebuilt on each draw so it follows size changes. reset drops the rectangle
        // from the previous draw.
        clipPath.reset();
        rect.set(0, 0, getWidth(), getHeight());
        clipPath.addRoundRect(rect, radius, radius, Path.Direction.CW);
        // save and restore limit the clip to the content drawn by super.onDraw.
        canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}
