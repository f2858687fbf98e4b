/*
 * Draws a rounded horizontal bar as two rounded rectangles: a full-width background in bColor and
 * a left-aligned fill whose width is the current/max share of the measured width. onMeasure stores
 * the width and height in fields that onDraw then reads, so drawing relies on a measure pass
 * having run first. setCurrent caps the value at max and asks for a redraw. setMax and setpColor
 * only store their values, which show up on the next draw.
 */
package com.fenvovio.mine.d12_publicity.d12_01_publicity.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.fenvovio.baselibrary.util.ScreenUtils;

/**
 * 类描述：圆角进度条view
 */
public class ProgressBarPublicity extends View {

    private Context context;
    private int mWidth;
    private int mHeight;
    private int bColor;
    private Paint mPaintB;
    private float max;          //最大值
    private float current;      //当前值
    private int pColor;         //进度颜色

    public ProgressBarPublicity(Context context) {
        this(context, null);
    }

    public float getCurrent() {
        return current;
    }

    public float getMax() {
        return max;
    }

    public int getpColor() {
        return pColor;
    }

    public ProgressBarPublicity(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressBarPublicity(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        mPaintB = new Paint();
        bColor = Color.parseColor("#F4F4F4");
        pColor = Color.parseColor("#F4F4F4");
        this.max = 100;
        this.current = 0;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Half the height as corner radius makes both ends fully round, e.g. a 30px high bar gets
        // radius 15.
        int radius = mHeight / 2;

        mPaintB.setAntiAlias(true);
        // The paint is shared with the fill, so its colour is reset to the background colour on
        // every draw.
        mPaintB.setColor(bColor);
        //画背景
        RectF backgroundRect = new RectF(0, 0, mWidth, mHeight);
        canvas.drawRoundRect(backgroundRect, radius, radius, mPaintB);
        //画进度
        float progress = current / max;

        // The fill width is the measured width scaled by the ratio, e.g. current 25, max 100 and
        // mWidth 400 give a 100px fill.
        RectF progressRect = new RectF(0, 0, mWidth * progress, mHeight);

        // Only an exact zero ratio paints the fill transparent; any other ratio uses pColor.
        if (progress != 0) {
            mPaintB.setColor(pColor);
        } else {
            mPaintB.setColor(Color.TRANSPARENT);
        }

        canvas.drawRoundRect(progressRect, radius, radius, mPaintB);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);
        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        int sizeHeigth = MeasureSpec.getSize(heightMeasureSpec);

        // EXACTLY and AT_MOST both take the parent's size as the width, while UNSPECIFIED gives a
        // width of 0.
        if (modeWidth == MeasureSpec.EXACTLY || modeWidth == MeasureSpec.AT_MOST) {
            mWidth = sizeWidth;
        } else {
            mWidth = 0;
        }

        // wrap_content (AT_MOST) and UNSPECIFIED heights fall back to 15dp converted to pixels;
        // only EXACTLY uses the size the parent gives.
        if (modeHeight == MeasureSpec.AT_MOST || modeHeight == MeasureSpec.UNSPECIFIED) {
            mHeight = ScreenUtils.dip2px(15);    //固定高度
        } else {
            mHeight = sizeHeigth;
        }

        setMeasuredDimension(mWidth, mHeight);
    }

    /**
     * 设置当前进度，超过最大值时取最大值
     *
     * @param progress 当前进度
     */
    public void setCurrent(float progress) {
        // Only the upper end is capped, e.g. with max 100 a value of 130 becomes 100; values below
        // zero are kept as given.
        current = progress > max ? max : progress;
        invalidate();
    }

    /**
     * 设置最大值
     *
     * @param max 最大值
     */
    public void setMax(float max) {
        // There is no redraw here and current is not re-capped, so the new max shows on the next
        // draw.
        this.max = max;
    }

    public void setpColor(int pColor) {
        this.pColor = pColor;
    }
}
