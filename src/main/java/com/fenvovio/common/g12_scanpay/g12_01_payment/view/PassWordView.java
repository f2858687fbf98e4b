/*
 * Draws a row of six outlined boxes and fills the first length of them with a dot. setLength
 * clamps the count and triggers a redraw, and onDraw lays out the boxes from the view's current
 * size.
 */
package com.fenvovio.common.g12_scanpay.g12_01_payment.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The six boxes of the pay password: one dot per digit typed so far, the digits never shown.
 */
public class PassWordView extends View {
    private static final int COUNT = 6;
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int length;

    public PassWordView(Context context) {
        this(context, null);
    }

    public PassWordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.parseColor("#CCCCCC"));
        borderPaint.setStrokeWidth(2);
        dotPaint.setColor(Color.parseColor("#333333"));
    }

    public void setLength(int length) {
        // Clamped to 0..6, so setLength(9) gives 6 and setLength(-1) gives 0.
        this.length = Math.max(0, Math.min(COUNT, length));
        invalidate();
    }

    public int getLength() {
        return length;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth() / (float) COUNT;
        float h = getHeight();
        for (int i = 0; i < COUNT; i++) {
            // Each box is inset by 1 px, half the 2 px stroke, so its border stays inside its own
            // cell.
            canvas.drawRect(i * w + 1, 1, (i + 1) * w - 1, h - 1, borderPaint);
            if (i < length) {
                // For a 600 × 100 view each box is 100 wide, and each dot has radius 12.5 and sits
                // at x = 50, 150, … and y = 50.
                canvas.drawCircle(i * w + w / 2, h / 2, Math.min(w, h) / 8, dotPaint);
            }
        }
    }
}
