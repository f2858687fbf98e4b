/*
 * A Drawable that paints a bitmap through a BitmapShader inside a rounded rectangle or an oval,
 * with an optional stroke border. fromDrawable converts other drawables into one. onBoundsChange
 * stretches the shader to fill the current bounds, and draw fills the shape from the bounds, then
 * strokes the border inset by half its width. The setters change how the next draw looks and
 * return this for chaining. The intrinsic size is the bitmap's size.
 */
package com.fenvovio.baselibrary.widget.RoundImage;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/**
 * 圆角图片：按圆角半径（或椭圆）绘制原图，可带描边；getSourceBitmap 取回未裁剪的原图。
 */
public class RoundedDrawable extends Drawable {

    /**
     * Kept unscaled; getSourceBitmap and the intrinsic size both read it.
     */
    private final Bitmap sourceBitmap;
    private final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF drawRect = new RectF();
    private float cornerRadius;
    private boolean oval;
    private float borderWidth;

    public RoundedDrawable(Bitmap bitmap) {
        sourceBitmap = bitmap;
        bitmapPaint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        borderPaint.setStyle(Paint.Style.STROKE);
    }

    /** 把任意图片转成 RoundedDrawable；无法取得位图（无尺寸）时原样返回。 */
    public static Drawable fromDrawable(Drawable drawable) {
        // A drawable that is already a RoundedDrawable is returned as is, so wrapping twice has no
        // effect.
        if (drawable == null || drawable instanceof RoundedDrawable) {
            return drawable;
        }
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return new RoundedDrawable(((BitmapDrawable) drawable).getBitmap());
        }
        int w = drawable.getIntrinsicWidth();
        int h = drawable.getIntrinsicHeight();
        if (w <= 0 || h <= 0) {
            return drawable;
        }
        // Any other drawable is drawn once at its intrinsic size, so later state changes in the
        // original drawable are not picked up.
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return new RoundedDrawable(bitmap);
    }

    public Bitmap getSourceBitmap() {
        return sourceBitmap;
    }

    public RoundedDrawable setCornerRadius(float radius) {
        cornerRadius = radius;
        invalidateSelf();
        return this;
    }

    public RoundedDrawable setOval(boolean oval) {
        this.oval = oval;
        invalidateSelf();
        return this;
    }

    public RoundedDrawable setBorder(float width, int color) {
        borderWidth = width;
        borderPaint.setStrokeWidth(width);
        borderPaint.setColor(color);
        invalidateSelf();
        return this;
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        android.graphics.Matrix matrix = new android.graphics.Matrix();
        // Each axis is scaled on its own, so the bitmap is stretched to the bounds rather than
        // cropped: a 200x100 bitmap in 100x100 bounds is scaled by 0.5 and 1.
        matrix.setScale(bounds.width() / (float) sourceBitmap.getWidth(),
                bounds.height() / (float) sourceBitmap.getHeight());
        matrix.postTranslate(bounds.left, bounds.top);
        bitmapPaint.getShader().setLocalMatrix(matrix);
    }

    @Override
    public void draw(Canvas canvas) {
        drawRect.set(getBounds());
        if (oval) {
            canvas.drawOval(drawRect, bitmapPaint);
        } else {
            canvas.drawRoundRect(drawRect, cornerRadius, cornerRadius, bitmapPaint);
        }
        if (borderWidth > 0) {
            // A stroke is centred on its path, so insetting by half the stroke width keeps the
            // whole border inside the bounds; a width of 4 insets 2 on each side.
            drawRect.inset(borderWidth / 2, borderWidth / 2);
            if (oval) {
                canvas.drawOval(drawRect, borderPaint);
            } else {
                canvas.drawRoundRect(drawRect, cornerRadius, cornerRadius, borderPaint);
            }
        }
    }

    @Override
    public int getIntrinsicWidth() {
        return sourceBitmap.getWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return sourceBitmap.getHeight();
    }

    @Override
    public void setAlpha(int alpha) {
        bitmapPaint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        bitmapPaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // Always TRANSLUCENT, since the corners outside the shape are left transparent.
        return PixelFormat.TRANSLUCENT;
    }
}
